/*
 * Wraps an inflated fragment_projects layout and exposes the RecyclerView with id list_projects as
 * listProjects, next to the root ConstraintLayout returned by getRoot. The inflate overloads
 * inflate the layout and pass its root to bind; bind finds the list below the root and either
 * builds the binding or throws a NullPointerException naming the missing id.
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

/**
 * A view binding for a {@link RecyclerView} with all Extra Project Data. Needed via {@link ViewBinding}
 */
public final class FragmentProjectsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.list_projects; the field and the id are spelled differently, so renaming one
     * does not rename the other.
     */
    @NonNull
    public final RecyclerView listProjects;

    private FragmentProjectsBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_projects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProjectsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_projects;
            RecyclerView listProjects = ViewBindings.findChildViewById(rootView, id);
            if (listProjects == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws a ClassCastException
            // for any other root, even when the list was found.
            return new FragmentProjectsBinding((ConstraintLayout) rootView, listProjects);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
