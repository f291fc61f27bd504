/*
 * Binds R.layout.activity_search, whose only named view is the root FrameLayout itself. bind does
 * no id lookup; it casts the root and stores it in both fields, so rootView and searchFlContainer
 * are always the same object.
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

/**
 * ViewBinding class for R.layout.activity_search
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout searchFlContainer;

  /**
   * The two arguments are expected to be the same FrameLayout, as bind passes them.
   */
  public ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchFlContainer) {
    this.rootView = rootView;
    this.searchFlContainer = searchFlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below only if attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, this one cannot use a missing-id message, so a null root
    // fails right away with the name of the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout searchFlContainer = (FrameLayout) rootView;

    return new ActivitySearchBinding((FrameLayout) rootView, searchFlContainer);
  }
}
