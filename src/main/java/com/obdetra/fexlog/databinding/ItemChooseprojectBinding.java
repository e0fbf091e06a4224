/*
 * Turns the item_chooseproject layout into typed references to a radio button and a text view
 * under a MaterialCardView root. inflate builds the tree and calls bind, which looks up
 * fRadioButton and then fTextProjectName. It either passes both to the private constructor or
 * throws a NullPointerException naming the first one missing.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemChooseprojectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RadioButton fRadioButton;

  @NonNull
  public final TextView fTextProjectName;

  private ItemChooseprojectBinding(@NonNull MaterialCardView rootView,
      @NonNull RadioButton fRadioButton, @NonNull TextView fTextProjectName) {
    this.rootView = rootView;
    this.fRadioButton = fRadioButton;
    this.fTextProjectName = fTextProjectName;
  }

  /**
   * Returns the card root with the same type it was cast to in bind, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseprojectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the card, not the parent, comes back and is bound. The parent only
    // informs layout params, and attaching it below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chooseproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseprojectBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      id = R.id.fRadioButton;
      RadioButton fRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fRadioButton == null) {
        break missingId;
      }

      id = R.id.fTextProjectName;
      TextView fTextProjectName = ViewBindings.findChildViewById(rootView, id);
      if (fTextProjectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView, even when both
      // child lookups succeeded.
      return new ItemChooseprojectBinding((MaterialCardView) rootView, fRadioButton, fTextProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
