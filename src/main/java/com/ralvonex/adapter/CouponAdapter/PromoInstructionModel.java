/*
 * Provides a centred entry row whose title is a localized promo-code instruction string. Tapping
 * it opens a fixed web page in a browser through CommonUtil.
 */
package com.ralvonex.adapter.CouponAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.adapter.orderList.EntranceModel;
import com.ralvonex.utils.CommonUtil;

public class PromoInstructionModel extends EntranceModel {

    /**
     * The same context is used to look up the title text and to launch the browser when the row is
     * tapped.
     */
    private Context mContext;

    public PromoInstructionModel(Context context) {
        super();
        mContext = context;
    }

    @Override
    protected String getEntranceName() {
        return mContext.getString(R.string.instruction_for_promo_code_title);
    }

    @Override
    protected InvalidClickListener getClickListener() {
        return new InvalidClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.goBrowser(mContext, "https://www.travelshop.example/conditions");
            }
        };
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

}
