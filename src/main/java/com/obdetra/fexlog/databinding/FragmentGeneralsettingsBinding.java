/*
 * Binds the fragment_generalsettings layout: one TextView, six RecyclerViews and a ScrollView
 * under a ConstraintLayout root. The inflate overloads turn the layout resource into views and
 * pass the root to bind. bind checks each id in field order and constructs the binding only after
 * all eight views are found. A missing view ends the lookup with a NullPointerException naming its
 * id.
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

public final class FragmentGeneralsettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextGeneralInfo;

  @NonNull
  public final RecyclerView listBackups;

  @NonNull
  public final RecyclerView listCreatebackups;

  @NonNull
  public final RecyclerView listDecimalhours;

  @NonNull
  public final RecyclerView listGeneral;

  @NonNull
  public final RecyclerView listResetapp;

  @NonNull
  public final RecyclerView listStartofweek;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so every instance comes out of bind with all eight views already checked for null.
   */
  private FragmentGeneralsettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextGeneralInfo, @NonNull RecyclerView listBackups,
      @NonNull RecyclerView listCreatebackups, @NonNull RecyclerView listDecimalhours,
      @NonNull RecyclerView listGeneral, @NonNull RecyclerView listResetapp,
      @NonNull RecyclerView listStartofweek, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextGeneralInfo = fTextGeneralInfo;
    this.listBackups = listBackups;
    this.listCreatebackups = listCreatebackups;
    this.listDecimalhours = listDecimalhours;
    this.listGeneral = listGeneral;
    this.listResetapp = listResetapp;
    this.listStartofweek = listStartofweek;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root rather than parent, and bind must
    // receive that root. parent.addView is then called only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_generalsettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralsettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if fTextGeneralInfo and list_backups are present but list_createbackups is absent,
    // id holds R.id.list_createbackups at the break. The five later views are not looked up.
    missingId: {
      id = R.id.fTextGeneralInfo;
      TextView fTextGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextGeneralInfo == null) {
        break missingId;
      }

      id = R.id.list_backups;
      RecyclerView listBackups = ViewBindings.findChildViewById(rootView, id);
      if (listBackups == null) {
        break missingId;
      }

      id = R.id.list_createbackups;
      RecyclerView listCreatebackups = ViewBindings.findChildViewById(rootView, id);
      if (listCreatebackups == null) {
        break missingId;
      }

      id = R.id.list_decimalhours;
      RecyclerView listDecimalhours = ViewBindings.findChildViewById(rootView, id);
      if (listDecimalhours == null) {
        break missingId;
      }

      id = R.id.list_general;
      RecyclerView listGeneral = ViewBindings.findChildViewById(rootView, id);
      if (listGeneral == null) {
        break missingId;
      }

      id = R.id.list_resetapp;
      RecyclerView listResetapp = ViewBindings.findChildViewById(rootView, id);
      if (listResetapp == null) {
        break missingId;
      }

      // Order here must match the fields and the constructor parameters. Adding a view means
      // adding a lookup step, a field and a parameter in the same position.
      id = R.id.list_startofweek;
      RecyclerView listStartofweek = ViewBindings.findChildViewById(rootView, id);
      if (listStartofweek == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentGeneralsettingsBinding((ConstraintLayout) rootView, fTextGeneralInfo,
          listBackups, listCreatebackups, listDecimalhours, listGeneral, listResetapp,
          listStartofweek, scrollview);
    }
    // Yields e.g. com.obdetra.fexlog:id/list_backups for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
