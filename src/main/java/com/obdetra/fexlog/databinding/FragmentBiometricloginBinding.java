/*
 * Holds the views of R.layout.fragment_biometriclogin: its ConstraintLayout root, one Button and
 * two TextViews. inflate produces the tree, optionally adds it to a parent, and delegates to bind;
 * bind can also take a root inflated elsewhere. bind checks the three children in order and only
 * then calls the private constructor, so every field of a returned binding is non-null.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentBiometricloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fButtonLogin;

  @NonNull
  public final TextView fTextSubTitle;

  @NonNull
  public final TextView fTextTitle;

  /**
   * Stores references only; callers reach the views through these final fields or through getRoot.
   */
  private FragmentBiometricloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fButtonLogin, @NonNull TextView fTextSubTitle,
      @NonNull TextView fTextTitle) {
    this.rootView = rootView;
    this.fButtonLogin = fButtonLogin;
    this.fTextSubTitle = fTextSubTitle;
    this.fTextTitle = fTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_biometriclogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The Button is checked first, so if both the button and a title are absent, the exception
      // names fButtonLogin.
      id = R.id.fButtonLogin;
      Button fButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (fButtonLogin == null) {
        break missingId;
      }

      id = R.id.fTextSubTitle;
      TextView fTextSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fTextSubTitle == null) {
        break missingId;
      }

      id = R.id.fTextTitle;
      TextView fTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (fTextTitle == null) {
        break missingId;
      }

      return new FragmentBiometricloginBinding((ConstraintLayout) rootView, fButtonLogin,
          fTextSubTitle, fTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
