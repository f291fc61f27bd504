/*
 * Wraps the view_popular layout, whose root is itself a PopularDestinationHorizontalView and which
 * has no bound children. Binding therefore comes down to a null check and a cast, and the only
 * field is that root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.PopularDestinationHorizontalView;

public final class ViewPopularBinding implements ViewBinding {
  @NonNull
  public final PopularDestinationHorizontalView rootView;

  public ViewPopularBinding(@NonNull PopularDestinationHorizontalView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PopularDestinationHorizontalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is attached only by the explicit addView below. That
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopularBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // a NullPointerException with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a PopularDestinationHorizontalView.
    return new ViewPopularBinding((PopularDestinationHorizontalView) rootView);
  }
}
