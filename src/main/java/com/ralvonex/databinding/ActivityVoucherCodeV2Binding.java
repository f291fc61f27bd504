/*
 * Binds the views of the activity_voucher_code_v2 layout to eleven typed fields. Two of them,
 * rootView and rootLayout, hold the same ConstraintLayout root. The other nine are found below the
 * root in a fixed order inside a labeled block. The first lookup that returns null leaves the
 * block, and its id is turned into a NullPointerException. inflate builds the layout from a
 * LayoutInflater and hands the result to bind, so both entry points share the same checks.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityVoucherCodeV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView barCode;

  @NonNull
  public final LinearLayout barCodeLayout;

  @NonNull
  public final AutofitTextView barCodeNumber;

  @NonNull
  public final TextView barCodeTitleTv;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final AutofitTextView qrCodeNumber;

  @NonNull
  public final TextView qrCodeTitleTv;

  /**
   * Same object as rootView; bind assigns it by casting the root, since the root cannot be found
   * by searching its own children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityVoucherCodeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barCode, @NonNull LinearLayout barCodeLayout,
      @NonNull AutofitTextView barCodeNumber, @NonNull TextView barCodeTitleTv,
      @NonNull AppCompatImageButton closeBtn, @NonNull ImageView qrCode,
      @NonNull LinearLayout qrCodeLayout, @NonNull AutofitTextView qrCodeNumber,
      @NonNull TextView qrCodeTitleTv, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.barCode = barCode;
    this.barCodeLayout = barCodeLayout;
    this.barCodeNumber = barCodeNumber;
    this.barCodeTitleTv = barCodeTitleTv;
    this.closeBtn = closeBtn;
    this.qrCode = qrCode;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeNumber = qrCodeNumber;
    this.qrCodeTitleTv = qrCodeTitleTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build params for. The
   * caller's container then decides how the view is sized.
   */
  @NonNull
  public static ActivityVoucherCodeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherCodeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added below instead. bind still runs on the
    // detached root when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_voucher_code_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherCodeV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order only decides which id is reported when several views are absent. For
      // example, if barCode and qrCode are both missing, the message names barCode.
      id = R.id.barCode;
      ImageView barCode = ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.barCodeLayout;
      LinearLayout barCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barCodeLayout == null) {
        break missingId;
      }

      id = R.id.barCodeNumber;
      // Assigning the generic result to an AutofitTextView local checks the type here. A view with
      // this id of another class throws ClassCastException rather than returning null.
      AutofitTextView barCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (barCodeNumber == null) {
        break missingId;
      }

      id = R.id.barCodeTitleTv;
      TextView barCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (barCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeNumber;
      AutofitTextView qrCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeNumber == null) {
        break missingId;
      }

      id = R.id.qrCodeTitleTv;
      TextView qrCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTitleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException. This comes after all nine
      // lookups, so missing children are reported before a wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityVoucherCodeV2Binding((ConstraintLayout) rootView, barCode,
          barCodeLayout, barCodeNumber, barCodeTitleTv, closeBtn, qrCode, qrCodeLayout,
          qrCodeNumber, qrCodeTitleTv, rootLayout);
    }
    // Reached only through a break, so id always holds the lookup that failed, never one that
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
