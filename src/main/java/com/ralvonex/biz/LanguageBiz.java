/*
 * Manages the display language as symbols of the form language_COUNTRY, built from the entries of
 * AppConstant.SUPPORT_LOCAL. At start-up, initLanguage picks a locale from the stored symbol or
 * the system locale, caches its symbol in LocalCacheCenter and applies it to the context's and
 * application's resources. Later calls read that cached symbol to map it to an index or to rewrite
 * web links to a language path. Unknown symbols fall back to entry 10 in both getLanguageLocal and
 * getLanguageType. Language menus come from the languages.json asset.
 */
package com.ralvonex.biz;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dravoro.base_library.constants.AppConstant;
import com.dravoro.base_library.entity.LanguageEntity;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.kvdata.cache.TestKvCache;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.data.LocalCacheCenter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageBiz {


    private static final String TAG = "LanguageBiz";

    /**
     * Set by initLanguage when the stored and system symbols are different English variants and
     * the banner flag is unset; phoneLocal then holds the system locale.
     */
    public static boolean showEnChangeBanner;

    public static Locale phoneLocal;

    /**
     * Example: language "pt" with country "BR" gives "pt_BR", and an empty country gives "pt_".
     */
    public static String getLanguageSymbol(Locale locale) {
        return getLocaleLanguage(locale) + LANGUAGE_SYMBOL_SPLIT + locale.getCountry();
    }

    /**
     * Java's Locale may report this language under its legacy code, so whatever new Locale("id")
     * returns is rewritten to "id". This makes symbols compare equal whichever code a locale
     * carries.
     */
    private static String getLocaleLanguage(Locale locale) {
        String language = locale.getLanguage();
        if (TextUtils.equals(language, new Locale("id").getLanguage())) {
            language = "id";
        }
        return language;
    }

    /**
     * Matches on country plus normalized language only, so variants and scripts are ignored.
     */
    public static boolean isLanguageSupport(Locale systemLocal) {
        for (int i = 0; i < AppConstant.SUPPORT_LOCAL.length; i++) {
            if (TextUtils.equals(systemLocal.getCountry(), AppConstant.SUPPORT_LOCAL[i].getCountry()) && TextUtils
                .equals(
                    getLocaleLanguage(systemLocal), getLocaleLanguage(AppConstant.SUPPORT_LOCAL[i]))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLanguageSupport(String sysLanSymbo) {
        for (int i = 0; i < AppConstant.SUPPORT_LOCAL.length; i++) {
            if (TextUtils.equals(sysLanSymbo, getLanguageSymbol(AppConstant.SUPPORT_LOCAL[i]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the symbol matches no supported entry, unlike getLanguageLocal, which
     * falls back.
     */
    public static void switchLanguage(Context context, String languageSymbol) {
        int size = AppConstant.SUPPORT_LOCAL.length;
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(languageSymbol, getLanguageSymbol(AppConstant.SUPPORT_LOCAL[i]))) {
                switchLanguage(AppConstant.SUPPORT_LOCAL[i], context);
                break;
            }
        }
    }

    public static Locale getLanguageLocal(String languageSymbol) {
        int size = AppConstant.SUPPORT_LOCAL.length;
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(languageSymbol, getLanguageSymbol(AppConstant.SUPPORT_LOCAL[i]))) {
                return AppConstant.SUPPORT_LOCAL[i];
            }
        }
        return AppConstant.SUPPORT_LOCAL[10];
    }

    /**
     * Changes the JVM default locale as a side effect. On API 17 and later it returns a new
     * context built from a copied configuration and leaves the given one as it was. On older
     * versions it updates the given resources in place and returns the same context.
     */
    public static Context getCurLanguageContext(Context context, String languageSymbol) {
        Locale locale = getLanguageLocal(languageSymbol);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);

        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    /**
     * Both Resources are updated because an activity context and the application context can hold
     * separate Resources objects. Strings loaded through the one left out would stay in the old
     * language.
     */
    private static void switchLanguage(Locale systemLocal, Context context) {
        updateResourceLocal(systemLocal, context.getResources());
        updateResourceLocal(systemLocal, context.getApplicationContext().getResources());

    }

    /**
     * Changes the configuration object returned by getConfiguration directly, then pushes it back
     * with updateConfiguration and also resets the default locale.
     */
    private static void updateResourceLocal(Locale systemLocal, Resources resource) {
        Configuration config = resource.getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(systemLocal);
        } else {
            config.locale = systemLocal;
        }
        Locale.setDefault(systemLocal);
        DisplayMetrics dm = resource.getDisplayMetrics();
        resource.updateConfiguration(config, dm);
    }

    public static int getCurLanguageType() {
        return getLanguageType(LocalCacheCenter.getInstance().getCurLanguageSymbol());
    }

    /**
     * Returns the index of the matching supported entry, or 10, the same entry getLanguageLocal
     * falls back to. changeUrl2Language uses this index into WEB_LINK_TYPE.
     */
    public static int getLanguageType(String languageSymbol) {
        for (int i = 0; i < AppConstant.SUPPORT_LOCAL.length; i++) {
            if (TextUtils.equals(languageSymbol, getLanguageSymbol(AppConstant.SUPPORT_LOCAL[i]))) {
                return i;
            }
        }
        return 10;
    }

    /**
     * Depth first: each entry is compared before its subLanguages are searched, and the first
     * match at any depth wins.
     */
    public static LanguageEntity getLanguageName(String languageSymbol,
                                                 List<LanguageEntity> languageEntities) {
        if (languageEntities == null || languageEntities.isEmpty()) {
            return null;
        }
        for (LanguageEntity languageEntity : languageEntities) {
            if (languageEntity.languageLocal != null &&
                TextUtils.equals(languageSymbol, languageEntity.languageLocal)) {
                return languageEntity;
            }
            if (languageEntity.subLanguages != null &&
                !languageEntity.subLanguages.isEmpty()) {
                LanguageEntity languageEntity1 =
                    getLanguageName(languageSymbol, languageEntity.subLanguages);
                if (languageEntity1 != null) {
                    return languageEntity1;
                }
            }
        }
        return null;
    }

    public static String changeUrl2CurLanguage(String url) {
        return changeUrl2Language(url, LocalCacheCenter.getInstance().getCurLanguageSymbol());
    }

    /**
     * Rewrites links on the two known hosts so that the path begins with the target's
     * WEB_LINK_TYPE prefix. Empty or other URLs and blog paths come back as given. Example with
     * target "fr/": a remainder "de/help" gives the first segment "de/". If that starts with a
     * known prefix it is replaced, giving "fr/help"; an unknown segment is kept and "fr/" is put
     * before it. Exceptions are logged and the url returned as received.
     */
    public static String changeUrl2Language(String url, String languageSymbol) {

        String changeLanguage = AppConstant.WEB_LINK_TYPE[LanguageBiz.getLanguageType(languageSymbol)];
        try {
            if (TextUtils.isEmpty(url) || (!url.contains("www.dravoro.com/")
                                           && !url.contains(WebViewActivity.LINK_PRE_REAL))) {
                return url;
            }
            String splitStr;
            if (url.contains("www.dravoro.com/")) {
              splitStr = "www.dravoro.com/";
            } else {
                splitStr = WebViewActivity.LINK_PRE_REAL;
            }

            String[] containArray = url.split(splitStr, 2);

            if (containArray.length == 2 && containArray[1].startsWith("blog")) {
                return url;
            }
            if (containArray.length == 1) {
                url = containArray[0] + splitStr + changeLanguage;
            } else {
                String linkType = containArray[1];
                // With no slash, indexOf gives -1 and linkType becomes empty. That matches no
                // non-empty prefix, so the target prefix is just inserted in front.
                int count = linkType.indexOf("/");
                linkType = linkType.substring(0, count + 1);
                if (TextUtils.equals(linkType, changeLanguage)) {
                    return url;
                } else if (isLinkTypeTrue(linkType)) {
                    url = containArray[0] + splitStr + changeLanguage + containArray[1].substring(linkType.length());
                } else {
                    url = containArray[0] + splitStr + changeLanguage + containArray[1];
                }
            }
            return url;
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return url;
    }

    /**
     * Empty entries are skipped because every string starts with the empty string.
     */
    private static boolean isLinkTypeTrue(String url) {
        for (int i = 0; i < AppConstant.WEB_LINK_TYPE.length; i++) {
            if (!TextUtils.isEmpty(AppConstant.WEB_LINK_TYPE[i]) && url.startsWith(AppConstant.WEB_LINK_TYPE[i])) {
                return true;
            }
        }
        return false;
    }

    public static void initLanguage(Context context) {
        UserKvCache.getInstance(context);
        String languageSymbol = CommonKvCache.getInstance(context).getString(CommonKvCache.LOCAL_CURRENT_LANGUAGE_TYPE, "");
        //将之前选择了国际化的用户选择的国家页面入口改成英语
        if (!CommonKvCache.getInstance(context).getBoolean("have_change_old_en_us_to_internation", false)) {
            if (isEnLanguage(languageSymbol)) {
                languageSymbol = getLanguageSymbol(AppConstant.SUPPORT_LOCAL[10]);
                CommonKvCache.getInstance(context).putString(CommonKvCache.LOCAL_CURRENT_LANGUAGE_TYPE, languageSymbol);
            }
        }
        // The flag is set whether or not a rewrite happened, so the rewrite above runs only once.
        CommonKvCache.getInstance(context).putBoolean("have_change_old_en_us_to_internation", true);

        Locale locale;
        // With nothing stored, the system locale decides. A language equal to entry 11's picks
        // entry 11 or 12 by matching country, and entry 13 for any other country. Otherwise a
        // supported system locale is used unless its symbol is one of the five in
        // isEuropeLanguage, and anything else gets entry 10.
        if (TextUtils.isEmpty(languageSymbol)) {
            //根据手机系统语言初始化语言
            if (TextUtils.equals(getLocaleLanguage(Locale.getDefault()), getLocaleLanguage(AppConstant.SUPPORT_LOCAL[11]))) {
                if (TextUtils.equals(Locale.getDefault().getCountry(), AppConstant.SUPPORT_LOCAL[11].getCountry())) {
                    locale = AppConstant.SUPPORT_LOCAL[11];
                } else if (TextUtils.equals(Locale.getDefault().getCountry(), AppConstant.SUPPORT_LOCAL[12].getCountry())) {
                    locale = AppConstant.SUPPORT_LOCAL[12];
                } else {
                    locale = AppConstant.SUPPORT_LOCAL[13];
                }
            } else if (isLanguageSupport(Locale.getDefault()) && !isEuropeLanguage(getLanguageSymbol(Locale.getDefault()))) {
                locale = Locale.getDefault();
            } else {
                locale = AppConstant.SUPPORT_LOCAL[10];
            }
        } else {
            //之前设置过语言 根据语言切换
            //update for quick change en-US to you-system-language
            if (isEnLanguage(languageSymbol) && isEnLanguage(getLanguageSymbol(Locale.getDefault())) &&
                isLanguageSupport(Locale.getDefault()) && !TextUtils.equals(languageSymbol, getLanguageSymbol(Locale.getDefault())) &&
                !CommonKvCache.getInstance(context).getBoolean("have_show_change_direct_english_language", false)) {
                // The stored choice is still applied below; these fields only flag the mismatch.
                showEnChangeBanner = true;
                phoneLocal = Locale.getDefault();
            }

            locale = getLanguageLocal(languageSymbol);
        }

        // Stores the symbol rebuilt from the chosen locale rather than the raw stored string, so
        // an unknown stored symbol is replaced by the fallback entry's symbol.
        LocalCacheCenter.getInstance().updateLanguageSymbol(getLanguageSymbol(locale));

        switchLanguage(locale, context);
    }

    /**
     * Exact symbol matches, used only to keep these system languages from being picked
     * automatically when nothing is stored.
     */
    private static boolean isEuropeLanguage(String sysLanSymbo) {
        if (TextUtils.equals(sysLanSymbo, "fr_FR")) {
            return true;
        }
        if (TextUtils.equals(sysLanSymbo, "es_ES")) {
            return true;
        }
        if (TextUtils.equals(sysLanSymbo, "de_DE")) {
            return true;
        }
        if (TextUtils.equals(sysLanSymbo, "it_IT")) {
            return true;
        }
        if (TextUtils.equals(sysLanSymbo, "ru_RU")) {
            return true;
        }
        return false;
    }

    public static boolean isEnLanguage(String sysLanSymbo) {
        return sysLanSymbo != null && sysLanSymbo.startsWith("en");
    }

    public static boolean isNotEnLanguage() {
        String langSymbol = LocalCacheCenter.getInstance().getCurLanguageSymbol();
        return !isEnLanguage(langSymbol);
    }

    public static boolean isZhLanguage(String sysLanSymbo) {
        return sysLanSymbo != null && sysLanSymbo.startsWith("zh");
    }

    private static final String LANGUAGE_SYMBOL_SPLIT = "_";

    /**
     * Reads the whole asset into one string, parses it as a JSON array and maps each element to a
     * LanguageEntity. Entries whose languageLocal is in the disabled list are dropped unless the
     * test flag shows all languages. On any failure it logs and returns what was gathered so far,
     * possibly nothing, and the reader is closed in finally either way.
     */
    public static List<LanguageEntity> getLanguageList(Context context) {
        List<LanguageEntity> languageEntities = new ArrayList<>();
        BufferedReader reader = null;
        try {
            InputStream is = context.getAssets().open("languages.json");
            InputStreamReader inputStreamReader = new InputStreamReader(is);
            reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(sb.toString()).getAsJsonArray();

            List<String> languageDisable = ConfigKvCache.getInstance(context).getLanguageDisable();
            boolean isLanguageAllShow = TestKvCache.getInstance(context).getBoolean("test_is_all_language_open", false);

            LanguageEntity entity;
            for (JsonElement object : array) {
                entity = gson.fromJson(object, LanguageEntity.class);
                if (isLanguageAllShow || !languageDisable.contains(entity.languageLocal)) {
                    languageEntities.add(entity);
                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }
        return languageEntities;
    }
}
