/*
 * Wraps an inflated off-days configuration card with a switch and a key text view. The inflate
 * overloads feed the root into bind, which finds both children by id in order. bind either throws
 * on the first missing one or passes both to the private constructor, so any returned binding
 * holds only non-null views.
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
 * A view binding class for the layout file item_offdaysconfig.xml.
 */

public final class ItemOffdaysconfigBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Switch fSwitchValue;

    @NonNull
    public final TextView fTextKey;

    /**
     * Private, so instances come only from bind after both lookups succeed.
     */
    private ItemOffdaysconfigBinding(@NonNull MaterialCardView rootView,
            @NonNull Switch fSwitchValue, @NonNull TextView fTextKey) {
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
    public static ItemOffdaysconfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOffdaysconfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; parent, if given, only shapes layout params, and bind
        // receives the card root either way.
        View root = inflater.inflate(R.layout.item_offdaysconfig, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOffdaysconfigBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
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

            return new ItemOffdaysconfigBinding((MaterialCardView) rootView, fSwitchValue, fTextKey);
        }
        // id still holds the lookup that failed, and its entry name becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
