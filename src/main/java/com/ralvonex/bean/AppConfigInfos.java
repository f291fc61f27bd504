/*
 * Models the app configuration payload: update information, a splash pop-up ad, currency rates,
 * feature switches, the latest app version, and per-locale data spread over fields whose names end
 * in a locale suffix such as _zh_CN or _en_GB. Picking the field that fits the active locale is
 * left to callers, because nothing here maps a locale to those fields. UpdateText is the only type
 * here with logic: it turns a language code into localized text and falls back to English.
 * LatestAppVersion can also travel as a Parcel.
 */
package com.ralvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.currency.external.bean.CurrencyListBean;

import java.util.List;
import java.util.Map;

public class AppConfigInfos extends DravoroBaseBean {

    /**
     * Holds update data whose message and title are localized through
     * UpdateText.getLanguageContent.
     */
    public UpdateInfo updateinfos;
    public SplashAd pop_ad_v2;
    /**
     * Rates are boxed Doubles, so Map.get for a key that is absent returns null, and unboxing that
     * null into a double throws NullPointerException.
     */
    public Map<String, Double> currency_rate;
    public int need_platform_review;
    /**
     * A boxed Boolean, unlike the primitive google_login_open, so it can hold null; reading it as
     * a primitive boolean when it is null throws NullPointerException.
     */
    public Boolean is_erp_open;
    public boolean google_login_open;
    public LatestAppVersion latest_app_version;

    /**
     * Describes one pop-up ad. The show interval is a whole number of minutes, and the begin and
     * end times stay strings, so any date comparison needs parsing first.
     */
    public static class SplashAd {
        public long splash_interval_minute;
        public String id;
        public String name;
        public String title;
        public String sub_title;
        public String image_url;
        public String begin_time;
        public String end_time;
        public String action_link;
    }

    /**
     * The version and forceupdateversion values are plain strings, so comparing them with the
     * installed version is up to the caller; updatemsg and updatetitle carry one text per
     * language.
     */
    public static class UpdateInfo {
        public String version;
        public String updateurl;
        public String forceupdateversion;
        public UpdateText updatemsg;
        public UpdateText updatetitle;
    }

    /**
     * Holds one string per supported language; each field name is also the code that
     * getLanguageContent accepts for it.
     */
    public static class UpdateText {

        public String en;
        public String zh_CN;
        public String zh_TW;
        public String ko_KR;
        public String vi_VN;
        public String th_TH;
        public String zh_HK;
        public String id_ID;
        public String ja_JP;
        public String de_DE;
        public String fr_FR;
        public String es_ES;
        public String ru_RU;
        public String it_IT;

        /**
         * Starts from the English text, replaces it with the field whose name equals languageCode,
         * then returns English again if the chosen text is null or empty. Example: "ja_JP" with
         * ja_JP empty returns en, and "pt_BR" matches no case and also returns en.
         */
        public String getLanguageContent(String languageCode) {
            String tipsContent = en;

            // A switch on a String throws NullPointerException when languageCode is null, so
            // callers must pass a non-null code. Matching is exact and case-sensitive, so "zh_cn"
            // falls back to English.
            switch (languageCode) {
                case "zh_CN":
                    tipsContent = zh_CN;
                    break;
                case "zh_TW":
                    tipsContent = zh_TW;
                    break;
                case "ko_KR":
                    tipsContent = ko_KR;
                    break;
                case "vi_VN":
                    tipsContent = vi_VN;
                    break;
                case "th_TH":
                    tipsContent = th_TH;
                    break;
                case "zh_HK":
                    tipsContent = zh_HK;
                    break;
                case "id_ID":
                    tipsContent = id_ID;
                    break;
                case "ja_JP":
                    tipsContent = ja_JP;
                    break;
                case "de_DE":
                    tipsContent = de_DE;
                    break;
                case "fr_FR":
                    tipsContent = fr_FR;
                    break;
                case "es_ES":
                    tipsContent = es_ES;
                    break;
                case "ru_RU":
                    tipsContent = ru_RU;
                    break;
                case "it_IT":
                    tipsContent = it_IT;
                    break;
            }

            // TextUtils.isEmpty treats null and "" alike, so a language missing from the payload
            // still yields the English text, which can itself be null.
            return TextUtils.isEmpty(tipsContent) ? en : tipsContent;
        }
    }

    /**
     * One currency ordering per locale. The suffixes repeat UpdateText's language codes and add
     * regional English variants such as en_GB and en_US.
     */
    public CurrencyListBean.CurrencyOrder currencyOrder_en;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_CN;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_TW;
    public CurrencyListBean.CurrencyOrder currencyOrder_zh_HK;
    public CurrencyListBean.CurrencyOrder currencyOrder_ko_KR;
    public CurrencyListBean.CurrencyOrder currencyOrder_th_TH;

