/*
 * Binds a title-and-image block: a LinearLayout root containing a ConstraintLayout that holds a
 * rounded image, two TextViews and a Barrier. inflate builds the views and calls bind, which looks
 * up the five children by id in a fixed order. The first missing id stops the search and is
 * reported in a NullPointerException, so every field of a returned binding is non-null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelPubTitleImageBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView activityImage;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView paymentDetailTv;

  @NonNull
  public final ConstraintLayout ticketTitleImageView;

  public ModelPubTitleImageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView activityImage, @NonNull TextView activityTitleTv,
      @NonNull Barrier barrier, @NonNull TextView paymentDetailTv,
      @NonNull ConstraintLayout ticketTitleImageView) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.activityTitleTv = activityTitleTv;
    this.barrier = barrier;
    this.paymentDetailTv = paymentDetailTv;
    this.ticketTitleImageView = ticketTitleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubTitleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubTitleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching happens only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.model_pub_title_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubTitleImageBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view. For example,
    // when activity_image is present but activity_title_tv is missing, the second check breaks and
    // the message names activity_title_tv.
    missingId: {
      id = R.id.activity_image;
      RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      // The Barrier is a layout helper that draws nothing, yet it is required like every other
      // view: if its id is absent, bind throws.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.payment_detail_tv;
      TextView paymentDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailTv == null) {
        break missingId;
      }

      // The lookup searches below the root, so this nested ConstraintLayout is found even though
      // the root itself is a LinearLayout.
      id = R.id.ticket_title_image_view;
      ConstraintLayout ticketTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitleImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new ModelPubTitleImageBinding((LinearLayout) rootView, activityImage, activityTitleTv,
          barrier, paymentDetailTv, ticketTitleImageView);
    }
    // getResourceName turns the failing id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
