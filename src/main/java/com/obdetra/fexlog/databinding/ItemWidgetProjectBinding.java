/*
 * Holds typed references to the login button, five text views and the RelativeLayout root of the
 * item_widget_project layout, so callers reach them without repeated id lookups. Callers either
 * use one of the two inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind resolves every required child before the constructor runs, so a returned
 * instance never has a null field; a missing child instead raises an exception that names its id.
 * The object keeps no other state, and its fields do not change after construction.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class ItemWidgetProjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fButtonWidgetLogin;

  @NonNull
  public final TextView fTextWidgetDuration;

  @NonNull
  public final TextView fTextWidgetLogin;

  @NonNull
  public final TextView fTextWidgetLogout;

  @NonNull
  public final TextView fTextWidgetProjectDetails;

  @NonNull
  public final TextView fTextWidgetProjectName;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind casts the one root view for
   * both.
   */
  @NonNull
  public final RelativeLayout itemWidgetProject;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private ItemWidgetProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fButtonWidgetLogin, @NonNull TextView fTextWidgetDuration,
      @NonNull TextView fTextWidgetLogin, @NonNull TextView fTextWidgetLogout,
      @NonNull TextView fTextWidgetProjectDetails, @NonNull TextView fTextWidgetProjectName,
      @NonNull RelativeLayout itemWidgetProject) {
    this.rootView = rootView;
    this.fButtonWidgetLogin = fButtonWidgetLogin;
    this.fTextWidgetDuration = fTextWidgetDuration;
    this.fTextWidgetLogin = fTextWidgetLogin;
    this.fTextWidgetLogout = fTextWidgetLogout;
    this.fTextWidgetProjectDetails = fTextWidgetProjectDetails;
    this.fTextWidgetProjectName = fTextWidgetProjectName;
    this.itemWidgetProject = itemWidgetProject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout attributes on the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the returned view
    // is the layout's own root, which bind needs; LayoutInflater would otherwise return the
    // parent. Attaching then happens by hand just below.
    View root = inflater.inflate(R.layout.item_widget_project, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetProjectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block past the return, with id still holding
    // that view's id. Lookups run in a fixed order, so when several views are missing only the
    // first one is reported, e.g. fButtonWidgetLogin rather than fTextWidgetDuration.
    missingId: {
      id = R.id.fButtonWidgetLogin;
      Button fButtonWidgetLogin = ViewBindings.findChildViewById(rootView, id);
      if (fButtonWidgetLogin == null) {
        break missingId;
      }

      id = R.id.fTextWidgetDuration;
      TextView fTextWidgetDuration = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetDuration == null) {
        break missingId;
      }

      id = R.id.fTextWidgetLogin;
      TextView fTextWidgetLogin = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetLogin == null) {
        break missingId;
      }

      id = R.id.fTextWidgetLogout;
      TextView fTextWidgetLogout = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetLogout == null) {
        break missingId;
      }

      id = R.id.fTextWidgetProjectDetails;
      TextView fTextWidgetProjectDetails = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetProjectDetails == null) {
        break missingId;
      }

      id = R.id.fTextWidgetProjectName;
      TextView fTextWidgetProjectName = ViewBindings.findChildViewById(rootView, id);
      if (fTextWidgetProjectName == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a RelativeLayout
      // raises ClassCastException here rather than the missing-view exception.
      RelativeLayout itemWidgetProject = (RelativeLayout) rootView;

      return new ItemWidgetProjectBinding((RelativeLayout) rootView, fButtonWidgetLogin,
          fTextWidgetDuration, fTextWidgetLogin, fTextWidgetLogout, fTextWidgetProjectDetails,
          fTextWidgetProjectName, itemWidgetProject);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name, so if fTextWidgetLogin were absent the message would end in
    // id/fTextWidgetLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
