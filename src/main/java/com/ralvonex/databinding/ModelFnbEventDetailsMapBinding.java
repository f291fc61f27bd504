/*
 * Binds the map section layout, whose root is a ConstraintLayout, to typed fields for its eight
 * child views. inflate produces the view tree and always ends in bind. bind fetches each child by
 * id and builds the object, and getRoot then gives back the root for adding to a screen. The
 * object keeps no state beyond these final references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Field types must match what the layout declares under each id. The lookups in bind assign to
 * these types, so a mismatch fails with ClassCastException.
 */
public final class ModelFnbEventDetailsMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView distanceArrowRightIV;

  @NonNull
  public final ImageView distanceIcon;

  /**
   * Although distanceLayout is a ConstraintLayout nested inside the root, bind finds it by id like
   * the other children, not by position.
   */
  @NonNull
  public final ConstraintLayout distanceLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView districtTv;

  /**
   * Held as a FrameLayout. bind requires the view under mapLayout to be one.
   */
  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final TextView mapTv;

  public ModelFnbEventDetailsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull ImageView distanceArrowRightIV,
      @NonNull ImageView distanceIcon, @NonNull ConstraintLayout distanceLayout,
      @NonNull TextView distanceTv, @NonNull TextView districtTv, @NonNull FrameLayout mapLayout,
      @NonNull TextView mapTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.distanceArrowRightIV = distanceArrowRightIV;
    this.distanceIcon = distanceIcon;
    this.distanceLayout = distanceLayout;
    this.distanceTv = distanceTv;
    this.districtTv = districtTv;
    this.mapLayout = mapLayout;
    this.mapTv = mapTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, and parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.model_fnb_event_details_map, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null when attachToParent is true; a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is addressTv through mapTv, and only the first missing id is reported. For
   * example, with distanceIcon and mapTv both absent, the message names distanceIcon.
   */
  @NonNull
  public static ModelFnbEventDetailsMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this label skips the return and leads to the throw, while id keeps the
    // failed lookup's value.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.distanceArrowRightIV;
      ImageView distanceArrowRightIV = ViewBindings.findChildViewById(rootView, id);
      if (distanceArrowRightIV == null) {
        break missingId;
      }

      id = R.id.distanceIcon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.districtTv;
      TextView districtTv = ViewBindings.findChildViewById(rootView, id);
      if (districtTv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.mapTv;
      TextView mapTv = ViewBindings.findChildViewById(rootView, id);
      if (mapTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ModelFnbEventDetailsMapBinding((ConstraintLayout) rootView, addressTv,
          distanceArrowRightIV, distanceIcon, distanceLayout, distanceTv, districtTv, mapLayout,
          mapTv);
    }
    // Converts the numeric id into its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
