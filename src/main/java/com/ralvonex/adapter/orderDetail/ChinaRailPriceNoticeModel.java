/*
 * Epoxy row under a China rail ticket that shows up to two price-change notices, each hidden with
 * GONE when it does not apply. Both put the preferred currency's symbol plus an amount into a
 * "money" placeholder in a localized string and render that amount in bold.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.biz.CurrencyBiz;

/**
 * 火车票调价提示条
 */
public class ChinaRailPriceNoticeModel extends EpoxyModelWithHolder<ChinaRailPriceNoticeModel.ViewHolder> {
    /**
     * Ticket whose other_fields.rail_china bind reads without a null check. The adapter only
     * creates this model when both are non-null.
     */
    private final OrderDetailBean.Ticket mTicket;
    private final boolean mHasNightTicketPriceChange;
    private final String mPreferCurrency;
    private final Context mContext;

    public ChinaRailPriceNoticeModel(OrderDetailBean.Ticket mTicket, boolean mHasNightTicketPriceChange, String mPreferCurrency, Context context) {
        this.mTicket = mTicket;
        this.mHasNightTicketPriceChange = mHasNightTicketPriceChange;
        this.mPreferCurrency = mPreferCurrency;
        this.mContext = context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The night-ticket notice uses this ticket's ticket_price as the amount, e.g. symbol S and
        // price 12 give the bold text S12.
        if (mHasNightTicketPriceChange){
            holder.mNightPriceDiffTv.setVisibility(View.VISIBLE);
            String tip = mContext.getString(R.string.china_rail_night_ticket_price_change_5_18);
            String money = CurrencyBiz.getCurrencySymbol(mPreferCurrency) + mTicket.ticket_price;
            tip = StringUtils.getStringByPlaceHolder(tip,"money",money);
            holder.mNightPriceDiffTv.setText(new SpanBuilder(tip)
                    .addStyle(new SpanBuilder.BoldStyle(money))
                    .builder());
        } else {
            holder.mNightPriceDiffTv.setVisibility(View.GONE);
        }

        // price_disparity is a string, and missing or unparseable text counts as 0. Only a
        // positive value shows the notice, while the text displays the raw string rather than the
        // parsed number.
        double price = StringUtils.convertToDouble(mTicket.other_fields.rail_china.price_disparity, 0);
        if (price > 0){
            holder.mSystemPriceDiffTv.setVisibility(View.VISIBLE);
            String tip = mContext.getString(R.string.china_rail_system_ticket_price_change_5_18);
            String money = CurrencyBiz.getCurrencySymbol(mPreferCurrency) + mTicket.other_fields.rail_china.price_disparity;
            tip = StringUtils.getStringByPlaceHolder(tip,"money",money);
            holder.mSystemPriceDiffTv.setText(new SpanBuilder(tip)
                    .addStyle(new SpanBuilder.BoldStyle(money))
                    .builder());
        } else {
            holder.mSystemPriceDiffTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_price_notice;
    }

    /**
     * Holder cached by Epoxy. bindView fills both views before bind uses them.
     */
    class ViewHolder extends EpoxyHolder{
        TextView mSystemPriceDiffTv;
        TextView mNightPriceDiffTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            mSystemPriceDiffTv = itemView.findViewById(R.id.system_price_diff_tv);
            mNightPriceDiffTv = itemView.findViewById(R.id.night_price_diff_tv);
        }
    }
}
