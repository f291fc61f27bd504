/*
 * Holds the built-in table of supported languages as one lazily created instance, filled once in
 * the private constructor and only read afterwards. The same 47 LanguageType symbols appear in
 * three structures: an ordered list of LanguageBean entries, a map from symbol to LanguageBean,
 * and a map from symbol to Locale. getLanguages exposes the list in constructor order, while
 * getLanguageInfo and getLanguageLocale do exact-key lookups in the two maps. Adding or removing a
 * language means editing all three tables and the LanguageType annotation, since nothing keeps
 * them in step.
 */
package com.dravoro.multilanguage.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.multilanguage.external.LanguageType;
import com.dravoro.multilanguage.external.bean.LanguageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * supported locale config list
 */
class LanguageConfiguration {

    /**
     * Set once by getInstance and never replaced; every lookup goes through this single instance.
     */
    private static LanguageConfiguration sLanguageConfiguration;

    /**
     * Insertion order is the order callers of getLanguages see, so moving a line in the
     * constructor reorders that list.
     */
    private final List<LanguageBean> languages = new ArrayList<>();
    /**
     * Keyed by symbol string. Its values are built separately from the list entries, not taken
     * from them.
     */
    private final Map<String,LanguageBean> languageTypeInfos = new HashMap<>();

    /**
     * Two-part Locales keyed by symbol. A symbol missing here gets null from getLanguageLocale
     * even if it appears in the other two tables.
     */
    private final Map<String, Locale> languageTypeLocaleInfos = new HashMap<>();

