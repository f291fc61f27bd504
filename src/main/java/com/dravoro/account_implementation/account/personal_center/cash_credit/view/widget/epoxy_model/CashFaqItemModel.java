/*
 * Renders one FAQ entry with optional top and bottom divider lines and a title text, all fixed at
 * construction. bind sets only the two divider visibilities and the title. The holder also looks
 * up an item click view and an expand text view, which this model leaves untouched.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

public class CashFaqItemModel extends EpoxyModelWithHolder<CashFaqItemModel.ViewHolder> {

    /**
     * Decides whether the top divider is visible; the caller sets it per row, for example false
     * for the first entry of a list.
     */
    private boolean mShowTopLine;
    private boolean mShowBottomLine;
    private String mContentText;

    public CashFaqItemModel(boolean showTopLine, boolean showBottomLine, String contentText) {
        this.mShowTopLine = showTopLine;
        this.mShowBottomLine = showBottomLine;
        this.mContentText = contentText;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_cash_credit_faq;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // GONE rather than INVISIBLE, so a hidden divider also gives up its space in the layout.
        holder.mTopLine.setVisibility(mShowTopLine ? View.VISIBLE : View.GONE);
        holder.mBottomLine.setVisibility(mShowBottomLine ? View.VISIBLE : View.GONE);
        // A null text is passed to setText unchanged.
        holder.mContentText.setText(mContentText);
    }

    public class ViewHolder extends EpoxyHolder {

        View mTopLine;
        View mBottomLine;
        TextView mContentText;
        TextView mClickView;
        TextView mExpandContentTv;

        @Override
        public void bindView(View itemView) {
            // Every id must exist in the model_cash_credit_faq layout, or the field stays null and
            // bind fails on it.
            mTopLine = itemView.findViewById(R.id.top_line_view);
            mBottomLine = itemView.findViewById(R.id.bottom_line_view);
            mContentText = itemView.findViewById(R.id.content_title_tv);
            mClickView = itemView.findViewById(R.id.item_click_view);
            mExpandContentTv = itemView.findViewById(R.id.expand_content_tv);
        }
    }
}
