/*
 * Adds a loosely typed, string-keyed result map to the base response.
 */
package com.dravoro.cashier_implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class TwRedirectDataResultBean(
    var result: Map<String, Any>? = null
) : BaseResponseBean()
