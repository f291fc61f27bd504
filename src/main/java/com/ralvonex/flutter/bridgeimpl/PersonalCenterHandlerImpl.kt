/*
 * Answers the Flutter bridge's PersonalCenterHandler queries with values from native services
 * looked up through KRouter, key-value caches, AccessController configuration, grayscale switches
 * and the build flavor. Many answers come back as text, such as "true"/"false" or "+"/"-", rather
 * than typed values. Methods that need an Activity take the foreground one from the application
 * context given at construction, and log or return false when there is none. Logout and the
 * notification permission are started here but finish through callbacks owned by the account and
 * permission services.
 */
package com.ralvonex.flutter.bridgeimpl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LogoutCallback
import com.dravoro.base.business.access_control.AccessController
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.PersonalCenterHandler
import com.dravoro.currency.external.KCurrencyService
import com.ralvonex.grayscale.GrayscaleBiz
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.ralvonex.BuildConfig
import com.ralvonex.R
import com.ralvonex.issue_feedback.IssueFeedbackController
import com.ralvonex.modules.local.LocalKvCache
import com.ralvonex.modules.recommend_switch.RecommendSwitchUtil
import com.ralvonex.splash_deeplink.interceptor.AppsflyerDeeplinkInterceptor
import com.ralvonex.utils.KakaoHelper
import java.text.MessageFormat
import java.util.HashMap

class PersonalCenterHandlerImpl(private val context: Context) : PersonalCenterHandler {

    override fun getLanguageLabelName(): String {
        // Looks up the supported-language entry for the current language symbol; when no entry
        // matches, the result is an empty string.
        return LanguageUtils.languageService().getSupportedLanguageBean(LanguageUtils.languageService().getCurrentLanguageSymbol())?.getDisplayLabelName()
            ?: ""
    }

    override fun getCurrencyLabelName(): String {
        // Builds "description | symbol" for the app currency, with the description in the current
        // language; for example a description "US Dollar" and symbol "$" give "US Dollar | $".
        return KRouter.get()
            .getService(
                KCurrencyService::class.java,
                KCurrencyService::class.java.simpleName
            ).let { service ->
                service.getAppCurrencyKey().let { currencyKey ->
                    MessageFormat.format(
                        "{0} | {1}",
                        service.getCurrencyDescByLanguage(currencyKey, LanguageUtils.languageService().getCurrentLanguageSymbol()),
                        service.getCurrencyKeySymbol(currencyKey)
                    )
                }
            }
    }

    override fun getGiftCardCount(): String {
        return giftCardCount()
    }

    /**
     * Kakao needs an Activity, so the foreground activity is taken from the application; the call
     * returns false when the context is not a DravoroBaseApplication or no activity is current.
     */
    override fun addKakaoChannel(value: String): Boolean? {
        //这里添加kakao的channel
        (context as? DravoroBaseApplication)?.currentActivity()?.also {
            // The return inside the inline also lambda leaves the whole method, so the log and the
            // false below run only when no foreground activity was found.
            return KakaoHelper.addChannel(it, value)
        }

        LogUtil.e("PersonalCenterHandlerImpl", "activity is not valid for requesting permission")
        return false
    }

    override fun getNonOrganic(): Boolean {
        // Passes on the flag held by the deeplink interceptor without computing anything here.
        return AppsflyerDeeplinkInterceptor.isNonOrganic
    }

    override fun getTwAdultCouponCount(): Int {
        // Reads the coupon count from the current account info, with the service looked up by the
        // name "AccountInfoServiceImpl".
        return KRouter.get().getService(
            IAccountInfoService::class.java,
            "AccountInfoServiceImpl"
        ).getUserAccountInfo().tw_adult_coupon_count
    }

    override fun isNewUserForCrossBorder(): String {
        // A missing key falls back to false, so the answer is "false" until the flag has been
        // stored.
        val shouldRevertPaxGuideAfterLogout = LocalKvCache.getInstance()
            .getBoolean("local_new_user_for_cross_border", false)
        return if (shouldRevertPaxGuideAfterLogout) "true" else "false"
    }

