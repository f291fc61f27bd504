/*
 * Epoxy row that shows a single notice for a special refund. The notice is built from two string
 * resources and the creation time of the matching refund record.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.base.business.util.CommonUtil;

import java.util.List;

public class SpecialRefundModel extends EpoxyModelWithHolder<SpecialRefundModel.ViewHolder> {

    private final Context mContext;
    private final List<OrderDetailBean.RefundInfo> mRefundInfos;

    public SpecialRefundModel(Context context,List<OrderDetailBean.RefundInfo> refundInfos) {
        mContext = context;
        mRefundInfos = refundInfos;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        setRefundTime(holder);
    }
    /**
     * Uses only the first record whose refund_type equals "RefundTypeSpecial" exactly. If the list
     * is null or has no match, the text view is left as it was.
     */
    private void setRefundTime(ViewHolder holder) {
        if (mRefundInfos != null) {
            for (int i = 0; i < mRefundInfos.size(); i++) {
                if (TextUtils.equals(mRefundInfos.get(i).refund_type, "RefundTypeSpecial")) {
                    // Title and content are joined with ": " before the replace, so every {Date}
                    // in either string is filled. String.replace changes all matches, each with
                    // the time formatted by CommonUtil.formatTimeYMDFromRF3339Time.
                    String refundTipsText = mContext.getString(R.string.order_special_refund_tips_title) + ": " + mContext.getString(R.string.order_special_refund_content);
                    holder.mTextView.setText(refundTipsText.replace("{Date}",
                            CommonUtil.formatTimeYMDFromRF3339Time(mRefundInfos.get(i).refund_create_time, mContext)));
                    break;
                }
            }
        }
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_order_special_refund;
    }

    class ViewHolder extends EpoxyHolder {
        public TextView mTextView;

        @Override
        protected void bindView(View itemView) {
            mTextView = itemView.findViewById(R.id.special_refund_info_tv);
        }
    }
}
