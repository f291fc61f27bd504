/*
 * Carries four optional deep-link event fields, built only through its Builder because the
 * constructor is private. It is serialized via toJsonDisableHtmlEscaping under the snake_case
 * SerializedName keys, with a constant schema identifier.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class DeepLinkData private constructor(
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("referring_url") val referringUrl: String?,
    @SerializedName("entry_channel") val entryChannel: String?,
    @SerializedName("original_url") val originalUrl: String?,
) : Serializable {
    override val schema: String get() {
        return "com.dravoro.galileo.DeepLinkData:1.2.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    class Builder() {
        private var deeplink: String? = null
        private var referringUrl: String? = null
        private var entryChannel: String? = null
        private var originalUrl: String? = null
        /**
         * Each setter stores its value, null included, and returns the Builder for chaining;
         * fields never set stay null.
         */
        fun deeplink(deeplink: String?) = apply { this.deeplink = deeplink }
        fun referringUrl(referringUrl: String?) = apply { this.referringUrl = referringUrl }
        fun entryChannel(entryChannel: String?) = apply { this.entryChannel = entryChannel }
        fun originalUrl(originalUrl: String?) = apply { this.originalUrl = originalUrl }
        /**
         * Values reach the constructor by position; because all four are String?, a mismatched
         * order would still compile but swap the JSON keys.
         */
        fun build() = DeepLinkData(
            deeplink,
            referringUrl,
            entryChannel,
            originalUrl,
        )
    }
}
