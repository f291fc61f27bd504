/*
 * Declares config and run entry points that take a context and do nothing.
 */
package com.ralvonex.init

import android.content.Context

object FirebaseInit {

    fun config(context: Context) {
    }

    fun run(context: Context) {
    }

}
