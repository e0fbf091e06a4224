/*
 * Binds the item_worktimes layout, a MaterialCardView root holding one divider view and five text
 * views, to final typed fields. Each inflate overload inflates the layout detached, attaches it
 * only on request, and passes the root to bind. bind looks up all six children in a fixed order
 * and returns an instance only when every one is present; otherwise it throws with the name of the
 * first missing id. Instances hold nothing but these references.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemWorktimesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so the divider may be any view class in the layout; bind checks only that
   * it exists.
   */
  @NonNull
  public final View DividerFirst;

  @NonNull
  public final TextView fTextBreak;

  @NonNull
  public final TextView fTextDate;

  @NonNull
  public final TextView fTextDuration;

  @NonNull
  public final TextView fTextSomething;

  @NonNull
  public final TextView fTextTime;

  /**
   * Private, so fields are set only by bind after every lookup has succeeded.
   */
  private ItemWorktimesBinding(@NonNull MaterialCardView rootView, @NonNull View DividerFirst,
      @NonNull TextView fTextBreak, @NonNull TextView fTextDate, @NonNull TextView fTextDuration,
      @NonNull TextView fTextSomething, @NonNull TextView fTextTime) {
    this.rootView = rootView;
    this.DividerFirst = DividerFirst;
    this.fTextBreak = fTextBreak;
    this.fTextDate = fTextDate;
    this.fTextDuration = fTextDuration;
    this.fTextSomething = fTextSomething;
    this.fTextTime = fTextTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorktimesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorktimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching was asked for, so the card root and not the parent
    // reaches bind.
    View root = inflater.inflate(R.layout.item_worktimes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorktimesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id left on that view. With DividerFirst and fTextBreak found
    // but fTextDate absent, id is R.id.fTextDate and the last three views are never searched.
    missingId: {
      id = R.id.DividerFirst;
      View DividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (DividerFirst == null) {
        break missingId;
      }

      id = R.id.fTextBreak;
      TextView fTextBreak = ViewBindings.findChildViewById(rootView, id);
      if (fTextBreak == null) {
        break missingId;
      }

      id = R.id.fTextDate;
      TextView fTextDate = ViewBindings.findChildViewById(rootView, id);
      if (fTextDate == null) {
        break missingId;
      }

      id = R.id.fTextDuration;
      TextView fTextDuration = ViewBindings.findChildViewById(rootView, id);
      if (fTextDuration == null) {
        break missingId;
      }

      id = R.id.fTextSomething;
      TextView fTextSomething = ViewBindings.findChildViewById(rootView, id);
      if (fTextSomething == null) {
        break missingId;
      }

      id = R.id.fTextTime;
      TextView fTextTime = ViewBindings.findChildViewById(rootView, id);
      if (fTextTime == null) {
        break missingId;
      }

      // The cast to MaterialCardView comes after all six lookups; a root of another type raises
      // ClassCastException, not the missing-view exception.
      return new ItemWorktimesBinding((MaterialCardView) rootView, DividerFirst, fTextBreak,
          fTextDate, fTextDuration, fTextSomething, fTextTime);
    }
    // Reached only through a break; the int id becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
