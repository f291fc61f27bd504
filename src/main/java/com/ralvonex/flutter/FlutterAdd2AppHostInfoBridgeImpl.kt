/*
 * Exposes host-app data and actions to the Flutter add2app side through a single object that
 * implements FlutterAdd2AppHostInfoBridge and sixteen handler interfaces. It creates one private
 * implementation per interface when it is constructed. Every override forwards its arguments to
 * the matching implementation and returns that result unchanged. The bridge keeps no state beyond
 * these handler references, so it needs no call order of its own. Any method added without a
 * default body to one of the implemented interfaces needs a forwarding override here, or the class
 * will not compile.
 */
package com.ralvonex.flutter

import android.content.Context
import android.net.Uri

import com.dravoro.base.business.country.external.Country
import com.dravoro.cs_flutter.AccountHandler
import com.dravoro.cs_flutter.AppUpgradeHandler
import com.dravoro.cs_flutter.BookingListHandler
import com.dravoro.cs_flutter.CountryHandler
import com.dravoro.cs_flutter.FlutterAdd2AppDeepLinkHandler
import com.dravoro.cs_flutter.FlutterAdd2AppHostInfoBridge
import com.dravoro.cs_flutter.GeeTestHandler
import com.dravoro.cs_flutter.PayResultHandler
import com.dravoro.cs_flutter.PersonalCenterHandler
import com.dravoro.cs_flutter.RequestLocationHandler
import com.dravoro.cs_flutter.SearchResultHandler
import com.dravoro.cs_flutter.ShareHandler
import com.dravoro.cs_flutter.ShareParams
import com.dravoro.cs_flutter.SignatureHandler
import com.dravoro.cs_flutter.TrackingHandler
import com.dravoro.cs_flutter.TrackingType
import com.dravoro.cs_flutter.channels.AffiliateField
import com.dravoro.cs_flutter.channels.AppInfo
import com.dravoro.cs_flutter.channels.BasicInfoHandler
import com.dravoro.cs_flutter.channels.BizComponentHandler
import com.dravoro.cs_flutter.channels.CountryInfo
import com.dravoro.cs_flutter.channels.DeviceInfo
import com.dravoro.cs_flutter.channels.DoubleCheckListener
import com.dravoro.cs_flutter.channels.HotelBusinessHandler
import com.dravoro.cs_flutter.channels.LocationInfo
import com.dravoro.cs_flutter.channels.PromptUpdateInfo
import com.dravoro.cs_flutter.channels.ProtocolInfo
import com.dravoro.cs_flutter.channels.UserInfo
import com.dravoro.cs_flutter.channels.UserResidence
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.flutter.bridgeimpl.AccountHandlerImpl
import com.ralvonex.flutter.bridgeimpl.AppUpgradeHandlerImpl
import com.ralvonex.flutter.bridgeimpl.BasicInfoHandlerImpl
import com.ralvonex.flutter.bridgeimpl.BizComponentHandlerImpl
import com.ralvonex.flutter.bridgeimpl.BookingListHandlerImpl
import com.ralvonex.flutter.bridgeimpl.CountryHandlerImpl
import com.ralvonex.flutter.bridgeimpl.FlutterAdd2AppDeepLinkHandlerImpl
import com.ralvonex.flutter.bridgeimpl.GeeTestHandlerImpl
import com.ralvonex.flutter.bridgeimpl.HotelBusinessHandlerImpl
import com.ralvonex.flutter.bridgeimpl.PayResultHandlerImpl
import com.ralvonex.flutter.bridgeimpl.PersonalCenterHandlerImpl
import com.ralvonex.flutter.bridgeimpl.RequestLocationHandlerImpl
import com.ralvonex.flutter.bridgeimpl.SearchResultHandlerImpl
import com.ralvonex.flutter.bridgeimpl.ShareHandlerImpl
import com.ralvonex.flutter.bridgeimpl.SignatureHandlerImpl
import com.ralvonex.flutter.bridgeimpl.TrackingHandlerImpl

