/*
 * Binds the item_car_rental_notice_dialog_content_sub_con layout, whose root is itself a TextView
 * with no children to find. bind only checks for a null root and casts it. So rootView and
 * noticeContent refer to the same TextView, and setting text through either one changes the same
 * view.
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

public final class ItemCarRentalNoticeDialogContentSubConBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView noticeContent;

  public ItemCarRentalNoticeDialogContentSubConBinding(@NonNull TextView rootView,
      @NonNull TextView noticeContent) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentSubConBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentSubConBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sizes the TextView during inflation; attaching happens afterwards through addView,
    // only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_rental_notice_dialog_content_sub_con, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentSubConBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts without error and give a binding with
    // null fields despite the NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view is the root, not a child, so no id lookup can fail; a root that is not a TextView
    // throws ClassCastException here.
    TextView noticeContent = (TextView) rootView;

    return new ItemCarRentalNoticeDialogContentSubConBinding((TextView) rootView, noticeContent);
  }
}
