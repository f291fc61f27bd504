/*
 * Epoxy model for the top banner. Its holder loads a bundled drawable into the header image view,
 * and getHeaderHeight reports a fixed 288dp converted with the model's context.
 */
package com.ralvonex.adapter.crashcredit;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class CashCreditHeaderModel extends EpoxyModelWithHolder<CashCreditHeaderModel.ViewHolder> {

    /**
     * Used only for converting dp to pixels in getHeaderHeight.
     */
    private Context mContext;

    public CashCreditHeaderModel(Context context){
        mContext=context;
    }
    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    class ViewHolder extends EpoxyHolder {

        @Override
        protected void bindView(View itemView) {

            ImageLoaderWrapper.displayImage("drawable://" + R.drawable.cash_credit_top_img
                    ,(ImageView) itemView.findViewById(R.id.cash_credit_imv_header)
                    ,new DravoroImgDisplayOptions().cacheInDisk(false).cacheInDisk(false));
        }
    }
    /**
     * @return 顶部控件的高度
     */
    public int getHeaderHeight(){
        // The value is fixed and does not come from the laid-out view, so it must match the height
        // the banner layout actually uses.
        return CommonUtil.dip2px(mContext,288);
    }
    @Override
    protected int getDefaultLayout() {
        return R.layout.model_cash_credit_header;
    }
}
