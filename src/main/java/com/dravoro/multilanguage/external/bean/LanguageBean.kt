/*
 * Describes one language as a serializable bean that can nest sub-languages. The display label
 * falls back to languageName when it is null or empty.
 */
package com.dravoro.multilanguage.external.bean

import java.io.Serializable

data class LanguageBean(
    var languageName: String? = "",

    var languageSymbol: String? = "",

    var subLanguages: List<LanguageBean>? = null,

    /**
     * 换取 web url 语言 symbol 的 tag
     */
    var webLanguageSymbol: String? = "",

    private var displayLabelName: String? = ""
) : Serializable {

    /**
     * 换取界面上展示给用户看的语言名字。
     */
    fun getDisplayLabelName(): String? =
        if (displayLabelName.isNullOrEmpty()) languageName else displayLabelName

    /**
     * Searches the tree depth-first. A symbol held only by a grandchild is found two levels down.
     * Null or empty input returns false, and an empty own symbol never matches.
     */
    fun isSameOrSubLanguage(languageSymbol: String?): Boolean {
        if (languageSymbol.isNullOrEmpty()) {
            return false
        } else if (!this.languageSymbol.isNullOrEmpty() && this.languageSymbol == languageSymbol) {
            return true
        } else if (!subLanguages.isNullOrEmpty()) {
            subLanguages?.let { subLanguages ->
                subLanguages.forEach { languageBean ->
                    if (languageBean.isSameOrSubLanguage(languageSymbol)) {
                        // forEach is inline, so this return exits isSameOrSubLanguage itself, not
                        // just the lambda.
                        return true
                    }
                }
            }
        }

        return false
    }
}
