/*
 * Binds a layout whose ConstraintLayout root holds an image, a title, a tag view, selling and
 * market PriceViews, from-left and from-right texts, a bottom price row, lighting and video
 * images, and a sale-over text with its view. inflate creates the layout detached, optionally adds
 * it to a parent, and passes the root to bind. bind resolves all twelve children in a fixed order,
 * builds the binding only when every one is found, and returns it with the root cast to
 * ConstraintLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.citycard.ActivityTagView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPayResultActivityProBinding implements ViewBinding {
  /**
   * The layout's own top view; unlike the merge-style bindings it is never the caller's parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PriceView activityMarketprice;

  @NonNull
  public final PriceView activitySellprice;

  @NonNull
  public final ActivityTagView activityTagView;

  @NonNull
  public final KTextView activityTitleTv;

  @NonNull
  public final RoundedImageView activityViewImg;

  @NonNull
  public final LinearLayout bottomPriceLl;

  @NonNull
  public final TextView fromLeft;

  @NonNull
  public final TextView fromRight;

  @NonNull
  public final ImageView lightingImg;

  @NonNull
  public final TextView saleOverTv;

  @NonNull
  public final View saleOverView;

  @NonNull
  public final ImageView videoImg;

  public ViewPayResultActivityProBinding(@NonNull ConstraintLayout rootView,
      @NonNull PriceView activityMarketprice, @NonNull PriceView activitySellprice,
      @NonNull ActivityTagView activityTagView, @NonNull KTextView activityTitleTv,
      @NonNull RoundedImageView activityViewImg, @NonNull LinearLayout bottomPriceLl,
      @NonNull TextView fromLeft, @NonNull TextView fromRight, @NonNull ImageView lightingImg,
      @NonNull TextView saleOverTv, @NonNull View saleOverView, @NonNull ImageView videoImg) {
    this.rootView = rootView;
    this.activityMarketprice = activityMarketprice;
    this.activitySellprice = activitySellprice;
    this.activityTagView = activityTagView;
    this.activityTitleTv = activityTitleTv;
    this.activityViewImg = activityViewImg;
    this.bottomPriceLl = bottomPriceLl;
    this.fromLeft = fromLeft;
    this.fromRight = fromRight;
    this.lightingImg = lightingImg;
    this.saleOverTv = saleOverTv;
    this.saleOverView = saleOverView;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayResultActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only as the source of layout params;
    // adding happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_result_activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultActivityProBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so the block exits with id set to the first
    // missing view; the twelve checks run in field order, and views after the missing one are
    // never searched.
    missingId: {
      id = R.id.activity_marketprice;
      PriceView activityMarketprice = ViewBindings.findChildViewById(rootView, id);
      if (activityMarketprice == null) {
        break missingId;
      }

      id = R.id.activity_sellprice;
      PriceView activitySellprice = ViewBindings.findChildViewById(rootView, id);
      if (activitySellprice == null) {
        break missingId;
      }

      id = R.id.activity_tag_view;
      // findChildViewById is generic, so a view with this id that is not an ActivityTagView throws
      // ClassCastException here instead of producing the missing-view message; the same holds for
      // the other custom view types.
      ActivityTagView activityTagView = ViewBindings.findChildViewById(rootView, id);
      if (activityTagView == null) {
        break missingId;
      }

      id = R.id.activity_title_tv;
      KTextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.activity_view_img;
      RoundedImageView activityViewImg = ViewBindings.findChildViewById(rootView, id);
      if (activityViewImg == null) {
        break missingId;
      }

      // Ids here mix styles, such as bottomPriceLl and saleOverTv beside snake_case ids; each must
      // match the layout's id exactly or the lookup returns null.
      id = R.id.bottomPriceLl;
      LinearLayout bottomPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomPriceLl == null) {
        break missingId;
      }

      id = R.id.from_left;
      TextView fromLeft = ViewBindings.findChildViewById(rootView, id);
      if (fromLeft == null) {
        break missingId;
      }

      id = R.id.from_right;
      TextView fromRight = ViewBindings.findChildViewById(rootView, id);
      if (fromRight == null) {
        break missingId;
      }

      id = R.id.lighting_img;
      ImageView lightingImg = ViewBindings.findChildViewById(rootView, id);
      if (lightingImg == null) {
        break missingId;
      }

      id = R.id.saleOverTv;
      TextView saleOverTv = ViewBindings.findChildViewById(rootView, id);
      if (saleOverTv == null) {
        break missingId;
      }

      id = R.id.saleOverView;
      View saleOverView = ViewBindings.findChildViewById(rootView, id);
      if (saleOverView == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      // The cast happens only after all twelve lookups pass; a root of another type throws
      // ClassCastException.
      return new ViewPayResultActivityProBinding((ConstraintLayout) rootView, activityMarketprice,
          activitySellprice, activityTagView, activityTitleTv, activityViewImg, bottomPriceLl,
          fromLeft, fromRight, lightingImg, saleOverTv, saleOverView, videoImg);
    }
    // For example, a missing video_img leaves id set to R.id.video_img, and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
