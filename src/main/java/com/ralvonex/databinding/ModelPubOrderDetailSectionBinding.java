/*
 * Binds the model_pub_order_detail_section layout, keeping only its LinearLayout root and no child
 * fields. Callers either inflate it, optionally attaching it to a parent, or bind an existing
 * view, and both paths end in bind's null check and cast.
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

public final class ModelPubOrderDetailSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ModelPubOrderDetailSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPubOrderDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPubOrderDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_pub_order_detail_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPubOrderDetailSectionBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would hold a null root, so
    // the failure is raised here with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelPubOrderDetailSectionBinding((LinearLayout) rootView);
  }
}
