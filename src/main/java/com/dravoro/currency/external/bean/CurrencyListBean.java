/*
 * Plain data holder for a currency catalogue: a list of currencies, each with a key, a symbol and
 * one display-name field per locale, plus one ordering object per locale that splits currency keys
 * into a preferred list and an others list. Every member is a public field with no validation or
 * defaults, so all start null until something assigns them, and readers must handle null lists and
 * names. The only behaviour is the toString methods, which build debug text from the fields.
 */
package com.dravoro.currency.external.bean;

import java.util.List;

public class CurrencyListBean {
    /**
     * Each element carries its own key, symbol and localized names; renderCurrencyList uses the
     * same Currency type.
     */
    public List<Currency> currencyList;

    /**
     * A second list of the same element type, which this class never fills or derives from
     * currencyList and which toString leaves out.
     */
    public List<Currency> renderCurrencyList;

    @Override
    public String toString() {
        // Prints currencyList and the order fields from zh_CN through tl_PH; renderCurrencyList
        // and the orders from pl_PL to en_AE do not appear, so a new field shows up here only if
        // added by hand.
        return "CurrencyListBean{" +
                "currencyList=" + currencyList +
                 ", currencyOrder_zh_CN=" + currencyOrder_zh_CN +
                 ", currencyOrder_zh_TW=" + currencyOrder_zh_TW +
                 ", currencyOrder_ko_KR=" + currencyOrder_ko_KR +
                 ", currencyOrder_en=" + currencyOrder_en +
                 ", currencyOrder_th_TH=" + currencyOrder_th_TH +
                 ", currencyOrder_vi_VN=" + currencyOrder_vi_VN +
                 ", currencyOrder_zh_HK=" + currencyOrder_zh_HK +
                 ", currencyOrder_id_ID=" + currencyOrder_id_ID +
                 ", currencyOrder_en_BS=" + currencyOrder_en_BS +
                 ", currencyOrder_en_US=" + currencyOrder_en_US +
                 ", currencyOrder_en_AU=" + currencyOrder_en_AU +
                 ", currencyOrder_en_NZ=" + currencyOrder_en_NZ +
                 ", currencyOrder_en_GB=" + currencyOrder_en_GB +
                 ", currencyOrder_en_IN=" + currencyOrder_en_IN +
                 ", currencyOrder_en_SG=" + currencyOrder_en_SG +
                 ", currencyOrder_en_CA=" + currencyOrder_en_CA +
                 ", currencyOrder_en_HK=" + currencyOrder_en_HK +
                 ", currencyOrder_en_PH=" + currencyOrder_en_PH +
                 ", currencyOrder_en_MY=" + currencyOrder_en_MY +
                 ", currencyOrder_ja_JP=" + currencyOrder_ja_JP +
                 ", currencyOrder_fr_FR=" + currencyOrder_fr_FR +
                 ", currencyOrder_it_IT=" + currencyOrder_it_IT +
                 ", currencyOrder_de_DE=" + currencyOrder_de_DE +
                 ", currencyOrder_ru_RU=" + currencyOrder_ru_RU +
                 ", currencyOrder_es_ES=" + currencyOrder_es_ES +
                 ", currencyOrder_ms_MY=" + currencyOrder_ms_MY +
                 ", currencyOrder_nl_NL=" + currencyOrder_nl_NL +
                 ", currencyOrder_tl_PH=" + currencyOrder_tl_PH +
                '}';
    }

    /**
     * One CurrencyOrder per locale, named currencyOrder_ plus the same suffix as a name field in
     * Currency, e.g. currencyOrder_ja_JP beside Currency.ja_JP; the two suffix sets match one for
     * one, and a locale added on only one side has no partner on the other.
     */
    public CurrencyOrder currencyOrder_zh_CN;

    public CurrencyOrder currencyOrder_zh_TW;

    public CurrencyOrder currencyOrder_ko_KR;