    /**
     * Runs only from getInstance. It fills the list first, then the bean map, then the Locale map.
     */
    private LanguageConfiguration() {
        // Each entry passes a label written in the language itself and the LanguageType symbol.
        // The fourth argument is a path-like segment that uses a hyphen instead of the underscore
        // and ends in '/'. The third and fifth arguments are null in every entry.
        languages.add(new LanguageBean("Bahasa Indonesia",LanguageType.id_ID,null,"id/",null));
        // Most segments carry only the language, as "de/" or "fr/", but some also carry the
        // region, as "ms-MY/" here. A segment therefore cannot be derived from the symbol by one
        // fixed rule.
        languages.add(new LanguageBean("Bahasa Malaysia",LanguageType.ms_MY,null,"ms-MY/",null));
        languages.add(new LanguageBean("Català",LanguageType.ca_ES,null,"ca/",null));
        languages.add(new LanguageBean("Čeština",LanguageType.cs_CZ,null,"cs/",null));
        languages.add(new LanguageBean("Dansk",LanguageType.da_DK,null,"da/",null));
        languages.add(new LanguageBean("Deutsch",LanguageType.de_DE,null,"de/",null));
        languages.add(new LanguageBean("English (Australia)",LanguageType.en_AU,null,"en-AU/",null));
        languages.add(new LanguageBean("English (Canada)",LanguageType.en_CA,null,"en-CA/",null));
        languages.add(new LanguageBean("English (Hong Kong, SAR)",LanguageType.en_HK,null,"en-HK/",null));
        languages.add(new LanguageBean("English (India)",LanguageType.en_IN,null,"en-IN/",null));
        // The only entry whose segment is an empty string instead of a value ending in '/'.
        languages.add(new LanguageBean("English (International)",LanguageType.en_BS,null,"",null));
        languages.add(new LanguageBean("English (Malaysia)",LanguageType.en_MY,null,"en-MY/",null));
        languages.add(new LanguageBean("English (New Zealand)",LanguageType.en_NZ,null,"en-NZ/",null));
        languages.add(new LanguageBean("English (Philippines)",LanguageType.en_PH,null,"en-PH/",null));
        languages.add(new LanguageBean("English (Singapore)",LanguageType.en_SG,null,"en-SG/",null));
        languages.add(new LanguageBean("English (UAE)",LanguageType.en_AE,null,"en-AE/",null));
        languages.add(new LanguageBean("English (UK)",LanguageType.en_GB,null,"en-GB/",null));
        // The twelve English entries are ordered by label, not by symbol, so en_US comes last
        // among them.
        languages.add(new LanguageBean("English (US)",LanguageType.en_US,null,"en-US/",null));
        languages.add(new LanguageBean("Español",LanguageType.es_ES,null,"es/",null));
        languages.add(new LanguageBean("Français",LanguageType.fr_FR,null,"fr/",null));
        languages.add(new LanguageBean("Italiano",LanguageType.it_IT,null,"it/",null));
        languages.add(new LanguageBean("Magyar",LanguageType.hu_HU,null,"hu/",null));
        languages.add(new LanguageBean("Nederlands",LanguageType.nl_NL,null,"nl/",null));
        // Norwegian is keyed as nb_NO, and its segment is "nb/".
        languages.add(new LanguageBean("Norsk",LanguageType.nb_NO,null,"nb/",null));
        languages.add(new LanguageBean("Polski",LanguageType.pl_PL,null,"pl/",null));
        // Portuguese keeps both regions apart, with "pt-BR/" and "pt-PT/", while Spanish and
        // French each have a single bare-language entry.
        languages.add(new LanguageBean("Português (Brasil)",LanguageType.pt_BR,null,"pt-BR/",null));
        languages.add(new LanguageBean("Português (Portugal)",LanguageType.pt_PT,null,"pt-PT/",null));
        languages.add(new LanguageBean("Română",LanguageType.ro_RO,null,"ro/",null));
        languages.add(new LanguageBean("Slovenčina",LanguageType.sk_SK,null,"sk/",null));
        languages.add(new LanguageBean("Suomi",LanguageType.fi_FI,null,"fi/",null));
        languages.add(new LanguageBean("Svenska",LanguageType.sv_SE,null,"sv/",null));
        languages.add(new LanguageBean("Tagalog",LanguageType.tl_PH,null,"tl/",null));
        languages.add(new LanguageBean("Tiếng Việt",LanguageType.vi_VN,null,"vi/",null));
        // All three Chinese entries carry the region in their segment, since "zh/" alone would not
        // tell them apart.
        languages.add(new LanguageBean("简体中文",LanguageType.zh_CN,null,"zh-CN/",null));
        languages.add(new LanguageBean("繁體中文(台灣)",LanguageType.zh_TW,null,"zh-TW/",null));
        languages.add(new LanguageBean("繁體中文(香港)",LanguageType.zh_HK,null,"zh-HK/",null));
        // The entries that follow return to bare-language segments, such as "ja/" for ja_JP.
        languages.add(new LanguageBean("日本語",LanguageType.ja_JP,null,"ja/",null));
        languages.add(new LanguageBean("한국어",LanguageType.ko_KR,null,"ko/",null));
        languages.add(new LanguageBean("ไทย",LanguageType.th_TH,null,"th/",null));
        languages.add(new LanguageBean("Русский",LanguageType.ru_RU,null,"ru/",null));
        languages.add(new LanguageBean("Ελληνικά",LanguageType.el_GR,null,"el/",null));
        languages.add(new LanguageBean("Български",LanguageType.bg_BG,null,"bg/",null));
        languages.add(new LanguageBean("हिन्दी",LanguageType.hi_IN,null,"hi/",null));
        languages.add(new LanguageBean("বাংলা",LanguageType.bn_BD,null,"bn/",null));
        languages.add(new LanguageBean("தமிழ்",LanguageType.ta_IN,null,"ta/",null));
        languages.add(new LanguageBean("සිංහල",LanguageType.si_LK,null,"si/",null));
        // The list ends here with 47 entries, one per LanguageType constant.
        languages.add(new LanguageBean("Türkçe",LanguageType.tr_TR,null,"tr/",null));

        // Repeats the list's arguments in new LanguageBean objects, so for a given symbol the list
        // element and the map value are distinct instances. A change to a label or segment must be
        // made in both places, or the two lookups will disagree.
        languageTypeInfos.put(LanguageType.id_ID,new LanguageBean("Bahasa Indonesia",LanguageType.id_ID,null,"id/",null));
        languageTypeInfos.put(LanguageType.ms_MY,new LanguageBean("Bahasa Malaysia",LanguageType.ms_MY,null,"ms-MY/",null));
        languageTypeInfos.put(LanguageType.ca_ES,new LanguageBean("Català",LanguageType.ca_ES,null,"ca/",null));
        languageTypeInfos.put(LanguageType.cs_CZ,new LanguageBean("Čeština",LanguageType.cs_CZ,null,"cs/",null));
        languageTypeInfos.put(LanguageType.da_DK,new LanguageBean("Dansk",LanguageType.da_DK,null,"da/",null));
        languageTypeInfos.put(LanguageType.de_DE,new LanguageBean("Deutsch",LanguageType.de_DE,null,"de/",null));
        languageTypeInfos.put(LanguageType.en_AU,new LanguageBean("English (Australia)",LanguageType.en_AU,null,"en-AU/",null));
        languageTypeInfos.put(LanguageType.en_CA,new LanguageBean("English (Canada)",LanguageType.en_CA,null,"en-CA/",null));
        languageTypeInfos.put(LanguageType.en_HK,new LanguageBean("English (Hong Kong, SAR)",LanguageType.en_HK,null,"en-HK/",null));
        languageTypeInfos.put(LanguageType.en_IN,new LanguageBean("English (India)",LanguageType.en_IN,null,"en-IN/",null));
        // Keeps the same empty segment as the en_BS list entry.
        languageTypeInfos.put(LanguageType.en_BS,new LanguageBean("English (International)",LanguageType.en_BS,null,"",null));
        languageTypeInfos.put(LanguageType.en_MY,new LanguageBean("English (Malaysia)",LanguageType.en_MY,null,"en-MY/",null));
        languageTypeInfos.put(LanguageType.en_NZ,new LanguageBean("English (New Zealand)",LanguageType.en_NZ,null,"en-NZ/",null));
        languageTypeInfos.put(LanguageType.en_PH,new LanguageBean("English (Philippines)",LanguageType.en_PH,null,"en-PH/",null));
        languageTypeInfos.put(LanguageType.en_SG,new LanguageBean("English (Singapore)",LanguageType.en_SG,null,"en-SG/",null));
        languageTypeInfos.put(LanguageType.en_AE,new LanguageBean("English (UAE)",LanguageType.en_AE,null,"en-AE/",null));
        languageTypeInfos.put(LanguageType.en_GB,new LanguageBean("English (UK)",LanguageType.en_GB,null,"en-GB/",null));
        languageTypeInfos.put(LanguageType.en_US,new LanguageBean("English (US)",LanguageType.en_US,null,"en-US/",null));
        languageTypeInfos.put(LanguageType.es_ES,new LanguageBean("Español",LanguageType.es_ES,null,"es/",null));
        languageTypeInfos.put(LanguageType.fr_FR,new LanguageBean("Français",LanguageType.fr_FR,null,"fr/",null));
        languageTypeInfos.put(LanguageType.it_IT,new LanguageBean("Italiano",LanguageType.it_IT,null,"it/",null));
        languageTypeInfos.put(LanguageType.hu_HU,new LanguageBean("Magyar",LanguageType.hu_HU,null,"hu/",null));
        languageTypeInfos.put(LanguageType.nl_NL,new LanguageBean("Nederlands",LanguageType.nl_NL,null,"nl/",null));
        languageTypeInfos.put(LanguageType.nb_NO,new LanguageBean("Norsk",LanguageType.nb_NO,null,"nb/",null));
        languageTypeInfos.put(LanguageType.pl_PL,new LanguageBean("Polski",LanguageType.pl_PL,null,"pl/",null));
        languageTypeInfos.put(LanguageType.pt_BR,new LanguageBean("Português (Brasil)",LanguageType.pt_BR,null,"pt-BR/",null));
        languageTypeInfos.put(LanguageType.pt_PT,new LanguageBean("Português (Portugal)",LanguageType.pt_PT,null,"pt-PT/",null));
        languageTypeInfos.put(LanguageType.ro_RO,new LanguageBean("Română",LanguageType.ro_RO,null,"ro/",null));
        languageTypeInfos.put(LanguageType.sk_SK,new LanguageBean("Slovenčina",LanguageType.sk_SK,null,"sk/",null));
        languageTypeInfos.put(LanguageType.fi_FI,new LanguageBean("Suomi",LanguageType.fi_FI,null,"fi/",null));
        languageTypeInfos.put(LanguageType.sv_SE,new LanguageBean("Svenska",LanguageType.sv_SE,null,"sv/",null));
        languageTypeInfos.put(LanguageType.tl_PH,new LanguageBean("Tagalog",LanguageType.tl_PH,null,"tl/",null));
        languageTypeInfos.put(LanguageType.vi_VN,new LanguageBean("Tiếng Việt",LanguageType.vi_VN,null,"vi/",null));
        languageTypeInfos.put(LanguageType.zh_CN,new LanguageBean("简体中文",LanguageType.zh_CN,null,"zh-CN/",null));
        languageTypeInfos.put(LanguageType.zh_TW,new LanguageBean("繁體中文(台灣)",LanguageType.zh_TW,null,"zh-TW/",null));
        languageTypeInfos.put(LanguageType.zh_HK,new LanguageBean("繁體中文(香港)",LanguageType.zh_HK,null,"zh-HK/",null));
        languageTypeInfos.put(LanguageType.ja_JP,new LanguageBean("日本語",LanguageType.ja_JP,null,"ja/",null));
        languageTypeInfos.put(LanguageType.ko_KR,new LanguageBean("한국어",LanguageType.ko_KR,null,"ko/",null));
        languageTypeInfos.put(LanguageType.th_TH,new LanguageBean("ไทย",LanguageType.th_TH,null,"th/",null));
        languageTypeInfos.put(LanguageType.ru_RU,new LanguageBean("Русский",LanguageType.ru_RU,null,"ru/",null));
        languageTypeInfos.put(LanguageType.el_GR,new LanguageBean("Ελληνικά",LanguageType.el_GR,null,"el/",null));
        languageTypeInfos.put(LanguageType.bg_BG,new LanguageBean("Български",LanguageType.bg_BG,null,"bg/",null));
        languageTypeInfos.put(LanguageType.hi_IN,new LanguageBean("हिन्दी",LanguageType.hi_IN,null,"hi/",null));
        languageTypeInfos.put(LanguageType.bn_BD,new LanguageBean("বাংলা",LanguageType.bn_BD,null,"bn/",null));
        languageTypeInfos.put(LanguageType.ta_IN,new LanguageBean("தமிழ்",LanguageType.ta_IN,null,"ta/",null));
        languageTypeInfos.put(LanguageType.si_LK,new LanguageBean("සිංහල",LanguageType.si_LK,null,"si/",null));
        // HashMap keeps no order, so display order comes only from the list.
        languageTypeInfos.put(LanguageType.tr_TR,new LanguageBean("Türkçe",LanguageType.tr_TR,null,"tr/",null));

        // Each Locale uses the two-argument constructor: language and region, with no script or
        // variant. getLanguageSymbolByLocale turns each one back into its key, e.g. Locale("pt",
        // "BR") gives "pt_BR". For this id_ID entry the runtime may store the language as "in",
        // and getLocaleLanguage maps it back to "id".
        languageTypeLocaleInfos.put(LanguageType.id_ID, new Locale("id", "ID"));
        languageTypeLocaleInfos.put(LanguageType.ms_MY, new Locale("ms", "MY"));
        languageTypeLocaleInfos.put(LanguageType.ca_ES, new Locale("ca", "ES"));
        languageTypeLocaleInfos.put(LanguageType.cs_CZ, new Locale("cs", "CZ"));
        languageTypeLocaleInfos.put(LanguageType.da_DK, new Locale("da", "DK"));
        languageTypeLocaleInfos.put(LanguageType.de_DE, new Locale("de", "DE"));
        languageTypeLocaleInfos.put(LanguageType.en_AU, new Locale("en", "AU"));
        languageTypeLocaleInfos.put(LanguageType.en_CA, new Locale("en", "CA"));
        languageTypeLocaleInfos.put(LanguageType.en_HK, new Locale("en", "HK"));
        languageTypeLocaleInfos.put(LanguageType.en_IN, new Locale("en", "IN"));
        // en_BS maps to region BS like any other two-part entry; no entry in this table is
        // language-only.
        languageTypeLocaleInfos.put(LanguageType.en_BS, new Locale("en", "BS"));
        languageTypeLocaleInfos.put(LanguageType.en_MY, new Locale("en", "MY"));
        languageTypeLocaleInfos.put(LanguageType.en_NZ, new Locale("en", "NZ"));
        languageTypeLocaleInfos.put(LanguageType.en_PH, new Locale("en", "PH"));
        languageTypeLocaleInfos.put(LanguageType.en_SG, new Locale("en", "SG"));
        languageTypeLocaleInfos.put(LanguageType.en_AE, new Locale("en", "AE"));
        languageTypeLocaleInfos.put(LanguageType.en_GB, new Locale("en", "GB"));
        languageTypeLocaleInfos.put(LanguageType.en_US, new Locale("en", "US"));
        languageTypeLocaleInfos.put(LanguageType.es_ES, new Locale("es", "ES"));
        languageTypeLocaleInfos.put(LanguageType.fr_FR, new Locale("fr", "FR"));
        languageTypeLocaleInfos.put(LanguageType.it_IT, new Locale("it", "IT"));
        languageTypeLocaleInfos.put(LanguageType.hu_HU, new Locale("hu", "HU"));
        languageTypeLocaleInfos.put(LanguageType.nl_NL, new Locale("nl", "NL"));
        languageTypeLocaleInfos.put(LanguageType.nb_NO, new Locale("nb", "NO"));
        languageTypeLocaleInfos.put(LanguageType.pl_PL, new Locale("pl", "PL"));
        languageTypeLocaleInfos.put(LanguageType.pt_BR, new Locale("pt", "BR"));
        languageTypeLocaleInfos.put(LanguageType.pt_PT, new Locale("pt", "PT"));
        languageTypeLocaleInfos.put(LanguageType.ro_RO, new Locale("ro", "RO"));
        languageTypeLocaleInfos.put(LanguageType.sk_SK, new Locale("sk", "SK"));
        languageTypeLocaleInfos.put(LanguageType.fi_FI, new Locale("fi", "FI"));
        languageTypeLocaleInfos.put(LanguageType.sv_SE, new Locale("sv", "SE"));
        languageTypeLocaleInfos.put(LanguageType.tl_PH, new Locale("tl", "PH"));
        languageTypeLocaleInfos.put(LanguageType.vi_VN, new Locale("vi", "VN"));
        // The three zh locales share language "zh" and differ only by region CN, TW or HK; none
        // carries a script.
        languageTypeLocaleInfos.put(LanguageType.zh_CN, new Locale("zh", "CN"));
        languageTypeLocaleInfos.put(LanguageType.zh_TW, new Locale("zh", "TW"));
        languageTypeLocaleInfos.put(LanguageType.zh_HK, new Locale("zh", "HK"));
        languageTypeLocaleInfos.put(LanguageType.ja_JP, new Locale("ja", "JP"));
        languageTypeLocaleInfos.put(LanguageType.ko_KR, new Locale("ko", "KR"));
        languageTypeLocaleInfos.put(LanguageType.th_TH, new Locale("th", "TH"));
        languageTypeLocaleInfos.put(LanguageType.ru_RU, new Locale("ru", "RU"));
        languageTypeLocaleInfos.put(LanguageType.el_GR, new Locale("el", "GR"));
        languageTypeLocaleInfos.put(LanguageType.bg_BG, new Locale("bg", "BG"));
        languageTypeLocaleInfos.put(LanguageType.hi_IN, new Locale("hi", "IN"));
        languageTypeLocaleInfos.put(LanguageType.bn_BD, new Locale("bn", "BD"));
        languageTypeLocaleInfos.put(LanguageType.ta_IN, new Locale("ta", "IN"));
        languageTypeLocaleInfos.put(LanguageType.si_LK, new Locale("si", "LK"));
        // Closes the Locale table at 47 keys, the same keys as the bean map.
        languageTypeLocaleInfos.put(LanguageType.tr_TR, new Locale("tr", "TR"));
    }

