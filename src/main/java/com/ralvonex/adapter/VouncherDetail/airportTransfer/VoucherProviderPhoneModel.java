/*
 * Phone contact row model for the voucher screen; the optional click callback is passed straight
 * to ProviderContactPhoneModel. Binding here only styles the root layout: a white background, and
 * padding computed by CommonUtil.dip2px from 16 on the left, right and bottom, with zero on top.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.content.airport.ProviderContactPhoneModel;
import com.ralvonex.modules.order_detail.view.widget.content.airport.TransferClickCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VoucherProviderPhoneModel extends ProviderContactPhoneModel {
    /**
     * callback may be null, as its annotation allows; it is handed to the parent unchanged.
     */
    public VoucherProviderPhoneModel(@NotNull Context context, @NotNull AirportTransferBean.ContactBean contact, @Nullable TransferClickCallback callback) {
        super(context, contact, callback);
    }
    @Override
    public void onBindView(@NotNull ViewHolder holder) {
        holder.mRootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        int px16 = CommonUtil.dip2px(getContext(), 16);
        holder.mRootLayout.setPadding(px16,0,px16,px16);
    }
}
