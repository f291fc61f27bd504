/*
 * Static helpers for parsing, formatting and localizing text. The numeric parsers accept any
 * object through its trimmed toString and return a caller-supplied default instead of throwing.
 * The int and long parsers retry through a double, so decimal text is truncated. The formatting
 * helpers build DecimalFormat patterns with English symbols, style part of a string with color
 * spans, and indent JSON-like text. Every placeholder overload ends in replaceFirst, and the title
 * conversions resolve their strings through getStringId on each call. isEllipSizeEnd waits for the
 * TextView's next global layout before it measures, then reports through EllipSizeListener.
 */
package com.dravoro.base_library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;

import com.dravoro.base_platform.log.LogUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringUtils {

    /**
     * Callback for isEllipSizeEnd, called once per request: at once with (false, "") for empty
     * text, otherwise after the next layout pass.
     */
    public interface EllipSizeListener {
        /**
         * @param isEllipSize 是否显示省略号
         * @param strVisible 展示的内容，如果重新布局则需要更新展示后的内容
         */
        void ellipsize(boolean isEllipSize, String strVisible);
    }

    /**
     * Null, empty and whitespace-only strings all count as empty, so "  \t" returns true.
     */
    public static boolean isStrTrimEmpty(String str) {
        if (str == null)
            return true;
        else
            return TextUtils.isEmpty(str.trim());
    }

    /**
     * Parses through BigDecimal, so "NaN" or "Infinity" is rejected and yields def, while exponent
     * text such as "1e3" gives 1000.0. Null, blank and unparsable input all return def.
     */
    public static double convertToDouble(Object str, double def) {
        if (str != null && !TextUtils.isEmpty(str.toString().trim())) {
            try {
                return new BigDecimal(str.toString().trim()).doubleValue();
            } catch (Exception e) {
                return def;
            }
        } else {
            return def;
        }
    }

    /**
     * Compares two number strings (e.g. prices) by value: -1, 0 or 1; a blank or unparsable string counts as 0.
     */
    public static int compareNumber(String a, String b) {
        // Each value goes through double and its String.valueOf form before the comparison, so
        // "10.50" and "10.5" both become 10.5 and compare as 0.
        return new BigDecimal(String.valueOf(convertToDouble(a, 0d))).compareTo(new BigDecimal(String.valueOf(convertToDouble(b, 0d))));
    }

    /**
     * Tries an exact integer parse first. Text that fails it, such as "12.7" or "1e2", is retried
     * by convertDoubleToInt, so "12.7" gives 12.
     */
    public static int convertToInt(@Nullable Object str, int def) {
        if (str != null && !TextUtils.isEmpty(str.toString().trim())) {
            try {
                return Integer.parseInt(str.toString().trim());
            } catch (Exception e) {
                return convertDoubleToInt(str, def);
            }
        } else {
            return def;
        }
    }

    /**
     * Double-to-int narrowing truncates toward zero and saturates: "-3.9" gives -3 and "1e20"
     * gives Integer.MAX_VALUE. Text that Double.valueOf cannot read returns def.
     */
    private static int convertDoubleToInt(Object str, int def) {
        try {
            return Double.valueOf(str.toString().trim()).intValue();
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Uses the same two steps as convertToInt: exact Long.parseLong first, then
     * convertDoubleToLong for decimal or exponent text.
     */
    public static long convertToLong(Object str, long def) {
        if (str != null && !TextUtils.isEmpty(str.toString().trim())) {
            try {
                return Long.parseLong(str.toString().trim());
            } catch (Exception e) {
                return convertDoubleToLong(str, def);
            }
        } else {
            return def;
        }
    }

    /**
     * Truncates toward zero in the same way as convertDoubleToInt. Whole numbers never reach this
     * step because Long.parseLong already handles them exactly.
     */
    private static long convertDoubleToLong(@Nullable Object str, long def) {
        try {
            return Double.valueOf(str.toString().trim()).longValue();
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 去掉字符串两端的空格
     *
     * @param str
     * @return
     */
    public static String trimStr(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Appends one tab per nesting level; a level of 0 or below yields an empty string.
     */
    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    /**
     * 按括号和逗号换行并以制表符缩进，格式化json字符串
     */
    public static String format(String str) {
        // Example: {"a":1,"b":[2]} becomes {\n\t"a":1,\n\t"b":[\n\t\t2\n\t]\n}. Each opener and
        // each comma ends a line, and each closer starts a new line at the outer indentation.
        StringBuffer jsonForMatStr = new StringBuffer();
        int level = 0;
        for (int index = 0; index < str.length(); index++)// 将字符串中的字符逐个按行输出
        {
            char c = str.charAt(index);

            // Indentation is added only when the next character begins a fresh line. A level above
            // 0 also guarantees the buffer is not empty, because the level rises only after an
            // opener has been appended.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                // The level is decremented before the indent is written, so each closer lines up
                // with its matching opener.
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
     * Keeps exactly as many decimals as the input text has, by copying the length of the part
     * after the dot into the pattern. For example, "1234567.50" builds "#,##0.00" and returns
     * "1,234,567.50". English symbols force ',' for grouping and '.' for decimals on any device
     * locale. Null or unparsable input returns "".
     */
    public static final String formateThousandth(String value) {
        try {
            BigDecimal df = new BigDecimal(value);
            StringBuilder sbDF = new StringBuilder();
            sbDF.append("#,##0");
            String[] sp = value.split("\\.");
            if (sp.length > 1) {
                sbDF.append(".");
                for (int i = 0; i < sp[1].length(); i++) {
                    sbDF.append("0");
                }
            }
            //本来字符串是多少就保留多少位小数；
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalFormat = new DecimalFormat(sbDF.toString(), symbols);
            return decimalFormat.format(df);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化以千为单位的数字
     *
     * @param value       要格式化的数字
     * @param splitLength 格式化保留的小数点位数
     * @return
     */
    public static final String formateThousandthWithSpliteLength(String value, int splitLength) {
        // Pads or rounds to splitLength decimals, and a splitLength of 0 or below keeps none.
        // DecimalFormat rounds HALF_EVEN by default, so "1234.565" with 2 gives "1,234.56".
        try {
            BigDecimal df = new BigDecimal(value);
            StringBuilder sbDF = new StringBuilder();
            sbDF.append("#,##0");
            if (splitLength > 0) {
                sbDF.append(".");
                for (int i = 0; i < splitLength; i++) {
                    sbDF.append("0");
                }
            }

            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            DecimalFormat decimalFormat = new DecimalFormat(sbDF.toString(), symbols);
            return decimalFormat.format(df);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 使用 传入的text类似 hello，world getColorString("hell", "#eaa41e")
     *
     * @param text  新字符串
     * @param subStr 颜色替换的字符串
     * @param color  颜色 如："#eaa41e"
     * @return 加载字符串的
     */
    @Deprecated
    public static SpannableStringBuilder getColorBoldString(String text, String subStr,
                                                            String color) {
        // Color.parseColor throws for a color string it does not recognize; that case is logged
        // and the text comes back without styling.
        try {
            return getColorBoldString(text, subStr, Color.parseColor(color));
        } catch (Exception e) {
            LogUtil.e("getColorString", e);
            return new SpannableStringBuilder(text);
        }
    }

    @Deprecated
    public static SpannableStringBuilder getColorBoldString(String text, String subStr,
                                                            int color) {
        return getColorString(text, subStr, color, true);
    }

    /**
     * 使用 传入的text类似 hello，world getColorString("hell", "#eaa41e")
     *
     * @param text  新字符串
     * @param subStr 颜色替换的字符串
     * @param color  颜色 如："#eaa41e"
     * @return 加载字符串的
     */
    @Deprecated
    public static SpannableStringBuilder getColorString(String text, String subStr,
                                                        String color) {
        // Handles color-parsing failure the same way as the bold variant, but applies no bold.
        try {
            return getColorString(text, subStr, Color.parseColor(color), false);
        } catch (Exception e) {
            LogUtil.e("getColorString", e);
            return new SpannableStringBuilder(text);
        }
    }

    @Deprecated
    public static SpannableStringBuilder getColorString(String text, String subStr,
                                                        int color, boolean isBold) {
        // Only the first occurrence of subStr is styled. If subStr is absent, indexOf gives -1 and
        // setSpan throws on the negative start; the exception is logged and the builder is
        // returned unstyled.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int startIndex = builder.toString().indexOf(subStr);
        int endindex = startIndex + subStr.length();
        try {
            builder.setSpan(new ForegroundColorSpan(color), startIndex, endindex, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold is added as a second span over the same range as the color.
            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endindex, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            LogUtil.e("getColorString", e);
        }
        return builder;
    }

    /**
     * The whole string must match: a local part of word characters and the listed symbols in
     * dot-separated runs, then '@', then at least two dot-separated domain labels that neither
     * start nor end with '-'. Null or empty input returns false.
     */
    public static boolean isEmailCorrect(String email) {
        if (TextUtils.isEmpty(email))
            return false;
        return email.matches("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
    }


    /**
     * Returns true when the number is judged invalid, and only lengths are checked. The "+" is
     * stripped, so "+86" and "86" are treated alike. Code 86 needs 11 characters; 852 and 65 need
     * 8; 886 accepts 9, or 10 starting with "0"; any other code accepts more than 5. An empty
     * phone or area code counts as invalid.
     */
    public static boolean phoneNumberFormatNotCorrect(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone))
            return true;
        if (TextUtils.isEmpty(areaCode))
            return true;
        areaCode = areaCode.replace("+", "");

        if (TextUtils.equals(areaCode, "86")) { //中国
            return phone.length() != 11;
        } else if (TextUtils.equals(areaCode, "852")) {    //香港
            return phone.length() != 8;
        } else if (TextUtils.equals(areaCode, "886")) {    //台湾
            if (phone.length() == 9) {
                return false;
            } else if (phone.length() == 10 && phone.startsWith("0")) {
                return false;
            } else {
                return true;
            }
        } else if (TextUtils.equals(areaCode, "65")) {    //新加坡
            return phone.length() != 8;
        } else {
            return phone.length() <= 5;
        }
    }

    /**
     * 将英文称谓转换为当前语言的称谓，无法匹配时返回原字符串
     */
    public static final String convertTitleName2CurLanguage(Context context, String nameInEn) {
        if (TextUtils.isEmpty(nameInEn))
            return "";
        // All three strings are looked up by resource name through getStringId on every call,
        // before any comparison is made.
        String mr = context.getResources().getString(getStringId(context, "_29513"));
        String mrs = context.getResources().getString(getStringId(context, "_29515"));
        String miss = context.getResources().getString(getStringId(context, "_29514"));
        // Matching ignores case, so "MR" and "mr" both map to the first string; any other title is
        // returned unchanged.
        if (TextUtils.equals("Mr".toLowerCase(), nameInEn.toLowerCase()))
            return mr;
        if (TextUtils.equals("Miss".toLowerCase(), nameInEn.toLowerCase()))
            return miss;
        if (TextUtils.equals("Mrs".toLowerCase(), nameInEn.toLowerCase()))
            return mrs;

        return nameInEn;
    }

    /**
     * 将当前语言的称谓转换为英文，无法匹配时返回小写后的字符串
     *
     * @param context
     * @param nameInCurLanguage
     * @return
     */
    public static final String convertTitleName2En(Context context, String nameInCurLanguage) {
        if (TextUtils.isEmpty(nameInCurLanguage))
            return "";
        String mr = context.getResources().getString(getStringId(context, "_29513"));
        String feMiss = context.getResources().getString(getStringId(context, "_29515"));
        String feMs = context.getResources().getString(getStringId(context, "_29514"));
        // The input is lowercased and compared with each lowercased resource string. When nothing
        // matches, the lowercased input is returned, so "Dr" comes back as "dr". Each resource
        // name maps back to the English title it was produced from in
        // convertTitleName2CurLanguage, so the two methods invert each other.
        String name = nameInCurLanguage.toLowerCase();

        if (TextUtils.equals(name, mr.toLowerCase())) {
            return "Mr";
        } else if (TextUtils.equals(name, feMs.toLowerCase())) {
            return "Miss";
        } else if (TextUtils.equals(name, feMiss.toLowerCase())) {
            return "Mrs";
        }
        return name;
    }

    /**
     * 使用其它语言的配置生成对应语言的Resources
     *
     * @param resources
     * @param l
     * @return
     */
    public static Resources getResourcesByLocale(Resources resources, Locale l) {
        // Copies the configuration so the caller's Resources is not modified. The new Resources
        // shares the same assets and display metrics and differs only in locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = l;

        Resources ret = new Resources(resources.getAssets(), resources.getDisplayMetrics(), configuration);

        return ret;
    }

    /**
     * 恢复默认的语言配置
     *
     * @param resources
     */
    public static void resetLocale(Resources resources) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = Locale.getDefault();
        new Resources(resources.getAssets(), resources.getDisplayMetrics(), config);
    }

    /****
     * user can set there own language.
     * @param context
     * @param language
     * @param strId
     * @return
     */
    public static String getStringByLanguage(Context context, Locale language, int strId) {
        // Reads strId from a Resources built for the requested locale, so the device's current
        // language does not decide the result. For example, Locale.ENGLISH selects the English
        // variant when one exists.
        Resources zhRes = StringUtils.getResourcesByLocale(context.getResources(), language);
        String titleStr = zhRes.getString(strId);
        StringUtils.resetLocale(context.getResources());

        return titleStr;
    }

    /**
     * 例如hellow，world
     * getStringByPlaceHolder(context, R.string.xx, new String[]{"a", "B"},  new Integer[]{1,2});
     * return text: hello1，world2
     *
     * @param context
     * @param resId
     * @param placeHolder 按照数组顺序进行替换 如：{a}换位 1, {b}换位 2
     * @param toReplace
     * @return
     */
    public static String getStringByPlaceHolder(Context context, @StringRes int resId, String[] placeHolder, Object[] toReplace) {
        String sourceText;
        // A missing resource id is caught and returned as an empty string instead of an exception.
        try {
            sourceText = context.getResources().getString(resId);
        } catch (Exception e) {
            LogUtil.e("getStringByPlaceHolder", "字符串资源不存在");
            return "";
        }
        return getStringByPlaceHolder(sourceText, placeHolder, toReplace);
    }

    public static String getStringByPlaceHolder(String sourceText, String[] placeHolder, Object[] toReplace) {
        String inputStr = sourceText;
        // With no placeholders there is nothing to substitute, so the source comes back unchanged.
        // Fewer values than placeholders returns "" rather than a half-filled string, and values
        // beyond the placeholder count are ignored.
        if (placeHolder == null || placeHolder.length < 1) {
            LogUtil.e("getStringByPlaceHolder", "placeHolders 为空");
            return sourceText;
        }

        if (toReplace == null || toReplace.length < placeHolder.length) {
            LogUtil.e("getStringByPlaceHolder", "替换符长度少于占位符");
            return "";
        }
        // Each name is wrapped in braces and replaces only its first occurrence, in array order. A
        // null value becomes the text "null" through String.valueOf. Example: "hello{a}, world{b}"
        // with {"a","b"} and {1,2} gives "hello1, world2".
        for (int index = 0; index < placeHolder.length; index++) {
            inputStr = replaceFirst(inputStr, "{" + placeHolder[index] + "}", String.valueOf(toReplace[index]));
        }
        return inputStr;
    }

    /**
     * Single-placeholder form, with the same handling of missing resources as the array overload.
     */
    public static String getStringByPlaceHolder(Context context, @StringRes int resId, String placeHolder, Object toReplace) {
        String sourceText;
        try {
            sourceText = context.getResources().getString(resId);
        } catch (Exception e) {
            LogUtil.e("getStringByPlaceHolder", "字符串资源不存在");
            return "";
        }
        return getStringByPlaceHolder(sourceText, placeHolder, toReplace);
    }

    public static String getStringByPlaceHolder(String sourceText, String placeHolder, Object toReplace) {
        String inputStr = sourceText;
        // A null replacement returns "" instead of inserting "null". A placeholder that does not
        // appear in the text leaves the text unchanged.
        if (toReplace == null) {
            LogUtil.e("getStringByPlaceHolder", "替换符不能为空");
            return "";
        }
        inputStr = replaceFirst(inputStr, "{" + placeHolder + "}", String.valueOf(toReplace));

        return inputStr;
    }

    /**
     * 待替换的字符串为空时，原字符串不变
     *
     * @param original
     * @param targetStr
     * @param relaceStr
     * @return
     */
    public static String replaceFirst(String original, String targetStr, String relaceStr) {
        // The search is literal, not a regular expression as in String.replaceFirst, so braces
        // need no escaping. Example: ("a{x}b{x}", "{x}", "1") finds index 1, copies "a", appends
        // "1", resumes at 4 and returns "a1b{x}".
        if (TextUtils.isEmpty(targetStr)) {
            return original;
        }

        int orgLen = original.length();

        StringBuilder stringBuilder = new StringBuilder(orgLen);

        int index = original.indexOf(targetStr);

        if (index == -1) {
            return original;
        }

        int l = index + targetStr.length();

        return stringBuilder.append(original, 0, index)
                .append(relaceStr)
                .append(original, l, orgLen)
                .toString();
    }


    /**
     * get string id by string name
     *
     * @param stringName string name like xxxx
     * @return string id
     */
    @StringRes
    public static int getStringId(Context context, String stringName) {
        // getIdentifier returns 0 when the app package has no string of that name, and passing 0
        // to getString throws Resources.NotFoundException.
        return context.getResources().getIdentifier(stringName, "string", context
                .getPackageName());
    }

    /**
     * Writes into the caller's array and returns that same array. It is zeroed first, so empty
     * input or text with no comma leaves [0, 0]. Only the first two comma-separated parts are
     * read, and each unparsable part becomes 0. "31.2, 121.5" gives [31.2, 121.5] because
     * convertToDouble trims.
     */
    public static double[] getLatLngFromFixedFormatString(String latLngString, @Size(2) double[] latLng) {
        // 初始化
        for (int i = 0; i < latLng.length; i++) {
            latLng[i] = 0;
        }
        if (TextUtils.isEmpty(latLngString)) {
            return latLng;
        }
        //将数据进行分割
        String latOrLng[] = latLngString.split(",");
        if (latOrLng.length >= 2) {
            latLng[0] = StringUtils.convertToDouble(latOrLng[0], 0);
            latLng[1] = StringUtils.convertToDouble(latOrLng[1], 0);
        }
        return latLng;
    }


    /**
     * 是否折叠展示 如果折叠展示添加...
     *
     * @param tv
     * @param str
     */
    public static void isEllipSizeEnd(final TextView tv,
                                      final String str,
                                      final EllipSizeListener listener) {
        // Without a listener there is nowhere to report, so no layout listener is registered.
        if (listener == null) {
            return;
        }

        if (TextUtils.isEmpty(str)) {
            listener.ellipsize(false, "");
            return;
        }

        // Width is only known after layout, so the check waits for the next global layout pass.
        // The listener removes itself first, so it runs once per call.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取paddingLeft
                int paddingLeft = tv.getPaddingLeft();
                //获取PaddingRight
                int paddingRight = tv.getPaddingRight();
                //tv的宽度
                int width = tv.getWidth();

                // The budget is the content width times maxLines, treating all lines as one strip.
                // For example, a width of 300 with 10px padding on each side and 2 lines allows
                // 560px of text before TextUtils.ellipsize cuts it with an ellipsis.
                int availabelWidth = width - paddingLeft - paddingRight;
                //截断后的字符串
                CharSequence newStr =
                        TextUtils.ellipsize(str, tv.getPaint(),
                                (float) availabelWidth * tv.getMaxLines(),
                                TextUtils.TruncateAt.END);

                // The text counts as shortened whenever the result differs from the input. The
                // listener also receives the shortened text so the caller can display it.
                boolean isEllipSize = !TextUtils.equals(newStr, str);

                listener.ellipsize(isEllipSize, newStr.toString());
            }
        });
    }
}
