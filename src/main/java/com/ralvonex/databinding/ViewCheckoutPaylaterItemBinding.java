/*
 * Wraps view_checkout_paylater_item, whose whole layout is a single TextView. inflate builds it,
 * optionally adds it to a parent, and calls bind, which checks only for null and casts since there
 * are no children to look up.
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

public final class ViewCheckoutPaylaterItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView payLaterTipsTv;

  public ViewCheckoutPaylaterItemBinding(@NonNull TextView rootView,
      @NonNull TextView payLaterTipsTv) {
    this.rootView = rootView;
    this.payLaterTipsTv = payLaterTipsTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckoutPaylaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutPaylaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_checkout_paylater_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutPaylaterItemBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // payLaterTipsTv and rootView are the same TextView, so setting text through either changes
    // the one view. A non-TextView root throws ClassCastException here.
    TextView payLaterTipsTv = (TextView) rootView;

    return new ViewCheckoutPaylaterItemBinding((TextView) rootView, payLaterTipsTv);
  }
}