    /**
     * Returns the shared configuration, building it on first use.
     */
    public static LanguageConfiguration getInstance() {
        // Once the field is set, calls return without taking the lock.
        if (sLanguageConfiguration == null) {
            synchronized (LanguageConfiguration.class) {
                // Checked again under the class lock, so a thread that waited while another built
                // the instance reuses that instance instead of building a second one.
                if (sLanguageConfiguration == null) {
                    sLanguageConfiguration = new LanguageConfiguration();
                }
            }
        }
        return sLanguageConfiguration;
    }

    /**
     * @return unmodifiable Languages
     */
    @NonNull
    public List<LanguageBean> getLanguages() {
        // The view reflects the backing list, which nothing changes after construction. Callers
        // that try to add, remove or set get UnsupportedOperationException, but the LanguageBean
        // elements are handed out as they are.
        return Collections.unmodifiableList(languages);
    }

    @Nullable
    public LanguageBean getLanguageInfo(String type) {
        // Exact, case-sensitive key match: "zh_CN" finds its entry, while "zh-CN", "zh_cn" or null
        // return null.
        return languageTypeInfos.get(type);
    }

    @Nullable
    public Locale getLanguageLocale(String type) {
        // Same key rules as getLanguageInfo. The returned Locale is the instance stored in the
        // map; Locale is immutable, so callers cannot alter later lookups through it.
        return languageTypeLocaleInfos.get(type);
    }
}
