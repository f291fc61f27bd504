/*
 * Binds a layout whose root LinearLayout is the only view it exposes, under two fields: root and
 * llContent hold the same object. bind does no ID lookups, so apart from the null check and the
 * cast it cannot fail.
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

public final class ModelVoucherEntranceOrderNoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llContent;

  public ModelVoucherEntranceOrderNoBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llContent) {
    this.root = root;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVoucherEntranceOrderNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherEntranceOrderNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params; attachToParent true requires a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.model_voucher_entrance_order_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherEntranceOrderNoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llContent is the root itself; the cast throws ClassCastException if rootView is not a
    // LinearLayout.
    LinearLayout llContent = (LinearLayout) rootView;

    return new ModelVoucherEntranceOrderNoBinding((LinearLayout) rootView, llContent);
  }
}
