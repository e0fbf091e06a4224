/*
 * Ties the fragment_bottomsheetwelcome layout to its single required child, fButtonShow. inflate
 * creates the views and passes the root to bind, which finds the button and keeps it with the root
 * as a ConstraintLayout. A layout without the button makes bind throw a NullPointerException with
 * the resource name of the missing id.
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
 * Binding for fragment_bottomsheetwelcome: the welcome text and the button that opens the first
 * project.
 */
public final class FragmentBottomsheetwelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton fButtonShow;

  private FragmentBottomsheetwelcomeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBottomsheetwelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomsheetwelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root itself. The parent is used only when
    // attachToParent is true and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bottomsheetwelcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomsheetwelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.fButtonShow;
      AppCompatButton fButtonShow = ViewBindings.findChildViewById(rootView, id);
      if (fButtonShow == null) {
        break missingId;
      }

      return new FragmentBottomsheetwelcomeBinding((ConstraintLayout) rootView, fButtonShow);
    }
    // Turns the numeric id into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
