package com.dravoro.base_library.constants;

import java.util.Locale;

public class AppConstant {
    /**
     * The app's languages; a language's index here is its "language type" (LanguageBiz.getLanguageType):
     * 0-10 English (10 = international English, the fallback), 11-13 Chinese (CN, HK, TW), then
     * ja, ko, th, vi, id, fr, es, de, it, ru (the numbers the currency, country and contact lists switch on).
     */
    public static final Locale[] SUPPORT_LOCAL = {
            new Locale("en", "AU"), new Locale("en", "CA"), new Locale("en", "HK"), new Locale("en", "IN"),
            new Locale("en", "MY"), new Locale("en", "NZ"), new Locale("en", "PH"), new Locale("en", "SG"),
            new Locale("en", "GB"), new Locale("en", "US"), new Locale("en", "BS"),
            new Locale("zh", "CN"), new Locale("zh", "HK"), new Locale("zh", "TW"),
            new Locale("ja", "JP"), new Locale("ko", "KR"), new Locale("th", "TH"), new Locale("vi", "VN"),
            new Locale("id", "ID"), new Locale("fr", "FR"), new Locale("es", "ES"), new Locale("de", "DE"),
            new Locale("it", "IT"), new Locale("ru", "RU")
    };

    /**
     * Web path prefix of each SUPPORT_LOCAL entry (same index); international English has none.
     */
    public static final String[] WEB_LINK_TYPE = {
            "en-AU/", "en-CA/", "en-HK/", "en-IN/", "en-MY/", "en-NZ/", "en-PH/", "en-SG/", "en-GB/", "en-US/", "",
            "zh-CN/", "zh-HK/", "zh-TW/",
            "ja/", "ko/", "th/", "vi/", "id/", "fr/", "es/", "de/", "it/", "ru/"
    };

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
