/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and exposes final, typed references
 * to that root and nine child views. Both inflate overloads pass the new root to bind. bind looks
 * up each child by ID in a fixed order and either builds the binding or throws on the first view
 * it cannot find. The instance keeps only these references, so callers read views directly from
 * the public fields.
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
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewWishMapCommodityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView commodityPicture;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final KTextView ratingBooking;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvSellingPrice;

  @NonNull
  public final KTextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as passed and does no lookups or checks of its own, so callers that
   * bypass bind must supply views that belong to rootView.
   */
  public ViewWishMapCommodityBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView commodityPicture, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivNavigate, @NonNull LinearLayout llTag, @NonNull KTextView ratingBooking,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvSellingPrice,
      @NonNull KTextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commodityPicture = commodityPicture;
    this.ivFavorite = ivFavorite;
    this.ivNavigate = ivNavigate;
    this.llTag = llTag;
    this.ratingBooking = ratingBooking;
    this.tvMarketPrice = tvMarketPrice;
    this.tvSellingPrice = tvSellingPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWishMapCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWishMapCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which is what bind needs,
    // while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.view_wish_map_commodity, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; with a null parent and attachToParent true, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWishMapCommodityBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.commodityPicture;
      // The generic result is cast on assignment, so a view with this ID but a different class
      // throws ClassCastException instead of breaking out.
      KImageView commodityPicture = ViewBindings.findChildViewById(rootView, id);
      if (commodityPicture == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivNavigate;
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ratingBooking;
      KTextView ratingBooking = ViewBindings.findChildViewById(rootView, id);
      if (ratingBooking == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvSellingPrice;
      TextView tvSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      KTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new ViewWishMapCommodityBinding((ConstraintLayout) rootView, commodityPicture,
          ivFavorite, ivNavigate, llTag, ratingBooking, tvMarketPrice, tvSellingPrice, tvTag,
          tvTitle);
    }
    // For example, if commodityPicture is found but ivFavorite is not, id still equals
    // R.id.ivFavorite and the message ends with that ID's full resource name; the later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
