/*
 * Approves upload only when the device reports an available network, whatever logs are passed.
 */
package com.dravoro.galileo.core.persist

import android.content.Context
import com.dravoro.galileo.core.utils.isNetworkAvailable

class NetworkStrategy<T>(
    private val context: Context
) : UploadStrategy<T> {
    override fun shouldUpload(logs: List<T>): Boolean {
        return context.isNetworkAvailable
    }


    /**
     * Form of the check that needs no log list.
     */
    fun shouldUpload(): Boolean {
        return shouldUpload(emptyList())
    }
}
