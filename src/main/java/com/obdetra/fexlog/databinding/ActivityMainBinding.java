/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree from the layout
 * resource, then bind looks up each required child by id and passes them to the private
 * constructor, so an instance exists only when every required view was found. Callers hand
 * getRoot() to the activity as its content view and reach the progress bar, add button, bottom
 * navigation and background view through public final fields that never change after construction.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdetra.fexlog.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * field needs no id of its own.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar exportProgressBar;

  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final View viewBackground;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ProgressBar exportProgressBar, @NonNull FloatingActionButton floatingAddButton,
      @NonNull BottomNavigationView navView, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.container = container;
    this.exportProgressBar = exportProgressBar;
    this.floatingAddButton = floatingAddButton;
    this.navView = navView;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // happens separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that after a break it still holds the id of the first view
    // that was not found.
    int id;
    missingId: {
      // The inflated root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.export_progress_bar;
      ProgressBar exportProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exportProgressBar == null) {
        break missingId;
      }

      id = R.id.floatingAddButton;
      FloatingActionButton floatingAddButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingAddButton == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, exportProgressBar,
          floatingAddButton, navView, viewBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout without
    // nav_view reports that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
