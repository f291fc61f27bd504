/*
 * Layout for F&B reservation orders. The header is null rather than a list. The footer is built
 * entirely from the ticket data: two gray spacers, then a fixed sequence of rows for each ticket,
 * then one bottom section after the last ticket.
 */
package com.ralvonex.modules.order_detail.config.order_config;

import android.content.Context;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.config.template.OrderDetailTemplate;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.fnbreservation.FnbButtonAreaModel;
import com.ralvonex.modules.order_detail.view.widget.content.fnbreservation.FnbNewCancelButtonModel;
import com.ralvonex.modules.order_detail.view.widget.content.fnbreservation.FnbOrderStatusModel;
import com.ralvonex.modules.order_detail.view.widget.content.fnbreservation.FnbOrderTitleModel;
import com.ralvonex.modules.order_detail.view.widget.content.fnbreservation.FnbReservationOrderTncModel;
import com.ralvonex.modules.order_detail.view.widget.content.fnbreservation.FnbReservationTicketInfoModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubBottomSectionModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubGraySpaceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> fnb reservation order detail
 * <p>
 */
public class FnbReservationOrderConfig extends OrderDetailTemplate {
    @Override
    public List getHeaderModels(OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        // Returns null instead of an empty list, unlike the default template, so anything reading
        // the header must handle null.
        return null;
    }

    @Override
    public List getFooterModels(OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List list = new ArrayList();
        list.add(new PubGraySpaceModel());
        list.add(new PubGraySpaceModel());
        // With null tickets the footer holds only the two spacers and the bottom section is
        // skipped. With an empty list the bottom section is still added after the spacers.
        if (result.tickets != null) {
            for (int i = 0, length = result.tickets.size(); i < length ; i++) {
                list.add(new FnbOrderTitleModel(result.tickets.get(i),context));
                // The order-wide status is passed to every ticket's status row, so all tickets
                // show status from the same order field.
                list.add(new FnbOrderStatusModel(result.tickets.get(i),context,result.order_status));
                list.add(new FnbButtonAreaModel(result.tickets.get(i),context));
                list.add(new FnbReservationTicketInfoModel(result.tickets.get(i),context));
                // The terms row appears only when other_fields exists, its terms list exists and
                // holds at least one entry. For example, a ticket with empty terms gets five rows
                // (title, status, buttons, info, cancel) instead of six.
                if (result.tickets.get(i).other_fields != null && result.tickets.get(i).other_fields.terms != null && result.tickets.get(i).other_fields.terms.size() > 0){
                    list.add(new FnbReservationOrderTncModel(result.tickets.get(i).other_fields.terms));
                }
                // The cancel button also receives the order status and the order GUID, in addition
                // to the ticket.
                list.add(new FnbNewCancelButtonModel(result.tickets.get(i),context,result.order_status,result.order_guid));
            }
            // The bottom section is added once after all tickets, not once per ticket.
            list.add(new PubBottomSectionModel());
        }
        return list;
    }
}
