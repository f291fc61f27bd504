/*
 * Draws one currency wallet card in the cash credit list. The constructor reduces the list
 * position modulo the palette size, so any position maps to one of the five fallback colors. On
 * bind it first wires the click targets, then styles a mutated copy of the currency panel's
 * GradientDrawable. Corner radii depend on whether a pending amount exists, and the color comes
 * from the wallet's color string or the palette. Last it fills the texts. The transactions link
 * and the currency view both open CashTransactionsActivity with the wallet's guid and color. The
 * bookings link opens main page tab 3.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashWalletBean;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.CashTransactionsActivity;
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.WalletCurrencyView;
import com.dravoro.base.business.mainpage.IMainPageService;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;

/**
 * 单个钱包
 */
public class CashWalletModel extends EpoxyModelWithHolder<CashWalletModel.ViewHolder> {

    private Context mContext;
    /**
     * An index into WALLET_BACKGROUND already reduced at construction, used only by setWalletColor
     * when the wallet color cannot be used.
     */
    private final int mPosition;
    private final CashWalletBean.Wallet mWallet;
    /**
     * Background colors cycled by wallet position, used when a wallet color is empty or cannot be
     * parsed.
     */
    public static final Integer[] WALLET_BACKGROUND = {R.color.cash_wallet_first_add_bg, R.color.cash_wallet_second_add_bg,
            R.color.cash_wallet_third_add_bg, R.color.cash_wallet_fourth_add_bg,
            R.color.cash_wallet_fifth_add_bg};

    /**
     * Position 7 with five palette colors gives index 2. A negative position gives a negative
     * remainder, for example -1 gives -1, and that would fail as an array index in
     * setWalletColor's fallback.
     */
    public CashWalletModel(Context context, CashWalletBean.Wallet wallet, int position) {
        this.mContext = context;
        this.mWallet = wallet;
        // 背景色默认取模
        this.mPosition = position % WALLET_BACKGROUND.length;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_cash_wallet;
    }

    @NonNull
    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // Listeners are set on each bind, so a recycled holder's clicks act on this model's wallet
        // and not on the wallet it showed before.
        initEvent(holder);

        // mutate() gives this view its own drawable state, so the radii and color set below do not
        // change other views built from the same background resource. The layout background must
        // be a GradientDrawable, or the cast throws ClassCastException.
        GradientDrawable drawable = ((GradientDrawable) holder.mCurrencyLayout.getBackground().mutate());
        float radius = CommonUtil.dip2px(mContext, 2);

        // A pending total that converts to above 0 shows the pending row and changes the panel's
        // corner shape.
        if (StringUtils.convertToDouble(mWallet.pending_total_money, 0) > 0) {
                holder.mLockCashLayout.setVisibility(View.VISIBLE);
                holder.mLockCashTv.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.gift_card_pending_orders_desc, new String[]{"currency", "amount"},
                        new String[]{mWallet.currency + " ", mWallet.pending_total_money + " "}));

                // The radii array holds x and y pairs for top-left, top-right, bottom-right and
                // bottom-left. Here only the two top corners are rounded and the bottom ones are
                // square.
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            holder.mLockCashLayout.setVisibility(View.GONE);

            // With no pending row, all four corners get the same 2 dp radius.
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        }
        // 数据设置
        setWalletColor(drawable);
        // For currency "EUR" this reads "EUR " followed by the wallet balance title resource.
        holder.mCurrencyTv.setText(mWallet.currency + " " + mContext.getString(R.string.gift_card_wallet_balance_title));
        holder.mCashBalanceTv.setText(StringUtils.formateThousandth(String.valueOf(mWallet.total_money)));
        holder.mCurrencyView.setCurrency(mWallet.currency);
        // The link text gets a full-width "＞" appended after a space.
        holder.mSeeTransactionTv.setText(mContext.getString(R.string.gift_card_wallet_see_transaction) + " ＞");
    }


    /**
     * The transactions link and the currency view lead to the same screen with the wallet guid and
     * raw color string. The bookings link goes to main page tab 3.
     */
    private void initEvent(CashWalletModel.ViewHolder holder) {
        holder.mTransactionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashTransactionsActivity.startActivity(mContext, mWallet.wallet_guid, mWallet.color_rgb);
            }
        });
        holder.mCurrencyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashTransactionsActivity.startActivity(mContext, mWallet.wallet_guid, mWallet.color_rgb);
            }
        });
        holder.mViewBookingsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KRouter.get().getService(IMainPageService.class, "MainPageServiceImpl")
                        .jumpMainPageShowTab(mContext, 3);
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {

        TextView mCurrencyTv;
        TextView mCashBalanceTv;
        TextView mLockCashTv;
        TextView mViewBookingsClick;
        TextView mTransactionClick;
        TextView mSeeTransactionTv;
        WalletCurrencyView mCurrencyView;
        ConstraintLayout mCurrencyLayout;
        ConstraintLayout mLockCashLayout;

        @Override
        public void bindView(View itemView) {
            // Every id must exist in model_cash_wallet, because bind reads each field without null
            // checks.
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

    /**
     * The drawable passed in is the mutated currency panel background, so the color set here
     * applies only to this card.
     */
    private void setWalletColor(GradientDrawable wallet) {

        // An empty or unparseable color falls back to the wallet color for the position.
        if (!TextUtils.isEmpty(mWallet.color_rgb)) {
            try {
                // Color.parseColor reads forms such as "#RRGGBB" and "#AARRGGBB", so "#1A73E8" is
                // used directly.
                int parseColor = Color.parseColor(mWallet.color_rgb);
                wallet.setColor(parseColor);
            } catch (IllegalArgumentException ex) {
                // For example, color_rgb "abc" at position 6 fails to parse and takes palette
                // index 1, the second color.
                wallet.setColor(ContextCompat.getColor(mContext, WALLET_BACKGROUND[mPosition]));
            }
        } else {
            wallet.setColor(ContextCompat.getColor(mContext, WALLET_BACKGROUND[mPosition]));
        }
    }
}
