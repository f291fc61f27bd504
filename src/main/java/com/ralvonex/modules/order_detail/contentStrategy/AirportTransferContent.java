/*
 * Content strategy for airport transfer tickets. It turns the ticket's transfer_airport data into
 * three detail cards for the order detail page.
 */
package com.ralvonex.modules.order_detail.contentStrategy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.model.bean.AirportTransferBean;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferDetailModel;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferJourneyModel;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferVehicleDetailModel;

import java.util.ArrayList;
import java.util.List;

public class AirportTransferContent implements IOrderContentStrategy {
    @Override
    public List<EpoxyModel<?>> getContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context) {
        List<EpoxyModel<?>> mModels = new ArrayList<>();
        if (null != ticket.other_fields) {
            if (null == ticket.other_fields.transfer_airport) {
                return mModels;
            }
            AirportTransferBean airportDetail = ticket.other_fields.transfer_airport;

            // Journey plan
            mModels.add(new AirportTransferJourneyModel(airportDetail.from_place, airportDetail.to_place));
            // Pickup Time and Car info
            mModels.add(new AirportTransferDetailModel(ticket, context));
            // driver info
            mModels.add(new AirportTransferVehicleDetailModel(ticket, context));
        }
        return mModels;
    }
}
