/*
 * Binds the model_ttd_package_detail_title layout, whose root is itself a TextImageView with no
 * children looked up. Both fields point at that same root object, so itemActivityTvTitle and
 * getRoot give the same view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.TextImageView;
import com.ralvonex.R;

public final class ModelTtdPackageDetailTitleBinding implements ViewBinding {
  @NonNull
  public final TextImageView rootView;

  @NonNull
  public final TextImageView itemActivityTvTitle;

  public ModelTtdPackageDetailTitleBinding(@NonNull TextImageView rootView,
      @NonNull TextImageView itemActivityTvTitle) {
    this.rootView = rootView;
    this.itemActivityTvTitle = itemActivityTvTitle;
  }

  @Override
  @NonNull
  public TextImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTtdPackageDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTtdPackageDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_ttd_package_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTtdPackageDetailTitleBinding bind(@NonNull View rootView) {
    // No child IDs are required, so the only checks are this explicit null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the title view, and the cast throws ClassCastException if the layout
    // root is not a TextImageView.
    TextImageView itemActivityTvTitle = (TextImageView) rootView;

    return new ModelTtdPackageDetailTitleBinding((TextImageView) rootView, itemActivityTvTitle);
  }
}
