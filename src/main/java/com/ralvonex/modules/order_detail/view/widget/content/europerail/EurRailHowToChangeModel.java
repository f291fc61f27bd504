/*
 * Shows a tappable "how to change" link on a European rail order detail, which opens an
 * explanatory dialog when tapped. Visibility is decided in two steps on each bind. Stateless
 * orders hide the link outright. Otherwise it is shown only when the ticket's refund status is
 * "CanBeRefund" and its activity template id is a rail Europe one.
 */
package com.ralvonex.modules.order_detail.view.widget.content.europerail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.view.dialog.OrderDialogManager;

public class EurRailHowToChangeModel extends EpoxyModelWithHolder<EurRailHowToChangeModel.ViewHolder> {

    private OrderDetailBean.Ticket ticket;
    /**
     * Final because the status is fixed for the model's lifetime; it feeds the stateless check in
     * bind.
     */
    private final String mOrderStatus;
    private Context context;

    public EurRailHowToChangeModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus) {
        this.ticket = ticket;
        this.context = context;
        this.mOrderStatus = orderStatus;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_europe_rail_how_to_change;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        if (OrderBiz.isStateless(mOrderStatus)) {
            holder.howToChangeView.setVisibility(View.GONE);
        } else {
            // This VISIBLE is provisional: bindChangeVisibility runs straight after and may set
            // GONE, so the final state comes from that call.
            holder.howToChangeView.setVisibility(View.VISIBLE);
            bindChangeVisibility(holder);
            // The listener is attached even when bindChangeVisibility hides the view; a hidden
            // view receives no taps, so the dialog only opens from a visible link.
            holder.howToChangeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDialogManager.showRailHowToChangeDialog(context);
                }
            });
        }
    }

    /**
     * Both conditions must hold. For example, a rail Europe ticket whose refund_status is anything
     * other than "CanBeRefund" ends up GONE, and so does a refundable ticket from another
     * template.
     */
    private void bindChangeVisibility(ViewHolder holder) {
        if (TextUtils.equals(ticket.refund_status, "CanBeRefund")) {
            if (ActivityTemplateIdConstants.isRailEurope(ticket.activity_template_id)) {
                holder.howToChangeView.setVisibility(View.VISIBLE);
            } else {
                holder.howToChangeView.setVisibility(View.GONE);
            }
        } else {
            holder.howToChangeView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends EpoxyHolder {

        TextView howToChangeView;

        @Override
        protected void bindView(View itemView) {
            howToChangeView = (TextView) itemView.findViewById(R.id.how_to_change_click);
        }
    }
}
