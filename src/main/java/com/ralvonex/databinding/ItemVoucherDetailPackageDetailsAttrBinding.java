/*
 * Holds a typed reference to the single TextView attributeTv inside the
 * item_voucher_detail_package_details_attr layout, whose root is a FrameLayout. inflate creates
 * the layout and passes its root to bind. bind throws a NullPointerException naming attributeTv
 * when that child is missing.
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

public final class ItemVoucherDetailPackageDetailsAttrBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final TextView attributeTv;

  public ItemVoucherDetailPackageDetailsAttrBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attributeTv) {
    this.rootView = rootView;
    this.attributeTv = attributeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsAttrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is added to parent below when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_voucher_detail_package_details_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsAttrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attributeTv;
      TextView attributeTv = ViewBindings.findChildViewById(rootView, id);
      if (attributeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemVoucherDetailPackageDetailsAttrBinding((FrameLayout) rootView, attributeTv);
    }
    // Reached only through the break above, with id still holding R.id.attributeTv;
    // getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
