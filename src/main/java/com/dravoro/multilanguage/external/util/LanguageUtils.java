/*
 * Static helpers that convert between language symbols such as "zh_CN" and Locale objects, build a
 * Context whose resources use a chosen language, and classify symbols as English, Chinese or one
 * of five European languages. Supported languages, the current symbol and each symbol's Locale
 * come from the KLanguageService fetched from the router on every call, so these helpers keep no
 * state.
 */
package com.dravoro.multilanguage.external.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.KLanguageService;
import com.dravoro.multilanguage.external.LanguageType;
import com.dravoro.multilanguage.external.bean.LanguageBean;

import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * Must match the underscore in the LanguageType values, or symbols will not round-trip through
     * stringToLocale and getLanguageSymbolByLocale.
     */
    public static final String LANGUAGE_SYMBOL_SPLIT = "_";


    @NonNull
    public static KLanguageService languageService() {
        return KRouter.get().getService(KLanguageService.class,
                "KLanguageService");
    }
    // zh_CN -> {zh, CN}
    public static Locale stringToLocale(String strLocale){
        if(strLocale == null || strLocale.isEmpty()){
            return null;
        }
        // String.split drops trailing empty parts, so "zh_CN_" yields two items and is read as
        // "zh_CN".
        String[] items = strLocale.split(LANGUAGE_SYMBOL_SPLIT);
        if(items.length == 1){
            return new Locale(items[0]);
        }else if(items.length == 2){
            return new Locale(items[0], items[1]);
        }else if(items.length == 3){
            // A third part starting with '#' is a script in Locale.toString form: "zh_TW_#Hant"
            // gives language zh, region TW, script Hant. Any other third part is a variant, as in
            // "en_US_POSIX". The Builder paths throw IllformedLocaleException on ill-formed
            // subtags.
            if(items[2].charAt(0)=='#'){
                return new Locale.Builder()
                        .setLanguage(items[0])
                        .setRegion(items[1])
                        .setScript(items[2].substring(1))
                        .build();
            }else {
                return new Locale(items[0], items[1],  items[2]);
            }
        } else if(items.length == 4){
            // Four parts are language, region, variant and a '#'-prefixed script; a fourth part
            // without '#' sets no script. Five or more parts fall through to null.
            return new Locale.Builder()
                    .setLanguage(items[0])
                    .setRegion(items[1])
                    .setVariant(items[2])
                    .setScript(items[3].charAt(0)=='#'?items[3].substring(1):null)
                    .build();
        }
        return null;
    }

    /**
     * @param oldContext old context
     * @param languageSymbol local language
     * @return new context created from oldContext with the language's locale
     */
    @NonNull
    public static Context getCurLanguageContext(@NonNull Context oldContext, String languageSymbol) {
        Locale locale = languageService().getSupportLanguageLocale(languageSymbol);
        // Besides building the new Context, this replaces the process-wide default Locale, which
        // affects formatting done anywhere afterwards.
        Locale.setDefault(locale);
        Resources res = oldContext.getResources();
        // Copying the configuration leaves oldContext's Resources untouched; only the returned
        // Context sees the new locale.
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(locale);
        Context newContext = oldContext.createConfigurationContext(conf);
        return newContext;
    }

    /**
     *
     * @param locale
     * @return zh_CN
     */
    @NonNull
    public static String getLanguageSymbolByLocale(@Nullable Locale locale) {
        if (null == locale) {
            return "";
        }
        // Script and variant are dropped, so "zh_TW_#Hant" becomes "zh_TW". A locale with no
        // country gives a symbol ending in the separator, such as "fr_".
        return getLocaleLanguage(locale) + LANGUAGE_SYMBOL_SPLIT + locale.getCountry();
    }

    /**
     * adapter for "in" to "id"
     */
    @NonNull
    public static String getLocaleLanguage(@Nullable Locale locale) {
        if (null == locale) {
            return "";
        }
        String localeLanguage = locale.getLanguage();
        // Locale may store Indonesian under the legacy code "in". Comparing with what the runtime
        // makes of "id" catches either form and reports "id", so Locale("id", "ID") yields
        // "id_ID".
        if (TextUtils.equals(localeLanguage, new Locale("id").getLanguage())) {
            return "id";
        }
        return localeLanguage;
    }


    public static boolean isNotEnLanguage(){
        // A null current symbol also counts as not English.
        return !isEnLanguage(languageService().getCurrentLanguageSymbol());
    }

    /**
     * @param languageSymbol eg en_US zh_CN
     *
     * @return  is en
     */
    public static boolean isEnLanguage(String languageSymbol){
        return languageSymbol !=null && languageSymbol.startsWith("en");
    }

    /**
     * @param languageSymbol eg en_US zh_CN
     *
     * @return is zh
     */
    public static boolean isZhLanguage(String languageSymbol) {
        return languageSymbol !=null && languageSymbol.startsWith("zh");
    }

    /**
     * 欧洲小语种标识，生效语种「  fr_FR,es_ES,de_DE,it_IT,ru_RU」
     * @param languageSymbol 小语种标识
     * @return 是否是法德西意俄
     */
    public static boolean isEuropeLanguage(String languageSymbol) {
        // Exact matches only, so "fr_CA", null and every English symbol return false.
        if (TextUtils.equals(languageSymbol, LanguageType.fr_FR)
                || TextUtils.equals(languageSymbol, LanguageType.es_ES)
                || TextUtils.equals(languageSymbol, LanguageType.de_DE)
                || TextUtils.equals(languageSymbol, LanguageType.it_IT)
                || TextUtils.equals(languageSymbol, LanguageType.ru_RU)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isLinkTypeLocalSupported(Context context, String linkType) {
        List<LanguageBean> languageBeanList = languageService().getLanguagesFilterDisabled(context);
        for (LanguageBean languageBean : languageBeanList) {
            // An empty web symbol is a prefix of every string and would match any linkType, so
            // such entries are skipped. With no match, or an empty list, the result is false.
            if (TextUtils.isEmpty(languageBean.getWebLanguageSymbol())) {
                continue;
            }
            // web url 链接的 lang 可能很长，这里判断 lang 以什么开头即可
            if (linkType.startsWith(languageBean.getWebLanguageSymbol())) {
                return true;
            }
        }
        return false;
    }
}
