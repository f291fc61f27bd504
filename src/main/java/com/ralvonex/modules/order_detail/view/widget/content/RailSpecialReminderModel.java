/*
 * Epoxy model that shows or hides one countdown text line for a rail ticket on the order detail
 * screen. It is built with the ticket, a context for string lookups and a status string. On every
 * bind it picks a branch by ticket kind. For rail Europe tickets the line shows when an open
 * ticket has a forward leg with changes or a round-trip return leg with changes. For China rail
 * tickets it shows only for processing night orders, either as a countdown or as a refresh prompt,
 * and every other case hides it.
 */
package com.ralvonex.modules.order_detail.view.widget.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.pay.view.widget.CountdownSecondTextView;

public class RailSpecialReminderModel extends EpoxyModelWithHolder<RailSpecialReminderModel.ViewHolder> {

    public OrderDetailBean.Ticket ticket;
    public Context context;
    /**
     * Holds the status passed to the constructor as orderStatus; isTicketClosed and
     * isOrderStateless read it.
     */
    public String ticketStatus;

    public RailSpecialReminderModel(OrderDetailBean.Ticket ticket, Context context ,String orderStatus){
        this.ticket = ticket;
        this.context = context;
        this.ticketStatus = orderStatus;
    }

    /*=========================================业务逻辑================================================*/
    public final boolean isOrderStateless() {
        return OrderBiz.isStateless(ticketStatus);
    }

    public final boolean isTicketClosed(){
        // Closed means the status given to the constructor is one of three ended values, or the
        // ticket's own status is Canceled.
        return TextUtils.equals(ticketStatus, "Expired")
                || TextUtils.equals(ticketStatus , "Canceled")
                || TextUtils.equals(ticketStatus , "UserCanceled")
                || TextUtils.equals(ticket.ticket_status, "Canceled");
    }

    /**
     * 负责更新 提示的显示
     * 如果 出现任意一个，就显示总提示
     */
    public final void updateReminderVisibility(ViewHolder holder){

        if(ticket.isRailEurope()){

            // A closed ticket, or one without extra fields or a rail_europe section, hides the line
            // before rail_europe is read.
            if(isTicketClosed() || ticket.other_fields == null || ticket.other_fields.rail_europe == null){
                holder.countdownTextView.setVisibility(View.GONE);
                return;
            }
            boolean isForwardChange = false;
            boolean isReturnChange = false;

            // other_fields and rail_europe are both checked for null above.
            OrderDetailBean.RailEurope railEurope = ticket.other_fields.rail_europe;

            OrderDetailBean.JourneySummary forward = railEurope.forward;
            isForwardChange = forward != null && forward.change > 0;

            OrderDetailBean.JourneySummary back = railEurope.return_;
            // A return leg only counts on a round trip. For example, forward.change 0, return
            // change 2 and is_round_trip false leave both flags false, so the line is hidden.
            isReturnChange = railEurope.is_round_trip && back != null && back.change > 0;

            if(isForwardChange || isReturnChange){
                holder.countdownTextView.setVisibility(View.VISIBLE);
            }else {
                holder.countdownTextView.setVisibility(View.GONE);
            }

        }else if (ActivityTemplateIdConstants.isChinaRail(ticket.activity_template_id)) {
            // All four conditions must hold, including non-null other_fields and rail_china,
            // before rail_china is read; otherwise control drops to the hide below.
            if (TextUtils.equals(ticket.ticket_status, "Processing") && !isOrderStateless() && ticket.other_fields != null && ticket.other_fields.rail_china != null) {
            //表示当前是一个夜间购买的订单
            if (ticket.other_fields.rail_china.is_night_order>0) {
                holder.countdownTextView.setVisibility(View.VISIBLE);
                // A positive remaining time starts the countdown with the localized template. Zero
                // or less stops any running countdown and shows the refresh prompt instead.
                if (ticket.other_fields.rail_china.confirm_time_leave > 0) {
                    String templet = context.getString(R.string.china_rail_rest_time_text_5_18);
                    holder.countdownTextView.setCountdownText(templet, ticket.other_fields.rail_china.confirm_time_leave, "times");
                }else {
                    holder.countdownTextView.cancel();
                    holder.countdownTextView.setText(context.getString(R.string.china_rail_rail_refresh_the_page_5_19));
                }
                // Returning keeps the line visible by skipping the hide that follows.
                return;
            }
        }
        holder.countdownTextView.setVisibility(View.GONE);
        }else {
            holder.countdownTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.model_rail_special_remind;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Visibility is worked out again on each bind, so a reused holder never keeps the state
        // from an earlier ticket.
        updateReminderVisibility(holder);
    }

    public class ViewHolder extends EpoxyHolder{

        public CountdownSecondTextView countdownTextView;

        @Override
        public void bindView(@NonNull View itemView) {
            // Finds the countdown view in model_rail_special_remind, the layout returned by
            // getDefaultLayout.
            countdownTextView = itemView.findViewById(R.id.change_train_des_tv);
        }
    }

}
