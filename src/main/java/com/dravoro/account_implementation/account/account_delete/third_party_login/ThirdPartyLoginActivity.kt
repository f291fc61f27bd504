/*
 * Runs one third-party login in its own activity and reports the outcome twice: as an Intent extra
 * in the activity result, and as a ThirdPartyAuthEvent posted on the event bus. onCreate resolves
 * the login way from the start intent or router parameters, obtains a ThirdPartyLogin
 * implementation and starts the request. onActivityResult forwards results to that implementation
 * until it reports completion. performSetResult is the common exit for outcomes and always
 * finishes the activity. If the activity resumes after a pause and no result clears the pause
 * within a second, the login is reported as cancelled.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dravoro.account_implementation.common.AuthLogBiz
import com.dravoro.account_implementation.common.biz.ThirdLoginWaysBiz
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.events.ThirdPartyAuthEvent
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.longValueOfKey
import com.dravoro.router.util.stringValueOfKey

/**
 * Activity that runs a third party login and reports its result.
 */
@KPageRouter(pageUrl = ["dravoro-native://account/third_party_auth_page"])
class ThirdPartyLoginActivity : AppCompatActivity() {

    companion object {

        private const val TAG = "ThirdPartLoginShadowActivity"

        /**
         * Intent extra key that carries the int login way from start() to onCreate.
         */
        private const val EXTRA_LOGIN_WAY =
            "com.dravoro.account_implementation" + "extra.LOGIN_WAY"

        private fun buildIntent(context: Context, loginWay: Int): Intent {
            return Intent(context, ThirdPartyLoginActivity::class.java).apply {
                putExtra(EXTRA_LOGIN_WAY, loginWay)
            }
        }

        /**
         * Both start overloads launch this activity for a result, so the caller gets
         * EXTRA_LOGIN_RESULT back under the requestCode it passed.
         */
        fun start(activity: Activity, requestCode: Int, loginWay: Int) {
            activity.startActivityForResult(buildIntent(activity, loginWay), requestCode)
        }

        fun start(fragment: Fragment, requestCode: Int, loginWay: Int) {
            fragment.startActivityForResult(
                buildIntent(fragment.requireContext(), loginWay),
                requestCode
            )
        }

        /**
         * Key under which performSetResult stores the parcelable ThirdPartyLogin.Result, which may
         * be null, in the result intent.
         */
        const val EXTRA_LOGIN_RESULT =
            "com.dravoro.account_implementation" + "extra.LOGIN_RESULT"

        /**
         * The result code is RESULT_OK even for cancel, failure or a null result, so callers must
         * read the extra to tell the outcomes apart.
         */
        fun performSetResult(
            activity: AppCompatActivity,
            loginResult: ThirdPartyLogin.Result?,
            resultToken: Long?
        ) {
            val intent = Intent().apply {
                putExtra(EXTRA_LOGIN_RESULT, loginResult)
            }
            activity.setResult(Activity.RESULT_OK, intent)

            // Defaults assume success; each branch below overrides the way, status and message,
            // and loginToken is set only for Success.
            var loginWay: String? = null
            var loginToken: String? = null
            var loginStatus = "success"
            var errorMsg: String? = null
            if (loginResult is ThirdPartyLogin.Result.Success) {
                // An int way with no matching ThirdPartyWay leaves loginWay null, which toString()
                // turns into the text "null" in both the log and the event.
                loginWay = ThirdPartyLogin.getThirdPartyWay(loginResult.loginWay)?.value
                loginToken = loginResult.token
                AuthLogBiz.i(
                    mutableMapOf(
                        "authWays" to loginWay.toString(),
                        "scenes" to "authSuccess"
                    )
                )
            } else if (loginResult is ThirdPartyLogin.Result.Cancel) {
                loginWay = ThirdPartyLogin.getThirdPartyWay(loginResult.loginWay)?.value

                AuthLogBiz.i(
                    mutableMapOf(
                        "authWays" to loginWay.toString(),
                        "scenes" to "authCancel"
                    )
                )
                loginStatus = "cancel"
            } else if (loginResult is ThirdPartyLogin.Result.Failure) {
                loginWay = ThirdPartyLogin.getThirdPartyWay(loginResult.loginWay)?.value
                errorMsg = loginResult.msg

                AuthLogBiz.e(
                    mutableMapOf(
                        "authWays" to loginWay.toString(),
                        "scenes" to "authError",
                        "errorMsg" to errorMsg.toString(),
                        "isPkgInstalled" to ThirdLoginWaysBiz.isPkgInstalled(loginResult.loginWay)
                    )
                )
                loginStatus = "failure"
            } else {
                errorMsg = "loginResult is null"
                loginWay = "-1"
                AuthLogBiz.e(
                    mutableMapOf(
                        "authWays" to loginWay,
                        "scenes" to "authError",
                        "errorMsg" to errorMsg
                    )
                )
                loginStatus = "failure"
            }

            // The event carries the same status as the result intent, plus the channel token, or
            // -1 when none was set.
            EventBusHelper.postEvent(
                ThirdPartyAuthEvent(
                    state = loginStatus,
                    authWay = loginWay.toString(),
                    resultToken = resultToken ?: -1L,
                    accessToken = loginToken,
                    errorMsg = errorMsg
                )
            )

            // Because of this call, every path through performSetResult ends the activity; a
            // second call would set the result and post the event again.
            activity.finish()
        }
    }

