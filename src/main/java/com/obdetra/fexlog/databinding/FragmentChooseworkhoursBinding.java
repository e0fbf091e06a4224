/*
 * Wraps the fragment_chooseworkhours layout: a date picker, a time picker and a scroll view under
 * a ConstraintLayout root. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up the three views in a fixed order and stops at the first one that is absent. Only
 * when all three are found does the private constructor store them in final fields.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentChooseworkhoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker fDatePicker;

  @NonNull
  public final TimePicker fTimePicker;

  @NonNull
  public final ScrollView scrollview;

  private FragmentChooseworkhoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker fDatePicker, @NonNull TimePicker fTimePicker,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fDatePicker = fDatePicker;
    this.fTimePicker = fTimePicker;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseworkhoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseworkhoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root, not parent. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chooseworkhours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseworkhoursBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If fDatePicker is found but fTimePicker is not, id still holds
    // R.id.fTimePicker at the break, so the message names fTimePicker and scrollview is never
    // looked up.
    missingId: {
      id = R.id.fDatePicker;
      DatePicker fDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (fDatePicker == null) {
        break missingId;
      }

      id = R.id.fTimePicker;
      TimePicker fTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (fTimePicker == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentChooseworkhoursBinding((ConstraintLayout) rootView, fDatePicker,
          fTimePicker, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
