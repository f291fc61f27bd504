/*
 * Wraps the model_refund_item_title layout, whose root is a TextView. The root also serves as
 * titleTv, so both fields point to one view.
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

public final class ModelRefundItemTitleBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView titleTv;

  public ModelRefundItemTitleBinding(@NonNull TextView root, @NonNull TextView titleTv) {
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ModelRefundItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRefundItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_refund_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRefundItemTitleBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the casts below would pass a null through without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: titleTv is the root cast again, so changing text through titleTv changes
    // the root view.
    TextView titleTv = (TextView) rootView;

    return new ModelRefundItemTitleBinding((TextView) rootView, titleTv);
  }
}
