/*
 * Declares the privacy-related device queries: a gate for whether personal info may be read, a
 * device-id substitute, SIM and network lookups that may return null, and a check for the mainland
 * privacy dialog.
 */
package com.dravoro.base_platform.app.compliance

import android.content.Context

interface IAppComplianceInfoService {

    /**
     * 是否有能够获取手机的涉及用户隐私的信息的权限
     * */
    fun canGetPersonalInfo(): Boolean

    /**
     * 替代 [android.telephony.TelephonyManager] 的 getDeviceId 方法
     * */
    fun getDeviceId(context: Context): String

    // ----------- 获取涉及隐私信息的方法 --------------
    fun getSimCountryIso(context: Context): String?

    fun getNetworkCountryIso(context: Context): String?

    fun getNetworkOperator(context: Context): String?

    fun getSimStatus(context: Context): Int?

    fun getTelPhoneType(context: Context): Int?

    /**
     * 是否需要显示大陆地区隐私专用 dialog
     * */
    fun needShowMainlandPrivacyDialog(context: Context): Boolean
}
