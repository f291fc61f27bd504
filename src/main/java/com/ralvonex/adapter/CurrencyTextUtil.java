package com.ralvonex.adapter;

import com.dravoro.currency.external.bean.CurrencyEntity;

/**
 * Callback types for the currency choice list (DialogManager.showCurrencySelectDialog).
 */
public class CurrencyTextUtil {

    /**
     * Receives the currency the user picked.
     */
    public interface OnSelectListener {
        void onSelect(CurrencyEntity data);
    }
}
