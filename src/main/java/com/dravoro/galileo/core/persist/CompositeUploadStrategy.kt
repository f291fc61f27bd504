/*
 * Combines strategies: notifyUpload reaches each one in list order, and an upload is approved if
 * any one approves; an empty list never approves.
 */
package com.dravoro.galileo.core.persist

class CompositeUploadStrategy<T>(
    private val strategies: List<UploadStrategy<T>>
) : UploadStrategy<T> {
    override fun notifyUpload() {
        strategies.forEach {
            it.notifyUpload()
        }
    }

    override fun shouldUpload(logs: List<T>): Boolean {
        if (strategies.isEmpty()) return false

        return strategies.any { it.shouldUpload(logs) }
    }
}
