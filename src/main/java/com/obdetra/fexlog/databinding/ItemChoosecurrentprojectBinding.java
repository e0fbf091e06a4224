/*
 * Turns the item_choosecurrentproject layout into typed references to its MaterialCardView root
 * and two text views. inflate builds the tree and calls bind, which requires fTextKey and
 * fTextValue and throws a NullPointerException naming the first absent one. Otherwise the private
 * constructor stores them.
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

public final class ItemChoosecurrentprojectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  private ItemChoosecurrentprojectBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView fTextKey, @NonNull TextView fTextValue) {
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
  public static ItemChoosecurrentprojectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosecurrentprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the root that is returned and passed to bind. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_choosecurrentproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosecurrentprojectBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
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

      // The root cast needs the layout's top element to be a MaterialCardView, else it throws
      // ClassCastException.
      return new ItemChoosecurrentprojectBinding((MaterialCardView) rootView, fTextKey,
              fTextValue);
    }
    // id names whichever lookup broke out, which is fTextKey when both views are missing, and
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
