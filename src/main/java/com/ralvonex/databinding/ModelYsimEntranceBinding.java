/*
 * Inflates the model_ysim_entrance layout and holds final references to its CardView root and five
 * child views, so callers read the views as fields instead of looking them up. Both inflate
 * overloads end in bind, which finds each child by ID and passes them to the constructor. bind can
 * also be called alone on a view inflated elsewhere. The fields are set once in the constructor
 * and never change.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.TextImageView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ModelYsimEntranceBinding implements ViewBinding {
  /**
   * The layout's root, cast from the inflated view in bind; a root of any other type makes that
   * cast throw ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextImageView pickUpLocationTv;

  @NonNull
  public final TextView priceDescribeTv;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final ImageView ysimImage;

  public ModelYsimEntranceBinding(@NonNull CardView rootView, @NonNull TextView activityTitleTv,
      @NonNull TextImageView pickUpLocationTv, @NonNull TextView priceDescribeTv,
      @NonNull PriceView priceView, @NonNull ImageView ysimImage) {
    this.rootView = rootView;
    this.activityTitleTv = activityTitleTv;
    this.pickUpLocationTv = pickUpLocationTv;
    this.priceDescribeTv = priceDescribeTv;
    this.priceView = priceView;
    this.ysimImage = ysimImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelYsimEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelYsimEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with attach
    // false, so the returned view is the layout itself. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.model_ysim_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelYsimEntranceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block lets a failed lookup skip the constructor with id still holding the ID
    // that failed. If activity_title_tv is found but pick_up_location_tv is not, id is
    // R.id.pick_up_location_tv at the break, and the three later IDs are never looked up.
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.pick_up_location_tv;
      TextImageView pickUpLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationTv == null) {
        break missingId;
      }

      id = R.id.price_describe_tv;
      TextView priceDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDescribeTv == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.ysim_image;
      ImageView ysimImage = ViewBindings.findChildViewById(rootView, id);
      if (ysimImage == null) {
        break missingId;
      }

      return new ModelYsimEntranceBinding((CardView) rootView, activityTitleTv, pickUpLocationTv,
          priceDescribeTv, priceView, ysimImage);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
