/*
 * Response bean whose nullable result holds the outcome of a one-time task completion.
 */
package com.ralvonex.platform.new_comer_task.model

import androidx.annotation.Keep

import com.dravoro.network.http.bean.BaseResponseBean

@Keep
class CompleteTaskOnceResponse (
        val result: CompleteTaskOnceResult?
): BaseResponseBean()
