/*
 * Turns the fragment_worktime layout into one object holding typed references to its views. Both
 * inflate overloads build the view tree and end in bind, which looks up thirteen required views by
 * ID in a fixed order and passes them with the root to the private constructor. The outcome is
 * all-or-nothing: either every field holds a non-null view or bind throws, naming the first ID it
 * could not find.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obdetra.fexlog.R;

public final class FragmentWorktimeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the interface's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View fDurationSeparator;

  @NonNull
  public final FloatingActionButton fFloatingButtonAdd;

  @NonNull
  public final TextView fTextDuration;

  @NonNull
  public final TextView fTextLogin;

  @NonNull
  public final TextView fTextLogout;

  @NonNull
  public final RecyclerView listProject;

  @NonNull
  public final RecyclerView listWorktimes;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final CircularProgressBar progressBarBackground;

  @NonNull
  public final TextView textCurrentDate;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentWorktimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull View fDurationSeparator,
      @NonNull FloatingActionButton fFloatingButtonAdd, @NonNull TextView fTextDuration,
      @NonNull TextView fTextLogin, @NonNull TextView fTextLogout,
      @NonNull RecyclerView listProject, @NonNull RecyclerView listWorktimes,
      @NonNull CircularProgressBar progressBar, @NonNull CircularProgressBar progressBarBackground,
      @NonNull TextView textCurrentDate, @NonNull TextView textCurrentTime,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fDurationSeparator = fDurationSeparator;
    this.fFloatingButtonAdd = fFloatingButtonAdd;
    this.fTextDuration = fTextDuration;
    this.fTextLogin = fTextLogin;
    this.fTextLogout = fTextLogout;
    this.listProject = listProject;
    this.listWorktimes = listWorktimes;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.textCurrentDate = textCurrentDate;
    this.textCurrentTime = textCurrentTime;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorktimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorktimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the layout's root, and bind would then search and cast the wrong view. The parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_worktime, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a ConstraintLayout and it
   * contains all thirteen IDs; the root type is checked only by the cast after every lookup
   * succeeds.
   */
  @NonNull
  public static FragmentWorktimeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    // Lookups run in field order, so when several views are absent only the first one, starting
    // with bottomView, appears in the message.
    missingId: {
      id = R.id.bottomView;
      // findChildViewById is generic in its return type, so this assignment casts the found view;
      // a view with this ID but another class raises ClassCastException rather than the
      // missing-view error.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fDurationSeparator;
      View fDurationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fDurationSeparator == null) {
        break missingId;
      }

      id = R.id.fFloatingButtonAdd;
      FloatingActionButton fFloatingButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (fFloatingButtonAdd == null) {
        break missingId;
      }

      id = R.id.fTextDuration;
      TextView fTextDuration = ViewBindings.findChildViewById(rootView, id);
      if (fTextDuration == null) {
        break missingId;
      }

      id = R.id.fTextLogin;
      TextView fTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (fTextLogin == null) {
        break missingId;
      }

      id = R.id.fTextLogout;
      TextView fTextLogout = ViewBindings.findChildViewById(rootView, id);
      if (fTextLogout == null) {
        break missingId;
      }

      id = R.id.list_project;
      RecyclerView listProject = ViewBindings.findChildViewById(rootView, id);
      if (listProject == null) {
        break missingId;
      }

      id = R.id.list_worktimes;
      RecyclerView listWorktimes = ViewBindings.findChildViewById(rootView, id);
      if (listWorktimes == null) {
        break missingId;
      }

      id = R.id.progress_Bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_BarBackground;
      CircularProgressBar progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.textCurrentDate;
      TextView textCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentDate == null) {
        break missingId;
      }

      id = R.id.textCurrentTime;
      TextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new FragmentWorktimeBinding((ConstraintLayout) rootView, bottomView,
          fDurationSeparator, fFloatingButtonAdd, fTextDuration, fTextLogin, fTextLogout,
          listProject, listWorktimes, progressBar, progressBarBackground, textCurrentDate,
          textCurrentTime, toggleButton);
    }
    // Reached only by a break, with id still holding the failed lookup's ID. getResourceName
    // expands it to the package:type/entry form, so a missing progress_Bar gives a message ending
    // in ":id/progress_Bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
