/*
 * Refund row for one unit inside an add-on. It adds no display of its own and passes both counter
 * hooks to the adapter listener, keyed by the unit's sku_id.
 */
package com.ralvonex.adapter.applyRefund;

import android.content.Context;
import android.view.View;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.entity.AddAndSubBtnStates;
import com.ralvonex.net.netbeans.order.PriceListBean;

public class AddOnRefundItemModel extends BaseRefundUnitModel {

    public final ApplyRefundAdapter.AdapterListener mAdapterListener;

    public AddOnRefundItemModel(OrderDetailBean.Unit unit, Context context, ApplyRefundAdapter.AdapterListener listener, AddAndSubBtnStates btnStates,String currency) {
        super(unit, context, btnStates,currency);
        mAdapterListener = listener;
    }

    @Override
    public boolean beforePriceCountChange(View v, int count, PriceListBean.Price price) {
        if (mAdapterListener != null){
            return mAdapterListener.beforeUnitCountChange(unit.sku_id, count,v);
        } else {
            return false;
        }
    }

    @Override
    public void onNumChangeClick(View v, int count, PriceListBean.Price price) {
        // With a null listener the new count is reported nowhere.
        if (mAdapterListener != null){
            mAdapterListener.onUnitChangeClick(unit.sku_id, count, price);
        }
    }
}
