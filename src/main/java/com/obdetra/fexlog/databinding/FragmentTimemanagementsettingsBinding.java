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

public final class FragmentTimemanagementsettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids as spelled there, so renaming an id in the layout changes
   * the field name and every use of it.
   */
  @NonNull
  public final TextView fTextCaclulateBreakInfo;

  @NonNull
  public final TextView fTextDeductBreakInfo;

  @NonNull
  public final TextView fTextPurchaseInfo;

  /**
   * listCaculatebreak and listCalculatebreaksettings are separate views with separate ids; both
   * must exist.
   */
  @NonNull
  public final RecyclerView listCaculatebreak;

  @NonNull
  public final RecyclerView listCalculatebreaksettings;

  @NonNull
  public final RecyclerView listDeductbreak;

  @NonNull
  public final RecyclerView listPurchase;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so bind is the only way to get an instance; it receives views already checked for
   * null.
   */
  private FragmentTimemanagementsettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextCaclulateBreakInfo, @NonNull TextView fTextDeductBreakInfo,
      @NonNull TextView fTextPurchaseInfo, @NonNull RecyclerView listCaculatebreak,
      @NonNull RecyclerView listCalculatebreaksettings, @NonNull RecyclerView listDeductbreak,
      @NonNull RecyclerView listPurchase, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextCaclulateBreakInfo = fTextCaclulateBreakInfo;
    this.fTextDeductBreakInfo = fTextDeductBreakInfo;
    this.fTextPurchaseInfo = fTextPurchaseInfo;
    this.listCaculatebreak = listCaculatebreak;
    this.listCalculatebreaksettings = listCalculatebreaksettings;
    this.listDeductbreak = listDeductbreak;
    this.listPurchase = listPurchase;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimemanagementsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root carries no container layout parameters and remains
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimemanagementsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the flag is handled by the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_timemanagementsettings, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimemanagementsettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Leaving the block by break falls through to the error path; the normal exit is the return
    // inside it.
    missingId: {
      id = R.id.fTextCaclulateBreakInfo;
      TextView fTextCaclulateBreakInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextCaclulateBreakInfo == null) {
        break missingId;
      }

      id = R.id.fTextDeductBreakInfo;
      TextView fTextDeductBreakInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextDeductBreakInfo == null) {
        break missingId;
      }

      id = R.id.fTextPurchaseInfo;
      TextView fTextPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextPurchaseInfo == null) {
        break missingId;
      }

      // Lists are checked only after all three text views were found, so a missing text view is
      // reported even if lists are also missing.
      id = R.id.list_caculatebreak;
      RecyclerView listCaculatebreak = ViewBindings.findChildViewById(rootView, id);
      if (listCaculatebreak == null) {
        break missingId;
      }

      id = R.id.list_calculatebreaksettings;
      RecyclerView listCalculatebreaksettings = ViewBindings.findChildViewById(rootView, id);
      if (listCalculatebreaksettings == null) {
        break missingId;
      }

      id = R.id.list_deductbreak;
      RecyclerView listDeductbreak = ViewBindings.findChildViewById(rootView, id);
      if (listDeductbreak == null) {
        break missingId;
      }

      id = R.id.list_purchase;
      RecyclerView listPurchase = ViewBindings.findChildViewById(rootView, id);
      if (listPurchase == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout throws ClassCastException here rather than
      // the missing-view error.
      return new FragmentTimemanagementsettingsBinding((ConstraintLayout) rootView,
          fTextCaclulateBreakInfo, fTextDeductBreakInfo, fTextPurchaseInfo, listCaculatebreak,
          listCalculatebreaksettings, listDeductbreak, listPurchase, scrollview);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
