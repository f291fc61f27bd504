/*
 * Holds final references to the views of the view_voucher_code layout, whose root is an
 * ExpandableLayout. The children form a barcode group and a qrcode group, each with a
 * LinearLayout, a ClipableTextView, a title TextView and an ImageView, plus one KTextView. bind
 * resolves all nine in a fixed order, stops at the first missing id and throws a
 * NullPointerException naming it. Otherwise it builds the binding from the root cast to
 * ExpandableLayout. The inflate overloads create the tree, optionally add it to a parent, and hand
 * it to bind.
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

import com.dravoro.base_library.views.ClipableTextView;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.ExpandableLayout;
import com.ralvonex.R;

public final class ViewVoucherCodeBinding implements ViewBinding {
  @NonNull
  public final ExpandableLayout rootView;

  @NonNull
  public final LinearLayout barcodeLayout;

  @NonNull
  public final ClipableTextView barcodeVoucherNo;

  @NonNull
  public final TextView barcodeVoucherNoTitle;

  @NonNull
  public final LinearLayout qrcodeLayout;

  @NonNull
  public final ClipableTextView qrcodeVoucherNo;

  @NonNull
  public final TextView qrcodeVoucherNoTitle;

  @NonNull
  public final ImageView vouncherImvBarcode;

  @NonNull
  public final ImageView vouncherImvQrcode;

  @NonNull
  public final KTextView vouncherTvBarcodeZoomin;

  /**
   * Takes its ten views by position. Arguments of the same type, such as the two ImageViews or the
   * two ClipableTextViews, can be swapped without a compile error, so callers must keep the field
   * order that bind uses.
   */
  public ViewVoucherCodeBinding(@NonNull ExpandableLayout rootView,
      @NonNull LinearLayout barcodeLayout, @NonNull ClipableTextView barcodeVoucherNo,
      @NonNull TextView barcodeVoucherNoTitle, @NonNull LinearLayout qrcodeLayout,
      @NonNull ClipableTextView qrcodeVoucherNo, @NonNull TextView qrcodeVoucherNoTitle,
      @NonNull ImageView vouncherImvBarcode, @NonNull ImageView vouncherImvQrcode,
      @NonNull KTextView vouncherTvBarcodeZoomin) {
    this.rootView = rootView;
    this.barcodeLayout = barcodeLayout;
    this.barcodeVoucherNo = barcodeVoucherNo;
    this.barcodeVoucherNoTitle = barcodeVoucherNoTitle;
    this.qrcodeLayout = qrcodeLayout;
    this.qrcodeVoucherNo = qrcodeVoucherNo;
    this.qrcodeVoucherNoTitle = qrcodeVoucherNoTitle;
    this.vouncherImvBarcode = vouncherImvBarcode;
    this.vouncherImvQrcode = vouncherImvQrcode;
    this.vouncherTvBarcodeZoomin = vouncherTvBarcodeZoomin;
  }

  @Override
  @NonNull
  public ExpandableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false). The view comes back detached, with no parent to
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voucher_code, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoucherCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.barcode_layout;
      LinearLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcode_voucher_no;
      // If the view at this id is not a ClipableTextView, the generic lookup's result fails to
      // cast on this assignment.
      ClipableTextView barcodeVoucherNo = ViewBindings.findChildViewById(rootView, id);
      if (barcodeVoucherNo == null) {
        break missingId;
      }

      id = R.id.barcode_voucher_no_title;
      TextView barcodeVoucherNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeVoucherNoTitle == null) {
        break missingId;
      }

      id = R.id.qrcode_layout;
      LinearLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_voucher_no;
      ClipableTextView qrcodeVoucherNo = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeVoucherNo == null) {
        break missingId;
      }

      id = R.id.qrcode_voucher_no_title;
      TextView qrcodeVoucherNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeVoucherNoTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_imv_barcode;
      ImageView vouncherImvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (vouncherImvBarcode == null) {
        break missingId;
      }

      id = R.id.vouncher_imv_qrcode;
      ImageView vouncherImvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (vouncherImvQrcode == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_barcode_zoomin;
      KTextView vouncherTvBarcodeZoomin = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvBarcodeZoomin == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is an ExpandableLayout or a subclass
      // of it.
      return new ViewVoucherCodeBinding((ExpandableLayout) rootView, barcodeLayout, barcodeVoucherNo,
          barcodeVoucherNoTitle, qrcodeLayout, qrcodeVoucherNo, qrcodeVoucherNoTitle,
          vouncherImvBarcode, vouncherImvQrcode, vouncherTvBarcodeZoomin);
    }
    // For example, with qrcode_layout absent, the barcode lookups succeed and id is left at
    // R.id.qrcode_layout. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
