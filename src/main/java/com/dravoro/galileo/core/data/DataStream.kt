package com.dravoro.galileo.core.data

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.dravoro.galileo.core.plugins.DataPlugin

class DataStream(
    app: Application,
    private val plugins: List<DataPlugin>,
) {
    private val storeManager: StoreManager = StoreManager()

    init {
        // detects app opens via deeplink
        app.registerActivityLifecycleCallbacks(DeeplinkDetect())
    }

    /**
     * Runs the handler stages in a fixed order, then passes the result through every plugin in
     * list order; returns null if any stage throws or the final value is not of type Data.
     */
    fun <Data : Any> put(dataHandler: DataHandler<Data>): Data? {
        var req: Any?
        dataHandler.apply {
            try {
                /**Collect data for all data processes*/
                init(onCreateStore(storeManager))
                collect()
                /**Processing data for all data processes*/
                compose()
                /**Put shared data validate and filter*/
                validate()
                /**Encapsulate all data, return to the uploaded data*/
                req = encapsulate()
            } catch (e: Exception) {
                onError(e)
                // Store is not saved and plugins are skipped when any stage fails.
                return null
            }
            try {
                // A save failure is reported but does not discard the already built request.
                onSaveStore(storeManager)
            } catch (e: Exception) {
                onError(e)
            }
        }

        /**
         * dispatch client data [req] to the Plugin pipeline
         */
        plugins.forEach {
            try {
                // A throwing plugin leaves req unchanged, so the next plugin gets the previous
                // value.
                req = it.onProcessData(req)
            } catch (e: Exception) {
                it.onError(e)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return req as? Data
    }

    inner class DeeplinkDetect : Application.ActivityLifecycleCallbacks {

        /** Prevent getting the same intent multiple times after listening to activity's lifecycle */
        private val isDeeplinkHandled = "galileo:is_deeplink_handled"

        /**
         * Only ACTION_VIEW intents carrying a data URI count as deeplinks.
         */
        private fun isDeepLink(intent: Intent?) = intent != null &&
                intent.action == Intent.ACTION_VIEW &&
                intent.data != null

        private fun isDeeplinkHandled(intent: Intent?) =
            intent?.getBooleanExtra(isDeeplinkHandled, false) ?: false


        /**
         * On app open from a deeplink intent that is not yet handled,
         * notify the store manager and mark the intent as handled
         */
        private fun parseDeeplink(intent: Intent?) {

            try {
                // Created, started and resumed all fire for one intent; the extra flag makes
                // onAppOpen run once per intent.
                if (isDeepLink(intent) && !isDeeplinkHandled(intent)) {
                    storeManager.onAppOpen(true)
                    intent?.putExtra(isDeeplinkHandled, true)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            parseDeeplink(activity.intent)
        }

        override fun onActivityResumed(activity: Activity) {
            parseDeeplink(activity.intent)
        }

        override fun onActivityStarted(activity: Activity) {
            parseDeeplink(activity.intent)
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}
