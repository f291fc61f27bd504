/*
 * Signs in with Kakao for the ThirdPartyLogin service keyed "kakao". onRequest tries the KakaoTalk
 * app when it is available. If the app is unavailable, or that attempt fails for any reason other
 * than a user cancel, it uses Kakao account login. Both paths end in loginCallback, which sets
 * loginResult and pushes it with channelResultToken to ThirdPartyLoginActivity.performSetResult.
 * Because of that, onResult has no work and returns false, and onCreate and onDestroy do nothing.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import com.dravoro.base_platform.log.LogUtil
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ThirdPartyLogin::class], key = ["kakao"])
class KakaoLogin : ThirdPartyLogin {
    companion object {
        private const val TAG = "KakaoLogin"
    }

    override var loginResult: ThirdPartyLogin.Result? = null
    private val loginWay by lazy { 5 }
    override var channelResultToken: Long? = null

    override fun onRequest(activity: AppCompatActivity) {

        // Binds the activity so each login path can report through loginCallback.
        val sMyCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            loginCallback(activity, token, error)
        }

        if (UserApiClient.instance.isKakaoTalkLoginAvailable(activity)) {
            UserApiClient.instance.loginWithKakaoTalk(activity, callback = fun(
                token: OAuthToken?,
                error: Throwable?,
            ) {
                if (error != null) {
                    // A user cancel in KakaoTalk is reported as Cancel instead of retrying with
                    // account login.
                    if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
                        sMyCallback(token, error)
                        return
                    } else {
                        // KakaoTalk login failed for a reason other than user cancel: fall back to account login
                        if (error !is ClientError || error.reason !== ClientErrorCause.Cancelled) {
                            loginWithKakaoAccount(activity)
                            return
                        }
                    }
                }

                // Reached with no error, so a token, if present, becomes Success.
                sMyCallback(token, error)
            })
        } else {
            loginWithKakaoAccount(activity)
        }
    }

    private fun loginWithKakaoAccount(activity: AppCompatActivity) {
        UserApiClient.instance.loginWithKakaoAccount(activity) { token, error ->
            loginCallback(activity, token, error)
        }
    }

    private fun loginCallback(activity: AppCompatActivity, token: OAuthToken?, error: Throwable?) {
        // Cancel is checked before the token; a failure with a null error records an empty
        // message.
        if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
            loginResult = ThirdPartyLogin.Result.Cancel(loginWay)
        } else if (token != null) {
            loginResult = ThirdPartyLogin.Result.Success(loginWay, token.accessToken)
        } else {
            LogUtil.e(TAG, "onSessionOpenFailed -> $error")
            loginResult = ThirdPartyLogin.Result.Failure(loginWay, error?.message ?: "")
        }
        ThirdPartyLoginActivity.performSetResult(activity, loginResult, channelResultToken)
    }

    override fun onCreate(activity: AppCompatActivity) {
    }

    override fun onDestroy(activity: AppCompatActivity) {
    }

    override fun onResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns false because results arrive through the SDK callbacks, not the activity result.
        return false
    }
}
