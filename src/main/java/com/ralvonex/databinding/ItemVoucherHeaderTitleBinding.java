/*
 * Binds the item_voucher_header_title layout, whose root view is itself a VoucherHeaderTitleView
 * and which exposes no child views. inflate creates the layout, and bind only checks for null and
 * casts the root, so no id lookup can fail here.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.VoucherHeaderTitleView;

public final class ItemVoucherHeaderTitleBinding implements ViewBinding {
  public final VoucherHeaderTitleView rootView;

  public ItemVoucherHeaderTitleBinding(@NonNull VoucherHeaderTitleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VoucherHeaderTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voucher_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherHeaderTitleBinding bind(@NonNull View rootView) {
    // Although rootView is marked non-null, a null argument is still rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemVoucherHeaderTitleBinding((VoucherHeaderTitleView) rootView);
  }
}
