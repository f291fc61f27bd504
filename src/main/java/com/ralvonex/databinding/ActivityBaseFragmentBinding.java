/*
 * Binds the activity_base_fragment layout: a ConstraintLayout root holding one FrameLayout, found
 * by id, that the binding exposes. inflate creates the tree detached, and bind checks for that
 * single child, throwing a NullPointerException with its resource name when it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityBaseFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityLoadFragment;

  public ActivityBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityLoadFragment) {
    this.rootView = rootView;
    this.activityLoadFragment = activityLoadFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.activity_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // There is only one lookup, so when it fails id is always R.id.activity_load_fragment and
      // the message names it.
      id = R.id.activity_load_fragment;
      FrameLayout activityLoadFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityLoadFragment == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here.
      return new ActivityBaseFragmentBinding((ConstraintLayout) rootView, activityLoadFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
