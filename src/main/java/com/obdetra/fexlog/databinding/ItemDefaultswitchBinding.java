/*
 * Binds the card layout item_defaultswitch and gives direct access to its switch and key label.
 * bind is the only place where the views are resolved, and both inflate overloads end there after
 * inflating. Lookups go switch first, then label, and any absent view stops construction with a
 * NullPointerException that names it.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemDefaultswitchBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Switch fSwitchValue;

  @NonNull
  public final TextView fTextKey;

  private ItemDefaultswitchBinding(@NonNull MaterialCardView rootView,
      @NonNull Switch fSwitchValue, @NonNull TextView fTextKey) {
    this.rootView = rootView;
    this.fSwitchValue = fSwitchValue;
    this.fTextKey = fTextKey;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultswitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultswitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_defaultswitch, parent, false);
    // A null parent with attachToParent true throws here. The one-argument inflate avoids this by
    // passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultswitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at whichever view, switch
    // or label, was missing first.
    missingId: {
      id = R.id.fSwitchValue;
      Switch fSwitchValue = ViewBindings.findChildViewById(rootView, id);
      if (fSwitchValue == null) {
        break missingId;
      }

      id = R.id.fTextKey;
      TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
      if (fTextKey == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemDefaultswitchBinding((MaterialCardView) rootView, fSwitchValue, fTextKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
