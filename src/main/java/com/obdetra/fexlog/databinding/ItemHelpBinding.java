/*
 * Binds the layout item_help, whose root is a LinearLayout holding a question text view and an
 * answer text view. bind looks up the answer view, takes the root itself as expandLayout, then
 * looks up the question view. Only the two text views can be missing, and a missing one is
 * reported by a NullPointerException carrying that view's resource name. Unlike the card-based
 * item bindings, getRoot returns a LinearLayout.
 */
package com.obdetra.fexlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdetra.fexlog.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTextview;

  /**
   * The same object as rootView, so changes made through expandLayout, such as its visibility,
   * apply to the whole item.
   */
  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView questionTextview;

  private ItemHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView answerTextview,
      @NonNull LinearLayout expandLayout, @NonNull TextView questionTextview) {
    this.rootView = rootView;
    this.answerTextview = answerTextview;
    this.expandLayout = expandLayout;
    this.questionTextview = questionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If answer_textview is missing, id still names it and the question lookup never runs.
    missingId: {
      id = R.id.answer_textview;
      TextView answerTextview = ViewBindings.findChildViewById(rootView, id);
      if (answerTextview == null) {
        break missingId;
      }

      // No lookup is needed because the root is the expand layout. A root that is not a
      // LinearLayout throws ClassCastException here, before the question view is searched.
      LinearLayout expandLayout = (LinearLayout) rootView;

      id = R.id.question_textview;
      TextView questionTextview = ViewBindings.findChildViewById(rootView, id);
      if (questionTextview == null) {
        break missingId;
      }

      return new ItemHelpBinding((LinearLayout) rootView, answerTextview, expandLayout,
          questionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
