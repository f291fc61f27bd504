/*
 * Defines how an activity drives a third-party login: it calls onCreate, then onRequest to start
 * the login, and passes activity results to onResult. Once onResult returns true, it reads
 * loginResult and channelResultToken, and it calls onDestroy at teardown. The companion maps an
 * int or string login way to a ThirdPartyWay and fetches an implementation from KRouter by the
 * way's string.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base_platform.router.KRouter
import kotlinx.parcelize.Parcelize

/**
 * A common interface of third party login feature.
 */
interface ThirdPartyLogin {

    var loginResult: Result?

    var channelResultToken: Long?

    companion object {
        const val KAKAO = "kakao"
        const val FACEBOOK = "facebook"
        const val GOOGLE = "google"
        const val WE_CHAT = "wechat"
        const val NAVER = "naver"

        // Both lookups return the first ThirdPartyWay whose int or string field matches, or null
        // when none does.
        fun getThirdPartyWay(loginWay: Int): ThirdPartyWay? {
            return ThirdPartyWay.values.firstOrNull { type -> type.loginWay == loginWay }
        }

        fun getThirdPartyWay(loginWay: String): ThirdPartyWay? {
            return ThirdPartyWay.values.firstOrNull { type -> type.value == loginWay }
        }

        // Passes the interface class and the login-way string to KRouter's getService and returns
        // what it gives back.
        fun createInstance(loginWay: String): ThirdPartyLogin {
            return KRouter.get().getService(
                ThirdPartyLogin::class.java,
                loginWay
            )
        }
    }

    /**
     * Call in `AppCompatActivity.onCreate(Bundle?)`.
     */
    fun onCreate(activity: AppCompatActivity)

    /**
     * Call in `AppCompatActivity.onDestroy()`.
     */
    fun onDestroy(activity: AppCompatActivity)

    /**
     * Do the log in request.
     */
    fun onRequest(activity: AppCompatActivity)

    /**
     * Returning true tells ThirdPartyLoginActivity that loginResult now holds the outcome, which
     * it then reports.
     */
    fun onResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Parcelable so ThirdPartyLoginActivity can put it in its result Intent; every case carries
     * the int login way.
     */
    sealed class Result : Parcelable {

        /**
         * The third party login was cancel
         */
        @Parcelize
        data class Cancel(val loginWay: Int) : Result()

        /**
         * The third party login was failed
         */
        @Parcelize
        data class Failure(val loginWay: Int, val msg: String? = null) : Result()

        /**
         * The third party login was successful
         */
        @Parcelize
        data class Success(val loginWay: Int, val token: String) : Result()

    }


}
