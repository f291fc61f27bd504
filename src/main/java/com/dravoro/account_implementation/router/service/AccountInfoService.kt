/*
 * A router service bound to the infoUpdate URL merges phone and country fields from the caller's
 * params into the current account info, then stores the whole object through the user account
 * cache center. Only fields whose inputs are non-empty are changed.
 */
package com.dravoro.account_implementation.router.service

import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.crouter.service.IRouterService
import com.dravoro.router.crouter.service.IRouterServiceCallback
import com.dravoro.router.interfaces.KServiceRouter
import com.dravoro.router.util.stringValueOfKey

@KServiceRouter(serviceUrl = "dravoro-func://account/infoUpdate")
class AccountInfoService : IRouterService {
    override fun deal(params: Map<String, Any>, routerCallback: IRouterServiceCallback?) {
        val countryCodeId: String? =
            params.stringValueOfKey("countryCode", "")
        val phoneCode: String? =
            params.stringValueOfKey("areaCode", "")
        //该处仅利用了国家代号、区号、电话号码
        @Suppress("UNUSED_VARIABLE")
        val countryName: String? =
            params.stringValueOfKey("countryName", "")
        val phoneNumber: String? =
            params.stringValueOfKey("phoneNumber", "")

        // The current info is fetched first, so fields not given in params keep their values when
        // updateUserInfo stores the object.
        val info = KRouter.get().getService(
            IAccountInfoService::class.java,
            "AccountInfoServiceImpl"
        ).getUserAccountInfo()

        // The mobile number is replaced only when both parts are present, and they are joined with
        // a hyphen: areaCode 86 and phoneNumber 1234 give 86-1234.
        if (!phoneCode.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()) {
            info.mobile = "$phoneCode-$phoneNumber"
        }
        // A non-empty countryCode sets both country_code and confirmed_residence to the same
        // value.
        if (!countryCodeId.isNullOrEmpty()) {
            info.country_code = countryCodeId
            info.confirmed_residence = countryCodeId
        }
        UserAccountCacheCenter.getInstance().updateUserInfo(info)
    }
}
