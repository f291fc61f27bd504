/*
 * Epoxy model that shows each range name as a continent label inside a full-width flow layout.
 * When a label is tapped, it passes that range's name to a TopCategoryCallBack. The labels are
 * made by MainDestinationsBiz.generateContinentLabelView and rebuilt on each bind.
 */
package com.ralvonex.modules.main_destinations.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.modules.main_destinations.biz.MainDestinationsBiz;
import com.ralvonex.view.FlowLayout;

import java.util.List;

public class TopCategoryModel extends EpoxyModelWithHolder<TopCategoryModel.ViewHolder> {

    /**
     * The list is kept by reference and read again on each bind.
     */
    private final List<MainDestinationsBean.ResultBean.RangesBean> mRanges;
    private final Context mContext;

    private TopCategoryCallBack mTopCategoryCallBack;

    public TopCategoryModel(Context context,
                            List<MainDestinationsBean.ResultBean.RangesBean> ranges,
                            TopCategoryCallBack topCategoryCallBack) {
        mContext = context;
        mRanges = ranges;
        mTopCategoryCallBack = topCategoryCallBack;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);

        // Clears labels left from an earlier bind of the reused holder before new ones are added.
        holder.mContinentCategoryFlowLayout.removeAllViews();

        // The loop variable is final, so each click listener captures its own range and reports
        // that range's name.
        for (final MainDestinationsBean.ResultBean.RangesBean range : mRanges) {
            View view = MainDestinationsBiz.generateContinentLabelView(mContext,
                    holder.mContinentCategoryFlowLayout,
                    range.range_name,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Without a callback, taps on the labels do nothing.
                            if (mTopCategoryCallBack != null) {
                                mTopCategoryCallBack.categoryItemClickedListener(range.range_name);
                            }
                        }
                    });

            holder.mContinentCategoryFlowLayout.addView(view);
        }

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_main_destinations_catogory;
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Full span, so the category block always takes a whole row.
        return totalSpanSize;
    }

    public class ViewHolder extends EpoxyHolder {

        private FlowLayout mContinentCategoryFlowLayout;

        @Override
        protected void bindView(View itemView) {
            mContinentCategoryFlowLayout = itemView.findViewById(R.id.flowLayout);
        }
    }

    public interface TopCategoryCallBack {
        /**
         * Receives the range_name of the tapped label, the same text the label shows.
         */
        void categoryItemClickedListener(String label);
    }
}
