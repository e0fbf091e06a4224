/*
 * Ties the fragment_bottomsheetdispensatio layout to a typed field. inflate builds the view tree
 * and hands it to bind, which finds the one required child, fButtonShow, and keeps it together
 * with the root. If the layout lacks that id, bind throws a NullPointerException that names the
 * resource. The root is cast to ConstraintLayout, so the layout's top element must be one.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

/**
 * Binding for fragment_bottomsheetdispensatio: the text and the button that opens the store page.
 */
public final class FragmentBottomsheetdispensatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton fButtonShow;

  private FragmentBottomsheetdispensatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton fButtonShow) {
    this.rootView = rootView;
    this.fButtonShow = fButtonShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomsheetdispensatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomsheetdispensatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always gets the layout's own
    // root and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottomsheetdispensatio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomsheetdispensatioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.fButtonShow;
      AppCompatButton fButtonShow = ViewBindings.findChildViewById(rootView, id);
      if (fButtonShow == null) {
        break missingId;
      }

      return new FragmentBottomsheetdispensatioBinding((ConstraintLayout) rootView, fButtonShow);
    }
    // getResourceName gives the readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