    /**
     * en is a bare language code, held next to region-specific English forms such as en_US and
     * en_GB.
     */
    public CurrencyOrder currencyOrder_en;

    public CurrencyOrder currencyOrder_th_TH;

    public CurrencyOrder currencyOrder_vi_VN;

    public CurrencyOrder currencyOrder_zh_HK;

    public CurrencyOrder currencyOrder_id_ID;

    public CurrencyOrder currencyOrder_en_BS;

    public CurrencyOrder currencyOrder_en_US;

    public CurrencyOrder currencyOrder_en_AU;

    public CurrencyOrder currencyOrder_en_NZ;

    public CurrencyOrder currencyOrder_en_GB;

    public CurrencyOrder currencyOrder_en_IN;

    public CurrencyOrder currencyOrder_en_SG;

    public CurrencyOrder currencyOrder_en_CA;

    public CurrencyOrder currencyOrder_en_HK;

    public CurrencyOrder currencyOrder_en_PH;

    public CurrencyOrder currencyOrder_en_MY;

    public CurrencyOrder currencyOrder_ja_JP;

    public CurrencyOrder currencyOrder_fr_FR;

    public CurrencyOrder currencyOrder_it_IT;

    public CurrencyOrder currencyOrder_de_DE;

    public CurrencyOrder currencyOrder_ru_RU;

    public CurrencyOrder currencyOrder_es_ES;

    public CurrencyOrder currencyOrder_ms_MY;

    public CurrencyOrder currencyOrder_nl_NL;

    public CurrencyOrder currencyOrder_tl_PH;

    /**
     * From here on the order fields are not part of toString.
     */
    public CurrencyOrder currencyOrder_pl_PL;

    public CurrencyOrder currencyOrder_cs_CZ;

    public CurrencyOrder currencyOrder_sk_SK;

    public CurrencyOrder currencyOrder_bg_BG;

    public CurrencyOrder currencyOrder_ca_ES;

    public CurrencyOrder currencyOrder_pt_PT;

    public CurrencyOrder currencyOrder_pt_BR;

    public CurrencyOrder currencyOrder_da_DK;

    public CurrencyOrder currencyOrder_sv_SE;

    public CurrencyOrder currencyOrder_fi_FI;

    public CurrencyOrder currencyOrder_nb_NO;

    public CurrencyOrder currencyOrder_el_GR;

    public CurrencyOrder currencyOrder_hu_HU;

    public CurrencyOrder currencyOrder_tr_TR;

    public CurrencyOrder currencyOrder_hi_IN;

    public CurrencyOrder currencyOrder_ta_IN;

    public CurrencyOrder currencyOrder_si_LK;

    public CurrencyOrder currencyOrder_bn_BD;

    public CurrencyOrder currencyOrder_ro_RO;

    public CurrencyOrder currencyOrder_en_AE;

    /**
     * One currency: key and symbol, then one display name per locale field; a locale that is never
     * assigned stays null.
     */
    public static final class Currency {
        public String key;

        public String symbol;

        public String zh_CN;

        public String zh_TW;

        public String en;

        public String ko_KR;

        public String vi_VN;

        public String th_TH;

        public String zh_HK;

        public String id_ID;

        public String en_BS;

        public String en_US;

        public String en_AU;

        public String en_NZ;

        public String en_GB;

        public String en_IN;

        public String en_SG;

        public String en_CA;

        public String en_HK;

        public String en_PH;

        public String en_MY;

        public String ja_JP;

        public String de_DE;

        public String it_IT;

        public String ru_RU;

        public String fr_FR;

        public String es_ES;

        public String ms_MY;

        public String nl_NL;

        public String tl_PH;

        public String pl_PL;

        public String cs_CZ;

        public String sk_SK;

        public String bg_BG;

        public String ca_ES;

        public String pt_PT;

        public String pt_BR;

        public String da_DK;

        public String sv_SE;

        public String fi_FI;

        public String nb_NO;

        public String el_GR;

        public String hu_HU;

        public String tr_TR;

        public String hi_IN;

