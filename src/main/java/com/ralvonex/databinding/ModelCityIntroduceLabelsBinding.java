/*
 * Wraps the model_city_introduce_labels layout, whose root is itself the only view of interest: a
 * single TextView. bind does no child lookup; it casts the root and stores it in both fields.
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

public final class ModelCityIntroduceLabelsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same TextView instance as rootView.
   */
  @NonNull
  public final TextView cityLabelsTv;

  public ModelCityIntroduceLabelsBinding(@NonNull TextView rootView,
      @NonNull TextView cityLabelsTv) {
    this.rootView = rootView;
    this.cityLabelsTv = cityLabelsTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_city_introduce_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceLabelsBinding bind(@NonNull View rootView) {
    // This explicit null check runs despite the annotation, so a null root fails with a message
    // naming rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    TextView cityLabelsTv = (TextView) rootView;

    return new ModelCityIntroduceLabelsBinding((TextView) rootView, cityLabelsTv);
  }
}
