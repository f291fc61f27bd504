package com.dravoro.account_implementation.common.biz

import android.app.Activity
import android.content.Intent
import com.dravoro.base.business.util.FacebookHelper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook login for a page that links or verifies a Facebook account: starts the login and
 * hands the access token (or the cancel or failure) to [callback]. The page passes its
 * activity results on through [onActivityResult].
 */
class FacebookLoginManager(private val activity: Activity, private val callback: FacebookLoginCallback) {

    interface FacebookLoginCallback {
        fun onSuccess(token: String?)
        fun onCancel()
        fun onError()
    }

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        FacebookHelper.initFacebook(activity.application)
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                FacebookHelper.resetFacebookLogger()
                callback.onSuccess(result.accessToken.token)
            }

            override fun onCancel() {
                AccessToken.setCurrentAccessToken(null)
                callback.onCancel()
            }

            override fun onError(error: FacebookException) {
                // An authorization error with a cached token means that session is stale.
                if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
                AccessToken.setCurrentAccessToken(null)
                callback.onError()
            }
        })
    }

    fun logInWithReadPermissions() {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
