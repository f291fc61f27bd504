/*
 * Builds the Epoxy model list for an airport transfer ticket on the order detail page.
 * getTicketContentModel adds, in order: section and title models, the journey, detail and vehicle
 * models, partial refund, an optional insurance upgrade, and a 16dp rounded bottom. The number of
 * PubOrderDetailSectionModel entries depends on the order status. The content models read
 * ticket.other_fields.transfer_airport, so the whole list is built only when that object exists.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.order_detail.util.InsuranceUpgradeUtilKt;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferDetailModel;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferJourneyModel;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferVehicleDetailModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubOrderDetailSectionModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubPartialRefundModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 机场接送的ConfigHelper {@link DefaultTicketDetailConfig}
 */
public class AirportTransferConfig extends DefaultTicketDetailConfig {
    @Override
    public List<EpoxyModel<?>> getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack onClickListener) {
        List<EpoxyModel<?>> modelGroup = new ArrayList<>();
        // If other_fields or transfer_airport is null, the method returns an empty list and the
        // ticket shows no content. This guard also protects AirportTransferDetailModel, which
        // reads transfer_airport without null checks.
        if (ticket.other_fields!=null && ticket.other_fields.transfer_airport != null) {
            modelGroup.add(new OrderSectionModel());
            modelGroup.add(new OrderSectionModel());
            modelGroup.add(new BookingSectionTitleModel_().title(context.getText(R.string._12042).toString()));
            modelGroup.add(new PubTitleImageModel(ticket, result.order_status, context, result.has_payment_detail));
            modelGroup.add(new PubOrderDetailSectionModel());
            // One PubOrderDetailSectionModel is already added above. A non-stateless status always
            // adds a second one. A stateless status adds the second only when it equals "Expired",
            // so any other stateless status ends with just one.
            if (OrderBiz.isStateless(result.order_status)) {
                if (TextUtils.equals(result.order_status, "Expired")) {
                    modelGroup.add(new PubOrderDetailSectionModel());
                }
            } else {
                modelGroup.add(new PubOrderDetailSectionModel());
            }
            modelGroup.add(new AirportTransferJourneyModel(ticket.other_fields.transfer_airport.from_place, ticket.other_fields.transfer_airport.to_place));
            modelGroup.add(new AirportTransferDetailModel(ticket, context));
            modelGroup.add(new AirportTransferVehicleDetailModel(ticket, context, onClickListener));
            modelGroup.add(new PubPartialRefundModel(ticket, context, result.order_status));
            // The insurance model is passed as a lambda rather than built here, which leaves the
            // decision to construct it to getInsuranceUpgradeModel.
            modelGroup.add(InsuranceUpgradeUtilKt.getInsuranceUpgradeModel(ticket, () -> createInsuranceUpgradeModel(ticket, context, result)));
            modelGroup.add(new BookingSectionRoundBottomModel_().heightDp(16));
        }
        return modelGroup;
    }

    /**
     * Reads order_status and order_guid from result, so result must be non-null when the lambda
     * runs.
     */
    public static EpoxyModel createInsuranceUpgradeModel(OrderDetailBean.Ticket ticket, Context context, OrderDetailBean.Result result) {
        return new PubInsuranceUpgradeModel(ticket,context, result.order_status, result.order_guid);
    }

}
