/*
 * Turns the layout R.layout.fragment_addworktime into a typed holder of its root ConstraintLayout
 * and twelve named children: a MultiAutoCompleteTextView, three TextViews, seven RecyclerViews and
 * a ScrollView. inflate builds the view tree and always finishes in bind; bind can also be applied
 * to a view inflated by other code. bind resolves the children one by one in a fixed order. It
 * either hands all of them to the private constructor or throws on the first absent id, so a
 * returned binding never holds a null field.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

/**
 * Instances do not change after construction; each public field refers to a view inside rootView's
 * tree.
 */
public final class FragmentAddworktimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiAutoCompleteTextView fEditNotes;

  @NonNull
  public final TextView fTextDefineWorkTimeInfo;

  @NonNull
  public final TextView fTextNotes;

  @NonNull
  public final TextView fTextOffDaysInfo;

  @NonNull
  public final RecyclerView listChooseproject;

  @NonNull
  public final RecyclerView listDefineworktime;

  @NonNull
  public final RecyclerView listDelete;

  @NonNull
  public final RecyclerView listEarnings;

  @NonNull
  public final RecyclerView listOffdayhours;

  @NonNull
  public final RecyclerView listOffdays;

  @NonNull
  public final RecyclerView listOffdaysconfig;

  @NonNull
  public final ScrollView scrollview;

  private FragmentAddworktimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiAutoCompleteTextView fEditNotes,
      @NonNull TextView fTextDefineWorkTimeInfo, @NonNull TextView fTextNotes,
      @NonNull TextView fTextOffDaysInfo, @NonNull RecyclerView listChooseproject,
      @NonNull RecyclerView listDefineworktime, @NonNull RecyclerView listDelete,
      @NonNull RecyclerView listEarnings, @NonNull RecyclerView listOffdayhours,
      @NonNull RecyclerView listOffdays, @NonNull RecyclerView listOffdaysconfig,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fEditNotes = fEditNotes;
    this.fTextDefineWorkTimeInfo = fTextDefineWorkTimeInfo;
    this.fTextNotes = fTextNotes;
    this.fTextOffDaysInfo = fTextOffDaysInfo;
    this.listChooseproject = listChooseproject;
    this.listDefineworktime = listDefineworktime;
    this.listDelete = listDelete;
    this.listEarnings = listEarnings;
    this.listOffdayhours = listOffdayhours;
    this.listOffdays = listOffdays;
    this.listOffdaysconfig = listOffdaysconfig;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddworktimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params derived from a parent and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddworktimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attachToParent is handled separately by
    // addView below. Passing true would make inflate return the parent, while bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_addworktime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddworktimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both fTextNotes and
      // list_delete were absent, the exception would name only fTextNotes.
      id = R.id.fEditNotes;
      // The generic lookup is assigned to a MultiAutoCompleteTextView local, so a view of another
      // class under this id fails here with ClassCastException rather than later.
      MultiAutoCompleteTextView fEditNotes = ViewBindings.findChildViewById(rootView, id);
      if (fEditNotes == null) {
        break missingId;
      }

      id = R.id.fTextDefineWorkTimeInfo;
      TextView fTextDefineWorkTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextDefineWorkTimeInfo == null) {
        break missingId;
      }

      id = R.id.fTextNotes;
      TextView fTextNotes = ViewBindings.findChildViewById(rootView, id);
      if (fTextNotes == null) {
        break missingId;
      }

      id = R.id.fTextOffDaysInfo;
      TextView fTextOffDaysInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextOffDaysInfo == null) {
        break missingId;
      }

      id = R.id.list_chooseproject;
      RecyclerView listChooseproject = ViewBindings.findChildViewById(rootView, id);
      if (listChooseproject == null) {
        break missingId;
      }

      id = R.id.list_defineworktime;
      RecyclerView listDefineworktime = ViewBindings.findChildViewById(rootView, id);
      if (listDefineworktime == null) {
        break missingId;
      }

      id = R.id.list_delete;
      RecyclerView listDelete = ViewBindings.findChildViewById(rootView, id);
      if (listDelete == null) {
        break missingId;
      }

      id = R.id.list_earnings;
      RecyclerView listEarnings = ViewBindings.findChildViewById(rootView, id);
      if (listEarnings == null) {
        break missingId;
      }

      id = R.id.list_offdayhours;
      RecyclerView listOffdayhours = ViewBindings.findChildViewById(rootView, id);
      if (listOffdayhours == null) {
        break missingId;
      }

      id = R.id.list_offdays;
      RecyclerView listOffdays = ViewBindings.findChildViewById(rootView, id);
      if (listOffdays == null) {
        break missingId;
      }

      id = R.id.list_offdaysconfig;
      RecyclerView listOffdaysconfig = ViewBindings.findChildViewById(rootView, id);
      if (listOffdaysconfig == null) {
        break missingId;
      }

      // The ScrollView is found by id among the root's descendants, separately from the root,
      // which the constructor call below casts to ConstraintLayout.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentAddworktimeBinding((ConstraintLayout) rootView, fEditNotes,
          fTextDefineWorkTimeInfo, fTextNotes, fTextOffDaysInfo, listChooseproject,
          listDefineworktime, listDelete, listEarnings, listOffdayhours, listOffdays,
          listOffdaysconfig, scrollview);
    }
    // Reached only through a break; id still holds the last id tried, which is the one whose
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
