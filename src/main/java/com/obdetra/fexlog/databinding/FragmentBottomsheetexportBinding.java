/*
 * Ties the fragment_bottomsheetexport layout to four typed fields: two buttons and two lists.
 * inflate builds the tree and passes it to bind. bind looks the children up one at a time, in the
 * order fButtonExport, fButtonProject, list_end, list_start. The first child it cannot find stops
 * the search, and the exception names that id. The root is cast to ConstraintLayout.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

/**
 * Binding for fragment_bottomsheetexport: the project, the start and end date lists and the
 * export button.
 */
public final class FragmentBottomsheetexportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fButtonExport;

  @NonNull
  public final Button fButtonProject;

  @NonNull
  public final RecyclerView listEnd;

  @NonNull
  public final RecyclerView listStart;

  private FragmentBottomsheetexportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fButtonExport,
      @NonNull Button fButtonProject,
      @NonNull RecyclerView listEnd,
      @NonNull RecyclerView listStart) {
    this.rootView = rootView;
    this.fButtonExport = fButtonExport;
    this.fButtonProject = fButtonProject;
    this.listEnd = listEnd;
    this.listStart = listStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomsheetexportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomsheetexportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is always the layout's own, and only then
    // added when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottomsheetexport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomsheetexportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.fButtonExport;
      Button fButtonExport = ViewBindings.findChildViewById(rootView, id);
      if (fButtonExport == null) {
        break missingId;
      }

      id = R.id.fButtonProject;
      Button fButtonProject = ViewBindings.findChildViewById(rootView, id);
      if (fButtonProject == null) {
        break missingId;
      }

      // View binding turns the ids list_end and list_start into the fields listEnd and listStart.
      id = R.id.list_end;
      RecyclerView listEnd = ViewBindings.findChildViewById(rootView, id);
      if (listEnd == null) {
        break missingId;
      }

      id = R.id.list_start;
      RecyclerView listStart = ViewBindings.findChildViewById(rootView, id);
      if (listStart == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, end list before start list, to match the
      // fields.
      return new FragmentBottomsheetexportBinding((ConstraintLayout) rootView, fButtonExport,
          fButtonProject, listEnd, listStart);
    }
    // Whichever id was assigned last before the break is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
