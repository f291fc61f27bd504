/*
 * Contact row model for the voucher screen. On bind it gives the root layout a white background
 * and equal padding on the left, right and bottom, with none on top; it does not call
 * super.onBindView.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.content.airport.ProviderContactCommonModel;

import org.jetbrains.annotations.NotNull;

public class VoucherProviderCommonContactModel extends ProviderContactCommonModel {
    public VoucherProviderCommonContactModel(@NotNull Context context, @NotNull AirportTransferBean.ContactBean contact) {
        super(context, contact);
    }

    @Override
    public void onBindView(@NotNull ViewHolder holder) {
        holder.mRootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The pixel value CommonUtil.dip2px returns for 16 is reused for three sides.
        int padding = CommonUtil.dip2px(getContext(), 16);
        holder.mRootLayout.setPadding(padding,0,padding,padding);
    }

}
