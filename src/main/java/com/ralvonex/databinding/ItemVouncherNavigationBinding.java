/*
 * Binds the item_vouncher_navigation layout, whose root is itself a TextView, with no lookup of
 * child views. bind rejects a null root, casts it, and uses the same object for rootView and
 * itemNavigationTvLable.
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

public final class ItemVouncherNavigationBinding implements ViewBinding {
  public final TextView rootView;

  @NonNull
  public final TextView itemNavigationTvLable;

  public ItemVouncherNavigationBinding(@NonNull TextView rootView,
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
  public static ItemVouncherNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVouncherNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params, not attachment. addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vouncher_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVouncherNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. The cast result becomes the
    // label field, so both fields point to one view.
    TextView textView = (TextView) rootView;

    return new ItemVouncherNavigationBinding((TextView) rootView, textView);
  }
}
