/*
 * Binds the model_order_map layout: a ConstraintLayout root holding a CardView, a TextView and two
 * ImageViews, all exposed as final fields. The inflate overloads create the view tree and hand it
 * to bind. bind finds the four children in a fixed order and either returns a binding with every
 * field set or throws.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelOrderMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addressLayout;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final ImageView mapDotImage;

  @NonNull
  public final ImageView staticMapImage;

  public ModelOrderMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressLayout, @NonNull TextView addressName,
      @NonNull ImageView mapDotImage, @NonNull ImageView staticMapImage) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressName = addressName;
    this.mapDotImage = mapDotImage;
    this.staticMapImage = staticMapImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added to it. inflate(inflater) passes a null parent, so its root gets no
    // parent-derived params.
    View root = inflater.inflate(R.layout.model_order_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address_layout, address_name, map_dot_image, static_map_image, and
    // the first one that is missing breaks out with id still holding its value. For example, if
    // only map_dot_image is absent, the message names map_dot_image.
    missingId: {
      id = R.id.address_layout;
      CardView addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.map_dot_image;
      ImageView mapDotImage = ViewBindings.findChildViewById(rootView, id);
      if (mapDotImage == null) {
        break missingId;
      }

      id = R.id.static_map_image;
      ImageView staticMapImage = ViewBindings.findChildViewById(rootView, id);
      if (staticMapImage == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ModelOrderMapBinding((ConstraintLayout) rootView, addressLayout, addressName,
          mapDotImage, staticMapImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
