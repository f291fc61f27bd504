/*
 * Epoxy model for one FAQ row: it shows or removes the top and bottom divider lines and sets the
 * row's title text. The holder looks up five views, but bind uses only the two lines and the
 * title.
 */
package com.ralvonex.adapter.crashcredit;

import android.view.ViewParent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CashFaqItemModel  extends EpoxyModelWithHolder<CashFaqItemModel.ViewHolder> {

    private boolean mShowTopLine;
    private boolean mShowBottomLine;
    private String mContentText;

    /**
     * @param showTopLine 是否显示顶部线条
     * @param showBottomLine 是否显示底部线条
     * @param contentText 文案
     */
    CashFaqItemModel(boolean showTopLine, boolean showBottomLine, String contentText) {
        mShowTopLine = showTopLine;
        mShowBottomLine = showBottomLine;
        mContentText = contentText;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_cash_credit_faq;
    }

    class ViewHolder extends EpoxyHolder {
        View mTopLine;
        View mBottomLine;
        TextView mContentText;
        TextView mClickView;
        TextView mExpandContentTv;

        /**
         * Runs once per holder to cache the view references. bind then runs on every binding and
         * reuses them.
         */
        @Override
        protected void bindView(View itemView) {

            mTopLine = itemView.findViewById(R.id.top_line_view);
            mBottomLine = itemView.findViewById(R.id.bottom_line_view);
            mContentText = itemView.findViewById(R.id.content_title_tv);
            mClickView = itemView.findViewById(R.id.item_click_view);
            mExpandContentTv = itemView.findViewById(R.id.expand_content_tv);
        }
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        holder.mTopLine.setVisibility(mShowTopLine?View.VISIBLE:View.GONE);
        holder.mBottomLine.setVisibility(mShowBottomLine?View.VISIBLE:View.GONE);
        // Set on every bind, so a recycled holder shows this model's text and not the previous
        // one.
        holder.mContentText.setText(mContentText);
    }
}
