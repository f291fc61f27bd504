/*
 * Contract for turning one ticket of an order into an ordered list of Epoxy models.
 */
package com.ralvonex.modules.order_detail.contentStrategy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.bean.OrderDetailBean;

import java.util.List;

public interface IOrderContentStrategy {
    List<EpoxyModel<?>> getContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context);
}
