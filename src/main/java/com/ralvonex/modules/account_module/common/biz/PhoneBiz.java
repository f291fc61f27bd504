package com.ralvonex.modules.account_module.common.biz;

import android.text.TextUtils;

public class PhoneBiz {

    /**
     * 以"+6 12345678"格式返回并显示
     *
     * @param countryCode 国家码
     * @param phone       电话
     * @return 返回可以用于显示的电话号码
     */
    public String getPhoneNumberDisplayFormatText(final String countryCode, final String phone) {
        // An empty or null part is dropped with its separator: ("+6", "") gives "+6 ", and ("",
        // "123") gives "123".
        String tempCountryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode + " ";
        String tempPhone = TextUtils.isEmpty(phone) ? "" : phone;
        return tempCountryCode + tempPhone;
    }

    /**
     * 以"6-12345678"格式返回，可用于给后台接口
     *
     * @param countryCode 国家码
     * @param phone       电话
     * @return 返回可以用于后台接受的电话号码
     */
    public String getBackendAcceptablePhoneNumber(final String countryCode, final String phone) {
        String tempCountryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode + "-";
        String tempPhone = TextUtils.isEmpty(phone) ? "" : phone;
        // Only the country code loses its "+", so ("+6", "12345678") gives "6-12345678". A phone
        // with no code gives just the phone, with no leading hyphen.
        return tempCountryCode.replace("+", "") + tempPhone;
    }
}
