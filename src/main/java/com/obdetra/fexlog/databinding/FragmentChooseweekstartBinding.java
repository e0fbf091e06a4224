/*
 * Inflates or wraps the fragment_chooseweekstart layout and exposes its root ConstraintLayout
 * together with the RecyclerView at list_projects. Both inflate overloads end in bind. bind looks
 * that view up and builds the object only once the view is found, so a returned binding never
 * holds a null field.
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

public final class FragmentChooseweekstartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listProjects;

  private FragmentChooseweekstartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listProjects) {
    this.rootView = rootView;
    this.listProjects = listProjects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseweekstartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseweekstartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout's own root rather than parent, which is
    // what bind needs. Attaching is then done by hand, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chooseweekstart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseweekstartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_projects;
      RecyclerView listProjects = ViewBindings.findChildViewById(rootView, id);
      if (listProjects == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentChooseweekstartBinding((ConstraintLayout) rootView, listProjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, e.g. com.obdetra.fexlog:id/list_projects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
