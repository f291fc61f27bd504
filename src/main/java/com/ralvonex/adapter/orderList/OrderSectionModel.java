/*
 * Epoxy model for an order-list section header: it inflates item_order_section and binds no data,
 * so every instance shows the same static layout.
 */
package com.ralvonex.adapter.orderList;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * Description:订单列表的标题的model
 */
public class OrderSectionModel extends EpoxyModelWithHolder<OrderSectionModel.SectionHolder> {

    @Override
    public int getDefaultLayout() {
        return R.layout.item_order_section;
    }

    @Override
    public SectionHolder createNewHolder(ViewParent parent) {
        return new SectionHolder();
    }

    public class SectionHolder extends EpoxyHolder {

        /**
         * Nothing is looked up here, since the header binds no data.
         */
        @Override
        public void bindView(View itemView) {
        }
    }
}
