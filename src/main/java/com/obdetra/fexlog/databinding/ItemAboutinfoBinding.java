/*
 * Turns the item_aboutinfo layout, whose root is a MaterialCardView, into typed references to one
 * image view and two text views. inflate builds the tree and calls bind, which needs all three IDs
 * and throws a NullPointerException naming the first absent one. Otherwise the private constructor
 * stores the views.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemAboutinfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView fImageView;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  private ItemAboutinfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView fImageView,
      @NonNull TextView fTextKey, @NonNull TextView fTextValue) {
    this.rootView = rootView;
    this.fImageView = fImageView;
    this.fTextKey = fTextKey;
    this.fTextValue = fTextValue;
  }

  /**
   * Narrows the root to MaterialCardView so card-specific methods can be called without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToRoot false keeps the card as the
    // returned root. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_aboutinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutinfoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    // Checks run fImageView, fTextKey, fTextValue in that order, so a layout lacking both text
    // views reports only fTextKey.
    missingId: {
      id = R.id.fImageView;
      ImageView fImageView = ViewBindings.findChildViewById(rootView, id);
      if (fImageView == null) {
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

      // Fails with ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemAboutinfoBinding((MaterialCardView) rootView, fImageView, fTextKey,
          fTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
