/*
 * Holds a typed reference to the titleTv TextView inside the
 * item_voucher_detail_package_details_title layout, whose root is a FrameLayout. Each inflate path
 * hands the inflated root to bind. bind builds the binding when titleTv is found and otherwise
 * throws a NullPointerException carrying that id's resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemVoucherDetailPackageDetailsTitleBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleTv;

  public ItemVoucherDetailPackageDetailsTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voucher_detail_package_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, so changing the root type in the
      // layout makes binding fail with ClassCastException.
      return new ItemVoucherDetailPackageDetailsTitleBinding((FrameLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
