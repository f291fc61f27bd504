/*
 * Gives typed access to the views of the model_private_car_info_bundle layout: a ConstraintLayout
 * root and nine required children. inflate builds the view tree and hands it to bind. bind
 * resolves every child by ID and constructs the binding only when all nine are found; the
 * binding's fields are final and set once. A layout edit that removes or renames one of these IDs
 * makes bind throw instead of returning a partly filled binding.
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

import com.ralvonex.R;

public final class ModelPrivateCarInfoBundleBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, held as its ConstraintLayout type.
   */
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clGoCarBundle;

  @NonNull
  public final ImageView imCarPicture;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvMaxLuggageCount;

  @NonNull
  public final TextView tvMaxPassengerCount;

  @NonNull
  public final TextView tvMixPrice;

  @NonNull
  public final TextView tvType;

  public ModelPrivateCarInfoBundleBinding(ConstraintLayout root, ConstraintLayout clGoCarBundle,
      ImageView imCarPicture, View line, TextView tvCarName, TextView tvCarNum,
      TextView tvMaxLuggageCount, TextView tvMaxPassengerCount, TextView tvMixPrice,
      TextView tvType) {
    this.root = root;
    this.clGoCarBundle = clGoCarBundle;
    this.imCarPicture = imCarPicture;
    this.line = line;
    this.tvCarName = tvCarName;
    this.tvCarNum = tvCarNum;
    this.tvMaxLuggageCount = tvMaxLuggageCount;
    this.tvMaxPassengerCount = tvMaxPassengerCount;
    this.tvMixPrice = tvMixPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ModelPrivateCarInfoBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPrivateCarInfoBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind runs on the layout root itself. Attaching
    // happens separately, and a true attachToParent requires a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.model_private_car_info_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPrivateCarInfoBundleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed.
    // The break skips the return, so control reaches the throw only when a child is missing.
    missingId: {
      id = R.id.cl_go_car_bundle;
      ConstraintLayout clGoCarBundle = ViewBindings.findChildViewById(rootView, id);
      if (clGoCarBundle == null) {
        break missingId;
      }

      id = R.id.im_car_picture;
      ImageView imCarPicture = ViewBindings.findChildViewById(rootView, id);
      if (imCarPicture == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNum == null) {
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

      id = R.id.tv_mix_price;
      TextView tvMixPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMixPrice == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ModelPrivateCarInfoBundleBinding((ConstraintLayout) rootView, clGoCarBundle,
          imCarPicture, line, tvCarName, tvCarNum, tvMaxLuggageCount, tvMaxPassengerCount,
          tvMixPrice, tvType);
    }
    // For example, if tv_car_name is absent, id still equals R.id.tv_car_name, and the message
    // ends with its full resource name in package:id/tv_car_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
