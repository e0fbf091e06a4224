/*
 * Wraps an inflated project card showing a key text view and a value text view. Both inflate
 * overloads reach bind, which finds the two children by id and stops with a NullPointerException
 * naming the first one missing. Otherwise bind builds the binding, whose root card getRoot
 * returns.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

/**
 * A view binding class for the layout file item_project.xml.
 */

public final class ItemProjectBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView fTextKey;

    @NonNull
    public final TextView fTextValue;

    private ItemProjectBinding(@NonNull MaterialCardView rootView, @NonNull TextView fTextKey,
            @NonNull TextView fTextValue) {
        this.rootView = rootView;
        this.fTextKey = fTextKey;
        this.fTextValue = fTextValue;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attaching, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the card itself; attaching, when asked
        // for, happens just below.
        View root = inflater.inflate(R.layout.item_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProjectBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        // fTextKey is looked up before fTextValue, so it is the one reported when both are
        // missing.
        missingId: {
            id = R.id.fTextKey;
            TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
            if (fTextKey == null) {
                break missingId;
            }

            id = R.id.fTextValue;
            TextView fTextValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a MaterialCardView.
            return new ItemProjectBinding((MaterialCardView) rootView, fTextKey, fTextValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
