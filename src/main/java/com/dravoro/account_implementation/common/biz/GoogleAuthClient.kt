/*
 * Google auth client whose three methods all have empty bodies, so calls have no effect.
 */
package com.dravoro.account_implementation.common.biz

import android.content.Context

class GoogleAuthClient {
    fun init(context: Context) {
        // empty
    }

    fun unregisterConnection() {
        // empty
    }

    fun disableAutoSignIn() {
        // empty
    }
}
