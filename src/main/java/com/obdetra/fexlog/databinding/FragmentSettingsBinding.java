package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listAddons;

  @NonNull
  public final RecyclerView listGeneral;

  @NonNull
  public final RecyclerView listInfo;

  @NonNull
  public final ScrollView scrollview;

  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listAddons, @NonNull RecyclerView listGeneral,
      @NonNull RecyclerView listInfo, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.listAddons = listAddons;
    this.listGeneral = listGeneral;
    this.listInfo = listInfo;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout rather than View, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the inflater uses parent only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.list_addons;
      RecyclerView listAddons = ViewBindings.findChildViewById(rootView, id);
      if (listAddons == null) {
        break missingId;
      }

      id = R.id.list_general;
      RecyclerView listGeneral = ViewBindings.findChildViewById(rootView, id);
      if (listGeneral == null) {
        break missingId;
      }

      id = R.id.list_info;
      RecyclerView listInfo = ViewBindings.findChildViewById(rootView, id);
      if (listInfo == null) {
        break missingId;
      }

      // The scroll view is checked after the three lists; with list_info and scrollview both
      // missing, the message names list_info.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CoordinatorLayout.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, listAddons, listGeneral,
          listInfo, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
