/*
 * Binds view_checkout_traveler_info_item, a layout made of one LinearLayout root with no child
 * lookups. inflate creates it and optionally attaches it. bind checks for null, casts, and stores
 * that same view as both rootView and rootLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ViewCheckoutTravelerInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so children added here appear directly under the
   * binding's root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public ViewCheckoutTravelerInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutTravelerInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutTravelerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.view_checkout_traveler_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutTravelerInfoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ViewCheckoutTravelerInfoItemBinding((LinearLayout) rootView, rootLayout);
  }
}
