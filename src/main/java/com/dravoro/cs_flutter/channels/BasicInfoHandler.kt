/*
 * Declares what the host must supply to the channel layer: app, user, device, locale and protocol
 * data, plus UI actions such as update and subscription prompts. Most values come back directly.
 * The local-info request and the chat config instead report through callers' callbacks.
 */
package com.dravoro.cs_flutter.channels

import android.net.Uri

interface BasicInfoHandler {

    fun getSentryConfig(): Map<String, Any>

    fun provideAffiliateFields(): AffiliateField

    fun provideAppInfo() : AppInfo

    fun provideGetCacheLocalInfo(): LocationInfo

    fun provideGetPromptUpdateInfo(): PromptUpdateInfo

    fun isUrlHostSafe(uri: Uri): Boolean

    fun showRecommendUpdateDialog()

    fun provideSpecialProtocolInfo(): List<ProtocolInfo>

    fun submitSelectProtocolInfo(termId: String, scene: String)

    fun provideWebUrlWithLanguage(relativeUrl: String): String

    fun provideWebUrlProvider(relativeUrl: String): String

    fun provideCountryInfoList(): List<CountryInfo>

    fun requestUserInfo()

    /**
     * Returns Unit, so the result only reaches the caller through onSuccess. client_version may be
     * null, but client and content may not.
     */
    fun provideRequestLocalInfo(onSuccess: (client: String, client_version: String?, content: String) -> Unit): Unit

    fun provideDeviceInfo(): DeviceInfo

    /** Shows the new-user redeem-code guide when one is pending. */
    fun showNewUserRedeemGuideIfNeeded()

    fun provideUserInfo(): UserInfo

    fun provideUserResidence(): UserResidence

    fun provideShoppingCartCount(): Int

    /**
     * Returns nothing, so any outcome can only reach the caller through the supplied
     * DoubleCheckListener.
     */
    fun provideNavigatorChatConfig(pageName: String?, objectId: String?, listener: DoubleCheckListener)

    fun updateUserCreditsInfo(creditsNum: String)

    fun showWechatSubscibe()

    fun wechatSubscibeEnable(): Boolean

    fun providePaymentGatewayInfo(): List<String>

    fun changeLanguage(language: String)
}
