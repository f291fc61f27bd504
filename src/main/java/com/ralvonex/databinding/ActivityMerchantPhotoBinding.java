/*
 * Gives typed access to the activity_merchant_photo layout, exposing its RelativeLayout root, the
 * DravoroTitleView under ktv_review_title and the FrameLayout under photo_gallery_rv. The inflate
 * overloads build the views and hand the root to bind, which needs both IDs present and throws
 * otherwise.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityMerchantPhotoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DravoroTitleView ktvReviewTitle;

  @NonNull
  public final FrameLayout photoGalleryRv;

  public ActivityMerchantPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull DravoroTitleView ktvReviewTitle, @NonNull FrameLayout photoGalleryRv) {
    this.rootView = rootView;
    this.ktvReviewTitle = ktvReviewTitle;
    this.photoGalleryRv = photoGalleryRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a given parent only
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_merchant_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the return, so control falls through to the throw
    // with id holding the failed lookup.
    missingId: {
      id = R.id.ktv_review_title;
      DravoroTitleView ktvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvReviewTitle == null) {
        break missingId;
      }

      id = R.id.photo_gallery_rv;
      FrameLayout photoGalleryRv = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryRv == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ActivityMerchantPhotoBinding((RelativeLayout) rootView, ktvReviewTitle,
          photoGalleryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
