/*
 * Holds one text per supported locale symbol and picks one through getLanguageContent, falling
 * back to the English text when the requested one is missing.
 */
package com.dravoro.base.business.common.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class UpdateText {
    public String en;
    public String ja_JP;
    public String zh_CN;
    public String zh_HK;
    public String zh_TW;
    public String ko_KR;
    public String fr_FR;
    public String de_DE;
    public String es_ES;
    public String th_TH;
    public String vi_VN;
    public String ru_RU;
    public String id_ID;
    public String it_IT;


    /**
     * Maps the symbol to its field by exact match; any other symbol, including plain "en" or
     * English regional symbols, uses en. symbol must be non-null, because a switch on a String
     * dereferences it.
     */
    @NonNull
    public String getLanguageContent(String symbol) {
        String returnStr;
        switch (symbol) {
            case "zh_HK":
                returnStr = zh_HK;
                break;
            case "zh_TW":
                returnStr = zh_TW;
                break;
            case "ko_KR":
                returnStr = ko_KR;
                break;
            case "ja_JP":
                returnStr = ja_JP;
                break;
            case "zh_CN":
                returnStr = zh_CN;
                break;
            case "fr_FR":
                returnStr = fr_FR;
                break;
            case "de_DE":
                returnStr = de_DE;
                break;
            case "es_ES":
                returnStr = es_ES;
                break;
            case "th_TH":
                returnStr = th_TH;
                break;
            case "vi_VN":
                returnStr = vi_VN;
                break;
            case "ru_RU":
                returnStr = ru_RU;
                break;
            case "id_ID":
                returnStr = id_ID;
                break;
            case "it_IT":
                returnStr = it_IT;
                break;
            default:
                returnStr = en;
                break;
        }

        // An empty or null translation falls back to en. For example, symbol "fr_FR" with fr_FR =
        // "" and en = "Update" returns "Update". If en is null as well, "" is returned, so the
        // result is never null.
        if (TextUtils.isEmpty(returnStr)) {
            return en == null ? "" : en;
        }
        return returnStr == null ? "" : returnStr;
    }

}
