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

public final class FragmentWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextActiveProjectInfo;

  @NonNull
  public final TextView fTextPurchaseInfo;

  /**
   * listProject1 and listProjects are distinct views with distinct ids; both are required for bind
   * to succeed.
   */
  @NonNull
  public final RecyclerView listProject1;

  @NonNull
  public final RecyclerView listProjects;

  @NonNull
  public final RecyclerView listPurchase;

  @NonNull
  public final RecyclerView listWidgetsettings;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Parameter order must match the call in bind; four RecyclerView parameters sit next to each
   * other, so a swap would compile and mix up the lists.
   */
  private FragmentWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextActiveProjectInfo, @NonNull TextView fTextPurchaseInfo,
      @NonNull RecyclerView listProject1, @NonNull RecyclerView listProjects,
      @NonNull RecyclerView listPurchase, @NonNull RecyclerView listWidgetsettings,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextActiveProjectInfo = fTextActiveProjectInfo;
    this.fTextPurchaseInfo = fTextPurchaseInfo;
    this.listProject1 = listProject1;
    this.listProjects = listProjects;
    this.listPurchase = listPurchase;
    this.listWidgetsettings = listWidgetsettings;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither given container layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the root is added only once, by the addView call below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first; a break leaves the block with id naming the view that was not
    // found, e.g. list_projects when list_project1 exists but list_projects does not.
    missingId: {
      id = R.id.fTextActiveProjectInfo;
      TextView fTextActiveProjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextActiveProjectInfo == null) {
        break missingId;
      }

      id = R.id.fTextPurchaseInfo;
      TextView fTextPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.list_project1;
      RecyclerView listProject1 = ViewBindings.findChildViewById(rootView, id);
      if (listProject1 == null) {
        break missingId;
      }

      id = R.id.list_projects;
      RecyclerView listProjects = ViewBindings.findChildViewById(rootView, id);
      if (listProjects == null) {
        break missingId;
      }

      id = R.id.list_purchase;
      RecyclerView listPurchase = ViewBindings.findChildViewById(rootView, id);
      if (listPurchase == null) {
        break missingId;
      }

      id = R.id.list_widgetsettings;
      RecyclerView listWidgetsettings = ViewBindings.findChildViewById(rootView, id);
      if (listWidgetsettings == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; casting a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentWidgetBinding((ConstraintLayout) rootView, fTextActiveProjectInfo,
          fTextPurchaseInfo, listProject1, listProjects, listPurchase, listWidgetsettings, scrollview);
    }
    // getResourceName gives the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
