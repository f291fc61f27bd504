/*
 * Binds the views of the activity_issue_feedback_entrance layout to typed fields. Inflate builds
 * the layout, and bind looks up the report button, the bottom_layout_line row, the
 * x_days_no_reminder text and the title child, failing with an exception that names the first id
 * it cannot find. The root doubles as issueFeedbackEntranceLayout, and the title child is wrapped
 * in its own IssueFeedbackTitleBinding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.ralvonex.R;

public final class ActivityIssueFeedbackEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayoutLine;

  @NonNull
  public final ConstraintLayout issueFeedbackEntranceLayout;

  @NonNull
  public final Button report;

  @NonNull
  public final IssueFeedbackTitleBinding title;

  @NonNull
  public final TextView xDaysNoReminder;

  /**
   * Keeps the references as given, without checks; bind supplies the root twice, once as rootView
   * and once as issueFeedbackEntranceLayout.
   */
  public ActivityIssueFeedbackEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayoutLine,
      @NonNull ConstraintLayout issueFeedbackEntranceLayout, @NonNull Button report,
      @NonNull IssueFeedbackTitleBinding title, @NonNull TextView xDaysNoReminder) {
    this.rootView = rootView;
    this.bottomLayoutLine = bottomLayoutLine;
    this.issueFeedbackEntranceLayout = issueFeedbackEntranceLayout;
    this.report = report;
    this.title = title;
    this.xDaysNoReminder = xDaysNoReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueFeedbackEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueFeedbackEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, which bind
    // needs; a given parent only supplies layout parameters and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_issue_feedback_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueFeedbackEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.bottom_layout_line;
      LinearLayout bottomLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with a ClassCastException once bottom_layout_line has been found.
      ConstraintLayout issueFeedbackEntranceLayout = (ConstraintLayout) rootView;

      id = R.id.report;
      Button report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested title binding is built before x_days_no_reminder is checked, so it is created
      // and then dropped whenever that last lookup fails.
      IssueFeedbackTitleBinding binding_title = IssueFeedbackTitleBinding.bind(title);

      id = R.id.x_days_no_reminder;
      TextView xDaysNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (xDaysNoReminder == null) {
        break missingId;
      }

      return new ActivityIssueFeedbackEntranceBinding((ConstraintLayout) rootView,
          bottomLayoutLine, issueFeedbackEntranceLayout, report, binding_title, xDaysNoReminder);
    }
    // id holds the id of the failed lookup here, for example x_days_no_reminder's, which
    // getResourceName expands into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
