/*
 * Holds the root of the model_pub_gray_space layout, a LinearLayout with no child views bound.
 * Inflating goes through bind, which rejects null with a NullPointerException and casts the root,
 * so any other root type throws ClassCastException.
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

public final class ModelPubGraySpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelPubGraySpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubGraySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubGraySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_pub_gray_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubGraySpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type, and bind never looks at children, so any
    // LinearLayout passes.
    return new ModelPubGraySpaceBinding((LinearLayout) rootView);
  }
}
