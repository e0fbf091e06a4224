/*
 * Exposes the key and value text views of the card layout item_defaultinfo. inflate creates the
 * view hierarchy and hands it to bind. bind resolves fTextKey and then fTextValue by id, and only
 * then calls the private constructor, so a returned binding has both fields set.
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

public final class ItemDefaultinfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  private ItemDefaultinfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView fTextKey,
      @NonNull TextView fTextValue) {
    this.rootView = rootView;
    this.fTextKey = fTextKey;
    this.fTextValue = fTextValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the inflated root, not the parent, and bind
    // receives the card itself. Attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.item_defaultinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a lookup fails, id still holds the failed id, which the code after the block turns into
    // a readable name.
    missingId: {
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

      return new ItemDefaultinfoBinding((MaterialCardView) rootView, fTextKey, fTextValue);
    }
    // For a missing value view the message ends with the name in the form package:id/fTextValue,
    // because getResourceName returns package, type and entry together.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
