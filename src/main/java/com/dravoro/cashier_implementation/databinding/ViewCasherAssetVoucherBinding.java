/*
 * Binds the voucher asset row: a ConstraintLayout root holding a price view, a name text view and
 * two icons. inflate builds the view tree and hands its root to bind. bind resolves the four child
 * ids in order and returns the holder, or throws naming the first id it cannot find. Unlike the
 * rows in the other bindings, the root view itself fills the mAssetVoucherLayout field, so that
 * field is never looked up by id.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.widget.price.PriceView;

public final class ViewCasherAssetVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout mAssetVoucherLayout;

  @NonNull
  public final PriceView mAssetVoucherPrice;

  @NonNull
  public final TextView mVodeName;

  @NonNull
  public final AppCompatImageView mVoucherLeftIcon;

  @NonNull
  public final AppCompatImageView mVoucherRighticon;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ViewCasherAssetVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mAssetVoucherLayout, @NonNull PriceView mAssetVoucherPrice,
      @NonNull TextView mVodeName, @NonNull AppCompatImageView mVoucherLeftIcon,
      @NonNull AppCompatImageView mVoucherRighticon) {
    this.rootView = rootView;
    this.mAssetVoucherLayout = mAssetVoucherLayout;
    this.mAssetVoucherPrice = mAssetVoucherPrice;
    this.mVodeName = mVodeName;
    this.mVoucherLeftIcon = mVoucherLeftIcon;
    this.mVoucherRighticon = mVoucherRighticon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ViewCasherAssetVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCasherAssetVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the addView below does any attaching.
    View root = inflater.inflate(R.layout.view_casher_asset_voucher, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCasherAssetVoucherBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path below, leaving id set to the view that was missing.
    missingId: {
      // No lookup happens here, so this field can never trigger the missing-view error; a root
      // that is not a ConstraintLayout fails with ClassCastException instead.
      ConstraintLayout mAssetVoucherLayout = (ConstraintLayout) rootView;

      // Checked in this order; with both the name and left icon missing, only mVodeName's id would
      // be reported.
      id = R.id.mAssetVoucherPrice;
      PriceView mAssetVoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (mAssetVoucherPrice == null) {
        break missingId;
      }

      id = R.id.mVodeName;
      TextView mVodeName = ViewBindings.findChildViewById(rootView, id);
      if (mVodeName == null) {
        break missingId;
      }

      id = R.id.mVoucherLeftIcon;
      AppCompatImageView mVoucherLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (mVoucherLeftIcon == null) {
        break missingId;
      }

      id = R.id.mVoucherRighticon;
      AppCompatImageView mVoucherRighticon = ViewBindings.findChildViewById(rootView, id);
      if (mVoucherRighticon == null) {
        break missingId;
      }

      return new ViewCasherAssetVoucherBinding((ConstraintLayout) rootView, mAssetVoucherLayout,
          mAssetVoucherPrice, mVodeName, mVoucherLeftIcon, mVoucherRighticon);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
