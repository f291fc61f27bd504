/*
 * Wraps the model_additional_detail_info layout, rooted in a LinearLayout, in a binding that holds
 * only that root; both inflate overloads funnel into bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelAdditionalDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelAdditionalDetailInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAdditionalDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAdditionalDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the explicit addView when
    // requested, so the view is added at most once.
    View root = inflater.inflate(R.layout.model_additional_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAdditionalDetailInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a LinearLayout makes this cast throw ClassCastException.
    return new ModelAdditionalDetailInfoBinding((LinearLayout) rootView);
  }
}
