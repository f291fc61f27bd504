package com.dravoro.base.business.ui.common.interfaces

import android.app.ActivityManager

/**
 * Desc: 描述Activity 在 最近task列表中的显示信息
 */
interface ITaskDescriptionProvider {
    /**
     * 返回描述信息，需要保证返回不为Null
     */
    fun provideTaskDescription(): ActivityManager.TaskDescription
}
