package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentUnlimitedentriessettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextPurchaseInfo;

  @NonNull
  public final RecyclerView listPurchase;

  @NonNull
  public final ScrollView scrollview;

  private FragmentUnlimitedentriessettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextPurchaseInfo, @NonNull RecyclerView listPurchase,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextPurchaseInfo = fTextPurchaseInfo;
    this.listPurchase = listPurchase;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUnlimitedentriessettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlimitedentriessettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attachment happens below when requested.
    View root = inflater.inflate(R.layout.fragment_unlimitedentriessettings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlimitedentriessettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fTextPurchaseInfo;
      TextView fTextPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextPurchaseInfo == null) {
        break missingId;
      }

      // The ids fTextPurchaseInfo, list_purchase and scrollview are also looked up by other
      // bindings; each search is limited to the root given here.
      id = R.id.list_purchase;
      RecyclerView listPurchase = ViewBindings.findChildViewById(rootView, id);
      if (listPurchase == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentUnlimitedentriessettingsBinding((ConstraintLayout) rootView,
          fTextPurchaseInfo, listPurchase, scrollview);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
