/*
 * Static helpers that turn raw strings into display text, price sums and differences, timestamps,
 * analytics screen names, edited links and strings in a chosen language. The span helpers build a
 * SpannableStringBuilder and color one substring. The price helpers find the longest fraction
 * among their inputs, build a DecimalFormat pattern from it, and do the arithmetic in BigDecimal
 * with English symbols. The link helper edits the raw query of a Uri. Many methods catch their own
 * exceptions and return a fallback (the input, "0", an empty string or the current time), so
 * callers get a value even for malformed input.
 */
package com.ralvonex.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dravoro.base.business.widget.count_down_view.DateTime;
import com.dravoro.base_library.constants.CountryConstants;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.entity.PriceCountEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtils{
    private static final String TAG = "StringUtils";

    /**
     * Colors the first occurrence of searchText inside text.
     */
    @Deprecated
    public static SpannableStringBuilder getColorString(String text, String searchText, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String temp = builder.toString();
        // Only the first occurrence is colored. If searchText is absent, indexOf gives -1 and
        // setSpan throws; the exception is logged and the text is returned without color.
        int start = temp.indexOf(searchText);
        int end = start + searchText.length();
        try{
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            LogUtil.e("getColorString", e);
        }

        return builder;
    }

    /**
     * Colors the first occurrence of searchText inside text, with the color given as a string.
     */
    @Deprecated
    public static SpannableStringBuilder getColorString(String text, String searchText, String colorString) {

        try{
            // Color.parseColor throws for an unrecognized color string, and the catch then returns
            // the plain text with no span.
            return getColorString(text, searchText, Color.parseColor(colorString));
        }catch (Exception e){
            LogUtil.e("getColorString", e);
            return new SpannableStringBuilder(text);
        }
    }

    public static SpannableStringBuilder getCreditString(Context context, int credit) {
        // Converts the number to its decimal text and delegates to the String overload.
        return getCreditString(context,String.valueOf(credit));
    }

    public static SpannableStringBuilder getCreditString(Context context, String credit) {
        String credit_tip = context.getResources().getString(R.string.you_will_get_credits);
        // String.split treats "%s" as a regex that matches the literal placeholder. For example, a
        // tip "You will get %s credits" with "50" gives "You will get ", then "50" in the fixed
        // color, then " credits".
        String[] strs = credit_tip.split("%s");
        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(strs[0]);
        SpannableString creditSpan = new SpannableString(credit);
        creditSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#6ac0c8")), 0, creditSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.append(creditSpan);
        // Text after a second placeholder is dropped. A placeholder at the very end leaves only
        // strs[0], because split discards trailing empty strings. Without any placeholder, the
        // credit is appended after the whole tip.
        if(strs.length>1){
            tipBuilder.append(strs[1]);
        }
        return tipBuilder;
    }

    public static String getChannel(String entrance){
        // Only the country-channel entrance maps to the country search-result screen; any other
        // value, including null, gets the activity screen.
        if(TextUtils.equals(entrance, CountryConstants.COUNTRY_CHANNEL)){
            return ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY;
        }
        return ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY;
    }

    public static long getTimeStamp(String timeStr) {
        // The current time is read first, so both empty input and a parse failure return "now" in
        // milliseconds. Otherwise the result is DateTime.getValue() of the RFC 3339 parse.
        long time = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(timeStr)) {
                return time;
            }
            DateTime dateTime = DateTime.parseRfc3339(timeStr);
            time = dateTime.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getMicrometerNum(long num) {
        String returnNum = "0";
        try {
            // "#,###" groups by thousands using the default locale's symbols; for example, 1234567
            // becomes "1,234,567" under an English locale. "0" is kept only if formatting throws.
            DecimalFormat df = new DecimalFormat("#,###");
            returnNum = df.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnNum;
    }

    public static String getTotalPrice(List<PriceCountEntity>  priceList) {
        // Sums price times count over the list; a null or empty list gives "0".
        if (priceList == null || priceList.isEmpty()) {
            return "0";
        }
        StringBuilder pattern = new StringBuilder("#,##0");
        int pointLength = 0;
        // The output keeps as many decimals as the longest fraction among the prices, so "1.5" and
        // "2.25" make the pattern "#,##0.00". Empty prices do not affect this width.
        for (PriceCountEntity priceCountEntity : priceList) {
            if (!TextUtils.isEmpty(priceCountEntity.price)) {
                String[] split = priceCountEntity.price.split("\\.");
                if (split.length > 1) {
                    if (split[1].length() > pointLength) {
                        pointLength = split[1].length();
                    }
                }
            }
        }
        if (pointLength > 0) {
            pattern.append(".");
            for (int i = 0; i < pointLength; i++) {
                pattern.append("0");
            }
        }
        BigDecimal total = new BigDecimal("0");
        try {
            // Any price or count that BigDecimal cannot parse aborts the whole sum, and the method
            // returns an empty string rather than "0".
            for (PriceCountEntity priceData : priceList) {
                BigDecimal subtotal = new BigDecimal(priceData.price).multiply(new BigDecimal(priceData.count));
                total = total.add(subtotal);
            }
        } catch (Exception e) {
            return "";
        }
        // English symbols fix '.' as the decimal point and ',' as the grouping mark on every
        // device. For example, "1.5" x 2 plus "2.25" x 1 totals 5.25 and prints "5.25", while a
        // total of 1234.5 would print "1,234.50".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        DecimalFormat decimalFormat = new DecimalFormat(pattern.toString(), symbols);
        String totalStr = decimalFormat.format(total);
        return totalStr;
    }

    public static String getSubPriceBetween(String price1, String price2) {
        // Returns price1 minus price2 with thousands grouping and as many decimals as the longer
        // fraction; for example, "1234.5" and "0.25" give "1,234.25". Any parse failure, including
        // a null price, is printed and "0" is returned.
        try {
            List<String> priceList = new ArrayList<>();
            priceList.add(price1);
            priceList.add(price2);
            StringBuilder pattern = new StringBuilder("#,##0");
            int pointLength = 0;
            for (String price : priceList) {
                if (!TextUtils.isEmpty(price)) {
                    String[] split = price.split("\\.");
                    if (split.length > 1) {
                        if (split[1].length() > pointLength) {
                            pointLength = split[1].length();
                        }
                    }
                }
            }
            if (pointLength > 0) {
                pattern.append(".");
                for (int i = 0; i < pointLength; i++) {
                    pattern.append("0");
                }
            }
            // Negative results keep their minus sign; for example, "1" and "2.5" give "-1.5".
            BigDecimal decreasePrice = new BigDecimal(price1).subtract(new BigDecimal(price2));
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalFormat = new DecimalFormat(pattern.toString(), symbols);
            String totalPriceStr = decimalFormat.format(decreasePrice);
            return totalPriceStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static String getSubPriceBetweenString(String price1, String price2) {
        // Same subtraction as getSubPriceBetween, but the "###0" pattern has no grouping, so
        // "1234.5" and "0.25" give "1234.25", which BigDecimal can parse again.
        try {
            List<String> priceList = new ArrayList<>();
            priceList.add(price1);
            priceList.add(price2);
            StringBuilder pattern = new StringBuilder("###0");
            int pointLength = 0;
            for (String price : priceList) {
                if (!TextUtils.isEmpty(price)) {
                    String[] split = price.split("\\.");
                    if (split.length > 1) {
                        if (split[1].length() > pointLength) {
                            pointLength = split[1].length();
                        }
                    }
                }
            }
            if (pointLength > 0) {
                pattern.append(".");
                for (int i = 0; i < pointLength; i++) {
                    pattern.append("0");
                }
            }
            BigDecimal decreasePrice = new BigDecimal(price1).subtract(new BigDecimal(price2));
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalFormat = new DecimalFormat(pattern.toString(), symbols);
            String totalPriceStr = decimalFormat.format(decreasePrice);
            return totalPriceStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static String getScreenName(String url) {
        // Maps a deep link to an analytics screen name using the host that LinkActionParseBiz
        // extracts. Empty URLs, unparsed links, empty hosts and unknown hosts all fall back to
        // "Home Screen".
        String screenName = "Home Screen";
        if (TextUtils.isEmpty(url)) {
            return screenName;
        }
        LinkActionParseBean bean = LinkActionParseBiz.parseDravoroLinkAction(url);
        if (bean == null || TextUtils.isEmpty(bean.host)) {
            return screenName;
        }
        switch (bean.host) {
            case "activity":
                // The id from the parsed bean is substituted into the constant's format string;
                // each host uses only the id field that matches it.
                screenName = String.format(ScreenConstant.ACTIVITY_PAGE, bean.activityId);
                break;
            case "city":
                screenName = String.format(ScreenConstant.CITY_PAGE, bean.cityId);
                break;
            case "home":
                screenName = "Home Screen";
                break;
            case "category":
                screenName = ScreenConstant.ACTIVITY_LIST_PAGE;
                break;
            // Both host spellings lead to the same theme screen.
            case "home_theme":
            case "theme":
                screenName = String.format(ScreenConstant.THEME_PAGE, bean.themeId);
                break;
            case "bookings":
                screenName = ScreenConstant.BOOKINGS_PAGE;
                break;
            case "coupons":
                screenName = ScreenConstant.PROMO_CODE_PAGE;
                break;
            case "review":
                screenName = ScreenConstant.REVIEW_PAGE;
                break;
            case "shoppingcart":
                screenName = ScreenConstant.SHOPPING_CART_PAGE;
                break;
        }
        return screenName;
    }

    public static String appendOrReplaceQueryParameters(String href, String key, String value) {

        // Returns href unchanged when any argument is empty or when parsing throws. Neither key
        // nor value is encoded.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || TextUtils.isEmpty(href)) {
            return href;
        }
        try {
            Uri uri = Uri.parse(href);
            String queryString = uri.getQuery();
            if (TextUtils.isEmpty(queryString)) {
                return href + "?" + key + "=" + value;
            }
            // Only whole parameter names in the raw query are matched, so "id" does not match
            // "gid"; every pair with this name is replaced within the raw query only.
            String[] pairs = uri.getEncodedQuery().split("&", -1);
            boolean found = false;
            for (int i = 0; i < pairs.length; i++) {
                if (pairs[i].split("=", 2)[0].equals(key)) {
                    pairs[i] = key + "=" + value;
                    found = true;
                }
            }
            if (found) {
                // encodedQuery puts the rebuilt query back without re-encoding it, and keeps the
                // scheme, path and fragment of the parsed Uri.
                return uri.buildUpon().encodedQuery(TextUtils.join("&", pairs)).build().toString();
            } else {
                // When no pair has this name, the new pair is appended with "&" to the original
                // href string.
                return href + "&" + key + "=" + value;
            }
        } catch (Exception e) {

        }
        return href;
    }

    /**
     * get text by given language, not depend on current language
     */
    @NonNull
    public static final String getStringByLanguage(@NonNull Context context,String languageKey, @StringRes int stringRes){
        // The language key is resolved to a supported Locale through the language service, and the
        // base-library helper then loads the string for that locale.
        Locale languageTag = LanguageUtils.languageService().getSupportLanguageLocale(languageKey);
        return com.dravoro.base_library.utils.StringUtils.getStringByLanguage(context,languageTag,stringRes);
    }

    /**
     * get text by given language, not depend on current language
     * @param formatArgs the format string args to String.format
     */
    @NonNull
    public static final String getStringByLanguage(@NonNull Context context,String languageKey, @StringRes int stringRes, Object... formatArgs){
        Locale languageTag = LanguageUtils.languageService().getSupportLanguageLocale(languageKey);
        // Delegates to the Locale overload below, which formats the string with formatArgs.
        return getStringByLanguage(context,languageTag,stringRes,formatArgs);
    }

    /**
     * get text by given locale, not depend on current language
     */
    @NonNull
    public static final String getStringByLanguage(@NonNull Context context, Locale locale, @StringRes int stringRes, Object... formatArgs) {
        // The string is read and formatted before the shared resources are reset, so the reset
        // must stay after getString; the returned value is already final and is not changed by it.
        String value = com.dravoro.base_library.utils.StringUtils.getResourcesByLocale(context.getResources(), locale).getString(stringRes, formatArgs);
        //reset the locale of the shared resources
        com.dravoro.base_library.utils.StringUtils.resetLocale(context.getResources());
        return value;
    }

}
