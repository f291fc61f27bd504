/*
 * Content strategy for Europe rail tickets. It always adds a special-reminder card, then up to
 * four cards from the ticket's rail_europe data: train info, travelers, print options and
 * change/cancel help.
 */
package com.ralvonex.modules.order_detail.contentStrategy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.view.widget.content.RailSpecialReminderModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailHowToChangeModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailPrintOptionModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailTrainInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.europerail.EurRailTravelerModel;

import java.util.ArrayList;
import java.util.List;

public class EuropeRailContent implements IOrderContentStrategy {
    @Override
    public List<EpoxyModel<?>> getContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context) {
        List<EpoxyModel<?>> mModels = new ArrayList<>();

        //special reminder
        mModels.add(new RailSpecialReminderModel(ticket, context, result.order_status));
        if (null != ticket.other_fields && null != ticket.other_fields.rail_europe) {
            OrderDetailBean.RailEurope rail_europe = ticket.other_fields.rail_europe;
            //card2 - Eur rail train Info model
            mModels.add(new EurRailTrainInfoModel(ticket, context, result.order_status));
            //card3 - pessenger info model
            if (null != rail_europe.pax_name && rail_europe.pax_name.size() > 0) {
                mModels.add(new EurRailTravelerModel(context, rail_europe.pax_name));
            }
            // card4 - Print option model
            mModels.add(new EurRailPrintOptionModel(ticket, context, result.order_status, result.mailing_info));
            // card5 - How to change and cancel ticket
            mModels.add(new EurRailHowToChangeModel(ticket, context, result.order_status));
        }
        return mModels;
    }
}
