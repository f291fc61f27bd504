/*
 * Binds the item_review_submit_pic layout, whose only view is its SubmitPicView root, so the
 * binding just exposes that root under its own type.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.SubmitPicView;

public final class ItemReviewSubmitPicBinding implements ViewBinding {
  @NonNull
  public final SubmitPicView rootView;

  public ItemReviewSubmitPicBinding(@NonNull SubmitPicView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubmitPicView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewSubmitPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewSubmitPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit that parent,
    // while still returning the SubmitPicView itself, which bind casts.
    View root = inflater.inflate(R.layout.item_review_submit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSubmitPicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A null root fails the check above first; a root of any other type throws ClassCastException
    // here.
    return new ItemReviewSubmitPicBinding((SubmitPicView) rootView);
  }
}
