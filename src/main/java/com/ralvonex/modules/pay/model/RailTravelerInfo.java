/*
 * Holds one rail traveler's details in public, Serializable fields that are filled directly. It
 * also holds string values for passenger types, builds a display name from the first and last
 * name, and has a toString that lists the name, birth date, ID and country fields.
 */
package com.ralvonex.modules.pay.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 火车票的旅客信息
 */

public class RailTravelerInfo implements Serializable {

    /**
     * String values for the passenger types adult, child, youth, senior and pass holder.
     */
    public static final String PASSENGER_TYPE_ADULT = "adult";

    public static final String PASSENGER_TYPE_CHILD = "child";


    public static final String PASSENGER_TYPE_YOUTH = "youth";

    public static final String PASSENGER_TYPE_SENIOR = "senior";

    public static final String PASSENGER_TYPE_PASSHOLDER = "passholder";
    // 旅客类型
    public String type;
    public String title;
    public String last_name;
    public String first_name;
    public String date_of_birth;
    public String id_type;
    public String id_number;
    public String id_expiration_date;
    public String country_code;
    public String pax_info_hint;// 护照输入提示
    public boolean is_date_of_birth_needed;

    /**
     * Returns null only when both name parts are empty. Otherwise the first name comes before the
     * last name, and a space follows the first name whenever it is present: first_name "Ann" alone
     * gives "Ann ".
     */
    public String getName() {
        if (TextUtils.isEmpty(last_name) && TextUtils.isEmpty(first_name)) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(first_name)) {
            result.append(first_name);
            result.append(" ");
        }
        if (!TextUtils.isEmpty(last_name)) {
            result.append(last_name);
        }
        return result.toString();
    }

    /**
     * Leaves out type, pax_info_hint and is_date_of_birth_needed. A null field is printed as
     * "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("title:");
        sb.append(title);
        sb.append(",last_name:");
        sb.append(last_name);
        sb.append(",first_name:");
        sb.append(first_name);
        sb.append(",date_of_birth:");
        sb.append(date_of_birth);
        sb.append(",id_type:");
        sb.append(id_type);
        sb.append(",id_number:");
        sb.append(id_number);
        sb.append(",id_expiration_date:");
        sb.append(id_expiration_date);
        sb.append(",country_code:");
        sb.append(country_code);
        return sb.toString();
    }
}
