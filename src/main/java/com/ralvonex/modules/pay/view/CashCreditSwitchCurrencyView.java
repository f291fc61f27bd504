/*
 * Shows a vertical panel that tells the user about wallets held in other currencies and lists one
 * tappable row per wallet so a different currency can be chosen. bindData picks visibility and the
 * message text, then hands the same wallet list to the inner RecyclerView adapter. Each row's
 * click reports that wallet's currency code through the listener stored by the latest bindData
 * call. The close button only hides the panel and leaves the listener and adapter in place.
 */
package com.ralvonex.modules.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.net.paybean.WalletInfo;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.currency.external.KCurrencyService;

import java.util.List;

public class CashCreditSwitchCurrencyView extends LinearLayout {

    private TextView mTvTitle;
    private ImageButton mBtnClose;
    private TextView mTvContent;
    private RecyclerView mRvSwitchers;

    /**
     * Read when a row is clicked, not when it is bound, so every row reports to whichever listener
     * the latest non-empty bindData stored; null makes row clicks do nothing.
     */
    private CurrencySwitchListener mSwitchListener;

    public CashCreditSwitchCurrencyView(Context context) {
        this(context, null);
    }

    public CashCreditSwitchCurrencyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashCreditSwitchCurrencyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        // Attaching to this view puts the layout's children under it, so the findViewById lookups
        // below find them; this inflate must come before those lookups.
        LayoutInflater.from(context).inflate(R.layout.view_cash_credit_switch_currency, this, true);
        mTvTitle = findViewById(R.id.cashcredit_tv_title);
        mBtnClose = findViewById(R.id.cashcredit_ibtn_close);
        mTvContent = findViewById(R.id.cashcredit_tv_content);
        mRvSwitchers = findViewById(R.id.cashcredit_rv_switchers);

        // A RecyclerView lays out no rows without a layout manager, so it is set here once, before
        // any adapter arrives.
        mRvSwitchers.setLayoutManager(new LinearLayoutManager(context));

        mBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * A null or empty list only hides the panel and returns early, keeping the previous listener,
     * text and adapter. One wallet gets a message naming its amount and currency; two or more get
     * a fixed text. Both non-empty cases install a fresh adapter.
     */
    public void bindData(List<WalletInfo> walletInfos, String currentCurrency, CurrencySwitchListener listener) {
        if (walletInfos == null || walletInfos.size() < 1) {
            setVisibility(GONE);
            return;
        }

        mSwitchListener = listener;

        setVisibility(VISIBLE);

        if (walletInfos.size() == 1) {
            // The currency service is looked up from the router by class and name; it supplies
            // localized currency descriptions and key symbols.
            KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");

            String currentLanguageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();

            String newCurrencyDesc = service.getCurrencyDescByLanguage(walletInfos.get(0).currency, currentLanguageSymbol);

            String balance = StringUtils.formateThousandth(walletInfos.get(0).total_money);
            // The amount reads as the wallet's key symbol, one space, then the balance as
            // formatted by formateThousandth; this exact string is searched for below to colour
            // it.
            String newCurrencyAmount = service.getCurrencyKeySymbol(walletInfos.get(0).currency) + " " + balance;

            String currentCurrencySymbol = service.getCurrencyDescByLanguage(currentCurrency, currentLanguageSymbol);

            String text = StringUtils.getStringByPlaceHolder(getContext(), R.string.gift_card_payment_one_detail,
                    new String[]{"new_currency_amount", "current_currency", "new_currency"},
                    new String[]{newCurrencyAmount, currentCurrencySymbol, newCurrencyDesc});

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

            // Highlight the new currency amount within the message
            int start = text.indexOf(newCurrencyAmount);
            // indexOf returns the first match only, or -1 when the filled-in template does not
            // contain the amount, in which case the message is shown uncoloured.
            if (start != -1) {
                // The span covers the amount's characters: a match at index 12 with a 9-character
                // amount colours indices 12 to 20.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.markdown_special_title)), start, start + newCurrencyAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mTvContent.setText(spannableStringBuilder);
        } else {
            mTvContent.setText(R.string.gift_card_multiple_detail_content);
        }

        // A new adapter on every bind makes all rows rebind from the new list.
        mRvSwitchers.setAdapter(new CurrencySwitchAdapter(walletInfos));
    }

    private class CurrencySwitchAdapter extends RecyclerView.Adapter<SwitchViewHolder> {

        public List<WalletInfo> mWalletInfos;

        public CurrencySwitchAdapter(List<WalletInfo> walletInfos) {
            mWalletInfos = walletInfos;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mWalletInfos == null ? 0 : mWalletInfos.size();
        }

        @Override
        public void onBindViewHolder(SwitchViewHolder holder, int position) {

            final WalletInfo walletInfo = mWalletInfos.get(position);

            // Only the last row hides its divider so the list ends without one; both branches set
            // visibility because holders are recycled between positions.
            if (position == mWalletInfos.size() - 1) {
                holder.mLlDivider.setVisibility(GONE);
            } else {
                holder.mLlDivider.setVisibility(VISIBLE);
            }

            // The final walletInfo is captured per bind, so a click reports the currency of the
            // row as it was last bound.
            holder.mLlSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchListener != null) {
                        mSwitchListener.onSwitchCurrency(walletInfo.currency);
                    }
                }
            });

            KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");

            String currencySymbol = service.getCurrencyKeySymbol(walletInfo.currency);
            String walletFormatted = StringUtils.formateThousandth(walletInfo.total_money);

            holder.mTvBalance.setText(
                    StringUtils.getStringByPlaceHolder(getContext(), R.string.gift_card_payment_balance_amount,
                            new String[]{"currency", "amount"}, new String[]{currencySymbol, walletFormatted}));
            // This text uses the raw currency code, while the balance line above uses the key
            // symbol.
            holder.mTvChangeCurrency.setText(
                    StringUtils.getStringByPlaceHolder(getContext(), R.string.gift_card_payment_switch_currency,
                            new String[]{"currency"}, new String[]{walletInfo.currency}));

            // The cast requires the row background to be a GradientDrawable; mutate gives this row
            // its own drawable so setting its colour does not tint other rows sharing the same
            // drawable state.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.mLlSwitch.getBackground().mutate();
            int wallet_bkg_color = 0;
            try {
                // parseColor accepts forms such as "#RRGGBB"; any exception it throws leads to the
                // fallback colour.
                wallet_bkg_color = Color.parseColor(walletInfo.color_rgb);
            } catch (Exception e) {
                // Fall back to the default wallet color when the given one can't be parsed
                wallet_bkg_color = ContextCompat.getColor(holder.mLlSwitch.getContext(), R.color.cash_wallet_first_add_bg);
            }
            gradientDrawable.setColor(wallet_bkg_color);
        }

        @Override
        public SwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_credit_switch, parent, false));
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused on each rebind.
     */
    private class SwitchViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvChangeCurrency;
        public TextView mTvBalance;
        public LinearLayout mLlSwitch;
        public LinearLayout mLlDivider;

        public SwitchViewHolder(View itemView) {
            super(itemView);

            mTvChangeCurrency = itemView.findViewById(R.id.cashcredit_tv_change_currency);
            mTvBalance = itemView.findViewById(R.id.cashcredit_tv_balance);
            mLlSwitch = itemView.findViewById(R.id.cashcredit_ll_switch);
            mLlDivider = itemView.findViewById(R.id.cashcredit_ll_divider);
        }
    }

    /**
     * Receives the currency string of the clicked wallet, unchanged.
     */
    public interface CurrencySwitchListener {
        void onSwitchCurrency(String currencyCode);
    }
}
