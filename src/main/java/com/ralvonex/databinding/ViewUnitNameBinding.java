/*
 * Gives typed access to the views of the view_unit_name layout, whose root is a LinearLayout.
 * Inflating through either overload ends in bind, which resolves six required children one after
 * another by id, among them a VoucherCodeView and a nested ConstraintLayout. The first child not
 * found ends the search and is named in a NullPointerException. When all are found, they are
 * passed with the root to the constructor, which stores them in final fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.VoucherCodeView;

public final class ViewUnitNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expandClickTv;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView unitNameTv;

  @NonNull
  public final ConstraintLayout unitVoucherTitleLayout;

  @NonNull
  public final VoucherCodeView voucherCodeView;

  @NonNull
  public final LinearLayout voucherShapeLayout;

  public ViewUnitNameBinding(@NonNull LinearLayout rootView, @NonNull TextView expandClickTv,
      @NonNull ImageView rightImage, @NonNull TextView unitNameTv,
      @NonNull ConstraintLayout unitVoucherTitleLayout, @NonNull VoucherCodeView voucherCodeView,
      @NonNull LinearLayout voucherShapeLayout) {
    this.rootView = rootView;
    this.expandClickTv = expandClickTv;
    this.rightImage = rightImage;
    this.unitNameTv = unitNameTv;
    this.unitVoucherTitleLayout = unitVoucherTitleLayout;
    this.voucherCodeView = voucherCodeView;
    this.voucherShapeLayout = voucherShapeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnitNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the returned view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnitNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_unit_name, parent, false);
    // Only this path dereferences parent, so passing true with a null parent throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnitNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order. If right_image is absent, id already holds R.id.right_image
      // when the block is left, and the later ids are never checked.
      id = R.id.expand_click_tv;
      TextView expandClickTv = ViewBindings.findChildViewById(rootView, id);
      if (expandClickTv == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.unit_name_tv;
      TextView unitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unitNameTv == null) {
        break missingId;
      }

      id = R.id.unit_voucher_title_layout;
      ConstraintLayout unitVoucherTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitVoucherTitleLayout == null) {
        break missingId;
      }

      id = R.id.voucher_code_view;
      VoucherCodeView voucherCodeView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeView == null) {
        break missingId;
      }

      id = R.id.voucher_shape_layout;
      LinearLayout voucherShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherShapeLayout == null) {
        break missingId;
      }

      return new ViewUnitNameBinding((LinearLayout) rootView, expandClickTv, rightImage, unitNameTv,
          unitVoucherTitleLayout, voucherCodeView, voucherShapeLayout);
    }
    // getResourceName yields the full package:type/entry name of the first missing id, and that
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
