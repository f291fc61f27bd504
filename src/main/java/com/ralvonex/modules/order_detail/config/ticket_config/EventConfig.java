/*
 * Supplies the content block for an event ticket from ticket.biz_data.ent_event_biz_data. It picks
 * one language variant of the event data, then adds an optional voucher tip, the title image, and
 * ticket, seat and venue details. An optional post-booking policy section and an optional chat
 * link come last. Unlike the other content configs, it adds no refund, insurance or rounded bottom
 * rows.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.order_external.order_detail.bean.EventDetailBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.event.EventLocationModel;
import com.ralvonex.modules.order_detail.view.widget.content.event.EventPoliceModel;
import com.ralvonex.modules.order_detail.view.widget.content.event.EventSeatDetailsModel;
import com.ralvonex.modules.order_detail.view.widget.content.event.EventTicketDetailsModel;
import com.ralvonex.modules.order_detail.view.widget.content.event.EventVoucherPrintTipModel;
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ChatInfoModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubOrderDetailSectionModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：活动门票 item config
 */
public class EventConfig extends DefaultTicketDetailConfig {


    @Override
    public List getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List eventModels = new ArrayList();
        // Without event biz data the ticket contributes an empty list.
        if (ticket.biz_data == null || ticket.biz_data.ent_event_biz_data == null) {
            return eventModels;
        }
        EventDetailBean.EventDataCommon order_language;
        // When the order's user_language matches the app's current language symbol the
        // order_language variant is used, otherwise default_language. user_language must be
        // non-null, since equals is called on it.
        if (result.user_language.equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
            order_language = ticket.biz_data.ent_event_biz_data.order_detail_data_i18n.order_language;
        } else {
            order_language = ticket.biz_data.ent_event_biz_data.order_detail_data_i18n.default_language;
        }

        eventModels.add(new OrderSectionModel());
        eventModels.add(new OrderSectionModel());
        // The voucher tip, followed by two spacing entries, is added only when voucher_data exists
        // and its use-method title is non-empty.
        if(ticket.biz_data.ent_event_biz_data.voucher_data != null
                && !TextUtils.isEmpty(ticket.biz_data.ent_event_biz_data.voucher_data.voucher_use_method_title)){
            eventModels.add(new EventVoucherPrintTipModel(  ticket.biz_data.ent_event_biz_data.voucher_data.voucher_use_method_title));
            eventModels.add(new OrderSectionModel());
            eventModels.add(new OrderSectionModel());
        }

        //图片和标题
        eventModels.add(new PubTitleImageModel(ticket, result.order_status, mContext, result.has_payment_detail));
        eventModels.add(new PubOrderDetailSectionModel());

        // Ticket details take the unit from order_seat_info, so the chosen variant needs both
        // ticket_info and order_seat_info.
        eventModels.add(new EventTicketDetailsModel(mContext, order_language.ticket_info, order_language.order_seat_info.unit));
        eventModels.add(new EventSeatDetailsModel(mContext, order_language.order_seat_info));
        eventModels.add(new EventLocationModel(mContext, order_language.venue_info));
        // The policy section, with its own title, is added only for non-empty
        // postbooking_policy_html.
        if (!TextUtils.isEmpty(order_language.ticket_info.postbooking_policy_html)) {
            eventModels.add(new OrderSectionModel());
            eventModels.add(new OrderSectionModel());
            eventModels.add(new BookingSectionTitleModel_().title(mContext.getText(R.string._17112).toString()));
            eventModels.add(new EventPoliceModel(order_language.ticket_info.postbooking_policy_html));
        }

        // The chat model is added only when the ticket has a non-empty chat_info_link.
        if (!TextUtils.isEmpty(ticket.chat_info_link)) {
            ChatInfoModel chatInfoModel = new ChatInfoModel(ticket, mContext, result.order_guid);
            eventModels.add(new OrderSectionModel());
            eventModels.add(new OrderSectionModel());
            eventModels.add(chatInfoModel);
        }
        // The list ends with the last optional block that applied, with no closing bottom row.
        return eventModels;
    }

}
