/*
 * Binds the fragment_addprojectproperties layout, a text view, three RecyclerView lists and a
 * ScrollView under a ConstraintLayout root, to typed final fields. inflate creates the views from
 * the layout resource and hands the root to bind. bind looks up the five children by id in a fixed
 * order and builds the binding only if all are present, otherwise it throws with the name of the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentAddprojectpropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextInfo;

  @NonNull
  public final RecyclerView listLeavedays;

  @NonNull
  public final RecyclerView listOffdays;

  @NonNull
  public final RecyclerView listOvertimes;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private and given only values that bind has checked against null, so each public field is
   * non-null for the life of the instance.
   */
  private FragmentAddprojectpropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextInfo, @NonNull RecyclerView listLeavedays,
      @NonNull RecyclerView listOffdays, @NonNull RecyclerView listOvertimes,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextInfo = fTextInfo;
    this.listLeavedays = listLeavedays;
    this.listOffdays = listOffdays;
    this.listOvertimes = listOvertimes;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddprojectpropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddprojectpropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even with a parent; attachment is left to the addView call
    // below, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_addprojectproperties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddprojectpropertiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First in the lookup order, so a layout missing fTextInfo is reported under that id even
      // when other children are also absent.
      id = R.id.fTextInfo;
      // The lookup covers views under this root only; a found view of another class than TextView
      // throws ClassCastException on assignment.
      TextView fTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextInfo == null) {
        break missingId;
      }

      id = R.id.list_leavedays;
      RecyclerView listLeavedays = ViewBindings.findChildViewById(rootView, id);
      if (listLeavedays == null) {
        break missingId;
      }

      id = R.id.list_offdays;
      RecyclerView listOffdays = ViewBindings.findChildViewById(rootView, id);
      if (listOffdays == null) {
        break missingId;
      }

      id = R.id.list_overtimes;
      RecyclerView listOvertimes = ViewBindings.findChildViewById(rootView, id);
      if (listOvertimes == null) {
        break missingId;
      }

      // Last lookup; passing it means all five children were found.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Casts the root, which holds only if the layout's top element is a ConstraintLayout.
      return new FragmentAddprojectpropertiesBinding((ConstraintLayout) rootView, fTextInfo,
          listLeavedays, listOffdays, listOvertimes, scrollview);
    }
    // Runs only after a break and turns the stored id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
