/*
 * Reports analytics along two paths. Ecommerce and promotion hits are built with HitBuilders and
 * sent through a Google Analytics Tracker, while screens and generic events are pushed into the
 * Tag Manager data layer. Each data-layer event method first calls pushCommonParams, so user,
 * currency, language and device values sit beside the event, then calls sendGaLogIfNeeded. When
 * the HTTP log switch is on in a non-release build, that call serializes the whole data layer on a
 * background thread and posts a reduced key/value map as JSON. The tracker, data layer and
 * executor are created lazily and reused.
 */
package com.ralvonex.inf;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.ServiceRouter;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.bean.GaProduction;
import com.ralvonex.bean.ScreenNameParams;
import com.ralvonex.config.ApiUrls;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.data.userinfo.UserInfoManager;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.net.paybean.PayPriceItem;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.StringUtils;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import common.core.base.data.store.PreferenceStore;
import common.core.base.util.ConvertUtil;
import common.core.currency.service.CurrencyService;
import common.core.language.service.helper.LanguageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.POST;

/**
 * GA统计传参策略类
 */

public class GTMGaStrategy implements GaStrategy {

    /**
     * Created on the first getTracker call and reused afterwards; pushCampaignParams builds its
     * own tracker instead.
     */
    private Tracker tracker;
    /**
     * Cached by getDataLayer2, and every data-layer push in this class goes through that accessor.
     */
    private DataLayer dataLayer;
    /**
     * Single-thread executor, so log posts run one at a time in the order they were submitted.
     */
    private ExecutorService executor;


    /**
     * Read once when the instance is built, so later changes to the preference only affect a new
     * instance.
     */
    private final boolean httpLogEnabled = isGAHttpLogOpen();

    public GTMGaStrategy() {
        LogUtil.d("Google Analytics", "初始化 网络开关--->" + httpLogEnabled);
    }

    /**
     * Rebuilds a flat map of event fields from the text form of the entire data layer, reshapes it
     * to match the last event type, and posts it. Any exception along the way is caught and
     * printed, and in that case nothing is posted.
     */
    private void sendGaLogToServer() {
        try {
            Map<String, String> params = new HashMap<>();
            String fullDataLayer = getDataLayer2().toString();
            // The text is split into entries at each "{\n\t". Each entry is cut at "\n}\n", and
            // its first two tab-separated lines are read as "...: key" and "...: value". For
            // example, an entry "key: event\n\tvalue: openScreen\n}\n" yields event=openScreen.
            String[] splitGroup = fullDataLayer.split(Pattern.quote("{\n\t"));
            for (int i = 0; i < splitGroup.length; i++) {
                String item = splitGroup[i];
                String[] shortTailSplice = item.split(Pattern.quote("\n}\n"));
                if (!TextUtils.isEmpty(shortTailSplice[0])) {
                    String[] splitValue = shortTailSplice[0].split(Pattern.quote("\n\t"));
                    String[] keyStr = splitValue[0].split(": ");
                    String[] valueStr = splitValue[1].split(": ");
                    // A pair is kept only when both lines contain ": " and the value is neither
                    // empty nor the text null. An entry with fewer than two lines throws here, and
                    // the catch below then drops the whole post. A later entry with the same key
                    // overwrites an earlier one.
                    if (!(keyStr.length > 1 && valueStr.length > 1) || TextUtils.isEmpty(valueStr[1]) || TextUtils.equals(valueStr[1], "null")) {
                    } else {
                        params.put(keyStr[1], valueStr[1]);
                    }
                }
            }

            // The dump holds every key still stored in the layer, so the map is trimmed to what
            // the event carries. A screen view loses category, action, label and value and is
            // renamed appScreen. Other events lose screenName plus whichever of label and value
            // their event name omits, while appEvent keeps both.
            if (TextUtils.equals(params.get("event"), "openScreen")) {
                params.remove("category");
                params.remove("action");
                params.remove("label");
                params.remove("value");
                params.put("event", "appScreen");
            } else {
                params.remove("screenName");
                if (TextUtils.equals(params.get("event"), "appEventWithoutLabelValue")) {
                    params.remove("label");
                    params.remove("value");
                } else if (TextUtils.equals(params.get("event"), "appEventWithoutValue")) {
                    params.remove("value");
                } else if (TextUtils.equals(params.get("event"), "appEventWithoutLabel")) {
                    params.remove("label");
                }
            }

            // The trimmed map becomes a JSON object body for the GAService endpoint.
            Gson gson = new Gson();
            String jsonParams = gson.toJson(params);
            RequestBody parmaRequestBody = RequestBody.create(MediaType.parse("application/json"), jsonParams);
            HttpServiceCreator.create(GAService.class).postGaLog(parmaRequestBody);
            LogUtil.d("Google Analytics", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the switch read at construction is on and the build is not a release. In a
     * release build nothing is posted, even if the preference is true. The dump is taken on the
     * executor thread, after the caller's own push.
     */
    private void sendGaLogIfNeeded() {
        if (httpLogEnabled && !DataCacheCenter.IS_RELEASE) {
            newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    sendGaLogToServer();
                }
            });
        }
    }

