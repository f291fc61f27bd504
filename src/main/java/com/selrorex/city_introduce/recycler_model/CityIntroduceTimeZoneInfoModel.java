/*
 * A list row whose title is another place's GMT offset and whose description says how many hours
 * that offset is ahead of or behind the device's default time zone. getTimeZoneDescription takes
 * the device zone's short standard-time name. It rebuilds that name as "GMT±hh:mm" when it has no
 * sign, and falls back to the constructor's default name when it is empty. formatOffsetDifference
 * then parses signed hours from both strings and picks a localized ahead, behind or equal string.
 * Any exception gives an empty description, which the parent's bind hides.
 */
package com.selrorex.city_introduce.recycler_model;

import android.content.Context;
import android.text.TextUtils;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CityIntroduceTimeZoneInfoModel extends SimpleCityIntroduceCityInfoItemModel {

    public Context context;
    public String fallbackName;
    /**
     * Expected to hold a sign then hh:mm, such as "+05:30", which the title shows as "GMT +05:30".
     */
    public String gmtOffset;
    //初始化参数
    public CityIntroduceTimeZoneInfoModel(Context context,String defaultName,String offsetString) {
        this.context = context;
        fallbackName = defaultName;
        gmtOffset = offsetString;
    }

    @Override
    public String getTitle() {
        return MessageFormat.format("GMT {0}", gmtOffset);
    }

    @Override
    public String getDescription() {
        return getTimeZoneDescription();
    }

    public final String getTimeZoneDescription() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            //当前时区的默认名称
            String  name = null;
            try{
                name = timeZone.getDisplayName(false,TimeZone.SHORT);
                // Names without a sign, such as an abbreviation, are rebuilt from the raw offset,
                // which excludes daylight saving: -28800000 ms gives -480 minutes, and so
                // "GMT-08:00".
                if (name != null && !name.contains("+") && !name.contains("-")) {
                    int minutes = timeZone.getRawOffset() / 60000;
                    name = String.format(Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
            name = TextUtils.isEmpty(name) ? defaultOffsetIfEmpty(fallbackName) : name;
            return formatOffsetDifference(name, gmtOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final String defaultOffsetIfEmpty(String name) {
        // This fallback contains "+", so the parser below finds "+00:00" in it.
        return TextUtils.isEmpty(name) ? "GTM" + " +00:00" : name;
    }

    public final String formatOffsetDifference(String currentName, String otherName) {
        String[] currentSplit;
        // Parsing starts at the first sign; if a string has neither sign, indexOf returns -1,
        // substring throws, and the caller's catch returns "".
        if (currentName.contains("+")) {
            currentSplit = currentName.substring(currentName.indexOf("+")).trim().split(":");
        } else {

            currentSplit = currentName.substring(currentName.indexOf("-")).trim().split(":");
        }

        String[] otherSplit;
        if (otherName.contains("+")) {
            otherSplit = otherName.substring(otherName.indexOf("+")).trim().split(":");
        } else {
            otherSplit = otherName.substring(otherName.indexOf("-")).trim().split(":");
        }

        // Worked example: other "+05:30" splits to ["+05","30"], giving 5.5; current "GMT-08:00"
        // gives -8.0; the difference is 13.5 hours ahead.
        float difference = toSignedHours(otherSplit) - toSignedHours(currentSplit);
        // The singular wording is used only when the language is English and the gap is exactly
        // one hour either way.
        boolean isSingularDay =
                !LanguageUtils.isNotEnLanguage() &&  (Float.compare(difference, 1) == 0 || Float.compare(difference, -1) == 0);
        // "0.##" drops trailing zeros: 13.5 prints as "13.5" and 2.0 as "2".
        NumberFormat formatter = new DecimalFormat("0.##");
        if (Float.compare(difference, 0) > 0) {
            return StringUtils.getStringByPlaceHolder(context,(isSingularDay ? R.string.city_introduce_time_zone_ahead_desc_single : R.string.city_introduce_time_zone_ahead_desc), new String[]{"0"}, new String[]{formatter.format(difference)});
        } else if (Float.compare(difference, 0) < 0) {
            // The difference is negated so the behind text shows a positive count.
            return StringUtils.getStringByPlaceHolder(context,(isSingularDay ? R.string.city_introduce_time_zone_behind_desc_single : R.string.city_introduce_time_zone_behind_desc), new String[]{"0"}, new String[]{formatter.format(-difference)});
        } else {
            return context.getString(R.string.city_introduce_time_zone_equal_desc);
        }

    }

    /**
     * The sign is read from the text because parseInt("-00") is 0, so "-00:30" still has to yield
     * 0 - 0.5 = -0.5.
     */
    private static float toSignedHours(String[] split) {
        int hours = Integer.parseInt(split[0]);
        float minutes = Integer.parseInt(split[1]) / 60f;
        return split[0].startsWith("-") ? hours - minutes : hours + minutes;
    }
}
