package com.dravoro.base.business.util

import android.content.Context
import com.google.android.gms.tasks.Task

object GoogleWalletHelper {

    // Always reports that readiness is unknown.
    @JvmStatic
    fun isReadyToPay(context: Context): Task<Boolean>? {
        // Callers must handle null rather than a task.
        return null
    }

}
