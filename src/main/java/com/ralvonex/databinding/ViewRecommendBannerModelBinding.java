/*
 * Holds typed references to the views of the recommended-banner-model layout: a LinearLayout root
 * and one child banner view. inflate builds the layout, optionally adds it to the parent, then
 * passes the root to bind, which finds the child and either returns the binding or throws naming
 * the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.recommend_banner.RecommendBannerView;

public final class ViewRecommendBannerModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecommendBannerView recommendBannerView;

  public ViewRecommendBannerModelBinding(@NonNull LinearLayout rootView,
      @NonNull RecommendBannerView recommendBannerView) {
    this.rootView = rootView;
    this.recommendBannerView = recommendBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBannerModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBannerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_recommend_banner_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBannerModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommend_banner_view;
      RecommendBannerView recommendBannerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendBannerView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ViewRecommendBannerModelBinding((LinearLayout) rootView, recommendBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