    /**
     * Each callback stores "success", "failed" or "error". The method returns whatever is stored
     * when logoutAccountWithCallback returns, which is still the empty string if no callback has
     * run by then.
     */
    override fun eventLogout(): String {
        var logoutString = ""

        KRouter.get()
            .getService(IAccountService::class.java, "AccountServiceImpl")
            .logoutAccountWithCallback(context, true, object : LogoutCallback {
                override fun onSuccess() {
                    // Success and failure show the same toast, while onOtherError shows none.
                    Toast.makeText(context, R.string.setting_outside_msg, Toast.LENGTH_SHORT)
                        .show()
                    //表示登出成功
                    logoutString = "success"
                    // The issue-feedback state is reset only after a successful logout.
                    IssueFeedbackController.resetFeatureEnabledState()
                }

                override fun onFailed(msg: String?) {
                    Toast.makeText(context, R.string.setting_outside_msg, Toast.LENGTH_SHORT)
                        .show()
                    //表示登出失败
                    logoutString = "failed"
                }

                override fun onOtherError(errorMsg: String?) {
                    //表示登出发生了意料之外的错误
                    logoutString = "error"
                }
            })
        return logoutString
    }

    override fun clearUnreadMessageCount() {
        KRouter.get().getService(
            IAccountInfoService::class.java,
            "AccountInfoServiceImpl"
        ).also {
            // The unread count is zeroed on the account info object and then written back through
            // updateUserAccountInfo, so the change goes through the service rather than staying on
            // the local copy.
            it.getUserAccountInfo().apply {
                this.push_unread_num = 0
            }.also { userInfo ->
                it.updateUserAccountInfo(userInfo)
            }
        }
    }

    override fun getUnreviewedBookingRefNo(): String {
        // Looks up the cached map by the current account's globalId. The answer is "" when nothing
        // is cached, the value is not a HashMap, the key is absent or the stored value is not a
        // String. Because type arguments are erased, the cast to HashMap<String, Any> checks only
        // that the value is a HashMap.
        return CommonKvCache.getInstance(context)
            .getObjectValue(CommonKvCache.LATEST_UNREVIEW_BOOKING_REF_NO, HashMap::class.java, null)
            ?.let { map -> map as? HashMap<String, Any> }
            ?.let { hash ->
                hash.get(
                    KRouter.get()
                        .getService(
                            IAccountService::class.java,
                            "AccountServiceImpl"
                        ).globalId
                )
            }?.let {
                it as? String
            } ?: return ""
    }

    override fun isShowYSimCardEntrance(): String {
        // A null or empty ySim list hides the entrance. Otherwise the current language must appear
        // in the list; for example ["en", "ko"] with current language "ko" gives "true".
        return if (AccessController.getInstance().ySimConfig == null || AccessController.getInstance().ySimConfig.isEmpty()) {
            "false"
        } else //当前语言未在配置中开放时返回不开放入口
            if (isYSimLanguageOpen(AccessController.getInstance().ySimConfig)) "true" else "false"
    }

    private fun isYSimLanguageOpen(ySimConfig: MutableList<String>?): Boolean {
        // Linear scan comparing each entry with the current language symbol via TextUtils.equals.
        // A null list returns false at once.
        for (service in ySimConfig ?: return false) {
            if (TextUtils.equals(
                    service, LanguageUtils.languageService().getCurrentLanguageSymbol()
                )
            ) {
                return true
            }
        }
        return false
    }

    override fun getLoggedInHistory(): Boolean {
        return KRouter.get()
            .getService(IAccountService::class.java, "AccountServiceImpl")
            .isLoggedInHistory()
    }

    override fun isShowChatOnlineEntrance(): String {
        //服务默认配置不开放chat online,返回不开放
        return if (AccessController.getInstance().chatBotConfig == null || AccessController.getInstance().chatBotConfig.isEmpty()) "false" else if (isChatOnlineLanguageOpen(
                AccessController.getInstance().chatBotConfig
            )
        ) "true" else "false"
    }

    private fun isChatOnlineLanguageOpen(onlineList: MutableList<String>?): Boolean {
        // Same scan as isYSimLanguageOpen: a null list gives false, and the first entry equal to
        // the current language symbol gives true.
        for (service in onlineList ?: return false) if (TextUtils.equals(
                service,
                LanguageUtils.languageService().getCurrentLanguageSymbol()
            )
        ) return true
        return false
    }

