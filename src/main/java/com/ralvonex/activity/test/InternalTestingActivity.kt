package com.ralvonex.activity.test

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.app.IAppBuildInfoProvider
import com.dravoro.base_platform.getAppContext
import com.ralvonex.R

/**
 * The internal testing page (opened from DebugUIActivity's menu): shows the build's git commit,
 * build time, push token type and device id. Also keeps the build info other pages read
 * (AboutActivity, the crash report) and the type of the push token last sent.
 */
class InternalTestingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internaltesting)
        findViewById<TextView>(R.id.appInfoTv).text = "${getGitInfos()}\npush token type: $pushTokenType"
        findViewById<TextView>(R.id.device_id).text = AppUtil.getDeviceId()
    }

    companion object {
        /** Type of the push token last sent to the server: 1 FCM, 2 GeTui, 0 none yet (PushUtils). */
        @JvmField
        var pushTokenType: Int = 0

        /** The git commit the app was built from, or "" when the application does not say. */
        @JvmStatic
        fun getCommitHash(context: Context): String =
            (context.applicationContext as? IAppBuildInfoProvider)?.buildGitCommitId.orEmpty()

        /** Commit id and build time of this build, one per line. */
        @JvmStatic
        fun getGitInfos(): String {
            val app = getAppContext() as? IAppBuildInfoProvider ?: return ""
            return "commit: ${app.buildGitCommitId}\nbuild time: ${app.buildTime}"
        }
    }
}
