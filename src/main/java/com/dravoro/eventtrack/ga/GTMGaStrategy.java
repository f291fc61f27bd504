/*
 * Reports analytics from the app to Google Analytics in two ways. Plain events and screen views go
 * into the Tag Manager data layer, and pushCommonParams first refreshes the shared user, device,
 * currency, language and custom-dimension variables. Enhanced-ecommerce hits (cart add and remove,
 * checkout, product detail, impressions, promotions and purchases) are built with HitBuilders and
 * sent on the Universal Analytics tracker. That tracker and the data layer are each created lazily
 * on first use and then reused by every later call. Extra custom dimensions build up across calls
 * and are attached to every data-layer push.
 */
package com.dravoro.eventtrack.ga;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.bean.GaPurchaseBean;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;
import com.dravoro.eventtrack.ga.config.IGaConfigInfoGetter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.strategy.GaStrategy;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.StringUtils;

import com.dravoro.base.business.util.CurrencyUtils;
import com.dravoro.currency.external.KCurrencyService;

import com.dravoro.shell.BuildConfig;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.KLanguageService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class GTMGaStrategy implements GaStrategy {
 
    /**
     * Read once in the constructor from isGAHttpLogOpen, so later changes to the cached flag are
     * not picked up by this instance.
     */
    private final boolean gaHttpLogOpen;
    /**
     * Null until addExtraCustomDimensions is first called; after that it holds the first map
     * passed in, and later maps are merged into it.
     */
    @Nullable
    private Map<String, String> customDimensions;
    private Tracker tracker;
    private ExecutorService executor;
    private DataLayer dataLayer;

    public GTMGaStrategy() {
        gaHttpLogOpen = isGAHttpLogOpen();
        LogUtil.d("Google Analytics", "初始化 网络开关--->" + gaHttpLogOpen);
    }

    /**
     * Fetches the Tag Manager data layer on first use and caches it, so every push in this class
     * goes to the same DataLayer instance.
     */
    private DataLayer getDataLayer2() {
        if (dataLayer == null) {
            dataLayer = TagManager.getInstance(AppContextHolder.appContext).getDataLayer();
        }
        return dataLayer;
    }

    /**
     * Refreshes the data-layer variables that every event and screen view carries. User id and
     * account creation date are pushed only when non-empty, and country only when a user-info
     * getter is registered. Because data-layer values persist between pushes, callers run this
     * before their pushEvent so the event sees current values.
     */
    private void pushCommonParams(boolean isInteraction) {
        if (null != GaEventTracker.getGaUserInfoGetter()) {
            IGaConfigInfoGetter gaUserInfoGetter = GaEventTracker.getGaUserInfoGetter();
            String id = gaUserInfoGetter.getUserGlobalId();
            if (!TextUtils.isEmpty(id)) {
                getDataLayer2().push("userId", id);
            }

            getDataLayer2().push("User_Country", gaUserInfoGetter.getUserCountryCode());
            String creationDate = gaUserInfoGetter.getUserGreateDate();
            if (!TextUtils.isEmpty(creationDate)) {
                getDataLayer2().push("Account_Creation_Date", creationDate);
            }
        }
        // Sent as the strings "True"/"False", not as a boolean, matching pushDeeplink. The
        // interaction flag below is pushed as a real Boolean.
        getDataLayer2().push("deeplinking", GaEventTracker.isDeeplinking ? "True" : "False");
        getDataLayer2().push("interaction", isInteraction);
        // Looks up the currency service through the router on every call and pushes the
        // description of the app's current currency key in the "en_BS" locale.
        KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        String currencyDescByLanguage = service.getCurrencyDescByLanguage(service.getAppCurrencyKey(), "en_BS");

        getDataLayer2().push("local_currency", currencyDescByLanguage);
        getDataLayer2().push("user_language_local", KRouter.get().getService(KLanguageService.class, "KLanguageService").getCurrentLanguageSymbol());
        getDataLayer2().push("device_id", AppUtil.getDeviceId());
        //特殊字段
        if (customDimensions != null) {
            // Pushed last so an extra dimension with the same key as a common variable above
            // overrides it. Entries with a null key or value are skipped rather than pushed.
            for (Map.Entry<String, String> objectEntry : customDimensions.entrySet()) {
                String k = objectEntry.getKey();
                String v = objectEntry.getValue();
                if (k != null && v != null) {
                    getDataLayer2().push(k, v);
                }
            }
        }
    }


    //GA_HTTP_LOG_KEY
    public static boolean isGAHttpLogOpen() {
        // The stored flag always wins when present; with nothing stored, release builds default to
        // off and other builds default to on.
        if (BuildConfig.IS_RELEASE) {
            return KvCache.getInstance(AppContextHolder.appContext).getBoolean(KvCache.GA_HTTP_LOG_KEY, false);
        }
        return KvCache.getInstance(AppContextHolder.appContext).getBoolean(KvCache.GA_HTTP_LOG_KEY, true);
    }

    /**
     * Stores the first map by reference rather than copying it, so that map must be mutable for
     * later calls to putAll into it. Duplicate keys from later calls replace earlier values.
     */
    @Override
    public void addExtraCustomDimensions(Map<String, String> customDimensions) {
        if (this.customDimensions == null) {
            this.customDimensions = customDimensions;
        } else {
            this.customDimensions.putAll(customDimensions);
        }
    }

    /**
     * Returns the "&cid" (client id) field of the lazily created tracker.
     */
    @Override
    public String getCid() {
        return getTracker().get("&cid");
    }

    /**
     * The property id is chosen only once, when the tracker is first created, from whether the
     * base URL manager reports the online API. Later switches of API environment do not change it.
     */
    public Tracker getTracker() {
        if (tracker == null) {
            String propertyId = "UA-00000000-1";
            if (!HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi()) {
                propertyId = "UA-00000000-2";
            }
            tracker = GoogleAnalytics.getInstance(AppContextHolder.appContext).newTracker(propertyId);
        }
        // These settings are re-applied on every call, not just at creation, so the user id on the
        // tracker follows the current user-info getter each time a hit is built.
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
        tracker.set("&cu", "HKD");
        if (null != GaEventTracker.getGaUserInfoGetter()) {
            tracker.set("&uid", GaEventTracker.getGaUserInfoGetter().getUserGlobalId());
        }
        return tracker;
    }

    /**
     * Creates one single-thread executor on first call and returns the same instance after that.
     */
    public ExecutorService newSingleThreadExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            LogUtil.d("Google Analytics", "网络log线程初始化");
        }
        return executor;
    }

    // Hook run after a push; currently does nothing.
    private void onPushDone() {
    }


    /**
     * Sends a screen-view hit with one product and the ADD action. The screen name set on the
     * shared tracker persists for its later hits, which is why each ecommerce method sets its own
     * screen name before sending.
     */
    @Override
    public void pushAddProduct(GaProduction p) {
        Tracker t = getTracker();
        HitBuilders.ScreenViewBuilder eb = new HitBuilders.ScreenViewBuilder();

        ProductAction pa = new ProductAction(ProductAction.ACTION_ADD);
        eb.addProduct(p.getProduction()).setProductAction(pa);
        t.setScreenName(ScreenConstant.SHOPPING_CART_PAGE);
        t.send(eb.build());
    }

    /**
     * All products go into one checkout hit, with totalPrice as the transaction revenue. An empty
     * list still sends a checkout hit with no products.
     */
    @Override
    public void pushCheckout(List<GaProduction> p, double totalPrice) {
        Tracker t = getTracker();
        HitBuilders.ScreenViewBuilder eb = new HitBuilders.ScreenViewBuilder();

        for (GaProduction g : p) {
            eb.addProduct(g.getProduction());
        }

        ProductAction pa = new ProductAction(ProductAction.ACTION_CHECKOUT).setTransactionRevenue(totalPrice);
        eb.setProductAction(pa);
        t.setScreenName(ScreenConstant.PAY_PAYMENT_PAGE);
        t.send(eb.build());
    }

    /**
     * Builds a new tracker on every call with the same property choice as getTracker, but without
     * the currency, user id or collection settings that getTracker applies.
     */
    @Override
    public void pushCampaignParams(String data, String screenName) {
        Tracker t = GoogleAnalytics.getInstance(AppContextHolder.appContext).newTracker(HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi() ? "UA-00000000-1" : "UA-00000000-2");

        // Nothing is sent when data is null or empty. Otherwise campaign fields are parsed from
        // the URL string into a screen-view hit.
        if (!TextUtils.isEmpty(data)) {
            t.setScreenName(screenName);
            t.send(
                    new HitBuilders.ScreenViewBuilder()
                            .setCampaignParamsFromUrl(data)
                            .build());
        }
    }

    /**
     * Updates only the data-layer variable. No event is pushed, so the value travels with the next
     * event or screen view.
     */
    @Override
    public void pushDeeplink(boolean isDeeplinking) {
        getDataLayer2().push("deeplinking", isDeeplinking ? "True" : "False");
    }

    /**
     * Sends a separate screen-view hit for each product, all sharing one REMOVE ProductAction. An
     * empty list sends nothing.
     */
    @Override
    public void pushDeleteProduct(List<GaProduction> p) {
        Tracker t = getTracker();


        ProductAction pa = new ProductAction(ProductAction.ACTION_REMOVE);
        for (GaProduction g : p) {
            HitBuilders.ScreenViewBuilder eb = new HitBuilders.ScreenViewBuilder();
            eb.addProduct(g.getProduction()).setProductAction(pa);
            t.setScreenName(ScreenConstant.SHOPPING_CART_PAGE);
            t.send(eb.build());
        }

    }

    /**
     * The data-layer event name encodes which fields are present: appEventWithoutLabelValue
     * (category and action), appEventWithoutValue (adds label), appEventWithoutLabel (adds value)
     * and appEvent (all four). Overloads without isInteraction push interaction=false.
     */
    @Override
    public void pushEvent(String category, String action) {

        pushCommonParams(false);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action);
        getDataLayer2().pushEvent("appEventWithoutLabelValue", map);
        onPushDone();
    }

    @Override
    public void pushEvent(String category, String action, String label) {
        pushCommonParams(false);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action, "label", label);
        getDataLayer2().pushEvent("appEventWithoutValue", map);
        onPushDone();
    }

    @Override
    public void pushEventWithoutLabel(String category, String action, int value) {
        pushCommonParams(false);
        // The int value is pushed as a string, for example 3 becomes "3".
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action, "value", String.valueOf(value));
        getDataLayer2().pushEvent("appEventWithoutLabel", map);
        onPushDone();
    }

    /**
     * Same as the overload above, but the interaction variable comes from the caller rather than
     * being fixed to false.
     */
    @Override
    public void pushEventWithoutLabel(String category, String action, int value, boolean isInteraction) {
        pushCommonParams(isInteraction);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action, "value", String.valueOf(value));
        getDataLayer2().pushEvent("appEventWithoutLabel", map);
        onPushDone();
    }

    @Override
    public void pushEvent(String category, String action, String label, int value) {
        pushCommonParams(false);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action, "label", label, "value", String.valueOf(value));
        getDataLayer2().pushEvent("appEvent", map);
        onPushDone();
    }

    /**
     * Clears the screen-specific variables by pushing null, so values set for an earlier activity,
     * web or payment screen are not reported with this screen.
     */
    @Override
    public void pushScreenName(String screenName) {
        pushCommonParams(false);

        getDataLayer2().push("category_of_activity", null);
        getDataLayer2().push("destination_city_id", null);
        getDataLayer2().push("web_url", null);
        getDataLayer2().push("payment_plan", null);

        Map<String, Object> map = DataLayer.mapOf("screenName", screenName);
        getDataLayer2().pushEvent("openScreen", map);
        onPushDone();


    }

    /**
     * screenName must be non-null because contains is called on it. Each screen-specific variable
     * is pushed with a value only for its matching screen when params is present, and null
     * otherwise. For example, "Activity Screen (ID 42)" with params pushes the template id and
     * city id, and clears web_url and payment_plan.
     */
    @Override
    public void pushScreenName(String screenName, ScreenNameParams params) {
        if (screenName.contains("Activity Screen (ID") && params != null) {
            getDataLayer2().push("category_of_activity", params.getTemplateId());
            getDataLayer2().push("destination_city_id", params.getCityId());
        } else {
            getDataLayer2().push("category_of_activity", null);
            getDataLayer2().push("destination_city_id", null);
        }

        if (TextUtils.equals(screenName, "WebLink Screen") && params != null) {
            getDataLayer2().push("web_url", params.getWebUrl());
        } else {
            getDataLayer2().push("web_url", null);
        }
        if ((TextUtils.equals(screenName, ScreenConstant.PAYMENT_SCREEN) || TextUtils.equals(screenName, "Cashier Screen")) && params != null) {
            getDataLayer2().push("payment_plan", params.getPayPlan());
        } else {
            getDataLayer2().push("payment_plan", null);
        }
        // Runs after the screen-specific pushes, so a custom dimension with the same key would
        // override them.
        pushCommonParams(false);

        Map<String, Object> map = DataLayer.mapOf("screenName", screenName);
        getDataLayer2().pushEvent("openScreen", map);
        onPushDone();
    }

    @Override
    public void pushEvent(String category, String action, boolean isInteraction) {
        pushCommonParams(isInteraction);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action);
        getDataLayer2().pushEvent("appEventWithoutLabelValue", map);
        onPushDone();
    }

    @Override
    public void pushEvent(String category, String action, String label, boolean isInteraction) {
        pushCommonParams(isInteraction);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action, "label", label);
        getDataLayer2().pushEvent("appEventWithoutValue", map);
        onPushDone();
    }

    @Override
    public void pushEvent(String category, String action, String label, int value, boolean isInteraction) {
        pushCommonParams(isInteraction);
        Map<String, Object> map = DataLayer.mapOf("category", category, "action", action, "label", label, "value", String.valueOf(value));
        getDataLayer2().pushEvent("appEvent", map);
        onPushDone();
    }

    @Override
    public void pushMenuEntrance(List<GaProduction> pl, String category, String action) {

    }

    @Override
    public void pushVerticalEntrance(List<GaProduction> pl, String category) {

    }

    @Override
    public void pushClickMenuEntrance(GaProduction p, String category, String action) {

    }

    @Override
    public void pushClickVerticalEntranceMenu(GaProduction p, String category) {

    }

    @Override
    public void pushProductDetail(GaProduction p) {
        Tracker t = getTracker();
        HitBuilders.ScreenViewBuilder eb = new HitBuilders.ScreenViewBuilder();

        ProductAction pa = new ProductAction(ProductAction.ACTION_DETAIL);
        eb.addProduct(p.getProduction()).setProductAction(pa);
        t.setScreenName("Activity Screen");
        t.send(eb.build());
    }

    @Override
    public void pushProductImpression(String product) {

        Product productObj = new Product()
                .setId(product)
                .setName(product);
        Map<String, String> build = new HitBuilders.ScreenViewBuilder()
                .addImpression(productObj, "Search Results")
                .build();
        getTracker().setScreenName("searchResults");
        getTracker().send(build);
    }

    /**
     * Caller params are pushed after the common variables, so they override common values with the
     * same key. Unlike the custom-dimension loop, entries with null values are pushed as they are.
     */
    @Override
    public void pushScreenName(@NonNull String screenName, @Nullable Map<String, String> params) {
        pushCommonParams(false);
        if (null != params) {
            for (Map.Entry<String, String> objectEntry : params.entrySet()) {
                String k = objectEntry.getKey();
                String v = objectEntry.getValue();
                getDataLayer2().push(k, v);
            }
        }
        Map<String, Object> map = DataLayer.mapOf("screenName", screenName);
        getDataLayer2().pushEvent("openScreen", map);
    }

    @Override
    public void pushUserProperty(Map<String, String> params) {
    }

    @Override
    public void pushEvent(@NonNull String category, @NonNull String action, @NonNull String label, @NonNull Map<String, String> params) {
    }

    /**
     * A value of -1 means "no value", and a null or empty label means "no label". The four
     * conditions below are mutually exclusive, so exactly one event is pushed. For example, label
     * "" with value 5 gives appEventWithoutLabel with value "5", and label "x" with value -1 gives
     * appEventWithoutValue.
     */
    @Override
    public void pushEvent(@NonNull String category, @NonNull String action, @Nullable String label, int value, @Nullable Map<String, String> params) {
        pushCommonParams(false);
        if (null != params) {
            for (Map.Entry<String, String> objectEntry : params.entrySet()) {
                String k = objectEntry.getKey();
                String v = objectEntry.getValue();
                getDataLayer2().push(k, v);
            }
        }
        if (TextUtils.isEmpty(label) && value == -1) {
            getDataLayer2().pushEvent("appEventWithoutLabelValue", DataLayer.mapOf("category", category, "action", action));
            onPushDone();
        }

        if (!TextUtils.isEmpty(label) && value == -1) {
            getDataLayer2().pushEvent("appEventWithoutValue", DataLayer.mapOf("category", category, "action", action, "label", label));
        }

        if (!TextUtils.isEmpty(label) && value != -1) {
            getDataLayer2().pushEvent("appEvent", DataLayer.mapOf("category", category, "action", action, "label", label, "value", String.valueOf(value)));
        }

        if (TextUtils.isEmpty(label) && value != -1) {
            getDataLayer2().pushEvent("appEventWithoutLabel", DataLayer.mapOf("category", category, "action", action, "value", String.valueOf(value)));
        }
    }

    /**
     * Sends an event hit in the "Internal Promotions" category with the click promotion action,
     * using the promotion id as both id and name.
     */
    @Override
    public void pushPromotionClick(String promotionId, String screenName) {
        Tracker t = getTracker();
        Promotion promoObj = new Promotion()
                .setId(promotionId)
                .setName(promotionId);
        Map<String, String> build = new HitBuilders.EventBuilder()
                .addPromotion(promoObj)
                .setPromotionAction("click")
                .setCategory("Internal Promotions")
                .setAction("click")
                .build();
        t.setScreenName(screenName);
        t.send(build);
    }

    /**
     * Sends a screen-view hit that carries the promotion but sets no promotion action, so it
     * reports as an impression.
     */
    @Override
    public void pushPromotionImpression(String promotionId, String screenName) {
        Tracker t = getTracker();
        Promotion promoObj = new Promotion()
                .setId(promotionId)
                .setName(promotionId);
        Map<String, String> build = new HitBuilders.ScreenViewBuilder()
                .addPromotion(promoObj)
                .build();
        t.setScreenName(screenName);
        t.send(build);

    }

    /**
     * Sends one purchase screen-view hit containing every product, and also fires a separate
     * "Activity Booked" data-layer event per product. When products is null, nothing is sent at
     * all.
     */
    @Override
    public void pushPurchase(GaPurchaseBean purchaseBean, String category, String eventName) {
        Tracker mTracker = getTracker();
        HitBuilders.ScreenViewBuilder reporter = new HitBuilders.ScreenViewBuilder();
        if (null != purchaseBean.products) {
            int leadTimes1 = 0;
            // DateTime.parse expects an ISO-8601 string, so a missing or malformed order date
            // throws before any hit is built.
            DateTime orderCreateDate = DateTime.parse(purchaseBean.order_create_date);
            for (int i = 0; i < purchaseBean.products.size(); i++) {
                GaPurchaseBean.ProductInfo product = purchaseBean.products.get(i);
                DateTime ticketStartTime = DateTime.parse(product.ticket_start_time);
                // Lead time is the gap in milliseconds between the ticket start and the order
                // creation; it is negative if the ticket starts before the order was made.
                long lead_time = ticketStartTime.getMillis() - orderCreateDate.getMillis();

                // Prices are converted to HKD strings by CurrencyUtils and then parsed, falling
                // back to 0 when the string cannot be read as a number.
                reporter.addProduct(new Product()
                        .setId(String.valueOf(product.ticket_id))
                        .setName(product.activity_id)
                        .setPrice(StringUtils.convertToDouble(CurrencyUtils.getHKDPrice(purchaseBean.order_currency, product.ticket_price), 0))
                        .setCategory(product.package_desc)
                        .setCustomMetric(7, product.unitCount)
                        .setCustomDimension(9, product.categoryId)
                        .setCustomDimension(10, product.activity_id)
                        .setBrand(product.item_brand)
                        .setQuantity(product.quantity));
                // Label is the activity id, and value is the HKD ticket price converted to int
                // with a fallback of 0.
                GaEventTracker.pushEvent(category, "Activity Booked", product.activity_id + "", StringUtils.convertToInt(CurrencyUtils.getHKDPrice(purchaseBean.order_currency, product.ticket_price), 0));
                //**计算最小的lead_time**//
                if (i == 0) {
                    // Integer division gives whole days, truncated toward zero: 216,000,000 ms
                    // divided by 86,400,000 gives 2. The first product seeds the minimum, and
                    // later products can only lower it. With an empty list it stays 0.
                    leadTimes1 = (int) (lead_time / (1000 * 3600 * 24));
                } else {
                    leadTimes1 = Math.min(leadTimes1, (int) (lead_time / (1000 * 3600 * 24)));
                }
            }
            // Revenue is the HKD total paid. The affiliation field carries the caller's eventName,
            // and the transaction id is the order guid.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                    .setTransactionId(purchaseBean.order_guid)
                    .setTransactionAffiliation(eventName)
                    .setTransactionRevenue(StringUtils.convertToDouble(CurrencyUtils.getHKDPrice(purchaseBean.order_currency, purchaseBean.total_pay_price), 0));
            // coupon_code
            if (!TextUtils.isEmpty(purchaseBean.coupon_code)) {
                // Set only when non-empty, so no coupon field is added for orders without a code.
                productAction.setTransactionCouponCode(purchaseBean.coupon_code);
            }
            reporter.setProductAction(productAction);

            mTracker.setScreenName("transaction");
            // Metrics 1 and 2 are the total price in HKD and USD, metric 3 is the coupon discount
            // in USD, metric 5 is the product count, and metric 6 is the smallest lead time in
            // days computed above.
            Map<String, String> rep = reporter
                    .setCustomMetric(1, (float) StringUtils.convertToDouble(CurrencyUtils.getHKDPrice(purchaseBean.order_currency, purchaseBean.total_price), 0))
                    .setCustomMetric(2, (float) StringUtils.convertToDouble(CurrencyUtils.getUSDPrice(purchaseBean.order_currency, purchaseBean.total_price), 0))
                    .setCustomMetric(3, (float) StringUtils.convertToDouble(CurrencyUtils.getUSDPrice(purchaseBean.order_currency, purchaseBean.coupon_discount), 0))
                    .setCustomDimension(8, purchaseBean.coupon_batch_id + "")
                    .setCustomMetric(5, purchaseBean.products.size())
                    .setCustomMetric(6, leadTimes1)
                    .build();
            // Set on this hit only, so the credit value does not ride along on later hits.
            rep.put("&cm4", String.valueOf(purchaseBean.credit_use_amount));
            mTracker.send(rep);
        }
    }

    /**
     * Retrofit declaration for a POST to log/google_analytics that takes a raw request body and
     * exposes the response as LiveData of a Resource.
     */
    public interface GAService {
        @POST("log/google_analytics")
        LiveData<Resource<BaseResponseBean>> postGaLog(@Body RequestBody json);
    }


}
