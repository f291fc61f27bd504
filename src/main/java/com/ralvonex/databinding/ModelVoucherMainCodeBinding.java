/*
 * Binds the model_voucher_main_code layout, a LinearLayout root holding titles, an expand button,
 * an ExpandableLayout and a VoucherCodeView, to typed fields. inflate builds the tree and calls
 * bind on its root. bind looks up the nine children in a fixed order and throws on the first one
 * that is missing, so a returned binding has every field set. Two TextView types are used: the
 * imported TextView class, which is not the platform one, and android.widget.TextView, which is
 * written out in full wherever it is needed.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.ExpandableLayout;
import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.VoucherCodeView;

public final class ModelVoucherMainCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout expandButtonLayout;

  /**
   * Uses the imported TextView class, not android.widget.TextView, so only that class's methods
   * apply through this field.
   */
  @NonNull
  public final TextView expandClickBtn;

  @NonNull
  public final View marginGoneView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout shadowView;

  /**
   * Fully qualified because the simple name TextView in this class refers to the imported class,
   * not the platform one.
   */
  @NonNull
  public final android.widget.TextView subTitleNameTv;

  @NonNull
  public final android.widget.TextView titleNameTv;

  @NonNull
  public final ExpandableLayout voucherCodeLayout;

  @NonNull
  public final VoucherCodeView voucherCodeView;

  /**
   * The parameter order must match the order of the arguments in bind, since the two TextView
   * types are easy to swap.
   */
  public ModelVoucherMainCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout expandButtonLayout, @NonNull TextView expandClickBtn,
      @NonNull View marginGoneView, @NonNull ImageView rightImage,
      @NonNull LinearLayout shadowView, @NonNull android.widget.TextView subTitleNameTv,
      @NonNull android.widget.TextView titleNameTv, @NonNull ExpandableLayout voucherCodeLayout,
      @NonNull VoucherCodeView voucherCodeView) {
    this.rootView = rootView;
    this.expandButtonLayout = expandButtonLayout;
    this.expandClickBtn = expandClickBtn;
    this.marginGoneView = marginGoneView;
    this.rightImage = rightImage;
    this.shadowView = shadowView;
    this.subTitleNameTv = subTitleNameTv;
    this.titleNameTv = titleNameTv;
    this.voucherCodeLayout = voucherCodeLayout;
    this.voucherCodeView = voucherCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVoucherMainCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherMainCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; when attachToParent is
    // true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.model_voucher_main_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherMainCodeBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the nine lookups breaks out of this block. id is set before each search,
    // so after a break it names the child that failed.
    missingId: {
      id = R.id.expand_button_layout;
      ConstraintLayout expandButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonLayout == null) {
        break missingId;
      }

      id = R.id.expand_click_btn;
      // The lookup is typed with the imported TextView, so the view with this id must be of that
      // class; a platform TextView there would fail with a ClassCastException, not a null.
      TextView expandClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandClickBtn == null) {
        break missingId;
      }

      id = R.id.margin_gone_view;
      View marginGoneView = ViewBindings.findChildViewById(rootView, id);
      if (marginGoneView == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sub_title_name_tv;
      // Both title lookups use the platform TextView type, which matches how their fields are
      // declared.
      android.widget.TextView subTitleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleNameTv == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      android.widget.TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.voucher_code_layout;
      ExpandableLayout voucherCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLayout == null) {
        break missingId;
      }

      id = R.id.voucher_code_view;
      VoucherCodeView voucherCodeView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; other root types throw ClassCastException here.
      return new ModelVoucherMainCodeBinding((LinearLayout) rootView, expandButtonLayout,
          expandClickBtn, marginGoneView, rightImage, shadowView, subTitleNameTv, titleNameTv,
          voucherCodeLayout, voucherCodeView);
    }
    // The resource name, such as package:id/voucher_code_view, tells which of the nine required
    // children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
