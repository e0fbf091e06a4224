/*
 * Wraps an inflated off-days card pairing a switch with a key text view. Either inflate overload
 * ends in bind, which looks both children up by id and throws a NullPointerException naming the
 * first one absent. Otherwise bind builds the binding through the private constructor, and getRoot
 * returns the card itself.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

/**
 * A view binding class for the layout file item_offdays.xml.
 */

public final class ItemOffdaysBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Switch fSwitchValue;

    @NonNull
    public final TextView fTextKey;

    private ItemOffdaysBinding(@NonNull MaterialCardView rootView, @NonNull Switch fSwitchValue,
            @NonNull TextView fTextKey) {
        this.rootView = rootView;
        this.fSwitchValue = fSwitchValue;
        this.fTextKey = fTextKey;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOffdaysBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOffdaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the card rather than the parent;
        // attaching is done separately.
        View root = inflater.inflate(R.layout.item_offdays, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOffdaysBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        // The switch is checked first, so if both views are absent the error names fSwitchValue.
        missingId: {
            id = R.id.fSwitchValue;
            Switch fSwitchValue = ViewBindings.findChildViewById(rootView, id);
            if (fSwitchValue == null) {
                break missingId;
            }

            id = R.id.fTextKey;
            TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
            if (fTextKey == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a MaterialCardView.
            return new ItemOffdaysBinding((MaterialCardView) rootView, fSwitchValue, fTextKey);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
