/*
 * Builds the partial-refund selection list: a refund reason entry first, then, unless the ticket
 * counts as an all-refund ticket, a title, one selectable row per unit with divider rows between
 * them, and a rail refund policy link. The unit list is shared by reference with the row models.
 * selectAll and deselectAll therefore only set each unit's check flag and then redraw with
 * notifyDataSetChanged. Page scrolling is switched off through the listener around each redraw.
 */
package com.ralvonex.adapter.personRefund;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.applyRefund.RefundItemTitleModel;
import com.ralvonex.adapter.applyRefund.RefundLineModel;
import com.ralvonex.adapter.applyRefund.RefundReasonModel;
import com.ralvonex.biz.OrderBiz;

import java.util.List;

public class PersonRefundAdapter extends EpoxyAdapter {
    /**
     * Assigned by bindData. deselectAll dereferences it without a null check, so it must be called
     * after bindData; selectAll does nothing while it is null.
     */
    public List<OrderDetailBean.UnitDetailAndTravelInfo> unitDetails;

    public void bindData(OrderDetailBean.Ticket ticket, Context context, AdapterListener listener, String currencyCode) {
        unitDetails = ticket.normal_unit_detail;

        addModel(new RefundReasonModel(context, listener));
        // For an all-refund ticket only the reason entry is added, with no unit rows and no policy
        // link.
        if (!OrderBiz.isAllRefundTicket(ticket.units, ticket.ticket_confirm_cancel_able, ticket.activity_template_id)) {
            addModel(new RefundItemTitleModel(context.getString(R.string.partial_refund_refund_units_title)));
            // Each unit is reset to unchecked before its row is built. A divider follows every row
            // but the last, so three units give row, line, row, line, row.
            for (int i = 0; i < unitDetails.size(); i++) {
                unitDetails.get(i).check = false;
                addModel(new PersonRefundUnitModel(context, listener, unitDetails.get(i), i, currencyCode));
                if (i < unitDetails.size() - 1) {
                    addModel(new RefundLineModel());
                }
            }
            addModel(new ChinaRailRefundPolicyModel(context));
        }
    }

    public void deselectAll(AdapterListener listener) {
        for (int i = 0; i < unitDetails.size(); i++) {
            unitDetails.get(i).check = false;
        }
        // Scrolling is reported off before the redraw and on again after it; both calls are
        // skipped when no listener is given.
        if (null != listener)
            listener.canScrollPage(false);
        notifyDataSetChanged();
        if (null != listener)
            listener.canScrollPage(true);
    }

    /**
     * isChildTag is the value written to every unit, so passing false clears all selections, as
     * deselectAll does.
     */
    public void selectAll(AdapterListener listener, boolean isChildTag) {
        if (unitDetails != null) {
            for (int i = 0; i < unitDetails.size(); i++) {
                unitDetails.get(i).check = isChildTag;
            }
            if (null != listener)
                listener.canScrollPage(false);
            notifyDataSetChanged();
            if (null != listener)
                listener.canScrollPage(true);
        }
    }

    public interface AdapterListener {
        void onUnitSelect(String unit_detail_no, int unit_split_count, OrderDetailBean.UnitDetailAndTravelInfo unitDetailInfo, boolean select);

        void otherDescriptionTextChange(String text);

        void canScrollPage(boolean scroll);

        void onClickRefundReason();
    }
}
