/*
 * Holds typed references into the model_top_up_choose_iccid layout: a ConstraintLayout root, an
 * inner ConstraintLayout, two text views and an image view. The two inflate methods create the
 * view tree and pass it to bind, which resolves the four children by ID and throws as soon as one
 * is absent. Code that already has a root view can call bind directly.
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

public final class ModelTopUpChooseIccidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandMoreImage;

  @NonNull
  public final ConstraintLayout iccidClickLayout;

  @NonNull
  public final TextView iccidNoTv;

  @NonNull
  public final TextView iccidTitleTv;

  public ModelTopUpChooseIccidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandMoreImage, @NonNull ConstraintLayout iccidClickLayout,
      @NonNull TextView iccidNoTv, @NonNull TextView iccidTitleTv) {
    this.rootView = rootView;
    this.expandMoreImage = expandMoreImage;
    this.iccidClickLayout = iccidClickLayout;
    this.iccidNoTv = iccidNoTv;
    this.iccidTitleTv = iccidTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTopUpChooseIccidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTopUpChooseIccidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_top_up_choose_iccid, parent, false);
    if (attachToParent) {
      // This line is only valid with a non-null parent. Inflating with attach false returns the
      // layout's own root rather than parent, and bind needs that root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTopUpChooseIccidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first absent view ends the block, so later IDs
      // are never searched once one fails.
      id = R.id.expand_more_image;
      ImageView expandMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreImage == null) {
        break missingId;
      }

      id = R.id.iccid_click_layout;
      ConstraintLayout iccidClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (iccidClickLayout == null) {
        break missingId;
      }

      id = R.id.iccid_no_tv;
      TextView iccidNoTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidNoTv == null) {
        break missingId;
      }

      id = R.id.iccid_title_tv;
      TextView iccidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTitleTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ModelTopUpChooseIccidBinding((ConstraintLayout) rootView, expandMoreImage,
          iccidClickLayout, iccidNoTv, iccidTitleTv);
    }
    // Turns the numeric ID into its full resource name so the exception text identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
