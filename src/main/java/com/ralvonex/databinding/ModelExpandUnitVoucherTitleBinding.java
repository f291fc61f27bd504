/*
 * Binds the model_expand_unit_voucher_title layout: a LinearLayout root with a TextView, an
 * ImageView and a VoucherCodeView, all required. Each inflate overload builds the root and passes
 * it to bind. bind resolves the three children in order and either returns a binding holding all
 * of them or throws with the resource name of the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.VoucherCodeView;

public final class ModelExpandUnitVoucherTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expandClickBtn;

  @NonNull
  public final ImageView rightImage;

  /**
   * Assigning the generic result of findChildViewById to this type inserts a cast, so a view of
   * another class under voucher_code_view fails with ClassCastException in bind.
   */
  @NonNull
  public final VoucherCodeView voucherCodeView;

  public ModelExpandUnitVoucherTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandClickBtn, @NonNull ImageView rightImage,
      @NonNull VoucherCodeView voucherCodeView) {
    this.rootView = rootView;
    this.expandClickBtn = expandClickBtn;
    this.rightImage = rightImage;
    this.voucherCodeView = voucherCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelExpandUnitVoucherTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelExpandUnitVoucherTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_expand_unit_voucher_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelExpandUnitVoucherTitleBinding bind(@NonNull View rootView) {
    int id;
    // The order fixes the error message: expand_click_btn, then right_image, then
    // voucher_code_view. If right_image is missing, id stays at R.id.right_image and
    // voucher_code_view is never looked up.
    missingId: {
      id = R.id.expand_click_btn;
      TextView expandClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandClickBtn == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.voucher_code_view;
      VoucherCodeView voucherCodeView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeView == null) {
        break missingId;
      }

      return new ModelExpandUnitVoucherTitleBinding((LinearLayout) rootView, expandClickBtn,
          rightImage, voucherCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
