/*
 * Implements the app lifecycle callback without adding any work: onLowMemory runs the interface's
 * default body and onCreate is empty.
 */
package com.dravoro.platform_service_api.initializer

import android.app.Application
import com.dravoro.platform_service_api.api.app.IAppLifecycleCallback

class PsAppLifecycleCallback(private val isDebug: Boolean) : IAppLifecycleCallback {

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onCreate(application: Application) {
    }



}
