/*
 * Binds the model_hotel_event_details_hotel_introduction_content layout, whose root is a single
 * TextView. The root and hotelIntroductionContentTv are the same view, so the binding exposes one
 * view under two names and bind performs no child lookup.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelHotelEventDetailsHotelIntroductionContentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView hotelIntroductionContentTv;

  public ModelHotelEventDetailsHotelIntroductionContentBinding(@NonNull TextView rootView,
      @NonNull TextView hotelIntroductionContentTv) {
    this.rootView = rootView;
    this.hotelIntroductionContentTv = hotelIntroductionContentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsHotelIntroductionContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsHotelIntroductionContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the TextView root; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.model_hotel_event_details_hotel_introduction_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsHotelIntroductionContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content view is the root itself, so no id search is needed and nothing can be missing;
    // only a root that is not a TextView fails, with ClassCastException.
    TextView hotelIntroductionContentTv = (TextView) rootView;

    return new ModelHotelEventDetailsHotelIntroductionContentBinding((TextView) rootView, hotelIntroductionContentTv);
  }
}
