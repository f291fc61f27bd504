/*
 * Binds one order-detail header row in an Epoxy list from the order result and context given at
 * construction. Each bind pushes the booking status text and its color, a description and a
 * payment countdown into views that the holder looks up once. Status and description show only
 * when booking_status exists. The countdown shows only when order_status equals "WaitPay" and a
 * payment deadline is present.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.widget.count_down_view.CountdownTextView;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

/**
 * usage : 订单详情公共头部 Model， 里面包含 订单状态，订单描述，订单支付倒计时信息
 */
public class PubTicketStatusModel extends EpoxyModelWithHolder<PubTicketStatusModel.ViewHolder> {

    /**
     * Read on every bind without a null check, so the result passed to the constructor must be
     * non-null.
     */
    public final OrderDetailBean.Result orderDetailResult;
    public Context context;

    public PubTicketStatusModel(OrderDetailBean.Result result, Context context) {
        this.context = context;
        this.orderDetailResult = result;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_ticket_status;
    }

    /**
     * Every view's visibility is set in both branches because Epoxy can reuse a holder that was
     * last bound to a different order, and a view left untouched would keep that order's state.
     */
    @Override
    public void bind(@NonNull ViewHolder viewHolder) {
        super.bind(viewHolder);
        if (orderDetailResult.booking_status != null) {
            if (!TextUtils.isEmpty(orderDetailResult.booking_status.status_desc)) {
                viewHolder.descText.setVisibility(View.VISIBLE);
                viewHolder.descText.setText(orderDetailResult.booking_status.status_desc);
            }else{
                viewHolder.descText.setVisibility(View.GONE);
            }

            viewHolder.statusText.setVisibility(View.VISIBLE);
            // The text is set before the color is parsed, so on a parse failure the status text
            // still shows and only its color falls back. A value such as "#FF6600" parses; a null
            // or malformed value throws, and the catch applies the fallback color.
            try {
                viewHolder.statusText.setText(orderDetailResult.booking_status.status_text);
                viewHolder.statusText.setTextColor(Color.parseColor(orderDetailResult.booking_status.status_text_color));
                // The countdown takes the status color only for WaitPay orders, and this line is
                // skipped when the parse above throws.
                if(TextUtils.equals("WaitPay",orderDetailResult.order_status)){
                    viewHolder.countDownText.setTextColor(Color.parseColor(orderDetailResult.booking_status.status_text_color));
                }

            } catch (Exception e) {
                viewHolder.statusText.setTextColor(ContextCompat.getColor(context,R.color.use_coupon_dark_text_color));

            }
        } else {
            viewHolder.statusText.setVisibility(View.GONE);
            viewHolder.descText.setVisibility(View.GONE);
        }


        // Both conditions are required: for example, a "WaitPay" order with an empty
        // payment_deadline hides the countdown. The deadline is handed to the view and started
        // again on every bind that meets them.
        if (TextUtils.equals("WaitPay", orderDetailResult.order_status) && !TextUtils.isEmpty(orderDetailResult.payment_deadline)) {
            viewHolder.countDownText.setVisibility(View.VISIBLE);
            viewHolder.countDownText.setCountdownDeadlineTime(orderDetailResult.payment_deadline).start();
        } else {
            viewHolder.countDownText.setVisibility(View.GONE);
        }
    }


    /**
     * Caches references found by id on the inflated layout, so bind can set the views without
     * repeated lookups.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView statusText;
        public CountdownTextView descText;
        public TextView confirmNumText;
        public CountdownTextView countDownText;

        @Override
        public void bindView(View itemView) {
            statusText = itemView.findViewById(R.id.booking_status_tv);
            descText = itemView.findViewById(R.id.booking_des_tv);
            confirmNumText = itemView.findViewById(R.id.booking_comfirm_num_tv);
            countDownText = itemView.findViewById(R.id.count_down_tv);


        }
    }
}
