package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

/**
 * Wraps a title layout whose root is a single KTextView. bind checks the root for null and casts
 * it, then stores that one view both as the root and as itemActivityTvTitle, so no id lookup can
 * fail.
 */
public final class ItemSpecificTitleBinding implements ViewBinding {
  @NonNull
  private final KTextView rootView;

  @NonNull
  public final KTextView itemActivityTvTitle;

  private ItemSpecificTitleBinding(@NonNull KTextView rootView,
      @NonNull KTextView itemActivityTvTitle) {
    this.rootView = rootView;
    this.itemActivityTvTitle = itemActivityTvTitle;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment off returns the KTextView itself rather than the parent, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.item_specific_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificTitleBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a KTextView makes this cast throw ClassCastException.
    KTextView textView = (KTextView) rootView;

    return new ItemSpecificTitleBinding((KTextView) rootView, textView);
  }
}
