/*
 * Typed binding for a layout whose root is a NewActivityView. Callers obtain it through either
 * inflate overload, which inflates detached and attaches to parent only on request, or by calling
 * bind on an existing view of that type; both fields end up pointing at that one view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.NewActivityView;

public final class ViewStubNewActivityviewBinding implements ViewBinding {
  @NonNull
  public final NewActivityView rootView;

  @NonNull
  public final NewActivityView viewStubNewActivityview;

  public ViewStubNewActivityviewBinding(@NonNull NewActivityView rootView,
      @NonNull NewActivityView viewStubNewActivityview) {
    this.rootView = rootView;
    this.viewStubNewActivityview = viewStubNewActivityview;
  }

  @Override
  @NonNull
  public NewActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubNewActivityviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubNewActivityviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root, so bind can cast it
    // directly; attaching through addView keeps that true even when attachToParent is set.
    View root = inflater.inflate(R.layout.view_stub_new_activityview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubNewActivityviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NewActivityView viewStubNewActivityview = (NewActivityView) rootView;

    return new ViewStubNewActivityviewBinding((NewActivityView) rootView, viewStubNewActivityview);
  }
}
