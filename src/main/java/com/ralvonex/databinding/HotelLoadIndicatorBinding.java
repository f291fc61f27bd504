/*
 * Binds the hotel_load_indicator layout, which contains a LottieAnimationView, a failure
 * LinearLayout and text views, to typed fields under a FrameLayout root. Inflation goes through
 * bind, which checks five child views by ID and reports the first absent one by its resource name.
 * flayoutLoading is not looked up at all: bind passes the root frame for it, so both fields point
 * at the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class HotelLoadIndicatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flayoutLoading;

  @NonNull
  public final LinearLayout llLoadContentFailed;

  @NonNull
  public final RelativeLayout loadingContent;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final KTextView tvLoadIndicatorFailed;

  @NonNull
  public final TextView txtLoadingTip;

  /**
   * rootView and flayoutLoading are accepted separately, yet bind passes one FrameLayout for both,
   * so a change made through either field affects the same view.
   */
  public HotelLoadIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flayoutLoading, @NonNull LinearLayout llLoadContentFailed,
      @NonNull RelativeLayout loadingContent, @NonNull LottieAnimationView lottieView,
      @NonNull KTextView tvLoadIndicatorFailed, @NonNull TextView txtLoadingTip) {
    this.rootView = rootView;
    this.flayoutLoading = flayoutLoading;
    this.llLoadContentFailed = llLoadContentFailed;
    this.loadingContent = loadingContent;
    this.lottieView = lottieView;
    this.tvLoadIndicatorFailed = tvLoadIndicatorFailed;
    this.txtLoadingTip = txtLoadingTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelLoadIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelLoadIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hotel_load_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelLoadIndicatorBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error after the block can name the one that
    // failed.
    int id;
    // Only views below the root are searched, because findChildViewById does not test rootView
    // itself; the root frame is therefore passed in directly rather than looked up.
    missingId: {
      id = R.id.ll_load_content_failed;
      LinearLayout llLoadContentFailed = ViewBindings.findChildViewById(rootView, id);
      if (llLoadContentFailed == null) {
        break missingId;
      }

      id = R.id.loading_content;
      RelativeLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_load_indicator_failed;
      KTextView tvLoadIndicatorFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadIndicatorFailed == null) {
        break missingId;
      }

      id = R.id.txt_loading_tip;
      TextView txtLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingTip == null) {
        break missingId;
      }

      // The root frame also serves as flayoutLoading.
      return new HotelLoadIndicatorBinding((FrameLayout) rootView, (FrameLayout) rootView,
          llLoadContentFailed, loadingContent, lottieView, tvLoadIndicatorFailed, txtLoadingTip);
    }
    // Resolves the failing ID to its resource name for the message. If ll_load_content_failed is
    // missing, none of the four later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
