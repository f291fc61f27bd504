package com.dravoro.router.generate;

import android.util.Log;

/**
 * This is generated code. Do not modify!
 * Aggregates the router handlers of every module: one handler for each class annotated with
 * {@code @KPageRouter}, {@code @KNodeInitializer} or {@code @KServiceRouter}. {@code Cable.init} calls
 * {@link #init()} by reflection. Each handler is loaded by name, so a module that is not in the
 * build (or whose handler fails) only loses its own routes.
 */
public final class DravoroRouterInitializer {

    private static final String HANDLER_PACKAGE = "com.dravoro.router.generate.handler.";

    private static final String[] HANDLERS = {
            "NodeParserTreeInitializerHandler_com_dravoro_account_implementation_router_node_account_AccountNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_cable_consume_platform_ConsumePlatformNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_cable_plan_PlanExploreMapNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_cable_review_ReviewListNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_country_cable_CountryNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_commonlist_CommonListNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_feedReview_FeedCardDetailNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_feed_PopuDestPageNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_nearby_NearbyAllNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_poi_PoiNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_popular_PopularAllNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_flutter_cable_visualvoice_VisualVoiceNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_add_trip_AddTripNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_airport_transfer_AirportTransferNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_car_rental_CarRentalNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_celebration_CelebrationNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_chat_cable_ChatNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_chat_cable_ChatPageNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_chat_cable_KConnectNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_china_rail_PtpNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_citiy_CityNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_common_CommonNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_deals_page_DealsPageNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_destination_AllDestinationNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_destination_DestinationNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_dialog_webview_DialogWebViewNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_events_EventNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_flight_FlightNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_fnb_module_cable_FnbNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_hotel_deeplink_HotelVerticalInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_insurance_InsuranceNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_kreatorshop_KreatorShopNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_membership_MembershipNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_open_platform_OpenPlatformNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_order_detail_cable_OrderDetailNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_program_activity_list_ProgramListNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_review_cable_MyReviewNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_tetris_cable_TetrisNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_theme_list_ThemeListNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_trip_TripNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_ttd_external_router_deep_link_AttractionsNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_ttd_external_router_deep_link_ExperienceNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_ttd_external_router_deep_link_LinksNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_voucher_cable_VoucherNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_welcome_pack_TransparentCouponNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_modules_wifi_router_EsimNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_platform_deals_DealsNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_platform_home_HomeNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_search_cable_SearchNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_userinfo_cable_OrderReviewNodeInitializer",
            "NodeParserTreeInitializerHandler_com_ralvonex_utils_deeplink_handler_home_cable_HomeMainTabNodeInitializer",
            "PageRouterInitHandler_218724239ebb097fa1ea708e51c63341",
            "PageRouterInitHandler_219d1aa7252ffbc48e9cd53977a37c1f",
            "PageRouterInitHandler_22840a34bd09bed669633a90302223f2",
            "PageRouterInitHandler_24d80ced87dc55466492dddbee9d6f0",
            "PageRouterInitHandler_2bed8f982a1dd059ce066950ebdd1534",
            "PageRouterInitHandler_2ecd452a525c3b2eafecd0216d45ab11",
            "PageRouterInitHandler_2efefe2cd13d3cfbde5762ddc45e15b4",
            "PageRouterInitHandler_2f71101a2ba67ace512ed9c6f6f60fcd",
            "PageRouterInitHandler_31c6ff86ae277b2b435e6622656c2b2",
            "PageRouterInitHandler_358589b6c34f1588af886ca69f342c41",
            "PageRouterInitHandler_384fc3dff4af0cdbe00d30b2ab882cc5",
            "PageRouterInitHandler_3b1f00ea6760c688d59ad12dd099b097",
            "PageRouterInitHandler_3ced6d1979c6369cb4adff3d59474d88",
            "PageRouterInitHandler_4b26ce98e539e47be494b90f94ac27bb",
            "PageRouterInitHandler_4ca2f1880766aadd337ae42db0aa2c65",
            "PageRouterInitHandler_4d977e63ec0768802166a24ee368cb79",
            "PageRouterInitHandler_4f79da2d90a0e81525e4ef10cb03a596",
            "PageRouterInitHandler_5076b802558d8a59d1d3237e38c1ce06",
            "PageRouterInitHandler_53bbe913091bdc4e5d7128224938667c",
            "PageRouterInitHandler_54b3db69554873b75feaef9e16de153c",
            "PageRouterInitHandler_554fa1e42934eb68de2d34fb859b8641",
            "PageRouterInitHandler_567a7ffb418844bc78db11a0d41ddfec",
            "PageRouterInitHandler_574f8883f47fad64ae9ca8ea373c8d47",
            "PageRouterInitHandler_58206a1d357ddcdd12854e7e2beea532",
            "PageRouterInitHandler_63df8a4657396f045be023fb452cbc23",
            "PageRouterInitHandler_6426dfe25fbfa57f4f30fc9ad87451c3",
            "PageRouterInitHandler_648dfe774b3d5f22a8e720fc4193ee28",
            "PageRouterInitHandler_768525b0bcdebfebeba3ebed62a81293",
            "PageRouterInitHandler_792784b76cd55b246e48233c2dec481b",
            "PageRouterInitHandler_793164fb5b594128dc117c821e0fa7fd",
            "PageRouterInitHandler_80f62e54dc9921a568666218a6c64161",
            "PageRouterInitHandler_82b763a3b6979b659fd1d723e6ca1330",
            "PageRouterInitHandler_8368670510ab286ca5b77916e8548f4e",
            "PageRouterInitHandler_8b719bf8e908605591f2ab3783a65e88",
            "PageRouterInitHandler_8ce15d0a6cec1481184de442e614cd72",
            "PageRouterInitHandler_8e6bf4daa8aceb9f034941753c33af96",
            "PageRouterInitHandler_9e71341f4115b9a91682ccc37519cfc9",
            "PageRouterInitHandler_9fe940767af59fb79cdbc96269c3c6b0",
            "PageRouterInitHandler_ab96ae6d3dfe6f66c32343694bb4663f",
            "PageRouterInitHandler_ad65664c042262306efb66114ab97a50",
            "PageRouterInitHandler_com_dravoro_account_implementation_account_account_delete_third_party_login_ThirdPartyLoginActivity",
            "PageRouterInitHandler_com_dravoro_account_implementation_account_account_delete_view_activity_AccountDeleteActivity",
            "PageRouterInitHandler_com_dravoro_account_implementation_account_personal_center_cash_credit_view_CashCreditActivity",
            "PageRouterInitHandler_com_dravoro_account_implementation_account_personal_center_cash_credit_view_InviteActivity",
            "PageRouterInitHandler_com_dravoro_cashier_implementation_ui_activity_BeeAddCreditCardActivity",
            "PageRouterInitHandler_com_ralvonex_activity_CarRentalDetailMapActivity",
            "PageRouterInitHandler_com_ralvonex_activity_ReviewActivity",
            "PageRouterInitHandler_com_ralvonex_activity_SearchActivity",
            "PageRouterInitHandler_com_ralvonex_activity_ThemeListActivity",
            "PageRouterInitHandler_com_ralvonex_country_index_CountryPagerActivity",
            "PageRouterInitHandler_com_ralvonex_modules_activity_detail_view_widget_PhotoGalleryNewActivity",
            "PageRouterInitHandler_com_ralvonex_modules_chat_KLChatSmoochLoginActivity",
            "PageRouterInitHandler_com_ralvonex_modules_experience_map_view_ExperienceMapActivity",
            "PageRouterInitHandler_com_ralvonex_modules_experience_map_view_ToursMapActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_filter_sort_FnbSortActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_map_view_FnbActivityMap",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_map_view_FnbMapGoogleActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_map_view_FnbMapMapBoxActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_reserve_view_FnbReservationSelectDateActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_reserve_view_FnbReservationSuccessfulActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_search_FnbSearchActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_search_FnbSearchResultActivity",
            "PageRouterInitHandler_com_ralvonex_modules_fnb_module_select_store_FnbVoucherSelectStoreActivity",
            "PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelBookingPlaceOrderPageActivity",
            "PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelConfirmBookingPageActivity",
            "PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelDetailMapActivity",
            "PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelNearByMapPageActivity",
            "PageRouterInitHandler_com_ralvonex_modules_hotel_api_implementation_ui_activity_HotelVerticalMapActivity",
            "PageRouterInitHandler_com_ralvonex_modules_itinerary_map_view_ItineraryMapActivity",
            "PageRouterInitHandler_com_ralvonex_modules_live_streaming_implenmentation_ui_activity_DemandActivity",
            "PageRouterInitHandler_com_ralvonex_modules_live_streaming_implenmentation_ui_activity_LiveStreamingActivity",
            "PageRouterInitHandler_com_ralvonex_modules_pick_up_map_view_PointMapActivity",
            "PageRouterInitHandler_com_ralvonex_modules_shopping_cart_implementation_view_ShoppingCompleteActivity",
            "PageRouterInitHandler_com_ralvonex_modules_voucher_old_activity_PdfViewActivity",
            "PageRouterInitHandler_com_ralvonex_userinfo_WishListActivity",
            "PageRouterInitHandler_com_ralvonex_userinfo_settings_CurrencySettingActivity",
            "PageRouterInitHandler_com_selrorex_city_introduce_CityIntroduceActivity",
            "ServiceRouterInitHandler_com_dravoro_account_implementation_router_service_AccountInfoService",
            "ServiceRouterInitHandler_com_dravoro_account_implementation_router_service_LoginPageService",
            "ServiceRouterInitHandler_com_ralvonex_router_service_FeedbackService",
            "ServiceRouterInitHandler_com_ralvonex_router_service_ResidenceService"
    };

    private DravoroRouterInitializer() {
    }

    public static void init() {
        for (String handler : HANDLERS) {
            try {
                Class.forName(HANDLER_PACKAGE + handler).getMethod("init").invoke(null);
            } catch (Throwable e) {
                Log.w("DravoroRouterInitializer", handler + " not initialized", e);
            }
        }
    }
}
