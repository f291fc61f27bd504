/*
 * Holds the nullable list of TaskInfoBean entries inside a response result.
 */
package com.ralvonex.platform.new_comer_task.model

import androidx.annotation.Keep

@Keep
data class ResultBean(
    val tasks: List<TaskInfoBean>?
)
