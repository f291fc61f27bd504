/*
 * Implements the account bridge for Flutter. Login, logout and login-state queries go to the
 * IAccountService found through KRouter, while device and config lookups are answered directly.
 * The two open…Package methods launch another installed package when present. Otherwise they open
 * a fixed web page through the current activity, and they report which path was taken as "app" or
 * "web". Of all the methods, only logout uses the constructor context; the others use
 * getAppContext() or their own parameter.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LogoutCallback
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.AccountHandler
import com.ralvonex.issue_feedback.IssueFeedbackController

class AccountHandlerImpl(private val context: Context): AccountHandler {

    override fun performLocalLogout() {
        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").performLocalLogout()
    }

    override fun login(context: Context, arguments: Map<String, Any?>) {
        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").loginAccount(context, arguments)
    }

    /**
     * Returns "app" only after the launch intent was started. Every other path, including
     * NameNotFoundException, returns "web", even when openWeb found no activity to use.
     */
    override fun openDravoroCNPackage(): String {
        val context = getAppContext()
        try {
            if (AppUtil.isPkgInstalled(context, "com.dravoro.cn")) {
                val intent = context.packageManager.getLaunchIntentForPackage("com.dravoro.cn")
                context.startActivity(intent)
                return "app"
            } else {
                openWeb("https://www.travel-cn.example")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            openWeb("https://www.travel-cn.example")
        }
        return "web"
    }

    /**
     * Same flow as openDravoroCNPackage, with a different package id and web page.
     */
    override fun openDravoroGlobalPackage(): String {
        val context = getAppContext()
        try {
            if (AppUtil.isPkgInstalled(context, "com.dravoro")) {
                val intent = context.packageManager.getLaunchIntentForPackage("com.dravoro")
                context.startActivity(intent)
                return "app"
            } else {
                openWeb("https://www.travel-global.example/en-US/")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            openWeb("https://www.travel-global.example/en-US/")
        }
        return "web"
    }

    /**
     * Does nothing when there is no current activity, because the view intent is started only from
     * that activity.
     */
    private fun openWeb(webUrl: String) {
        (getAppContext() as? DravoroBaseApplication)?.currentActivity()?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(webUrl)
            it.startActivity(intent)
        }
    }

    override fun logout(): String {
        // Starts empty. Each callback branch overwrites it with its own status, and it is returned
        // as it stands when logoutAccountWithCallback returns.
        var result = ""
        val service = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
        // A user who is not logged in counts as success without calling the logout service.
        if (service.isLoggedIn().not()) {
            return "success"
        }
        service.logoutAccountWithCallback(context, true, object : LogoutCallback {
            override fun onSuccess() {
                result = "success"
                // A successful logout also resets the issue-feedback enabled state.
                IssueFeedbackController.resetFeatureEnabledState()
            }

            override fun onFailed(msg: String?) {
                result = "failed"
            }

            override fun onOtherError(errorMsg: String?) {
                result = "error"
            }
        })
        return result
    }

    override fun getRegisterBaseProperty(): Map<String, *> {
        val context = getAppContext()
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val carrier = telephonyManager?.networkOperatorName
        val simCountryIso = telephonyManager?.simCountryIso
        // When no TelephonyManager is available, carrier and simCountryIso are null. Kotlin's
        // toString on null then turns each into the text "null".
        return mapOf(
            "brand" to Build.BRAND,
            "carrier" to carrier.toString(),
            "sim_region_code" to simCountryIso.toString()
        )
    }

    override fun isLogin(): Boolean {
        return KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
            .isLoggedIn()
    }

    override fun getBiometricRegionChangedEnabled(): Boolean {
        // Defaults to false when the flag was never stored.
        return ConfigKvCache.getInstance(getAppContext())
            .getBoolean(ConfigKvCache.BIOMETRIC_REGION_CHANGED_ENABLED, false)
    }
}
