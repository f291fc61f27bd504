/*
 * Refund-quantity row for one order unit that forwards count changes to the apply-refund adapter
 * listener, tagged with the unit's sku_id.
 */
package com.ralvonex.adapter.applyRefund;

import android.content.Context;
import android.view.View;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.net.netbeans.order.PriceListBean;

public class UnitRefundItemModel extends BaseRefundUnitModel {

    public final ApplyRefundAdapter.AdapterListener mAdapterListener;

    public UnitRefundItemModel(
            OrderDetailBean.Unit u,
            Context context,
            ApplyRefundAdapter.AdapterListener adapterListener,
            AddAndSubBtnStates addAndSubBtnStates,
            String currency) {
        super(u, context, addAndSubBtnStates, currency);
        mAdapterListener = adapterListener;
    }

    @Override
    public boolean beforePriceCountChange(View v, int textCount, PriceListBean.Price p) {
        // Returns the listener's answer for this sku_id and new count; the price argument is not
        // passed on, and with no listener the result is false.
        if (mAdapterListener != null) {
            return mAdapterListener.beforeUnitCountChange(unit.sku_id, textCount, v);
        }
        return false;
    }

    @Override
    public void onNumChangeClick(View v, int textCount, PriceListBean.Price p) {
        // Passes sku_id, the new count and the price to the listener; without a listener nothing
        // happens.
        if (mAdapterListener != null) {
            mAdapterListener.onUnitChangeClick(unit.sku_id, textCount, p);
        }
    }
}
