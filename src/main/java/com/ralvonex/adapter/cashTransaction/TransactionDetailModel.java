/*
 * Binds one wallet transaction row: a formatted date, the description, a signed amount, and a
 * reference-number or booking-number label followed by the trade's name.
 */
package com.ralvonex.adapter.cashTransaction;

import android.view.ViewParent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.CashTradeBean;
import com.ralvonex.utils.CommonUtil;

public class TransactionDetailModel extends EpoxyModelWithHolder<TransactionDetailModel.ViewHolder> {

    private final CashTradeBean.TradeBean mTradeBean;
    private Context mContext;

    public TransactionDetailModel(Context context, CashTradeBean.TradeBean tradeBean){
        mContext = context;
        mTradeBean = tradeBean;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_transaction_detail;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // Only the part before the first space is formatted, for example the date from "2020-01-02
        // 10:00:00"; with no date the time text is cleared.
        if (!TextUtils.isEmpty(mTradeBean.created_at)) {
            // If created_at has no space, split returns the whole string as element 0.
            String[] split = mTradeBean.created_at.split(" ");
            holder.mTransactionTimeTv.setText(CommonUtil.formatTimeYMD(split[0], mContext));
        } else {
            // The text is cleared rather than skipped, because a reused holder would otherwise
            // keep the previous row's date.
            holder.mTransactionTimeTv.setText("");
        }
        holder.mTransactionTitleTv.setText(mTradeBean.tradeable_desc);
        holder.mTransactionCountTv.setText(getCount(mTradeBean.tradeable_type_status));
        // The label and tradeable_name are joined with no separator added here.
        holder.mBookingNoTv.setText(getTitle(mTradeBean.tradeable_type) + mTradeBean.tradeable_name);

    }

    /**
     * For a total_money of 25, status 0 gives "+25" and status 2 gives "-25". The amount text is
     * not formatted any further.
     */
    private String getCount(int type) {
        // status 0 is shown as income, every other status as expense
        if (type == 0) {
            return "+" + mTradeBean.total_money;
        } else {
            return "-" + mTradeBean.total_money;
        }
    }

    /**
     * Type 1 gets the reference-number label, and any other type, including 0, gets the
     * booking-number label.
     */
    private String getTitle(int type) {
        if (type == 1) {
            return mContext.getString(R.string.gift_card_reference_no_title);
        } else {
            return mContext.getString(R.string.gift_card_list_booking_no_title);
        }
    }

    /**
     * Looks up the row's views once per inflated item so they can be reused across binds.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mTransactionTimeTv;
        TextView mTransactionTitleTv;
        TextView mTransactionCountTv;
        TextView mBookingNoTv;
        View mBottomLine;

        @Override
        protected void bindView(View itemView) {
            mTransactionTimeTv = itemView.findViewById(R.id.transaction_time_tv);
            mTransactionCountTv = itemView.findViewById(R.id.transaction_count_tv);
            mTransactionTitleTv = itemView.findViewById(R.id.transaction_title_tv);
            mBookingNoTv = itemView.findViewById(R.id.booking_no_tv);
            mBottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
