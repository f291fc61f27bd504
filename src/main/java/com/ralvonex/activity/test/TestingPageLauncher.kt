/*
 * Opens the debug UI from the About screen once access is confirmed. launch runs checkValidating
 * in the activity's lifecycle coroutine scope, then starts DebugUIActivity and closes the About
 * screen. The check moves to the IO dispatcher; outside the online API environment it passes at
 * once, otherwise the server's validate flag decides.
 */
package com.ralvonex.activity.test

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.activity.test.debugui.DebugUIActivity
import com.ralvonex.userinfo.AboutActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 测试页面启动器
 * 
 * 从 AboutActivity 跳转到测试页面的逻辑
 * 非线上环境或接口校验通过后才能进入
 */
object TestingPageLauncher {
    
    @JvmStatic
    fun launch(activity: AppCompatActivity) {
        // Any activity other than AboutActivity returns quietly.
        if (activity !is AboutActivity) {
            return
        }
        
        // lifecycleScope cancels this coroutine if the activity is destroyed, so no start happens
        // on a dead activity.
        activity.lifecycleScope.launch {
            val isValidate = checkValidating()
            if (isValidate) {
                activity.startActivity(Intent(activity, DebugUIActivity::class.java))
                activity.finish()
            }
        }
    }

    suspend fun checkValidating(): Boolean {
        return withContext(Dispatchers.IO) {
            // Non-online environments skip the network request entirely.
            if (!HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi) {
                return@withContext true
            }
            val api = HttpServiceCreator.create(Api::class.java)
            val response = api.validating()
            // A null response, result or validate field all count as a failed check.
            return@withContext response?.result?.validate ?: false
        }

    }
    
}
