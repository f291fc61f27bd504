/*
 * Wraps the item_city_section layout: the root is kept as a plain View, and no child views are
 * bound, so any lookups inside it are left to the caller.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemCitySectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemCitySectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the view is added to it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySectionBinding bind(@NonNull View rootView) {
    // Only the root is required here, so this explicit null check is the one failure bind can
    // raise; there is no missing-ID error in this binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCitySectionBinding(rootView);
  }
}
