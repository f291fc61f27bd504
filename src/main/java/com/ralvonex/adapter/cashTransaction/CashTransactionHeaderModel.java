/*
 * Draws the header of the cash transaction list. It shows a wallet-colored background, the balance
 * with its currency, a locked-cash row that appears only when money is pending, and a link that
 * opens the main page on a given tab through a router-provided service.
 */
package com.ralvonex.adapter.cashTransaction;

import android.view.ViewParent;
import android.content.Context;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base.business.mainpage.IMainPageService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;
import com.ralvonex.adapter.crashcredit.CashWalletModel;
import com.ralvonex.bean.CashTradeBean;

public class CashTransactionHeaderModel extends EpoxyModelWithHolder<CashTransactionHeaderModel.ViewHolder> {

    private final CashTradeBean.Result mResult;
    private final String mWalletColor;
    private Context mContext;

    /**
     * Package-private, so only classes in this package, such as the transaction adapter, can
     * create it.
     */
    CashTransactionHeaderModel(Context context, CashTradeBean.Result result, String walletColor){
        mContext = context;
        mResult = result;
        mWalletColor = walletColor;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_cash_transaction_header_model;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, and
        // in that case the first wallet background resource is used instead.
        try {
            holder.mBackgroundView.setBackgroundColor(Color.parseColor(mWalletColor));
        } catch (IllegalArgumentException e) {
            holder.mBackgroundView.setBackgroundResource(CashWalletModel.WALLET_BACKGROUND[0]);
        }
        // The text is the currency, a space, then the total passed through formateThousandth as a
        // string.
        holder.mCashBalanceTv.setText(mResult.currency + " " + StringUtils.formateThousandth(String.valueOf(mResult.total_wallet_money)));
        // The pending amount is read as a double with 0.0 as the fallback argument. Only a value
        // above 0 shows the locked-cash row and fills its message with the currency and the
        // amount, each followed by a space.
        holder.mLockCashLayout.setVisibility(StringUtils.convertToDouble(mResult.pending_total_money, 0.0) > 0.0 ? View.VISIBLE : View.GONE);
        if (StringUtils.convertToDouble(mResult.pending_total_money, 0.0) > 0.0) {
            holder.mLockCashLayout.setVisibility(View.VISIBLE);
            String msg = StringUtils.getStringByPlaceHolder(mContext, R.string.gift_card_pending_orders_desc, new String[]{"currency", "amount"}, new String[] {mResult.currency + " ", mResult.pending_total_money + " "});
            holder.mLockCashTv.setText(msg);
        } else {
            holder.mLockCashLayout.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the earlier one. On tap it looks up the
        // main-page service by its interface and the name MainPageServiceImpl.
        holder.mViewBookClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示 booking
                KRouter.get().getService(IMainPageService.class, "MainPageServiceImpl").jumpMainPageShowTab(mContext, 3);
            }
        });

    }

    class ViewHolder extends EpoxyHolder {
        TextView mCashBalanceTv;
        TextView mLockCashTv;
        ConstraintLayout mLockCashLayout;
        TextView mViewBookClick;
        View mBackgroundView;

        @Override
        protected void bindView(View itemView) {
            mCashBalanceTv = itemView.findViewById(R.id.balance_cash_tv);
            mLockCashTv = itemView.findViewById(R.id.lock_cash_tv);
            mViewBookClick = itemView.findViewById(R.id.view_bookings_click);
            mLockCashLayout = itemView.findViewById(R.id.lock_cash_layout);

            mBackgroundView = itemView.findViewById(R.id.background_view);
        }
    }
}
