/*
 * Shows the partial-refund row for one ticket: an optional line listing the refunded units or
 * passengers, and a button that opens the refund details. For China rail tickets, partial status
 * comes from unit_details, where a refund_group above zero marks a refunded unit, and names come
 * from the rail passengers. For other tickets it comes from the refund_type values in
 * refund_infos, with names joined from refund_units. The button is wired on every bind, while the
 * unit line is hidden whenever the order status counts as stateless.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.activity.RefundDetailActivity;
import com.ralvonex.biz.OrderBiz;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PubPartialRefundModel extends EpoxyModelWithHolder<PubPartialRefundModel.ViewHolder> {

    public OrderDetailBean.Ticket ticket;
    public Context context;
    public String orderStatus;

    public PubPartialRefundModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus) {
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_partial_refund;
    }


    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // For a stateless order only the unit line is hidden; the refund button below is still
        // wired.
        if (OrderBiz.isStateless(orderStatus)) {
            holder.unitLayout.setVisibility(View.GONE);
        } else {
            bindUnitText(holder);
        }
        bindRefundClick(holder);
    }

    public final void bindRefundClick(ViewHolder holder) {
        holder.refundClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For China rail tickets, each refund entry's unit field is filled with the
                // passenger names of its refund group just before opening the details, and this
                // writes into the ticket's own RefundInfo objects.
                if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id) && ticket.refund_infos != null) {
                    List<OrderDetailBean.RefundInfo> refundInfos = ticket.refund_infos;
                    for (int i = 0; i < refundInfos.size(); i++) {
                        int refundGroup = refundInfos.get(i).refund_group;
                        // Example: if units A and B have refund_group 1 and unit C has 2, the
                        // entry with group 1 gets the names of A's and B's passengers.
                        refundInfos.get(i).unit = passengerNames(unitsInGroup(refundGroup, ticket.unit_details));
                    }
                }
                // This runs for every ticket type; for non-rail tickets refund_infos is passed on
                // as it is.
                RefundDetailActivity.start(context, ticket.refund_infos, ticket.activity_template_id);
            }
        });
    }

    public final void bindUnitText(ViewHolder holder) {
        // The China rail branch needs unit_details; every other ticket, or a rail ticket without
        // unit_details, uses the refund_infos branch.
        if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id) &&
                ticket.unit_details != null) {
            if (hasPartialUnits()) {
                holder.unitLayout.setVisibility(View.VISIBLE);
                holder.unitText.setText(passengerNameText());
            } else {
                holder.unitLayout.setVisibility(View.GONE);
            }
        } else {
            if (ticket.refund_infos != null) {
                // The line shows only when some entry is "RefundTypePartial" and none is
                // "RefundTypeFull"; one full refund hides it even if partial entries exist.
                if (hasPartialRefund() && !hasFullRefund()) {
                    holder.unitLayout.setVisibility(View.VISIBLE);
                    holder.unitText.setText(joinParticipants(ticket.refund_units));
                } else {
                    holder.unitLayout.setVisibility(View.GONE);
                }
            } else {
                holder.unitLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * refund_infos must be non-null here; bindUnitText checks that before calling this method and
     * hasFullRefund.
     */
    public final boolean hasPartialRefund() {
        boolean hasPartialRefund = false;
        for (int i = 0; i < ticket.refund_infos.size(); i++) {
            if (TextUtils.equals(ticket.refund_infos.get(i).refund_type, "RefundTypePartial")) {
                hasPartialRefund = true;
                break;
            }
        }

        return hasPartialRefund;
    }

    public final boolean hasFullRefund() {
        boolean hasFullRefund = false;
        for (int i = 0; i < ticket.refund_infos.size(); i++) {
            if (TextUtils.equals(ticket.refund_infos.get(i).refund_type, "RefundTypeFull")) {
                hasFullRefund = true;
                break;
            }
        }

        return hasFullRefund;
    }

    /**
     * A unit counts as refunded when its refund_group is above zero, and the ticket is partial
     * only when some but not all units are refunded. Example: groups 0, 2 and 0 give 1 refunded
     * unit of 3, which is true; groups 1, 1 and 1 give 3 of 3, which is false.
     */
    public final boolean hasPartialUnits() {
        List<OrderDetailBean.UnitDetail> unitDetails = new ArrayList<>();
        List<OrderDetailBean.UnitDetail> ticketDetail = ticket.unit_details;
        for (int i = 0; i < ticketDetail.size(); i++) {
            if (ticketDetail.get(i).refund_group > 0) {
                unitDetails.add(ticketDetail.get(i));
            }
        }

        return unitDetails.size() > 0 && unitDetails.size() < ticket.unit_details.size();
    }

    public final String passengerNameText() {
        StringBuilder participant = new StringBuilder();
        List<OrderDetailBean.UnitDetail> unitDetails = new ArrayList<>();
        List<OrderDetailBean.UnitDetail> ticketDetails = ticket.unit_details;
        for (int i = 0; i < ticketDetails.size(); i++) {
            if (ticketDetails.get(i).refund_group > 0) {
                unitDetails.add(ticketDetails.get(i));
            }
        }
        // Without rail passenger data the result is an empty string, even when refunded units
        // exist.
        if (ticket.other_fields != null && ticket.other_fields.rail_china != null && ticket.other_fields.rail_china.passengers != null) {
            List<OrderListBean.ChinaRailPassenger> passengers = ticket.other_fields.rail_china.passengers;
            for (int i = 0; i < unitDetails.size(); i++) {
                // Names are looked up in refunded-unit order and joined with " , ".
                String name = OrderBiz.getPassengerNameByDetailNo(unitDetails.get(i).unit_detail_no, passengers);
                participant.append(name);
                if (i < unitDetails.size() - 1) {
                    participant.append(" , ");
                }
            }
        }
        return participant.toString();
    }


    /**
     * This collects the unit_detail_no of every unit whose refund_group equals the given group; a
     * null list gives an empty result.
     */
    public final List<String> unitsInGroup(int refundGroup, List<OrderDetailBean.UnitDetail> unitDetails) {
        List<String> units = new ArrayList<>();
        if (unitDetails != null)
            for (OrderDetailBean.UnitDetail unitDetail : unitDetails)
                if (unitDetail.refund_group == refundGroup)
                    units.add(unitDetail.unit_detail_no);
        return units;
    }

    /**
     * Passengers are matched on unit_detail_no, and the HashSet removes duplicate names, so the
     * returned list has no set order.
     */
    public final List<String> passengerNames(List<String> unitDetailNos) {
        if (unitDetailNos != null  && ticket.other_fields != null && ticket.other_fields.rail_china != null && ticket.other_fields.rail_china.passengers != null) {
            Set<String> names = new HashSet<>();
            for (int i = 0; i < unitDetailNos.size(); i++) {
                List<OrderListBean.ChinaRailPassenger> passengers = ticket.other_fields.rail_china.passengers;
                for (int j = 0; j < passengers.size(); j++) {
                    if (TextUtils.equals(unitDetailNos.get(i), passengers.get(j).unit_detail_no)) {
                        names.add(passengers.get(j).name);
                    }
                }
            }

            return new ArrayList<>(names);
        }

        // A null number list or missing rail passenger data gives an empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * Each unit's participants value is appended as it is and joined with ", "; an empty list
     * gives an empty string.
     */
    private String joinParticipants(List<OrderDetailBean.Unit> units) {
        StringBuilder participant = new StringBuilder();
        for (int i = 0; i < units.size(); i++) {
            participant.append(units.get(i).participants);
            if (i < units.size() - 1) {
                participant.append(", ");
            }
        }

        return participant.toString();
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView unitText;
        public LinearLayout unitLayout;
        public TextView refundClick;

        @Override
        public void bindView(View itemView) {
            unitText = (TextView) itemView.findViewById(R.id.partial_cancel_unit_tv);
            unitLayout = (LinearLayout) itemView.findViewById(R.id.partial_cancel_layout);
            refundClick = itemView.findViewById(R.id.partial_refund_click);
        }
    }
}
