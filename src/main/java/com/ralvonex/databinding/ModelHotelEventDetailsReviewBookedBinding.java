/*
 * Wraps a layout whose root is itself a RatingBookingAutoLineView, so bind has no children to look
 * up. inflate creates the view and bind casts it, leaving rootView and ratingBookingView as one
 * object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.citycard.RatingBookingAutoLineView;

public final class ModelHotelEventDetailsReviewBookedBinding implements ViewBinding {
  @NonNull
  public final RatingBookingAutoLineView rootView;

  @NonNull
  public final RatingBookingAutoLineView ratingBookingView;

  public ModelHotelEventDetailsReviewBookedBinding(@NonNull RatingBookingAutoLineView rootView,
      @NonNull RatingBookingAutoLineView ratingBookingView) {
    this.rootView = rootView;
    this.ratingBookingView = ratingBookingView;
  }

  @Override
  @NonNull
  public RatingBookingAutoLineView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsReviewBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsReviewBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params to the root, since attach is false here. addView
    // attaches it when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.model_hotel_event_details_review_booked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsReviewBookedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException rather than the
    // NullPointerException used for a null root above.
    RatingBookingAutoLineView ratingBookingView = (RatingBookingAutoLineView) rootView;

    return new ModelHotelEventDetailsReviewBookedBinding((RatingBookingAutoLineView) rootView,
        ratingBookingView);
  }
}
