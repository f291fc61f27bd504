package com.ralvonex.modules.voucher.offline_redeem.bean

import com.dravoro.network.http.bean.BaseResponseBean

/**
 * Offline-redeem configuration of a voucher: the extra fields the merchant must fill in before
 * redeeming. Each field has a title and hint in the ticket language and, with the "_order"
 * suffix, in the merchant (order) language.
 */
data class OfflineConfigResult(val result: Result?) : BaseResponseBean() {

    data class Result(
        val configuration_infos: List<ConfigurationInfo>?
    )

    data class ConfigurationInfo(
        val id: String,
        val required: Boolean,
        val title: String?,
        val title_order: String?,
        val hint: String?,
        val hint_order: String?,
        val deeplink: String?
    ) {
        /** Set on the client when the shown language is not the merchant's; not sent by the server. */
        @Transient
        var changeLanguage: Boolean = false
    }
}
