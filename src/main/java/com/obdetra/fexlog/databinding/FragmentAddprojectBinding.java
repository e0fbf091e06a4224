/*
 * Binds the fragment_addproject layout, nine RecyclerView lists and one ScrollView under a
 * ConstraintLayout root, to typed final fields. inflate creates the view tree from the layout
 * resource and then calls bind, which resolves the ten children by id in a fixed order. The
 * private constructor runs only after every lookup has succeeded; otherwise bind throws, naming
 * the first id it could not find. Code that adds a list to the layout must extend the lookups, the
 * constructor and the fields together, or the new view stays unbound.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentAddprojectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listDelete;

  @NonNull
  public final RecyclerView listLeavedays;

  @NonNull
  public final RecyclerView listNfcname;

  @NonNull
  public final RecyclerView listProjectdecimals;

  @NonNull
  public final RecyclerView listProjectdetails;

  @NonNull
  public final RecyclerView listProjectjobinfo;

  @NonNull
  public final RecyclerView listProjectproperties;

  @NonNull
  public final RecyclerView listProjecttotalhours;

  @NonNull
  public final RecyclerView listProjectworkhours;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Takes the root plus the ten children in the same order bind finds them; private, so bind's
   * null checks are the only path to an instance.
   */
  private FragmentAddprojectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listDelete, @NonNull RecyclerView listLeavedays,
      @NonNull RecyclerView listNfcname, @NonNull RecyclerView listProjectdecimals,
      @NonNull RecyclerView listProjectdetails, @NonNull RecyclerView listProjectjobinfo,
      @NonNull RecyclerView listProjectproperties, @NonNull RecyclerView listProjecttotalhours,
      @NonNull RecyclerView listProjectworkhours, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.listDelete = listDelete;
    this.listLeavedays = listLeavedays;
    this.listNfcname = listNfcname;
    this.listProjectdecimals = listProjectdecimals;
    this.listProjectdetails = listProjectdetails;
    this.listProjectjobinfo = listProjectjobinfo;
    this.listProjectproperties = listProjectproperties;
    this.listProjecttotalhours = listProjecttotalhours;
    this.listProjectworkhours = listProjectworkhours;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddprojectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view itself; parent, if given, supplies layout
    // parameters, and addView below attaches only on request, needing a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_addproject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddprojectBinding bind(@NonNull View rootView) {
    // Updated before each of the ten lookups, so after a break it names the lookup that failed and
    // not one that ran earlier.
    int id;
    missingId: {
      // Lookups stop at the first miss: if list_delete and scrollview are both absent, the message
      // names only list_delete.
      id = R.id.list_delete;
      // The generic return type is taken from this variable, so an element of another class with
      // this id fails with ClassCastException at this assignment rather than reaching the null
      // check.
      RecyclerView listDelete = ViewBindings.findChildViewById(rootView, id);
      if (listDelete == null) {
        break missingId;
      }

      id = R.id.list_leavedays;
      RecyclerView listLeavedays = ViewBindings.findChildViewById(rootView, id);
      if (listLeavedays == null) {
        break missingId;
      }

      id = R.id.list_nfcname;
      RecyclerView listNfcname = ViewBindings.findChildViewById(rootView, id);
      if (listNfcname == null) {
        break missingId;
      }

      id = R.id.list_projectdecimals;
      RecyclerView listProjectdecimals = ViewBindings.findChildViewById(rootView, id);
      if (listProjectdecimals == null) {
        break missingId;
      }

      id = R.id.list_projectdetails;
      RecyclerView listProjectdetails = ViewBindings.findChildViewById(rootView, id);
      if (listProjectdetails == null) {
        break missingId;
      }

      id = R.id.list_projectjobinfo;
      RecyclerView listProjectjobinfo = ViewBindings.findChildViewById(rootView, id);
      if (listProjectjobinfo == null) {
        break missingId;
      }

      id = R.id.list_projectproperties;
      RecyclerView listProjectproperties = ViewBindings.findChildViewById(rootView, id);
      if (listProjectproperties == null) {
        break missingId;
      }

      id = R.id.list_projecttotalhours;
      RecyclerView listProjecttotalhours = ViewBindings.findChildViewById(rootView, id);
      if (listProjecttotalhours == null) {
        break missingId;
      }

      id = R.id.list_projectworkhours;
      RecyclerView listProjectworkhours = ViewBindings.findChildViewById(rootView, id);
      if (listProjectworkhours == null) {
        break missingId;
      }

      // The lookup is made within this binding's root view only, so a view with the same id
      // elsewhere in the window is never picked up.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Reached only when all ten children are present; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentAddprojectBinding((ConstraintLayout) rootView, listDelete, listLeavedays,
          listNfcname, listProjectdecimals, listProjectdetails, listProjectjobinfo,
          listProjectproperties, listProjecttotalhours, listProjectworkhours, scrollview);
    }
    // Converts the failing id into its resource name so the exception states which layout child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
