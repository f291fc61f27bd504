/*
 * Binds model_map_location: a ConstraintLayout root with five required children, covering an
 * address card and its name text, a dot image, a shadow container and a static map image. inflate
 * creates the layout and passes it to bind. bind looks the children up one by one and builds the
 * binding only if all five are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelMapLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addressLayout;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final ImageView mapDotImage;

  @NonNull
  public final RelativeLayout shadowView;

  @NonNull
  public final ImageView staticMapImage;

  public ModelMapLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressLayout, @NonNull TextView addressName,
      @NonNull ImageView mapDotImage, @NonNull RelativeLayout shadowView,
      @NonNull ImageView staticMapImage) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressName = addressName;
    this.mapDotImage = mapDotImage;
    this.shadowView = shadowView;
    this.staticMapImage = staticMapImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the inflated root, with layout params
    // from parent, for bind to use.
    View root = inflater.inflate(R.layout.model_map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMapLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view. id is reassigned before each
      // lookup, so at any break it holds the ID just searched.
      id = R.id.address_layout;
      // The assignment casts the found view to CardView, so a different view type under this ID
      // throws ClassCastException rather than NullPointerException.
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

      id = R.id.shadow_view;
      RelativeLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.static_map_image;
      ImageView staticMapImage = ViewBindings.findChildViewById(rootView, id);
      if (staticMapImage == null) {
        break missingId;
      }

      // All five children are non-null here; the root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ModelMapLocationBinding((ConstraintLayout) rootView, addressLayout, addressName,
          mapDotImage, shadowView, staticMapImage);
    }
    // Example: if address_layout and address_name are found but map_dot_image is not, the third
    // check breaks out with id equal to R.id.map_dot_image. Only that name appears in the message,
    // even if shadow_view or static_map_image are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
