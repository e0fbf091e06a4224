/*
 * Wraps an inflated number-info card, exposing its editable value field and two text views as
 * typed fields. Both inflate overloads funnel into bind, which looks up each child by id, throws
 * on the first one absent and otherwise builds the binding through the private constructor. The
 * root card is kept for getRoot.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

/**
 * A view binding class for the layout file item_numberinfo.xml.
 */

public final class ItemNumberinfoBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final EditText fEditValue;

    @NonNull
    public final TextView fTextKey;

    @NonNull
    public final TextView fTextPostfix;

    private ItemNumberinfoBinding(@NonNull MaterialCardView rootView,
            @NonNull EditText fEditValue, @NonNull TextView fTextKey,
            @NonNull TextView fTextPostfix) {
        this.rootView = rootView;
        this.fEditValue = fEditValue;
        this.fTextKey = fTextKey;
        this.fTextPostfix = fTextPostfix;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNumberinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumberinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the card rather than the
        // parent. A non-null parent only supplies layout params, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.item_numberinfo, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumberinfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        // Lookups run in a fixed order: fEditValue, then fTextKey, then fTextPostfix. If several
        // views are missing, only the first in this order is reported.
        missingId: {
            id = R.id.fEditValue;
            EditText fEditValue = ViewBindings.findChildViewById(rootView, id);
            if (fEditValue == null) {
                break missingId;
            }

            id = R.id.fTextKey;
            TextView fTextKey = ViewBindings.findChildViewById(rootView, id);
            if (fTextKey == null) {
                break missingId;
            }

            id = R.id.fTextPostfix;
            TextView fTextPostfix = ViewBindings.findChildViewById(rootView, id);
            if (fTextPostfix == null) {
                break missingId;
            }

            return new ItemNumberinfoBinding((MaterialCardView) rootView, fEditValue, fTextKey,
                    fTextPostfix);
        }
        // id still holds the failed lookup's id, and its resource name turns it into a readable
        // entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
