/*
 * Decides whether the user falls under GDPR and which tracking consent applies, and spreads
 * consent changes. getAuthState and getAdUserState read the stored status only for users under
 * GDPR. updateAuthState first writes the status to the key-value cache, then pushes it to Firebase
 * consent, the $ad_user_data super property and Galileo, so later reads see the new value.
 */
package com.ralvonex.biz

import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.originalLocale
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.schema.common.AdUserStateEnum
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.market.MarketManager
import com.ralvonex.user_residence.UserResidenceHandler

object TrackingAuthHelper {

    val gdprCountryCodes = listOf(
        "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR",
        "GB",//英国当作GDPR
        "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK"
    )

    /**
     * 当前是否受 GDPR 影响
     */
    @JvmStatic
    fun isSubjectToGDPR(): Boolean {
        if (MarketManager.getInstance(appContext).isCnPackage) {
            return false
        }
        // The locale country wins whenever originalLocale is non-null, even if its country is
        // empty; the residence code is only the fallback. Matching is exact, so "DE" matches and
        // "de" does not.
        return gdprCountryCodes.contains(originalLocale?.country ?: UserResidenceHandler.get().countryCode)
    }


    @JvmStatic
    fun getAuthState(): AuthState {
        // Outside GDPR the stored value is never read, so consent counts as granted whatever was
        // saved.
        if (!isSubjectToGDPR()) {
            return AuthState.GRANTED
        }
        val statusStr = CommonKvCache.getInstance(appContext)
            .getString("tracking_authority_status")
            ?: AuthState.NOT_DETERMINED.value
        val state = AuthState.parse(statusStr)
        return state
    }

    @JvmStatic
    fun getAdUserState(): AdUserStateEnum = toAdUserState(getAuthState())

    fun toAdUserState(state: AuthState): AdUserStateEnum {
        return when (state) {
            AuthState.GRANTED -> AdUserStateEnum.Granted
            // Undecided users are reported as denied, so only GRANTED grants.
            AuthState.NOT_DETERMINED -> AdUserStateEnum.Denied
            AuthState.DENIED -> AdUserStateEnum.Denied
        }
    }


    /**
     * 更新 神策的TrackingAuthoritySuperProperty $ad_user_data
     */
    fun updateAuthState(state: AuthState) {

        //1.更新存储
        CommonKvCache.getInstance(appContext)
            .putString("tracking_authority_status", state.value)

//        3.更新firebase
        val firebaseValue =
            when (state) {
                AuthState.GRANTED -> "granted"
                AuthState.DENIED,
                AuthState.NOT_DETERMINED -> "denied"
            }
        FirebaseAnalyticsBiz.setConsent(firebaseValue)

//        4.更新神策
        val trackingValue =
            when (state) {
                AuthState.GRANTED -> "GRANTED"
                AuthState.DENIED,
                AuthState.NOT_DETERMINED -> "DENIED"
            }
        // The \$ escape keeps the key's leading dollar sign literal instead of starting a string
        // template.
        KSuperPropertyManager.updateSuperProperty("\$ad_user_data", trackingValue)


        //更新galileo
        Galileo.set("ad_user_data", toAdUserState(state))
    }
}
