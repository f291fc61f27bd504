/*
 * Renders a currency code, prefixed with its symbol when one is known, as the text of this view.
 * Each setCurrency call looks the symbol up through the router's currency service; nothing is
 * cached between calls.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;

/**
 * Shows the currency of a gift-card wallet: its symbol and code, e.g. "S$ SGD".
 */
public class WalletCurrencyView extends AppCompatTextView {

    public WalletCurrencyView(Context context) {
        super(context);
    }

    public WalletCurrencyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletCurrencyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null or empty input clears the text without querying the service. Otherwise the code is
     * shown alone when the symbol is empty or equal to the code, so a code "ABC" whose symbol is
     * "ABC" shows "ABC", not "ABC ABC". Any other symbol is joined to the code with one space.
     */
    public void setCurrency(String currency) {
        if (TextUtils.isEmpty(currency)) {
            setText("");
            return;
        }
        String symbol = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyKeySymbol(currency);
        setText(TextUtils.isEmpty(symbol) || symbol.equals(currency) ? currency : symbol + " " + currency);
    }
}
