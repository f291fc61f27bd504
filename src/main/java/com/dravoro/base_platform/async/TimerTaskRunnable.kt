/*
 * Base for timer tasks whose run calls onExecute only while isValid is true; it starts false, and
 * clearing it stops later runs.
 */
package com.dravoro.base_platform.async

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 期待执行定时任务的类
 */
abstract class TimerTaskRunnable : Runnable {


    /**
     * 添加任务时会保存到这里的引用
     */
    internal var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * 任务是否有效。
     * 如果想停止一个定时任务，修改此字段即可
     */
    internal val isValid = AtomicBoolean(false)

    fun isCancelled() = !isValid.get()

    /**
     * Final so subclasses cannot bypass the validity check.
     */
    final override fun run() {
        if (isValid.get()) {
            onExecute()
        }
    }

    /**
     * 定时任务的具体执行
     */
    abstract fun onExecute()
}
