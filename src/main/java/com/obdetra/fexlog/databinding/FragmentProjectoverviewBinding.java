/*
 * Binds the fragment_projectoverview layout to typed fields: the root ConstraintLayout plus 49
 * views found by id, among them 32 TextViews, 8 CircularProgressBars, four dividers, four nested
 * ConstraintLayouts and a ScrollView. Both inflate overloads create the view tree and hand its
 * root to bind, which can also be used on a root inflated elsewhere. bind searches for every id in
 * a fixed sequence and either builds the binding through the private constructor or throws on the
 * first id it cannot find. Once built, the binding only holds the view references and never reads
 * or changes their contents.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obdetra.fexlog.R;

/**
 * A view binding for a {@link View} with all Text Data for current Project like Overtime etc.
 */
public final class FragmentProjectoverviewBinding implements ViewBinding {
    /**
     * The view handed to bind, kept by cast rather than found by id; getRoot returns it, and it is
     * the same object the inflate overloads produced.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the lookup accepts a view of any class under this id. The four
     * Divider fields keep the capitalised names of their ids, and because declarations,
     * constructor parameters and lookups all follow the same sorted name order, they come before
     * every lowercase name.
     */
    @NonNull
    public final View DividerFirst;

    @NonNull
    public final View DividerFourth;

    @NonNull
    public final View DividerSecond;

    @NonNull
    public final View DividerThird;

    /**
     * One of four ConstraintLayout fields found by id, together with midView, superTopView and
     * topView; unlike rootView, these are views beneath the root, since the lookup only searches
     * underneath it.
     */
    @NonNull
    public final ConstraintLayout bottomView;

    /**
     * Each of the 32 TextView fields is bound from the id of exactly the same name, so
     * R.id.fTextBreak fills fTextBreak; renaming an id in the layout means renaming the field, the
     * constructor parameter and the lookup together.
     */
    @NonNull
    public final TextView fTextBreak;

    @NonNull
    public final TextView fTextBreakValue;

    @NonNull
    public final TextView fTextDurationCircle;

    @NonNull
    public final TextView fTextDurationLabel;

    @NonNull
    public final TextView fTextEarningsCircle;

    @NonNull
    public final TextView fTextEarningsLabel;

    @NonNull
    public final TextView fTextEntries;

    @NonNull
    public final TextView fTextEntriesValue;

    @NonNull
    public final TextView fTextFreeTimeCompensation;

    @NonNull
    public final TextView fTextFreeTimeCompensationValue;

    @NonNull
    public final TextView fTextHolidays;

    @NonNull
    public final TextView fTextHolidaysCircle;

    @NonNull
    public final TextView fTextHolidaysLabel;

    @NonNull
    public final TextView fTextHolidaysValue;

    @NonNull
    public final TextView fTextLegalHolidays;

    @NonNull
    public final TextView fTextLegalHolidaysValue;

    @NonNull
    public final TextView fTextMissingHours;

    @NonNull
    public final TextView fTextMissingHoursValue;

    @NonNull
    public final TextView fTextOffDays;

    @NonNull
    public final TextView fTextOffDaysValue;

    @NonNull
    public final TextView fTextOtherOffDays;

    @NonNull
    public final TextView fTextOtherOffDaysValue;

    @NonNull
    public final TextView fTextOvertime;

    @NonNull
    public final TextView fTextOvertimeValue;

    @NonNull
    public final TextView fTextProjectDetails;

    @NonNull
    public final TextView fTextProjectName;

    @NonNull
    public final TextView fTextSickDays;

    @NonNull
    public final TextView fTextSickDaysValue;

    @NonNull
    public final TextView fTextSpendingsCircle;

    @NonNull
    public final TextView fTextSpendingsLabel;

    @NonNull
    public final TextView fTextUnpaid;

    @NonNull
    public final TextView fTextUnpaidValue;

    @NonNull
    public final ConstraintLayout midView;

    /**
     * Unlike the other fields, the progress bars come from ids written with an underscore, here
     * R.id.progress_Duration, so the field name and the id name differ and must be kept in step by
     * hand.
     */
    @NonNull
    public final CircularProgressBar progressDuration;

    /**
     * Each of the four progress bars has a separately bound Background counterpart with its own
     * id, here R.id.progress_DurationBackground; the two are distinct CircularProgressBar objects
     * and both must exist for bind to succeed.
     */
    @NonNull
    public final CircularProgressBar progressDurationBackground;

