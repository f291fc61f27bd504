/*
 * Builds and queries a list of countries with their calling codes. getCountryCodeBean pulls every
 * country from the routed country service and copies each code, calling code and name into a
 * CountryInfosBean. reloadCountryPosition then drops incomplete entries, ranks the preferred
 * countries that getFirstCountryNumber reads from config for the current language, and sorts the
 * result. The other static helpers take such a bean and either look up names, codes and calling
 * codes by linear scan or format them into arrays. They share no state, and each expects a
 * non-null bean with a non-null country list.
 */
package com.dravoro.base.business.common.biz;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.country.external.Country;
import com.dravoro.base.business.country.external.ICountryService;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryBiz {

    private static final String TAG = "CountryBiz";

    /**
     * 从国家服务获取全部国家,并按首选国家排序
     */
    @Deprecated
    @Nullable
    public static CountryInfosBean getCountryCodeBean(Context context) {
        // The service is looked up by the fixed name "default_country_service_impl"; its list is
        // only read, and each entry is copied into a new CountryInfosBean.Country.
        List<Country> allCountries = KRouter.get().getService(ICountryService.class, "default_country_service_impl").allCountries();
        CountryInfosBean countryInfosBean = new CountryInfosBean();
        List<CountryInfosBean.Country> countries = new ArrayList<>();
        for (int i = 0; i < allCountries.size(); i++) {
            CountryInfosBean.Country country = new CountryInfosBean.Country();

            country.countryCode = allCountries.get(i).getCountryCode();
            // countryRegion receives the calling code, not a region name; the lookup helpers below
            // rely on that.
            country.countryRegion = allCountries.get(i).getCallingCode();
            country.countryName = allCountries.get(i).getCountryName();

            countries.add(country);
        }
        countryInfosBean.country = countries;
        // The preferred codes depend on the current language, so a language switch changes the
        // ordering on the next call.
        List<String> _countryCodes = getFirstCountryNumber();
        countryInfosBean = reloadCountryPosition(countryInfosBean, _countryCodes);
        return countryInfosBean;
    }

    /**
     * Returns the calling code of the first entry whose name equals countryName exactly, or ""
     * when none matches; through TextUtils.equals, a null name matches only a null name.
     */
    public static String getCountryCodeByCountryName(String countryName, CountryInfosBean bean) {
        for (CountryInfosBean.Country country : bean.country) {
            if (TextUtils.equals(country.countryName, countryName)) {
                return country.countryRegion;
            }
        }
        return "";
    }

    /**
     * Mutates the entries of the given bean in place, replaces its list and returns the same bean.
     * Entries with a blank code or an empty calling code are dropped. A preferred entry gets
     * position = list size minus its index, so earlier codes score higher: with ["HK","TW","JP"],
     * HK gets 3, TW 2 and JP 1, and every other country gets 0. If a code appears twice in the
     * preferred list, indexOf uses its first place.
     */
    private static CountryInfosBean reloadCountryPosition(CountryInfosBean countryInfosBean, List<String> countryCodes) {
        List<CountryInfosBean.Country> tmpCountries = new ArrayList<>();
        int sizeY = countryCodes.size();
        int sizeX = countryInfosBean.country.size();
        for (int i = 0; i < sizeX; i++) {
            String currentCode = countryInfosBean.country.get(i).countryCode;
            if (StringUtils.isStrTrimEmpty(currentCode)) {
                continue;
            }
            //过滤空数据
            if (TextUtils.isEmpty(countryInfosBean.country.get(i).countryRegion)) {
                continue;
            }
            //首选国家列表 position排序
            if (countryCodes.contains(currentCode)) {
                countryInfosBean.country.get(i).position = sizeY - countryCodes.indexOf(currentCode);

                countryInfosBean.country.get(i).isFirstCountry = true;
            } else {
                countryInfosBean.country.get(i).position = 0;
                countryInfosBean.country.get(i).isFirstCountry = false;
            }
            tmpCountries.add(countryInfosBean.country.get(i));
        }
        // The final order is whatever CountryInfosBean.Country's natural ordering gives for the
        // values set above; Collections.sort is stable, so entries that compare equal keep the
        // service's order.
        Collections.sort(tmpCountries);
        countryInfosBean.country = tmpCountries;
        return countryInfosBean;
    }


    /**
     * 从xml中读取国家名称
     *
     * @param countryInfosBean 国家bean
     */
    private static void readCountryNameFromXml(Context context, CountryInfosBean countryInfosBean) {
        // For each entry, looks up a string resource named "country_" plus its code, e.g.
        // "country_JP", and replaces the name only when getStringId returns a non-zero id; a null
        // bean or list is ignored.
        if (countryInfosBean != null && countryInfosBean.country != null) {
            for (CountryInfosBean.Country c : countryInfosBean.country) {
                int strId = StringUtils.getStringId(context, "country_" + c.countryCode);
                if (strId != 0) {
                    c.countryName = context.getResources().getString(strId);
                }
            }
        }
    }


    /**
     * Chooses the config key for the current language symbol and returns that key's
     * comma-separated value as a list; symbols not listed, such as plain "en", use the
     * FIRST_COUNTRY_CODE_EN_BS key. A missing value defaults to "", which gives an empty list, so
     * no country is marked preferred.
     */
    public static List<String> getFirstCountryNumber() {
        //读取首选国
        String firstCountryCode;
        String languageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();
        switch (languageSymbol) {
            case "zh_TW": //中文-台湾
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_TW, "");
                break;
            case "zh_HK": //.中文-香港
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_HK, "");
                break;
            case "ko_KR": //韩文-韩国
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_KR, "");
                break;
            case "zh_CN": //中文-中国
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_CN, "");
                break;
            case "ja_JP": //日文-日本
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_JA_JP, "");
                break;
            case "en_US": //美国-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_US, "");
                break;
            case "en_AU": //澳洲-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_AU, "");
                break;
            case "en_SG": //新加坡-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_SG, "");
                break;
            case "en_CA": //加拿大-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_CA, "");
                break;
            case "en_NZ": //新西兰-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_NZ, "");
                break;
            case "en_PH": //菲律宾-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_PH, "");
                break;
            case "en_GB": //英国-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_GB, "");
                break;
            case "en_IN": //印度-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_IN, "");
                break;
            case "en_HK": //香港-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_HK, "");
                break;
            case "en_MY": //马来西亚-英文
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_MY, "");
                break;
            case "ms_MY": //马来语-马来西亚
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_MS_MY, "");
                break;
            case "fr_FR": //法语-法国
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_FR_FR, "");
                break;
            case "de_DE": //德语-德国
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_DE_DE, "");
                break;
            case "es_ES": //西语-西班牙
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_ES_ES, "");
                break;
            case "th_TH": //泰文-泰国
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_TH, "");
                break;
            case "vi_VN": //越南
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_VN, "");
                break;
            case "ru_RU": //俄罗斯语-俄罗斯
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_RU_RU, "");
                break;
            case "id_ID": //印度尼西亚语-印度尼西亚
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_ID, "");
                break;
            case "it_IT": //意大利
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_IT_IT, "");
                break;
            default:
                firstCountryCode = ConfigKvCache.getInstance(AppContextHolderKt.appContext).getString(ConfigKvCache.FIRST_COUNTRY_CODE_EN_BS, "");
                break;
        }
        return convertCountryStr2List(firstCountryCode);
    }

    /**
     * Splits on commas without trimming, so stored codes must contain no spaces: "HK,TW" gives
     * ["HK","TW"], while "HK, TW" gives "HK" and " TW", and " TW" matches no country code.
     * String.split drops trailing empty pieces, so "HK,TW," still gives two items; a blank input
     * yields an empty list.
     */
    private static List<String> convertCountryStr2List(String firstCountryCode) {
        List<String> firstCountryList = new ArrayList<>();
        if (!StringUtils.isStrTrimEmpty(firstCountryCode)) {
            String[] split = firstCountryCode.split(",");
            for (String countryCode : split) {
                firstCountryList.add(countryCode);
            }
        }
        return firstCountryList;
    }

    /**
     * 根据countryName 返回Ab
     */
    public static String getAbByName(String countryName, CountryInfosBean countryInfosBean) {
        // Reverse of getNameByAb: returns the country code of the first exact name match, or "" if
        // none.
        for (CountryInfosBean.Country i : countryInfosBean.country) {
            if (TextUtils.equals(i.countryName, countryName)) {
                return i.countryCode;
            }
        }
        return "";
    }

    /**
     * 根据Ab 返回CountryName
     */
    public static String getNameByAb(String ab, CountryInfosBean countryInfosBean) {
        // Returns the name of the first entry whose code equals ab exactly, case-sensitive, or ""
        // if none.
        for (CountryInfosBean.Country i : countryInfosBean.country) {
            if (TextUtils.equals(i.countryCode, ab)) {
                return i.countryName;
            }
        }
        return "";
    }

    /**
     * Joins name and calling code with two spaces and a plus sign: name "Japan" and region "81"
     * give "Japan  +81".
     */
    public static String getCountryNumber(CountryInfosBean.Country fromBean) {
        return fromBean.countryName + "  +" + fromBean.countryRegion;
    }

    /**
     * Both array helpers keep list order, so index i of the returned array matches entry i of the
     * country list, which lets a caller map a selected position back to its entry.
     */
    public static String[] getCountryNumbers(CountryInfosBean from) {
        String[] ret = new String[from.country.size()];
        for (int i = 0; i < from.country.size(); i++) {
            ret[i] = getCountryNumber(from.country.get(i));
        }
        return ret;
    }

    public static String[] getCountryNames(CountryInfosBean countryInfos) {
        String[] ret = new String[countryInfos.country.size()];
        for (int i = 0; i < countryInfos.country.size(); i++) {
            ret[i] = countryInfos.country.get(i).countryName;
        }
        return ret;
    }

    /**
     * The value is compared with countryRegion, the calling code, not with countryCode, so this
     * checks whether a calling code such as "852" is in the list; the loop stops at the first
     * match.
     */
    public static boolean isCountryCodeExist(String countryCode, CountryInfosBean countryInfosBean) {
        boolean isExist = false;
        for (CountryInfosBean.Country i : countryInfosBean.country) {
            if (TextUtils.equals(countryCode, i.countryRegion)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * 根据原始Locale返回默认国家区号
     *
     * @param countryInfos 当前的语料包
     */
    @NonNull
    public static String getDefaultCountryCode(CountryInfosBean countryInfos) {
        // Returns the calling code of the original locale's country, matched case-insensitively
        // against country codes. An original locale whose language symbol is "en_BS" returns "852"
        // at once, and so do a null locale, a locale with no country part, a null bean or list, or
        // no match. For example, original locale en_US gives "us", which matches an entry coded
        // "US" and returns that entry's countryRegion.
        Locale originalLocale = AppContextHolderKt.originalLocale;
        String country = null;
        if (originalLocale != null) {
            if (TextUtils.equals(LanguageUtils.getLanguageSymbolByLocale(originalLocale), "en_BS"))
                return "852";
            country = originalLocale.getCountry().toLowerCase();
        }
        if (!TextUtils.isEmpty(country) && countryInfos != null && countryInfos.country != null) {
            for (CountryInfosBean.Country area : countryInfos.country) {
                if (TextUtils.equals(country, area.countryCode.toLowerCase())) {
                    return area.countryRegion;
                }
            }
        }
        return "852";
    }
}
