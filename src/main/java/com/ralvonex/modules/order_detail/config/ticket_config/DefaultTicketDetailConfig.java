/*
 * Gives every ticket config its shared header and footer, leaving subclasses to add only the
 * per-ticket content. The header shows order status, price, a top ticket button for the first
 * ticket and a 20 dp section. The footer may add itinerary notices, a cancel button and booking
 * credit, then always adds the order detail info and trailing spacing.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.config.template.TicketDetailTemplate;
import com.ralvonex.modules.order_detail.util.ItineraryInfoModelBuilder;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingCreditProcessModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingCreditProcessModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingDetailInfoModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingPriceModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubCancelButtonModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTicketStatusModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTopTicketButtonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的商品详情
 */
public abstract class DefaultTicketDetailConfig extends TicketDetailTemplate {


    /**
     * Each optional block is preceded by two OrderSectionModel entries, so omitting a block also
     * omits its spacing entries.
     */
    @Override
    public List<EpoxyModel<?>> getCommonTicketFooterModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        if (ticket.participate_notice != null){
            // The notices are built first and placed between the itinerary title and a 16 dp
            // rounded bottom, forming one closed section.
            List<EpoxyModel<?>> noticeModels = new ItineraryInfoModelBuilder().buildModel(ticket.participate_notice, clickCallBack, mContext);
            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(new BookingSectionTitleModel_().title(mContext.getText(R.string.itinerary_info_text_540).toString()));
            models.addAll(noticeModels);
            models.add(new BookingSectionRoundBottomModel_().heightDp(16));
        }
        // The cancel button and the credit model are both constructed for every ticket and added
        // only when their own isVisible is true.
        PubCancelButtonModel cancelButtonModel = new PubCancelButtonModel(result, ticket, mContext, result.order_status, result.order_guid , ticket.reminder);
        if(cancelButtonModel.isVisible()){
            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(cancelButtonModel);
        }

        //bookingCredit 加载
        BookingCreditProcessModel creditModel = new BookingCreditProcessModel_()
                .ticket(ticket)
                .orderStatus(result.order_status)
                .activityCreditDesc(result.earn_activity_credit_desc)
                .reviewCreditDesc(result.rate_get_credit_desc);
        if(creditModel.isVisible()){
            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(creditModel);
        }
        // The order detail info block is added in every case, built from the whole result.
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new BookingDetailInfoModel_().result(result));

        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        return models;
    }


    /**
     * The ticket argument is not read here; the header uses only result.
     */
    @Override
    public List<EpoxyModel<?>> getCommonTicketHeaderModel(OrderDetailBean.Ticket ticket,OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new PubTicketStatusModel(result, mContext));

        models.add(new BookingPriceModel_().result(result));
        // The top button always uses the first entry of result.tickets and is skipped when the
        // list is null or empty. For example, an order with three tickets still gets one button.
        if (result.tickets != null && !result.tickets.isEmpty()) {
            models.add(new PubTopTicketButtonModel(result.tickets.get(0), mContext, result));
        }
        // This 20 dp section separates the header from the first content block that build appends
        // next.
        models.add(new BookingSectionModel_().heightDp(20));
        return models;
    }


}
