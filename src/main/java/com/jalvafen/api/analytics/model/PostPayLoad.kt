/*
 * Bundles device data, form session data, a merchant id and a session id into one mutable object,
 * each null until set.
 */
package com.jalvafen.api.analytics.model

data class PostPayLoad(var device_data:DeviceData? = null,
                        var form_data:FormSession? = null,
                        var merchant_id:Int? = null,
                        var session_id:String? = null) {

    override fun toString(): String {
        return "PostPayLoad(device_data=$device_data, form_data=$form_data, merchant_id=$merchant_id, session_id=$session_id)"
    }
}
