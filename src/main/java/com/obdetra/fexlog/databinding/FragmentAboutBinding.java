/*
 * Binds the fragment_about layout to typed fields: a card view, an image, three text views and a
 * RecyclerView list. inflate builds the views from the layout resource and bind resolves each
 * child by id in a fixed order. bind passes them to a private constructor only when all six were
 * found and otherwise throws, naming the first missing id. After construction the fields are
 * final, so code using this binding can read them without null checks for as long as it holds the
 * instance.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obdetra.fexlog.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final ImageView fImageApp;

  @NonNull
  public final TextView fTextContact;

  @NonNull
  public final TextView fTextDevelopedBy;

  @NonNull
  public final TextView fTextFlexLog;

  @NonNull
  public final RecyclerView listInfos;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull ImageView fImageApp,
      @NonNull TextView fTextContact, @NonNull TextView fTextDevelopedBy,
      @NonNull TextView fTextFlexLog, @NonNull RecyclerView listInfos) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.fImageApp = fImageApp;
    this.fTextContact = fTextContact;
    this.fTextDevelopedBy = fTextDevelopedBy;
    this.fTextFlexLog = fTextFlexLog;
    this.listInfos = listInfos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent, when given, only
    // shapes the layout parameters, and the manual addView below attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the shared error path after the labelled block knows which
    // view was absent.
    int id;
    missingId: {
      id = R.id.cardview;
      // The view type is inferred from the variable, so if the layout gives this id to another
      // widget class, this assignment throws ClassCastException instead of returning null.
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.fImageApp;
      ImageView fImageApp = ViewBindings.findChildViewById(rootView, id);
      if (fImageApp == null) {
        break missingId;
      }

      id = R.id.fTextContact;
      TextView fTextContact = ViewBindings.findChildViewById(rootView, id);
      if (fTextContact == null) {
        break missingId;
      }

      id = R.id.fTextDevelopedBy;
      TextView fTextDevelopedBy = ViewBindings.findChildViewById(rootView, id);
      if (fTextDevelopedBy == null) {
        break missingId;
      }

      id = R.id.fTextFlexLog;
      TextView fTextFlexLog = ViewBindings.findChildViewById(rootView, id);
      if (fTextFlexLog == null) {
        break missingId;
      }

      id = R.id.list_infos;
      RecyclerView listInfos = ViewBindings.findChildViewById(rootView, id);
      if (listInfos == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type fails here after all child lookups succeed.
      return new FragmentAboutBinding((ConstraintLayout) rootView, cardview, fImageApp,
          fTextContact, fTextDevelopedBy, fTextFlexLog, listInfos);
    }
    // Reached only through a break; the message carries the resource name of the missing id, not
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
