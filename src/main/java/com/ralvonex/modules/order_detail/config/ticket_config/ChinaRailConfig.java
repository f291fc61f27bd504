/*
 * Supplies the content block for a China rail ticket: the shared lead-in, title, image and detail
 * section, then a rail reminder. Train info and passenger rows follow when rail_china data exists.
 * Refund and insurance rows and a 16 dp rounded bottom close the block, and isOrderActive decides
 * whether passengers are shown.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.util.InsuranceUpgradeUtilKt;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.RailSpecialReminderModel;
import com.ralvonex.modules.order_detail.view.widget.content.chinarailway.ChinaRailPassengerModel;
import com.ralvonex.modules.order_detail.view.widget.content.chinarailway.ChinaRailTrainInfoModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubOrderDetailSectionModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubPartialRefundModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

public class ChinaRailConfig extends DefaultTicketDetailConfig {

    /**
     * Reports false only for the statuses Canceled, UserCanceled and Expired; TextUtils.equals
     * treats null as unequal to each, so a null status counts as active.
     */
    public final boolean isOrderActive(String orderStatus) {
        return !TextUtils.equals("Canceled",orderStatus) && !TextUtils.equals("UserCanceled", orderStatus) && !TextUtils.equals("Expired", orderStatus);
    }


    @Override
    public List<EpoxyModel<?>> getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new BookingSectionTitleModel_().title(mContext.getText(R.string._12042).toString()));
        models.add(new PubTitleImageModel(ticket, result.order_status,  mContext, result.has_payment_detail));
        models.add(new PubOrderDetailSectionModel());
        // The reminder is added even when rail_china data is absent.
        models.add(new RailSpecialReminderModel(ticket, mContext, result.order_status));
        //增加火车订单
        if (ticket.other_fields != null && ticket.other_fields.rail_china != null) {
            // Train info receives both the whole ticket and its rail_china order_detail.
            models.add(new ChinaRailTrainInfoModel(ticket, mContext, result.order_status, ticket.other_fields.rail_china.order_detail));

            // Passengers appear only for an active order with at least one normal_unit_detail
            // entry. For example, status Expired with two units gets train info but no passenger
            // row.
            if (isOrderActive(result.order_status) && ticket.normal_unit_detail != null && ticket.normal_unit_detail.size() > 0) {
                models.add(new ChinaRailPassengerModel(ticket, mContext, result.order_status));
            }

        }
        // Refund, insurance and bottom rows follow whether or not rail data was present.
        models.add(new PubPartialRefundModel(ticket, mContext, result.order_status));
        models.add(InsuranceUpgradeUtilKt.getInsuranceUpgradeModel(ticket, () -> new PubInsuranceUpgradeModel(ticket, mContext, result.order_status, result.order_guid)));
        models.add(new BookingSectionRoundBottomModel_().heightDp(16));
        return models;
    }


}
