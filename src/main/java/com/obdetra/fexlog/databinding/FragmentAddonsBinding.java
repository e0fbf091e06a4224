/*
 * Binds the fragment_addons layout, which holds two RecyclerView lists and a ScrollView under a
 * ConstraintLayout root. inflate creates the views and bind looks up all three children by id
 * before building the binding. If a child is missing, bind throws and no binding is returned.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentAddonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listAddons;

  @NonNull
  public final RecyclerView listBundle;

  @NonNull
  public final ScrollView scrollview;

  private FragmentAddonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listAddons, @NonNull RecyclerView listBundle,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.listAddons = listAddons;
    this.listBundle = listBundle;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; addView below does that only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first failure, so if both lists are
      // missing only list_addons is named.
      id = R.id.list_addons;
      RecyclerView listAddons = ViewBindings.findChildViewById(rootView, id);
      if (listAddons == null) {
        break missingId;
      }

      id = R.id.list_bundle;
      RecyclerView listBundle = ViewBindings.findChildViewById(rootView, id);
      if (listBundle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // All three children were found; the root is cast on the assumption that the layout's top
      // element is a ConstraintLayout.
      return new FragmentAddonsBinding((ConstraintLayout) rootView, listAddons, listBundle,
          scrollview);
    }
    // Builds the message from the resource name of whichever id triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
