/*
 * Binds a section with a ConstraintLayout root that holds a description text, a nested
 * ConstraintLayout, a divider, a fill view, and a RelativeLayout title row with its text. Both
 * inflate overloads end in bind, which finds all six children by ID in order. It then builds the
 * binding, or throws with the resource name of the first ID not found. TextView here is the
 * platform android.widget.TextView.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbEventDetailsWhyShouldTryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View criticReviewFillView;

  @NonNull
  public final TextView descriptionTv;

  /**
   * A child ConstraintLayout found by ID, a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout whyShouldTryTitleRl;

  @NonNull
  public final TextView whyShouldTryTitleTv;

  public ModelFnbEventDetailsWhyShouldTryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View criticReviewFillView, @NonNull TextView descriptionTv,
      @NonNull ConstraintLayout layout, @NonNull View line,
      @NonNull RelativeLayout whyShouldTryTitleRl, @NonNull TextView whyShouldTryTitleTv) {
    this.rootView = rootView;
    this.criticReviewFillView = criticReviewFillView;
    this.descriptionTv = descriptionTv;
    this.layout = layout;
    this.line = line;
    this.whyShouldTryTitleRl = whyShouldTryTitleRl;
    this.whyShouldTryTitleTv = whyShouldTryTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsWhyShouldTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsWhyShouldTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to get matching layout params; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.model_fnb_event_details_why_should_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsWhyShouldTryBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched; a break out of the labeled block leaves it on the failed ID,
    // which the message after the block uses.
    int id;
    missingId: {
      id = R.id.critic_review_fill_view;
      View criticReviewFillView = ViewBindings.findChildViewById(rootView, id);
      if (criticReviewFillView == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.layout;
      // findChildViewById returns whatever type the caller assigns it to. A view with this ID but
      // of another class therefore fails at this assignment with ClassCastException, not at a
      // later use.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.why_should_try_title_rl;
      RelativeLayout whyShouldTryTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (whyShouldTryTitleRl == null) {
        break missingId;
      }

      id = R.id.why_should_try_title_tv;
      TextView whyShouldTryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (whyShouldTryTitleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of the wrong type shows
      // up only once every child has been found.
      return new ModelFnbEventDetailsWhyShouldTryBinding((ConstraintLayout) rootView,
          criticReviewFillView, descriptionTv, layout, line, whyShouldTryTitleRl,
          whyShouldTryTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
