/*
 * Holds typed references to the views of the recommended-banner layout, whose root is a
 * FrameLayout. The three-argument inflate creates the layout, optionally attaches it, and hands
 * the new root to bind; the one-argument form does the same with no parent and no attaching. bind
 * looks up four children and either returns a complete binding or throws, naming the first missing
 * id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewRecommendBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; bind reuses the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout flRecommendBanner;

  @NonNull
  public final RoundedImageView ivBanner;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvDestination;

  public ViewRecommendBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRecommendBanner, @NonNull RoundedImageView ivBanner,
      @NonNull LinearLayout llDetail, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.flRecommendBanner = flRecommendBanner;
    this.ivBanner = ivBanner;
    this.llDetail = llDetail;
    this.tvBannerTitle = tvBannerTitle;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters,
    // while leaving the decision to attach to the flag below.
    View root = inflater.inflate(R.layout.view_recommend_banner, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails; the one-argument
    // inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException rather than a missing-id error.
      FrameLayout flRecommendBanner = (FrameLayout) rootView;

      id = R.id.iv_banner;
      RoundedImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      return new ViewRecommendBannerBinding((FrameLayout) rootView, flRecommendBanner, ivBanner,
          llDetail, tvBannerTitle, tvDestination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
