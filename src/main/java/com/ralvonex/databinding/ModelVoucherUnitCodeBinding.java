/*
 * Inflates the model_voucher_unit_code layout and binds its root LinearLayout plus nine required
 * children: a title ConstraintLayout with name and sub-name texts, a redeem text, an arrow image,
 * shadow, border and shape layouts, and a VoucherCodeView from the voucher module's widget
 * package. The inflate overloads build the tree and pass it to bind, which resolves each child by
 * ID under the root and throws on the first one absent, so every field of a returned binding
 * refers to a found view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.VoucherCodeView;

public final class ModelVoucherUnitCodeBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrowRightImage;

  @NonNull
  public final TextView redeemTv;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView unitNameTv;

  @NonNull
  public final TextView unitSubNameTv;

  @NonNull
  public final ConstraintLayout unitVoucherTitleLayout;

  @NonNull
  public final FrameLayout voucherBorderLayout;

  /**
   * Holds the custom VoucherCodeView type itself, so callers reach its own methods without a cast.
   */
  @NonNull
  public final VoucherCodeView voucherCodeView;

  @NonNull
  public final LinearLayout voucherShapeLayout;

  public ModelVoucherUnitCodeBinding(LinearLayout rootLayout, @NonNull ImageView arrowRightImage,
      @NonNull TextView redeemTv, @NonNull LinearLayout shadowView, @NonNull TextView unitNameTv,
      @NonNull TextView unitSubNameTv, @NonNull ConstraintLayout unitVoucherTitleLayout,
      @NonNull FrameLayout voucherBorderLayout, @NonNull VoucherCodeView voucherCodeView,
      @NonNull LinearLayout voucherShapeLayout) {
    this.rootLayout = rootLayout;
    this.arrowRightImage = arrowRightImage;
    this.redeemTv = redeemTv;
    this.shadowView = shadowView;
    this.unitNameTv = unitNameTv;
    this.unitSubNameTv = unitSubNameTv;
    this.unitVoucherTitleLayout = unitVoucherTitleLayout;
    this.voucherBorderLayout = voucherBorderLayout;
    this.voucherCodeView = voucherCodeView;
    this.voucherShapeLayout = voucherShapeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModelVoucherUnitCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherUnitCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps parent-derived layout
    // params while letting this method decide on attachment; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.model_voucher_unit_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherUnitCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order from arrow_right_image to voucher_shape_layout; each assigns id first,
    // so on a break it holds the first ID not found.
    missingId: {
      id = R.id.arrow_right_image;
      ImageView arrowRightImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImage == null) {
        break missingId;
      }

      id = R.id.redeem_tv;
      TextView redeemTv = ViewBindings.findChildViewById(rootView, id);
      if (redeemTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.unit_name_tv;
      TextView unitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unitNameTv == null) {
        break missingId;
      }

      id = R.id.unit_sub_name_tv;
      TextView unitSubNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unitSubNameTv == null) {
        break missingId;
      }

      id = R.id.unit_voucher_title_layout;
      ConstraintLayout unitVoucherTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitVoucherTitleLayout == null) {
        break missingId;
      }

      id = R.id.voucher_border_layout;
      FrameLayout voucherBorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherBorderLayout == null) {
        break missingId;
      }

      id = R.id.voucher_code_view;
      // A view under voucher_code_view that is not a VoucherCodeView makes the cast inside this
      // lookup throw ClassCastException rather than giving null.
      VoucherCodeView voucherCodeView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeView == null) {
        break missingId;
      }

      id = R.id.voucher_shape_layout;
      LinearLayout voucherShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherShapeLayout == null) {
        break missingId;
      }

      return new ModelVoucherUnitCodeBinding((LinearLayout) rootView, arrowRightImage, redeemTv,
          shadowView, unitNameTv, unitSubNameTv, unitVoucherTitleLayout, voucherBorderLayout,
          voucherCodeView, voucherShapeLayout);
    }
    // Reached only through a break; the message carries the resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
