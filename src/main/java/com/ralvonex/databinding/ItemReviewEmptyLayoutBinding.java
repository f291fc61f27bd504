/*
 * Wraps a layout with a single FrameLayout root and no looked-up children, so the root is the
 * binding's only field. Both inflate overloads pass the inflated view to bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemReviewEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemReviewEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root, and addView attaches it
    // when asked. Calling addView then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_review_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself. A null root fails here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ItemReviewEmptyLayoutBinding((FrameLayout) rootView);
  }
}
