/*
 * Wraps an inflated project-numbers card, giving typed access to its bottom container, eight text
 * views and four circular progress bars. Both inflate overloads pass the inflated root to bind.
 * bind finds each of the thirteen children by id in a fixed order and aborts with a
 * NullPointerException naming the first one absent. Only when every lookup succeeds does the
 * private constructor receive the views, so every public field of a returned binding is non-null.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obdetra.fexlog.R;

/**
 * A view binding class for the layout file item_numbers.xml.
 */

public final class ItemNumbersBinding implements ViewBinding {
    /**
     * Root card handed to bind; getRoot returns it so the whole item can be placed in a container.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Container inside the card; it is found by id like the other children, not taken from the
     * root.
     */
    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final TextView fTextDuration;

    @NonNull
    public final TextView fTextDurationLabel;

    @NonNull
    public final TextView fTextEntries;

    @NonNull
    public final TextView fTextOffDays;

    @NonNull
    public final TextView fTextOffDaysLabel;

    @NonNull
    public final TextView fTextOvertime;

    @NonNull
    public final TextView fTextProjectDetails;

    @NonNull
    public final TextView fTextProjectName;

    /**
     * The progress bars are separate views from their background counterparts, and bind requires
     * all four to exist.
     */
    @NonNull
    public final CircularProgressBar progressDuration;

    @NonNull
    public final CircularProgressBar progressDurationBackground;

    @NonNull
    public final CircularProgressBar progressOffDays;

    @NonNull
    public final CircularProgressBar progressOffDaysBackground;

    /**
     * Private, so instances exist only through bind, after every reference has been checked.
     */
    private ItemNumbersBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout bottomView, @NonNull TextView fTextDuration,
            @NonNull TextView fTextDurationLabel, @NonNull TextView fTextEntries,
            @NonNull TextView fTextOffDays, @NonNull TextView fTextOffDaysLabel,
            @NonNull TextView fTextOvertime, @NonNull TextView fTextProjectDetails,
            @NonNull TextView fTextProjectName, @NonNull CircularProgressBar progressDuration,
            @NonNull CircularProgressBar progressDurationBackground,
            @NonNull CircularProgressBar progressOffDays,
            @NonNull CircularProgressBar progressOffDaysBackground) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.fTextDuration = fTextDuration;
        this.fTextDurationLabel = fTextDurationLabel;
        this.fTextEntries = fTextEntries;
        this.fTextOffDays = fTextOffDays;
        this.fTextOffDaysLabel = fTextOffDaysLabel;
        this.fTextOvertime = fTextOvertime;
        this.fTextProjectDetails = fTextProjectDetails;
        this.fTextProjectName = fTextProjectName;
        this.progressDuration = progressDuration;
        this.progressDurationBackground = progressDurationBackground;
        this.progressOffDays = progressOffDays;
        this.progressOffDaysBackground = progressOffDaysBackground;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumbersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself; a non-null parent only lets it build matching
        // layout params. Attaching happens below, so bind receives the card root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_numbers, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumbersBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so it can be reported.
        int id;
        // Failed lookups jump past the return to the error path with id still set. Order matters
        // when several views are missing: if both fTextEntries and progress_OffDays are absent,
        // only fTextEntries is reported because it is checked first.
        missingId: {
            id = R.id.bottomView;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.fTextDuration;
            TextView fTextDuration = ViewBindings.findChildViewById(rootView, id);
            if (fTextDuration == null) {
                break missingId;
            }

            id = R.id.fTextDurationLabel;
            TextView fTextDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (fTextDurationLabel == null) {
                break missingId;
            }

            id = R.id.fTextEntries;
            TextView fTextEntries = ViewBindings.findChildViewById(rootView, id);
            if (fTextEntries == null) {
                break missingId;
            }

            id = R.id.fTextOffDays;
            TextView fTextOffDays = ViewBindings.findChildViewById(rootView, id);
            if (fTextOffDays == null) {
                break missingId;
            }

            id = R.id.fTextOffDaysLabel;
            TextView fTextOffDaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (fTextOffDaysLabel == null) {
                break missingId;
            }

            id = R.id.fTextOvertime;
            TextView fTextOvertime = ViewBindings.findChildViewById(rootView, id);
            if (fTextOvertime == null) {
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

            // The progress bar ids use an underscore form that differs from the field names, so
            // renaming a field does not change the id looked up here.
            id = R.id.progress_Duration;
            CircularProgressBar progressDuration = ViewBindings.findChildViewById(rootView, id);
            if (progressDuration == null) {
                break missingId;
            }

            id = R.id.progress_DurationBackground;
            CircularProgressBar progressDurationBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressDurationBackground == null) {
                break missingId;
            }

            id = R.id.progress_OffDays;
            CircularProgressBar progressOffDays = ViewBindings.findChildViewById(rootView, id);
            if (progressOffDays == null) {
                break missingId;
            }

            id = R.id.progress_OffDaysBackground;
            CircularProgressBar progressOffDaysBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressOffDaysBackground == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
            return new ItemNumbersBinding((MaterialCardView) rootView, bottomView, fTextDuration,
                    fTextDurationLabel, fTextEntries, fTextOffDays, fTextOffDaysLabel, fTextOvertime,
                    fTextProjectDetails, fTextProjectName, progressDuration,
                    progressDurationBackground, progressOffDays, progressOffDaysBackground);
        }
        // Converts the numeric id of the first missing view into its resource entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
