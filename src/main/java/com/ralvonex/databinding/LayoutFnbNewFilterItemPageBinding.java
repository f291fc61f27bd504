/*
 * Binds the layout_fnb_new_filter_item_page tree, which has a LinearLayout root holding two
 * EpoxyRecyclerViews. Both inflate overloads create the tree without attaching it, optionally add
 * it to a parent, and then hand the root to bind. bind also works on an already inflated root and
 * throws a NullPointerException naming the first required view it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class LayoutFnbNewFilterItemPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView leftEpoxyRecyclerView;

  @NonNull
  public final EpoxyRecyclerView rightEpoxyRecyclerView;

  public LayoutFnbNewFilterItemPageBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView leftEpoxyRecyclerView,
      @NonNull EpoxyRecyclerView rightEpoxyRecyclerView) {
    this.rootView = rootView;
    this.leftEpoxyRecyclerView = leftEpoxyRecyclerView;
    this.rightEpoxyRecyclerView = rightEpoxyRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbNewFilterItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbNewFilterItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout params. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_fnb_new_filter_item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbNewFilterItemPageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that it still names the missing view after a break.
    int id;
    missingId: {
      id = R.id.leftEpoxyRecyclerView;
      EpoxyRecyclerView leftEpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leftEpoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.rightEpoxyRecyclerView;
      EpoxyRecyclerView rightEpoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightEpoxyRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutFnbNewFilterItemPageBinding((LinearLayout) rootView, leftEpoxyRecyclerView,
          rightEpoxyRecyclerView);
    }
    // Checks run left before right, so if both views are missing, leftEpoxyRecyclerView is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
