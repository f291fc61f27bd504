/*
 * Holds the server error codes for domestic rail booking and tells whether a given code belongs to
 * the group checked when adding to the shopping cart. isAddShoppingCartError does a linear scan of
 * CHINA_RAIL_ERRORS.
 */
package com.ralvonex.modules.china_rail.common.constants;

import android.text.TextUtils;

public class ChinaRailErrorConstants {

    /**
     * 余票不足
     */
    public static final String ERROR_CODE_INSUFFICIENT_TICKET = "21011";

    /**
     * 无法购票（距离发车时间太近）
     */
    public static final String ERROR_CODE_TIME_TOO_CLOSE =  "21012";

    /**
     * 车次不存在
     */
    public static final String ERROR_CODE_DRAVORO_TRAIN_NOTEXIST =  "21014";

    /**
     * 乘车人姓名没有填写
     */
    public static final String ERROR_CODE_PASSENGER_LASTNAME_ERROR =  "21015";

    /**
     * 乘车人 [xxx] 名字没有填写
     */
    public static final String ERROR_CODE_PASSENGER_FIRSTNAME_ERROR =  "21016";

    /**
     * 乘车人出生日期格式错误/乘车人 [xxx] 出生日期格式错误
     */
    public static final String ERROR_CODE_PASSENGER_BIRTH_ERROR =  "21017";

    /**
     * 证件有效期格式错误/乘车人 [xxx] 证件有效期格式错误
     */
    public static final String ERROR_CODE_PASSENGER_VAILD_DATE_ERROR =  "21018";

    /**
     * 证件号有误/乘车人 [xxx] 证件号有误
     */
    public static final String ERROR_CODE_PASSENGER_PASSPORTNO_ERROR =  "21019";

    /**
     * 证件类型有误/乘车人 [xxx] 证件类型有误
     */
    public static final String ERROR_CODE_PASSENGER_PASSPORTTYPE_ERROR =  "21020";

    /**
     * 乘车人数量超过上限
     */
    public static final String ERROR_CODE_MAX_COUNT_PASSENGER =  "10130";

    /**
     * 铁路分类的错误
     */
    public static String[] CHINA_RAIL_ERRORS = {
            ERROR_CODE_INSUFFICIENT_TICKET,
            ERROR_CODE_TIME_TOO_CLOSE,
            ERROR_CODE_DRAVORO_TRAIN_NOTEXIST,
            ERROR_CODE_PASSENGER_LASTNAME_ERROR,
            ERROR_CODE_PASSENGER_FIRSTNAME_ERROR,
            ERROR_CODE_PASSENGER_BIRTH_ERROR,
            ERROR_CODE_PASSENGER_VAILD_DATE_ERROR,
            ERROR_CODE_PASSENGER_PASSPORTNO_ERROR,
            ERROR_CODE_PASSENGER_PASSPORTTYPE_ERROR
    };

    /**
     * 是否为添加购物车的铁路错误
     */
    public static boolean isAddShoppingCartError(String error_code){
        // Scans the nine codes in CHINA_RAIL_ERRORS; ERROR_CODE_MAX_COUNT_PASSENGER (10130) is not
        // among them, so that code yields false.
        for (String temp : CHINA_RAIL_ERRORS){
            // TextUtils.equals handles null and no entry is null, so a null error_code matches
            // nothing and the method returns false.
            if (TextUtils.equals(temp, error_code)){
                return true;
            }
        }
        return false;
    }
}
