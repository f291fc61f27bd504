/*
 * Sends Floodlight tracking requests for screen views, add-to-cart, checkout and completed
 * payment. Each public post method fills a LinkedHashMap with a cat value, the screen name and a
 * type. It then adds activity fields and, through addUserLevel, user fields, and passes the map to
 * sendData. sendData turns the map into one GET URL with mapToUrl, enqueues it through
 * FloodlightService and only logs the outcome. The map's insertion order is the parameter order in
 * the URL, and a CN package build sends nothing.
 */
package com.ralvonex.utils.floodlight;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.util.CurrencyUtils;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.market.MarketManager;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.utils.AdvertisingInitializer;
import com.ralvonex.utils.TrackingDataForActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloodlightBiz {
    //floodlight
    private static final String Revenue = "cost";
    /**
     * Keys of the URL parameters; each is written at most once per request as key=value.
     */
    private static final String ACTIVITY_CATEGORY = "u6";
    private static final String ACTIVITY_COUNTRY_ID = "u7";
    private static final String ACTIVITY_CITY_ID = "u8";
    private static final String SCREEN_NAME = "u1";
    private static final String ACTIVITY_ID = "u4";
    private static final String PAGE_TYPE = "u2";
    private static final String USER_LANGUAGE = "u11";
    private static final String USER_CREATE_TIME = "u20";
    private static final String USER_GENDER = "u21";
    private static final String TOTAL_PURCHASE_PRICE = "u23";
    private static final String USER_CURRENCY = "u14";
    private static final String USER_ID = "u24";
    /**
     * Carries the advertising id read from AdvertisingInitializer.sAdvertisingId.
     */
    private static final String DEVICE_ID = "dc_rdid";

    /**
     * Only postPaymentComplete sets this key, to the order guid.
     */
    private static final String ORDER_ID = "ord";
    private static final String CAT = "cat";
    private static final String TAG = "FloodlightBiz";
    /**
     * 设备类型
     */
    private static final String TYPE = "type";

    /**
     * Prefix of every request URL; mapToUrl appends each map entry after it as ;key=value.
     */
    private static final String BASE_URL = "https://FLOODLIGHT_ADVERTISER_ID.fls.doubleclick.net/activityi;src=FLOODLIGHT_ADVERTISER_ID";


    /**
     * Writes four comma-joined lists for the given ids: the ids themselves and, from
     * TrackingDataForActivity, each id's city, country and template id. Empty ids are skipped and
     * a value of -1 is left out, so the lists need not line up by position. Example: ids 12,
     * empty, 34, with 12 mapped to city 5, country 2 and template 7 and no data for 34, give
     * ACTIVITY_ID 12,34, city 5, country 2 and category 7. A null list adds no keys; an empty list
     * adds four empty strings.
     */
    private  static void addActivityCityCountryTemplateIds(List<String> activityIds, Map<String, String> map) {
        if (activityIds != null) {

            StringBuilder celemItemIdSb = new StringBuilder();
            StringBuilder cityIdSb = new StringBuilder();
            StringBuilder countryIdSb = new StringBuilder();
            StringBuilder templateIb = new StringBuilder();

            for (String id : activityIds) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                // A comma goes in only once the builder already holds a value, so none comes
                // before the first item; the three lists below follow the same rule.
                if (!TextUtils.isEmpty(celemItemIdSb)) {
                    celemItemIdSb.append(",");
                }
                celemItemIdSb.append(id);

                TrackingDataForActivity.TrackingActivityData trackingData = TrackingDataForActivity.getTrackingData(id);
                if (trackingData != null) {
                    if (trackingData.city_id != -1) {
                        if (!TextUtils.isEmpty(cityIdSb)) {
                            cityIdSb.append(",");
                        }

                        cityIdSb.append(trackingData.city_id);
                    }

                    if (trackingData.country_id != -1) {
                        if (!TextUtils.isEmpty(countryIdSb)) {
                            countryIdSb.append(",");
                        }

                        countryIdSb.append(trackingData.country_id);
                    }

                    if (trackingData.template_id != -1) {
                        if (!TextUtils.isEmpty(templateIb)) {
                            templateIb.append(",");
                        }

                        templateIb.append(trackingData.template_id);
                    }
                }
            }

            map.put(ACTIVITY_ID, celemItemIdSb.toString());
            map.put(ACTIVITY_CITY_ID, cityIdSb.toString());
            map.put(ACTIVITY_COUNTRY_ID, countryIdSb.toString());
            map.put(ACTIVITY_CATEGORY, templateIb.toString());
        }

    }

    /**
     * Adds language, currency key, account create time, account title, global id and advertising
     * id to the map and returns it; a null map is replaced by a new LinkedHashMap. For a CN
     * package build it returns a new empty HashMap and leaves the argument unchanged. The post
     * methods ignore the return value and rely on the argument being filled, and sendData then
     * skips the request anyway.
     */
    private static Map<String, String> addUserLevel(Map<String, String> map) {
        if (MarketManager.getInstance(AppContextHolderKt.appContext).isCnPackage()) {
            return new HashMap<>();
        }
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        // 用户语言
        map.put(USER_LANGUAGE, LanguageUtils.languageService().getCurrentLanguageSymbol());

        // 货币
        KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        map.put(USER_CURRENCY, currencyService.getAppCurrencyKey());


        // 用户性别
        IAccountInfoService accountInfoService = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl");
        map.put(USER_CREATE_TIME, accountInfoService.getUserAccountInfo().create_time);
        // USER_GENDER takes the account info's title field.
        map.put(USER_GENDER, KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().title);
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        map.put(USER_ID, accountService.getGlobalId());
        map.put(DEVICE_ID, AdvertisingInitializer.sAdvertisingId);

        return map;
    }

    /**
     * Builds the request URL as BASE_URL followed by ;key=value for every entry, in map iteration
     * order. Example: cat=andro00 then u1=S yields BASE_URL;cat=andro00;u1=S. Values are appended
     * as given, and a null value becomes the text null.
     */
    private static String mapToUrl(Map<String, String> map) {
        StringBuilder data = new StringBuilder(BASE_URL);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The builder starts with BASE_URL, so this check always passes and every pair, the
            // first included, is preceded by a semicolon.
            if (!TextUtils.isEmpty(data.toString())) {
                data.append(";");
            }

            data.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }

        return data.toString();
    }

    /**
     * Add-to-cart request on the booking option screen; keys enter the map in the order they will
     * appear in the URL.
     */
    public static void postAddToCart(List<String> activityIdList) {
        final Map<String, String> map = new LinkedHashMap<>();
        map.put(CAT, "andro00");
        map.put(SCREEN_NAME, ScreenConstant.BOOKING_OPTION_SCREEN);
        map.put(TYPE, "app_c0");

        // 活动相关
        addActivityCityCountryTemplateIds(activityIdList, map);

        // 添加用户信息
        addUserLevel(map);

        sendData(map);
    }

    /**
     * Same fields as postAddToCart, but with its own cat value and the caller's screen name.
     */
    public static void postCheckout(String screenName, List<String> activityIdList) {
        final Map<String, String> map = new LinkedHashMap<>();
        map.put(CAT, "andro000");
        map.put(SCREEN_NAME, screenName);
        map.put(TYPE, "app_c0");

        // 活动相关
        addActivityCityCountryTemplateIds(activityIdList, map);

        // 添加用户信息
        addUserLevel(map);

        sendData(map);
    }


    /**
     * The activity ids of the items being paid on the pay page, in cart order.
     */
    public static List<String> getPayActivityIds(PayModel payModel) {
        // Ids are copied in cart order with duplicates and nulls kept;
        // addActivityCityCountryTemplateIds later drops the empty ones.
        List<String> activityIds = new ArrayList<>();
        for (PayShoppingcartItems item : payModel.getPayBean().result.shoppingcart_items) {
            activityIds.add(item.activity_id);
        }
        return activityIds;
    }

    /**
     * Payment completed on the pay page: order id, revenue in HKD and the amount paid in the user's
     * currency, with the activity and user fields of the other tags.
     */
    public static void postPaymentComplete(PayModel payModel, List<String> activityIdList) {
        final Map<String, String> map = new LinkedHashMap<>();
        // Its own cat value, the next of the series above (no tag of the tree names it).
        map.put(CAT, "andro0000");
        map.put(SCREEN_NAME, ScreenConstant.PAYMENT_SCREEN);
        map.put(TYPE, "app_c0");
        // ord, cost and the total price are added before the activity and user fields, so they
        // come earlier in the URL.
        map.put(ORDER_ID, payModel.getOrderGuid());
        PaySettlementInfo settlementInfo = payModel.getPayBean().result.settlement_info;
        map.put(Revenue, CurrencyUtils.getHKDPrice(settlementInfo.user_pay_currency, settlementInfo.user_pay_total_price));
        map.put(TOTAL_PURCHASE_PRICE, settlementInfo.user_pay_total_price);

        // 活动相关
        addActivityCityCountryTemplateIds(activityIdList, map);

        // 添加用户信息
        addUserLevel(map);

        sendData(map);
    }

    /**
     * A null bean means no activity keys are added, only cat, screen, type and the user fields.
     */
    public static void postPageScreens(String screenName) {
        postPageScreens(screenName, null);
    }

    /**
     * Fire-and-forget: the request is enqueued asynchronously and both callbacks only log, so a
     * failure is neither retried nor reported to the caller.
     */
    private static void sendData(Map<String, String> map) {
        // CN package builds return before any network call.
        if (MarketManager.getInstance(AppContextHolderKt.appContext).isCnPackage()) {
            return;
        }

        // A FloodlightService is created on every call and given the full URL, which replaces the
        // service's base URL through @Url.
        HttpServiceCreator.create(FloodlightService.class).doublecClick(mapToUrl(map)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                LogUtil.i(TAG, "onResponse :: " + response.toString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogUtil.e(TAG, "onFailure :: " + t.getMessage());
            }
        });
    }

    /**
     * Screen request for one activity. The bean's id, template, country and city are written with
     * String.valueOf, without the -1 filtering the list helper applies. A null bean leaves those
     * keys out.
     */
    public static void postPageScreens(String screenName, SpecifcActivityBean2.ResultBean bean) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(CAT, "andro0");
        map.put(SCREEN_NAME, screenName);
        map.put(TYPE, "app_c0");

        if (bean != null) {
            map.put(ACTIVITY_ID, String.valueOf(bean.id));
            map.put(ACTIVITY_CATEGORY, String.valueOf(bean.template_id));
            map.put(ACTIVITY_COUNTRY_ID, String.valueOf(bean.country_id));
            map.put(ACTIVITY_CITY_ID, String.valueOf(bean.city_id));
        }

        addUserLevel(map);

        sendData(map);
    }

}
