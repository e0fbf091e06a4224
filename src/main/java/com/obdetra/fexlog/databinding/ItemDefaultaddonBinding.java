/*
 * Holds typed references to the purchase button and the key label of the card layout
 * item_defaultaddon. Both inflate overloads pass the inflated view to bind. bind looks up the
 * button first, then the label, and constructs the binding only when both exist. A failed lookup
 * becomes a NullPointerException whose message carries the resource name of the missing id.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemDefaultaddonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button fButtonPurchase;

  @NonNull
  public final TextView fTextKey;

  private ItemDefaultaddonBinding(@NonNull MaterialCardView rootView,
      @NonNull Button fButtonPurchase, @NonNull TextView fTextKey) {
    this.rootView = rootView;
    this.fButtonPurchase = fButtonPurchase;
    this.fTextKey = fTextKey;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultaddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultaddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_defaultaddon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultaddonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run button first, then label, and id is overwritten before each one. If both views
    // are missing, the message names only fButtonPurchase.
    missingId: {
      id = R.id.fButtonPurchase;
      Button fButtonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (fButtonPurchase == null) {
        break missingId;
      }

      id = R.id.fTextKey;
      TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
      if (fTextKey == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a MaterialCardView and throws
      // ClassCastException otherwise.
      return new ItemDefaultaddonBinding((MaterialCardView) rootView, fButtonPurchase, fTextKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
