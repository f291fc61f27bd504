/*
 * Binds a layout that consists of a single TextView root with no children to look up; inflate
 * creates it detached, optionally adds it to a parent, and bind casts it.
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

public final class ViewHotelVoucherInfoBinding implements ViewBinding {
  public final TextView rootView;

  public ViewHotelVoucherInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotelVoucherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached TextView with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotelVoucherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_hotel_voucher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotelVoucherInfoBinding bind(@NonNull View rootView) {
    // Only guard before the cast; a root that is not a TextView throws ClassCastException at the
    // next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHotelVoucherInfoBinding((TextView) rootView);
  }
}
