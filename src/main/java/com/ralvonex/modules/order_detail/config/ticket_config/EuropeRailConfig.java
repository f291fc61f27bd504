/*
 * Supplies the content block for a European rail ticket: the shared lead-in, title, image and
 * detail section, then a rail reminder. When rail_europe data exists it adds train info, optional
 * travelers, print options and change instructions. Refund, insurance and a 16 dp rounded bottom
 * close the block.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.util.InsuranceUpgradeUtilKt;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.RailSpecialReminderModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailHowToChangeModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailPrintOptionModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailTrainInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailTravelerModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubOrderDetailSectionModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubPartialRefundModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

public class EuropeRailConfig extends DefaultTicketDetailConfig {

    @Override
    public List<EpoxyModel<?>> getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new BookingSectionTitleModel_().title(mContext.getText(R.string._12042).toString()));
        models.add(new PubTitleImageModel(ticket, result.order_status,  mContext, result.has_payment_detail));
        models.add(new PubOrderDetailSectionModel());
        // The reminder is added before the rail_europe check, so it is present even for tickets
        // without that data.
        models.add(new RailSpecialReminderModel(ticket,mContext,result.order_status));

        //增加火车订单
        if (ticket.other_fields != null && ticket.other_fields.rail_europe != null) {
            // Only the presence of rail_europe is checked; the train, print and change models take
            // the whole ticket rather than rail_europe itself.
            models.add(new EurRailTrainInfoModel(ticket,mContext, result.order_status));
            // Travelers are added only for a non-empty pax_name list; with zero names the print
            // option row follows train info directly.
            if(ticket.other_fields.rail_europe.pax_name != null && ticket.other_fields.rail_europe.pax_name.size() > 0){
                models.add(new EurRailTravelerModel(mContext, ticket.other_fields.rail_europe.pax_name));
            }
            // Print options also receive result.mailing_info from the order.
            models.add(new EurRailPrintOptionModel(ticket, mContext, result.order_status, result.mailing_info));
            models.add(new EurRailHowToChangeModel(ticket,mContext,result.order_status));
        }
        // These last three rows are added whether or not rail_europe data was present.
        models.add(new PubPartialRefundModel(ticket, mContext, result.order_status));
        // As in the other configs, the lambda lets the insurance helper build
        // PubInsuranceUpgradeModel only when it calls it.
        models.add(InsuranceUpgradeUtilKt.getInsuranceUpgradeModel(ticket, () -> new PubInsuranceUpgradeModel(ticket, mContext, result.order_status, result.order_guid)));
        models.add(new BookingSectionRoundBottomModel_().heightDp(16));
        return models;
    }


}
