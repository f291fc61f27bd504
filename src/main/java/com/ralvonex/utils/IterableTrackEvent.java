/*
 * Builds tracking-event objects for the city page, activity page, add-to-cart, payment page and
 * activity purchase action. Each builder stamps createdAt and eventName first, then fills a
 * DataFields object inside a try block and attaches it only as the try block's last step. If any
 * step throws, the stack trace is printed and the entity comes back without dataFields assigned.
 * Page and city links are built as getLocalUrl() plus a path and then passed through
 * WebViewUtil.changeUrl2CurLanguage. Each price string is prefixed with the symbol of the app
 * currency, which is looked up through KRouter on every call.
 */
package com.ralvonex.utils;

import android.text.TextUtils;

import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.bean.ActivityStatsBean;
import com.ralvonex.bean.IterableCityEventEntity;
import com.ralvonex.bean.IterableEventEntity;
import com.ralvonex.bean.IterablePaymentEventEntity;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.HMApi;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.currency.external.KCurrencyService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IterableTrackEvent {

	/**
	 * Event names written to eventName, plus the fixed value written to every dataFields.platform.
	 */
	private static final String CITY_PAGE = "citypage";
	private static final String ACTIVITY_PAGE = "activitypage";
	private static final String PAYMENT_PAGE = "paymentpage";
	private static final String PLATFORM = "App";
	/**
	 * Base for page links only when HMApi reports the online API; otherwise getLocalUrl returns
	 * HMApi.BASE_URL.
	 */
	private static final String WEB_URL = "https://www.tours.example/";
	private static final String ADD_TO_CART = "addtocart";
	private static final String ACTIVITY_PAGE_PURCHASE_ACTION = "activitypagepurchaseaction";

	/**
	 * citypage埋点
     *
     * @param bean 客户端传入的参数
	 */
	public static IterableCityEventEntity cityPageTrack(CityBean bean) {
		IterableCityEventEntity iterableCityEventEntity = new IterableCityEventEntity();
		// Creation time in epoch milliseconds from the device clock.
		iterableCityEventEntity.createdAt = System.currentTimeMillis();
		iterableCityEventEntity.eventName = CITY_PAGE;
		// Stays outside the entity until the try block completes, so a half-filled DataFields
		// object is never attached.
		IterableCityEventEntity.DataFields dataFields = null;
		try {
			dataFields = new IterableCityEventEntity.DataFields();
			dataFields.platform = PLATFORM;
			dataFields.cityID = bean.result.travel_tips.city_id;
			dataFields.countryID = bean.result.travel_tips.country_id;
			dataFields.cityName = bean.result.travel_tips.city_name;
			// pageURL is the base URL plus "city/" and cityID, so cityID must already be set.
			dataFields.pageURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "city/" + dataFields.cityID);
			// Keeps the image URL from "/cities" to its end, so "x/cities/a.jpg" becomes
			// "/cities/a.jpg". Without that text, indexOf gives -1, substring throws, and the
			// catch returns the entity without dataFields.
			dataFields.image = bean.result.travel_tips.image_url_host.substring(bean.result.travel_tips.image_url_host.indexOf("/cities"), bean.result.travel_tips.image_url_host.length());
			iterableCityEventEntity.dataFields = dataFields;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iterableCityEventEntity;
	}

	/**
	 * activitypage埋点
     *
     * @param bean 客户端传入的参数
	 */
	public static IterableEventEntity activityPageTrack(ActivityDetailBean bean) {
		IterableEventEntity iterableEventEntity = new IterableEventEntity();
		iterableEventEntity.createdAt = System.currentTimeMillis();
		iterableEventEntity.eventName = ACTIVITY_PAGE;
		IterableEventEntity.DataFields dataFields = null;
		try {
			dataFields = new IterableEventEntity.DataFields();
			dataFields.activityID = bean.result.id;
			dataFields.cityID = bean.result.city_id;
			dataFields.countryID = bean.result.country_id;
			dataFields.activityName = bean.result.title;
			dataFields.platform = PLATFORM;
			dataFields.verticalType = ActivityTemplateIdConstants.getVerticalType(bean.result.template_id, bean.result.activity_type);
			// The currency service is fetched from the router by class and name; the price is its
			// symbol for the app currency followed by selling_price exactly as received.
			final KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
			dataFields.activityPrice = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + bean.result.selling_price;
			dataFields.pageURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "activity/" + dataFields.activityID);
			// Keeps the banner url from "/activities" to the end; without that text no image is
			// set.
			int activitiesIndex = bean.result.banner_url.indexOf("/activities");
			if (activitiesIndex >= 0) {
				dataFields.activityImage = bean.result.banner_url.substring(activitiesIndex, bean.result.banner_url.length());
			}
			dataFields.reviewNumber = bean.result.review_count;
			dataFields.bookingNumber = bean.result.participate;
			dataFields.reviewRating = bean.result.score;
			// categoryID is taken from template_id, the same value passed to getVerticalType
			// above.
			dataFields.categoryID = bean.result.template_id;
			dataFields.cityName = bean.result.city_name;
			// cityURL is built from bean.result.city_id the same way pageURL is built from the
			// activity id.
			dataFields.cityURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "city/" + bean.result.city_id);
			iterableEventEntity.dataFields = dataFields;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iterableEventEntity;
	}

	/**
	 * addtocart埋点
     *
     * @param currentActivityId 当前产品Id
     * @param currentPackages   选择的的package
     * @param bean              activityStats接口数据
	 */
	public static IterableEventEntity addToCartTrack(String currentActivityId, ActivityPackagesBean.Package currentPackages,
													ActivityStatsBean bean, String selectPrice, String activityName, String cartValue) {
		IterableEventEntity iterableEventEntity = new IterableEventEntity();
		iterableEventEntity.createdAt = System.currentTimeMillis();
		iterableEventEntity.eventName = ADD_TO_CART;
		IterableEventEntity.DataFields dataFields = new IterableEventEntity.DataFields();
		// Only the first stats entry is used. It is read before the try, so a null bean or an
		// empty result list throws straight to the caller instead of being caught.
		ActivityStatsBean.ActivityStatsInfo has_stats_activity = bean.result.get(0);
		try {
			dataFields.platform = PLATFORM;
			dataFields.activityID = StringUtils.convertToInt(currentActivityId, 0);
			dataFields.pageURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "activity/" + currentActivityId);
			// Overwrites the value from two lines above, so an unparsable currentActivityId ends
			// as -1 rather than 0.
			dataFields.activityID = StringUtils.convertToInt(currentActivityId, -1);
			// GMV is selectPrice converted by StringUtil.getHKDPrice, then parsed and rounded to
			// two places by convertToFloat, with 0 when that result is empty or not numeric.
			String GMV = StringUtil.getHKDPrice(selectPrice);
			dataFields.GMV = convertToFloat(GMV, 0F);
			dataFields.activityName = activityName;
			final KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
			String symbol = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey());
			dataFields.activityPrice = symbol + selectPrice;
			// Price and cart value share one symbol lookup; both numbers are appended as the
			// caller formatted them.
			dataFields.cartValue = symbol + cartValue;
			dataFields.cityID = StringUtils.convertToLong(has_stats_activity.city_id, 0L);
			dataFields.countryID = StringUtils.convertToLong(has_stats_activity.country_id, 0L);
			dataFields.categoryID = StringUtils.convertToLong(has_stats_activity.template_id, 0L);
			// The stats entry carries a bare image name, so the "/activities/" prefix is added
			// here to match the path shape the other builders cut from full URLs.
			dataFields.activityImage = "/activities/" + has_stats_activity.activity_image;
			dataFields.reviewNumber = has_stats_activity.review_number;
			dataFields.bookingNumber = has_stats_activity.booking_number;
			dataFields.reviewRating = has_stats_activity.review_rating;
			dataFields.cityName = has_stats_activity.city_name;
			dataFields.verticalType = ActivityTemplateIdConstants.getVerticalType(has_stats_activity.template_id, has_stats_activity.activity_type);
			dataFields.cityURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "city/" + has_stats_activity.city_id);
			iterableEventEntity.dataFields = dataFields;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iterableEventEntity;
	}

	/**
	 * Trims the value's string form and parses it as a BigDecimal. A null, blank or unparsable
	 * value gives defaultToValue. The result is boxed as a Float.
	 */
	public static final Float convertToFloat(Object value, float defaultToValue) {
		if ((value == null) || (TextUtils.isEmpty(value.toString().trim()))) {
			return defaultToValue;
		}
		try {
			BigDecimal bigDecimal = new BigDecimal(value.toString().trim());
			// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so "12.345" becomes 12.35 and "7.5"
			// stays 7.5 before the float conversion.
			return bigDecimal.setScale(2, 4).floatValue();
		} catch (Exception ex) {
		}
		return defaultToValue;
	}

	/**
	 * Chooses the site root for tracked links: the fixed web URL for the online API, else the
	 * API's own BASE_URL.
	 */
	public static String getLocalUrl() {
		if (HMApi.isOnlineApi()) {
			return WEB_URL;
		} else {
			return HMApi.BASE_URL;
		}
	}

	/**
	 * paymentpage埋点
     *
     * @param res  pay接口返回的数据
     * @param bean activityStats返回的数据
	 */
	public static IterablePaymentEventEntity paymentTrack(PayBean.mResult res, ActivityStatsBean bean) {
		IterablePaymentEventEntity iterableEventEntity = new IterablePaymentEventEntity();
		iterableEventEntity.createdAt = System.currentTimeMillis();
		iterableEventEntity.eventName = PAYMENT_PAGE;
		IterablePaymentEventEntity.DataFields dataFields = null;
		try {
			List<ActivityStatsBean.ActivityStatsInfo> has_stats_activity = bean.result;
			List<PayShoppingcartItems> shoppingcart_items = res.shoppingcart_items;
			dataFields = new IterablePaymentEventEntity.DataFields();
			dataFields.platform = PLATFORM;
			// Each list starts empty and gets one entry per matched cart item, so index k of every
			// list describes the same activity.
			dataFields.activityID = new ArrayList<>();
			dataFields.categoryID = new ArrayList<>();
			dataFields.cityID = new ArrayList<>();
			dataFields.countryID = new ArrayList<>();
			dataFields.activityImage = new ArrayList<>();
			dataFields.activityName = new ArrayList<>();
			dataFields.activityPrice = new ArrayList<>();
			dataFields.verticalType = new ArrayList<>();
			dataFields.reviewNumber = new ArrayList<>();
			dataFields.reviewRating = new ArrayList<>();
			dataFields.bookingNumber = new ArrayList<>();
			dataFields.cityName = new ArrayList<>();
			dataFields.cityURL = new ArrayList<>();
			dataFields.pageURL = new ArrayList<>();
			// GMV is a double total that starts at 0 and grows by one rounded price per matched
			// item.
			dataFields.GMV = 0d;

			// Cart item i is paired with stats entry i by position only. The pair is recorded only
			// when the activity ids are equal (TextUtils.equals treats two nulls as equal), and a
			// mismatched pair is skipped in every list at once. If the stats list is shorter than
			// the cart, get(i) throws and the entity is returned without dataFields.
			for (int i = 0; i < shoppingcart_items.size(); i++) {
				if (TextUtils.equals(shoppingcart_items.get(i).activity_id, has_stats_activity.get(i).id)) {
					dataFields.activityID.add(StringUtils.convertToLong(shoppingcart_items.get(i).activity_id, 0L));
					dataFields.cityID.add(StringUtils.convertToLong(has_stats_activity.get(i).city_id, 0L));
					dataFields.countryID.add(StringUtils.convertToLong(has_stats_activity.get(i).country_id, 0L));
					dataFields.categoryID.add(shoppingcart_items.get(i).activity_template_id);
					// Same cut as the city image: the text from "/activities" to the end, or an
					// exception caught below when that text is absent.
					dataFields.activityImage.add(shoppingcart_items.get(i).activity_image_url.substring(shoppingcart_items.get(i).activity_image_url.indexOf("/activities"), shoppingcart_items.get(i).activity_image_url.length()));
					dataFields.activityName.add(shoppingcart_items.get(i).activity_name);
					final KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
					dataFields.activityPrice.add(currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + shoppingcart_items.get(i).ticket_sell_price);
					dataFields.verticalType.add(ActivityTemplateIdConstants.getVerticalType(has_stats_activity.get(i).template_id, has_stats_activity.get(i).activity_type));
					dataFields.reviewNumber.add(has_stats_activity.get(i).review_number);
					dataFields.reviewRating.add(has_stats_activity.get(i).review_rating);
					dataFields.bookingNumber.add(has_stats_activity.get(i).booking_number);
					dataFields.cityName.add(has_stats_activity.get(i).city_name);
					dataFields.cityURL.add(WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "city/" + has_stats_activity.get(i).city_id));
					dataFields.pageURL.add(WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "activity/" + has_stats_activity.get(i).id));
					// Each item's price goes through getHKDPrice and convertToFloat before it is
					// summed. For example, prices of 12.345 and 7.5 give a GMV of about 19.85.
					String price = StringUtil.getHKDPrice(shoppingcart_items.get(i).ticket_sell_price);
					dataFields.GMV += convertToFloat(price, 0F);
				}
			}
			iterableEventEntity.dataFields = dataFields;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iterableEventEntity;
	}

	/**
	 * activitypagepurchaseaction埋点
     *
     * @param bean 客户端传入的参数
	 */
	public static IterableEventEntity track(ActivityDetailBean bean) {
		// Fills the same fields as activityPageTrack from the same bean, under the purchase-action
		// event name.
		IterableEventEntity iterableEventEntity = new IterableEventEntity();
		iterableEventEntity.createdAt = System.currentTimeMillis();
		iterableEventEntity.eventName = ACTIVITY_PAGE_PURCHASE_ACTION;
		IterableEventEntity.DataFields dataFields = null;
		try {
			dataFields = new IterableEventEntity.DataFields();
			dataFields.activityID = bean.result.id;
			dataFields.cityID = bean.result.city_id;
			dataFields.cityName = bean.result.city_name;
			dataFields.countryID = bean.result.country_id;
			dataFields.activityName = bean.result.title;
			dataFields.platform = PLATFORM;
			dataFields.verticalType = ActivityTemplateIdConstants.getVerticalType(bean.result.template_id, bean.result.activity_type);
			final KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
			dataFields.activityPrice = currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + bean.result.selling_price;
			dataFields.cityURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "city/" + bean.result.city_id);
			int activitiesIndex = bean.result.banner_url.indexOf("/activities");
			if (activitiesIndex >= 0) {
				dataFields.activityImage = bean.result.banner_url.substring(activitiesIndex, bean.result.banner_url.length());
			}
			dataFields.reviewNumber = bean.result.review_count;
			dataFields.bookingNumber = bean.result.participate;
			// Built from dataFields.activityID, so the activity id must be assigned before this
			// line.
			dataFields.pageURL = WebViewUtil.changeUrl2CurLanguage(myApp.getApplication(), getLocalUrl() + "activity/" + dataFields.activityID);
			dataFields.reviewRating = bean.result.score;
			dataFields.categoryID = bean.result.template_id;
			iterableEventEntity.dataFields = dataFields;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iterableEventEntity;
	}
}
