package com.dravoro.base_library.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the language list (assets/languages.json, read with Gson by LanguageBiz.getLanguageList):
 * a language symbol such as "en_US", its name, and the regional variants under it.
 */
public class LanguageEntity implements Serializable {

    public String languageName;

    /**
     * Language symbol, "language_COUNTRY" as LanguageBiz.getLanguageSymbol builds it.
     */
    public String languageLocal;

    public List<LanguageEntity> subLanguages;

    public String displayLableName;

    /**
     * The name shown to the user: the display label when there is one, else the language name.
     */
    public String getDisplayLableName() {
        return TextUtils.isEmpty(displayLableName) ? languageName : displayLableName;
    }
}
