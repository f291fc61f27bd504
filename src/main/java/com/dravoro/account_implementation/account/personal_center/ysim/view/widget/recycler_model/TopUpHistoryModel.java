/*
 * Renders one row of the top-up history list from a TopUpHistoryBean.History. It shows the package
 * name, a formatted ICCID line, the date with the unit count, the paid price, and a coloured
 * status. Tapping the row routes to the order detail page, using the history guid as the order
 * number. bindView caches the row's views once, and bind rewrites each of them on every bind, so a
 * recycled row shows only the current history.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.TopUpHistoryBean;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.price.PriceView;

import java.util.HashMap;
import java.util.Map;

public class TopUpHistoryModel extends EpoxyModelWithHolder<TopUpHistoryModel.ViewHolder> {

    private final Context mContext ;
    private final TopUpHistoryBean.History mHistory ;

    public TopUpHistoryModel(Context context, TopUpHistoryBean.History history) {
        mContext = context;
        mHistory = history ;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_top_up_history;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // package_info is read without a null check, so every history must carry it.
        holder.mTopUpTitleTv.setText(mHistory.package_info.name);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // CommonUtil.getIccid formats the ICCID with the given colour resource. Appending it to a
        // SpannableStringBuilder keeps any styling it returns after the "ICCID: " label.
        builder.append("ICCID: ").append(CommonUtil.getIccid(mContext, mHistory.iccid, R.color.activity_price_guarantee));
        holder.mIccidTv.setText(builder);

        // Joins the formatted date, two spaces, and the unit count times the unit name; for
        // example, unit_count 3 and unit_name "GB" end the text with "3 x GB".
        String topUpTime = CommonUtil.formatTimeYMDFromRF3339Time(mHistory.top_up_time_utc, mContext) + "  " + mHistory.unit_count + " x " + mHistory.unit_name;
        holder.mTopUpTimeTv.setText(topUpTime);

        holder.mTopUpPriceView.setPrice(mHistory.pay_amount, mHistory.currency);
        // The listener is replaced on each bind, so a recycled row opens the order of the history
        // it currently shows.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_no", mHistory.guid);
                Cable.get().openInternal(new RouterRequest.Builder(mContext, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build());
            }
        });
        // Status goes last so its colour and text overwrite anything a recycled row still holds.
        setTopUpStatus(holder) ;
    }

    public class ViewHolder extends EpoxyHolder {
        TextView mTopUpTitleTv;
        TextView mIccidTv;
        TextView mTopUpTimeTv;
        PriceView mTopUpPriceView;
        TextView mTopUpStatusTv ;

        /**
         * The root view is kept so bind can attach the row click to the whole item.
         */
        View mItemView;

        @Override
        public void bindView(View itemView) {
            mTopUpTitleTv = itemView.findViewById(R.id.top_up_title_tv);
            mIccidTv = itemView.findViewById(R.id.iccid_tv);
            mTopUpTimeTv = itemView.findViewById(R.id.top_up_time_tv);
            mTopUpPriceView = itemView.findViewById(R.id.price_view);
            mTopUpStatusTv = itemView.findViewById(R.id.top_up_status_tv);
            mItemView = itemView;
        }
    }

    /**
     * Status 0 shows as successful and status 1 as failed. Any other value clears the status
     * text, so a recycled view does not keep an older row's status.
     */
    private void setTopUpStatus(ViewHolder holder) {
        if (mHistory.top_up_status == 0) {
            holder.mTopUpStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.review_credit));
            holder.mTopUpStatusTv.setText(mContext.getString(R.string.ysim_top_up_status_successful));
        } else if (mHistory.top_up_status == 1) {
            holder.mTopUpStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.top_up_history_fail));
            holder.mTopUpStatusTv.setText(mContext.getString(R.string.ysim_top_up_status_fail));
        } else {
            holder.mTopUpStatusTv.setText("");
        }
    }
}
