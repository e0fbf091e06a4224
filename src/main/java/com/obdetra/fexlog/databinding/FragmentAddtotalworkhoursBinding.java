/*
 * Inflates the layout R.layout.fragment_addtotalworkhours, or wraps a view of it that was already
 * inflated, and exposes its root ConstraintLayout, one TextView and two RecyclerViews as final
 * fields. Both inflate overloads end in bind. bind looks up each child by id and either builds the
 * binding or throws with the name of the first id it could not find. The fields are set once in
 * the private constructor, so callers get instances only through inflate or bind.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentAddtotalworkhoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextInfo;

  @NonNull
  public final RecyclerView listDefaultoffhours;

  @NonNull
  public final RecyclerView listWorkhours;

  private FragmentAddtotalworkhoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextInfo, @NonNull RecyclerView listDefaultoffhours,
      @NonNull RecyclerView listWorkhours) {
    this.rootView = rootView;
    this.fTextInfo = fTextInfo;
    this.listDefaultoffhours = listDefaultoffhours;
    this.listWorkhours = listWorkhours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddtotalworkhoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddtotalworkhoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching; attaching is done by addView below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_addtotalworkhours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddtotalworkhoursBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.fTextInfo;
      TextView fTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextInfo == null) {
        break missingId;
      }

      id = R.id.list_defaultoffhours;
      RecyclerView listDefaultoffhours = ViewBindings.findChildViewById(rootView, id);
      if (listDefaultoffhours == null) {
        break missingId;
      }

      id = R.id.list_workhours;
      RecyclerView listWorkhours = ViewBindings.findChildViewById(rootView, id);
      if (listWorkhours == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentAddtotalworkhoursBinding((ConstraintLayout) rootView, fTextInfo,
          listDefaultoffhours, listWorkhours);
    }
    // getResourceName turns the failing id into its full resource name, so the message points at
    // the exact layout entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
