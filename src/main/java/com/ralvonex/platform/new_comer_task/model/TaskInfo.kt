package com.ralvonex.platform.new_comer_task.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 新人任务的具体内容的Bean
 */
@Keep
@Parcelize
data class TaskInfo(
    val id: Long,
    val type: String,
    val prePageSpm: List<String>,
    val pageSpm: List<String>,
    val actionSpm: List<String>,
    val operateCnt: Int,
    var completed: Int
) : Parcelable
