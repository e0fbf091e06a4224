/*
 * Wraps the fragment_license layout, with a TextView and a ScrollView under a ConstraintLayout
 * root. The inflate overloads build the views and delegate to bind. bind finds both views by id,
 * text first, then scroll view, and creates the binding only when both are present. Otherwise it
 * throws naming the first missing id.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextLicenseInfo;

  @NonNull
  public final ScrollView scrollview;

  private FragmentLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextLicenseInfo, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextLicenseInfo = fTextLicenseInfo;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root rather than parent. The optional addView that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If fTextLicenseInfo is absent the break fires with id = R.id.fTextLicenseInfo, so scrollview
    // is never searched for and only the first id is reported.
    missingId: {
      id = R.id.fTextLicenseInfo;
      TextView fTextLicenseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextLicenseInfo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentLicenseBinding((ConstraintLayout) rootView, fTextLicenseInfo, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