    @NonNull
    public final CircularProgressBar progressEarnings;

    @NonNull
    public final CircularProgressBar progressEarningsBackground;

    @NonNull
    public final CircularProgressBar progressOffDays;

    @NonNull
    public final CircularProgressBar progressOffDaysBackground;

    @NonNull
    public final CircularProgressBar progressSpendings;

    @NonNull
    public final CircularProgressBar progressSpendingsBackground;

    /**
     * The one ScrollView field; its id and the field share the all-lowercase name scrollview.
     */
    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final ConstraintLayout superTopView;

    /**
     * topView is the last field in the sorted order and the last id that bind checks.
     */
    @NonNull
    public final ConstraintLayout topView;

    /**
     * Takes all 50 views positionally, in the same order as the field declarations. Most
     * neighbouring parameters share the type TextView, so swapping two arguments in bind still
     * compiles but would put, say, the fTextBreakValue view into fTextBreak. It is private, so
     * bind is the only way to obtain a binding, and every reference reaching it has already passed
     * the null checks.
     */
    private FragmentProjectoverviewBinding(@NonNull ConstraintLayout rootView, @NonNull View DividerFirst,
            @NonNull View DividerFourth, @NonNull View DividerSecond, @NonNull View DividerThird,
            @NonNull ConstraintLayout bottomView, @NonNull TextView fTextBreak,
            @NonNull TextView fTextBreakValue, @NonNull TextView fTextDurationCircle,
            @NonNull TextView fTextDurationLabel, @NonNull TextView fTextEarningsCircle,
            @NonNull TextView fTextEarningsLabel, @NonNull TextView fTextEntries,
            @NonNull TextView fTextEntriesValue, @NonNull TextView fTextFreeTimeCompensation,
            @NonNull TextView fTextFreeTimeCompensationValue, @NonNull TextView fTextHolidays,
            @NonNull TextView fTextHolidaysCircle, @NonNull TextView fTextHolidaysLabel,
            @NonNull TextView fTextHolidaysValue, @NonNull TextView fTextLegalHolidays,
            @NonNull TextView fTextLegalHolidaysValue, @NonNull TextView fTextMissingHours,
            @NonNull TextView fTextMissingHoursValue, @NonNull TextView fTextOffDays,
            @NonNull TextView fTextOffDaysValue, @NonNull TextView fTextOtherOffDays,
            @NonNull TextView fTextOtherOffDaysValue, @NonNull TextView fTextOvertime,
            @NonNull TextView fTextOvertimeValue, @NonNull TextView fTextProjectDetails,
            @NonNull TextView fTextProjectName, @NonNull TextView fTextSickDays,
            @NonNull TextView fTextSickDaysValue, @NonNull TextView fTextSpendingsCircle,
            @NonNull TextView fTextSpendingsLabel, @NonNull TextView fTextUnpaid,
            @NonNull TextView fTextUnpaidValue, @NonNull ConstraintLayout midView,
            @NonNull CircularProgressBar progressDuration,
            @NonNull CircularProgressBar progressDurationBackground,
            @NonNull CircularProgressBar progressEarnings,
            @NonNull CircularProgressBar progressEarningsBackground,
            @NonNull CircularProgressBar progressOffDays,
            @NonNull CircularProgressBar progressOffDaysBackground,
            @NonNull CircularProgressBar progressSpendings,
            @NonNull CircularProgressBar progressSpendingsBackground,
            @NonNull ScrollView scrollview, @NonNull ConstraintLayout superTopView,
            @NonNull ConstraintLayout topView) {
        // Only references are stored, so the binding and the view tree share the same view
        // objects; text or progress set through a field shows up in the layout directly.
        this.rootView = rootView;
        this.DividerFirst = DividerFirst;
        this.DividerFourth = DividerFourth;
        this.DividerSecond = DividerSecond;
        this.DividerThird = DividerThird;
        this.bottomView = bottomView;
        this.fTextBreak = fTextBreak;
        this.fTextBreakValue = fTextBreakValue;
        this.fTextDurationCircle = fTextDurationCircle;
        this.fTextDurationLabel = fTextDurationLabel;
        this.fTextEarningsCircle = fTextEarningsCircle;
        this.fTextEarningsLabel = fTextEarningsLabel;
        this.fTextEntries = fTextEntries;
        this.fTextEntriesValue = fTextEntriesValue;
        this.fTextFreeTimeCompensation = fTextFreeTimeCompensation;
        this.fTextFreeTimeCompensationValue = fTextFreeTimeCompensationValue;
        this.fTextHolidays = fTextHolidays;
        this.fTextHolidaysCircle = fTextHolidaysCircle;
        this.fTextHolidaysLabel = fTextHolidaysLabel;
        this.fTextHolidaysValue = fTextHolidaysValue;
        this.fTextLegalHolidays = fTextLegalHolidays;
        this.fTextLegalHolidaysValue = fTextLegalHolidaysValue;
        this.fTextMissingHours = fTextMissingHours;
        this.fTextMissingHoursValue = fTextMissingHoursValue;
        this.fTextOffDays = fTextOffDays;
        this.fTextOffDaysValue = fTextOffDaysValue;
        this.fTextOtherOffDays = fTextOtherOffDays;
        this.fTextOtherOffDaysValue = fTextOtherOffDaysValue;
        this.fTextOvertime = fTextOvertime;
        this.fTextOvertimeValue = fTextOvertimeValue;
        this.fTextProjectDetails = fTextProjectDetails;
        this.fTextProjectName = fTextProjectName;
        this.fTextSickDays = fTextSickDays;
        this.fTextSickDaysValue = fTextSickDaysValue;
        this.fTextSpendingsCircle = fTextSpendingsCircle;
        this.fTextSpendingsLabel = fTextSpendingsLabel;
        this.fTextUnpaid = fTextUnpaid;
        this.fTextUnpaidValue = fTextUnpaidValue;
        this.midView = midView;
        this.progressDuration = progressDuration;
        this.progressDurationBackground = progressDurationBackground;
        this.progressEarnings = progressEarnings;
        this.progressEarningsBackground = progressEarningsBackground;
        this.progressOffDays = progressOffDays;
        this.progressOffDaysBackground = progressOffDaysBackground;
        this.progressSpendings = progressSpendings;
        this.progressSpendingsBackground = progressSpendingsBackground;
        this.scrollview = scrollview;
        this.superTopView = superTopView;
        this.topView = topView;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached; with no parent, the inflater creates
     * no layout params for the root, so these come from whatever container it is later added to.
     */
    @NonNull
    public static FragmentProjectoverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProjectoverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so that inflate returns the inflated root rather
        // than the parent; giving parent still lets the inflater build layout params of the
        // parent's type for the root, and attachment then happens by hand below.
        View root = inflater.inflate(R.layout.fragment_projectoverview, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView is called on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before bind runs, so when a view is missing, the root is already
        // attached to parent by the time bind throws.
        return bind(root);
    }

    /**
     * Checks the ids one after another in field order and stops at the first id with no view
     * beneath the root; nothing is partly built, because the constructor is only reached after
     * every lookup succeeds.
     */
    @NonNull
    public static FragmentProjectoverviewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block, so the code after it can still read the id that was
        // being searched when the block was left.
        int id;
        // break missingId jumps to the statement after this block, skipping the return, and the
        // views found so far go out of scope. The label and the String local named missingId
        // further down live in separate Java namespaces, so they do not clash.
        missingId: {
            id = R.id.DividerFirst;
            // Returns null when no view beneath the root carries this id, which is what the check
            // below catches; a view of any class passes here because the local is a plain View.
            View DividerFirst = ViewBindings.findChildViewById(rootView, id);
            if (DividerFirst == null) {
                break missingId;
            }

            id = R.id.DividerFourth;
            // Example: if DividerFirst is present but DividerFourth is not, id still holds
            // R.id.DividerFourth at the break, the exception names DividerFourth, and none of the
            // later lookups run, so a layout missing several views reports only the first one in
            // this order.
            View DividerFourth = ViewBindings.findChildViewById(rootView, id);
            if (DividerFourth == null) {
                break missingId;
            }

            id = R.id.DividerSecond;
            View DividerSecond = ViewBindings.findChildViewById(rootView, id);
            if (DividerSecond == null) {
                break missingId;
            }

            id = R.id.DividerThird;
            View DividerThird = ViewBindings.findChildViewById(rootView, id);
            if (DividerThird == null) {
                break missingId;
            }

            id = R.id.bottomView;
            // The lookup method is generic and the local's type here is ConstraintLayout, so an id
            // that exists but belongs to a view of another class fails with a ClassCastException
            // at this assignment rather than reaching the null check.
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.fTextBreak;
            TextView fTextBreak = ViewBindings.findChildViewById(rootView, id);
            if (fTextBreak == null) {
                break missingId;
            }

            id = R.id.fTextBreakValue;
            TextView fTextBreakValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextBreakValue == null) {
                break missingId;
            }

            id = R.id.fTextDurationCircle;
            TextView fTextDurationCircle = ViewBindings.findChildViewById(rootView, id);
            if (fTextDurationCircle == null) {
                break missingId;
            }

            id = R.id.fTextDurationLabel;
            TextView fTextDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (fTextDurationLabel == null) {
                break missingId;
            }

            id = R.id.fTextEarningsCircle;
            TextView fTextEarningsCircle = ViewBindings.findChildViewById(rootView, id);
            if (fTextEarningsCircle == null) {
                break missingId;
            }

            id = R.id.fTextEarningsLabel;
            TextView fTextEarningsLabel = ViewBindings.findChildViewById(rootView, id);
            if (fTextEarningsLabel == null) {
                break missingId;
            }

            id = R.id.fTextEntries;
            TextView fTextEntries = ViewBindings.findChildViewById(rootView, id);
            if (fTextEntries == null) {
                break missingId;
            }

            id = R.id.fTextEntriesValue;
            TextView fTextEntriesValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextEntriesValue == null) {
                break missingId;
            }

