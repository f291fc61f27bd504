/*
 * Wraps a layout whose root is itself a BannerListView, so there are no child views to look up and
 * bind only checks and casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.BannerListView;

/**
 * model_bannerlistview.xml
 */
public final class ModelBannerlistviewBinding implements ViewBinding {
  public final BannerListView rootView;

  public ModelBannerlistviewBinding(@NonNull BannerListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BannerListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBannerlistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBannerlistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_bannerlistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBannerlistviewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    return new ModelBannerlistviewBinding((BannerListView) rootView);
  }
}
