/*
 * Wraps the model_hotel_voucher_filter_title layout, whose root is itself a single KTextView, so
 * bind performs no child lookup and both rootView and title refer to that same view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelHotelVoucherFilterTitleBinding implements ViewBinding {
  @NonNull
  public final KTextView rootView;

  @NonNull
  public final KTextView title;

  public ModelHotelVoucherFilterTitleBinding(@NonNull KTextView rootView,
      @NonNull KTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public KTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelVoucherFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelVoucherFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind receives the KTextView root itself, not parent; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_hotel_voucher_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelVoucherFilterTitleBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this explicit check is the only guard; null input throws
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a KTextView throws ClassCastException here.
    KTextView title = (KTextView) rootView;

    return new ModelHotelVoucherFilterTitleBinding((KTextView) rootView, title);
  }
}
