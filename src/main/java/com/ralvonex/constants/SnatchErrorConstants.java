package com.ralvonex.constants;

/**
 * 抢购过程中可能出现的错误类型
 */


public class SnatchErrorConstants {
    /**
     * 另一个设备登录
     */
    public static final String ERROR_LOGIN_OTHER_DEVICE = "042001";
    /**
     * 请求token终止
     */
    public static final String ERROR_PURCHASE_TOKEN_EXPIRED = "042002";
}
