/*
 * Shows one Epoxy list row with a telephone line. bind fills a placeholder string resource with
 * two fixed arguments, appends a second string resource, and sets the result on the row's only
 * TextView, which the holder finds once in bindView.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

public class PubTicketCreditTelNumberModel extends EpoxyModelWithHolder<PubTicketCreditTelNumberModel.ViewHolder> {

    public OrderDetailBean.Ticket ticket;
    public Context context;

    public PubTicketCreditTelNumberModel(OrderDetailBean.Ticket ticket, Context context) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_ticket_credit_tel_number;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

       // StringUtils puts the two literal arguments into the placeholders of the resource. The
       // time text is joined with no separator, so any spacing must come from the resources
       // themselves.
       String telNumberString =  StringUtils.getStringByPlaceHolder(context, R.string.hotel_order_tel_number, "0", "555 - 010000000")
               + context.getString(R.string.hotel_order_tel_time);
       holder.telNumberView.setText(telNumberString);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView telNumberView;

        @Override
        public void bindView(View itemView) {
            // Epoxy runs bindView before bind, so telNumberView is already set when bind writes to
            // it.
            telNumberView = itemView.findViewById(R.id.txt_tel_number);
        }
    }
}
