/*
 * Approves upload once logs.size reaches threshold, so 10 logs against 10 passes.
 */
package com.dravoro.galileo.core.persist

/**
 * 根据数量判断
 */
class CountStrategy<T>(
    private val threshold: Int
) : UploadStrategy<T> {
    override fun shouldUpload(logs: List<T>): Boolean {
        return logs.size >= threshold
    }
}
