/*
 * Binds the activity-counts layout, whose root is a LinearLayout holding one KTextView, and
 * exposes that text view as a final field. inflate builds the tree and hands its root to bind,
 * which looks the text view up by id and throws naming that id if it is absent.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

public final class ViewActivityCountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KTextView activityCountsTv;

  private ViewActivityCountsBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView activityCountsTv) {
    this.rootView = rootView;
    this.activityCountsTv = activityCountsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, so bind gets the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.view_activity_counts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityCountsBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_counts_tv;
      KTextView activityCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (activityCountsTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new ViewActivityCountsBinding((LinearLayout) rootView, activityCountsTv);
    }
    // id can only hold activity_counts_tv here, the single lookup, so the message always names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
