/*
 * Wraps its work in the platform async helper, running an inner await block from run.
 */
package com.dravoro.shell

import android.app.Application
import com.dravoro.base_platform.async.coroutines.async

object MigrationHelper {

    fun run(app: Application) {
        async {
            await {
                // todo migrate
            }
        }
    }
}
