/*
 * Parcelable wrapper so a nullable list of nullable TaskInfo entries travels as one object.
 */
package com.ralvonex.platform.new_comer_task.cache

import android.os.Parcelable
import com.ralvonex.platform.new_comer_task.model.TaskInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewComerTasks(
    val taskInfoData: List<TaskInfo?>?
) : Parcelable
