/*
 * Gives typed access to the refund policy layout, whose only required child is a title bar under a
 * ConstraintLayout root. inflate builds R.layout.activity_refund_policy and passes the root to
 * bind, which finds title_view and stores it with the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityRefundPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DravoroTitleView titleView;

  public ActivityRefundPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root layout params from it without
    // attaching. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_refund_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title_view;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This line is reached only when title_view was found. The cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityRefundPolicyBinding((ConstraintLayout) rootView, titleView);
    }
    // A break lands here with id still set to title_view, the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
