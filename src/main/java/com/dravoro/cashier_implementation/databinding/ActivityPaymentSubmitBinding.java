/*
 * Binds the activity_payment_submit layout. inflate creates the tree, and bind looks up its single
 * required child, the progress FrameLayout, and returns an object holding it together with the
 * ConstraintLayout root. A missing child ends in a NullPointerException naming its resource.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class ActivityPaymentSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mProgressLayout;

  private ActivityPaymentSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mProgressLayout) {
    this.rootView = rootView;
    this.mProgressLayout = mProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned view is the layout root; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSubmitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one view is checked, so whenever the block is left by break, id is the mProgressLayout
    // id.
    missingId: {
      id = R.id.mProgressLayout;
      FrameLayout mProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityPaymentSubmitBinding((ConstraintLayout) rootView, mProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
