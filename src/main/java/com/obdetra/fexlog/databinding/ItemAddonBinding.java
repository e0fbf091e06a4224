/*
 * Turns the item_addon layout into typed references to its MaterialCardView root, one image view
 * and two text views. R.id values are app-wide, so bind looks up the same three IDs as
 * ItemAboutinfoBinding and only the inflated layout differs. Any absent ID makes bind throw a
 * NullPointerException naming the first one, so a returned binding has no null fields.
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

public final class ItemAddonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView fImageView;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  private ItemAddonBinding(@NonNull MaterialCardView rootView, @NonNull ImageView fImageView,
      @NonNull TextView fTextKey, @NonNull TextView fTextValue) {
    this.rootView = rootView;
    this.fImageView = fImageView;
    this.fTextKey = fTextKey;
    this.fTextValue = fTextValue;
  }

  /**
   * Returned as MaterialCardView, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card, not the parent, is returned and bound. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    // A layout lacking fImageView is reported as such even if the text views are missing too,
    // since checks stop at the first failure.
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

      return new ItemAddonBinding((MaterialCardView) rootView, fImageView, fTextKey, fTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
