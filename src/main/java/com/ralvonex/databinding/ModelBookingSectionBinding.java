/*
 * Wraps the root of the booking section layout, which has no child views to bind; inflate creates
 * that root and bind only checks it for null before wrapping it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelBookingSectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelBookingSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_booking_section, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookingSectionBinding bind(@NonNull View rootView) {
    // This null check is the only validation in bind: with no child lookups and no cast, a root of
    // any view class is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelBookingSectionBinding(rootView);
  }
}
