/*
 * Nullable finished and valid flags reported for a one-time task completion.
 */
package com.ralvonex.platform.new_comer_task.model

import androidx.annotation.Keep

@Keep
data class CompleteTaskOnceResult(
        val finished: Boolean?,
        val valid: Boolean?
)
