/*
 * Renders one wallet card. bind wires the click listeners, styles the card background's corners
 * and colour, shows the pending-amount strip only when that amount is positive, and fills in the
 * currency and balance texts. Two click paths leave the card: the transaction views open
 * CashTransactionsActivity with the wallet's guid and colour, and the bookings view asks the
 * main-page service to switch tabs. The background colour comes from the wallet's color_rgb, or
 * from WALLET_BACKGROUND at the wrapped position.
 */
package com.ralvonex.adapter.crashcredit;

import android.view.ViewParent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base.business.mainpage.IMainPageService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;
import com.ralvonex.activity.CashTransactionsActivity;
import com.ralvonex.bean.CashWalletBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.WalletCurrencyView;

public class CashWalletModel extends EpoxyModelWithHolder<CashWalletModel.ViewHolder> {

    private Context mContext;
    private final CashWalletBean.Wallet mWallet;
    private final int mPosition;
    /**
     * Fallback palette; the position is wrapped to fit it, and setWalletColor falls back to the
     * entry at that position.
     */
    public final static Integer[] WALLET_BACKGROUND = {R.color.cash_wallet_first_add_bg, R.color.cash_wallet_second_add_bg, R.color.cash_wallet_third_add_bg, R.color.cash_wallet_fourth_add_bg, R.color.cash_wallet_fifth_add_bg};

    public CashWalletModel(Context context, CashWalletBean.Wallet wallet, int position) {
        mContext = context;
        mWallet = wallet;
        // For example, position 7 with five palette entries gives 7 % 5 = 2, the third colour.
        mPosition = position % WALLET_BACKGROUND.length;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    class ViewHolder extends EpoxyHolder {
        ConstraintLayout mCurrencyLayout;
        ConstraintLayout mLockCashLayout;
        TextView mViewBookingsClick;
        TextView mTransactionClick;
        TextView mCurrencyTv;
        TextView mCashBalanceTv;
        TextView mLockCashTv;

        WalletCurrencyView mCurrencyView;

        TextView mSeeTransactionTv;

        @Override
        protected void bindView(View itemView) {

            mCurrencyLayout = itemView.findViewById(R.id.currency_layout);
            mLockCashLayout = itemView.findViewById(R.id.lock_cash_layout);
            mCurrencyTv = itemView.findViewById(R.id.currency_text_tv);
            mCashBalanceTv = itemView.findViewById(R.id.cash_balance_tv);
            mLockCashTv = itemView.findViewById(R.id.lock_cash_tv);
            mViewBookingsClick = itemView.findViewById(R.id.view_bookings_click);
            mTransactionClick = itemView.findViewById(R.id.transaction_click_tv);

            mSeeTransactionTv = itemView.findViewById(R.id.see_transaction_tv);

            mCurrencyView = itemView.findViewById(R.id.currency_view_out);
        }
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // Listeners are attached again on every bind, so a recycled holder's clicks use this
        // model's wallet.
        initEvent(holder);

        // The currency_layout background must be a GradientDrawable. mutate() gives this view its
        // own drawable state, so the colour and corner changes below do not leak into other views
        // inflated from the same resource.
        GradientDrawable mItemIages = (GradientDrawable) holder.mCurrencyLayout.getBackground().mutate();
        float radius = CommonUtil.dip2px(mContext,2);
        // pending_total_money is a string parsed with 0 as the default argument, and only a value
        // above 0 shows the strip.
        if (StringUtils.convertToDouble(mWallet.pending_total_money, 0) > 0) {
            holder.mLockCashLayout.setVisibility(View.VISIBLE);
            // The currency and amount placeholders are each filled with their value plus a
            // trailing space.
            holder.mLockCashTv.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.gift_card_pending_orders_desc, new String[] { "currency", "amount" }, new String[] { mWallet.currency + " ", mWallet.pending_total_money + " " }));
            // Radii run in pairs: top-left, top-right, bottom-right, bottom-left. Here the top
            // corners are rounded and the bottom corners are square while the pending strip is
            // shown.
            mItemIages.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
        } else {
            holder.mLockCashLayout.setVisibility(View.GONE);
            // With no strip, all four corners are rounded by 2dp.
            mItemIages.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
        }

        // This runs after the mutate() above, so the colour applies only to this card's
        // background.
        setWalletColor(mItemIages);

        holder.mCurrencyTv.setText(mWallet.currency + " " + mContext.getString(R.string.gift_card_wallet_balance_title));
        // total_money goes through String.valueOf before formateThousandth formats it.
        holder.mCashBalanceTv.setText(StringUtils.formateThousandth(String.valueOf(mWallet.total_money)));
        holder.mCurrencyView.setCurrency(mWallet.currency);
        // Appends a full-width "＞" after the localized label.
        holder.mSeeTransactionTv.setText(mContext.getString(R.string.gift_card_wallet_see_transaction) + " ＞");
    }

    private void setWalletColor(GradientDrawable mItemIages) {
        // An empty or unparsable colour falls back to the palette colour for the wallet
        // position.
        if (!TextUtils.isEmpty(mWallet.color_rgb)) {
            try {
                // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800". "FF8800"
                // without the '#' throws, and the card falls back to the palette.
                int parseColor = Color.parseColor(mWallet.color_rgb);
                mItemIages.setColor(parseColor);
            } catch (IllegalArgumentException e) {
                mItemIages.setColor(ContextCompat.getColor(mContext, WALLET_BACKGROUND[mPosition]));
            }
        } else {
            mItemIages.setColor(ContextCompat.getColor(mContext, WALLET_BACKGROUND[mPosition]));
        }
    }

    private void initEvent(ViewHolder holder) {

        // One listener instance serves both the transaction text and the currency view.
        View.OnClickListener seeTransactionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw color_rgb string as it is, unparsed and possibly empty.
                CashTransactionsActivity.startActivity(mContext, mWallet.wallet_guid,mWallet.color_rgb);
            }
        };
        holder.mTransactionClick.setOnClickListener(seeTransactionListener);
        holder.mCurrencyView.setOnClickListener(seeTransactionListener);
        holder.mViewBookingsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is looked up by the name "MainPageServiceImpl", and tab index 3 is
                // passed along with the stored context.
                KRouter.get().getService(IMainPageService.class, "MainPageServiceImpl").jumpMainPageShowTab(mContext, 3);
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_cash_wallet;
    }
}
