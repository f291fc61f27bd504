/*
 * Binds the item_voucher_participant_detail layout, whose root is itself a VoucherAirportFormView
 * with no child views exposed. Both inflate methods pass the inflated root to bind, which rejects
 * null and casts it without any id lookups.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.airportTransfer.VoucherAirportFormView;

public final class ItemVoucherParticipantDetailBinding implements ViewBinding {
  public final VoucherAirportFormView rootView;

  public ItemVoucherParticipantDetailBinding(@NonNull VoucherAirportFormView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VoucherAirportFormView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherParticipantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherParticipantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The view is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_voucher_participant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherParticipantDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is of another type.
    return new ItemVoucherParticipantDetailBinding((VoucherAirportFormView) rootView);
  }
}
