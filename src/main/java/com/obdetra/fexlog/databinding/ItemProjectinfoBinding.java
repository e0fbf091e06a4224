/*
 * Wraps an inflated project-info card with key and value text views. Each inflate overload ends in
 * bind, which resolves both children by id in a fixed order and throws on the first absent one.
 * Otherwise bind hands them to the private constructor, so every field of a returned binding is
 * non-null.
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
 * A view binding class for the layout file item_projectinfo.xml.
 */

public final class ItemProjectinfoBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView fTextKey;

    @NonNull
    public final TextView fTextValue;

    private ItemProjectinfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView fTextKey,
            @NonNull TextView fTextValue) {
        this.rootView = rootView;
        this.fTextKey = fTextKey;
        this.fTextValue = fTextValue;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the card that bind received, for adding the whole item to a container.
        return rootView;
    }

    @NonNull
    public static ItemProjectinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProjectinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the card, not the parent, reaches bind; parent only lends
        // layout params.
        View root = inflater.inflate(R.layout.item_projectinfo, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProjectinfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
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

            return new ItemProjectinfoBinding((MaterialCardView) rootView, fTextKey, fTextValue);
        }
        // The failed id is turned into its resource entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
