/*
 * Builds a blank spacer row whose height is given in dp at construction. On each bind the root
 * view's existing layout params get a new pixel height converted with the stored context. The
 * holder treats the inflated root itself as the row view.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;

public class CashSectionModel extends EpoxyModelWithHolder<CashSectionModel.ViewHolder> {

    private float mDpValue;
    private Context mContext;

    public CashSectionModel(float dpValue, Context context) {
        this.mDpValue = dpValue;
        this.mContext = context;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_cash_credit_section;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The existing params are changed and set back, and setLayoutParams makes the view lay out
        // again. For example, a dpValue of 12 gives a height of 12 dp converted to pixels.
        ViewGroup.LayoutParams layoutParams = holder.mView.getLayoutParams();
        layoutParams.height = CommonUtil.dip2px(mContext, mDpValue);
        holder.mView.setLayoutParams(layoutParams);
    }

    public class ViewHolder extends EpoxyHolder {

        TextView mView;

        @Override
        public void bindView(View itemView) {
            // The layout's root view must itself be a TextView; any other root type makes this
            // cast throw ClassCastException.
            mView = ((TextView) itemView);
        }
    }
}
