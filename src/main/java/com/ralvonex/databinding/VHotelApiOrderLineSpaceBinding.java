/*
 * Wraps a layout that has no child views with IDs, so the binding holds only its root view.
 * inflate builds R.layout.v_hotel_api_order_line_space, and bind checks the root for null and
 * stores it, accepting any View type.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class VHotelApiOrderLineSpaceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public VHotelApiOrderLineSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VHotelApiOrderLineSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VHotelApiOrderLineSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_hotel_api_order_line_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VHotelApiOrderLineSpaceBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: with no children to look up, a non-null root always
    // yields a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VHotelApiOrderLineSpaceBinding(rootView);
  }
}