    /**
     * 是否 启用谷歌数据 Http log
     */
    public static boolean isGAHttpLogOpen() {
        // Release builds default the switch to off and other builds default it to on; a stored
        // ga_http_log_key value overrides either default.
        if (DataCacheCenter.IS_RELEASE) {
            return PreferenceStore.getInstance(myApp.getApplication()).getBoolean("ga_http_log_key", false);
        } else {
            return PreferenceStore.getInstance(myApp.getApplication()).getBoolean("ga_http_log_key", true);
        }
    }

    @Override
    public String getCid() {
        // Returns the Measurement Protocol client id field of the configured tracker.
        return getTracker().get("&cid");
    }

    /**
     * Creates the tracker once, picking its ID by ApiUrls.isOnlineApi, but reapplies the settings
     * on each call. Every hit sent through this accessor therefore carries the global id of the
     * account cached at that moment, with currency fixed to HKD to match the HKD conversions in
     * pushPurchase.
     */
    public Tracker getTracker() {

        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(myApp.getApplication())
                    .newTracker(ApiUrls.isOnlineApi()
                            ? "YOUR_GA_TRACKING_ID" // Online
                            : "YOUR_DEBUG_GA_TRACKING_ID"); // SIT
        }
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
        tracker.set("&cu", "HKD");
        tracker.set("&uid", UserKvCache.getInstance(myApp.getApplication()).getAccountPersistenceInfo().globalId);
        return tracker;
    }

    /**
     * Lazily creates one single-thread executor and returns that same instance on later calls.
     */
    public ExecutorService newSingleThreadExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            LogUtil.d("Google Analytics", "网络log线程初始化");
        }
        return executor;
    }

    /**
     * Sends one screen-view hit carrying the product with an add action. The screen name set on
     * the shared tracker stays in place for later hits that do not set their own.
     */
    @Override
    public void pushAddProduct(GaProduction production) {
        Tracker tracker = this.getTracker();
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        ProductAction action = new ProductAction(ProductAction.ACTION_ADD);
        builder.addProduct(production.getProduction()).setProductAction(action);

        tracker.setScreenName(ScreenConstant.SHOPPING_CART_PAGE);
        tracker.send(builder.build());
    }

    /**
     * Uses a tracker separate from the cached one, so getTracker's uid, currency and advertising
     * settings are not applied. An empty or null deeplink sends nothing. Campaign fields come from
     * the deeplink URL's query parameters.
     */
    @Override
    public void pushCampaignParams(String deeplink) {
        Tracker tracker = GoogleAnalytics.getInstance(myApp.getApplication())
                .newTracker(ApiUrls.isOnlineApi()
                        ? "YOUR_GA_TRACKING_ID" // Online
                        : "YOUR_DEBUG_GA_TRACKING_ID"); // SIT

        if (!TextUtils.isEmpty(deeplink)) {
            tracker.setScreenName(StringUtils.getScreenName(deeplink));
            tracker.send(new HitBuilders.ScreenViewBuilder()
                    .setCampaignParamsFromUrl(deeplink).build());
        }
    }


    /**
     * All products go into a single hit with one checkout action, whose revenue field is filled
     * from total_coupon_discount.
     */
    @Override
    public void pushCheckout(List<GaProduction> list, double total_coupon_discount) {
        Tracker tracker = this.getTracker();
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        for (GaProduction production : list) {
            builder.addProduct(production.getProduction());
        }
        ProductAction action = new ProductAction(ProductAction.ACTION_CHECKOUT);
        action.setTransactionRevenue(total_coupon_discount);
        builder.setProductAction(action);

        tracker.setScreenName(ScreenConstant.PAY_PAYMENT_PAGE);
        tracker.send(builder.build());
    }

    /**
     * Stored as the strings True or False, pushed without an event and without common params.
     */
    @Override
    public void pushDeeplink(boolean isDeeplinkType) {
        getDataLayer2().push("deeplinking", isDeeplinkType ? "True" : "False");
    }

    /**
     * One action object is shared by every hit; an empty list sends nothing.
     */
    @Override
    public void pushDeleteProduct(List<GaProduction> list) {
        Tracker tracker = this.getTracker();
        ProductAction action = new ProductAction(ProductAction.ACTION_REMOVE);
        // A fresh builder per product, so each hit carries only its own product.
        for (GaProduction production : list) {
            HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
            builder.addProduct(production.getProduction()).setProductAction(action);
            tracker.setScreenName(ScreenConstant.SHOPPING_CART_PAGE);
            tracker.send(builder.build());
        }
    }

    /**
     * The event name appEventWithoutLabelValue tells sendGaLogToServer to drop label and value,
     * and interaction is recorded as false.
     */
    @Override
    public void pushEvent(String category, String action) {
        pushCommonParams(false);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEventWithoutLabelValue", DataLayer.mapOf("category", category, "action", action));
        sendGaLogIfNeeded();
    }

    /**
     * The value is pushed as a string, and appEventWithoutLabel makes the log map drop label.
     */
    @Override
    public void pushEventWithoutLabel(String category, String action, int value) {
        pushCommonParams(false);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEventWithoutLabel", DataLayer.mapOf("category", category, "action", action, "value", String.valueOf(value)));
        sendGaLogIfNeeded();
    }

    /**
     * The screen name is the fixed text Activity Screen, not the per-activity names that
     * pushScreenName receives.
     */
    @Override
    public void pushProductDetail(GaProduction production) {
        Tracker tracker = this.getTracker();
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        ProductAction action = new ProductAction(ProductAction.ACTION_DETAIL);
        builder.addProduct(production.getProduction()).setProductAction(action);

        tracker.setScreenName("Activity Screen");
        tracker.send(builder.build());
    }

    /**
     * The id serves as both product id and name and is listed as an impression under Search
     * Results. Each of the two getTracker calls reapplies the tracker settings.
     */
    @Override
    public void pushProductImpression(String id) {
        Product product = new Product()
                .setId(id)
                .setName(id);
        HitBuilders.HitBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addImpression(product, "Search Results");
        getTracker().setScreenName("searchResults");
        getTracker().send(builder.build());
    }

    /**
     * A click is sent as an event hit with category Internal Promotions and action click; the
     * title doubles as promotion id and name.
     */
    @Override
    public void pushPromotionClick(String title, String screenName) {
        Tracker tracker = this.getTracker();
        Promotion promotion = new Promotion().setId(title).setName(title);
        HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder()
                .addPromotion(promotion)
                .setPromotionAction(Promotion.ACTION_CLICK)
                .setCategory("Internal Promotions")
                .setAction("click");
        tracker.setScreenName(screenName);
        tracker.send(builder.build());
    }

    /**
     * An impression uses a screen-view hit with no promotion action, unlike the click above.
     */
    @Override
    public void pushPromotionImpression(String title, String screenName) {
        Tracker tracker = this.getTracker();
        Promotion promotion = new Promotion().setId(title).setName(title);
        HitBuilders.HitBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addPromotion(promotion);
        tracker.setScreenName(screenName);
        tracker.send(builder.build());
    }


    /**
     * Builds one purchase hit from the payment result. Each ticket becomes a product priced in
     * HKD, with its ticket count in metric 7 and its template and city ids in dimensions 9 and 10.
     * Each ticket also fires a separate Activity Booked event through GTMUtils. Nothing is sent
     * when order.tickets is null, and price strings that fail conversion count as 0.
     */
    @Override
    public void pushPurchase(PayResultBean bean, String affiliation, String activityType) {
        Tracker tracker = getTracker();
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        PayResultBean.Order order = bean.result.order;
        if (null != order.tickets) {
            org.joda.time.DateTime createDate = org.joda.time.DateTime.parse(order.create_date);
            int min_use_date_num2 = 0;
            for (int i = 0; i < bean.result.order.tickets.size(); i++) {
                PayResultBean.Ticket ticket = bean.result.order.tickets.get(i);
                org.joda.time.DateTime start_time = org.joda.time.DateTime.parse(ticket.start_time);
                // Holds the gap in milliseconds from order creation to ticket start; it is
                // negative when the start comes first.
                long days = start_time.getMillis() - createDate.getMillis();
                builder.addProduct(new Product().setId(String.valueOf(ticket.ticket_id))
                        .setName(ticket.activity_id)
                        .setPrice(ConvertUtil.convertToDouble(StringUtils.getHKDPrice(bean.result.order.currency, ticket.ticket_price), 0.0))
                        .setCategory(ticket.package_desc)
                        .setCustomMetric(7, countTickets(ticket.price_item)) // 票的数量
                        .setCustomDimension(9, getActivityTemplateId(ticket.activity_id))
                        .setCustomDimension(10, getActivityCityId(ticket.activity_id))
                        .setBrand("Dravoro")
                        .setQuantity(1));

                GTMUtils.pushEvent(activityType, "Activity Booked", "" + ticket.activity_id, ConvertUtil.convertToInt(StringUtils.getHKDPrice(bean.result.order.currency, ticket.ticket_price), 0));
                // 使用日相距下单日最近的天数
                int min_use_date_num = (int) (days / 86400000);
                // Integer division truncates toward zero, so a 36-hour gap gives 129600000 /
                // 86400000 = 1. The first ticket seeds the minimum and later tickets can only
                // lower it, so gaps of 3, 1 and 5 days give 1.
                min_use_date_num2 = (i == 0) ? min_use_date_num : Math.min(min_use_date_num2, min_use_date_num);
            }

            // Sets the order guid, the affiliation and the HKD revenue from total_pay_price. The
            // coupon code is added only when the campaign coupon exists and its code is non-empty.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                    .setTransactionId(bean.result.order.order_guid)
                    .setTransactionAffiliation(affiliation);
            PayResultBean.Order order1 = bean.result.order;
            productAction.setTransactionRevenue(ConvertUtil.convertToDouble(StringUtils.getHKDPrice(order1.currency, order1.total_pay_price), 0.0));
            PayResultBean.CampaignCoupon campaign_coupon = bean.result.campaign_coupon;
            if (campaign_coupon != null && !TextUtils.isEmpty(campaign_coupon.coupon_code)) {
                productAction.setTransactionCouponCode(bean.result.campaign_coupon.coupon_code);
            }
            builder.setProductAction(productAction);

            // Order-level values: metrics 1 to 3 hold HKD and USD conversions of total_price and
            // coupon_discount, and dimension 8 holds the coupon batch id as text. Metric 5 counts
            // ticket entries, whereas metric 7 on each product sums price item counts. Metric 6
            // holds the minimum day gap.
            tracker.setScreenName("transaction");
            Map<String, String> params = builder.setCustomMetric(1, (float) ConvertUtil.convertToDouble(StringUtils.getHKDPrice(bean.result.order.currency, bean.result.order.total_price), 0.0)) // GTM -> 活动金额（dollar amount）
                    .setCustomMetric(2, (float) ConvertUtil.convertToDouble(StringUtils.getUSDPrice(bean.result.order.currency, bean.result.order.total_price), 0.0)) // GTM -> 活动金额（美元）（dollar amount）
                    .setCustomMetric(3, (float) ConvertUtil.convertToDouble(StringUtils.getUSDPrice(bean.result.order.currency, bean.result.order.coupon_discount), 0.0)) // GTM -> 优惠券使用使用金额（dollar amount）
                    .setCustomDimension(8, bean.result.order.coupon_batch_id + "")
                    .setCustomMetric(5, bean.result.order.tickets.size())// 活动票种数
                    .setCustomMetric(6, min_use_date_num2) // GTM -> 使用日相距下单日最近的天数
                    .build();

            // 下单消耗的K币数量 设置在cm4
            params.put("&cm4", String.valueOf(bean.result.order.credit_use_amount));
            // cm4 is set on this hit only, so later hits from this tracker do not carry it.
            tracker.send(params);
        }
    }

    /**
     * Pushes an openScreen event without the extra screen keys that the two-argument overload sets
     * and clears.
     */
    @Override
    public void pushScreenName(String screenName) {
        pushCommonParams(false);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        sendGaLogIfNeeded();
    }

    /**
     * Writes user, currency, language and device context into the data layer ahead of each event
     * push, so every event is sent with these values beside it. The userInfo fields are read
     * directly, so UserInfoManager must return a non-null object, and a CurrencyService must be
     * registered under KCurrencyService.
     */
    private void pushCommonParams(boolean interaction) {
        final UserInfoBean.UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();

        getDataLayer2().push("userId", UserKvCache.getInstance(myApp.getApplication()).getAccountPersistenceInfo().globalId);
        getDataLayer2().push("interaction", interaction);
        CurrencyService instance = ServiceRouter.get().getService(CurrencyService.class, "KCurrencyService");
        String currencyKey = instance.getAppCurrencyKey();
        // The currency description is looked up for the en_BS language rather than the app
        // language.
        String currencyDescByLanguage = instance.getCurrencyDescByLanguage(currencyKey, "en_BS");
        getDataLayer2().push("local_currency", currencyDescByLanguage);
        getDataLayer2().push("User_Country", userInfo.country_code);
        // Only the text before the first space is pushed, so "A B" gives "A". A value with no
        // space pushes nothing and leaves any earlier Account_Creation_Date in the layer.
        String create_time = userInfo.create_time;
        if (!TextUtils.isEmpty(create_time)) {
            String[] create_time_list = create_time.split(" ");
            if (create_time_list.length > 1) {
                getDataLayer2().push("Account_Creation_Date", create_time_list[0]);
            }
        }
        getDataLayer2().push("user_language_local", LanguageHelper.languageService().getCurrentLanguageSymbol());
        getDataLayer2().push("device_id", AppUtil.getDeviceId());
    }

    @Override
    public void pushEvent(@NonNull String category, @NonNull String action, @NonNull String label, @NonNull Map<String, String> map) {

    }

    @Override
    public void pushEvent(String category, String action, String label) {
        pushCommonParams(false);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEventWithoutValue", DataLayer.mapOf("category", category, "action", action, "label", label));
        sendGaLogIfNeeded();
    }

    @Override
    public void pushEventWithoutLabel(String category, String action, int value, boolean interaction) {
        pushCommonParams(interaction);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEventWithoutLabel", DataLayer.mapOf("category", category, "action", action, "value", String.valueOf(value)));
        sendGaLogIfNeeded();
    }

    @Override
    public void pushScreenName(String screenName, ScreenNameParams screenNameParams) {
        // Each optional key is set only for the screen that uses it and set to null otherwise, so
        // values from a previous screen cannot reach this event. Activity screens match when the
        // name contains "Activity Screen (ID", the others by exact name. A null screenNameParams
        // nulls all four keys.
        if (screenName.contains("Activity Screen (ID") && screenNameParams != null) {
            getDataLayer2().push("category_of_activity", screenNameParams.getTemplateId());
            getDataLayer2().push("destination_city_id", screenNameParams.getCityId());
        } else {
            getDataLayer2().push("category_of_activity", null);
            getDataLayer2().push("destination_city_id", null);
        }
        if (TextUtils.equals(screenName, "WebLink Screen") && screenNameParams != null) {
            getDataLayer2().push("web_url", screenNameParams.getWebUrl());
        } else {
            getDataLayer2().push("web_url", null);
        }
        if ((TextUtils.equals(screenName, ScreenConstant.PAYMENT_SCREEN) || TextUtils.equals(screenName, "Cashier Screen")) && screenNameParams != null) {
            getDataLayer2().push("payment_plan", screenNameParams.getPayPlan());
        } else {
            getDataLayer2().push("payment_plan", null);
        }
        pushCommonParams(false);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", screenName));
        // After the event the four keys are nulled again, so event pushes from other methods never
        // carry them.
        getDataLayer2().push("category_of_activity", null);
        getDataLayer2().push("destination_city_id", null);
        getDataLayer2().push("web_url", null);
        getDataLayer2().push("payment_plan", null);
        sendGaLogIfNeeded();
    }

    /**
     * appEvent is the one event name for which the log map keeps both label and value.
     */
    @Override
    public void pushEvent(String category, String action, String label, int value) {
        pushCommonParams(false);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEvent", DataLayer.mapOf("category", category, "action", action, "label", label, "value", String.valueOf(value)));
        sendGaLogIfNeeded();
    }

    /**
     * The interaction flag is forwarded to pushCommonParams; overloads without this flag record
     * false.
     */
    @Override
    public void pushEvent(String category, String action, boolean interaction) {
        pushCommonParams(interaction);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEventWithoutLabelValue", DataLayer.mapOf("category", category, "action", action));
        sendGaLogIfNeeded();
    }

    @Override
    public void pushEvent(String category, String action, String label, boolean interaction) {
        pushCommonParams(interaction);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEventWithoutValue", DataLayer.mapOf("category", category, "action", action, "label", label));
        sendGaLogIfNeeded();
    }

    /**
     * Sums count over all price items, and a null list gives 0; for example, counts 2 and 1 give
     * 3.
     */
    private int countTickets(List<PayPriceItem> items) {
        int countTicket = 0;
        if (items != null) {
            for (PayPriceItem item : items) {
                countTicket += item.count;
            }
        }
        return countTicket;
    }

    @Override
    public void pushEvent(String category, String action, String label, int value, boolean interaction) {
        pushCommonParams(interaction);
        DataLayer dataLayer = getDataLayer2();
        dataLayer.pushEvent("appEvent", DataLayer.mapOf("category", category, "action", action, "label", label, "value", String.valueOf(value)));
        sendGaLogIfNeeded();
    }

    /**
     * A template_id of -1 marks no template and, like missing tracking data, yields an empty
     * string.
     */
    private String getActivityTemplateId(String activityId) {
        MixPanelDataForActivity.MixpanelTrackingActivityData mixpanelTrackingActivityData = MixPanelDataForActivity.getTrackingData(activityId);
        if (mixpanelTrackingActivityData != null) {
            if (-1 != mixpanelTrackingActivityData.template_id) {
                return String.valueOf(mixpanelTrackingActivityData.template_id);
            }
        }
        return "";
    }

    /**
     * Fetches the Tag Manager data layer on first use and reuses it afterwards.
     */
    private DataLayer getDataLayer2() {
        if (dataLayer == null) {
            dataLayer = TagManager.getInstance(myApp.getApplication()).getDataLayer();
        }
        return dataLayer;
    }

    /**
     * A city_id of -1, or missing tracking data, yields an empty string, in the same way as the
     * template lookup.
     */
    private String getActivityCityId(String activityId) {
        MixPanelDataForActivity.MixpanelTrackingActivityData mixpanelTrackingActivityData = MixPanelDataForActivity.getTrackingData(activityId);
        if (mixpanelTrackingActivityData != null) {
            if (-1 != mixpanelTrackingActivityData.city_id) {
                return String.valueOf(mixpanelTrackingActivityData.city_id);
            }
        }
        return "";
    }

    /**
     * Retrofit endpoint for the debug log; its body is the JSON map built in sendGaLogToServer.
     */
    public interface GAService {
        @POST("log/google_analytics")
        LiveData<Resource<BaseResponseBean>> postGaLog(@retrofit2.http.Body RequestBody requestBody);
    }
}
