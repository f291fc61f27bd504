/*
 * Binds the view_pay_result_review layout, a RelativeLayout holding a banner title and content, a
 * close image, a picture and a button. inflate produces the tree, and bind resolves all five
 * children by ID in field order before passing them with the cast root to the constructor. The
 * first ID not found stops the lookups and raises a NullPointerException naming it, so no partly
 * filled binding is ever returned.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewPayResultReviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * TextView and Button here are the project's own types from the imports, not the android.widget
   * classes, while reviewClose is a plain android.widget.ImageView.
   */
  @NonNull
  public final TextView reviewBannerContent;

  @NonNull
  public final TextView reviewBannerTitle;

  @NonNull
  public final ImageView reviewClose;

  @NonNull
  public final KImageView reviewImage;

  @NonNull
  public final Button reviewUsButton;

  public ViewPayResultReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reviewBannerContent, @NonNull TextView reviewBannerTitle,
      @NonNull ImageView reviewClose, @NonNull KImageView reviewImage,
      @NonNull Button reviewUsButton) {
    this.rootView = rootView;
    this.reviewBannerContent = reviewBannerContent;
    this.reviewBannerTitle = reviewBannerTitle;
    this.reviewClose = reviewClose;
    this.reviewImage = reviewImage;
    this.reviewUsButton = reviewUsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayResultReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true the next step adds the
    // view itself, so parent must not be null then.
    View root = inflater.inflate(R.layout.view_pay_result_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found; e.g. a layout missing only review_close leaves id equal to R.id.review_close.
    missingId: {
      id = R.id.review_banner_content;
      TextView reviewBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewBannerContent == null) {
        break missingId;
      }

      id = R.id.review_banner_title;
      TextView reviewBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewBannerTitle == null) {
        break missingId;
      }

      id = R.id.review_close;
      ImageView reviewClose = ViewBindings.findChildViewById(rootView, id);
      if (reviewClose == null) {
        break missingId;
      }

      id = R.id.review_image;
      KImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.review_us_button;
      // findChildViewById is generic, so if the view at this ID is not the project Button type,
      // this assignment throws ClassCastException instead of yielding null.
      Button reviewUsButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewUsButton == null) {
        break missingId;
      }

      return new ViewPayResultReviewBinding((RelativeLayout) rootView, reviewBannerContent,
          reviewBannerTitle, reviewClose, reviewImage, reviewUsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
