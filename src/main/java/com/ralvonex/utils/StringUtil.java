/*
 * Static helpers for text validation (email, passwords, phone numbers by country code), number
 * parsing, price formatting with BigDecimal and English-symbol DecimalFormat, conversion to HKD
 * using rates cached in LocalCacheCenter, string-resource lookup by name or by locale, JSON
 * pretty-printing, URL query appending and mapping link hosts to analytics screen names. The only
 * shared state is the lazily loaded weak-password list held in a static field. Most parsing
 * helpers swallow exceptions and return a default or an empty string instead of throwing.
 */
package com.ralvonex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.AppConfigBiz;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.biz.LinkActionParseBiz;
import com.dravoro.base_library.constants.AppConstant;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.myApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StringUtil {

    /**
     * 验证邮箱是否正确
     *
     * @param email
     * @return
     */
    public static boolean isEmailCorrect(String email) {
        // Null and "" return false before the regex runs.
        if (TextUtils.isEmpty(email))
            return false;
        String rgex = "^[A-Za-z0-9]+([-_.][A-Za-z0-9]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        return email.matches(rgex);
    }

    /**
     * Holds Gson's parse of the weak_password.txt asset. It stays null until the first
     * isWeakPassword call and is reloaded whenever it is null or empty.
     */
    private static List mWeakPasswordList = null;

    /**
     * 是否是弱密码
     *
     * @param pwd
     * @return boolean true:弱密码 false：正常密码
     */

    public static boolean isWeakPassword(String pwd) {
        boolean isWeak = false;
        try {

            // Lines are concatenated without separators, so the asset must be one JSON array,
            // which may span lines. Any read or parse failure is logged and the method returns
            // false.
            if (mWeakPasswordList == null || mWeakPasswordList.size() == 0) {
                InputStream fis = myApp.getApplication().getAssets().open("weak_password.txt");
                InputStreamReader inputStreamReader = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuffer sb = new StringBuffer("");
                String str;
                while ((str = bufferedReader.readLine()) != null) {
                    sb.append(str);
                }
                Gson gson = new Gson();
                mWeakPasswordList = gson.fromJson(sb.toString(), List.class);
                bufferedReader.close();
            }
            // Only exact, case-sensitive matches against the parsed entries count as weak.
            isWeak = mWeakPasswordList.contains(pwd);
        } catch (Exception e) {
            LogUtil.e("weakPassword", e.getMessage());
        }
        return isWeak;
    }

    /**
     * The password rule (account_register_password_rule_prompt): 8 to 20 characters with at least one
     * letter and one digit, as account_implementation's PasswordValidator checks it. Null is not valid.
     */
    public static boolean isValidPassword(String pwd) {
        // For example, "abc12345" passes (8 characters, a letter and a digit), while "abcdefgh"
        // fails for lack of a digit. Only ASCII letters satisfy the letter check.
        return pwd != null && pwd.length() >= 8 && pwd.length() <= 20
                && pwd.matches(".*[a-zA-Z].*") && pwd.matches(".*[0-9].*");
    }

    /**
     * 如果是英语语系，则是代表title英文
     */
    public static final String convertTitleName2En(Context context, String titlename) {
        // All three resources (title_mr, title_mrs, title_miss) must exist. Otherwise getStringId
        // returns 0 and getString throws.
        String titleMr = context.getResources().getString(StringUtil.getStringId(context, "title_mr")).toLowerCase();
        String titleMrs = context.getResources().getString(StringUtil.getStringId(context, "title_mrs")).toLowerCase();
        String titleMiss = context.getResources().getString(StringUtil.getStringId(context, "title_miss")).toLowerCase();
        // Both sides are lowercased with the default locale, so the match ignores case. An
        // unmatched title comes back lowercased, not as passed in, and a null title throws here.
        titlename = titlename.toLowerCase();
        if (TextUtils.equals(titlename, titleMr)) {
            return "Mr";
        } else if (TextUtils.equals(titlename, titleMrs)) {
            return "Mrs";
        } else if (TextUtils.equals(titlename, titleMiss)) {
            return "Miss";
        } else {
            return titlename;
        }
    }

    /**
     * 参数的英文title转换成当前语种的title
     *
     * @param context
     * @param titlename
     * @return
     */
    public static final String convertTitleName2CurLanguage(Context context, String titlename) {
        // The resource name is built from the title, so "Mrs" becomes "title_mrs". If no such
        // string exists, the id is 0 and the input is returned unchanged.
        int stringId = StringUtil.getStringId(context, "title_" + titlename.toLowerCase());
        if (stringId != 0) {
            return context.getResources().getString(stringId);
        } else {
            return titlename;
        }
    }

    public static int getStringId(Context context, String stringSrcName) {
        Resources resources = context.getResources();
        // Resolves a string resource by name within this app's package and returns 0 when it is
        // absent.
        int stringId = resources.getIdentifier(stringSrcName,
                "string", context.getPackageName());
        return stringId;
    }

    /**
     * 根据传入的字符串格式化(针对number)
     *
     * @param price
     * @return
     */
    public static final String formatePrice(String price) {
        String tempPrice = "";
        try {
            // Parsing through BigDecimal first rejects null or non-numeric input, which ends in
            // the empty-string result.
            BigDecimal priceNum = new BigDecimal(price);
            StringBuilder dfSb = new StringBuilder("#,##0");
            // The pattern keeps exactly as many decimals as the input had: "1234.50" gives
            // "#,##0.00" and formats as "1,234.50", while "1234" gives "1,234". Locale.ENGLISH
            // fixes ',' for grouping and '.' for the decimal point whatever the device locale is.
            String[] priceSplit = price.split("\\.");
            if (priceSplit.length > 1) {
                dfSb.append(".");
                for (int i = 0; i < priceSplit[1].length(); i++) {
                    dfSb.append("0");
                }
            }
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalFormat = new DecimalFormat(dfSb.toString(), decimalFormatSymbols);
            tempPrice = decimalFormat.format(priceNum);
        } catch (Exception e) {
        }

        return tempPrice;
    }

    /**
     * 根据返包返回的购物车列表信息计算总价
     *
     * @param priceCountList
     * @return
     */
    public static final String getTotalPrice(List<PriceCountEntity> priceCountList) {
        String tempPrice = "";
        // A null or empty list returns an unformatted "0", whereas a parse failure below returns
        // "".
        if (priceCountList == null || priceCountList.isEmpty()) {
            return "0";
        }
        // 计算小数点后尾数
        StringBuilder dfSb = new StringBuilder("#,##0");
        int decimalPointCount = 0;
        // The pattern uses the longest fraction among all prices, so prices "10.5" and "3.25" give
        // "#,##0.00".
        for (PriceCountEntity priceCountEntity : priceCountList) {
            if (!TextUtils.isEmpty(priceCountEntity.price)) {
                String[] priceSplit = priceCountEntity.price.split("\\.");
                if (priceSplit.length > 1 && priceSplit[1].length() > decimalPointCount) {
                    decimalPointCount = priceSplit[1].length();
                }
            }
        }
        if (decimalPointCount > 0) {
            dfSb.append(".");
            for (int i = 0; i < decimalPointCount; i++) {
                dfSb.append("0");
            }
        }
        BigDecimal priceAllNum = new BigDecimal("0");
        try {
            // Sums price × count. Continuing the example, "10.5"×2 plus "3.25"×1 gives "24.25".
            // Unlike the scan above, a price that is empty or unparseable here makes the whole
            // result "".
            for (PriceCountEntity priceCountEntity : priceCountList) {
                BigDecimal priceNum = new BigDecimal(priceCountEntity.price);
                priceNum = priceNum.multiply(new BigDecimal(priceCountEntity.count));
                priceAllNum = priceAllNum.add(priceNum);
            }
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalFormat = new DecimalFormat(dfSb.toString(), decimalFormatSymbols);
            tempPrice = decimalFormat.format(priceAllNum);
        } catch (Exception e) {
        }
        return tempPrice;
    }


    /**
     * 根据国家区号，验证手机号码
     */
    public static boolean verifyPhoneNumber(String countryCode, String phone_number) {
        boolean isCheck = false;
        // Only the length is checked, not the characters. "86" needs 11, "852" and "65" need 8,
        // "886" accepts 9, or 10 starting with "0", and any other code needs more than 5. For
        // example, ("886", "0912345678") passes.
        if (!TextUtils.isEmpty(phone_number) && !TextUtils.isEmpty(countryCode)) {
            if (TextUtils.equals(countryCode, "86")) {
                if (phone_number.length() == 11) {
                    isCheck = true;
                }
            } else if (TextUtils.equals(countryCode, "852")) {
                if (phone_number.length() == 8) {
                    isCheck = true;
                }
            } else if (TextUtils.equals(countryCode, "886")) {
                if (phone_number.length() == 9) {
                    isCheck = true;
                } else if (phone_number.length() == 10 && phone_number.startsWith("0")) {
                    isCheck = true;
                }
            } else if (TextUtils.equals(countryCode, "65")) {
                if (phone_number.length() == 8) {
                    isCheck = true;
                }
            } else {
                if (phone_number.length() > 5) {
                    isCheck = true;
                }
            }
        }
        return isCheck;
    }

    /**
     * 字符串是否为空，包括空格,注意这里与isempty是不一样的
     */
    public static boolean isStrTrimEmpty(String str) {
        // Whitespace-only input counts as empty: "  " gives true, whereas TextUtils.isEmpty("  ")
        // is false.
        return str == null ? true : TextUtils.isEmpty(str.trim());
    }

    /**
     * 去处左右空格
     */
    public static String trimStr(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Tries integer text first, then falls back to a double truncated toward zero, so "12.9" gives
     * 12 and "-3.7" gives -3. Null, blank or unparseable input keeps defaultValue.
     */
    public static final int convertToInt(Object srcValue, int defaultValue) {
        int desValue = defaultValue;
        if (srcValue != null) {
            if (!TextUtils.isEmpty(srcValue.toString().trim())) {
                try {
                    desValue = Integer.valueOf(srcValue.toString().trim());
                } catch (Exception e) {
                    try {
                        desValue = Double.valueOf(srcValue.toString().trim()).intValue();
                    } catch (Exception e1) {

                    }
                }
            }
        }
        return desValue;
    }

    /**
     * Uses the same integer-then-double fallback as convertToInt, so "5.99" gives 5.
     */
    public static final long convertToLong(Object srcValue, long defaultValue) {
        long desValue = defaultValue;
        if (srcValue != null) {
            if (!TextUtils.isEmpty(srcValue.toString().trim())) {
                try {
                    desValue = Long.valueOf(srcValue.toString().trim());
                } catch (Exception e) {
                    try {
                        desValue = Double.valueOf(srcValue.toString().trim()).longValue();
                    } catch (Exception e1) {

                    }
                }
            }
        }
        return desValue;
    }

    /**
     * Anything Double.valueOf accepts parses, including "1e3" and "NaN".
     */
    public static final double convertToDouble(Object srcValue, double defaultValue) {
        double desValue = defaultValue;
        if (srcValue != null) {
            if (!TextUtils.isEmpty(srcValue.toString().trim())) {
                try {
                    desValue = Double.valueOf(srcValue.toString().trim());
                } catch (Exception e) {
                }
            }
        }
        return desValue;
    }

    /**
     * 按指定语言获取string
     */
    public static final String getStringByLanguage(Context context, int languagePosition, int stringResId) {
        // languagePosition indexes AppConstant.SUPPORT_LOCAL, so it must lie within that array.
        return getStringByLanguage(context, AppConstant.SUPPORT_LOCAL[languagePosition], stringResId);
    }

    public static final String getStringByLanguage(Context context, String abbreviation, int stringResId) {
        Locale locale = LanguageBiz.getLanguageLocal(abbreviation);
        return getStringByLanguage(context, locale, stringResId);
    }

    public static final String getStringByLanguage(Context context, Locale locale, int stringResId) {
        String str;

        // The string is read through a separate Resources carrying the requested locale, so the
        // context's own Resources are not switched.
        Resources tempResources = getResourcesByLocale(context.getResources(), locale);
        str = tempResources.getString(stringResId);
        resetLocale(context.getResources());
        return str;
    }

    private static Resources getResourcesByLocale(Resources res, Locale locale) {
        // The configuration is copied so that setting the locale leaves the caller's Configuration
        // untouched.
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = locale;
        return new Resources(res.getAssets(), res.getDisplayMetrics(), conf);
    }

    private static void resetLocale(Resources res) {
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = Locale.getDefault();
        Resources newResources = new Resources(res.getAssets(), res.getDisplayMetrics(), conf);
    }

    /**
     * 获取列表的金额
     *
     * @param price
     * @return
     */
    public static String getHKDPrice(String price) {
        // A price already in HKD passes through unchanged. Otherwise it is multiplied by the rate
        // stored under currency + "HKD", for example "USDHKD", and a missing map or rate yields
        // "".
        if (!TextUtils.equals(LocalCacheCenter.getInstance().getCurrency(), "HKD")) {
            Map<String, Double> currencyRateMap = LocalCacheCenter.getInstance().getCurrencyRate();
            if (currencyRateMap == null) {
                price = "";
            } else {
                Double currency = currencyRateMap.get(LocalCacheCenter.getInstance().getCurrency() + "HKD");
                if (currency == null) {
                    price = "";
                } else {
                    // An unparseable price counts as 0. The result is raw Double text, so "10" at
                    // rate 7.8 gives "78.0".
                    price = String.valueOf(convertToDouble(price, 0) * currency);
                }
            }
        }
        return price;
    }

    public static String getHKDPrice(String currency, String price) {
        // Behaves like the overload above, but the caller supplies the currency instead of it
        // coming from the cache.
        if (!TextUtils.equals(currency, "HKD")) {
            Map<String, Double> currencyRateMap = LocalCacheCenter.getInstance().getCurrencyRate();
            if (currencyRateMap == null) {
                price = "";
            } else {
                Double rate = currencyRateMap.get(currency + "HKD");
                if (rate == null) {
                    price = "";
                } else {
                    price = String.valueOf(convertToDouble(price, 0) * rate);
                }
            }
        }
        return price;
    }

    /**
     * 格式化json字符串
     * @param jsonStr
     * @return
     */
    public static String format(String jsonStr) {
        // Works per character: a newline after '{', '[' and ',', a newline and dedent before '}'
        // and ']', and one tab per level. String literals are not tracked, so braces and commas
        // inside values also break lines. For example, {"a":1} becomes "{\n\t"a":1\n}".
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        for(int i=0;i<jsonStr.length();i++){
            char c = jsonStr.charAt(i);
            // Indents the first character after an inserted newline. The level>0 check means the
            // buffer is non-empty whenever charAt is reached.
            if(level>0&&'\n'==jsonForMatStr.charAt(jsonForMatStr.length()-1)){
                jsonForMatStr.append(getLevelStr(level));
            }
            switch (c){
                case '{':
                case '[':
                    jsonForMatStr.append(c+"\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c+"\n");
                    break;
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;

            }
        }

        return jsonForMatStr.toString();
    }
    /**
     * Returns one tab per level, or "" for a level of zero or below.
     */
    private static  String getLevelStr(int level){
        StringBuffer levelStr = new StringBuffer();
        for(int levelI = 0;levelI<level ; levelI++){
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    public static SpannableStringBuilder getCreditString(Context context, int creditAmount) {
        String you_will_get_credits = context.getResources().getString(R.string.you_will_get_credits);
        // Splits on the literal "%s". Text must follow it, because split drops a trailing empty
        // piece and split[1] is read.
        String[] split = you_will_get_credits.split("%s");
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder(split[0]);
        SpannableString spannableString = new SpannableString(creditAmount+"");
        // The whole number gets a fixed colour. EXCLUSIVE_EXCLUSIVE keeps text appended at either
        // edge uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6ac0c8")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.append(spannableString).append(split[1]);
        return spannableString1;
    }


    /**
     * url参数添加
     *
     * @param uri
     * @param appendQuery
     * @return
     */
    public static String appendQueryParameters(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);
        String newQuery = oldUri.getRawQuery();
        // A URI built from the query alone quotes illegal characters, so "q=a b" comes out as
        // "q=a%20b" before being joined with '&'.
        String rawAppendQuery = new URI(null, null, null, appendQuery, null).getRawQuery();
        if (newQuery == null) {
            newQuery = rawAppendQuery;
        } else {
            newQuery += "&" + rawAppendQuery;
        }
        // The existing query is kept in its encoded form; illegal characters in the appended
        // parameters are quoted by the multi-argument URI constructor.
        URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), null, null);
        String result = newUri.toString();
        if (newQuery != null) {
            result += "?" + newQuery;
        }
        if (oldUri.getRawFragment() != null) {
            result += "#" + oldUri.getRawFragment();
        }
        return result;
    }

    /**
     * 解析出gtm所需要的字段
     */
    public static String getScreenName(String url) {
        String screenName = "";
        // An empty url, an unparsable link, a missing host or an unknown host all fall back to
        // "Home Screen".
        if (TextUtils.isEmpty(url)) {
            screenName = "Home Screen";
        } else {
            LinkActionParseBean parse = LinkActionParseBiz.parseDravoroLinkAction(url);
            if (parse == null || TextUtils.isEmpty(parse.host)) {
                screenName = "Home Screen";
            } else {
                // "home_theme" and "theme" both format THEME_PAGE with themeId, and the formatted
                // cases fill their constant with the parsed id.
                switch (parse.host) {
                    case "home_theme":
                        screenName = String.format(ScreenConstant.THEME_PAGE, parse.themeId);
                        break;
                    case "category":
                        screenName = ScreenConstant.ACTIVITY_LIST_PAGE;
                        break;
                    case "activity":
                        screenName = String.format(ScreenConstant.ACTIVITY_PAGE, parse.activityId);
                        break;
                    case "shoppingcart":
                        screenName = ScreenConstant.SHOPPING_CART_PAGE;
                        break;
                    case "city":
                        screenName = String.format(ScreenConstant.CITY_PAGE, parse.cityId);
                        break;
                    case "home":
                        screenName = "Home Screen";
                        break;
                    case "coupons":
                        screenName = ScreenConstant.PROMO_CODE_PAGE;
                        break;
                    case "bookings":
                        screenName = ScreenConstant.BOOKINGS_PAGE;
                        break;
                    case "theme":
                        screenName = String.format(ScreenConstant.THEME_PAGE, parse.themeId);
                        break;
                    case "voucher":
                        screenName = ScreenConstant.VOUCHERS_PAGE;
                        break;
                    case "review":
                        screenName = ScreenConstant.REVIEW_PAGE;
                        break;
                    default:
                        screenName = "Home Screen";
                }
            }
        }
        return screenName;
    }

    public static String getSubName(String type) {
        String subName = "";
        // Maps "1" to "5" to category labels and anything else to "". A null type throws, because
        // switching on a null String does.
        switch (type) {
            case "1":
                subName = "Attractions & Shows";
                break;
            case "2":
                subName = "Tours & Sightseeing";
                break;
            case "3":
                subName = "Activities & Experiences";
                break;
            case "4":
                subName = "Food & Wellness";
                break;
            case "5":
                subName = "Transport & WiFi";
                break;
            default:
                subName = "";
                break;
        }
        return subName;
    }
}
