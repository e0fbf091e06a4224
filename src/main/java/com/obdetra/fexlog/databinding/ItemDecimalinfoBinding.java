/*
 * Gives typed access to the card layout item_decimalinfo, which holds an editable value field, a
 * key label and a postfix label. Callers either inflate the layout with one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id and builds the instance through the private constructor. Every reference is final,
 * so an instance stays tied to the one view tree it was built from.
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

public final class ItemDecimalinfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final EditText fEditValue;

  @NonNull
  public final TextView fTextKey;

  @NonNull
  public final TextView fTextPostfix;

  private ItemDecimalinfoBinding(@NonNull MaterialCardView rootView, @NonNull EditText fEditValue,
      @NonNull TextView fTextKey, @NonNull TextView fTextPostfix) {
    this.rootView = rootView;
    this.fEditValue = fEditValue;
    this.fTextKey = fTextKey;
    this.fTextPostfix = fTextPostfix;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecimalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecimalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout parameters
    // from it without adding the view. Adding happens below only on request. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_decimalinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecimalinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so breaking out of this block leaves it naming the
    // first view that was not found. For example, with fEditValue present and fTextKey missing,
    // the message names fTextKey.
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

      id = R.id.fTextPostfix;
      TextView fTextPostfix = ViewBindings.findChildViewById(rootView, id);
      if (fTextPostfix == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a MaterialCardView.
      return new ItemDecimalinfoBinding((MaterialCardView) rootView, fEditValue, fTextKey,
          fTextPostfix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