        public String ta_IN;

        public String si_LK;

        public String bn_BD;

        public String ro_RO;

        public String en_AE;

        /**
         * Unlike the outer toString, this one lists every field, key and symbol first, each value
         * quoted, so an unset name prints as 'null'.
         */
        @Override
        public String toString() {
            return "Currency{" +
                    "key='" + key + '\'' +
                    ", symbol='" + symbol + '\'' +
                    ", zh_CN='" + zh_CN + '\'' +
                    ", zh_TW='" + zh_TW + '\'' +
                    ", en='" + en + '\'' +
                    ", ko_KR='" + ko_KR + '\'' +
                    ", vi_VN='" + vi_VN + '\'' +
                    ", th_TH='" + th_TH + '\'' +
                    ", zh_HK='" + zh_HK + '\'' +
                    ", id_ID='" + id_ID + '\'' +
                    ", en_BS='" + en_BS + '\'' +
                    ", en_US='" + en_US + '\'' +
                    ", en_AU='" + en_AU + '\'' +
                    ", en_NZ='" + en_NZ + '\'' +
                    ", en_GB='" + en_GB + '\'' +
                    ", en_IN='" + en_IN + '\'' +
                    ", en_SG='" + en_SG + '\'' +
                    ", en_CA='" + en_CA + '\'' +
                    ", en_HK='" + en_HK + '\'' +
                    ", en_PH='" + en_PH + '\'' +
                    ", en_MY='" + en_MY + '\'' +
                    ", ja_JP='" + ja_JP + '\'' +
                    ", de_DE='" + de_DE + '\'' +
                    ", it_IT='" + it_IT + '\'' +
                    ", ru_RU='" + ru_RU + '\'' +
                    ", fr_FR='" + fr_FR + '\'' +
                    ", es_ES='" + es_ES + '\'' +
                    ", ms_MY='" + ms_MY + '\'' +
                    ", nl_NL='" + nl_NL + '\'' +
                    ", tl_PH='" + tl_PH + '\'' +
                    ", pl_PL='" + pl_PL + '\'' +
                    ", cs_CZ='" + cs_CZ + '\'' +
                    ", sk_SK='" + sk_SK + '\'' +
                    ", bg_BG='" + bg_BG + '\'' +
                    ", ca_ES='" + ca_ES + '\'' +
                    ", pt_PT='" + pt_PT + '\'' +
                    ", pt_BR='" + pt_BR + '\'' +
                    ", da_DK='" + da_DK + '\'' +
                    ", sv_SE='" + sv_SE + '\'' +
                    ", fi_FI='" + fi_FI + '\'' +
                    ", nb_NO='" + nb_NO + '\'' +
                    ", el_GR='" + el_GR + '\'' +
                    ", hu_HU='" + hu_HU + '\'' +
                    ", tr_TR='" + tr_TR + '\'' +
                    ", hi_IN='" + hi_IN + '\'' +
                    ", ta_IN='" + ta_IN + '\'' +
                    ", si_LK='" + si_LK + '\'' +
                    ", bn_BD='" + bn_BD + '\'' +
                    ", ro_RO='" + ro_RO + '\'' +
                    ", en_AE='" + en_AE + '\'' +
                    '}';
        }
    }

    /**
     * Ordering for one locale as two lists of currency key strings; nothing here checks that a key
     * exists in currencyList or appears in only one of the two lists.
     */
    public static final class CurrencyOrder {
        /**
         "prefered": ["currencyKey1", "currencyKey2"],
         "others": ["currencyKey3", "currencyKey4"]
         */
        public List<String> prefered;

        /**
         * The keys outside the preferred group; either list stays null until assigned.
         */
        public List<String> others;

        @Override
        public String toString() {
            // Prints both lists through List.toString, e.g. "CurrencyOrder{prefered=[k1, k2],
            // others=null}".
            return "CurrencyOrder{" +
                    "prefered=" + prefered +
                    ", others=" + others +
                    '}';
        }
    }
}
