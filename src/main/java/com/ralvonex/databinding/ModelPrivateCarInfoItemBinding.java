/*
 * Gives typed access to the views of model_private_car_info_item: a ConstraintLayout root plus
 * thirteen required children, among them a FlowLayout and a PriceView. Control runs from either
 * inflate overload into bind, which looks up each child by ID in a fixed order. bind constructs
 * the binding only after all thirteen are found. The fields are final and public, so holders read
 * them directly after construction, and nothing in the class changes them later.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ModelPrivateCarInfoItemBinding implements ViewBinding {
  /**
   * Holds the view given to bind, narrowed to ConstraintLayout; getRoot returns this same object.
   */
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final FlowLayout flCarLabel;

  @NonNull
  public final ImageView imCarPicture;

  @NonNull
  public final View lineDown;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvMaxLuggageCount;

  @NonNull
  public final TextView tvMaxPassengerCount;

  @NonNull
  public final PriceView tvPrice;

  @NonNull
  public final TextView tvPriceDescription;

  @NonNull
  public final TextView tvShowDetails;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Takes already resolved views and stores them without checks, so calling it directly bypasses
   * the missing-ID checks in bind.
   */
  public ModelPrivateCarInfoItemBinding(ConstraintLayout root, ConstraintLayout clPrice,
      FlowLayout flCarLabel, ImageView imCarPicture, View lineDown, View lineTop,
      TextView tvCarName, TextView tvMaxLuggageCount, TextView tvMaxPassengerCount,
      PriceView tvPrice, TextView tvPriceDescription, TextView tvShowDetails, TextView tvTime,
      TextView tvType) {
    this.root = root;
    this.clPrice = clPrice;
    this.flCarLabel = flCarLabel;
    this.imCarPicture = imCarPicture;
    this.lineDown = lineDown;
    this.lineTop = lineTop;
    this.tvCarName = tvCarName;
    this.tvMaxLuggageCount = tvMaxLuggageCount;
    this.tvMaxPassengerCount = tvMaxPassengerCount;
    this.tvPrice = tvPrice;
    this.tvPriceDescription = tvPriceDescription;
    this.tvShowDetails = tvShowDetails;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelPrivateCarInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and built without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPrivateCarInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.model_private_car_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPrivateCarInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Breaking this label skips the return below. Because id is assigned before each lookup, it
    // names the child that failed at the moment of the break.
    missingId: {
      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.fl_car_label;
      FlowLayout flCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (flCarLabel == null) {
        break missingId;
      }

      id = R.id.im_car_picture;
      ImageView imCarPicture = ViewBindings.findChildViewById(rootView, id);
      if (imCarPicture == null) {
        break missingId;
      }

      id = R.id.line_down;
      View lineDown = ViewBindings.findChildViewById(rootView, id);
      if (lineDown == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_max_luggage_count;
      TextView tvMaxLuggageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLuggageCount == null) {
        break missingId;
      }

      id = R.id.tv_max_passenger_count;
      TextView tvMaxPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPassengerCount == null) {
        break missingId;
      }

      // The lookup is typed by the local variable, so the view under tv_price must be a PriceView.
      // A view of another class there fails with ClassCastException rather than the missing-ID
      // message.
      id = R.id.tv_price;
      PriceView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_description;
      TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tv_show_details;
      TextView tvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetails == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // TextView type, so a swap would still compile.
      return new ModelPrivateCarInfoItemBinding((ConstraintLayout) rootView, clPrice, flCarLabel,
          imCarPicture, lineDown, lineTop, tvCarName, tvMaxLuggageCount, tvMaxPassengerCount,
          tvPrice, tvPriceDescription, tvShowDetails, tvTime, tvType);
    }
    // Example: with line_top absent, the first four lookups succeed, id equals R.id.line_top, and
    // the message names it; the IDs after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