/**
 * 主工程提供一些数据给 add2app 引擎
 *     本类是一个聚合类，把每个业务抽象为一个 Handler，通过组合的方式把逻辑聚合在一起
 */
class FlutterAdd2AppHostInfoBridgeImpl(context: Context) : FlutterAdd2AppHostInfoBridge,
    SignatureHandler,
    FlutterAdd2AppDeepLinkHandler,
    TrackingHandler,
    AppUpgradeHandler,
    PayResultHandler,
    SearchResultHandler,
    ShareHandler,
    CountryHandler,
    BizComponentHandler,
    HotelBusinessHandler,
    RequestLocationHandler,
    BasicInfoHandler,
    PersonalCenterHandler,
    BookingListHandler,
    GeeTestHandler,
    AccountHandler {

    /**
     * Each handler is built once, eagerly and in declaration order, when the bridge is
     * constructed, and it lives as long as the bridge does. The signature, deep link, tracking,
     * search result and country handlers take no arguments.
     */
    private val signatureHandler = SignatureHandlerImpl()
    private val flutterAdd2AppDeepLinkHandler = FlutterAdd2AppDeepLinkHandlerImpl()
    private val trackingHandler = TrackingHandlerImpl()
    /**
     * The constructor's context is not a property, so the bridge keeps no reference to it. It
     * reaches only the eleven handlers that take it here and below, and they decide how long it is
     * held.
     */
    private val appUpgradeHandler = AppUpgradeHandlerImpl(context)
    private val payResultHandler = PayResultHandlerImpl(context)
    private val searchResultHandler = SearchResultHandlerImpl()
    private val shareHandler = ShareHandlerImpl(context)
    private val countryHandler = CountryHandlerImpl()
    private val bizComponentHandler = BizComponentHandlerImpl(context)
    private val hotelBusinessHandler = HotelBusinessHandlerImpl(context)
    private val requestLocationHandler = RequestLocationHandlerImpl(context)
    private val basicInfoHandler = BasicInfoHandlerImpl(context)
    private val personalCenterHandler = PersonalCenterHandlerImpl(context)
    private val bookingListHandler = BookingListHandlerImpl(context)
    private val geeTestHandler = GeeTestHandlerImpl(context)
    private val accountHandler = AccountHandlerImpl(context)

    //region PersonalCenterHandler
    override fun requestNotification() {
        // Every method in this region only forwards to personalCenterHandler. The bridge adds no
        // checks, caching or conversion, so results come back exactly as the handler produced
        // them, including flags that are typed as String rather than Boolean.
        personalCenterHandler.requestNotification()
    }

    override fun isShowGiftCardEntrance(): String {
        return personalCenterHandler.isShowGiftCardEntrance()
    }

    override fun isShowYSimCardEntrance(): String {
        return personalCenterHandler.isShowYSimCardEntrance()
    }

    /**
     * The nullable Boolean is returned untouched, so a null from the handler reaches the caller as
     * null, not as false.
     */
    override fun addKakaoChannel(value: String): Boolean? {
        return personalCenterHandler.addKakaoChannel(value)
    }

    override fun getUserPreValue(): String {
        return personalCenterHandler.getUserPreValue()
    }

    override fun updateUserPreValue(value: String) {
        personalCenterHandler.updateUserPreValue(value)
    }

    override fun updateLocalPreValue(value: String) {
        personalCenterHandler.updateLocalPreValue(value)
    }

    override fun getUnreviewedBookingRefNo(): String {
        return personalCenterHandler.getUnreviewedBookingRefNo()
    }

    override fun getGiftCardCount(): String {
        return personalCenterHandler.getGiftCardCount()
    }

    override fun getCurrencyLabelName(): String {
        return personalCenterHandler.getCurrencyLabelName()
    }

    override fun getLanguageLabelName(): String {
        return personalCenterHandler.getLanguageLabelName()
    }

    override fun getTwAdultCouponCount(): Int? {
        // A null coupon count passes through as null; it is not turned into zero here.
        return personalCenterHandler.getTwAdultCouponCount()
    }

    override fun isNewUserForCrossBorder(): String {
        return personalCenterHandler.isNewUserForCrossBorder()
    }

    override fun clearUnreadMessageCount() {
        personalCenterHandler.clearUnreadMessageCount()
    }

    override fun isShowChatOnlineEntrance(): String {
        return personalCenterHandler.isShowChatOnlineEntrance()
    }

    override fun getNonOrganic(): Boolean {
        return personalCenterHandler.getNonOrganic()
    }

    override fun getAndroidFlavorRegion(): String {
        return personalCenterHandler.getAndroidFlavorRegion()
    }

    override fun eventLogout(): String {
        return personalCenterHandler.eventLogout()
    }

    override fun getLoggedInHistory(): Boolean {
        return personalCenterHandler.getLoggedInHistory()
    }

    //endregion

    //region AccountHandler
    override fun isLogin(): Boolean {
        // All AccountHandler methods route to accountHandler and nothing else.
        return accountHandler.isLogin()
    }

    override fun login(context: Context, arguments: Map<String, Any?>) {
        // login returns Unit, so this return only hands back the handler's Unit. The context that
        // reaches the handler is the caller's, not the one given to the bridge's constructor.
        return accountHandler.login(context, arguments)
    }

    override fun logout(): String {
        return accountHandler.logout()
    }

    override fun performLocalLogout() {
        return accountHandler.performLocalLogout()
    }

    override fun openDravoroCNPackage(): String {
        return accountHandler.openDravoroCNPackage()
    }

    override fun openDravoroGlobalPackage(): String {
        return accountHandler.openDravoroGlobalPackage()
    }

    override fun getBiometricRegionChangedEnabled(): Boolean {
        return accountHandler.getBiometricRegionChangedEnabled()
    }

    override fun getRegisterBaseProperty(): Map<String, *> {
        return accountHandler.getRegisterBaseProperty()
    }
    //endregion

    //region BasicInfoHandler
    override fun getSentryConfig(): Map<String, Any> {
        // Every BasicInfoHandler method in this region forwards to basicInfoHandler with its
        // arguments unchanged.
        return basicInfoHandler.getSentryConfig()
    }

    override fun isUrlHostSafe(uri: Uri): Boolean {
        // The answer for the URI comes wholly from basicInfoHandler, because the bridge inspects
        // nothing itself.
        return basicInfoHandler.isUrlHostSafe(uri)
    }

    override fun provideSpecialProtocolInfo(): List<ProtocolInfo> {
        return basicInfoHandler.provideSpecialProtocolInfo()
    }

    override fun providePaymentGatewayInfo(): List<String> {
        return basicInfoHandler.providePaymentGatewayInfo()
    }

    override fun provideAffiliateFields(): AffiliateField {
        return basicInfoHandler.provideAffiliateFields()
    }

    override fun provideShoppingCartCount(): Int {
        // This Int count is separate from getShoppingCartCount, which returns a String from
        // bookingListHandler. It is also separate from refreshShoppingCartItemsCount, which pushes
        // a count into bizComponentHandler. Three different handlers are involved.
        return basicInfoHandler.provideShoppingCartCount()
    }

    override fun provideWebUrlProvider(relativeUrl: String): String {
        return basicInfoHandler.provideWebUrlProvider(relativeUrl)
    }

    override fun provideAppInfo(): AppInfo {
        return basicInfoHandler.provideAppInfo()
    }

    override fun requestUserInfo() {
        // Requesting user info goes to basicInfoHandler, but updateUserInfo further down goes to
        // bookingListHandler. Changing one path does not affect the other.
        basicInfoHandler.requestUserInfo()
    }

    override fun provideUserInfo(): UserInfo {
        return basicInfoHandler.provideUserInfo()
    }

    override fun provideDeviceInfo(): DeviceInfo {
        return basicInfoHandler.provideDeviceInfo()
    }

    override fun updateUserCreditsInfo(creditsNum: String) {
        basicInfoHandler.updateUserCreditsInfo(creditsNum)
    }

    override fun changeLanguage(language: String) {
        basicInfoHandler.changeLanguage(language)
    }

    override fun provideRequestLocalInfo(onSuccess: (String, String?, String) -> Unit) {
        // The callback is passed on as is, and the bridge never calls it. Whether and when
        // onSuccess fires, and with what values, is up to basicInfoHandler.
        basicInfoHandler.provideRequestLocalInfo(onSuccess)
    }

    override fun provideWebUrlWithLanguage(relativeUrl: String): String {
        return basicInfoHandler.provideWebUrlWithLanguage(relativeUrl)
    }

    override fun provideUserResidence(): UserResidence {
        return basicInfoHandler.provideUserResidence()
    }

    override fun showWechatSubscibe() {
        basicInfoHandler.showWechatSubscibe()
    }

    override fun wechatSubscibeEnable(): Boolean {
        return basicInfoHandler.wechatSubscibeEnable()
    }

    override fun showNewUserRedeemGuideIfNeeded() {
        basicInfoHandler.showNewUserRedeemGuideIfNeeded()
    }

    override fun showRecommendUpdateDialog() {
        basicInfoHandler.showRecommendUpdateDialog()
    }

    override fun provideNavigatorChatConfig(
        pageName: String?,
        objectId: String?,
        listener: DoubleCheckListener
    ) {
        // pageName and objectId may be null and are forwarded without defaults. The listener is
        // passed on for basicInfoHandler to call back.
        basicInfoHandler.provideNavigatorChatConfig(pageName, objectId, listener)
    }

    override fun provideGetPromptUpdateInfo(): PromptUpdateInfo {
        return basicInfoHandler.provideGetPromptUpdateInfo()
    }

    override fun provideCountryInfoList(): List<CountryInfo> {
        return basicInfoHandler.provideCountryInfoList()
    }

    override fun provideGetCacheLocalInfo(): LocationInfo {
        return basicInfoHandler.provideGetCacheLocalInfo()
    }

    override fun submitSelectProtocolInfo(termId: String, scene: String) {
        basicInfoHandler.submitSelectProtocolInfo(termId, scene)
    }
    //endregion

    override fun getBizBackendTimeStamp(): String {
        // The methods from here on sit outside any region, and each goes to the handler for the
        // interface that declares it. This timestamp comes from bizComponentHandler, while
        // getBackendTimeStamp below reads bookingListHandler. The two are independent sources.
        return bizComponentHandler.getBizBackendTimeStamp()
    }

    override fun openSurveyWebView(link: String) {
        bizComponentHandler.openSurveyWebView(link)
    }

    override fun refreshShoppingCartItemsCount(count: Int) {
        bizComponentHandler.refreshShoppingCartItemsCount(count)
    }

    override fun invokeFaceBookSdk(ids: String): String {
        // This call is part of SearchResultHandler, so it goes to searchResultHandler, and the
        // handler's string result is returned as is.
        return searchResultHandler.invokeFaceBookSdk(ids)
    }

    override fun getAppsflyerTrack(map: Map<*, *>) {
        // These three map-taking tracking calls go to payResultHandler, not trackingHandler.
        // trackingHandler serves only track. The map is forwarded with its wildcard types
        // unchanged.
        payResultHandler.getAppsflyerTrack(map)
    }

    override fun getGaTrack(map: Map<*, *>) {
        payResultHandler.getGaTrack(map)
    }

    override fun getFacebookTrack(map: Map<*, *>) {
        payResultHandler.getFacebookTrack(map)
    }

    override fun getAllCountries(): List<Country> {
        // The full list, the preferred country and the two filtered lookups all come from
        // countryHandler.
        return countryHandler.getAllCountries()
    }

    override fun getPreferredCountry(): Country {
        return countryHandler.getPreferredCountry()
    }

    override fun getCountriesWithCountryCode(countryCodes: List<String>): List<Country> {
        // The lookups by country code and by calling code are separate methods. Each forwards its
        // list unchanged, so how an empty list or an unknown code is handled depends entirely on
        // countryHandler.
        return countryHandler.getCountriesWithCountryCode(countryCodes)
    }

    override fun getCountriesWithCallingCode(callingCodes: List<String>): List<Country> {
        return countryHandler.getCountriesWithCallingCode(callingCodes)
    }

    override fun getConfirmedResidence(): String {
        return countryHandler.getConfirmedResidence()
    }

    override fun share(shareParams: ShareParams): Boolean {
        // The Boolean from shareHandler is returned directly; the bridge adds no fallback when
        // sharing reports false.
        return shareHandler.share(shareParams)
    }

    override fun onNotifyAppUpgrade() {
        appUpgradeHandler.onNotifyAppUpgrade()
    }

    override fun onNotifyLocationPermission(pageName: String) {
        // The location permission has two entry points, this one and the Initiative variant below.
        // Both forward pageName to requestLocationHandler, which alone tells them apart.
        requestLocationHandler.onNotifyLocationPermission(pageName)
    }

    override fun onNotifyLocationPermissionInitiative(pageName: String) {
        requestLocationHandler.onNotifyLocationPermissionInitiative(pageName)
    }

    override fun track(trackingType: TrackingType): Boolean {
        return trackingHandler.track(trackingType)
    }

    override fun deepLinkInterceptors(): List<FlutterAdd2AppDeepLinkInterceptor> {
        // Both interceptor lists come from the same deep link handler. The bridge does not cache
        // them, so each call returns whatever that handler returns at that moment.
        return flutterAdd2AppDeepLinkHandler.deepLinkInterceptors()
    }

    override fun flutterNativeRouteInterceptors(): List<FlutterNativeRouteInterceptor> {
        return flutterAdd2AppDeepLinkHandler.flutterNativeRouteInterceptors()
    }

    override fun sign(argument: String): String {
        // The signature string is produced entirely by signatureHandler from the given argument.
        return signatureHandler.sign(argument)
    }

    override fun updateUserInfo() {
        bookingListHandler.updateUserInfo()
    }

    override fun refreshBookingInfo() {
        bookingListHandler.refreshBookingInfo()
    }

    override fun getBackendTimeStamp(): String {
        // bookingListHandler supplies this timestamp and the String shopping cart count below,
        // independent of the basic info and biz component handlers.
        return bookingListHandler.getBackendTimeStamp()
    }

    override fun getShoppingCartCount(): String {
        return bookingListHandler.getShoppingCartCount()
    }

    override fun getEncryptedTerminalInfo(): String {
        // geeTestHandler produces the encrypted terminal info; the bridge passes it back without
        // further processing.
        return geeTestHandler.getEncryptedTerminalInfo()
    }

    override fun saveImage(base64: String): Boolean {
        // The base64 image data is forwarded to hotelBusinessHandler, which alone decides whether
        // the save succeeded.
        return hotelBusinessHandler.saveImage(base64)
    }

    override fun provideAffiliateServiceInfo(): String {
        return hotelBusinessHandler.provideAffiliateServiceInfo()
    }

    override fun getCurrencyDesc(currency: String): String {
        // Currency description and symbol lookups both go to bookingListHandler, not to the
        // personal center handler that supplies the currency label name.
        return bookingListHandler.getCurrencyDesc(currency)
    }

    override fun getCurrencySymbol(currency: String): String {
        return bookingListHandler.getCurrencySymbol(currency)
    }

    override fun provideReciptUrl(orderGuid: String, userLanguage: String, bookingNo: String): String {
        // The receipt URL comes from hotelBusinessHandler. The three strings are passed in the
        // same order: order GUID, user language, then booking number.
        return hotelBusinessHandler.provideReciptUrl(orderGuid, userLanguage, bookingNo)
    }
}
