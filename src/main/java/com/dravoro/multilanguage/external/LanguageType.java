/*
 * Defines the fixed set of language symbols the module accepts. Each is a String constant whose
 * value equals its own name in language_REGION form, such as "pt_BR". The @StringDef list on the
 * type names each of the 47 constants, so Android lint checks any field, parameter, local or type
 * use marked with this annotation against exactly that set. Retention is SOURCE, so the check runs
 * only at build time and any String still passes at runtime. A new language needs both a constant
 * and an entry in the @StringDef list.
 */
package com.dravoro.multilanguage.external;

import androidx.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  languageSymbol
 */
@StringDef({LanguageType.bg_BG, LanguageType.bn_BD, LanguageType.ca_ES, LanguageType.cs_CZ,
        LanguageType.da_DK, LanguageType.de_DE, LanguageType.el_GR, LanguageType.en_US, LanguageType.en_AE,
        LanguageType.en_AU, LanguageType.en_BS, LanguageType.en_CA, LanguageType.en_GB,  LanguageType.en_HK, LanguageType.en_IN,
        LanguageType.en_MY, LanguageType.en_NZ, LanguageType.en_PH, LanguageType.en_SG,
        LanguageType.es_ES, LanguageType.fi_FI, LanguageType.fr_FR, LanguageType.hi_IN,
        LanguageType.hu_HU, LanguageType.id_ID, LanguageType.it_IT, LanguageType.ja_JP,
        LanguageType.ko_KR, LanguageType.ms_MY, LanguageType.nb_NO, LanguageType.nl_NL,
        LanguageType.pl_PL, LanguageType.pt_BR, LanguageType.pt_PT, LanguageType.ro_RO,
        LanguageType.ru_RU, LanguageType.si_LK, LanguageType.sk_SK, LanguageType.sv_SE, LanguageType.ta_IN,
        LanguageType.th_TH, LanguageType.tl_PH, LanguageType.tr_TR, LanguageType.vi_VN,
        LanguageType.zh_CN, LanguageType.zh_HK, LanguageType.zh_TW
        })
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
        ElementType.TYPE_USE})
public @interface LanguageType {
    // Fields of an annotation type are implicitly public static final. The underscore between
    // language and region is the separator LanguageUtils.stringToLocale splits on, so "id_ID"
    // becomes language "id" and region "ID".
    public static final String id_ID = "id_ID";
    public static final String ms_MY = "ms_MY";
    public static final String ca_ES = "ca_ES";
    public static final String cs_CZ = "cs_CZ";
    public static final String da_DK = "da_DK";
    public static final String de_DE = "de_DE";
    public static final String en_AU = "en_AU";
    public static final String en_CA = "en_CA";
    public static final String en_HK = "en_HK";
    public static final String en_IN = "en_IN";
    public static final String en_BS = "en_BS";
    public static final String en_MY = "en_MY";
    public static final String en_NZ = "en_NZ";
    public static final String en_PH = "en_PH";
    public static final String en_SG = "en_SG";
    public static final String en_AE = "en_AE";
    public static final String en_GB = "en_GB";
    // Every English variant begins with "en", the prefix LanguageUtils.isEnLanguage tests, so each
    // of them counts as English there.
    public static final String en_US = "en_US";
    public static final String es_ES = "es_ES";
    public static final String fr_FR = "fr_FR";
    public static final String it_IT = "it_IT";
    public static final String hu_HU = "hu_HU";
    public static final String nl_NL = "nl_NL";
    public static final String nb_NO = "nb_NO";
    public static final String pl_PL = "pl_PL";
    public static final String pt_BR = "pt_BR";
    public static final String pt_PT = "pt_PT";
    public static final String ro_RO = "ro_RO";
    public static final String sk_SK = "sk_SK";
    public static final String fi_FI = "fi_FI";
    public static final String sv_SE = "sv_SE";
    public static final String tl_PH = "tl_PH";
    public static final String vi_VN = "vi_VN";
    // The three Chinese symbols share the "zh" prefix that LanguageUtils.isZhLanguage tests.
    public static final String zh_CN = "zh_CN";
    public static final String zh_TW = "zh_TW";
    public static final String zh_HK = "zh_HK";
    public static final String ja_JP = "ja_JP";
    public static final String ko_KR = "ko_KR";
    public static final String th_TH = "th_TH";
    public static final String ru_RU = "ru_RU";
    public static final String el_GR = "el_GR";

    public static final String bg_BG = "bg_BG";
    public static final String hi_IN = "hi_IN";
    public static final String bn_BD = "bn_BD";
    public static final String ta_IN = "ta_IN";
    public static final String si_LK = "si_LK";
    public static final String tr_TR = "tr_TR";
}