            id = R.id.fTextFreeTimeCompensation;
            TextView fTextFreeTimeCompensation = ViewBindings.findChildViewById(rootView, id);
            if (fTextFreeTimeCompensation == null) {
                break missingId;
            }

            id = R.id.fTextFreeTimeCompensationValue;
            TextView fTextFreeTimeCompensationValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextFreeTimeCompensationValue == null) {
                break missingId;
            }

            id = R.id.fTextHolidays;
            TextView fTextHolidays = ViewBindings.findChildViewById(rootView, id);
            if (fTextHolidays == null) {
                break missingId;
            }

            id = R.id.fTextHolidaysCircle;
            TextView fTextHolidaysCircle = ViewBindings.findChildViewById(rootView, id);
            if (fTextHolidaysCircle == null) {
                break missingId;
            }

            id = R.id.fTextHolidaysLabel;
            TextView fTextHolidaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (fTextHolidaysLabel == null) {
                break missingId;
            }

            id = R.id.fTextHolidaysValue;
            TextView fTextHolidaysValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextHolidaysValue == null) {
                break missingId;
            }

            id = R.id.fTextLegalHolidays;
            TextView fTextLegalHolidays = ViewBindings.findChildViewById(rootView, id);
            if (fTextLegalHolidays == null) {
                break missingId;
            }

            id = R.id.fTextLegalHolidaysValue;
            TextView fTextLegalHolidaysValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextLegalHolidaysValue == null) {
                break missingId;
            }

            id = R.id.fTextMissingHours;
            TextView fTextMissingHours = ViewBindings.findChildViewById(rootView, id);
            if (fTextMissingHours == null) {
                break missingId;
            }

            id = R.id.fTextMissingHoursValue;
            TextView fTextMissingHoursValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextMissingHoursValue == null) {
                break missingId;
            }

            id = R.id.fTextOffDays;
            TextView fTextOffDays = ViewBindings.findChildViewById(rootView, id);
            if (fTextOffDays == null) {
                break missingId;
            }

            id = R.id.fTextOffDaysValue;
            TextView fTextOffDaysValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextOffDaysValue == null) {
                break missingId;
            }

            id = R.id.fTextOtherOffDays;
            TextView fTextOtherOffDays = ViewBindings.findChildViewById(rootView, id);
            if (fTextOtherOffDays == null) {
                break missingId;
            }

            id = R.id.fTextOtherOffDaysValue;
            TextView fTextOtherOffDaysValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextOtherOffDaysValue == null) {
                break missingId;
            }

            id = R.id.fTextOvertime;
            TextView fTextOvertime = ViewBindings.findChildViewById(rootView, id);
            if (fTextOvertime == null) {
                break missingId;
            }

            id = R.id.fTextOvertimeValue;
            TextView fTextOvertimeValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextOvertimeValue == null) {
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

            id = R.id.fTextSickDays;
            TextView fTextSickDays = ViewBindings.findChildViewById(rootView, id);
            if (fTextSickDays == null) {
                break missingId;
            }

            id = R.id.fTextSickDaysValue;
            TextView fTextSickDaysValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextSickDaysValue == null) {
                break missingId;
            }

            id = R.id.fTextSpendingsCircle;
            TextView fTextSpendingsCircle = ViewBindings.findChildViewById(rootView, id);
            if (fTextSpendingsCircle == null) {
                break missingId;
            }

            id = R.id.fTextSpendingsLabel;
            TextView fTextSpendingsLabel = ViewBindings.findChildViewById(rootView, id);
            if (fTextSpendingsLabel == null) {
                break missingId;
            }

            id = R.id.fTextUnpaid;
            TextView fTextUnpaid = ViewBindings.findChildViewById(rootView, id);
            if (fTextUnpaid == null) {
                break missingId;
            }

            id = R.id.fTextUnpaidValue;
            TextView fTextUnpaidValue = ViewBindings.findChildViewById(rootView, id);
            if (fTextUnpaidValue == null) {
                break missingId;
            }

            id = R.id.midView;
            ConstraintLayout midView = ViewBindings.findChildViewById(rootView, id);
            if (midView == null) {
                break missingId;
            }

            id = R.id.progress_Duration;
            // The lookup uses the underscore id while the local and the field drop it; the view
            // under this id must be a CircularProgressBar or a subclass of it for the implicit
            // cast to pass.
            CircularProgressBar progressDuration = ViewBindings.findChildViewById(rootView, id);
            if (progressDuration == null) {
                break missingId;
            }

            id = R.id.progress_DurationBackground;
            CircularProgressBar progressDurationBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressDurationBackground == null) {
                break missingId;
            }

            id = R.id.progress_Earnings;
            CircularProgressBar progressEarnings = ViewBindings.findChildViewById(rootView, id);
            if (progressEarnings == null) {
                break missingId;
            }

            id = R.id.progress_EarningsBackground;
            CircularProgressBar progressEarningsBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressEarningsBackground == null) {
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

            id = R.id.progress_Spendings;
            CircularProgressBar progressSpendings = ViewBindings.findChildViewById(rootView, id);
            if (progressSpendings == null) {
                break missingId;
            }

            id = R.id.progress_SpendingsBackground;
            CircularProgressBar progressSpendingsBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressSpendingsBackground == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.superTopView;
            ConstraintLayout superTopView = ViewBindings.findChildViewById(rootView, id);
            if (superTopView == null) {
                break missingId;
            }

            id = R.id.topView;
            // Last lookup: getting past this check means all 49 views were found, and the block
            // ends in the return below, so the code after the block runs only after a break.
            ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind on a root of any other class throws a
            // ClassCastException here, after all lookups have succeeded. The argument order must
            // follow the constructor's parameter order exactly.
            return new FragmentProjectoverviewBinding((ConstraintLayout) rootView, DividerFirst,
                    DividerFourth, DividerSecond, DividerThird, bottomView, fTextBreak,
                    fTextBreakValue, fTextDurationCircle, fTextDurationLabel, fTextEarningsCircle,
                    fTextEarningsLabel, fTextEntries, fTextEntriesValue, fTextFreeTimeCompensation,
                    fTextFreeTimeCompensationValue, fTextHolidays, fTextHolidaysCircle,
                    fTextHolidaysLabel, fTextHolidaysValue, fTextLegalHolidays,
                    fTextLegalHolidaysValue, fTextMissingHours, fTextMissingHoursValue, fTextOffDays,
                    fTextOffDaysValue, fTextOtherOffDays, fTextOtherOffDaysValue, fTextOvertime,
                    fTextOvertimeValue, fTextProjectDetails, fTextProjectName, fTextSickDays,
                    fTextSickDaysValue, fTextSpendingsCircle, fTextSpendingsLabel, fTextUnpaid,
                    fTextUnpaidValue, midView, progressDuration, progressDurationBackground,
                    progressEarnings, progressEarningsBackground, progressOffDays,
                    progressOffDaysBackground, progressSpendings, progressSpendingsBackground,
                    scrollview, superTopView, topView);
        }
        // getResourceName yields the full name in package:type/entry form, for example
        // com.obdetra.fexlog:id/topView, so the message points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown for a missing view even though no null was
        // dereferenced; the concatenated message is the only place that tells which id failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
