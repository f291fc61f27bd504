/*
 * Binds the item_order_package_title layout, whose root is itself a KTextView with no child
 * lookups, so the binding only holds that root after inflate or bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemOrderPackageTitleBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  public ItemOrderPackageTitleBinding(@NonNull KTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPackageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPackageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches separately, so the inflater returns the KTextView itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_order_package_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPackageTitleBinding bind(@NonNull View rootView) {
    // With no children to look up, nothing else would touch rootView before the cast, and a cast
    // lets null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a KTextView.
    return new ItemOrderPackageTitleBinding((KTextView) rootView);
  }
}
