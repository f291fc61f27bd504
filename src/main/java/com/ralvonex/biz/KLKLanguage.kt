/*
 * Cookie named klk_language, valued with the current language symbol read once when constructed.
 */
package com.ralvonex.biz

import com.dravoro.multilanguage.external.util.LanguageUtils

class KLKLanguage : Cookie(NAME, LanguageUtils.languageService().getCurrentLanguageSymbol()) {
    companion object {
        private const val NAME = "klk_language"
    }
}
