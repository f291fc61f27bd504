/*
 * Binds the model_fnb_vertical_recommend_card layout, whose root is a LinearLayout, to an image, a
 * title and the root itself. inflate turns the layout into a view and passes it to bind. bind
 * looks up the image and the title by id, and takes cardLayout from the root by cast. If either
 * lookup comes back empty, it throws NullPointerException naming that id. rootView and cardLayout
 * therefore always hold the same instance.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelFnbVerticalRecommendCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cardImage;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView cardTitle;

  public ModelFnbVerticalRecommendCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardImage, @NonNull LinearLayout cardLayout,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardLayout = cardLayout;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVerticalRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without attaching. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_fnb_vertical_recommend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalRecommendCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If card_image is absent, id still holds its value at the break, so the message names
    // card_image and the title is never searched for.
    missingId: {
      id = R.id.card_image;
      RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // cardLayout is the root itself, so it is cast rather than looked up and cannot trigger the
      // missing-view error. A root of another class throws ClassCastException here.
      LinearLayout cardLayout = (LinearLayout) rootView;

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as cardLayout, in constructor order.
      return new ModelFnbVerticalRecommendCardBinding((LinearLayout) rootView, cardImage,
          cardLayout, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
