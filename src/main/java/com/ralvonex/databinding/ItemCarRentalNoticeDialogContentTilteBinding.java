/*
 * Binds the item_car_rental_notice_dialog_content_tilte layout, which consists of a single
 * TextView root. bind checks the root for null, casts it, and stores it in both rootView and
 * noticeTitle. A change made through either field is a change to the same view.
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

public final class ItemCarRentalNoticeDialogContentTilteBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView noticeTitle;

  public ItemCarRentalNoticeDialogContentTilteBinding(@NonNull TextView rootView,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentTilteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentTilteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout params only; attaching is a separate addView call, made only when
    // attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.item_car_rental_notice_dialog_content_tilte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRentalNoticeDialogContentTilteBinding bind(@NonNull View rootView) {
    // A null argument fails here with a named NullPointerException, because casting null would
    // succeed silently and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so nothing is searched for; a root of another class throws
    // ClassCastException.
    TextView noticeTitle = (TextView) rootView;

    return new ItemCarRentalNoticeDialogContentTilteBinding((TextView) rootView, noticeTitle);
  }
}