    /**
     * Both stay null when onCreate cannot resolve the login way, so every later use goes through
     * safe calls.
     */
    private var thirdPartyLogin: ThirdPartyLogin? = null
    private var thirdPartyWay: ThirdPartyWay? = null

    /**
     * True from onPause until a result arrives or the delayed cancel check runs; onResume uses it
     * to spot a return with no result.
     */
    private var isPause = false

    /**
     * Paired with the same call in onCreate, so the activity opens and closes with no transition
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.i(TAG, "onActivityResult")
        // Clearing the flag here stops the delayed check in onResume from reporting a cancel for a
        // login that did return a result.
        isPause = false

        AuthLogBiz.i(
            mutableMapOf(
                "authWays" to thirdPartyWay?.value.toString(),
                "scenes" to "authResult",
                "resultCode" to resultCode.toString(),
                "requestCode" to requestCode.toString(),
            )
        )

        // The outcome is reported and the activity finished only when onResult returns true;
        // otherwise the activity keeps waiting.
        if (thirdPartyLogin?.onResult(this, requestCode, resultCode, data) == true) {
            performSetResult(this, thirdPartyLogin?.loginResult, thirdPartyLogin?.channelResultToken)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        isPause = false
        // Router page parameters take precedence: a non-empty third_party_login_way string
        // replaces the way read from the int extra, which defaults to -1.
        val resultToken = getPageStartParams(intent).longValueOfKey("channel_result_token", -1L)
        val thirdLoginWay = getPageStartParams(intent).stringValueOfKey("third_party_login_way", null)
        val way = intent.getIntExtra(EXTRA_LOGIN_WAY, -1);
        thirdPartyWay = ThirdPartyLogin.getThirdPartyWay(way)
        if (!thirdLoginWay.isNullOrEmpty()) {
            // If that string matches no way, thirdPartyWay becomes null even when the int extra
            // was valid.
            thirdPartyWay = ThirdPartyLogin.getThirdPartyWay(thirdLoginWay)
        }
        val wayValue = thirdPartyWay?.value
        AuthLogBiz.i(
            mutableMapOf(
                "authWays" to wayValue.toString(),
                "scenes" to "createAuth"
            )
        )
        // An unknown way is reported only through the event bus, with state failure and the raw
        // token; the activity then finishes without setting a result, so a caller that used
        // start() receives RESULT_CANCELED.
        if (thirdPartyWay == null || wayValue == null) {
            val errMsg =
                "Login way specified($wayValue) is not one of third party login ways."

            AuthLogBiz.e(
                mutableMapOf(
                    "authWays" to wayValue.toString(),
                    "scenes" to "authError",
                    "errorMsg" to errMsg
                )
            )

            EventBusHelper.postEvent(
                ThirdPartyAuthEvent(
                    state = "failure",
                    authWay = wayValue.toString(),
                    resultToken = resultToken,
                    errorMsg = errMsg
                )
            )
            finish()
            return
        }
        thirdPartyLogin = ThirdPartyLogin.createInstance(wayValue)
        // Only a positive token is passed on; 0 or the -1 default leaves the implementation's
        // channelResultToken unchanged.
        if (resultToken > 0) {
            thirdPartyLogin?.channelResultToken = resultToken
        }
        // onCreate runs before onRequest so the implementation is set up before the login request
        // starts.
        thirdPartyLogin?.onCreate(this)
        thirdPartyLogin?.onRequest(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i(TAG, "onDestroy")
        thirdPartyLogin?.onDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i(TAG, "onPause")
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume")
        // A resume that follows a pause not cleared by onActivityResult schedules a cancel check
        // 1000 ms later on this thread's looper.
        if (isPause) {
            Handler().postDelayed({
                // The state is checked again after the delay, so a result that cleared isPause, or
                // a performSetResult that already finished the activity, stops the cancel.
                if (!isFinishing && isPause) {
                    isPause = false
                    LogUtil.i(TAG, "carry out loginResult")
                    performSetResult(
                        this,
                        thirdPartyWay?.let { ThirdPartyLogin.Result.Cancel(it.loginWay) },
                        thirdPartyLogin?.channelResultToken
                    )
                }
            }, 1000)
        }
    }
}
