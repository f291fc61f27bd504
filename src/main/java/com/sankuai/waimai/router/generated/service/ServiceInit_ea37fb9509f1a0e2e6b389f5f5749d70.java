/*
 * Registers the app's service implementations with ServiceLoader in one static init call, each
 * entry giving an interface class, a string key, an implementation class and a singleton flag.
 * Most entries name their classes as literals, so those classes must exist when this file
 * compiles. A few entries go through the private put helper, which looks up both classes by name
 * at run time. The entries are independent of one another: one implementation can appear under
 * several interfaces or keys, and one key string can appear under different interfaces.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.service.ServiceLoader;

/**
 * Has no fields. All of its work is done through static methods, so what gets registered depends
 * only on the classes named in those calls.
 */
public class ServiceInit_ea37fb9509f1a0e2e6b389f5f5749d70 {
	/**
	 * Calls put once per entry, from top to bottom, and the entries reach ServiceLoader only when
	 * this method runs. A direct call names its classes as literals, so if such a class were
	 * absent at run time the resulting NoClassDefFoundError would end this method. The
	 * string-based calls catch that case instead.
	 */
	public static void init() {
		// The last argument is the singleton flag, the same value the private put passes through
		// as singleton. Only the deep-link, app-upgrade, account and voucher-service entries pass
		// true; every other entry passes false.
		ServiceLoader.put(com.sankuai.waimai.router.method.Func2.class, "DeepLinkServiceImpl", com.ralvonex.utils.deeplink.DeepLinkServiceImpl.class, true);
		// Same interface and implementation as the entry above, registered under a second key. A
		// request on Func2 for either "DeepLinkServiceImpl" or "/linkTo" therefore names
		// DeepLinkServiceImpl.
		ServiceLoader.put(com.sankuai.waimai.router.method.Func2.class, "/linkTo", com.ralvonex.utils.deeplink.DeepLinkServiceImpl.class, true);
		ServiceLoader.put(com.dravoro.base.business.webview.IWebViewService.class, "WebViewService", com.ralvonex.modules.router_service.WebViewServiceImpl.class, false);
		ServiceLoader.put(com.sankuai.waimai.router.method.Func1.class, "/doAppUpgrade", com.ralvonex.app_upgrade.AppUpgradeService.class, true);
		// Mirrors the two Func2 entries for IDeepLinkService with the same keys and flag.
		// DeepLinkServiceImpl is therefore put four times in all: two interfaces times two keys.
		ServiceLoader.put(com.dravoro.base.business.deeplink.IDeepLinkService.class, "DeepLinkServiceImpl", com.ralvonex.utils.deeplink.DeepLinkServiceImpl.class, true);
		ServiceLoader.put(com.dravoro.base.business.deeplink.IDeepLinkService.class, "/linkTo", com.ralvonex.utils.deeplink.DeepLinkServiceImpl.class, true);
		// The real and mock city-locate models share one interface and differ only by key, so
		// which class a caller is given depends on the key it asks for.
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbCityLocateModel.class, "dravoro_fnb_city_locate_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbCityLocateModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbCityLocateModel.class, "dravoro_fnb_city_locate_mock_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbCityLocateMockModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.model.IKLookVoucherModel.class, "dravoro_voucher_model", com.ralvonex.modules.voucher.new_voucher.implementation.model.VoucherModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbActivityCardListModel.class, "dravoro_fnb_activity_card_list_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbActivityCardListModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.survey.external.ISurveyService.class, "surveyService_default_key", com.ralvonex.modules.survey.internal.SurveyServiceImpl.class, false);
		// The key dravoro_hotel_model is used for both IKLookHotelDetailModel and HotelModel, with
		// DravoRoHotelDetailModel behind both. The pair is told apart by interface, not key, and
		// dravoro_hotel_vertical_model below follows the same pattern.
		ServiceLoader.put(com.ralvonex.modules.hotel.api.external.model.IKLookHotelDetailModel.class, "dravoro_hotel_model", com.ralvonex.modules.hotel.api.implementation.model.impl.DravoRoHotelDetailModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.hotel.api.external.model.HotelModel.class, "dravoro_hotel_model", com.ralvonex.modules.hotel.api.implementation.model.impl.DravoRoHotelDetailModel.class, false);
		ServiceLoader.put(com.dravoro.base.business.activity_detail.IActivityDetailService.class, "ActivityServiceImpl", com.ralvonex.modules.activity_detail.external.ActivityServiceImpl.class, false);
		// Nine order-detail handlers follow under ICheckoutOrderDetailHandler, each keyed by its
		// own simple class name. Only the event handler goes through the string-based put.
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "CarRentalOrderDetailHandler", com.ralvonex.modules.car_rental.implementation.model.CarRentalOrderDetailHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "AirportCheckoutOrderDetailHandler", com.ralvonex.modules.airport_transfer.AirportCheckoutOrderDetailHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "HotelVoucherOrderDetailHandler", com.ralvonex.modules.checkout_orderdetail.handler.HotelVoucherOrderDetailHandler.class, false);
		// For example, if EventOrderDetailHandler is absent, Class.forName throws
		// ClassNotFoundException. The helper passes "ServiceInit:
		// com.ralvonex.modules.events.implementation.model.EventOrderDetailHandler
		// (EventOrderDetailHandler) is not in the build" to Debugger.w and returns. The flight,
		// PTP, insurance, membership and hotel-API handlers after it are still put.
		put("com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler", "EventOrderDetailHandler", "com.ralvonex.modules.events.implementation.model.EventOrderDetailHandler", false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "FlightOrderDetailHandler", com.ralvonex.modules.checkout_orderdetail.handler.FlightOrderDetailHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "PTPOrderDetailHandler", com.ralvonex.modules.checkout_orderdetail.handler.PTPOrderDetailHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "InsuranceOrderDetailHandler", com.ralvonex.modules.insurance.checkout_orderdetail.InsuranceOrderDetailHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "MembershipOrderDetailHandler", com.ralvonex.modules.checkout_orderdetail.handler.MembershipOrderDetailHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler.class, "HotelApiOrderDetailHandler", com.ralvonex.modules.checkout_orderdetail.handler.HotelApiOrderDetailHandler.class, false);
		ServiceLoader.put(com.dravoro.base_platform.configuration.InitializationConfigModel.class, "GlobalNetworkStatusChangeToastShower", com.ralvonex.init.GlobalNetworkStatusChangeToastShower.class, false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchModel.class, "dravoro_fnb_search_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbSearchModel.class, false);
		// The mock search model is added by name while its real counterpart just above uses class
		// literals; the deals pair below does the same. If a mock class is absent, only the mock
		// key is missing and the real model's entry is untouched.
		put("com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchModel", "dravoro_fnb_search_mock_model", "com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbSearchMockModel", false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel.class, "dravoro_fnb_deals_model", com.ralvonex.modules.fnb_module.deals.impl.DravoRoFnbDealsDiscountDiscountModel.class, false);
		put("com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel", "dravoro_fnb_deals_mock_model", "com.ralvonex.modules.fnb_module.deals.impl.DravoRoFnbDealsDiscountMockDiscountModel", false);
		// Interface and implementation are the same class, LiveStreamingModel, so it is registered
		// as its own implementation. Because both names resolve to that one class, the whole entry
		// is skipped if it is missing.
		put("com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel", "key_live_streaming_model", "com.ralvonex.modules.live_streaming.external.model.LiveStreamingModel", false);
		ServiceLoader.put(com.ralvonex.modules.hotel.api.external.model.IKLookHotelVerticalModel.class, "dravoro_hotel_vertical_model", com.ralvonex.modules.hotel.api.implementation.model.impl.DravoRoHotelVerticalModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.class, "dravoro_hotel_vertical_model", com.ralvonex.modules.hotel.api.implementation.model.impl.DravoRoHotelVerticalModel.class, false);
		ServiceLoader.put(com.ralvonex.modules.order_detail.external.model.IKLookOrderDetailModel.class, "dravoro_order_detail_model", com.ralvonex.modules.order_detail.implementation.OrderDetailModel.class, false);
		// Here the mock entry comes before the real one, the reverse of the search and deals
		// pairs. The two still use different keys.
		put("com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel", "dravoro_fnb_search_result_mock_model", "com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbSearchResultMockModel", false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel.class, "dravoro_fnb_search_result_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbSearchResultModel.class, false);
		// Twenty-two voucher component handlers follow, all under IVoucherComponentHandler with
		// the flag false. Each is keyed by a string equal to its simple class name. Because the
		// key is a literal, renaming a handler class does not change the key callers must use.
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "DividerHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.DividerHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "RailCodeHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.RailCodeHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "SupplierInfoHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.SupplierInfoHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherActivityTitleHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherActivityTitleHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "PassengerInfoHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.PassengerInfoHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "SpaceHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.SpaceHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "ContactUsHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.ContactUsHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherTime1Handler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherTime1Handler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherHeaderHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherHeaderHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherLocation1Handler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherLocation1Handler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "TravelSchedule1Handler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.TravelSchedule1Handler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "GlobalMessageHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.GlobalMessageHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherLocation2Handler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherLocation2Handler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "ServiceStaffHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.ServiceStaffHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "ImageHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.ImageHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherCodeHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherCodeHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "NatchDividerHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.NatchDividerHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherTime2Handler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherTime2Handler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "MapLocationHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.MapLocationHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "VoucherMarkdownHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.VoucherMarkdownHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "TitleTextHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.TitleTextHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.IVoucherComponentHandler.class, "UpdateMessageHandler", com.ralvonex.modules.voucher.new_voucher.implementation.view.component_handler.UpdateMessageHandler.class, false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel.class, "dravoro_fnb_map_model", com.ralvonex.modules.fnb_module.map.impl.DravoRoFnbMapModel.class, false);
		// Push, main-page, web-view and account services each have a single key under their own
		// interface, and each key is the implementation's simple class name.
		ServiceLoader.put(com.dravoro.base.business.push.IPushService.class, "PushServiceImpl", com.ralvonex.modules.router_service.PushServiceImpl.class, false);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbSelectPackageModel.class, "dravoro_fnb_select_package_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbSelectPackageModel.class, false);
		ServiceLoader.put(com.dravoro.base.business.account.IBaseAccountService.class, "AccountServiceImpl", com.ralvonex.utils.checklogin.service.AccountServiceImpl.class, true);
		// Unlike most entries, this key is the interface's simple name, IKLookVoucherService, not
		// the implementation's name, DravoRoVoucherServiceImpl.
		ServiceLoader.put(com.ralvonex.modules.voucher.new_voucher.external.IKLookVoucherService.class, "IKLookVoucherService", com.ralvonex.modules.voucher.new_voucher.implementation.util.DravoRoVoucherServiceImpl.class, true);
		ServiceLoader.put(com.ralvonex.modules.fnb_module.external.model.IKLookFnbVoucherStoreModel.class, "dravoro_fnb_voucher_store_model", com.ralvonex.modules.fnb_module.model.impl.DravoRoFnbVoucherStoreModel.class, false);
		ServiceLoader.put(com.dravoro.base.business.mainpage.IMainPageService.class, "MainPageServiceImpl", com.ralvonex.modules.router_service.MainPageServiceImpl.class, false);
		// HotelVoucherBookingModel is both interface and implementation, as with
		// LiveStreamingModel. It is named by class literal, though, so it must be present when
		// this file compiles.
		ServiceLoader.put(com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel.class, "hotel_voucher_booking_model", com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel.class, false);
	}

	/**
	 * Entries whose implementation is not in every build yet (its source is on the build's leave-out
	 * list) are put by class name: while the class is absent the entry is skipped, and it registers
	 * itself as soon as the class is built, with the same interface, key and singleton flag.
	 */
	private static void put(String interfaceName, String key, String implementName, boolean singleton) {
		// Both names are resolved before ServiceLoader.put is reached. If either class fails to
		// load, put is never called and no partial entry is made.
		try {
			// The one-argument Class.forName also initializes each class, so their static
			// initializers run here during init. An error thrown by an initializer arrives as
			// ExceptionInInitializerError, which is a LinkageError, and so reaches the catch
			// below.
			ServiceLoader.put(Class.forName(interfaceName), key, Class.forName(implementName), singleton);
		} catch (ClassNotFoundException | LinkageError e) {
			// The failure is not rethrown, so init carries on with the next entry. The message
			// names the implementation and key so the skipped entry can be identified.
			Debugger.w("ServiceInit: " + implementName + " (" + key + ") is not in the build");
		}
	}
}
