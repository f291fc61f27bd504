/*
 * Binds a layout whose root is itself a HorizontalGroupViewPager, with no child lookups. inflate
 * creates the root, optionally adds it to a parent, and bind casts that root and stores it in both
 * fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.HorizontalGroupViewPager;
import com.ralvonex.R;

public final class ViewHorizontalJrpassActivityBinding implements ViewBinding {
  public final HorizontalGroupViewPager rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final HorizontalGroupViewPager groupsViewpager;

  public ViewHorizontalJrpassActivityBinding(
      @NonNull HorizontalGroupViewPager rootView,
      @NonNull HorizontalGroupViewPager groupsViewpager) {
    this.rootView = rootView;
    this.groupsViewpager = groupsViewpager;
  }

  @Override
  @NonNull
  public HorizontalGroupViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalJrpassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalJrpassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_horizontal_jrpass_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalJrpassActivityBinding bind(@NonNull View rootView) {
    // Explicit null check; with no child lookups, this is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    HorizontalGroupViewPager groupsViewpager = (HorizontalGroupViewPager) rootView;

    return new ViewHorizontalJrpassActivityBinding(groupsViewpager, groupsViewpager);
  }
}
