/*
 * Response bean extending BaseResponseBean, carrying a nullable ResultBean as its result.
 */
package com.ralvonex.platform.new_comer_task.model

import androidx.annotation.Keep
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class FrontEndTasks (
    val result: ResultBean?,
) : BaseResponseBean()
