/*
 * Binds the item_activity_top_bottom_ten_space layout, which has no tracked children. Its only
 * inflate form inflates directly into a required parent and binds that parent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemActivityTopBottomTenSpaceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemActivityTopBottomTenSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTopBottomTenSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. The parent, not the
    // inflated content, then becomes the binding's root.
    inflater.inflate(R.layout.item_activity_top_bottom_ten_space, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemActivityTopBottomTenSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemActivityTopBottomTenSpaceBinding(rootView);
  }
}
