/*
 * Supplies the Flutter add-to-app bridge with two fixed registries: one of
 * FlutterAdd2AppDeepLinkInterceptor objects and one of FlutterNativeRouteInterceptor objects. The
 * class holds no state. Each call to either method builds a new list filled with newly constructed
 * interceptors, so nothing is shared between calls or between callers. The two methods are
 * independent and need no call order. To support another screen, construct its interceptor inside
 * the list whose element type it implements; the compiler rejects an entry whose type does not fit
 * that list.
 */
package com.ralvonex.flutter.bridgeimpl

import com.dravoro.cs_flutter.FlutterAdd2AppDeepLinkHandler
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.flutter.navigator.deeplink.CarRentalDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.CarRentalSearchResultDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.CityBusDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.CommonListDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.FavoritesDetailsLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.FeedReviewDetailDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.HotelDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.JRPassDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.JengaDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.NearbyAllDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.RailPtpHomeDeepLinkInterceptor
import com.ralvonex.flutter.navigator.deeplink.RecentlyViewedDeepLinkInterceptory
import com.ralvonex.flutter.navigator.deeplink.WishListPageDeepLinkInterceptory
import com.ralvonex.flutter.navigator.routes.ActivityDetailMapNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.AllReviewsNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.CarRentalHelpCenterNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.CategoryPickerNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.ChatOnlineNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.ChatPageRouterInterceptor
import com.ralvonex.flutter.navigator.routes.CheckoutOrderDetailNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.DeepLinkManagerNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.ExperienceSettlementNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.FnbAddCardBookingNowNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.FnbHowToUseImagesNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.FnbReservationActivityRouteInterceptor
import com.ralvonex.flutter.navigator.routes.HotelDetailNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.HotelMapNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.HotelOpenThirdPartyMapNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.HotelVoucherReciptNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.ImageGalleryInterceptor
import com.ralvonex.flutter.navigator.routes.JRPassMapNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.LoginNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.NearbyAllRouteInterceptor
import com.ralvonex.flutter.navigator.routes.NoShopCartPaymentNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.NoShopCartPaymentResultNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.NoticeWebNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.OrderDetailNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.PhoneCallNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.PoiAllReviewsNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.RefundDetailNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.ReviewDetailsRouteInterceptor
import com.ralvonex.flutter.navigator.routes.ScanCodeNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.SwitchLanguageNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.VideoPlayerNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.VisualVoiceNativeRouteInterceptor
import com.ralvonex.flutter.navigator.routes.WebViewNativeRouteInterceptor

/**
 * With no constructor arguments and no fields, any instance returns equal lists from every call,
 * so creating several instances changes nothing.
 */
class FlutterAdd2AppDeepLinkHandlerImpl : FlutterAdd2AppDeepLinkHandler {

    /**
     * Returns 11 deep link interceptors. Because the result is a read-only List, a caller cannot
     * add or remove entries through this type.
     */
    override fun deepLinkInterceptors(): List<FlutterAdd2AppDeepLinkInterceptor> {
        // listOf keeps the written order, so a caller that walks the result meets
        // JRPassDeepLinkInterceptor first and FavoritesDetailsLinkInterceptor last. Reordering
        // these lines changes the sequence any such caller sees.
        return listOf(
            JRPassDeepLinkInterceptor(),
            CarRentalDeepLinkInterceptor(),
            CarRentalSearchResultDeepLinkInterceptor(),
            NearbyAllDeepLinkInterceptor(),
            RailPtpHomeDeepLinkInterceptor(),
            CityBusDeepLinkInterceptor(),
            FeedReviewDetailDeepLinkInterceptor(),
            HotelDeepLinkInterceptor(),
            CommonListDeepLinkInterceptor(),
            JengaDeepLinkInterceptor(),
            FavoritesDetailsLinkInterceptor()
        )
    }

    /**
     * Returns 35 native route interceptors, again as fresh instances on every call. The same
     * read-only rule and the same written order apply as in deepLinkInterceptors.
     */
    override fun flutterNativeRouteInterceptors(): List<FlutterNativeRouteInterceptor> {
        // RecentlyViewedDeepLinkInterceptory and WishListPageDeepLinkInterceptory are imported
        // from the deeplink package, yet they sit in this list. The typed list accepts them only
        // because they are FlutterNativeRouteInterceptor subtypes. NearbyAllRouteInterceptor here
        // and NearbyAllDeepLinkInterceptor in the other list are separate classes.
        return listOf(
            AllReviewsNativeRouteInterceptor(),
            LoginNativeRouteInterceptor(),
            CarRentalHelpCenterNativeRouteInterceptor(),
            JRPassMapNativeRouteInterceptor(),
            NoShopCartPaymentNativeRouteInterceptor(),
            NoticeWebNativeRouteInterceptor(),
            NoShopCartPaymentResultNativeRouteInterceptor(),
            RefundDetailNativeRouteInterceptor(),
            NearbyAllRouteInterceptor(),
            VideoPlayerNativeRouteInterceptor(),
            ImageGalleryInterceptor(),
            HotelDetailNativeRouteInterceptor(),
            HotelMapNativeRouteInterceptor(),
            HotelOpenThirdPartyMapNativeRouteInterceptor(),
            ActivityDetailMapNativeRouteInterceptor(),
            FnbAddCardBookingNowNativeRouteInterceptor(),
            FnbHowToUseImagesNativeRouteInterceptor(),
            FnbReservationActivityRouteInterceptor(),
            SwitchLanguageNativeRouteInterceptor(),
            HotelVoucherReciptNativeRouteInterceptor(),
            CheckoutOrderDetailNativeRouteInterceptor(),
            PhoneCallNativeRouteInterceptor(),
            OrderDetailNativeRouteInterceptor(),
            WebViewNativeRouteInterceptor(),
            ReviewDetailsRouteInterceptor(),
            CategoryPickerNativeRouteInterceptor(),
            ChatOnlineNativeRouteInterceptor(),
            PoiAllReviewsNativeRouteInterceptor(),
            ChatPageRouterInterceptor(),
            VisualVoiceNativeRouteInterceptor(),
            ExperienceSettlementNativeRouteInterceptor(),
            RecentlyViewedDeepLinkInterceptory(),
            WishListPageDeepLinkInterceptory(),
            ScanCodeNativeRouteInterceptor(),
            DeepLinkManagerNativeRouteInterceptor()
        )
    }
}
