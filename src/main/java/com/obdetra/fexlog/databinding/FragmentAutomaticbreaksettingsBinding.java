/*
 * Wraps the layout R.layout.fragment_automaticbreaksettings in a holder that exposes its root
 * ConstraintLayout, six RecyclerViews and a ScrollView. Both inflate overloads converge on bind,
 * which finds each child by id in a fixed order and builds the holder only when none is missing.
 * Field values are set once in the private constructor and never change, so a binding stays tied
 * to the one view tree it was created from.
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

public final class FragmentAutomaticbreaksettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three list_caculatebreak ids and the three list_calculatebreaksettings ids are separate
   * R.id entries; renaming one in the layout requires changing the matching constant in bind.
   */
  @NonNull
  public final RecyclerView listCaculatebreak1;

  @NonNull
  public final RecyclerView listCaculatebreak2;

  @NonNull
  public final RecyclerView listCaculatebreak3;

  @NonNull
  public final RecyclerView listCalculatebreaksettings1;

  @NonNull
  public final RecyclerView listCalculatebreaksettings2;

  @NonNull
  public final RecyclerView listCalculatebreaksettings3;

  @NonNull
  public final ScrollView scrollview;

  private FragmentAutomaticbreaksettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listCaculatebreak1, @NonNull RecyclerView listCaculatebreak2,
      @NonNull RecyclerView listCaculatebreak3,
      @NonNull RecyclerView listCalculatebreaksettings1,
      @NonNull RecyclerView listCalculatebreaksettings2,
      @NonNull RecyclerView listCalculatebreaksettings3, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.listCaculatebreak1 = listCaculatebreak1;
    this.listCaculatebreak2 = listCaculatebreak2;
    this.listCaculatebreak3 = listCaculatebreak3;
    this.listCalculatebreaksettings1 = listCalculatebreaksettings1;
    this.listCalculatebreaksettings2 = listCalculatebreaksettings2;
    this.listCalculatebreaksettings3 = listCalculatebreaksettings3;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomaticbreaksettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view has no container-derived layout params until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomaticbreaksettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root, not the parent; the
    // optional attach is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_automaticbreaksettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomaticbreaksettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Each of the seven lookups sets id before searching. If the fifth lookup
      // (list_calculatebreaksettings2) fails, id is left holding that value for the message, even
      // though the first four succeeded.
      id = R.id.list_caculatebreak1;
      RecyclerView listCaculatebreak1 = ViewBindings.findChildViewById(rootView, id);
      if (listCaculatebreak1 == null) {
        break missingId;
      }

      id = R.id.list_caculatebreak2;
      RecyclerView listCaculatebreak2 = ViewBindings.findChildViewById(rootView, id);
      if (listCaculatebreak2 == null) {
        break missingId;
      }

      id = R.id.list_caculatebreak3;
      RecyclerView listCaculatebreak3 = ViewBindings.findChildViewById(rootView, id);
      if (listCaculatebreak3 == null) {
        break missingId;
      }

      id = R.id.list_calculatebreaksettings1;
      RecyclerView listCalculatebreaksettings1 = ViewBindings.findChildViewById(rootView, id);
      if (listCalculatebreaksettings1 == null) {
        break missingId;
      }

      id = R.id.list_calculatebreaksettings2;
      RecyclerView listCalculatebreaksettings2 = ViewBindings.findChildViewById(rootView, id);
      if (listCalculatebreaksettings2 == null) {
        break missingId;
      }

      id = R.id.list_calculatebreaksettings3;
      RecyclerView listCalculatebreaksettings3 = ViewBindings.findChildViewById(rootView, id);
      if (listCalculatebreaksettings3 == null) {
        break missingId;
      }

      // The ScrollView is looked up by id among the root's descendants, separately from the
      // ConstraintLayout root cast below.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two RecyclerViews would
      // still compile but would bind the wrong lists.
      return new FragmentAutomaticbreaksettingsBinding((ConstraintLayout) rootView,
          listCaculatebreak1, listCaculatebreak2, listCaculatebreak3, listCalculatebreaksettings1,
          listCalculatebreaksettings2, listCalculatebreaksettings3, scrollview);
    }
    // getResourceName gives the full resource name for the id the block stopped on, and the
    // exception message then carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
