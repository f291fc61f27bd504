/*
 * Binds the item_vouncher_modularization_navigation layout, whose root is itself a TextView. bind
 * does no id lookup: it rejects null, casts the root, and stores that one view in both rootView
 * and itemNavigationTvLable.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemVouncherModularizationNavigationBinding implements ViewBinding {
  public final TextView rootView;

  @NonNull
  public final TextView itemNavigationTvLable;

  public ItemVouncherModularizationNavigationBinding(@NonNull TextView rootView,
      @NonNull TextView itemNavigationTvLable) {
    this.rootView = rootView;
    this.itemNavigationTvLable = itemNavigationTvLable;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVouncherModularizationNavigationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVouncherModularizationNavigationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is explicit below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vouncher_modularization_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVouncherModularizationNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label field reuses the root rather than a child, so writing text through
    // itemNavigationTvLable changes the same view that getRoot returns.
    TextView textView = (TextView) rootView;

    return new ItemVouncherModularizationNavigationBinding((TextView) rootView, textView);
  }
}
