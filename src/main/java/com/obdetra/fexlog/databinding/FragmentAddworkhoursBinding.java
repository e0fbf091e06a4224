/*
 * Binds R.layout.fragment_addworkhours, whose root must be a ConstraintLayout holding a
 * RecyclerView with id list_workhours, and exposes that list as a final field. inflate creates the
 * view tree and hands it to bind; bind can also be called directly on a view inflated elsewhere.
 * If the list is missing, bind throws a NullPointerException that carries the id's resource name.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentAddworkhoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listWorkhours;

  private FragmentAddworkhoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listWorkhours) {
    this.rootView = rootView;
    this.listWorkhours = listWorkhours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddworkhoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddworkhoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below through addView, and only when requested.
    View root = inflater.inflate(R.layout.fragment_addworkhours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddworkhoursBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.list_workhours;
      RecyclerView listWorkhours = ViewBindings.findChildViewById(rootView, id);
      if (listWorkhours == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentAddworkhoursBinding((ConstraintLayout) rootView, listWorkhours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
