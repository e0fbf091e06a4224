/*
 * Wraps the card layout item_defaultcalendar and exposes its date picker and key label as final
 * fields. Every instance is built in bind, called either directly on an inflated view or through
 * inflate. inflate first inflates item_defaultcalendar and, if asked, adds it to a parent. A
 * missing child stops construction with a NullPointerException naming that view's resource.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemDefaultcalendarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final DatePicker fDatePicker;

  @NonNull
  public final TextView fTextKey;

  private ItemDefaultcalendarBinding(@NonNull MaterialCardView rootView,
      @NonNull DatePicker fDatePicker, @NonNull TextView fTextKey) {
    this.rootView = rootView;
    this.fDatePicker = fDatePicker;
    this.fTextKey = fTextKey;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultcalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultcalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when attachToParent is true, because the addView below does the
    // attaching. When attaching, the inflater returns the parent instead of the new view, so this
    // way bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_defaultcalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultcalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits on the first null lookup. For example, a layout that has fTextKey but lacks
    // fDatePicker reports fDatePicker, because that id is assigned first.
    missingId: {
      id = R.id.fDatePicker;
      DatePicker fDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (fDatePicker == null) {
        break missingId;
      }

      id = R.id.fTextKey;
      TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
      if (fTextKey == null) {
        break missingId;
      }

      return new ItemDefaultcalendarBinding((MaterialCardView) rootView, fDatePicker, fTextKey);
    }
    // getResourceName gives the full name in package:type/entry form, such as
    // package:id/fDatePicker, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
