/*
 * Wraps the view_how_to_use layout, whose whole content is its root, a HowToUseImageView. No
 * children are looked up, so bind only checks for null and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.HowToUseImageView;

public final class ViewHowToUseBinding implements ViewBinding {
  public final HowToUseImageView rootView;

  public ViewHowToUseBinding(HowToUseImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HowToUseImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_how_to_use, parent, false);
    if (attachToParent) {
      // Reached with a null parent only if attachToParent is true, which then fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHowToUseBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, because no child lookup runs here that would otherwise fail on
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException.
    return new ViewHowToUseBinding((HowToUseImageView) rootView);
  }
}
