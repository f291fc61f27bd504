/*
 * Binds the fifteen child views of the view_car_rental_checkout_car_info layout, whose root is a
 * LinearLayout: TextViews, ImageViews, a FlexboxLayout, a CardView and two text views of a custom
 * class. inflate builds the tree and passes its root to bind. bind looks up each child by ID in a
 * fixed order, casting each to its declared type, and builds the binding only when all are found.
 * A failed lookup ends the sequence and throws with the resource name of the missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvonex.R;

public final class ViewCarRentalCheckoutCarInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView carRentalDropLocTv;

  @NonNull
  public final TextView carRentalDropTimeTv;

  @NonNull
  public final TextView carRentalPickLocTv;

  @NonNull
  public final TextView carRentalPickTimeTv;

  @NonNull
  public final TextView checkCarAgeAndOrSimilar;

  @NonNull
  public final ImageView checkCarImg;

  @NonNull
  public final TextView checkCarName;

  @NonNull
  public final TextView checkCarPackageName;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final FlexboxLayout labelFlex;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final CardView tipsCard;

  /**
   * The tips views use com.dravoro.ui.textview.TextView, not android.widget.TextView, and bind casts
   * to that type.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView tipsContent;

  @NonNull
  public final com.dravoro.ui.textview.TextView tipsDetails;

  /**
   * Fields are assigned exactly as passed; the constructor does no null or type checks, so those
   * rules rest on bind.
   */
  public ViewCarRentalCheckoutCarInfoBinding(LinearLayout rootView, View bottomLine,
      TextView carRentalDropLocTv, TextView carRentalDropTimeTv, TextView carRentalPickLocTv,
      TextView carRentalPickTimeTv, TextView checkCarAgeAndOrSimilar, ImageView checkCarImg,
      TextView checkCarName, TextView checkCarPackageName, ImageView endImage,
      FlexboxLayout labelFlex, ImageView startImage, CardView tipsCard,
      com.dravoro.ui.textview.TextView tipsContent, com.dravoro.ui.textview.TextView tipsDetails) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.carRentalDropLocTv = carRentalDropLocTv;
    this.carRentalDropTimeTv = carRentalDropTimeTv;
    this.carRentalPickLocTv = carRentalPickLocTv;
    this.carRentalPickTimeTv = carRentalPickTimeTv;
    this.checkCarAgeAndOrSimilar = checkCarAgeAndOrSimilar;
    this.checkCarImg = checkCarImg;
    this.checkCarName = checkCarName;
    this.checkCarPackageName = checkCarPackageName;
    this.endImage = endImage;
    this.labelFlex = labelFlex;
    this.startImage = startImage;
    this.tipsCard = tipsCard;
    this.tipsContent = tipsContent;
    this.tipsDetails = tipsDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarRentalCheckoutCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarRentalCheckoutCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's LinearLayout root; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_car_rental_checkout_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarRentalCheckoutCarInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottomLine is the only child kept as a plain View, so its lookup has no cast and accepts
      // any view class with this ID.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_loc_tv;
      TextView carRentalDropLocTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropLocTv == null) {
        break missingId;
      }

      id = R.id.car_rental_drop_time_tv;
      TextView carRentalDropTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRentalDropTimeTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_loc_tv;
      TextView carRentalPickLocTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickLocTv == null) {
        break missingId;
      }

      id = R.id.car_rental_pick_time_tv;
      TextView carRentalPickTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carRentalPickTimeTv == null) {
        break missingId;
      }

      id = R.id.check_car_age_and_or_similar;
      TextView checkCarAgeAndOrSimilar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkCarAgeAndOrSimilar == null) {
        break missingId;
      }

      id = R.id.check_car_img;
      ImageView checkCarImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkCarImg == null) {
        break missingId;
      }

      id = R.id.check_car_name;
      TextView checkCarName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkCarName == null) {
        break missingId;
      }

      id = R.id.check_car_package_name;
      TextView checkCarPackageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkCarPackageName == null) {
        break missingId;
      }

      id = R.id.end_image;
      ImageView endImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.label_flex;
      FlexboxLayout labelFlex = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFlex == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.tips_card;
      CardView tipsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tipsCard == null) {
        break missingId;
      }

      id = R.id.tips_content;
      // The cast targets the custom TextView class, so a plain android.widget.TextView with this
      // ID throws ClassCastException instead of being accepted.
      com.dravoro.ui.textview.TextView tipsContent = (com.dravoro.ui.textview.TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tips_details;
      com.dravoro.ui.textview.TextView tipsDetails = (com.dravoro.ui.textview.TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsDetails == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails only after all fifteen
      // lookups succeed.
      return new ViewCarRentalCheckoutCarInfoBinding((LinearLayout) rootView, bottomLine,
          carRentalDropLocTv, carRentalDropTimeTv, carRentalPickLocTv, carRentalPickTimeTv,
          checkCarAgeAndOrSimilar, checkCarImg, checkCarName, checkCarPackageName, endImage,
          labelFlex, startImage, tipsCard, tipsContent, tipsDetails);
    }
    // If both tips_card and tips_details are absent, the tips_card check breaks out first, so only
    // tips_card is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
