/*
 * Holds the views of the model_hotel_poi_card layout as final fields. The inflate overloads build
 * the tree and call bind, which finds the required children by ID, pairs them with the
 * ConstraintLayout root and throws if any child is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ModelHotelPoiCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentPoiCard;

  @NonNull
  public final TextView descPoiCard;

  @NonNull
  public final FlowLayout flPoiCard;

  @NonNull
  public final KImageView iconPoiCard;

  @NonNull
  public final KImageView navigationPoiCard;

  /**
   * Set by bind to the root view itself, so poiCard and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout poiCard;

  @NonNull
  public final TextView titlePoiCard;

  public ModelHotelPoiCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentPoiCard, @NonNull TextView descPoiCard,
      @NonNull FlowLayout flPoiCard, @NonNull KImageView iconPoiCard,
      @NonNull KImageView navigationPoiCard, @NonNull ConstraintLayout poiCard,
      @NonNull TextView titlePoiCard) {
    this.rootView = rootView;
    this.contentPoiCard = contentPoiCard;
    this.descPoiCard = descPoiCard;
    this.flPoiCard = flPoiCard;
    this.iconPoiCard = iconPoiCard;
    this.navigationPoiCard = navigationPoiCard;
    this.poiCard = poiCard;
    this.titlePoiCard = titlePoiCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelPoiCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelPoiCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params and the returned view
    // is the card's root. It is added by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_hotel_poi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelPoiCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first and breaks out on null, so the code after this block reports
    // the first ID, in the listed order, that is not found among the root's descendants.
    missingId: {
      id = R.id.contentPoiCard;
      TextView contentPoiCard = ViewBindings.findChildViewById(rootView, id);
      if (contentPoiCard == null) {
        break missingId;
      }

      id = R.id.descPoiCard;
      TextView descPoiCard = ViewBindings.findChildViewById(rootView, id);
      if (descPoiCard == null) {
        break missingId;
      }

      id = R.id.flPoiCard;
      // The lookup result is cast to FlowLayout on assignment, so a view of a different class
      // under this ID throws ClassCastException.
      FlowLayout flPoiCard = ViewBindings.findChildViewById(rootView, id);
      if (flPoiCard == null) {
        break missingId;
      }

      id = R.id.iconPoiCard;
      KImageView iconPoiCard = ViewBindings.findChildViewById(rootView, id);
      if (iconPoiCard == null) {
        break missingId;
      }

      id = R.id.navigationPoiCard;
      KImageView navigationPoiCard = ViewBindings.findChildViewById(rootView, id);
      if (navigationPoiCard == null) {
        break missingId;
      }

      // No lookup here, so id is untouched; the cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout poiCard = (ConstraintLayout) rootView;

      id = R.id.titlePoiCard;
      TextView titlePoiCard = ViewBindings.findChildViewById(rootView, id);
      if (titlePoiCard == null) {
        break missingId;
      }

      return new ModelHotelPoiCardBinding((ConstraintLayout) rootView, contentPoiCard, descPoiCard,
          flPoiCard, iconPoiCard, navigationPoiCard, poiCard, titlePoiCard);
    }
    // Builds the message from the resource name of the missing ID, then throws
    // NullPointerException instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
