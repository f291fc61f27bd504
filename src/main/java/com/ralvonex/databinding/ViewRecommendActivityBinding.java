/*
 * Wraps the views of the recommended-activity layout in one object, so callers reach each child
 * through a typed field instead of repeated lookups. The layout is inflated straight into a parent
 * the caller supplies, and bind then treats that parent itself as the root, so getRoot returns the
 * parent rather than a separately inflated view. bind resolves eleven child ids in a fixed order
 * and either returns a fully populated binding or throws; there is no partial result. The fields
 * are final, so a binding stays tied to the views found at bind time.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewRecommendActivityBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when the binding is built through inflate, this is the parent
   * the layout was added to, not a view created here.
   */
  @NonNull
  public final View root;

  @NonNull
  public final RoundedImageView activityImage;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextView fromLeft;

  @NonNull
  public final TextView fromRight;

  @NonNull
  public final ImageView lightingImg;

  @NonNull
  public final PriceView marketPriceView;

  @NonNull
  public final View saleOverView;

  @NonNull
  public final PriceView sellPriceView;

  @NonNull
  public final FlowLayout tagsFlowLayout;

  @NonNull
  public final ImageView videoImg;

  public ViewRecommendActivityBinding(@NonNull View root, @NonNull RoundedImageView activityImage,
      @NonNull TextView activityNameTv, @NonNull View clickView, @NonNull TextView fromLeft,
      @NonNull TextView fromRight, @NonNull ImageView lightingImg,
      @NonNull PriceView marketPriceView, @NonNull View saleOverView,
      @NonNull PriceView sellPriceView, @NonNull FlowLayout tagsFlowLayout,
      @NonNull ImageView videoImg) {
    this.root = root;
    this.activityImage = activityImage;
    this.activityNameTv = activityNameTv;
    this.clickView = clickView;
    this.fromLeft = fromLeft;
    this.fromRight = fromRight;
    this.lightingImg = lightingImg;
    this.marketPriceView = marketPriceView;
    this.saleOverView = saleOverView;
    this.sellPriceView = sellPriceView;
    this.tagsFlowLayout = tagsFlowLayout;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewRecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked non-null, but this explicit check makes a null parent fail here with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent with no attach flag adds the inflated content to parent, so the
    // children can be found from parent and the return value can be ignored.
    inflater.inflate(R.layout.view_recommend_activity, parent);
    return ViewRecommendActivityBinding.bind(parent);
  }

  @NonNull
  public static ViewRecommendActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so on a break id names exactly the first
    // view not found; for example, if lighting_img is absent, the five views already found are
    // discarded, the four after it are never searched, and the message names lighting_img.
    missingId: {
      id = R.id.activityImage;
      RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activityNameTv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.fromLeft;
      TextView fromLeft = ViewBindings.findChildViewById(rootView, id);
      if (fromLeft == null) {
        break missingId;
      }

      id = R.id.fromRight;
      TextView fromRight = ViewBindings.findChildViewById(rootView, id);
      if (fromRight == null) {
        break missingId;
      }

      id = R.id.lighting_img;
      ImageView lightingImg = ViewBindings.findChildViewById(rootView, id);
      if (lightingImg == null) {
        break missingId;
      }

      id = R.id.marketPriceView;
      PriceView marketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceView == null) {
        break missingId;
      }

      id = R.id.saleOverView;
      View saleOverView = ViewBindings.findChildViewById(rootView, id);
      if (saleOverView == null) {
        break missingId;
      }

      id = R.id.sellPriceView;
      PriceView sellPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceView == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.videoImg;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      return new ViewRecommendActivityBinding(rootView, activityImage, activityNameTv, clickView,
          fromLeft, fromRight, lightingImg, marketPriceView, saleOverView, sellPriceView,
          tagsFlowLayout, videoImg);
    }
    // Turns the numeric id into its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
