/*
 * Binds one top-up history entry into a list row: a title, a colored ICCID line, a date-and-units
 * line, the paid price and a colored status text. Tapping the row opens the order detail screen
 * for the entry's guid. The context passed in is kept for resource lookups, formatting and
 * starting that screen.
 */
package com.ralvonex.adapter.topUpHistory;

import android.view.ViewParent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.myKsimcard.YSimcardView;
import com.ralvonex.bean.TopUpHistoryBean;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.view.PriceView;

public class TopUpHistoryModel extends EpoxyModelWithHolder<TopUpHistoryModel.ViewHolder> {

    /**
     * Used for colors, strings and time formatting, and as the launch context for the order detail
     * screen.
     */
    private final Context mContext;
    private final TopUpHistoryBean.History mHistory;

    public TopUpHistoryModel(Context context, TopUpHistoryBean.History history) {

        mContext = context;

        mHistory = history;
    }

    @Override
    protected TopUpHistoryModel.ViewHolder createNewHolder(ViewParent parent) {
        return new TopUpHistoryModel.ViewHolder();
    }

    @Override
    public void bind(final TopUpHistoryModel.ViewHolder holder) {
        super.bind(holder);

        // package_info must be non-null here, because its name is read directly.
        holder.mTopUpTitleTv.setText(mHistory.package_info.name);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The fixed label is plain text. The appended part comes from YSimcardView.getIccid, given
        // the ICCID and a color resource id, so any spans it carries stay in the builder.
        builder.append("ICCID: ").append(
                YSimcardView.getIccid(mContext, mHistory.iccid, R.color.activity_price_guarantee));

        holder.mIccidTv.setText(builder);

        // The line is the formatted date, two spaces, then count and unit: unit_count 3 and
        // unit_name "Day" give "<date>  3 x Day".
        holder.mTopUpTimeTv.setText(CommonUtil.formatTimeYMDFromRF3339Time(
                mHistory.top_up_time_utc, mContext) + "  " + mHistory.unit_count + " x " + mHistory.unit_name);

        holder.mTopUpPriceView.setPrice(mHistory.pay_amount, mHistory.currency);

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the entry's guid and the context held by the model, not the
                // clicked view's context.
                NewOrderDetailActivity.goOrderDetailActivity(mHistory.guid, mContext, null, false, null);
            }
        });

        // This is called on every bind, so a reused holder always has its status text replaced.
        setTopUpStatus(holder);
    }

    private void setTopUpStatus(TopUpHistoryModel.ViewHolder holder) {

        // Status 0 shows success and 1 shows failure; any other value clears the text, so a
        // recycled holder keeps no older status.
        if (mHistory.top_up_status == 0) {

            holder.mTopUpStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.review_credit));

            holder.mTopUpStatusTv.setText(mContext.getString(R.string.ysim_top_up_status_successful));

        } else if (mHistory.top_up_status == 1){

            holder.mTopUpStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.top_up_history_fail));

            holder.mTopUpStatusTv.setText(mContext.getString(R.string.ysim_top_up_status_fail));
        } else {
            holder.mTopUpStatusTv.setText("");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_top_up_history;
    }

    class ViewHolder extends EpoxyHolder{

        TextView mTopUpTitleTv;
        TextView mIccidTv;
        TextView mTopUpTimeTv;
        PriceView mTopUpPriceView;
        TextView mTopUpStatusTv;

        /**
         * The whole row, kept so bind can attach the click listener to it.
         */
        View mItemView;
        @Override
        protected void bindView(View itemView) {

            mTopUpTitleTv = itemView.findViewById(R.id.top_up_title_tv);
            mIccidTv = itemView.findViewById(R.id.iccid_tv);
            mTopUpTimeTv = itemView.findViewById(R.id.top_up_time_tv);
            mTopUpPriceView = itemView.findViewById(R.id.price_view);
            mTopUpStatusTv = itemView.findViewById(R.id.top_up_status_tv);

            mItemView = itemView;
        }
    }
}