    public CurrencyListBean.CurrencyOrder currencyOrder_vi_VN;
    public CurrencyListBean.CurrencyOrder currencyOrder_id_ID;
    public CurrencyListBean.CurrencyOrder currencyOrder_ja_JP;
    public CurrencyListBean.CurrencyOrder currencyOrder_de_DE;

    public CurrencyListBean.CurrencyOrder currencyOrder_en_GB;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_US;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_SG;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_IN;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_AU;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_MY;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_HK;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_BS;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_CA;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_NZ;
    public CurrencyListBean.CurrencyOrder currencyOrder_en_PH;

    public CurrencyListBean.CurrencyOrder currencyOrder_fr_FR;
    public CurrencyListBean.CurrencyOrder currencyOrder_es_ES;
    public CurrencyListBean.CurrencyOrder currencyOrder_ru_RU;
    public CurrencyListBean.CurrencyOrder currencyOrder_it_IT;

    /**
     * Currencies as a single list, separate from the per-locale orderings above.
     */
    public List<CurrencyListBean.Currency> currencyList;


    public List<String> gift_card_open;  //礼品卡是否开启
    public List<String> ysim_card_open;   //yesim是否开启

    public List<String> chat_bot_open2;

    /**
     * These switches are boxed Booleans that may be null; test them with Boolean.TRUE.equals or
     * check for null before unboxing.
     */
    public Boolean sales_prop_open;
    public Boolean wifi_open;
    public Boolean rail_europe_open;
    /**
     * Rollout percent (0-100) of the point-to-point transfer (white label) entry; AccessController keeps it.
     */
    public int transfer_white_label_percent;

    public Boolean cny_credit_open;

    /**
     * A list of plain strings; what each entry matches against is decided by the code that reads
     * it.
     */
    public List<String> support_lang_disable;
    /**
     * Per-locale support phone lists under the same field names as ContactUsPhoneBean, each entry
     * pairing a country with a phone number.
     */
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_zh_CN;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_zh_TW;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_ko_KR;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_vi_VN;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_th_TH;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_zh_HK;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_id_ID;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_ja_JP;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_de_DE;//德语
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_fr_FR;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_es_ES;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_ru_RU;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_it_IT;

    /**
     * Regional English variants of the phone lists, kept as separate fields from the generic
     * voucher_phone_en.
     */
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_GB;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_US;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_SG;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_IN;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_HK;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_AU;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_MY;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_BS;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_CA;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_NZ;
    public List<ContactUsPhoneBean.ContactUsTelephone> voucher_phone_en_PH;

    /**
     * A non-static inner class, so an instance created in code needs an enclosing AppConfigInfos
     * object, for example config.new FirstCountryNumber().
     */
    public class FirstCountryNumber {
        public List<String> country_code;
    }

    /**
     * An unsuffixed list, held apart from the per-locale variants that follow it.
     */
    public FirstCountryNumber first_country_number;

    public FirstCountryNumber first_country_number_en;
    public FirstCountryNumber first_country_number_zh_CN;
    public FirstCountryNumber first_country_number_zh_TW;
    public FirstCountryNumber first_country_number_ko_KR;
    public FirstCountryNumber first_country_number_vi_VN;
    public FirstCountryNumber first_country_number_th_TH;
    public FirstCountryNumber first_country_number_zh_HK;
    public FirstCountryNumber first_country_number_id_ID;
    public FirstCountryNumber first_country_number_ja_JP;
    public FirstCountryNumber first_country_number_de_DE;
    public FirstCountryNumber first_country_number_fr_FR;
    public FirstCountryNumber first_country_number_es_ES;
    public FirstCountryNumber first_country_number_ru_RU;
    public FirstCountryNumber first_country_number_it_IT;

    public FirstCountryNumber first_country_number_en_GB;
    public FirstCountryNumber first_country_number_en_US;
    public FirstCountryNumber first_country_number_en_SG;
    public FirstCountryNumber first_country_number_en_IN;
    public FirstCountryNumber first_country_number_en_HK;
    public FirstCountryNumber first_country_number_en_AU;
    public FirstCountryNumber first_country_number_en_MY;
    public FirstCountryNumber first_country_number_en_BS;
    public FirstCountryNumber first_country_number_en_CA;
    public FirstCountryNumber first_country_number_en_NZ;
    public FirstCountryNumber first_country_number_en_PH;

    /**
     * Carries a version string and a URL. The Parcel constructor reads version and then url, the
     * same order in which writeToParcel writes them; both must change together.
     */
    public static class LatestAppVersion implements Parcelable {

        public LatestAppVersion(Parcel in) {
            this.version = in.readString();
            this.url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.version);
            dest.writeString(this.url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Declared with the raw Creator type, so code that takes values from it through the
         * generic interface gets untyped results and must cast them to LatestAppVersion.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public LatestAppVersion createFromParcel(Parcel in) {
                return new LatestAppVersion(in);
            }

            public LatestAppVersion[] newArray(int size) {
                return new LatestAppVersion[size];
            }
        };

        public String version;
        public String url;
    }
}
