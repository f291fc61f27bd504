/*
 * Response body for the WhatsApp check: a nullable result carrying whether to show the prompt, the
 * subscription state and the phone numbers, codes and ID involved.
 */
package com.ralvonex.modules.payment_completed.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class WhetherShowWhatsAppBean(var result: Result? ) : BaseResponseBean() {
    data class Result(
        var is_show: Boolean,
        var has_subscribe: Boolean,
        var default_phone_number: String?,
        var default_phone_code: String?,
        var traveller_phone_country_code: String?,
        var whatsapp_phone_number: String?,
        var whatsapp_id: String?
    )
}
