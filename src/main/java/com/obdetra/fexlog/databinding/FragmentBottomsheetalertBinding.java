/*
 * Binds R.layout.fragment_bottomsheetalert and exposes its ConstraintLayout root under two names,
 * rootView and ExportBottomSheet, along with an AppCompatButton, a plain View and two TextViews.
 * inflate creates the tree and always ends in bind. bind resolves the four children by id in order
 * and throws on the first one missing. The root is never looked up by id, so no lookup can fail
 * for ExportBottomSheet.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentBottomsheetalertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout ExportBottomSheet;

  @NonNull
  public final AppCompatButton fButtonShow;

  /**
   * Typed as View, so any view class under this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View fScroller;

  @NonNull
  public final TextView fTextDescription;

  @NonNull
  public final TextView fTextTitle;

  private FragmentBottomsheetalertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ExportBottomSheet, @NonNull AppCompatButton fButtonShow,
      @NonNull View fScroller, @NonNull TextView fTextDescription, @NonNull TextView fTextTitle) {
    this.rootView = rootView;
    this.ExportBottomSheet = ExportBottomSheet;
    this.fButtonShow = fButtonShow;
    this.fScroller = fScroller;
    this.fTextDescription = fTextDescription;
    this.fTextTitle = fTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomsheetalertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomsheetalertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottomsheetalert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomsheetalertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The root doubles as ExportBottomSheet, so this cast takes the place of a lookup and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout ExportBottomSheet = (ConstraintLayout) rootView;

      id = R.id.fButtonShow;
      // Assigning to an AppCompatButton local forces a class check here, so a different widget
      // under this id fails at this line.
      AppCompatButton fButtonShow = ViewBindings.findChildViewById(rootView, id);
      if (fButtonShow == null) {
        break missingId;
      }

      id = R.id.fScroller;
      View fScroller = ViewBindings.findChildViewById(rootView, id);
      if (fScroller == null) {
        break missingId;
      }

      id = R.id.fTextDescription;
      TextView fTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (fTextDescription == null) {
        break missingId;
      }

      id = R.id.fTextTitle;
      TextView fTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (fTextTitle == null) {
        break missingId;
      }

      return new FragmentBottomsheetalertBinding((ConstraintLayout) rootView, ExportBottomSheet,
          fButtonShow, fScroller, fTextDescription, fTextTitle);
    }
    // id names the first of fButtonShow, fScroller, fTextDescription and fTextTitle, checked in
    // that order, that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
