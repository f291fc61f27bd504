/*
 * Epoxy model for a full-width filter section heading whose left padding can be overridden per
 * model. The holder records the layout's own padding when the view is created, so models without
 * an override can restore it on a recycled view.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class ChinaRailFilterTitleModel extends EpoxyModelWithHolder<ChinaRailFilterTitleModel.ViewHolder> {
    /**
     * Zero means no override; any other value is a left padding measure passed through
     * CommonUtil.dip2px.
     */
    int mLeftMargin = 0;
    String mTitle;
    public ChinaRailFilterTitleModel(String title){
        mTitle = title;
    }

    public ChinaRailFilterTitleModel(String title, int leftMargin) {
        mTitle = title;
        mLeftMargin = leftMargin;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setText(mTitle);
        // For example, leftMargin 16 gives left padding dip2px(16), zero top and right, and bottom
        // dip2px(12), replacing all four layout paddings.
        if(mLeftMargin != 0 ){
            holder.mTitleTv.setPadding(CommonUtil.dip2px(holder.mTitleTv.getContext(),mLeftMargin),0,0, CommonUtil.dip2px(holder.mTitleTv.getContext(),12));
        } else {
            holder.mTitleTv.setPadding(holder.mPadLeft, holder.mPadTop, holder.mPadRight, holder.mPadBottom);
        }
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTitleTv;
        /**
         * Captured once in bindView from the inflated layout, before any bind changes the padding.
         */
        int mPadLeft, mPadTop, mPadRight, mPadBottom;
        @Override
        protected void bindView(View itemView) {
            mTitleTv = (TextView) itemView.findViewById(R.id.item_china_filter_title_tv);
            mPadLeft = mTitleTv.getPaddingLeft();
            mPadTop = mTitleTv.getPaddingTop();
            mPadRight = mTitleTv.getPaddingRight();
            mPadBottom = mTitleTv.getPaddingBottom();
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_china_rail_filter_title;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
