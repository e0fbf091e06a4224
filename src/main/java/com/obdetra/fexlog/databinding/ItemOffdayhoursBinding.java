/*
 * Wraps an inflated off-day-hours card holding a key text view and a value text view. Both inflate
 * overloads hand the root to bind. bind finds the two children by id, throws on the first one
 * absent and otherwise passes them to the private constructor, so the fields of any returned
 * binding are non-null.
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
 * A view binding class for the layout file item_offdayhours.xml.
 */

public final class ItemOffdayhoursBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView fTextKey;

    @NonNull
    public final TextView fTextValue;

    private ItemOffdayhoursBinding(@NonNull MaterialCardView rootView, @NonNull TextView fTextKey,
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
    public static ItemOffdayhoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOffdayhoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; parent only supplies layout params. The root is
        // added afterwards when requested, so bind always gets the card root.
        View root = inflater.inflate(R.layout.item_offdayhours, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOffdayhoursBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        // fTextKey is checked before fTextValue, so when both are missing only fTextKey is named.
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

            return new ItemOffdayhoursBinding((MaterialCardView) rootView, fTextKey, fTextValue);
        }
        // The message carries the resource entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
