/*
 * Wraps an inflated project-list card with a login-state switch and five text views for state,
 * current duration, entries, details and name. Both inflate overloads route the root into bind.
 * bind checks the six children by id in a fixed order and throws a NullPointerException naming the
 * first one absent. The private constructor is reached only after all six lookups succeed, so
 * every public field of a returned binding is non-null, and getRoot returns the card itself.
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
 * A view binding class for the layout file item_projects.xml.
 */

public final class ItemProjectsBinding implements ViewBinding {
    /**
     * Root card received by bind; kept private and exposed through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Paired with fTextLoginState; both are required, and bind checks the switch before any text
     * view.
     */
    @NonNull
    public final Switch fSwitchLoginState;

    @NonNull
    public final TextView fTextCurrentDuration;

    @NonNull
    public final TextView fTextEntries;

    @NonNull
    public final TextView fTextLoginState;

    @NonNull
    public final TextView fTextProjectDetails;

    @NonNull
    public final TextView fTextProjectName;

    private ItemProjectsBinding(@NonNull MaterialCardView rootView,
            @NonNull Switch fSwitchLoginState, @NonNull TextView fTextCurrentDuration,
            @NonNull TextView fTextEntries, @NonNull TextView fTextLoginState,
            @NonNull TextView fTextProjectDetails, @NonNull TextView fTextProjectName) {
        this.rootView = rootView;
        this.fSwitchLoginState = fSwitchLoginState;
        this.fTextCurrentDuration = fTextCurrentDuration;
        this.fTextEntries = fTextEntries;
        this.fTextLoginState = fTextLoginState;
        this.fTextProjectDetails = fTextProjectDetails;
        this.fTextProjectName = fTextProjectName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProjectsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the card gets no container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProjectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind gets the card; a given parent only provides layout
        // params.
        View root = inflater.inflate(R.layout.item_projects, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProjectsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        // Lookups jump to the error path on the first failure with id still set. If fTextEntries
        // and fTextProjectName are both missing, only fTextEntries is reported, since it is
        // checked earlier.
        missingId: {
            id = R.id.fSwitchLoginState;
            Switch fSwitchLoginState = ViewBindings.findChildViewById(rootView, id);
            if (fSwitchLoginState == null) {
                break missingId;
            }

            id = R.id.fTextCurrentDuration;
            TextView fTextCurrentDuration = ViewBindings.findChildViewById(rootView, id);
            if (fTextCurrentDuration == null) {
                break missingId;
            }

            id = R.id.fTextEntries;
            TextView fTextEntries = ViewBindings.findChildViewById(rootView, id);
            if (fTextEntries == null) {
                break missingId;
            }

            id = R.id.fTextLoginState;
            TextView fTextLoginState = ViewBindings.findChildViewById(rootView, id);
            if (fTextLoginState == null) {
                break missingId;
            }

            id = R.id.fTextProjectDetails;
            TextView fTextProjectDetails = ViewBindings.findChildViewById(rootView, id);
            if (fTextProjectDetails == null) {
                break missingId;
            }

            id = R.id.fTextProjectName;
            TextView fTextProjectName = ViewBindings.findChildViewById(rootView, id);
            if (fTextProjectName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a MaterialCardView.
            return new ItemProjectsBinding((MaterialCardView) rootView, fSwitchLoginState,
                    fTextCurrentDuration, fTextEntries, fTextLoginState, fTextProjectDetails,
                    fTextProjectName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
