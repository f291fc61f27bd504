/*
 * Logging sink with tagged debug and warning lines plus throwable upload.
 */
package com.dravoro.router

import androidx.annotation.NonNull

interface ILogger {
    fun d(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun upload(@NonNull throwable: Throwable)
}
