/*
 * Wraps the item_worktime layout, a MaterialCardView root holding three text views, as one object
 * with typed fields. Both inflate overloads inflate the layout and hand it to bind, and bind can
 * also be called directly on a view that was inflated elsewhere. bind checks all three children
 * before building the object, so no field is ever null; the root itself is cast, not searched for.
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

public final class ItemWorktimeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView fTextEntries;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  /**
   * Private, so every instance comes from bind after all three views were found.
   */
  private ItemWorktimeBinding(@NonNull MaterialCardView rootView, @NonNull TextView fTextEntries,
      @NonNull TextView fTextKey, @NonNull TextView fTextValue) {
    this.rootView = rootView;
    this.fTextEntries = fTextEntries;
    this.fTextKey = fTextKey;
    this.fTextValue = fTextValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorktimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorktimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the card itself and not the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_worktime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorktimeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If fTextEntries is found but fTextKey is not, the break leaves id as R.id.fTextKey, that
    // name goes into the exception, and fTextValue is never looked up.
    missingId: {
      id = R.id.fTextEntries;
      TextView fTextEntries = ViewBindings.findChildViewById(rootView, id);
      if (fTextEntries == null) {
        break missingId;
      }

      id = R.id.fTextKey;
      TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
      if (fTextKey == null) {
        break missingId;
      }

      id = R.id.fTextValue;
      TextView fTextValue = ViewBindings.findChildViewById(rootView, id);
      if (fTextValue == null) {
        break missingId;
      }

      // The MaterialCardView cast runs after the lookups, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ItemWorktimeBinding((MaterialCardView) rootView, fTextEntries, fTextKey,
          fTextValue);
    }
    // getResourceName gives the full package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
