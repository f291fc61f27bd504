/*
 * Wraps the model_dialog_hotel_api_detail_classify_title layout, whose root is a single TextView.
 * inflate creates it, optionally adds it to parent, and passes it to bind, which needs no ID
 * lookups.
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

public final class ModelDialogHotelApiDetailClassifyTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * titleTv and rootView refer to the same TextView, so text or style set through either one shows
   * on that single view.
   */
  @NonNull
  public final TextView titleTv;

  public ModelDialogHotelApiDetailClassifyTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDialogHotelApiDetailClassifyTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDialogHotelApiDetailClassifyTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_dialog_hotel_api_detail_classify_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDialogHotelApiDetailClassifyTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself rather than a child, so it comes from a cast instead of a
    // lookup. A root that is not a TextView throws ClassCastException here.
    TextView titleTv = (TextView) rootView;

    return new ModelDialogHotelApiDetailClassifyTitleBinding((TextView) rootView, titleTv);
  }
}
