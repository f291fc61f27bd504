/*
 * Binds the voucher code layout's views to typed fields so callers can use them without their own
 * lookups. inflate adds the layout's views straight into the given parent and then runs bind on
 * that parent, so the parent becomes the binding's root. bind looks up eleven child views by id in
 * a fixed order and passes them, with the root, to the constructor. The first view it cannot find
 * ends the search and is reported by resource name in a NullPointerException, so a binding is only
 * built when every listed view is present.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ClipableTextView;
import com.ralvonex.R;

public final class ViewVoucherCodeNewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view created from the
   * layout, which is why it is typed as a plain View.
   */
  public final View rootView;

  public final TextView barcodeMask;

  public final Barrier barrier;

  public final ConstraintLayout codeLayout;

  public final TextView qrcodeMask;

  /**
   * Uses a different TextView class from titleTv and the other text fields, so code that takes an
   * android.widget.TextView cannot be handed this field.
   */
  public final com.dravoro.ui.textview.TextView subtitleTv;

  public final TextView titleTv;

  public final ImageView voucherImvCopy;

  public final ClipableTextView voucherNo;

  public final TextView voucherNoTitle;

  public final ImageView vouncherImvBarcode;

  public final ImageView vouncherImvQrcode;

  public ViewVoucherCodeNewBinding(View rootView, TextView barcodeMask, Barrier barrier,
      ConstraintLayout codeLayout, TextView qrcodeMask, com.dravoro.ui.textview.TextView subtitleTv,
      TextView titleTv, ImageView voucherImvCopy, ClipableTextView voucherNo,
      TextView voucherNoTitle, ImageView vouncherImvBarcode, ImageView vouncherImvQrcode) {
    this.rootView = rootView;
    this.barcodeMask = barcodeMask;
    this.barrier = barrier;
    this.codeLayout = codeLayout;
    this.qrcodeMask = qrcodeMask;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.voucherImvCopy = voucherImvCopy;
    this.voucherNo = voucherNo;
    this.voucherNoTitle = voucherNoTitle;
    this.vouncherImvBarcode = vouncherImvBarcode;
    this.vouncherImvQrcode = vouncherImvQrcode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the layout's views are placed directly into parent, so
    // with no parent there would be nothing to attach them to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not kept
    // and the search in bind starts from parent itself.
    inflater.inflate(R.layout.view_voucher_code_new, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoucherCodeNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view, and
    // later views are not checked. For example, if barcode_mask and barrier are found but
    // code_layout is not, the block ends with id equal to R.id.code_layout.
    missingId: {
      id = R.id.barcode_mask;
      TextView barcodeMask = ViewBindings.findChildViewById(rootView, id);
      if (barcodeMask == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.code_layout;
      ConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_mask;
      TextView qrcodeMask = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeMask == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      com.dravoro.ui.textview.TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.voucher_imv_copy;
      ImageView voucherImvCopy = ViewBindings.findChildViewById(rootView, id);
      if (voucherImvCopy == null) {
        break missingId;
      }

      id = R.id.voucher_no;
      ClipableTextView voucherNo = ViewBindings.findChildViewById(rootView, id);
      if (voucherNo == null) {
        break missingId;
      }

      id = R.id.voucher_no_title;
      TextView voucherNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherNoTitle == null) {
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

      // Reached only when all eleven lookups returned a view.
      return new ViewVoucherCodeNewBinding(rootView, barcodeMask, barrier, codeLayout, qrcodeMask,
          subtitleTv, titleTv, voucherImvCopy, voucherNo, voucherNoTitle, vouncherImvBarcode,
          vouncherImvQrcode);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing voucher_no
    // produces a message ending in :id/voucher_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
