/*
 * Builds the Epoxy models for a ticket detail screen in three stages: a header from the given
 * ticket, one content block for each ticket in result.tickets, then a footer from the given
 * ticket. Because build is final, subclasses supply only the three hooks and the sequence stays
 * fixed.
 */
package com.ralvonex.modules.order_detail.config.template;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class TicketDetailTemplate {

    public final List<EpoxyModel<?>> build(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result,  Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {

        List<EpoxyModel<?>> models = new ArrayList<>();
        // Header and footer results are passed straight to addAll, so these hooks must return a
        // list rather than null.
        models.addAll(getCommonTicketHeaderModel(ticket , result , mContext, clickCallBack));

        if (result.tickets != null) {
            // The content hook gets each loop ticket, not the ticket argument. With two tickets
            // the list is header, content for the first, content for the second, footer.
            for (OrderDetailBean.Ticket ticketItem : result.tickets) {
                models.addAll(getTicketContentModel(ticketItem , result , mContext, clickCallBack));
            }
        }
        models.addAll(getCommonTicketFooterModel(ticket , result , mContext, clickCallBack));

        return models;

    }

    public abstract List getCommonTicketHeaderModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack);

    public abstract List getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack);

    public abstract List getCommonTicketFooterModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack);


}
