package com.ralvonex.adapter.refundDetail;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.adapter.applyRefund.RefundLineModel;

import java.util.List;

/**
 * Refund detail list (RefundDetailActivity): one row per refund record of the ticket, dividers between them, and
 * the promo-code hint at the end when any record returned a coupon.
 */
public class RefundDetailAdapter extends EpoxyAdapter {

    /**
     * Rebuilds the list. activityTemplateId decides per row whether units are shown (see RefundUnitModel).
     */
    public void bindData(Context context, List<OrderDetailBean.RefundInfo> refundInfos, int activityTemplateId) {
        removeAllModels();
        if (refundInfos == null) {
            return;
        }
        boolean couponReturned = false;
        for (int i = 0; i < refundInfos.size(); i++) {
            OrderDetailBean.RefundInfo refundInfo = refundInfos.get(i);
            addModel(new RefundUnitModel(context, refundInfo, activityTemplateId));
            if (i < refundInfos.size() - 1) {
                addModel(new RefundLineModel());
            }
            if (refundInfo.is_refund_coupon) {
                couponReturned = true;
            }
        }
        if (couponReturned) {
            addModel(new ReturnPromoCodeModel(context));
        }
    }
}
