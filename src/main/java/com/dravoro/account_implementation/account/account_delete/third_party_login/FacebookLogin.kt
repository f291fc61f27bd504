/*
 * Signs in through Facebook for the ThirdPartyLogin service keyed "facebook", storing the outcome
 * in loginResult. onCreate initializes the SDK and registers a callback on the lazily created
 * CallbackManager. onRequest opens the login and asks for public_profile and email. onResult feeds
 * the activity result into that manager, which fires the callback. The callback sets loginResult
 * to Success with the current access token, Cancel, or Failure with the error message, so onCreate
 * must run before onResult, and onDestroy drops the callback.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dravoro.base.business.util.FacebookHelper
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ThirdPartyLogin::class], key = ["facebook"])
class FacebookLogin : ThirdPartyLogin {
    override var loginResult: ThirdPartyLogin.Result? = null
    private val callbackManager by lazy { CallbackManager.Factory.create() }
    private val loginWay by lazy { 3 }
    override var channelResultToken: Long? = null

    override fun onCreate(activity: AppCompatActivity) {
        val application = activity.application
        FacebookHelper.initFacebook(application)

        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    FacebookHelper.resetFacebookLogger()
                    // If no current access token is found, the null-safe chain sets loginResult to
                    // null rather than a Success.
                    loginResult = AccessToken.getCurrentAccessToken()
                        ?.token
                        ?.let { ThirdPartyLogin.Result.Success(loginWay, it) }
                }

                override fun onCancel() {
                    AccessToken.setCurrentAccessToken(null)
                    loginResult = ThirdPartyLogin.Result.Cancel(loginWay)
                }

                override fun onError(error: FacebookException) {
                    // An authorization error while a token is still held logs out first; every
                    // error then clears the current token.
                    if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                    AccessToken.setCurrentAccessToken(null)
                    loginResult = ThirdPartyLogin.Result.Failure(loginWay, error.message)
                }
            })
    }

    override fun onDestroy(activity: AppCompatActivity) {
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    override fun onRequest(activity: AppCompatActivity) {
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    override fun onResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Reports every result as handled, whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        return true
    }
}
