/*
 * Default order layout. The header is a status row, a price row, a top button driven by the first
 * ticket, and spacer rows. The footer joins each ticket's rows, built by the template
 * TicketDetailFactory picks from that ticket's activity_template_id, in ticket order.
 */
package com.ralvonex.modules.order_detail.config.order_config;

import android.content.Context;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.config.factory.TicketDetailFactory;
import com.ralvonex.modules.order_detail.config.template.OrderDetailTemplate;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingPriceModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTicketStatusModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTopTicketButtonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 默认的 order detail
 * <p>
 */
public class DefaultOrderDetailConfig extends OrderDetailTemplate {
    @Override
    public List getHeaderModels(OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List list = new ArrayList();
        list.add(new PubTicketStatusModel(result,context));
        list.add(new BookingPriceModel_().result(result));
        // Only the first ticket drives the top button. With a null or empty ticket list the button
        // is skipped but the spacer rows are still added.
        if (result.tickets != null && !result.tickets.isEmpty()) {
            list.add(new PubTopTicketButtonModel(result.tickets.get(0), context, result));
        }
        // The 16 dp section spacer separates the header from the rows that follow.
        list.add(new BookingSectionModel_().heightDp(16));
        list.add(new OrderSectionModel());
        list.add(new OrderSectionModel());
        return list;
    }

    @Override
    public List getFooterModels(OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List list = new ArrayList();
        TicketDetailFactory ticketDetailFactory = new TicketDetailFactory();
        // A null ticket list yields an empty footer, not null. result itself must be non-null,
        // because it is dereferenced directly.
        if (result.tickets != null) {
            for (int i = 0, length = result.tickets.size(); i < length ; i++) {
                OrderDetailBean.Ticket ticket = result.tickets.get(i);
                // Each ticket gets a newly chosen builder, and its returned rows are appended
                // whole. For example, two tickets give the first ticket's rows followed by the
                // second's.
                List temp = ticketDetailFactory.getTicketDetailConfig(ticket.activity_template_id).build(ticket, result, context, clickCallBack);
                list.addAll(temp);
            }
        }
        return list;
    }


}
