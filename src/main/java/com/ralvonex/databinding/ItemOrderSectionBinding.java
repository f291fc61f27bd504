/*
 * Binds the item_order_section layout, keeping only its root as a plain View; with no child views
 * and no cast, bind succeeds for any non-null view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemOrderSectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemOrderSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.item_order_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSectionBinding bind(@NonNull View rootView) {
    // The only failure in bind: a null rootView throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast, so a root of any view type is accepted.
    return new ItemOrderSectionBinding(rootView);
  }
}
