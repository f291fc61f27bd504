/*
 * Binds the activity_issue_feedback_success layout, a done button, an icon image and a title
 * section, to typed fields; inflate builds the layout and bind finds each child by id, failing
 * with an exception that names the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.ralvonex.R;

public final class ActivityIssueFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout issueFeedbackSuccessLayout;

  @NonNull
  public final IssueFeedbackTitleBinding title;

  /**
   * Stores references unchecked; bind passes the root both as rootView and as
   * issueFeedbackSuccessLayout, so those two fields are the same view.
   */
  public ActivityIssueFeedbackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button done, @NonNull ImageView icon,
      @NonNull ConstraintLayout issueFeedbackSuccessLayout,
      @NonNull IssueFeedbackTitleBinding title) {
    this.rootView = rootView;
    this.done = done;
    this.icon = icon;
    this.issueFeedbackSuccessLayout = issueFeedbackSuccessLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root for bind, while a given
    // parent still supplies layout parameters; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_issue_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a ConstraintLayout throws ClassCastException here,
      // after done and icon were found.
      ConstraintLayout issueFeedbackSuccessLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the title child in its own binding; anything IssueFeedbackTitleBinding.bind throws
      // is not caught here.
      IssueFeedbackTitleBinding binding_title = IssueFeedbackTitleBinding.bind(title);

      return new ActivityIssueFeedbackSuccessBinding((ConstraintLayout) rootView, done, icon,
          issueFeedbackSuccessLayout, binding_title);
    }
    // id still holds the failed lookup's id, so a layout without icon yields a message with icon's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
