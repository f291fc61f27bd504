/*
 * Shows one cash-credit transaction as a list row, using the context for string resources and date
 * formatting. The holder looks up its views once in bindView. bind then writes the date, the
 * description, a signed amount and a reference line from the trade bean given at construction.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashTradeBean;
import com.dravoro.base.business.util.CommonUtil;

public class TransactionDetailModel extends EpoxyModelWithHolder<TransactionDetailModel.ViewHolder> {
    private final CashTradeBean.TradeBean mTradeBean;
    private Context mContext;
    public TransactionDetailModel(Context mContext, CashTradeBean.TradeBean mTradeBean) {
        this.mContext = mContext;
        this.mTradeBean = mTradeBean;
    }
    @Override
    public int getDefaultLayout() {
        return R.layout.model_transaction_detail;
    }


    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }
    private String getCount(int type){
        // A tradeable_type_status of 0 gives a plus sign and any other value a minus; total_money
        // 20 shows "+20" with status 0 and "-20" with status 2.
        return type == 0 ? "+" + mTradeBean.total_money : "-" + mTradeBean.total_money;
    }

    private String getTitle(int type){
        // Type 1 picks the reference-number title and any other type the booking-number title;
        // bind then appends tradeable_name directly after it.
        return type == 1 ? mContext.getString(R.string.gift_card_reference_no_title): mContext.getString(R.string.gift_card_list_booking_no_title);
    }

    @Override
    public void bind(TransactionDetailModel.ViewHolder holder) {
        super.bind(holder);
        // Empty or null created_at skips the date formatting and clears the time text.
        if(!TextUtils.isEmpty(mTradeBean.created_at)) {
            // only the date part of "date time" is shown
            String[] time = mTradeBean.created_at.split(" ");
            // When the value holds no space, split returns the whole string as time[0], so a
            // date-only value is still formatted.
            holder.mTransactionTimeTv.setText(CommonUtil.formatTimeYMD(time[0], mContext));
        } else {
            holder.mTransactionTimeTv.setText("");
        }
        holder.mTransactionTitleTv.setText(mTradeBean.tradeable_desc);
        holder.mTransactionCountTv.setText(getCount(mTradeBean.tradeable_type_status));
        holder.mBookingNoTv.setText(getTitle(mTradeBean.tradeable_type) + mTradeBean.tradeable_name);
    }
    public class ViewHolder extends EpoxyHolder {


        TextView mTransactionTitleTv;
        TextView mTransactionCountTv;
        TextView mTransactionTimeTv;
        TextView mBookingNoTv;
        View mBottomLine;

        @Override
        public void bindView(View itemView) {
            // Lookups run once per holder, and bind only sets text on these references, so every
            // id must exist in model_transaction_detail.
            mTransactionTimeTv = itemView.findViewById(R.id.transaction_time_tv);
            mTransactionCountTv = itemView.findViewById(R.id.transaction_count_tv);
            mTransactionTitleTv = itemView.findViewById(R.id.transaction_title_tv);
            mBookingNoTv = itemView.findViewById(R.id.booking_no_tv);
            mBottomLine = itemView.findViewById(R.id.bottom_line);

        }
    }
}
