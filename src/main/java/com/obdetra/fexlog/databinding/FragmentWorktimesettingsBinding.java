/*
 * Turns the fragment_worktimesettings layout into typed references to five of its views. The
 * inflate overloads build the tree and pass its root to bind, which finds each required view by ID
 * and hands them to the private constructor. Either every field ends up non-null or bind throws a
 * NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentWorktimesettingsBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so bind needs the layout's top element to be one;
   * the ScrollView below is a looked-up descendant, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextTimeManagementInfo;

  @NonNull
  public final TextView fTextWorkTimesInfo;

  @NonNull
  public final RecyclerView listTimemanagementsettings;

  @NonNull
  public final RecyclerView listWorktimesettings;

  @NonNull
  public final ScrollView scrollview;

  private FragmentWorktimesettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextTimeManagementInfo, @NonNull TextView fTextWorkTimesInfo,
      @NonNull RecyclerView listTimemanagementsettings,
      @NonNull RecyclerView listWorktimesettings, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextTimeManagementInfo = fTextTimeManagementInfo;
    this.fTextWorkTimesInfo = fTextWorkTimesInfo;
    this.listTimemanagementsettings = listTimemanagementsettings;
    this.listWorktimesettings = listWorktimesettings;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorktimesettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorktimesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root rather than the
    // parent. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_worktimesettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorktimesettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    // Check order decides which ID is reported when several are missing: fTextTimeManagementInfo
    // is tried first and scrollview last.
    missingId: {
      id = R.id.fTextTimeManagementInfo;
      TextView fTextTimeManagementInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextTimeManagementInfo == null) {
        break missingId;
      }

      id = R.id.fTextWorkTimesInfo;
      TextView fTextWorkTimesInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextWorkTimesInfo == null) {
        break missingId;
      }

      id = R.id.list_timemanagementsettings;
      RecyclerView listTimemanagementsettings = ViewBindings.findChildViewById(rootView, id);
      if (listTimemanagementsettings == null) {
        break missingId;
      }

      id = R.id.list_worktimesettings;
      RecyclerView listWorktimesettings = ViewBindings.findChildViewById(rootView, id);
      if (listWorktimesettings == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // Because of the generic return type, a view with this ID that is not a ScrollView raises
      // ClassCastException here instead of reaching the missing-ID report.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentWorktimesettingsBinding((ConstraintLayout) rootView,
          fTextTimeManagementInfo, fTextWorkTimesInfo, listTimemanagementsettings,
          listWorktimesettings, scrollview);
    }
    // id still holds the ID whose lookup broke out, and getResourceName turns it into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
