/*
 * Wraps the model_refund_line layout, which exposes only its LinearLayout root with no named
 * children. bind checks for null and casts.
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

public final class ModelRefundLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ModelRefundLineBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRefundLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRefundLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_refund_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRefundLineBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the cast and leave root null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element must be a LinearLayout or this cast throws ClassCastException.
    return new ModelRefundLineBinding((LinearLayout) rootView);
  }
}
