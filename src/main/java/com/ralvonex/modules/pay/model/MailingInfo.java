/*
 * Holds one mailing address and formats it for display. getAddress picks the order of the parts
 * from the app's current language symbol, while getName and getPhone join their fields the same
 * way in every language. Being Serializable lets an instance be put into an Intent or a Bundle.
 */
package com.ralvonex.modules.pay.model;

import android.text.TextUtils;

import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.io.Serializable;

public class MailingInfo implements Serializable {
    public String city;
    public int city_id;
    public String country;
    public String country_code;
    public int country_id;
    public String first_name;
    public boolean is_default;
    public String last_name;
    public String phone_number;
    public String postal_code;
    public String state_or_province;
    public String street_address;
    public String title;

    /**
     * Each non-empty part is appended with a trailing space, so the result ends in a space unless
     * every part is empty, which gives "". In the default order, street "1 Main St", city
     * "Springfield" and country "US" give "1 Main St Springfield US ".
     */
    public String getAddress() {
        StringBuilder address = new StringBuilder();
        // Only these three exact symbols get their own order; any other symbol falls through to
        // default.
        switch (LanguageUtils.languageService().getCurrentLanguageSymbol()) {
            case "zh_CN":
                if (!TextUtils.isEmpty(country)) {
                    address.append(country).append(" ");
                }
                if (!TextUtils.isEmpty(state_or_province)) {
                    address.append(state_or_province).append(" ");
                }
                if (!TextUtils.isEmpty(city)) {
                    address.append(city).append(" ");
                }
                if (!TextUtils.isEmpty(street_address)) {
                    address.append(street_address).append(" ");
                }
                if (!TextUtils.isEmpty(postal_code)) {
                    address.append(postal_code).append(" ");
                }
                break;
            // This order leaves out the city and the postal code.
            case "zh_HK":
                if (!TextUtils.isEmpty(country)) {
                    address.append(country).append(" ");
                }
                if (!TextUtils.isEmpty(state_or_province)) {
                    address.append(state_or_province).append(" ");
                }
                if (!TextUtils.isEmpty(street_address)) {
                    address.append(street_address).append(" ");
                }
                break;
            // Starts with the postal code and ends with the country, the reverse of the
            // country-first order used for zh_CN.
            case "zh_TW":
                if (!TextUtils.isEmpty(postal_code)) {
                    address.append(postal_code).append(" ");
                }
                if (!TextUtils.isEmpty(city)) {
                    address.append(city).append(" ");
                }
                if (!TextUtils.isEmpty(street_address)) {
                    address.append(street_address).append(" ");
                }
                if (!TextUtils.isEmpty(country)) {
                    address.append(country).append(" ");
                }
                break;
            // Smallest part first: street, city, state, country, then postal code.
            default:
                if (!TextUtils.isEmpty(street_address)) {
                    address.append(street_address).append(" ");
                }
                if (!TextUtils.isEmpty(city)) {
                    address.append(city).append(" ");
                }
                if (!TextUtils.isEmpty(state_or_province)) {
                    address.append(state_or_province).append(" ");
                }
                if (!TextUtils.isEmpty(country)) {
                    address.append(country).append(" ");
                }
                if (!TextUtils.isEmpty(postal_code)) {
                    address.append(postal_code).append(" ");
                }
                break;
        }
        return address.toString();
    }

    /**
     * Gives "first last". With no last name the result keeps a trailing space, as in "Ann ", and
     * with neither name it is "".
     */
    public String getName() {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(first_name)) {
            name.append(first_name).append(" ");
        }
        if (!TextUtils.isEmpty(last_name)) {
            name.append(last_name);
        }
        return name.toString();
    }

    /**
     * The parentheses are always added, so with both fields empty the result is "()". No separator
     * goes between code and number: code "65" and number "91234567" give "(+6591234567)".
     */
    public String getPhone() {
        StringBuilder phone = new StringBuilder();
        phone.append("(");
        if (!TextUtils.isEmpty(country_code)) {
            phone.append("+").append(country_code);
        }
        if (!TextUtils.isEmpty(phone_number)) {
            phone.append(phone_number);
        }
        phone.append(")");
        return phone.toString();
    }

}
