/*
 * Turns the refund reason layout into typed references. inflate builds
 * R.layout.activity_refund_reason and hands the root to bind. bind resolves the title bar and the
 * list by id and passes them, with the root, to the constructor, whose final fields callers use
 * afterwards.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

/**
 * Binds the refund reason layout; both dravoroTitleView and recycler_view are required beneath a
 * ConstraintLayout root.
 */
public final class ActivityRefundReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityRefundReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dravoroTitleView = dravoroTitleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left unattached and its layout attributes are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params, while attaching stays under the
    // flag. true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run title first, then list; if both are absent, only dravoroTitleView is reported.
    missingId: {
      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other view type throws
      // ClassCastException after both lookups succeed.
      return new ActivityRefundReasonBinding((ConstraintLayout) rootView, dravoroTitleView,
          recyclerView);
    }
    // id still holds the failed lookup's value, so the message names either dravoroTitleView or
    // recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
