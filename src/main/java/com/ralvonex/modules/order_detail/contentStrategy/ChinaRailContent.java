/*
 * Content strategy for China rail tickets. It always starts with a special-reminder card, then
 * adds train info and, for live orders, passengers when rail_china data exists.
 */
package com.ralvonex.modules.order_detail.contentStrategy;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.bean.OrderDetailBean;
import com.ralvonex.bean.OrderListBean;
import com.ralvonex.modules.order_detail.view.widget.content.RailSpecialReminderModel;
import com.ralvonex.modules.order_detail.view.widget.content.chinarailway.ChinaRailPassengerModel;
import com.ralvonex.modules.order_detail.view.widget.content.chinarailway.ChinaRailTrainInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ChinaRailContent implements IOrderContentStrategy {
    @Override
    public List<EpoxyModel<?>> getContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context) {
        List<EpoxyModel<?>> mModels = new ArrayList<>();
        //special reminder
        mModels.add(new RailSpecialReminderModel(ticket, context, result.order_status));
        if (null != ticket.other_fields && null != ticket.other_fields.rail_china) {
            OrderListBean.ChinaRail rail_china = ticket.other_fields.rail_china;

            //Card3 - Train Info
            mModels.add(new ChinaRailTrainInfoModel(ticket, context, result.order_status, rail_china.order_detail));

            //card3-Pessenger
            if (showPassengerModel(result.order_status) && null != ticket.normal_unit_detail && ticket.normal_unit_detail.size() > 0) {
                mModels.add(new ChinaRailPassengerModel(ticket, context, result.order_status));
            }
        }
        return mModels;
    }

    /**
     * TextUtils.equals treats null as unequal to each literal, so a null status returns true and
     * keeps the passenger card. "Canceled" returns false.
     */
    private boolean showPassengerModel(String orderStatus) {
        return !TextUtils.equals("Canceled", orderStatus) && !TextUtils.equals("UserCanceled", orderStatus) &&
                !TextUtils.equals("Expired", orderStatus);
    }
}
