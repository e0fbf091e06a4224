/*
 * Turns the item_addons layout into typed references to a button and three text views under a
 * MaterialCardView root. inflate builds the tree and delegates to bind, which looks up the four
 * IDs in order. It then either passes them to the private constructor or throws a
 * NullPointerException naming the first missing ID.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class ItemAddonsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as Button, so bind accepts any Button subclass found under fButtonPurchase.
   */
  @NonNull
  public final Button fButtonPurchase;

  @NonNull
  public final TextView fTextOneTimePurchaseInfo;

  @NonNull
  public final TextView fTextPurchaseInfo;

  @NonNull
  public final TextView fTextPurchaseTitle;

  private ItemAddonsBinding(@NonNull MaterialCardView rootView, @NonNull Button fButtonPurchase,
      @NonNull TextView fTextOneTimePurchaseInfo, @NonNull TextView fTextPurchaseInfo,
      @NonNull TextView fTextPurchaseTitle) {
    this.rootView = rootView;
    this.fButtonPurchase = fButtonPurchase;
    this.fTextOneTimePurchaseInfo = fTextOneTimePurchaseInfo;
    this.fTextPurchaseInfo = fTextPurchaseInfo;
    this.fTextPurchaseTitle = fTextPurchaseTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the card root that bind casts. When
    // a parent is given it only shapes layout params, and attachToParent true needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.item_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the missing view's ID can be reported.
    int id;
    // The order is fButtonPurchase, fTextOneTimePurchaseInfo, fTextPurchaseInfo,
    // fTextPurchaseTitle, and the exception names only the earliest missing one.
    missingId: {
      id = R.id.fButtonPurchase;
      // The generic return of findChildViewById casts here, so a view with this ID that is not a
      // Button throws ClassCastException instead of the missing-ID error.
      Button fButtonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (fButtonPurchase == null) {
        break missingId;
      }

      id = R.id.fTextOneTimePurchaseInfo;
      TextView fTextOneTimePurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextOneTimePurchaseInfo == null) {
        break missingId;
      }

      id = R.id.fTextPurchaseInfo;
      TextView fTextPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.fTextPurchaseTitle;
      TextView fTextPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (fTextPurchaseTitle == null) {
        break missingId;
      }

      return new ItemAddonsBinding((MaterialCardView) rootView, fButtonPurchase,
          fTextOneTimePurchaseInfo, fTextPurchaseInfo, fTextPurchaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
