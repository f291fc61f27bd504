/*
 * Default content strategy for ordinary tickets, used when no specific template matches.
 */
package com.ralvonex.modules.order_detail.contentStrategy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.view.widget.content.TTDPackageInfoModel;

import java.util.ArrayList;
import java.util.List;

public class TTDContent implements IOrderContentStrategy {
    @Override
    public List<EpoxyModel<?>> getContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context) {
        List<EpoxyModel<?>> mModels = new ArrayList<>();
        mModels.add(new TTDPackageInfoModel(ticket, context, result.order_status, result.has_payment_detail));
        return mModels;
    }
}
