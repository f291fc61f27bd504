/*
 * Loads the country list for the dial-code picker and answers lookups on it. getCountryCodeBean
 * picks an asset file by the current language type and parses it with Gson. It then swaps in names
 * from string resources where they exist, drops entries without a code or dial code, and sorts the
 * rest with the frequent countries marked. The lookup methods scan the loaded bean linearly and
 * return "" or false when nothing matches. getDefaultCountryCode picks a dial code from the
 * phone's locale.
 */
package com.ralvonex.biz;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.bean.CountryInfosBean;
import com.ralvonex.data.DataCacheCenter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryBiz {
    private final static String TAG = CountryBiz.class.getSimpleName();

    /**
     * Builds picker labels in list order, so index i of the result matches country.get(i).
     */
    public static String[] getCountryNumbers(CountryInfosBean mCountryInfosBean) {
        String[] countryNumbers = new String[mCountryInfosBean.country.size()];
        for (int i = 0; i < mCountryInfosBean.country.size(); i++) {
            CountryInfosBean.Country country = mCountryInfosBean.country.get(i);
            countryNumbers[i] = getCountryNumber(country);
        }
        return countryNumbers;
    }

    /**
     * Formats a label as name, two spaces, then "+" and the dial code; e.g. name "Chile" and
     * region "56" give "Chile  +56".
     */
    public static String getCountryNumber(CountryInfosBean.Country country) {
        return country.countryName + "  " + "+" + country.countryRegion;
    }

    /**
     * Names in list order, index for index with getCountryNumbers.
     */
    public static String[] getCountryNames(CountryInfosBean mCountryInfosBean) {
        String[] countryNames = new String[mCountryInfosBean.country.size()];
        for (int i = 0; i < mCountryInfosBean.country.size(); i++) {
            CountryInfosBean.Country country = mCountryInfosBean.country.get(i);
            countryNames[i] = country.countryName;
        }
        return countryNames;
    }

    /**
     * 通过两位国家代码，获得国家名称，例如：中国（China）
     */
    public static String getNameByAb(String countryCode, CountryInfosBean mCountryInfosBean) {

        for (CountryInfosBean.Country a_country : mCountryInfosBean.country) {
            if (TextUtils.equals(a_country.countryCode, countryCode)) {
                return a_country.countryName;
            }
        }
        return "";
    }

    /**
     * 通过国家名称，获得两位国家代码
     */
    public static String getAbByName(String countryName, CountryInfosBean mCountryInfosBean) {

        for (CountryInfosBean.Country a_country : mCountryInfosBean.country) {
            if (TextUtils.equals(a_country.countryName, countryName)) {
                return a_country.countryCode;
            }
        }

        return "";
    }

    /**
     * 通过国家名字获得国家区号
     */
    public static String getCountryCodeByCountryName(String countryName, CountryInfosBean mCountryInfosBean) {
        for (CountryInfosBean.Country country : mCountryInfosBean.country) {
            if (TextUtils.equals(country.countryName, countryName)) {
                return country.countryRegion;
            }
        }
        return "";
    }

    /**
     * 判断输入的国家区号是否存在
     */
    public static boolean isCountryCodeExist(String countryRegion, CountryInfosBean mCountryInfosBean) {
        for (CountryInfosBean.Country country : mCountryInfosBean.country) {
            if (TextUtils.equals(countryRegion, country.countryRegion)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The parse result can be null if the asset read fails; the name override step below returns
     * early on null.
     */
    public static CountryInfosBean getCountryCodeBean(Context context) {
        CountryInfosBean countryBeanRet = null;
        BufferedReader bufferedReader = null;

        String fileName = getCountryFileName();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuffer strBuffer = new StringBuffer("");
            while ((line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            Gson gson = new Gson();
            countryBeanRet = gson.fromJson(strBuffer.toString(), CountryInfosBean.class);
            bufferedReader.close();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }

        readCountryNameFromXml(context, countryBeanRet);
        return reloadCountryPosition(countryBeanRet, AppConfigBiz.getFirstCountryNumber());
    }

    /**
     * For each country, uses the string resource "country_" plus its code when one exists (id not
     * 0); otherwise the name from the asset is kept.
     */
    private static void readCountryNameFromXml(Context context, CountryInfosBean countryBeanRet) {
        if (countryBeanRet == null) {
            return;
        }
        if (countryBeanRet.country == null) {
            return;
        }
        for (CountryInfosBean.Country a_country : countryBeanRet.country) {
            int id = StringUtils.getStringId(context, "country_" + a_country.countryCode);
            if (id != 0) {
                a_country.countryName = context.getResources().getString(id);
            }
        }

    }

    /**
     * Language types without a case here, including types 0 to 10 and 19 to 23, get the English
     * file.
     */
    private static String getCountryFileName() {
        String fileName = "";
        int curLanguageType = LanguageBiz.getCurLanguageType();
        switch (curLanguageType) {
            case 11:
                fileName = "country_code_cn.txt";
                break;
            case 12:
                fileName = "country_code_hk.txt";
                break;
            case 13:
                fileName = "country_code_tw.txt";
                break;
            case 14:
                fileName = "country_code_jp.txt";
                break;
            case 15:
                fileName = "country_code_kr.txt";
                break;
            case 16:
                fileName = "country_code_th.txt";
                break;
            case 17:
                fileName = "country_code_vi.txt";
                break;
            case 18:
                fileName = "country_code_id.txt";
                break;
            default:
                fileName = "country_code_en.txt";
                break;
        }
        return fileName;
    }

    /**
     * 过滤代码或区号为空的国家，按常用国家列表设置排序位置后排序
     */
    private static CountryInfosBean reloadCountryPosition(CountryInfosBean mCountryInfosBean, List<String> mFirstCountryCodes) {
        List<CountryInfosBean.Country> tmp = new ArrayList<>();
        final int firstCountryCodeLength = mFirstCountryCodes.size();
        int countryLength = mCountryInfosBean.country.size();
        for (int i = 0; i < countryLength; i++) {
            String a_countryCode = mCountryInfosBean.country.get(i).countryCode;
            // Entries with a blank code or an empty dial code are left out of the result entirely.
            if (StringUtils.isStrTrimEmpty(a_countryCode) || TextUtils.isEmpty(mCountryInfosBean.country.get(i).countryRegion)) {
                continue;
            }
            if (mFirstCountryCodes.contains(a_countryCode)) {
                mCountryInfosBean.country.get(i).position = firstCountryCodeLength - mFirstCountryCodes.indexOf(a_countryCode);
                mCountryInfosBean.country.get(i).isFirstCountry = true;
            } else {
                mCountryInfosBean.country.get(i).position = 0;
                mCountryInfosBean.country.get(i).isFirstCountry = false;
            }
            tmp.add(mCountryInfosBean.country.get(i));
        }
        Collections.sort(tmp);
        mCountryInfosBean.country = tmp;
        return mCountryInfosBean;
    }

    /**
     * Falls back to "852" in every case where no dial code can be found: no phone locale with an
     * empty country, a null bean or list, or no country whose code matches.
     */
    public static String getDefaultCountryCode(CountryInfosBean mCountryInfosBean) {
        String countryCode = null;
        if (DataCacheCenter.getInstance().phoneLocal != null) {
            String languageSymbol = LanguageBiz.getLanguageSymbol(DataCacheCenter.getInstance().phoneLocal);
            // A phone locale whose language symbol is "en_BS" returns "852" at once, without
            // looking at the locale's country.
            if (TextUtils.equals(languageSymbol, "en_BS")) {
                return "852";
            }
            countryCode = DataCacheCenter.getInstance().phoneLocal.getCountry().toLowerCase();
        }
        if (TextUtils.isEmpty(countryCode)) {
            return "852";
        }
        if (mCountryInfosBean == null || mCountryInfosBean.country == null) {
            return "852";
        }
        for (CountryInfosBean.Country country : mCountryInfosBean.country) {
            // Compares both sides in lower case, so a locale country "SG" matches a list code "sg"
            // or "SG".
            if (TextUtils.equals(countryCode, country.countryCode.toLowerCase())) {
                return country.countryRegion;
            }
        }
        return "852";
    }
}
