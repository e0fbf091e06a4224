/*
 * Binds the fragment_dataexportsettings layout: six TextViews, seven RecyclerViews and a
 * ScrollView below a ConstraintLayout root. The inflate overloads create the tree from the layout
 * resource and delegate to bind. bind resolves every view by id in field order. It either returns
 * a binding whose fourteen view fields are all non-null, or throws for the first id it cannot
 * find. getRoot hands back the same root that bind received.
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

/**
 * Each view field is final and assigned once, by a constructor that only bind can call.
 */
public final class FragmentDataexportsettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextCSVSeparator;

  @NonNull
  public final TextView fTextCumulateEntries;

  @NonNull
  public final TextView fTextExportValidDays;

  @NonNull
  public final TextView fTextFileNameSettings;

  @NonNull
  public final TextView fTextPurchaseInfo;

  @NonNull
  public final TextView fTextShowUnits;

  @NonNull
  public final RecyclerView listCsvseparator;

  @NonNull
  public final RecyclerView listCumulateentries;

  @NonNull
  public final RecyclerView listExportvaliddays;

  @NonNull
  public final RecyclerView listFilename;

  @NonNull
  public final RecyclerView listFilenamesettings;

  @NonNull
  public final RecyclerView listPurchase;

  @NonNull
  public final RecyclerView listShowunits;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Parameters come in the same order that bind finds the views. Since many of them share a type,
   * swapping two RecyclerView arguments would still compile but would silently wire up the wrong
   * list.
   */
  private FragmentDataexportsettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextCSVSeparator, @NonNull TextView fTextCumulateEntries,
      @NonNull TextView fTextExportValidDays, @NonNull TextView fTextFileNameSettings,
      @NonNull TextView fTextPurchaseInfo, @NonNull TextView fTextShowUnits,
      @NonNull RecyclerView listCsvseparator, @NonNull RecyclerView listCumulateentries,
      @NonNull RecyclerView listExportvaliddays, @NonNull RecyclerView listFilename,
      @NonNull RecyclerView listFilenamesettings, @NonNull RecyclerView listPurchase,
      @NonNull RecyclerView listShowunits, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextCSVSeparator = fTextCSVSeparator;
    this.fTextCumulateEntries = fTextCumulateEntries;
    this.fTextExportValidDays = fTextExportValidDays;
    this.fTextFileNameSettings = fTextFileNameSettings;
    this.fTextPurchaseInfo = fTextPurchaseInfo;
    this.fTextShowUnits = fTextShowUnits;
    this.listCsvseparator = listCsvseparator;
    this.listCumulateentries = listCumulateentries;
    this.listExportvaliddays = listExportvaliddays;
    this.listFilename = listFilename;
    this.listFilenamesettings = listFilenamesettings;
    this.listPurchase = listPurchase;
    this.listShowunits = listShowunits;
    this.scrollview = scrollview;
  }

  /**
   * Returns the object that bind cast from its argument, so it is the very view that inflate
   * created or that a caller passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataexportsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, and the inflater has no ViewGroup
    // from which to build its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataexportsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root instead of parent, which bind requires.
    // Attaching is then done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dataexportsettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataexportsettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if the first six TextViews resolve but list_csvseparator does not, id equals
    // R.id.list_csvseparator when the break fires. The remaining six lookups are skipped and the
    // exception reports only that one id.
    missingId: {
      id = R.id.fTextCSVSeparator;
      // findChildViewById returns an unchecked generic type. A view with this id that is not a
      // TextView throws ClassCastException at this assignment rather than yielding null.
      TextView fTextCSVSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fTextCSVSeparator == null) {
        break missingId;
      }

      id = R.id.fTextCumulateEntries;
      TextView fTextCumulateEntries = ViewBindings.findChildViewById(rootView, id);
      if (fTextCumulateEntries == null) {
        break missingId;
      }

      id = R.id.fTextExportValidDays;
      TextView fTextExportValidDays = ViewBindings.findChildViewById(rootView, id);
      if (fTextExportValidDays == null) {
        break missingId;
      }

      id = R.id.fTextFileNameSettings;
      TextView fTextFileNameSettings = ViewBindings.findChildViewById(rootView, id);
      if (fTextFileNameSettings == null) {
        break missingId;
      }

      id = R.id.fTextPurchaseInfo;
      TextView fTextPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.fTextShowUnits;
      TextView fTextShowUnits = ViewBindings.findChildViewById(rootView, id);
      if (fTextShowUnits == null) {
        break missingId;
      }

      id = R.id.list_csvseparator;
      RecyclerView listCsvseparator = ViewBindings.findChildViewById(rootView, id);
      if (listCsvseparator == null) {
        break missingId;
      }

      id = R.id.list_cumulateentries;
      RecyclerView listCumulateentries = ViewBindings.findChildViewById(rootView, id);
      if (listCumulateentries == null) {
        break missingId;
      }

      id = R.id.list_exportvaliddays;
      RecyclerView listExportvaliddays = ViewBindings.findChildViewById(rootView, id);
      if (listExportvaliddays == null) {
        break missingId;
      }

      id = R.id.list_filename;
      RecyclerView listFilename = ViewBindings.findChildViewById(rootView, id);
      if (listFilename == null) {
        break missingId;
      }

      id = R.id.list_filenamesettings;
      RecyclerView listFilenamesettings = ViewBindings.findChildViewById(rootView, id);
      if (listFilenamesettings == null) {
        break missingId;
      }

      id = R.id.list_purchase;
      RecyclerView listPurchase = ViewBindings.findChildViewById(rootView, id);
      if (listPurchase == null) {
        break missingId;
      }

      id = R.id.list_showunits;
      RecyclerView listShowunits = ViewBindings.findChildViewById(rootView, id);
      if (listShowunits == null) {
        break missingId;
      }

      // Other bindings here also use R.id.scrollview. Each lookup is scoped to its own rootView,
      // so they do not clash.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentDataexportsettingsBinding((ConstraintLayout) rootView, fTextCSVSeparator,
          fTextCumulateEntries, fTextExportValidDays, fTextFileNameSettings, fTextPurchaseInfo,
          fTextShowUnits, listCsvseparator, listCumulateentries, listExportvaliddays, listFilename,
          listFilenamesettings, listPurchase, listShowunits, scrollview);
    }
    // getResourceName gives a form such as com.obdetra.fexlog:id/list_filename, which the
    // message below reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
