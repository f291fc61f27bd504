/*
 * Builds the header row of the cash credit list as an Epoxy model. The holder finds the header
 * image and the redeem button, and loads a bundled drawable into the image. Each bind asks the
 * account service, looked up through KRouter, whether the user is logged in, chooses the button
 * label from that, and forwards button clicks to the redeem listener given at construction.
 * getHeaderHeight converts a fixed 288 dp into pixels using the stored context.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_platform.router.KRouter;

public class CashCreditHeaderModel extends EpoxyModelWithHolder<CashCreditHeaderModel.ViewHolder> {

    private Context mContext;
    private final CashCreditAdapter.RedeemListener mRedeemListener;
    private static final int REQUEST_LOGIN = 100;

    public CashCreditHeaderModel(Context context, CashCreditAdapter.RedeemListener redeemListener) {
        mContext = context;
        mRedeemListener = redeemListener;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_cash_credit_header;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * The 288 dp is converted with the stored context on each call, so the pixel result follows
     * that context's display density.
     */
    public int getHeaderHeight() {
        return CommonUtil.dip2px(mContext, 288);
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        // Login state is read only here, at bind time, so the label changes only when the model is
        // bound again.
        if(KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            holder.redeemClick.setText(mContext.getString(R.string.redeem_gift_card_balance_btn_text));
        } else {
            holder.redeemClick.setText(mContext.getString(R.string.redeem_gift_card_not_login));
        }

        holder.redeemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the click then does nothing.
                if (mRedeemListener != null) {
                    mRedeemListener.onRedeem();
                }
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {

        TextView redeemClick;

        @Override
        public void bindView(View itemView) {
            ImageView imageView = itemView.findViewById(R.id.cash_credit_imv_header);
            redeemClick = itemView.findViewById(R.id.redeem_cash_credit_click);
            String icon = "drawable://" + R.drawable.cash_credit_bg;
            ImageLoaderWrapper.displayImage(icon, imageView, new DravoroImgDisplayOptions().cacheInDisk(false).cacheInDisk(false));
        }
    }
}
