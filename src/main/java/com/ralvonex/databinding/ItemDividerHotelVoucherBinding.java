/*
 * Wraps item_divider_hotel_voucher, whose whole layout is a single TextView used as the root.
 * There are no children to look up, so bind only checks the view it receives and casts it.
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

/**
 * Binding类，对应  res/layout/item_divider_hotel_voucher.xml
 */
public final class ItemDividerHotelVoucherBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemDividerHotelVoucherBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerHotelVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerHotelVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. When attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_divider_hotel_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerHotelVoucherBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this null check is the only validation before the cast,
    // and it names the argument in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type throws ClassCastException here.
    return new ItemDividerHotelVoucherBinding((TextView) rootView);
  }
}
