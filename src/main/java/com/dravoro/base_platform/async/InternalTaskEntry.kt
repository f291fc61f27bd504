/*
 * Pairs a TimerTaskRunnable with its period and task name; createEntry marks the runnable valid so
 * its run calls onExecute.
 */
package com.dravoro.base_platform.async

/**
 * 用于描述一个任务的属性和其包含的内容
 */
internal class InternalTaskEntry(val runnable: TimerTaskRunnable) {
    /**
     * 任务的执行周期
     */
    var period: Long = Long.MIN_VALUE

    /**
     * 任务的任务 TAG
     */
    var taskName: String? = null

    override fun toString(): String {
        return "Period = $period; IsValid = ${runnable.isValid.get()};"
    }

    companion object{
        fun createEntry(runnable: TimerTaskRunnable):InternalTaskEntry{
            val entry=InternalTaskEntry(runnable)
            // Otherwise the runnable stays invalid from its default and runs do nothing.
            runnable.isValid.set(true)
            return entry
        }

    }
}
