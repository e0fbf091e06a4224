/*
 * Binds the fragment_notificationsettings layout: three TextViews, six RecyclerViews and a
 * ScrollView below a ConstraintLayout root. Both inflate overloads produce the view tree and pass
 * its root to bind. bind resolves the ten views by id in field order. It returns a binding whose
 * fields are all non-null, or throws for the first id it cannot find. getRoot returns the root
 * that bind was given.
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

public final class FragmentNotificationsettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fTextLoginInfo;

  @NonNull
  public final TextView fTextLogoutInfo;

  @NonNull
  public final TextView fTextNotificationInfo;

  @NonNull
  public final RecyclerView listBreaknotification;

  @NonNull
  public final RecyclerView listBreaksettings;

  @NonNull
  public final RecyclerView listLoginnotifications;

  @NonNull
  public final RecyclerView listLogoutnotifications;

  @NonNull
  public final RecyclerView listLogoutsettings;

  @NonNull
  public final RecyclerView listNotifications;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private, so only bind creates instances. Arguments arrive in lookup order, and because many
   * share the RecyclerView type a swapped pair would compile but bind the wrong lists.
   */
  private FragmentNotificationsettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fTextLoginInfo, @NonNull TextView fTextLogoutInfo,
      @NonNull TextView fTextNotificationInfo, @NonNull RecyclerView listBreaknotification,
      @NonNull RecyclerView listBreaksettings, @NonNull RecyclerView listLoginnotifications,
      @NonNull RecyclerView listLogoutnotifications, @NonNull RecyclerView listLogoutsettings,
      @NonNull RecyclerView listNotifications, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.fTextLoginInfo = fTextLoginInfo;
    this.fTextLogoutInfo = fTextLogoutInfo;
    this.fTextNotificationInfo = fTextNotificationInfo;
    this.listBreaknotification = listBreaknotification;
    this.listBreaksettings = listBreaksettings;
    this.listLoginnotifications = listLoginnotifications;
    this.listLogoutnotifications = listLogoutnotifications;
    this.listLogoutsettings = listLogoutsettings;
    this.listNotifications = listNotifications;
    this.scrollview = scrollview;
  }

  /**
   * Returns the same object that bind cast from its argument, not a copy or a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and has no parent from which
    // to derive layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the call return the layout root instead of parent, as bind needs.
    // Attaching happens afterwards only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_notificationsettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if the three TextViews and list_breaknotification resolve but
    // list_breaksettings does not, id holds R.id.list_breaksettings at the break. The remaining
    // five lookups are skipped.
    missingId: {
      id = R.id.fTextLoginInfo;
      // findChildViewById returns an unchecked generic type. A view with this id of another class
      // throws ClassCastException here instead of returning null.
      TextView fTextLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextLoginInfo == null) {
        break missingId;
      }

      id = R.id.fTextLogoutInfo;
      TextView fTextLogoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextLogoutInfo == null) {
        break missingId;
      }

      id = R.id.fTextNotificationInfo;
      TextView fTextNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (fTextNotificationInfo == null) {
        break missingId;
      }

      id = R.id.list_breaknotification;
      RecyclerView listBreaknotification = ViewBindings.findChildViewById(rootView, id);
      if (listBreaknotification == null) {
        break missingId;
      }

      id = R.id.list_breaksettings;
      RecyclerView listBreaksettings = ViewBindings.findChildViewById(rootView, id);
      if (listBreaksettings == null) {
        break missingId;
      }

      id = R.id.list_loginnotifications;
      RecyclerView listLoginnotifications = ViewBindings.findChildViewById(rootView, id);
      if (listLoginnotifications == null) {
        break missingId;
      }

      id = R.id.list_logoutnotifications;
      RecyclerView listLogoutnotifications = ViewBindings.findChildViewById(rootView, id);
      if (listLogoutnotifications == null) {
        break missingId;
      }

      id = R.id.list_logoutsettings;
      RecyclerView listLogoutsettings = ViewBindings.findChildViewById(rootView, id);
      if (listLogoutsettings == null) {
        break missingId;
      }

      id = R.id.list_notifications;
      RecyclerView listNotifications = ViewBindings.findChildViewById(rootView, id);
      if (listNotifications == null) {
        break missingId;
      }

      // Other bindings here also use R.id.scrollview. Each lookup is confined to this rootView, so
      // the shared id does not clash.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentNotificationsettingsBinding((ConstraintLayout) rootView, fTextLoginInfo,
          fTextLogoutInfo, fTextNotificationInfo, listBreaknotification, listBreaksettings,
          listLoginnotifications, listLogoutnotifications, listLogoutsettings, listNotifications,
          scrollview);
    }
    // getResourceName turns the int id into package:type/name form, e.g.
    // com.obdetra.fexlog:id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
