package com.dravoro.cs_share.util

import android.view.View
import com.dravoro.cs_share.R

/**
 * Description: View 拓展
 */
private fun <T : View> T.clickEnable(): Boolean {
    // Rejects a click that arrives within the delay of the previous one.
    val currentTime = System.currentTimeMillis()
    val enable = currentTime - getTriggerLastTime() >= getTriggerDelay()
    // The time is stored even for rejected clicks, so rapid tapping keeps extending the block.
    // With a delay of 500, taps at 1000, 1300 and 1700 give 1000 accepted, 1300 rejected, and 1700
    // rejected because it is only 400 after 1300.
    setTriggerLastTime(currentTime)
    return enable
}

/**
 * 拓展函数，不进行深度拷贝，所以无论拿到的 view 是 T 还是 View 去设置延时，只要是同一个对象设置的延时都一样
 * @param delay Long 延时时间，默认500毫秒
 * @param block: T.() -> Unit 闭包
 * @return Unit 返回函数
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: T.() -> Unit) {
    // Stored as a view tag, so calling this again on the same view replaces both the delay and the
    // listener.
    setTriggerDelay(delay)
    setOnClickListener {
        if (clickEnable()) block(this)
    }
}

/**
 * 获取延时
 * @receiver T
 * @return Long
 */
private fun <T : View> T.getTriggerDelay() =
    if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long
    else -1

/**
 * 获取上次点击时间
 * @receiver T
 * @return Long
 */
private fun <T : View> T.getTriggerLastTime() =
    if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long
    else 0

/**
 * 设置延时
 * @receiver T
 * @param delay Long
 */
private fun <T : View> T.setTriggerDelay(delay: Long) {
    setTag(R.id.triggerDelayKey, delay)
}

/**
 * 设置上次点击事件
 * @receiver T
 * @param lastTime Long
 */
private fun <T : View> T.setTriggerLastTime(lastTime: Long) {
    setTag(R.id.triggerLastTimeKey, lastTime)
}
