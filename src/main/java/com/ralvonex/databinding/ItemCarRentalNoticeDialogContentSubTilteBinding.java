/*
 * Binds the item_car_rental_notice_dialog_content_sub_tilte layout, whose single element is a
 * TextView root. inflate creates it and bind wraps it, with no child lookups. The result is that
 * rootView and noticeSubTitle are two names for one TextView.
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

public final class ItemCarRentalNoticeDialogContentSubTilteBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView noticeSubTitle;

  public ItemCarRentalNoticeDialogContentSubTilteBinding(@NonNull TextView rootView,
      @NonNull TextView noticeSubTitle) {
    this.rootView = rootView;
    this.noticeSubTitle = noticeSubTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentSubTilteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentSubTilteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView below attaches the root when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_car_rental_notice_dialog_content_sub_tilte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentSubTilteBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name, because the later casts would accept null and produce
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The subtitle is the root view itself; the cast throws ClassCastException if the layout's
    // root is not a TextView.
    TextView noticeSubTitle = (TextView) rootView;

    return new ItemCarRentalNoticeDialogContentSubTilteBinding((TextView) rootView, noticeSubTitle);
  }
}
