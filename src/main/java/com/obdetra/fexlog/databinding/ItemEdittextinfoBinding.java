/*
 * Gives typed access to the editable value field and the key label of the card layout
 * item_edittextinfo. Views are resolved once, in bind, which both inflate overloads call after
 * inflating. After that, callers read the final fields instead of searching the tree again. If
 * either child is missing, bind throws a NullPointerException naming the first missing id,
 * checking fEditValue before fTextKey.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemEdittextinfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final EditText fEditValue;

  @NonNull
  public final TextView fTextKey;

  private ItemEdittextinfoBinding(@NonNull MaterialCardView rootView,
      @NonNull EditText fEditValue, @NonNull TextView fTextKey) {
    this.rootView = rootView;
    this.fEditValue = fEditValue;
    this.fTextKey = fTextKey;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdittextinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdittextinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root instead of the parent. That is the view
    // bind needs, so attaching is done separately below.
    View root = inflater.inflate(R.layout.item_edittextinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdittextinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to that view. If both views are missing,
    // fEditValue is reported, because it is checked first.
    missingId: {
      id = R.id.fEditValue;
      EditText fEditValue = ViewBindings.findChildViewById(rootView, id);
      if (fEditValue == null) {
        break missingId;
      }

      id = R.id.fTextKey;
      TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
      if (fTextKey == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemEdittextinfoBinding((MaterialCardView) rootView, fEditValue, fTextKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
