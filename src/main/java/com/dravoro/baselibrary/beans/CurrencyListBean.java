/*
 * Holds the currency list data: each Currency pairs a key and a symbol with one display name per
 * locale. Each CurrencyOrder field holds, for one locale, a preferred group and an others group.
 * Field names use the same locale suffixes as the sample layout below, so the names have to match
 * that layout.
 */
package com.dravoro.baselibrary.beans;

import java.util.List;

public class CurrencyListBean {

    /*
     * {
     *      currencyList:[
     *          {
     *              key:"...",
     *              zh_CN:"...",
     *              zh_HK:"..."
     *              ....
     *          }
     *      ],
     *      currencyOrder_zh_CN:{...},
     *      currencyOrder_zh_HK:{...}
     * }
     * */

    public List<Currency> currencyList;

    public CurrencyOrder currencyOrder_zh_CN;

    public CurrencyOrder currencyOrder_id_ID;

    public CurrencyOrder currencyOrder_th_TH;

    public CurrencyOrder currencyOrder_vi_VN;

    public CurrencyOrder currencyOrder_ko_KR;

    public CurrencyOrder currencyOrder_zh_HK;

    public CurrencyOrder currencyOrder_zh_TW;

    public CurrencyOrder currencyOrder_en;

    public static final class Currency {

        public String key;

        public String en;

        public String zh_CN;

        public String zh_HK;

        public String zh_TW;

        public String id_ID;

        public String th_TH;

        public String vi_VN;

        public String ko_KR;

        public String symbol;
    }

    /**
     * Both lists are public and never set here, so either one is null until something fills it.
     */
    public static final class CurrencyOrder {
        public List<String> prefered;
        public List<String> others;

    }
}
