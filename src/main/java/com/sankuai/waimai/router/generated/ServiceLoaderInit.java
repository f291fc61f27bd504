/*
 * Registers service implementations with the router's ServiceLoader in two passes. The first pass
 * reflectively runs the static init() of each class named in SERVICE_INITS. The second registers a
 * fixed table of interface, key and implementation triples through put. Each class is resolved by
 * name at runtime, and each failure is caught and logged for its own entry, so both passes go on
 * to the next entry. Several entries share one interface under different keys, so a lookup needs
 * both the interface and the key, and the last boolean is passed through as ServiceLoader's
 * singleton flag.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * This is generated code. Do not modify!
 * Runs every module's {@code ServiceInit_*} and registers the {@code @RouterService} classes of the
 * modules that have no generated {@code ServiceInit_*}. {@link ServiceLoader} calls {@link #init()}
 * by reflection on its first lookup. Every class is loaded by name, so a module that is not in the
 * build (or whose init fails) only loses its own entries.
 */
public class ServiceLoaderInit {

    /**
     * Each name must be a class with a public no-argument init() that can be called without an
     * instance. The loop handles any number of names, including none.
     */
    private static final String[] SERVICE_INITS = {
            "com.sankuai.waimai.router.generated.service.ServiceInit_ea37fb9509f1a0e2e6b389f5f5749d70",
    };

    public static void init() {
        for (String serviceInit : SERVICE_INITS) {
            try {
                // getMethod finds only public methods, and invoke(null) works only on a static
                // method; an instance method throws NullPointerException, which the Throwable
                // branch catches. An exception thrown inside init arrives wrapped in
                // InvocationTargetException.
                Class.forName(serviceInit).getMethod("init").invoke(null);
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is caught before Throwable, so a missing class gives a
                // warning rather than an error.
                Debugger.w("ServiceLoaderInit: " + serviceInit + " is not in the build");
            } catch (Throwable e) {
                // Any other failure is logged as an error and the loop moves on, including
                // NoSuchMethodException, a wrapped exception from init, or an Error.
                Debugger.e(e);
            }
        }

        // The table has 24 entries, each passing interface name, key, implementation name and
        // singleton flag; for example ISplashAdService is registered under
        // "default_splash_video_service_impl" with the flag true.
        put("com.ralvonex.modules.ad_activity.ISplashAdService", "default_splash_video_service_impl", "com.ralvonex.modules.ad_activity.SplashAdServiceImpl", true);
        put("com.ralvonex.modules.credits.lob.ICreditsHistoryHandler", "HotelApiCreditHandler", "com.ralvonex.modules.credits.lob.handler.HotelApiCreditHandler", false);
        put("com.ralvonex.modules.hotel.api.external.model.HotelBookingModel", "dravoro_hotel_booking_model", "com.ralvonex.modules.hotel.api.implementation.model.impl.DravoRoHotelBookingModel", false);
        put("com.dravoro.affiliate.external.KAffiliateService", "KAffiliateService", "com.dravoro.affiliate.internal.AffiliateServiceImpl", true);
        put("com.dravoro.multilanguage.external.KLanguageService", "KLanguageService", "com.dravoro.multilanguage.internal.LanguageServiceImpl", true);
        put("com.dravoro.currency.external.KCurrencyService", "KCurrencyService", "com.dravoro.currency.internal.CurrencyServiceImpl", true);
        put("com.dravoro.location.external.KLocationService", "KLocationService", "com.dravoro.location.internal.LocationManager", true);
        put("com.dravoro.cashier_external.service.INetInterceptorService", "NetInterceptorService", "com.dravoro.cashier_implementation.impl.NetInterceptorServiceImpl", true);
        put("com.dravoro.base.business.country.external.ICountryService", "default_country_service_impl", "com.dravoro.base.business.country.internal.CountryServiceImpl", true);
        put("com.dravoro.widget.image.request.handler.KImageUrlRequestHandler", "image_url_request_handler_cloudinary", "com.dravoro.widget.image.request.handler.CloudinaryImageUrlRequestHandler", true);
        put("com.dravoro.widget.image.url.parser.KImageUrlParser", "image_url_parser_cloudinary", "com.dravoro.widget.image.url.parser.CloudinaryImageUrlParser", true);
        // Four implementations of ThirdPartyLogin differ only by key ("kakao", "wechat",
        // "facebook", "google"), so a caller selects one by that string.
        put("com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin", "kakao", "com.dravoro.account_implementation.account.account_delete.third_party_login.KakaoLogin", false);
        put("com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin", "wechat", "com.dravoro.account_implementation.account.account_delete.third_party_login.WeChatLogin", false);
        put("com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin", "facebook", "com.dravoro.account_implementation.account.account_delete.third_party_login.FacebookLogin", false);
        put("com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin", "google", "com.dravoro.account_implementation.account.account_delete.third_party_login.GoogleLogin", false);
        put("com.dravoro.account_external.service.IAccountService", "AccountServiceImpl", "com.dravoro.account_implementation.service.AccountServiceImpl", false);
        put("com.dravoro.account_external.service.IAccountCenterService", "AccountCenterServiceImpl", "com.dravoro.account_implementation.service.AccountCenterServiceImpl", false);
        put("com.dravoro.account_external.service.IAccountInfoService", "AccountInfoServiceImpl", "com.dravoro.account_implementation.service.AccountInfoServiceImpl", false);
        put("com.dravoro.account_external.service.IUnReviewRatingService", "UnReviewRatingService", "com.dravoro.account_implementation.service.UnReviewRatingServiceImpl", true);
        // Two view handlers of one interface, told apart by key.
        put("com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler", "HotelUnReviewRatingViewHandler", "com.dravoro.account_implementation.account.personal_center.review.view.handler.HotelUnReviewRatingViewHandler", false);
        put("com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler", "DefaultUnReviewRatingViewHandler", "com.dravoro.account_implementation.account.personal_center.review.view.handler.DefaultUnReviewRatingViewHandler", false);
        put("com.dravoro.base_platform.configuration.InitializationConfigModel", "MMKVInitializer", "com.dravoro.base_platform.cache.MMKVInitializer", false);
        // The same interface under "model" and "mock_model", so picking the mock takes only a
        // different key.
        put("com.dravoro.base_platform.app.sample.model.ISimpleModel", "model", "com.dravoro.base_platform.app.sample.model.impl.SimpleModel", false);
        put("com.dravoro.base_platform.app.sample.model.ISimpleModel", "mock_model", "com.dravoro.base_platform.app.sample.model.impl.MockSimpleModel", false);
    }

    /** Same as {@link ServiceLoader#put}, with both classes loaded by name; a class not in the build skips the entry. */
    private static void put(String interfaceName, String key, String implementName, boolean singleton) {
        // The interface is resolved before the implementation, so if either is missing the entry
        // is skipped. The warning always names the implementation and key, even when the interface
        // was the missing class.
        try {
            // One-argument Class.forName also initializes the class, so registering an entry runs
            // the static initializers of both classes.
            ServiceLoader.put(Class.forName(interfaceName), key, Class.forName(implementName), singleton);
        } catch (ClassNotFoundException | LinkageError e) {
            Debugger.w("ServiceLoaderInit: " + implementName + " (" + key + ") is not in the build");
        }
    }
}
