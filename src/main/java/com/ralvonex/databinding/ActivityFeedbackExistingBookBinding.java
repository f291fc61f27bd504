/*
 * Binds the activity_feedback_existing_book layout, whose root is a LinearLayout, to a title view
 * and a FrameLayout found by id. inflate builds the view tree and passes it to bind, which checks
 * each child in turn and wraps them with the root in an object whose fields are final.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityFeedbackExistingBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DravoroTitleView feedbackTitleview;

  @NonNull
  public final FrameLayout fragmentLayout;

  public ActivityFeedbackExistingBookBinding(@NonNull LinearLayout rootView,
      @NonNull DravoroTitleView feedbackTitleview, @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.feedbackTitleview = feedbackTitleview;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackExistingBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackExistingBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the larger binding: parent only shapes the layout params here, and the root
    // is attached on the next lines only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feedback_existing_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackExistingBookBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // The two checks run title view first, so if both views are missing, only feedback_titleview
    // is reported.
    missingId: {
      id = R.id.feedback_titleview;
      DravoroTitleView feedbackTitleview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleview == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // shows up as a ClassCastException rather than as a missing-view error.
      return new ActivityFeedbackExistingBookBinding((LinearLayout) rootView, feedbackTitleview,
          fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
