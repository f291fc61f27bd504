/*
 * Wraps the model_airline_result_title layout, whose root is one TextView, in a binding that
 * exposes that view twice: as rootView and as tvTitleInformation.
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

public final class ModelAirlineResultTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Always the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final TextView tvTitleInformation;

  public ModelAirlineResultTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitleInformation) {
    this.rootView = rootView;
    this.tvTitleInformation = tvTitleInformation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirlineResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirlineResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_airline_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirlineResultTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the title view is the root itself; a root that is not a
    // TextView throws ClassCastException here.
    TextView tvTitleInformation = (TextView) rootView;

    return new ModelAirlineResultTitleBinding((TextView) rootView, tvTitleInformation);
  }
}
