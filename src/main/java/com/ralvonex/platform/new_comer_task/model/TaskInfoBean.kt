/*
 * Holds a task record as Gson reads it from JSON, with every field nullable, and converts it to a
 * TaskInfo where missing values become 0, an empty string or an empty list.
 */
package com.ralvonex.platform.new_comer_task.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TaskInfoBean(
    val id: Long?,
    val type: String?,
    @SerializedName("pre_page_spm")
    val prePageSpm: List<String>?,
    @SerializedName("page_spm")
    val pageSpm: List<String>?,
    @SerializedName("action_spm")
    val actionSpm: List<String>?,
    @SerializedName("operate_cnt")
    val operateCnt: Int?,
    @SerializedName("completed")
    val completed: Int?,
) {
    /**
     * A null id becomes 0, so callers cannot tell a missing id from a real 0.
     */
    fun toModel(): TaskInfo {
        return TaskInfo(
            id = id ?: 0,
            type = type ?: "",
            prePageSpm = prePageSpm ?: emptyList(),
            pageSpm = pageSpm ?: emptyList(),
            actionSpm = actionSpm ?: emptyList(),
            operateCnt = operateCnt ?: 0,
            completed = completed ?: 0,
        )
    }
}
