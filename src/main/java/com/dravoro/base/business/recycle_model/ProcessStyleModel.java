/*
 * Renders one step of a numbered process list: index, title and content from a ProcessBean, with
 * the connecting left line and the content hidden on the last step. When an index is given, the
 * row is drawn as part of a card, with fixed side margins and padding, a rounded top on the first
 * step, a rounded bottom on the last step and plain white in between. Without an index, bind
 * restores the margins, padding and background that the holder saved from the layout when it first
 * attached. This is needed because a recycled view may still carry card styling from an earlier
 * row.
 */
package com.dravoro.base.business.recycle_model;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;
import com.dravoro.base.business.common.bean.ProcessBean;
import com.dravoro.base.business.util.CommonUtil;

public class ProcessStyleModel extends EpoxyModelWithHolder<ProcessStyleModel.ViewHolder> {

    private Context mContext;
    private ProcessBean mProcessBean;
    /**
     * -1 means no index was given, which selects the plain-layout path in bind. 0 marks the first
     * row of the card.
     */
    private int mIndex = -1;

    public ProcessStyleModel(Context context, ProcessBean processBean) {
        this.mContext = context;
        this.mProcessBean = processBean;
    }

    public ProcessStyleModel(Context context, ProcessBean processBean, int index) {
        this.mContext = context;
        this.mProcessBean = processBean;
        this.mIndex = index;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_process_style;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mIndexTv.setText(String.valueOf(mProcessBean.index));
        holder.mTitleTv.setText(mProcessBean.title);
        holder.mContentTv.setText(mProcessBean.content);

        // Empty content drops the padding so the empty text view adds no space. Otherwise the
        // padding saved by the holder is put back, undoing a zeroed value left by earlier use of
        // the view.
        if (TextUtils.isEmpty(mProcessBean.content)) {
            holder.mContentTv.setPadding(0, 0, 0, 0);
        } else {
            holder.mContentTv.setPadding(holder.mContentPadding.left, holder.mContentPadding.top,
                    holder.mContentPadding.right, holder.mContentPadding.bottom);
        }

        // Views hidden here are made visible again for a non-last step, since the holder may be
        // reused.
        if (mProcessBean.isLast) {
            holder.mLeftLine.setVisibility(View.GONE);
            holder.mContentTv.setVisibility(View.GONE);
        } else {
            holder.mLeftLine.setVisibility(View.VISIBLE);
            holder.mContentTv.setVisibility(View.VISIBLE);
        }

        if (mIndex != -1) {
            ((RecyclerView.LayoutParams) holder.mItemView.getLayoutParams()).setMargins(CommonUtil.dip2px(mContext, 20), 0, CommonUtil.dip2px(mContext, 20), 0);
            // Top padding is 20dp only for index 0 and bottom padding is 20dp only for the last
            // step. A middle step gets 16dp sides and no vertical padding.
            holder.mItemView.setPadding(CommonUtil.dip2px(mContext, 16),
                    mIndex == 0 ? CommonUtil.dip2px(mContext, 20) : 0,
                    CommonUtil.dip2px(mContext, 16),
                    mProcessBean.isLast ? CommonUtil.dip2px(mContext, 20) : 0);

            // isLast is checked before index 0, so a single step that is both first and last gets
            // the bottom-rounded background, while still getting 20dp padding at top and bottom.
            if (mProcessBean.isLast) {
                holder.mItemView.setBackgroundResource(R.drawable.bg_airport_vertical_bottom_round_white);
            } else if (mIndex == 0) {
                holder.mItemView.setBackgroundResource(R.drawable.bg_airport_vertical_top_round_white);
            } else {
                holder.mItemView.setBackgroundResource(R.color.white);
            }
        } else {
            ((RecyclerView.LayoutParams) holder.mItemView.getLayoutParams()).setMargins(holder.mItemMargins.left,
                    holder.mItemMargins.top, holder.mItemMargins.right, holder.mItemMargins.bottom);
            holder.mItemView.setBackground(holder.mItemBackground);
            holder.mItemView.setPadding(holder.mItemPadding.left, holder.mItemPadding.top,
                    holder.mItemPadding.right, holder.mItemPadding.bottom);
        }
    }

    public class ViewHolder extends EpoxyHolder {

        TextView mIndexTv;
        TextView mTitleTv;
        TextView mContentTv;
        View mLeftLine;
        View mItemView;
        Rect mContentPadding;
        Rect mItemPadding;
        Rect mItemMargins;
        Drawable mItemBackground;

        @Override
        public void bindView(View itemView) {
            mItemView = itemView;
            mIndexTv = itemView.findViewById(R.id.index_tv);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            mLeftLine = itemView.findViewById(R.id.left_line);
            // Saved before any bind alters the views, so that both the empty-content path and the
            // plain-layout path can restore the layout's own values on a reused view.
            mContentPadding = new Rect(mContentTv.getPaddingLeft(), mContentTv.getPaddingTop(),
                    mContentTv.getPaddingRight(), mContentTv.getPaddingBottom());
            mItemPadding = new Rect(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                    itemView.getPaddingRight(), itemView.getPaddingBottom());
            // The cast expects the item view to be laid out by a RecyclerView, which is also what
            // bind expects when it sets margins.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            mItemMargins = new Rect(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            mItemBackground = itemView.getBackground();
        }

    }

}
