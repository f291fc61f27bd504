/*
 * Wraps the rewards_layout_item_line layout, whose root is a LinearLayout and which exposes no
 * child views, so bind does no lookups and only checks and casts the root.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class RewardsLayoutItemLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RewardsLayoutItemLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsLayoutItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsLayoutItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rewards_layout_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsLayoutItemLineBinding bind(@NonNull View rootView) {
    // A null root is reported as NullPointerException("rootView") before the cast. A non-null root
    // that is not a LinearLayout throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RewardsLayoutItemLineBinding((LinearLayout) rootView);
  }
}
