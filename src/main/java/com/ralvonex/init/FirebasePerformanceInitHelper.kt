/*
 * Declares a static run entry point whose body does nothing.
 */
package com.ralvonex.init

import android.content.Context
import kotlin.jvm.JvmStatic

object FirebasePerformanceInitHelper {

    @JvmStatic
    fun run(context: Context) {
    }

}
