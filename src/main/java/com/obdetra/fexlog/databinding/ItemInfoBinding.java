/*
 * Holds typed references to the image, key label and value label of the card layout item_info.
 * Both inflate overloads inflate item_info and delegate to bind, which looks up the image, then
 * the key, then the value by id. The private constructor runs only when all three are found;
 * otherwise a NullPointerException names the first missing view by its resource name.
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

public final class ItemInfoBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot, which returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView fImageView;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  private ItemInfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView fImageView,
      @NonNull TextView fTextKey, @NonNull TextView fTextValue) {
    this.rootView = rootView;
    this.fImageView = fImageView;
    this.fTextKey = fTextKey;
    this.fTextValue = fTextValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the view being added, and the inflated root,
    // not the parent, is returned for bind. Attaching follows only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. If fImageView is present but fTextKey is not, the break leaves
    // id as fTextKey and the value label is never searched.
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

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemInfoBinding((MaterialCardView) rootView, fImageView, fTextKey, fTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
