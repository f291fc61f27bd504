/*
 * Wraps a bga_banner_item_image layout whose root is itself a CommonBannerItemView; with no child
 * views to look up, bind only checks for null and casts the root.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.R;
import com.dravoro.base_library.views.banner.CommonBannerItemView;

public final class BgaBannerItemImageBinding implements ViewBinding {
  @NonNull
  private final CommonBannerItemView rootView;

  private BgaBannerItemImageBinding(@NonNull CommonBannerItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonBannerItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgaBannerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgaBannerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bga_banner_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgaBannerItemImageBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check gives a named NullPointerException; a
    // root of another class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BgaBannerItemImageBinding((CommonBannerItemView) rootView);
  }
}
