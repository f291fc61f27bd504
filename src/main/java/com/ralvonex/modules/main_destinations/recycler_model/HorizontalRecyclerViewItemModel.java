/*
 * Epoxy model for one range label in a horizontal list, using the same layout as the continent
 * labels. bind sets the label text, stores the range name as the view's tag for the shared click
 * listener, applies the selected state, and sets the item's margins from its position.
 */
package com.ralvonex.modules.main_destinations.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class HorizontalRecyclerViewItemModel extends EpoxyModelWithHolder<HorizontalRecyclerViewItemModel.ViewHolder> {


    /**
     * Applied only in bind, so after setSelected the model must be bound again before the label
     * changes.
     */
    private boolean mIsSelected = false;
    private final int mIndex;
    private final String mRangeName;
    private String mCategoryAllText;
    private final int mTotalSize;
    private Context mContext;
    private View.OnClickListener mOnItemClickedListener;

    public HorizontalRecyclerViewItemModel(int index, int totalSize,
                                           String categoryAllText, Context context, String rangeName,
                                           View.OnClickListener onItemClickedListener) {

        mIndex = index;
        mTotalSize = totalSize;
        mCategoryAllText = categoryAllText;
        mContext = context;
        mRangeName = rangeName;
        mOnItemClickedListener = onItemClickedListener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        setViewLayoutParams(holder);
        holder.mLabelTv.setText(mRangeName);
        holder.mLabelTv.setTag(mRangeName);
        // All items share one listener, which identifies the range through the tag set just above.
        holder.mLabelTv.setOnClickListener(mOnItemClickedListener);
        holder.mLabelTv.setSelected(mIsSelected);

    }



    /**
     * Both margins are set in every branch because layout params stay on recycled views. Example
     * with three items: index 0 gets 16dp left and 0 right, index 1 gets 8dp and 0, index 2 gets
     * 8dp left and 8dp right.
     */
    private void setViewLayoutParams(ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.mItemView.getLayoutParams();
        // Layout params without margins are left untouched.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;

            if (mIndex == 0) {
                lp.leftMargin = CommonUtil.dip2px(mContext,16);
            } else {
                lp.leftMargin = CommonUtil.dip2px(mContext,8);
            }

            if (mIndex == mTotalSize - 1 && mTotalSize > 0) {
                lp.rightMargin = CommonUtil.dip2px(mContext,8);
            } else {
                lp.rightMargin = 0;
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_main_destinations_continent_category_label;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public class ViewHolder extends EpoxyHolder {
        private TextView mLabelTv;

        private View mItemView;

        @Override
        protected void bindView(View itemView) {
            mItemView = itemView;
            mLabelTv = itemView.findViewById(R.id.labelTv);
        }
    }


}