    override fun isShowGiftCardEntrance(): String {
        // Uses the same grayscale switch as giftCardCount, so the entrance and the numeric count
        // turn on and off together.
        return if (GrayscaleBiz.isGrayscaleFunctionOpen("1036251")) "true" else "false"
    }

    override fun requestNotification() {
        (context as? DravoroBaseApplication)?.currentActivity()?.also {
            // Of the request outcomes, only always-denied does anything: it opens the permission
            // settings for POST_NOTIFICATIONS. Grant, plain denial and first always-denied are
            // ignored.
            PermissionBiz.Builder(it).requestPermission(Manifest.permission.POST_NOTIFICATIONS)
                .setFirstAlwaysDeniedListener(PermissionWithDialogBiz.OnFirstAlwaysDeniedListener {
                })
                .setRequestListener(object : PermissionBiz.RequestListener {
                    override fun onAlreadyGranted() {
                    }

                    override fun onDenied(deniedList: MutableList<String>?) {
                    }

                    override fun onAlwaysDenied() {
                        PermissionBiz.goPermissionSetting(
                            it,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                        )
                    }

                    override fun onGranted(grantedList: MutableList<String>?) {
                    }
                })
                .build()
            // The return leaves the method from inside the inline also, so the error is logged
            // only when no activity was available.
            return
        }

        LogUtil.e("PersonalCenterHandlerImpl", "activity is not valid for requesting permission")
    }

    /**
     * 获取当前渠道 cn渠道返回mainland，否则返回cn
     */
    override fun getAndroidFlavorRegion(): String {
        // Compares against the build-time flavor constant, so the answer is fixed for each build.
        return if ("cn" == BuildConfig.FLAVOR_region) {
            "mainland"
        } else "cn"
    }


    override fun updateUserPreValue(value: String) {
        // Stores the user's recommend switch value; updateLocalPreValue stores the local one
        // separately, and getUserPreValue reads back the header string built by
        // RecommendSwitchUtil.
        RecommendSwitchUtil.updateRecommendSwitch(value)
    }

    override fun updateLocalPreValue(value: String) {
        RecommendSwitchUtil.updateLocalRecommendSwitch(value)
    }

    override fun getUserPreValue(): String {
        return RecommendSwitchUtil.getRecommendHeaderString()
    }

    @SuppressLint("StringFormatInvalid")
    private fun giftCardCount(): String {
        KRouter.get()
            .getService(
                IAccountInfoService::class.java,
                "AccountInfoServiceImpl"
            )?.run {
                this.getUserAccountInfo().gift_card?.apply {
                    val shouldShowNumber = this.isNotEmpty() && GrayscaleBiz.isGrayscaleFunctionOpen(
                        "1036251"
                    )
                    if (shouldShowNumber) {
                        when (this.size) {
                            1 -> {
                                // For a single card with symbol "$", the "{0} " pattern yields "$
                                // ", which is followed by "\n" and the formatted total_money.
                                return MessageFormat.format(
                                    "{0} ",
                                    KRouter.get()
                                        .getService(
                                            KCurrencyService::class.java,
                                            KCurrencyService::class.java.simpleName
                                        )
                                        .getCurrencyKeySymbol(this.first().currency)
                                ) + "\n" + StringUtils.formateThousandth(this.first().total_money)

                            }
                            2 -> {
                                return this.size.toString()
                            }
                            else -> {
                                // Only sizes of three or more reach this branch, because an empty
                                // list is excluded by shouldShowNumber.
                                return if (KRouter.get().getService(
                                        IAccountService::class.java,
                                        "AccountServiceImpl"
                                    ).isLoggedIn()
                                ) "+" else "-"

                            }
                        }
                    } else {
                        return if (KRouter.get()
                                .getService(
                                    IAccountService::class.java,
                                    "AccountServiceImpl"
                                ).isLoggedIn()
                        ) "+" else "-"
                    }
                }
            }
        // Reached when the account info service or its gift_card list is null, since the ?. chains
        // then skip every return above.
        return if (KRouter.get()
                .getService(IAccountService::class.java, "AccountServiceImpl")
                .isLoggedIn()
        ) "+" else "-"
    }
}
