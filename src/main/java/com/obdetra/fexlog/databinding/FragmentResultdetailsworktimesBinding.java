/*
 * Binds the worktime-details layout to typed code, holding its root and the one list inside it.
 * Either inflate overload builds the view tree and passes its root to bind, which can also be
 * called alone on an already inflated root; bind looks up the list and throws if it is absent.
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

public final class FragmentResultdetailsworktimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listWorktimes;

  private FragmentResultdetailsworktimesBinding(@NonNull ConstraintLayout rootView,
          @NonNull RecyclerView listWorktimes) {
    this.rootView = rootView;
    this.listWorktimes = listWorktimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultdetailsworktimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultdetailsworktimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attachment is
    // left false here and done below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_resultdetailsworktimes, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultdetailsworktimesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.list_worktimes;
      RecyclerView listWorktimes = ViewBindings.findChildViewById(rootView, id);
      if (listWorktimes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentResultdetailsworktimesBinding((ConstraintLayout) rootView, listWorktimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
