/*
 * Binds the tours_map_card layout: a LinearLayout root with eight required children. These are two
 * FrameLayouts, a KImageView, an inner LinearLayout, a FlexboxLayout and three text views. Both
 * inflate overloads end in bind, which finds the children in field order and stops at the first
 * one missing, throwing with its resource name. A returned binding therefore never has a null
 * field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

/**
 * Holds the views of tours_map_card. tagsContainer is a FlexboxLayout; the other text views are
 * com.dravoro.ui.textview.TextView, not the platform class.
 */
public final class ToursMapCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flNavigator;

  @NonNull
  public final KImageView ivImage;

  /**
   * A LinearLayout like the root, but a separate child found by ID; findChildViewById searches
   * below the root, so this is never the root itself.
   */
  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final FlexboxLayout tagsContainer;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * Parameters follow field order. The three TextView parameters share a type, and so do the two
   * FrameLayout ones, so misordered arguments compile but swap views.
   */
  public ToursMapCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCopy,
      @NonNull FrameLayout flNavigator, @NonNull KImageView ivImage,
      @NonNull LinearLayout llLocation, @NonNull FlexboxLayout tagsContainer,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.flCopy = flCopy;
    this.flNavigator = flNavigator;
    this.ivImage = ivImage;
    this.llLocation = llLocation;
    this.tagsContainer = tagsContainer;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToursMapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToursMapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the returned view is this layout's root. A given parent only
    // lends layout parameters, and attaching through addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.tours_map_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToursMapCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_copy is checked first; if both it and tv_tag were missing, the exception would name
      // fl_copy only.
      id = R.id.fl_copy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.fl_navigator;
      FrameLayout flNavigator = ViewBindings.findChildViewById(rootView, id);
      if (flNavigator == null) {
        break missingId;
      }

      id = R.id.iv_image;
      KImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tags_container;
      // The generic lookup takes its type from the variable, so a view under tags_container that
      // is not a FlexboxLayout throws ClassCastException here rather than returning null.
      FlexboxLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ToursMapCardBinding((LinearLayout) rootView, flCopy, flNavigator, ivImage,
          llLocation, tagsContainer, tvLocation, tvName, tvTag);
    }
    // id still holds the ID whose lookup returned null, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
