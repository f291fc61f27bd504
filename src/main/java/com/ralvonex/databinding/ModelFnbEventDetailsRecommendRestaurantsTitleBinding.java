/*
 * Binds the model_fnb_event_details_recommend_restaurants_title layout, whose root is a single
 * TextView. bind casts that root for both fields, so rootView and recommendTitleTv are the same
 * view, and no child lookup can fail.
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

public final class ModelFnbEventDetailsRecommendRestaurantsTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The same view as rootView.
   */
  @NonNull
  public final TextView recommendTitleTv;

  public ModelFnbEventDetailsRecommendRestaurantsTitleBinding(@NonNull TextView rootView,
      @NonNull TextView recommendTitleTv) {
    this.rootView = rootView;
    this.recommendTitleTv = recommendTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantsTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantsTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added by hand.
    View root = inflater.inflate(R.layout.model_fnb_event_details_recommend_restaurants_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsRecommendRestaurantsTitleBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; a root that is not a TextView throws a
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView recommendTitleTv = (TextView) rootView;

    return new ModelFnbEventDetailsRecommendRestaurantsTitleBinding((TextView) rootView,
        recommendTitleTv);
  }
}
