/*
 * Gives typed access to the widget_activeproject layout: a RelativeLayout root holding a refresh
 * button, two text views, a ListView and a FrameLayout. Both inflate overloads inflate the layout
 * detached, optionally attach it, and finish in bind, which can also take a view inflated
 * elsewhere. bind requires all five children, checked in a fixed order, and stores the root under
 * two fields. If a child is absent it throws with that id's name, so no field of a returned
 * instance is null.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class WidgetActiveprojectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fButtonWidgetRefresh;

  @NonNull
  public final TextView fTextWidgetProjectName;

  @NonNull
  public final TextView fTextWidgetPurchaseInfo;

  @NonNull
  public final ListView listWidgetActiveProject;

  @NonNull
  public final FrameLayout topView;

  /**
   * Holds the same object as rootView; bind passes one root view for both.
   */
  @NonNull
  public final RelativeLayout widgetActiveprojectLayout;

  /**
   * Private, so only bind can build an instance, after checking every child.
   */
  private WidgetActiveprojectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fButtonWidgetRefresh, @NonNull TextView fTextWidgetProjectName,
      @NonNull TextView fTextWidgetPurchaseInfo, @NonNull ListView listWidgetActiveProject,
      @NonNull FrameLayout topView, @NonNull RelativeLayout widgetActiveprojectLayout) {
    this.rootView = rootView;
    this.fButtonWidgetRefresh = fButtonWidgetRefresh;
    this.fTextWidgetProjectName = fTextWidgetProjectName;
    this.fTextWidgetPurchaseInfo = fTextWidgetPurchaseInfo;
    this.listWidgetActiveProject = listWidgetActiveProject;
    this.topView = topView;
    this.widgetActiveprojectLayout = widgetActiveprojectLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout type, so layout methods need no cast.
    return rootView;
  }

  @NonNull
  public static WidgetActiveprojectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActiveprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root and not the parent reaches bind; a true attachToParent
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.widget_activeproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActiveprojectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks with id pointing at it. For example, if list_widget_active_project
    // is missing, the three earlier lookups pass, id is R.id.list_widget_active_project, and
    // top_view is never searched.
    missingId: {
      id = R.id.fButtonWidgetRefresh;
      Button fButtonWidgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fButtonWidgetRefresh == null) {
        break missingId;
      }

      id = R.id.fTextWidgetProjectName;
      TextView fTextWidgetProjectName = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetProjectName == null) {
        break missingId;
      }

      id = R.id.fTextWidgetPurchaseInfo;
      TextView fTextWidgetPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.list_widget_active_project;
      ListView listWidgetActiveProject = ViewBindings.findChildViewById(rootView, id);
      if (listWidgetActiveProject == null) {
        break missingId;
      }

      // This top_view id is shared with the other widget layouts, but the lookup only searches
      // below this rootView.
      id = R.id.top_view;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a RelativeLayout
      // fails with ClassCastException here.
      RelativeLayout widgetActiveprojectLayout = (RelativeLayout) rootView;

      return new WidgetActiveprojectBinding((RelativeLayout) rootView, fButtonWidgetRefresh,
          fTextWidgetProjectName, fTextWidgetPurchaseInfo, listWidgetActiveProject, topView,
          widgetActiveprojectLayout);
    }
    // Only a break leads here; getResourceName gives the id's full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
