/*
 * Binds the views of the activity_voucher_code layout to typed fields. Callers get an instance
 * from inflate, which builds the layout and then calls bind, or from bind on a hierarchy that
 * already exists. bind looks up each required child and throws, naming the first one it cannot
 * find. The RelativeLayout root is held twice, as rootView and as voucherRootContent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityVoucherCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView voucherCodeImvBarcode;

  @NonNull
  public final ImageView voucherCodeImvQrcode;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout voucherRootContent;

  @NonNull
  public final AutofitTextView voucherTvCode;

  public ActivityVoucherCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView voucherCodeImvBarcode, @NonNull ImageView voucherCodeImvQrcode,
      @NonNull RelativeLayout voucherRootContent, @NonNull AutofitTextView voucherTvCode) {
    this.rootView = rootView;
    this.voucherCodeImvBarcode = voucherCodeImvBarcode;
    this.voucherCodeImvQrcode = voucherCodeImvQrcode;
    this.voucherRootContent = voucherRootContent;
    this.voucherTvCode = voucherTvCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but attachToParent is not, so the root gets layout params
   * built for that parent while the adding is done here. A true attachToParent therefore needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityVoucherCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voucher_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break then leaves id holding the first view not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.voucher_code_imv_barcode;
      ImageView voucherCodeImvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeImvBarcode == null) {
        break missingId;
      }

      id = R.id.voucher_code_imv_qrcode;
      ImageView voucherCodeImvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeImvQrcode == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead of looked up.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout voucherRootContent = (RelativeLayout) rootView;

      id = R.id.voucher_tv_code;
      AutofitTextView voucherTvCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherTvCode == null) {
        break missingId;
      }

      return new ActivityVoucherCodeBinding((RelativeLayout) rootView, voucherCodeImvBarcode,
          voucherCodeImvQrcode, voucherRootContent, voucherTvCode);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // point at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
