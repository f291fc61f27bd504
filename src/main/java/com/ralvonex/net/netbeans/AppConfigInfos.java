/*
 * Response bean for app-wide configuration: the latest version and update prompt details, the
 * currency list with a separate currency order per locale, a pop-up ad, default country calling
 * codes per locale, exchange rates and a credit switch. Locale-dependent settings are flat fields
 * with a locale suffix rather than a map, so supporting another locale means adding fields here
 * and in UpdateText.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.baselibrary.beans.CurrencyListBean;
import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

import java.util.List;
import java.util.Map;

public class AppConfigInfos extends DravoroBaseBean {
    public LatestAppVersion latest_app_version;
    public UpdateInfo updateinfos;
    public List<CurrencyListBean.Currency> currencyList;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_CN;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_HK;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_TW;
    public CurrencyListBean.CurrencyOrder currencyOrder_en;
    public CurrencyListBean.CurrencyOrder currencyOrder_id_ID;
    public CurrencyListBean.CurrencyOrder currencyOrder_ko_KR;
    public CurrencyListBean.CurrencyOrder currencyOrder_vi_VN;
    public CurrencyListBean.CurrencyOrder currencyOrder_th_TH;
    public SplashAd pop_ad_v2;
    /**
     * The unsuffixed variant sits alongside the eight locale-suffixed ones; callers decide which
     * one is read.
     */
    public FirstCountryNumber first_country_number;
    public FirstCountryNumber first_country_number_zh_CN;
    public FirstCountryNumber first_country_number_zh_HK;
    public FirstCountryNumber first_country_number_zh_TW;
    public FirstCountryNumber first_country_number_en;
    public FirstCountryNumber first_country_number_id_ID;
    public FirstCountryNumber first_country_number_ko_KR;
    public FirstCountryNumber first_country_number_vi_VN;
    public FirstCountryNumber first_country_number_th_TH;

    public Map<String, Double> currency_rate;
    /**
     * This is a boxed Boolean, so it stays null when absent from the response, and unboxing it
     * directly would then throw NullPointerException.
     */
    public Boolean cny_credit_open;

    public class FirstCountryNumber{
        public List<String> country_code;
    }

    public static class LatestAppVersion{
        public String version;
        public String url;
    }
    public static class UpdateInfo{
        public String forceupdateversion;
        public String updateurl;
        public String version;
        public UpdateText updatetitle;
        public UpdateText updatemsg;
    }
    /**
     * Holds one string per locale, using the same eight locale keys as the suffixed fields above.
     */
    public static class UpdateText{
        public String en;
        public String id_ID;
        public String zh_CN;
        public String zh_TW;
        public String zh_HK;
        public String ko_KR;
        public String vi_VN;
        public String th_TH;
    }


    public static class SplashAd{
        public String id;
        public String name;
        public String title;
        public String sub_title;
        public String image_url;
        public String action_link;
        public String begin_time;
        public String end_time;
        public long splash_interval_minute;//mins unit
    }
}
