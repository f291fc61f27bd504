/*
 * Shows a reservation's status label and a short hint for one ticket. Bind hides the whole model
 * when the ticket has no reservation info. Otherwise it shows the model and converts the numeric
 * status into a string key through toStatusKey. Both bindStatus and bindDescription compare
 * against those keys, so a new status needs a case in toStatusKey as well as in the bind methods.
 */
package com.ralvonex.modules.order_detail.view.widget.content.fnbreservation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

public class FnbOrderStatusModel extends EpoxyModelWithHolder<FnbOrderStatusModel.ViewHolder> {

    public final OrderDetailBean.Ticket ticket;
    public final Context context;
    public final String label;

    public FnbOrderStatusModel(OrderDetailBean.Ticket ticket, Context context,String label) {
        this.ticket = ticket;
        this.context = context;
        this.label = label;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_ticket_status;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView statusText;
        public TextView descText;

        @Override
        public void bindView(View itemView) {
            statusText = (TextView) itemView.findViewById(R.id.booking_status_tv);
            descText = (TextView) itemView.findViewById(R.id.booking_des_tv);
        }
    }


    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // This null check also protects bindDescription, which reads other_fields.reservation_info
        // directly. Both bind helpers must only run after it passes.
        if(ticket.other_fields == null || ticket.other_fields.reservation_info == null){
            // hide() and show() are Epoxy's visibility calls. Both branches set visibility because
            // the same model can be bound again after its ticket data changes.
            hide();
        }else{
            show();
            bindStatus(holder, toStatusKey(ticket.other_fields.reservation_info.getStatus()));
            bindDescription(holder);
        }

    }


    public final void bindDescription(ViewHolder holder) {
        // For example, status 3 maps to "Canceled" and status 4 to "fnb_not_show", and both hide
        // the hint. Status 1 gives "fnb_reserved", which shows the show-your-name hint. Status 0
        // gives "", which also shows the hint while bindStatus hides the label.
        if (TextUtils.equals("Canceled", toStatusKey(ticket.other_fields.reservation_info.getStatus())) || TextUtils.equals("fnb_not_show", toStatusKey(ticket.other_fields.reservation_info.getStatus()))) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(context.getString(R.string.fnb_res_show_your_name));
        }
    }

    /**
     * Canceled and no-show use the gray text colour, and reserved and attended use green. Any
     * other key, including "", hides the label.
     */
    public final void bindStatus(ViewHolder holder, String statusKey) {
        if (TextUtils.equals("Canceled", statusKey)) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
            holder.statusText.setText(context.getString(R.string.canceled_status));
        } else if (TextUtils.equals("fnb_reserved", statusKey)) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_list_green));
            holder.statusText.setText(context.getString(R.string.fnb_res_reserved));
        } else if (TextUtils.equals("fnb_attended", statusKey)) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.order_list_green));
            holder.statusText.setText(context.getString(R.string.fnb_res_attended));
        } else if (TextUtils.equals("fnb_not_show", statusKey)) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
            holder.statusText.setText(context.getString(R.string.fnb_res_no_show));
        } else {
            holder.statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a reservation status code to its status key.
     */
    public final String toStatusKey(int status) {
        // Code 0 and any code outside 1 to 4 both return "", which the bind methods treat as
        // having no known status.
        switch (status) {
            case 0:
                return "";
            case 1:
                return "fnb_reserved";
            case 2:
                return "fnb_attended";
            case 3:
                return "Canceled";
            case 4:
                return "fnb_not_show";
        }
        return "";
    }

}
