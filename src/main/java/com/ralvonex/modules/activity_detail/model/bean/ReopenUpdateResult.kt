/*
 * Response wrapping an optional result that carries the reopen notice text; both the result and
 * the notice are nullable, so readers must check each.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class ReopenUpdateResult(val result: Result?) : BaseResponseBean() {
    data class Result(@SerializedName("reopen_notice")val notice: String?)
}
