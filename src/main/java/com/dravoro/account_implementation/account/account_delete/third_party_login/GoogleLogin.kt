/*
 * Signs in with Google for the ThirdPartyLogin service keyed "google", storing the outcome in
 * loginResult. onRequest signs out of any previous Google account and, once that succeeds,
 * launches the sign-in screen with request code 1. onResult then turns the returned intent into
 * Success with the ID token, Cancel or Failure. onCreate and onDestroy do nothing, and onResult
 * reports every result as handled.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.dravoro.base_platform.log.LogUtil
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [ThirdPartyLogin::class], key = ["google"])
class GoogleLogin : ThirdPartyLogin {
    companion object {
        private const val TAG = "GoogleLogin"
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 1
    }

    override var loginResult: ThirdPartyLogin.Result? = null
    private val loginWay by lazy { 10 }
    override var channelResultToken: Long? = null

    override fun onCreate(activity: AppCompatActivity) {
    }

    override fun onDestroy(activity: AppCompatActivity) {
    }

    override fun onRequest(activity: AppCompatActivity) {
        // Requests an ID token and email, so the account read in onResult can carry an idToken.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        // Sign-in starts only from the sign-out success listener, so the user picks an account
        // afresh; if sign-out fails, no sign-in screen opens.
        val signOut = mGoogleSignInClient.signOut()
        signOut.addOnSuccessListener {
            activity.startActivityForResult(
                mGoogleSignInClient.signInIntent,
                REQUEST_CODE_GOOGLE_SIGN_IN
            )
        }
    }

    override fun onResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any other request code is recorded as Cancel rather than ignored, and the intent is not
        // parsed.
        if (requestCode != REQUEST_CODE_GOOGLE_SIGN_IN) {
            loginResult = ThirdPartyLogin.Result.Cancel(loginWay)
            return true
        }

        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // Throws ApiException on a failed sign-in, handled below; a null account or ID token
            // becomes Failure with a logged message.
            val account = task.getResult(ApiException::class.java)
            if (account == null) {
                LogUtil.e(TAG, "onResult -> get result from task is NULL.")
                loginResult = ThirdPartyLogin.Result.Failure(loginWay, "get result from task is NULL.")
                return true
            }

            val idToken = account.idToken
            if (idToken == null) {
                LogUtil.e(TAG, "onResult -> get id token from account is NULL.")
                loginResult = ThirdPartyLogin.Result.Failure(loginWay, "get id token from account is NULL.")
                return true
            }
            loginResult = ThirdPartyLogin.Result.Success(loginWay, idToken)
            return true
        } catch (apiException: ApiException) {
            LogUtil.w(TAG, "onResult -> failed code = ${apiException.statusCode}")
            // A SIGN_IN_CANCELLED status becomes Cancel; any other status code becomes Failure
            // naming the code.
            if (apiException.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                loginResult = ThirdPartyLogin.Result.Cancel(loginWay)
            } else {
                loginResult = ThirdPartyLogin.Result.Failure(loginWay, "failed code = ${apiException.statusCode}")
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            loginResult = ThirdPartyLogin.Result.Failure(loginWay, "failed msg = ${e.message}")
            return true
        }
    }
}
