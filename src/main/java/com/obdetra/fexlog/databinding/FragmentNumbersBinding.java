/*
 * Holds the views of an inflated fragment_numbers layout: its ConstraintLayout root and the
 * RecyclerView found under id list_numbers. Both inflate overloads inflate the layout and route
 * the root through bind, which looks the list up beneath the root and either constructs the
 * binding or throws a NullPointerException naming the missing id.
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
 * A view binding for a {@link RecyclerView} with all Number Year Data for one Project. Needed via {@link ViewBinding}
 */
public final class FragmentNumbersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listNumbers;

    private FragmentNumbersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listNumbers) {
        this.rootView = rootView;
        this.listNumbers = listNumbers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNumbersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params of the parent's type for
        // the root while still returning the root itself; attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_numbers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNumbersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_numbers;
            RecyclerView listNumbers = ViewBindings.findChildViewById(rootView, id);
            if (listNumbers == null) {
                break missingId;
            }

            // A root of any class other than ConstraintLayout fails this cast with a
            // ClassCastException, even though the list itself was found.
            return new FragmentNumbersBinding((ConstraintLayout) rootView, listNumbers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
