/*
 * Sets up the account module on app creation: it starts the Naver login SDK setup on an IO
 * coroutine so onCreate returns without waiting for it. Low-memory events go to the interface
 * default.
 */
package com.dravoro.account_implementation

import android.app.Application
import com.dravoro.account_implementation.account.account_delete.third_party_login.NaverLogin
import com.dravoro.platform_service_api.api.app.IAppLifecycleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AccountLifecycleCallback(
    private val isDebug: Boolean
): IAppLifecycleCallback {

    /**
     * SupervisorJob stops one failed launch from cancelling the scope. The scope itself is never
     * cancelled here.
     */
    private val initializationScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate(application: Application) {
        // 在后台线程初始化 Naver SDK
        initializationScope.launch {
            NaverLogin.initialize(application)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
