package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so the
 * views a binding refers to cannot change after creation.
 */
public final class FragmentResultworktimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four dividers are typed as plain View, so only View members are reachable through them
   * without a cast.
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
   * Text views here come in pairs by name, such as fTextBreak and fTextBreakValue; each member of
   * a pair is a separate view with its own id, looked up and checked on its own.
   */
  @NonNull
  public final TextView fTextBreak;

  @NonNull
  public final TextView fTextBreakValue;

  /**
   * fTextDate and fTextDay have no Value partner.
   */
  @NonNull
  public final TextView fTextDate;

  @NonNull
  public final TextView fTextDay;

  @NonNull
  public final TextView fTextEarnings;

  @NonNull
  public final TextView fTextEarningsAddition;

  @NonNull
  public final TextView fTextEarningsAdditionValue;

  @NonNull
  public final TextView fTextEarningsValue;

  @NonNull
  public final TextView fTextHours;

  @NonNull
  public final TextView fTextHoursValue;

  @NonNull
  public final TextView fTextMissingHours;

  @NonNull
  public final TextView fTextMissingHoursValue;

  @NonNull
  public final TextView fTextOffDays;

  @NonNull
  public final TextView fTextOffDaysValue;

  @NonNull
  public final TextView fTextOverallOvertime;

  @NonNull
  public final TextView fTextOverallOvertimeValue;

  @NonNull
  public final TextView fTextOvertime;

  @NonNull
  public final TextView fTextOvertimeValue;

  /**
   * Matched by the id list_worktimes, the same id the worktime-details binding looks up; each
   * binding searches only within the root it was given.
   */
  @NonNull
  public final RecyclerView listWorktimes;

  /**
   * The argument order must match the call in bind exactly; since most parameters share the
   * TextView type, a swapped pair would still compile and put views in the wrong fields.
   */
  private FragmentResultworktimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View DividerFirst, @NonNull View DividerFourth, @NonNull View DividerSecond,
      @NonNull View DividerThird, @NonNull TextView fTextBreak, @NonNull TextView fTextBreakValue,
      @NonNull TextView fTextDate, @NonNull TextView fTextDay, @NonNull TextView fTextEarnings,
      @NonNull TextView fTextEarningsAddition, @NonNull TextView fTextEarningsAdditionValue,
      @NonNull TextView fTextEarningsValue, @NonNull TextView fTextHours,
      @NonNull TextView fTextHoursValue, @NonNull TextView fTextMissingHours,
      @NonNull TextView fTextMissingHoursValue, @NonNull TextView fTextOffDays,
      @NonNull TextView fTextOffDaysValue, @NonNull TextView fTextOverallOvertime,
      @NonNull TextView fTextOverallOvertimeValue, @NonNull TextView fTextOvertime,
      @NonNull TextView fTextOvertimeValue, @NonNull RecyclerView listWorktimes) {
    this.rootView = rootView;
    this.DividerFirst = DividerFirst;
    this.DividerFourth = DividerFourth;
    this.DividerSecond = DividerSecond;
    this.DividerThird = DividerThird;
    this.fTextBreak = fTextBreak;
    this.fTextBreakValue = fTextBreakValue;
    this.fTextDate = fTextDate;
    this.fTextDay = fTextDay;
    this.fTextEarnings = fTextEarnings;
    this.fTextEarningsAddition = fTextEarningsAddition;
    this.fTextEarningsAdditionValue = fTextEarningsAdditionValue;
    this.fTextEarningsValue = fTextEarningsValue;
    this.fTextHours = fTextHours;
    this.fTextHoursValue = fTextHoursValue;
    this.fTextMissingHours = fTextMissingHours;
    this.fTextMissingHoursValue = fTextMissingHoursValue;
    this.fTextOffDays = fTextOffDays;
    this.fTextOffDaysValue = fTextOffDaysValue;
    this.fTextOverallOvertime = fTextOverallOvertime;
    this.fTextOverallOvertimeValue = fTextOverallOvertimeValue;
    this.fTextOvertime = fTextOvertime;
    this.fTextOvertimeValue = fTextOvertimeValue;
    this.listWorktimes = listWorktimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed in at construction, which is the same object bind
    // received.
    return rootView;
  }

  @NonNull
  public static FragmentResultworktimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultworktimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout parameters from the parent
    // while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.fragment_resultworktimes, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultworktimesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break anywhere inside this labeled block skips the constructor call and lands on the
    // resource-name lookup, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup so that, on failure, it names the view that was not
      // found.
      id = R.id.DividerFirst;
      View DividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (DividerFirst == null) {
        break missingId;
      }

      id = R.id.DividerFourth;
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

      // The lookups run in the same order as the fields, so when several views are absent only the
      // first in this sequence is reported; with fTextDate and fTextHours both gone, the message
      // names fTextDate.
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

      id = R.id.fTextDate;
      TextView fTextDate = ViewBindings.findChildViewById(rootView, id);
      if (fTextDate == null) {
        break missingId;
      }

      id = R.id.fTextDay;
      TextView fTextDay = ViewBindings.findChildViewById(rootView, id);
      if (fTextDay == null) {
        break missingId;
      }

      id = R.id.fTextEarnings;
      TextView fTextEarnings = ViewBindings.findChildViewById(rootView, id);
      if (fTextEarnings == null) {
        break missingId;
      }

      id = R.id.fTextEarningsAddition;
      TextView fTextEarningsAddition = ViewBindings.findChildViewById(rootView, id);
      if (fTextEarningsAddition == null) {
        break missingId;
      }

      id = R.id.fTextEarningsAdditionValue;
      TextView fTextEarningsAdditionValue = ViewBindings.findChildViewById(rootView, id);
      if (fTextEarningsAdditionValue == null) {
        break missingId;
      }

      id = R.id.fTextEarningsValue;
      TextView fTextEarningsValue = ViewBindings.findChildViewById(rootView, id);
      if (fTextEarningsValue == null) {
        break missingId;
      }

      id = R.id.fTextHours;
      TextView fTextHours = ViewBindings.findChildViewById(rootView, id);
      if (fTextHours == null) {
        break missingId;
      }

      id = R.id.fTextHoursValue;
      TextView fTextHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (fTextHoursValue == null) {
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

      id = R.id.fTextOverallOvertime;
      TextView fTextOverallOvertime = ViewBindings.findChildViewById(rootView, id);
      if (fTextOverallOvertime == null) {
        break missingId;
      }

      id = R.id.fTextOverallOvertimeValue;
      TextView fTextOverallOvertimeValue = ViewBindings.findChildViewById(rootView, id);
      if (fTextOverallOvertimeValue == null) {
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

      // The list is looked up last, so a layout missing any divider or text view fails before the
      // list is checked.
      id = R.id.list_worktimes;
      RecyclerView listWorktimes = ViewBindings.findChildViewById(rootView, id);
      if (listWorktimes == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the root is cast to
      // ConstraintLayout, which throws ClassCastException if the layout's root is another type.
      return new FragmentResultworktimesBinding((ConstraintLayout) rootView, DividerFirst,
          DividerFourth, DividerSecond, DividerThird, fTextBreak, fTextBreakValue, fTextDate, fTextDay,
          fTextEarnings, fTextEarningsAddition, fTextEarningsAdditionValue, fTextEarningsValue,
          fTextHours, fTextHoursValue, fTextMissingHours, fTextMissingHoursValue, fTextOffDays,
          fTextOffDaysValue, fTextOverallOvertime, fTextOverallOvertimeValue, fTextOvertime,
          fTextOvertimeValue, listWorktimes);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.obdetra.fexlog:id/fTextDay" when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
