/*
 * Configures the DataCollector SDK and starts JalvafenManager. The lazily created singleton's init
 * sets the application context, the merchant id, location collection based on permission, the
 * environment based on isOnlineApi and the debug/log flag, and then calls JalvafenManager.init.
 * pushSessionID reruns the manager's init after login success when no session id is held yet.
 */
package com.dravoro.deepknow.jalvafen

import android.Manifest
import android.text.TextUtils
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.deepknow.common.util.isHttpLogOpen
import com.dravoro.deepknow.common.util.isOnlineApi
import com.dravoro.network.http.cookie.JSessionIdManager
import com.jalvafen.api.DataCollector

class JalvafenWrapper {

    companion object {

        /**
         * Synchronized lazy creation builds one instance on first access, even under concurrent
         * calls.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JalvafenWrapper()
        }

        const val SPN_NAME_LOGIN_SUCCESS = "LoginSuccess"
        private const val MERCHANT_ID = 601090
    }

    /**
     * Reads the current value of the shared session-id LiveData, and returns an empty string when
     * none has been set.
     */
    fun getSessionID(): String {
        val jSessionIdManager = JSessionIdManager.getInstance()
        return jSessionIdManager.jSessionIdData().value ?: ""
    }

    /**
     * The collector is configured before JalvafenManager starts observing session ids and uploading.
     */
    fun init() {
        oldVersion()
        JalvafenManager.init()
    }

    private fun oldVersion() {
        DataCollector.getInstance().setContext(ApplicationContainer.getApplication())
        DataCollector.getInstance().setMerchantID(MERCHANT_ID)
        // Location data is collected only when PermissionBiz reports the location permissions as
        // granted. Otherwise the collector skips it.
        val locationConfig =
            if (PermissionBiz.hasPermission(
                    ApplicationContainer.getApplication(),
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                DataCollector.LocationConfig.COLLECT
            } else {
                DataCollector.LocationConfig.SKIP
            }

        DataCollector.getInstance().setLocationCollectorConfig(locationConfig)
        // The environment value passed to the collector is chosen by whether the online API is in
        // use.
        if (isOnlineApi()) {
            DataCollector.getInstance().setEnvironment(2)
        } else {
            DataCollector.getInstance().setEnvironment(1)
        }
        //http日志
        enableHttpLog(isHttpLogOpen(ApplicationContainer.getApplication()))
    }

    private fun enableHttpLog(enabled: Boolean) {
        // One flag drives both collector debug output and JalvafenManager's HTTP log posts.
        DataCollector.getInstance().setDebug(enabled)
        JalvafenManager.setLogsStatus(enabled)
    }


    //推送Kount信息
    fun pushSessionID(spmName: String) {
        // Only the login-success spm name has any effect, and every other name is ignored.
        if (TextUtils.equals(SPN_NAME_LOGIN_SUCCESS, spmName)) {
            val sessionId = getSessionID()
            // An empty id means no session was received, so the manager requests one again. When
            // an id already exists, nothing happens.
            if (sessionId.isNullOrEmpty()) {
                JalvafenManager.init()
            }
        }
    }

    private fun newVersion(isOnlineApi: Boolean?) {
    }
}
