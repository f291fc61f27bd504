/*
 * Gives typed access to the views of the item_specific_activity_map layout: a RelativeLayout root
 * holding a CardView, a TextView and two ImageViews. Callers either inflate the layout through an
 * inflate method, which always ends in bind, or pass an already inflated root straight to bind.
 * bind looks each required child up by ID in a fixed order and fails on the first one that is
 * absent, so a returned instance holds the root and all four children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemSpecificActivityMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView addressLayout;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final ImageView mapDotImage;

  @NonNull
  public final ImageView staticMapImage;

  public ItemSpecificActivityMapBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from the parent's type, and leaves attaching to the explicit addView below. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_specific_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityMapBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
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

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemSpecificActivityMapBinding((RelativeLayout) rootView, addressLayout,
          addressName, mapDotImage, staticMapImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // address_name child yields a message ending in id/address_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
