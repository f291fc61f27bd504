package com.dravoro.base_library.constants;

public class AppConstant {
    /**
     * Not final and never set in this class; it stays 0 until assigned elsewhere.
     */
    public static int DPI_MULTY;


    public static final String TERMS_AND_CONDITION_URL = "https://www.travelapp.example/conditions";
    public static final String TERMS_AND_POLICY_URL = "https://www.travelapp.example/policy";

    public static final String TERMS_AND_CONDITION_URL_CN = "https://www.travelapp-cn.example/zh-CN/conditions";
    public static final String TERMS_AND_POLICY_URL_CN = "https://www.travelapp-cn.example/zh-CN/policy";

    /**
     * Channel names compared against the build's distribution channel.
     */
    public static final String Mainland_Huawei_Channel_Name = "huawei";

    public final static String CHANNERL_GOOGLEPLAY = "googleplayMarket";
    public final static String CHANNERL_XIAOMI = "xiaomi";
    public final static String CHANNERL_MAINLANDKLOOKWEB = "klookweb";
}
