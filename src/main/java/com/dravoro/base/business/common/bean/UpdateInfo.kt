/*
 * Holds update data filled from JSON by Gson and maps it to an UpgradeType: prompt picks the case,
 * and forced updates get their title and message in the current language.
 */
package com.dravoro.base.business.common.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.multilanguage.external.util.LanguageUtils

class UpdateInfo {
    @SerializedName("apk_url")
    var apkUrl: String? = null
        /**
         * Setters are private, so other code can only read what deserialization filled in.
         */
        private set

    /**
     * 提示类型
     * 1）force 2） force_internal 3）recommend 4) force_internal_webview
     */
    var prompt: String? = null
        private set

    @SerializedName("updatemsg")
    // 升级描述
    var updateMsg: UpdateText? = null
        private set

    @SerializedName("updatetitle")
    // 升级标题
    var updateTitle: UpdateText? = null
        private set

    companion object {
        @JvmStatic // 兼容 Java
        fun toUpdateType(updateInfo: UpdateInfo?): UpgradeType {
            if (updateInfo == null) {
                return UpgradeType.None
            }
            // A null info object or a null prompt both give None.
            val prompt = updateInfo.prompt ?: return UpgradeType.None
            return when (prompt) {
                "force_internal", "force", "force_internal_webview" -> {
                    // Looked up only for forced updates; a missing title or message text becomes
                    // an empty string.
                    val currentLanguageSymbol =
                        LanguageUtils.languageService().getCurrentLanguageSymbol()
                    UpgradeType.Force(
                        title = updateInfo.updateTitle?.getLanguageContent(currentLanguageSymbol)
                            .orEmpty(),
                        message = updateInfo.updateMsg?.getLanguageContent(currentLanguageSymbol)
                            ?: "",
                        apkUrl = updateInfo.apkUrl,
                        openApkExternal = updateInfo.prompt == "force_internal_webview"
                    )
                }

                "recommend" -> UpgradeType.Recommend

                else -> {
                    // Any other prompt gives None; of the three forced prompts, only
                    // force_internal_webview sets openApkExternal.
                    UpgradeType.None
                }

            }
        }
    }

}
