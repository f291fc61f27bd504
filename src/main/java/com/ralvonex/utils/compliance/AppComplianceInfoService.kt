/*
 * Decides whether device identifiers and telephony data may be read, based on the package type and
 * a stored acceptance flag. Packages for which MarketManager reports isCnPackage are blocked until
 * markAcceptedMainlandPrivacyDialog writes HAVE_SHOW_MAINLAND_SECURITY to CommonKvCache, and other
 * packages are never blocked. Every data getter first calls canGetPersonalInfo and returns an
 * empty string or null when it is false. Otherwise the getter reads the TelephonyManager from the
 * passed context. A TestKvCache flag forces the dialog to be requested, and marking acceptance
 * clears that flag.
 */
package com.ralvonex.utils.compliance

import android.content.Context
import android.telephony.TelephonyManager

import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_library.utils.IDManager
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService
import com.dravoro.base_platform.define.Singleton
import com.dravoro.market.MarketManager

class AppComplianceInfoService : IAppComplianceInfoService {

    companion object {
        /**
         * Lazily builds the single shared instance; getInstance passes null because creation takes
         * no parameter.
         */
        private val instance = object : Singleton<AppComplianceInfoService, Unit>() {
            override fun create(param: Unit?): AppComplianceInfoService {
                return AppComplianceInfoService()
            }
        }

        @JvmStatic
        fun getInstance(): AppComplianceInfoService = instance.get(null)

        @JvmStatic
        fun isMainlandPrivacyTarget(context: Context): Boolean {
            return MarketManager.getInstance(context).isCnPackage
        }

        @JvmStatic
        fun hasAcceptedMainlandPrivacyDialog(context: Context): Boolean {
            // Defaults to false, so a fresh install with no stored value counts as not accepted.
            return CommonKvCache.getInstance(context).getBoolean(CommonKvCache.HAVE_SHOW_MAINLAND_SECURITY, false)
        }

        @JvmStatic
        fun markAcceptedMainlandPrivacyDialog(context: Context) {
            CommonKvCache.getInstance(context).putBoolean(CommonKvCache.HAVE_SHOW_MAINLAND_SECURITY, true)
            // Clears the test override so needShowMainlandPrivacyDialog stops forcing the dialog
            // once the user has accepted.
            TestKvCache.getInstance(context).putBoolean(TestKvCache.MAINLAND_CHINA_PRIVACY_ENABLED, false)
        }
    }

    override fun needShowMainlandPrivacyDialog(context: Context): Boolean {
        // Example: a target package with acceptance stored and the test flag off gives false ||
        // (true && false) = false, and turning the test flag on makes it true regardless.
        return isTestOn(context) || (isMainlandPrivacyTarget(context) && !hasAcceptedMainlandPrivacyDialog(context))
    }

    /**
     * Reads the same key as hasAcceptedMainlandPrivacyDialog, but through getAppContext() rather
     * than a caller's context.
     */
    override fun canGetPersonalInfo(): Boolean {
        //国内包显示过政策弹窗才可以上报device_id,没显示过政策弹窗device_id直接传空字符串
        if(!MarketManager.getInstance(getAppContext()).isCnPackage){
            return true
        }else{
            //国内包
            return CommonKvCache.getInstance(getAppContext()).getBoolean(CommonKvCache.HAVE_SHOW_MAINLAND_SECURITY,false)
        }
    }

    /**
     * The context argument is not used; blocked callers get an empty string rather than null.
     */
    override fun getDeviceId(context: Context): String {
        return if (canGetPersonalInfo()){
            IDManager.getAndroidId()
        }else{
            ""
        }
    }

    /**
     * Null means either that access is blocked or that the telephony service is unavailable, and
     * callers cannot tell which.
     */
    override fun getSimStatus(context: Context): Int? = if(canGetPersonalInfo()){
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simState
    } else {
        null
    }

    override fun getSimCountryIso(context: Context): String? = if(canGetPersonalInfo()){
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.let {
            val simCountryIso = it.simCountryIso
            // The ISO is returned only in SIM_STATE_READY, so a present but locked SIM yields
            // null.
            if (it.simState == TelephonyManager.SIM_STATE_READY) simCountryIso else null
        }
    } else {
        null
    }

    override fun getNetworkOperator(context: Context): String? = if(canGetPersonalInfo()){
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator
    } else {
        null
    }

    override fun getNetworkCountryIso(context: Context): String? = if(canGetPersonalInfo()){
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso
    } else {
        null
    }

    override fun getTelPhoneType(context: Context): Int? = if(canGetPersonalInfo()){
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.phoneType
    } else {
        null
    }

    /**
     * Defaults to false, so the override is off unless something has written it.
     */
    private fun isTestOn(context: Context) = TestKvCache
            .getInstance(context)
            .getBoolean(TestKvCache.MAINLAND_CHINA_PRIVACY_ENABLED, false)

}
