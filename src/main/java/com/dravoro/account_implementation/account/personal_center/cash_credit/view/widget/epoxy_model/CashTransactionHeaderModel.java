/*
 * Renders the top of one wallet's transaction list. On bind it paints the background from a color
 * string, shows the total balance with its currency, and shows a pending-amount row only when the
 * pending total is above zero. It also sets the view-bookings click to open main page tab 3
 * through the main page service from KRouter. The fallback color comes from the palette shared
 * with CashWalletModel.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashTradeBean;
import com.dravoro.base.business.mainpage.IMainPageService;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;

public class CashTransactionHeaderModel extends EpoxyModelWithHolder<CashTransactionHeaderModel.ViewHolder> {

    /**
     * A color string passed in by the caller and parsed with Color.parseColor on each bind.
     */
    private final String mWalletColor;
    private Context mContext;
    private final CashTradeBean.Result mResult;

    public CashTransactionHeaderModel(Context context, CashTradeBean.Result result, String walletColor) {
        this.mContext = context;
        this.mResult = result;
        this.mWalletColor = walletColor;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_cash_transaction_header_model;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // 背景色
        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read. The
            // catch then uses the first entry of CashWalletModel's palette, whatever the wallet's
            // position.
            holder.mBackgroundView.setBackgroundColor(Color.parseColor(mWalletColor));
        } catch (IllegalArgumentException ex) {
            holder.mBackgroundView.setBackgroundResource(CashWalletModel.WALLET_BACKGROUND[0]);
        }

        // For currency "USD" the text is "USD " followed by total_wallet_money as a string, passed
        // through StringUtils.formateThousandth.
        holder.mCashBalanceTv.setText(mResult.currency + " " + StringUtils.formateThousandth(String.valueOf(mResult.total_wallet_money)));

        holder.mLockCashLayout.setVisibility(StringUtils.convertToDouble(mResult.pending_total_money, 0) > 0
                ? View.VISIBLE : View.GONE);
        // Only a pending amount that converts to a double above 0 shows the row; 0 is the default
        // given to the converter.
        if (StringUtils.convertToDouble(mResult.pending_total_money, 0) > 0) {
            holder.mLockCashLayout.setVisibility(View.VISIBLE);
            // The "currency" and "amount" placeholders of the string resource get the currency and
            // the pending amount, each followed by a space.
            holder.mLockCashTv.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.gift_card_pending_orders_desc, new String[]{"currency", "amount"},
                    new String[]{mResult.currency + " ", mResult.pending_total_money + " "}));
        } else {
            holder.mLockCashLayout.setVisibility(View.GONE);
        }

        holder.mViewBookClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab index 3 of the main page is opened through the service registered as
                // MainPageServiceImpl.
                KRouter.get().getService(IMainPageService.class, "MainPageServiceImpl")
                        .jumpMainPageShowTab(mContext, 3);
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {

        TextView mCashBalanceTv;
        TextView mLockCashTv;
        TextView mViewBookClick;
        ConstraintLayout mLockCashLayout;
        View mBackgroundView;

        @Override
        public void bindView(View itemView) {
            // Each id must exist in model_cash_transaction_header_model, because bind uses all
            // five fields except none of them is null-checked.
            mCashBalanceTv = itemView.findViewById(R.id.balance_cash_tv);
            mLockCashTv = itemView.findViewById(R.id.lock_cash_tv);
            mViewBookClick = itemView.findViewById(R.id.view_bookings_click);
            mLockCashLayout = itemView.findViewById(R.id.lock_cash_layout);
            mBackgroundView = itemView.findViewById(R.id.background_view);
        }
    }
}
