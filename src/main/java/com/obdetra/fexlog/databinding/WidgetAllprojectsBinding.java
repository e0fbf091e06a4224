/*
 * Gives typed access to the widget_allprojects layout: a RelativeLayout root with a refresh
 * button, two text views, a ListView of projects and a FrameLayout. The inflate overloads inflate
 * the layout without attaching it, add it to a parent only on request, and call bind. bind
 * resolves the five children in a fixed order, then stores the cast root as both rootView and
 * widgetAllprojectsLayout. A missing child raises an exception naming the first absent id, so a
 * returned instance has no null fields.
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

public final class WidgetAllprojectsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fButtonWidgetRefresh;

  @NonNull
  public final TextView fTextWidgetProjectName;

  @NonNull
  public final TextView fTextWidgetPurchaseInfo;

  @NonNull
  public final ListView listWidgetProjects;

  @NonNull
  public final FrameLayout topView;

  /**
   * The same RelativeLayout as rootView, since bind casts the root once for each.
   */
  @NonNull
  public final RelativeLayout widgetAllprojectsLayout;

  /**
   * Private, so every instance comes from bind with all views already checked.
   */
  private WidgetAllprojectsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fButtonWidgetRefresh, @NonNull TextView fTextWidgetProjectName,
      @NonNull TextView fTextWidgetPurchaseInfo, @NonNull ListView listWidgetProjects,
      @NonNull FrameLayout topView, @NonNull RelativeLayout widgetAllprojectsLayout) {
    this.rootView = rootView;
    this.fButtonWidgetRefresh = fButtonWidgetRefresh;
    this.fTextWidgetProjectName = fTextWidgetProjectName;
    this.fTextWidgetPurchaseInfo = fTextWidgetPurchaseInfo;
    this.listWidgetProjects = listWidgetProjects;
    this.topView = topView;
    this.widgetAllprojectsLayout = widgetAllprojectsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAllprojectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAllprojectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root, not the parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.widget_allprojects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAllprojectsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id left on that view, e.g. a missing fTextWidgetPurchaseInfo
    // is reported after the button and name lookups have passed.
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

      // The id list_widget_projects is snake_case in the layout while the field is
      // listWidgetProjects; the lookup uses only the R.id constant.
      id = R.id.list_widget_projects;
      ListView listWidgetProjects = ViewBindings.findChildViewById(rootView, id);
      if (listWidgetProjects == null) {
        break missingId;
      }

      id = R.id.top_view;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Cast after all lookups succeed; a root of another type raises ClassCastException rather
      // than the missing-view exception.
      RelativeLayout widgetAllprojectsLayout = (RelativeLayout) rootView;

      return new WidgetAllprojectsBinding((RelativeLayout) rootView, fButtonWidgetRefresh,
          fTextWidgetProjectName, fTextWidgetPurchaseInfo, listWidgetProjects, topView,
          widgetAllprojectsLayout);
    }
    // Reached only through a break; the failing id is turned into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
