/*
 * Spacer row whose height is given in dp and applied to the row's root view each time it is bound.
 * The adapter uses it with 24 and 16 to separate wallet cards.
 */
package com.ralvonex.adapter.crashcredit;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class CashSectionModel extends EpoxyModelWithHolder<CashSectionModel.ViewHolder> {

    /**
     * Kept in dp and converted at bind time using mContext.
     */
    private float mDpValue;
    private Context mContext;

    public CashSectionModel(float dp, Context context) {
        mDpValue = dp;
        mContext = context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    class ViewHolder extends EpoxyHolder {
        TextView mView;

        @Override
        protected void bindView(View itemView) {
            // The root of model_cash_credit_section must be a TextView; otherwise this cast throws
            // ClassCastException.
            mView = (TextView) itemView;
        }
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The existing LayoutParams are edited in place, so the view must already have params
        // here.
        ViewGroup.LayoutParams params = holder.mView.getLayoutParams();
        params.height = CommonUtil.dip2px(mContext, mDpValue);
        // Setting the params back requests a new layout. Changing the height field alone would not
        // resize a view that has already been laid out.
        holder.mView.setLayoutParams(params);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_cash_credit_section;
    }
}
