package com.dravoro.account_implementation.common.biz

import android.content.Context
import com.dravoro.base_platform.appContext
import com.dravoro.market.MarketManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Which third-party logins the login pages offer: Google where Play services are present,
 * Kakao and Naver for Korean users (Naver once its SDK has started), WeChat in the mainland-China
 * package, Facebook everywhere.
 */
object LoginMethodSwitches {

    @JvmStatic
    @JvmOverloads
    fun needToShowFacebookLogin(context: Context = appContext): Boolean = true

    @JvmStatic
    @JvmOverloads
    fun needToShowGoogleLogin(context: Context = appContext): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @JvmStatic
    @JvmOverloads
    fun needToShowKakaoLogin(context: Context = appContext): Boolean = CountrySelector.isKorean(context)

    @JvmStatic
    @JvmOverloads
    fun needToShowNaverLogin(context: Context = appContext): Boolean =
        CountrySelector.isKorean(context) && NaverLoginConfig.initializeSucceed

    @JvmStatic
    fun needToShowWeChatLogin(): Boolean = MarketManager.getInstance(appContext).isCnPackage
}
