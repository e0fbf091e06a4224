/*
 * Holds the image, key label and value label of the card layout item_general. bind resolves the
 * three children by id in the order image, key, value, and constructs the binding only if all
 * three are present. Otherwise it throws a NullPointerException whose message uses the resource
 * name of the first id not found. The inflate overloads inflate item_general, attach it to a
 * parent if asked, and then call bind.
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

public final class ItemGeneralBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView fImageView;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextValue;

  private ItemGeneralBinding(@NonNull MaterialCardView rootView, @NonNull ImageView fImageView,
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
  public static ItemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the card rather than the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported. With the image present but both labels
    // missing, fTextKey is named and fTextValue is never searched.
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

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemGeneralBinding((MaterialCardView) rootView, fImageView, fTextKey, fTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
