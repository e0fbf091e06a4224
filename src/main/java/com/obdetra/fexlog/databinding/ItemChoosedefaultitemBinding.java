/*
 * Turns the item_choosedefaultitem layout into typed references to a radio button and a text view
 * under a MaterialCardView root. inflate builds the tree and calls bind, which requires both IDs.
 * If one is absent, bind throws a NullPointerException naming it before the private constructor is
 * reached.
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

public final class ItemChoosedefaultitemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RadioButton fRadioButton;

  @NonNull
  public final TextView fTextKey;

  private ItemChoosedefaultitemBinding(@NonNull MaterialCardView rootView,
      @NonNull RadioButton fRadioButton, @NonNull TextView fTextKey) {
    this.rootView = rootView;
    this.fRadioButton = fRadioButton;
    this.fTextKey = fTextKey;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosedefaultitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosedefaultitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card is returned and bound; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_choosedefaultitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosedefaultitemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      id = R.id.fRadioButton;
      // Because of the generic return type, a view with this ID that is not a RadioButton fails
      // here with ClassCastException rather than with the missing-ID error.
      RadioButton fRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fRadioButton == null) {
        break missingId;
      }

      id = R.id.fTextKey;
      TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
      if (fTextKey == null) {
        break missingId;
      }

      return new ItemChoosedefaultitemBinding((MaterialCardView) rootView, fRadioButton, fTextKey);
    }
    // fRadioButton is checked first, so it is the ID named when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
