/*
 * Builds a typed holder for the experience_map_itinerary_card layout, keeping its LinearLayout
 * root and eight required children: a FrameLayout, an ImageView, a KImageView, a LinearLayout and
 * four dravoro TextViews. inflate creates the tree and calls bind. bind looks up each child in a
 * fixed order and stops at the first one it cannot find. The constructor simply stores the
 * references it is given, so only bind ensures they belong to one layout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ExperienceMapItineraryCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNavigator;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final KImageView ivMapImage;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  public ExperienceMapItineraryCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNavigator, @NonNull ImageView ivCopy,
      @NonNull KImageView ivMapImage, @NonNull LinearLayout llCopy, @NonNull TextView tvExplain,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flNavigator = flNavigator;
    this.ivCopy = ivCopy;
    this.ivMapImage = ivMapImage;
    this.llCopy = llCopy;
    this.tvExplain = tvExplain;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceMapItineraryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceMapItineraryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment separate from inflation. A true attachToParent with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.experience_map_itinerary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceMapItineraryCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup overwrites id before searching. For example, if tv_location is missing, the
    // first five lookups succeed, id equals R.id.tv_location when the break happens, and the
    // message names tv_location even if tv_name or tv_time are also missing.
    missingId: {
      id = R.id.fl_navigator;
      FrameLayout flNavigator = ViewBindings.findChildViewById(rootView, id);
      if (flNavigator == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_map_image;
      // KImageView comes from com.dravoro.widget.image. A plain ImageView with this id would fail
      // the assignment rather than return null.
      KImageView ivMapImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMapImage == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      // llCopy is a separate child LinearLayout with its own id, distinct from the LinearLayout
      // root.
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. Adding a view means updating the fields,
      // the constructor and this call together.
      return new ExperienceMapItineraryCardBinding((LinearLayout) rootView, flNavigator, ivCopy,
          ivMapImage, llCopy, tvExplain, tvLocation, tvName, tvTime);
    }
    // Resolving the resource name here assumes id belongs to the root's resources, which holds
    // because id always comes from R.id above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
