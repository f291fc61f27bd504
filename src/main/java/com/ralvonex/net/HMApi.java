/*
 * Builds the absolute request URLs and request parameters that the app's HTTP calls use. Most URLs
 * are BASE_URL plus a version segment and a path. Methods read BASE_URL each time they run, while
 * the static final String constants capture it once, when the class initializes. Parameter
 * builders return xutils RequestParams in one of two forms: query-string pairs, or a Gson JSON
 * body made through createJsonParams, which stamps the entity's time field first. A few return
 * plain maps instead. The payment section maps each vertical and order state onto shared
 * settlement, wait-payment and gateway URLs, often by delegating one getter to another.
 */
package com.ralvonex.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.bean.BasePostEntity;
import com.ralvonex.bean.CancelBooking;
import com.ralvonex.bean.FnbQueryNextBean;
import com.ralvonex.bean.WishesUpdateParam;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.net.netbeans.JRPassSearchEntity;
import com.ralvonex.net.postinfoentity.AddShoppingCartEntity;
import com.ralvonex.net.postinfoentity.BookingAddEntity;
import com.ralvonex.net.postinfoentity.BookingEditEntity;
import com.ralvonex.net.postinfoentity.CreditCardPayEntity;
import com.ralvonex.net.postinfoentity.DeleteCreditCardEntity;
import com.ralvonex.net.postinfoentity.EditShoppingCartEntity;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.postinfoentity.GetDragonPayUrlEntity;
import com.ralvonex.net.postinfoentity.GetEBankingPayUrlEntity;
import com.ralvonex.net.postinfoentity.GetSourceIdEntity;
import com.ralvonex.net.postinfoentity.PayOrderGuidEntity;
import com.ralvonex.net.postinfoentity.PayWithGoogleAdyenEntity;
import com.ralvonex.net.postinfoentity.PayWithGoogleStripeEntity;
import com.ralvonex.net.postinfoentity.PaymentAmountEntity;
import com.ralvonex.net.postinfoentity.PendingPayEntity;
import com.ralvonex.net.postinfoentity.SettlementInfoEntity;
import com.ralvonex.net.postinfoentity.SettlementInfoNoCreditEntity;
import com.ralvonex.net.postinfoentity.SettlementOrderEntity;
import com.ralvonex.net.postinfoentity.WaitPaymentOrderEditEntity;
import com.ralvonex.net.postinfoentity.WaitPaymentOrderSubmitEntity;
import com.ralvonex.utils.DebugUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HMApi {
    /**
     * The root prefix for most URLs here, assigned only by initBaseUrl. The paths appended to it
     * start without a slash, so the value needs its own trailing slash for the joined URL to be
     * well formed.
     */
    public static String BASE_URL;
    // 基础服务
    public final static String URL_VERSION_V1 = "v1/";

    static {
        // Static initializers run in source order, so this block runs before the static final URL
        // constants further down are built. Those constants therefore see the selected root and
        // keep it even if initBaseUrl runs again later.
        initBaseUrl();
    }

    public static void initBaseUrl() {
        // Re-reads the selected API root. Only methods that concatenate BASE_URL when called pick
        // up the new value; static final constants such as CHASEBOOKING or FNB_NEXT_PAGE keep the
        // root they were built with.
        BASE_URL = DebugUtil.getSelectApi();
    }

    public static boolean isOnlineApi() {
        // Answers from the Retrofit configuration's base URL manager, not from BASE_URL.
        return HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi();
    }

    /**
     * 获取所有目的地
     */
    public static String getAllDestinations() {
        return BASE_URL + URL_VERSION_V1 + "websrv/ranges";
    }

    /**
     * 获取应用配置
     */
    public static String getAppConfigUrl() {
        // Has no version segment: the root is followed directly by rest/, as in vouchers() and
        // DELETECREDITCARD.
        return BASE_URL + "rest/config/sync.json";
    }

    /**
     * 获取活动部分信息
     */
    public static String specificEventsReview() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/activities/";
    }

    /**
     * 获取活动日期时间列表接口
     */
    public static String getPackageInfosUrl(String activityId) {
        // The id is concatenated as given, without encoding, so it must already be safe in a URL
        // path. The same holds for the other id, guid, token and currency arguments in this class,
        // except where Uri.encode is applied.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/activity/" + activityId + "/schedules";
    }

    /**
     * 获取套餐日期列表
     */
    public static String getTimeSlotUrl(String packageId) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/packages/" + packageId + "/schedules";
    }

    /**
     * 获取价格
     */
    public static String getSchedulesAndUnitsUrl(String packageId) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/packages/" + packageId + "/schedules_and_units";
    }

    public static String getArrangementUrl(String arrangementId) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/arrangements/" + arrangementId + "/units";
    }

    public static String getAddonInfoUrl(String packageId) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/packages/" + packageId + "/addon";
    }

    /**
     * 查询pending订单
     */
    public static String getCheckPendingOrder() {
        return BASE_URL + URL_VERSION_V1 + "order/check/expire";
    }

    /**
     * 取消订单
     */
    public static String cancelPendingOrder() {
        return BASE_URL + URL_VERSION_V1 + "order/user/cancel";
    }

    /**
     * 查询电子票核销状态
     */
    public static String getVouncherRedeemedUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/voucher/redeem/status/app";
    }

    /**
     * 加载印花税凭证 print_stamp_duty_voucher
     */

    public static String getElevyUrl(Context context, String orderNo, String bookingNo, String language) {
        // Uses the mobile web root from UrlUtils instead of BASE_URL. The order and booking
        // numbers go into the query unencoded, and app_platform is fixed to android.
        String url = UrlUtils.getMobileWebBaseUrl() + "web3/print_stamp_duty_voucher?order_no=" + orderNo + "&booking_no=" + bookingNo + "&app_platform=android";
        // The language rewrite is applied last, to the fully assembled URL, with the caller's
        // context and language passed through.
        url = UrlUtils.changeUrl2Language(context, url, language);
        return url;
    }

    /**
     * 电子票详情
     */

    public static String getVoundetailurl(String orderNo) {
        // Spells out the v2 prefix instead of using URL_VERSION_V1, and puts the token into the
        // query unencoded.
        return BASE_URL + "v2/order/voucher/detail/app?voucher_token=" + orderNo;
    }

    /**
     * 查看survey
     *
     * @param ticketId
     */
    public static String getUnreviewUrlV2(String ticketId) {
        // Same path as getUnreviewUrlV1 apart from the version segment, so callers pick the
        // service version by picking the method.
        return BASE_URL + "v2/usrcsrv/ticket/unreview/" + ticketId;
    }

    //-------------------------评论------------------------------//
    /**
     * 查看review
     *
     * @param ticketId
     */
    public static String getUnreviewUrlV1(String ticketId) {
        return BASE_URL + "v1/usrcsrv/ticket/unreview/" + ticketId;
    }

    /**
     * 评论的接口
     */
    public static String reviews() {
        // The empty-string literal adds nothing, so the result is BASE_URL followed by
        // v1/usrcsrv/review/add.
        return BASE_URL + "" + URL_VERSION_V1 + "usrcsrv/review/add";
    }

    /**
     * Body of reviews(): the review form as JSON (as the other entity params).
     */
    public static RequestParams getAddReviewParams(com.ralvonex.net.postinfoentity.AddReviewEntity entity) {
        // Delegates to createJsonParams. Either overload overwrites the entity's time with the
        // current time and then serializes it with Gson.
        return createJsonParams(entity);
    }

    /**
     * An activity's online menu (MenuListBean: menu_id, activity_id, categories) by its menu id, for MenuListActivity.
     * ASSUMED path (the tree gives none; listed in the README): beside usrcsrv/activity/{id}/detail.
     */
    public static String menuListUrl(String menuId) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/activity/menu/" + menuId;
    }

    /**
     * Activity detail for SpecifcEventsActivity: the tree's detail path (ActivityDetailModelImpl); the newer
     * code requests a line-up (snatch) activity by the same path, so isFromLineUp does not change it.
     */
    public static String getSpecifcEventsActivityUrl(String activityId, boolean isFromLineUp) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/activity/" + activityId + "/detail";
    }

    /**
     * Query of the detail request, as ActivityDetailModelImpl sends it: need_redirect, campaign_id (the
     * activity's source), krt/krid from the referral stat; empty values are left out.
     */
    public static RequestParams getSpecifcEventActivityParams(String source, ReferralStat stat) {
        RequestParams params = new RequestParams();
        // need_redirect is always sent: "1" when AccessController reports isWifiOpen and "0"
        // otherwise. Only campaign_id, krt and krid are optional.
        params.addQueryStringParameter("need_redirect", com.dravoro.base.business.access_control.AccessController.getInstance().isWifiOpen() ? "1" : "0");
        if (!TextUtils.isEmpty(source)) {
            params.addQueryStringParameter("campaign_id", source);
        }
        // A null stat adds neither krt nor krid. Each referral field is checked on its own, so one
        // can be sent without the other.
        if (stat != null) {
            if (!TextUtils.isEmpty(stat.dravoro_referral_type)) {
                params.addQueryStringParameter("krt", stat.dravoro_referral_type);
            }
            if (!TextUtils.isEmpty(stat.dravoro_referral_id)) {
                params.addQueryStringParameter("krid", stat.dravoro_referral_id);
            }
        }
        return params;
    }

    public static String poiReviews() {
        // Writes "v1/" literally instead of URL_VERSION_V1, which gives the same prefix;
        // recommendActivityUrl does the same.
        return BASE_URL + "v1/usrcsrv/get/poi/review/info/list";
    }

    public static String recommendActivityUrl() {
        return BASE_URL + "v1/usrcsrv/datacollect/krview";
    }

    public static String getShoppingCartRecommendUrl(String activityId) {
        // The activity id goes into the query unencoded, after the path's own '?'.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/addshoppingcard/recommend?activity_id=" + activityId;
    }

    // 获取旧版本的
    public static String getOldSearchDestinationUrl() {
        // The currency key is fetched from KCurrencyService through KRouter on every call, so the
        // query follows the app currency at the moment the URL is built. Limit 5, page 1 and the
        // channel are fixed.
        return BASE_URL + URL_VERSION_V1 + "search?&fields=id,type,name,city_name,is_matched&limit=5" + "&currency=" + KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey() + "&page=1&channel=country_list";
    }

    public static RequestParams getAddonParams(String start_id, String localStart, String localEnd) {
        String start = "";
        String end = "";
        // A non-empty start_id takes precedence and becomes both ends of the range. For example,
        // ("42", "a", "b") sends start_id=42 and end_id=42, while (null, "a", "b") sends
        // start_id=a and end_id=b.
        if (!TextUtils.isEmpty(start_id)) {
            start = start_id;
            end = start_id;
        } else {
            start = localStart;
            end = localEnd;
        }
        // start_id end_id
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("start_id", start);
        params.addQueryStringParameter("end_id", end);
        // published is always sent, with the fixed value "published".
        params.addQueryStringParameter("published", "published");
        return params;
    }

    /**
     * 将实体序列化为JSON请求参数
     *
     * @param jsonBody
     */

    public static final RequestParams createJsonParams(BasePostEntity jsonBody) {
        // Mutates the caller's entity. time is overwritten with the current epoch milliseconds on
        // every call, so serializing the same entity twice gives two different bodies.
        jsonBody.time = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        // A fresh Gson instance with default settings is used per call. By Gson's defaults null
        // fields are left out of the JSON, which is what keeps unset optional fields, such as a
        // null filter list in getFnbQueryParams, out of the body.
        String jsonString = new Gson().toJson(jsonBody);
        params.setJsonBody(jsonString);
        return params;
    }

    public static String accountUpdateUserInfo() {
        return BASE_URL + "v3/userserv/user/profile_service/update_profile";
    }

    public static String chasebooking() {
        return BASE_URL + URL_VERSION_V1 + "order/booking/chase";
    }

    /**
     * 上传推送token
     */
    public static String pushToken() {
        return BASE_URL + URL_VERSION_V1 + "userserv/public/member/pushtoken/update";
    }

    /**
     * fnb 垂直页地图
     */

    public static String fnbVerticalMap() {
        return BASE_URL + URL_VERSION_V1 + "fnbapisrv/vertical/map";
    }

    /**
     * fnb 地图查询参数（fnbVerticalMap）: the keys the map's card/label queries send
     * (IFnbMapRpcService), a null value as an empty string.
     */
    public static RequestParams getFnbMapRequestParams(String cityId, String latLng, String radius, String userLatLng) {
        RequestParams params = new RequestParams();
        // Each null argument is sent as an empty value rather than dropped, so all four keys are
        // always present in the query.
        params.addQueryStringParameter("city_id", cityId == null ? "" : cityId);
        params.addQueryStringParameter("latlng", latLng == null ? "" : latLng);
        params.addQueryStringParameter("radius", radius == null ? "" : radius);
        params.addQueryStringParameter("user_latlng", userLatLng == null ? "" : userLatLng);
        return params;
    }

    /**
     * fnb 可变位置根据城市和地区id 查询节点，主要是城市节点相关信息
     */
    public static String fnbQueryCityId() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/lbs/location";
    }

    /**
     * fnb 获取餐馆的区域划分和热门餐馆节点信息,属于empty地区的类似地图版本
     */
    public static String fnbMap() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/fnb/nearby/location";
    }

    /**
     * fnb 活动卡片的套餐列表（FnbPackageBean）: the package query IFnbRpcService.queryFnbPackageList sends
     */
    public static String getFnbPackageUrl(String activityId) {
        // The activity id is appended to the query unencoded.
        return BASE_URL + URL_VERSION_V1 + "fnbapisrv/activity/package?activity_id=" + activityId;
    }

    /**
     * fnb 垂直页首屏（FnbHomeBean）: the city's first page of restaurants, limit cards; is_in_city says
     * whether the user is in that city.
     */
    public static String getFnbHomeUrl(String cityId, int limit, boolean isInCity) {
        // limit is written as its decimal value and isInCity as the literal true or false. For
        // example, ("2", 10, true) gives usrcsrv/fnb/home?city_id=2&limit=10&is_in_city=true.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/fnb/home?city_id=" + cityId + "&limit=" + limit + "&is_in_city=" + isInCity;
    }

    /**
     * fnb 列表下一页（FnbNextBean）, posted with getFnbQueryParams
     */
    public final static String FNB_NEXT_PAGE = BASE_URL + URL_VERSION_V1 + "usrcsrv/fnb/query";

    /**
     * fnb 附近的餐馆（FnbQueryNextBean filters around the user's location -> FnbNextBean）
     */
    public final static String FNB_QUERY_NEARBY = BASE_URL + URL_VERSION_V1 + "usrcsrv/fnb/nearby/query";

    /**
     * fnb 附近餐馆列表页（FnbNearbyRestaurantBean）, posted with getFnbQueryParams
     */
    public final static String FNB_NEARBY_RESTAURANT = BASE_URL + URL_VERSION_V1 + "usrcsrv/fnb/nearby/restaurant";

    /**
     * fnb 附近主题活动（FnbNearbyThematicActivityBean）, queried with city_id
     */
    public final static String FNB_NEARBY_THEMATIC_ACTIVITIES = BASE_URL + URL_VERSION_V1 + "usrcsrv/fnb/nearby/thematic_activities";

    /**
     * fnb 列表查询的JSON请求体: the FnbQueryNextBean fields (city_id, latlng, limit, page_no, sort_type and the
     * filter id lists); a null list stays out of the body.
     */
    public static RequestParams getFnbQueryParams(String cityId, String latlng, int limit, int pageNo, int sortType,
                                                  Integer[] averagePriceRange, Integer[] featureIdList, Integer[] cuisineIdList,
                                                  Integer[] dishTypeIdList, Integer[] attractionIdList, Integer[] landmarkIdList,
                                                  Integer[] locationIdList) {
        FnbQueryNextBean bean = new FnbQueryNextBean();
        // The city id string is converted to an int, with 0 passed to StringUtils.convertToInt as
        // the fallback.
        bean.city_id = StringUtils.convertToInt(cityId, 0);
        bean.latlng = latlng;
        bean.limit = limit;
        bean.page_no = pageNo;
        bean.sort_type = sortType;
        // The filter arrays are passed through as they are. With Gson's default settings a null
        // array is omitted from the body, while an empty array is written as [].
        bean.average_price_range = averagePriceRange;
        bean.feature_id_list = featureIdList;
        bean.cuisine_id_list = cuisineIdList;
        bean.dish_type_id_list = dishTypeIdList;
        bean.attraction_id_list = attractionIdList;
        bean.landmark_id_list = landmarkIdList;
        bean.location_id_list = locationIdList;
        // Serialized through createJsonParams, so the bean's time field is stamped before the JSON
        // is produced.
        return createJsonParams(bean);
    }

    /**
     * 优惠券: GET lists the user's coupons, POST with coupon_code redeems one (PromotionCouponLiseViewBean)
     */
    public final static String COUPONS = BASE_URL + URL_VERSION_V1 + "usrcsrv/coupons";

    /**
     * 根据经纬度查询附近
     */
    public static String getNearBy(String start_id, String localStart) {
        // The first argument is sent as lng and the second as lat. For example, ("114.1", "22.3")
        // gives nearby?lng=114.1&lat=22.3.
        return BASE_URL + URL_VERSION_V1 + "nearby?lng=" + start_id + "&lat=" + localStart;
    }

    /**
     * Returns a new mutable HashMap in which each key appears only when its value is non-empty.
     * need_flutter is put as Boolean true, not as a string, and is absent rather than false when
     * PreBiz.needFlutter() returns false.
     */
    public static Map<String, Object> getCityInfoParams(String cache_tag, ReferralStat referralStat) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(cache_tag)) {
            params.put("utm_campaign", cache_tag);
        }
        if (referralStat != null) {
            if (!TextUtils.isEmpty(referralStat.dravoro_referral_type)) {
                params.put("krt", referralStat.dravoro_referral_type);
            }
            if (!TextUtils.isEmpty(referralStat.dravoro_referral_id)) {
                params.put("krid", referralStat.dravoro_referral_id);
            }
        }
        // 加个flag 表明在H5城市页请求时需使用flutter版本
        if (PreBiz.needFlutter()) {
            params.put("need_flutter", true);
        }
        return params;
    }

    public static Map<String, Object> getCityEventListParams(String cityId, String selectedtime, String subnameId, int selectType, String templateId, int page) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(selectedtime)) {
            params.put("selectedtime", selectedtime);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityid", cityId);
        }
        // subnameid is always present, with "-1" standing for a null or empty subnameId.
        params.put("subnameid", TextUtils.isEmpty(subnameId) ? "-1" : subnameId);
        String sorttype = "0";
        // selectType 1 to 4 each map to the same digit as a string; every other value, including 0
        // and negatives, keeps the default "0". For example, selectType 3 sends "3" and selectType
        // 9 sends "0".
        switch (selectType) {
            case 1:
                sorttype = "1";
                break;
            case 2:
                sorttype = "2";
                break;
            case 3:
                sorttype = "3";
                break;
            case 4:
                sorttype = "4";
                break;
            default:
                break;
        }

        params.put("sorttype", sorttype);
        if (!TextUtils.isEmpty(templateId)) {
            params.put("template_id", templateId);
        }
        // limit is the string "10", while page is put as a boxed Integer, so the map mixes value
        // types. getCityEventListUrl turns both into text with String.valueOf.
        params.put("limit", "10");
        params.put("page", page);

        return params;
    }

    /**
     * The same paged list as a GET url for the old HttpClient: the path IThemeApi.loadThemeList calls
     * (v2/activity/paging/list/{themeId}/{nameType}) with getCityEventListParams as its query.
     */
    public static String getCityEventListUrl(String cityId, String themeId, String nameType, String selectedtime, String subnameId, int selectType, String templateId, int page) {
        // themeId and nameType become path segments without encoding.
        StringBuilder url = new StringBuilder(BASE_URL + "v2/activity/paging/list/" + themeId + "/" + nameType);
        char separator = '?';
        // The query order follows HashMap iteration, which is unspecified, so the key order in the
        // URL is not fixed. The first pair gets '?' and each later pair '&', and only the values
        // are Uri.encode'd. For example, page 2 contributes page=2, and a subnameId left empty
        // contributes subnameid=-1.
        for (Map.Entry<String, Object> entry : getCityEventListParams(cityId, selectedtime, subnameId, selectType, templateId, page).entrySet()) {
            url.append(separator).append(entry.getKey()).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
            separator = '&';
        }
        return url.toString();
    }

    public static String getRefundReason() {
        return BASE_URL + URL_VERSION_V1 + "order/user/pay/refund/get_reason";
    }

    public static String getRefundAmountV2() {
        return BASE_URL + URL_VERSION_V1 + "order/user/pay/refund/get_amount_v2";
    }

    public static String getDoRefundUrlV2() {
        return BASE_URL + URL_VERSION_V1 + "order/user/pay/refund/do_refund_v2";
    }

    public static String chinaRailReviews() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/chinarail/reviews";
    }

    public static String chinaRailReviewsImages() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/chinarail/reviews/images";
    }

    public static String chinaRailReviewsImagesEntrance() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/chinarail/reviews/images/show";
    }


    public static String orderReviewImageInstagramAccessToken() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/instagram/accesstoken";
    }


    public static String europeRailReviews() {
        // The Europe rail review paths sit under v2/reappserv, while the China rail ones above sit
        // under v1/usrcsrv.
        return BASE_URL + "v2/reappserv/ptp/raileurope/reviews";
    }

    public static String europeRailReviewsImages() {
        return BASE_URL + "v2/reappserv/ptp/raileurope/reviews/images/get";
    }

    public static String europeRailReviewsImagesEntrance() {
        return BASE_URL + "v2/reappserv/ptp/raileurope/reviews/images/show";
    }


    /**************************wish  start**************************************/
    /**
     * 取消心愿单
     */
    public final static String WISHES_CANCEL = BASE_URL + URL_VERSION_V1 + "usrcsrv/wishlist/cancel";

    public static String wishesAdd() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/wishlist/add";
    }

    /**
     * Builds the same string as WISHES_CANCEL, but from the current BASE_URL rather than the one
     * captured when the class initialized.
     */
    public static String wishesCancel() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/wishlist/cancel";
    }

    public static RequestParams getWishesUpdateParams(WishesUpdateParam param) {
        // Serializes with Gson directly instead of createJsonParams, so no time field is stamped
        // on this body.
        RequestParams params = new RequestParams();
        String jsonString = new Gson().toJson(param);
        params.setJsonBody(jsonString);
        return params;
    }


    /**************************wish  end**************************************/
    public static String getNotification() {
        return BASE_URL + "v1/notification";
    }

    public static String deleteNotification() {
        // Returns the same URL as getNotification.
        return BASE_URL + "v1/notification";
    }

    public static String notificationReadOpen() {
        // Uses the v2 platformbffsrv service, unlike the v1 notification URLs around it.
        return BASE_URL + "v2/platformbffsrv/track/mobile/push/open";
    }


    //////jrpass 相关地址//////////

    /**
     * jrpass home 接口地址
     */
    public static String jrpassHome() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/jrpass/home";
    }

    /**
     * jrpass com 接口地址
     */
    public static String jrpassCompanies() {
        // The bare jrpass path. Home, search and suggest are sub-paths of it.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/jrpass";
    }

    /**
     * jrpass 搜索结果地址
     */
    public static String jrpassSearch() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/jrpass/search";
    }

    /**
     * jrpass 联想词地址
     */
    public static String jrpassSuggest() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/jrpass/suggest";
    }

    /**
     * 下面通过company_id 去进行查询company信息
     *
     * @param company_id
     */
    public static RequestParams getJRPassByCompanyIdParams(String company_id) {
        RequestParams rp = new RequestParams();
        rp.addQueryStringParameter("company_id", company_id);
        return rp;
    }

    /**
     * 通过suggest 进行查询city和key word 的datas
     */
    public static RequestParams getJRPassSearchParams(List<Integer> citys, List<String> data) {
        // The lists are stored as given and serialized through createJsonParams. By Gson's
        // defaults a null list is left out of the JSON.
        JRPassSearchEntity jpe = new JRPassSearchEntity();
        jpe.cities = citys;
        jpe.keywords = data;
        return HMApi.createJsonParams(jpe);
    }

    public static RequestParams getJRPassSearchSuggestParams(String word) {
        RequestParams rp = new RequestParams();
        rp.addQueryStringParameter("word", word);
        return rp;
    }

    /**
     * 搜索目的地参数
     */
    public static RequestParams getSearchDestinationParams(String query) {
        RequestParams params = new RequestParams();
        // The search text is added as a query pair under the key query.
        params.addQueryStringParameter("query", query);
        return params;
    }

    /*活动统计*/
    public static String paymentActivitiesStats() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/stats/activities";
    }

    /**
     * 将订单置顶
     */
    public static String orderListStick() {
        return BASE_URL + URL_VERSION_V1 + "order/sort/stick";
    }

    /**
     * 将订单置顶del
     */
    public static String orderListCancelStick() {
        return BASE_URL + URL_VERSION_V1 + "order/sort/cancel/stick ";
    }

    /**
     * 删除订单
     */
    public static String orderListDelete() {
        return BASE_URL + URL_VERSION_V1 + "order/sort/archive";
    }

    /**
     * 将订单置删除del
     */
    public static String orderListCancelArchive() {
        return BASE_URL + URL_VERSION_V1 + "order/sort/cancel/archive ";
    }

    /**
     * 请求参数创建
     */
    public static RequestParams getCancelBookingParams(String order_guid) {
        CancelBooking cbg = new CancelBooking();
        cbg.order_guid = order_guid;
        // Goes through createJsonParams, so the body also carries the stamped time field.
        return HMApi.createJsonParams(cbg);
    }

    /**
     * Built once when the class initializes, from the BASE_URL in effect then. This constant and
     * the other static final URL constants, such as FNB_NEXT_PAGE, COUPONS, WISHES_CANCEL and the
     * PAY_ constants, do not follow a later initBaseUrl.
     */
    public static final String CHASEBOOKING = BASE_URL + "v1/order/booking/chase";

    /**
     * Has no version segment and sits under rest/, like getAppConfigUrl.
     */
    public static final String DELETECREDITCARD = BASE_URL + "rest/credit_card_api.json";

    public static String getRedeemUnitUrl() {//v1/order/voucher/offline/redeem
        // The same path that VoucherApis.redeemOfflineVoucher declares, here as an absolute URL on
        // the current BASE_URL.
        return BASE_URL + "v1/order/voucher/offline/redeem";
    }

    public static String getViewReceiptUrl(Context context, String orderNo, String language, String bookingNo) {
        // Built on the mobile web root. booking_no is added only for a non-empty bookingNo, so an
        // order-level receipt URL carries just order_no, app_platform and title_language before
        // the language rewrite.
        StringBuilder builder = new StringBuilder(UrlUtils.getMobileWebBaseUrl());
        builder.append("web3/print_voucher");
        builder.append("?order_no=").append(orderNo);
        if (!TextUtils.isEmpty(bookingNo)) {
            builder.append("&booking_no=").append(bookingNo);
        }
        builder.append("&app_platform=android");
        // title_language comes from the current app language, independent of the language
        // argument, which changeUrl2Language applies afterwards to the whole URL.
        builder.append("&title_language=").append(LanguageUtils.languageService().getCurrentLanguageSymbol());
        String url = builder.toString();
        url = UrlUtils.changeUrl2Language(context, url, language);
        return url;
    }

    public static RequestParams getVouncherRedeemParams(String voundToken) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("voucher_token", voundToken);
        return params;
    }

    public static String vouchers() {
        // Ends with page=, so the caller appends the page number, for example vouchers() + 2.
        return BASE_URL + "rest/vouchers.json?page=";
    }


    public static String getAddShoppingCartUrl() {
        return BASE_URL + "v2/order/booking/add";
    }

    public static RequestParams getAddShoppingCartParams(String arrangement_id, int shoppingcart_type, Map<String, Integer> map) {
        AddShoppingCartEntity asc = new AddShoppingCartEntity();
        // Long.parseLong throws NumberFormatException for a null or non-numeric arrangement_id.
        // getEditShoppingCartParams uses a -1 fallback instead.
        asc.arrangement_id = Long.parseLong(arrangement_id);
        asc.shoppingcart_type = shoppingcart_type;
        ArrayList<AddShoppingCartEntity.PriceItem> price_items = new ArrayList<>();
        Set<String> price_ids = map.keySet();
        for (String price_id : price_ids) {
            int count = map.get(price_id);
            // The map value is unboxed into an int, so a key mapped to null would throw
            // NullPointerException. Counts below 1 are skipped; for example, {"11": 2, "12": 0}
            // yields a single price item, with price_id 11 and count 2.
            if (count < 1) {
                continue;
            }
            AddShoppingCartEntity.PriceItem newPriceItem = new AddShoppingCartEntity.PriceItem();
            // The price id key is converted with -1 passed to StringUtils.convertToInt as the
            // fallback.
            newPriceItem.price_id = StringUtils.convertToInt(price_id, -1);
            newPriceItem.count = count;
            price_items.add(newPriceItem);
        }
        asc.price_items = price_items;
        // Items follow the key set's iteration order. An empty list is still sent when every count
        // is below 1.
        return HMApi.createJsonParams(asc);
    }

    public static String getEditShoppingCartUrl() {
        //注意： 这里的url虽然在Shopchart部分，但是是来自BookingEdit接口，返回一个cartItem信息。
        return BASE_URL + "v2/order/booking/edit";
    }

    public static RequestParams getEditShoppingCartParams(ShoppingCartListBean.ShoppingCartEntity cartEntity, Map<String, Integer> map, String arrangement_id) {
        EditShoppingCartEntity asc = new EditShoppingCartEntity();
        // The arrangement id is converted with -1L as the fallback, unlike
        // getAddShoppingCartParams, which throws on a bad id.
        asc.arrangement_id = StringUtils.convertToLong(arrangement_id, -1L);
        asc.shoppingcart_type = cartEntity.shoppingcart_type;
        ArrayList<AddShoppingCartEntity.PriceItem> price_items = new ArrayList<>();
        Set<String> price_ids = map.keySet();
        for (String price_id : price_ids) {
            int count = map.get(price_id);
            if (count < 1) {
                continue;
            }
            AddShoppingCartEntity.PriceItem newPriceItem = new AddShoppingCartEntity.PriceItem();
            // Integer.parseInt throws NumberFormatException on a non-numeric key, where the add
            // variant uses a -1 fallback.
            newPriceItem.price_id = Integer.parseInt(price_id);
            newPriceItem.count = count;
            price_items.add(newPriceItem);
        }
        asc.price_items = price_items;
        // Both the cart id and the cart type come from the existing cart entity rather than from
        // parameters, so the edit always targets that cart.
        asc.shoppingcart_id = cartEntity.shoppingcart_id;
        return HMApi.createJsonParams(asc);
    }

    public static String getPackageDatePrice(String activity_id, String schedule_id) {
        return BASE_URL + "v1/usrcsrv/activities/" + activity_id + "/schedule/" + schedule_id + "/package_price";
    }

    public static String getBookingAddUrl() {
        return BASE_URL + "v3/order/booking/add";
    }

    /**
     * 获取BookingAdd的参数数据
     */
    public static RequestParams getBookingAddParams(BookingAddEntity bookingAdd) {
        return createJsonParams(bookingAdd);
    }

    public static String getBookingShopcUrl(int bookingId, int shoppingcartType) {
        // Both ints are written in decimal. For example, (5, 1) gives
        // v1/usrcsrv/order/booking/edit/5?type=1.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/booking/edit/" + bookingId + "?type=" + shoppingcartType;
    }

    public static String getBookingEditUrl() {
        return BASE_URL + "v3/order/booking/edit";
    }

    public static RequestParams getBookingEditParams(BookingEditEntity bookingEditEntity) {
        return createJsonParams(bookingEditEntity);
    }

    /**
     * 获取购物车数量接口
     */
    public static String getShoppingCartCountUrl() {
        // The shopping cart count uses the v4 order service, while the cart list uses v3.
        return BASE_URL + "v4/order/shoppingcart/count";
    }

    /**
     * 更改用户的语言偏好
     */
    public static String accountChangeLanguage() {
        return BASE_URL + "v3/userserv/user/profile_service/change_language";
    }

    /**
     * 更改用户的货币偏好
     */
    public static String accountChangeCurrency() {
        return BASE_URL + "v3/userserv/user/profile_service/change_currency";
    }

    /**
     * get all feedback server categories
     */
    public static String getFeedbackCategories(boolean isSaAccount) {
        // true sends is_closed=1 and false sends is_closed=0.
        return BASE_URL + URL_VERSION_V1 + "userserv/public/user/feedback/categories?is_closed=" + (isSaAccount ? "1" : "0");
    }

    public static String subCategory() {
        return BASE_URL + URL_VERSION_V1 + "userserv/public/user/feedback/subcategories";
    }

    public static String feedback() {
        return BASE_URL + URL_VERSION_V1 + "userserv/public/user/feedback/email";
    }

    // ---- members of the old ApiUrls (callers of com.ralvonex.{http,net,network}.ApiUrls point here).
    // Paths are the ones the newer Retrofit APIs of the same screens use.

    /**
     * Same as createJsonParams(BasePostEntity) for the older request entities in
     * com.ralvonex.net.postinfoentity.
     */
    public static RequestParams createJsonParams(com.ralvonex.net.postinfoentity.BasePostEntity jsonBody) {
        // The overload is chosen from the argument's static type. This one takes the
        // postinfoentity BasePostEntity; the earlier one takes the network package's. Both stamp
        // time with the current milliseconds before serializing with a fresh Gson.
        jsonBody.time = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.setJsonBody(new Gson().toJson(jsonBody));
        return params;
    }

    public static final String REFER_LINK = BASE_URL + "v1/usrcsrv/user/refer_link";
    public static final String ACCOUNT_LOGOUT = BASE_URL + "v3/userserv/user/login_service/login_out";
    public static final String ACCOUNT_GET_USER_INFO = BASE_URL + "v3/userserv/user/profile_service/get_my_profile_by_token";
    public static final String ACCOUNT_CHANGE_AVATAR = BASE_URL + "v3/userserv/user/profile_service/change_avatar";
    public static final String ACCOUNT_SEND_SMS_CODE = BASE_URL + "v3/userserv/user/profile_service/send_sms_code";
    // the path AccountInfoViewPhoneVerifyManager.AccountInfoViewApi.requestAccountVerifyMobile posts the code to
    public static final String ACCOUNT_VERIFY_MOBILE = BASE_URL + "v3/userserv/user/profile_service/verify_mobile";
    public static final String USER_FLOAT_NOTICE = BASE_URL + "v1/usrcsrv/notice";
    public static final String GET_NOTIFICATION_PREFERENCE_SETTING = BASE_URL + "v1/usrcsrv/user/notification/prefer/get";
    public static final String UPDATE_NOTIFICATION_PREFERENCE_SETTING = BASE_URL + "v1/usrcsrv/user/notification/prefer/update";
    public static final String NOTIFICATION_HISTORY = BASE_URL + "v1/usrcsrv/push/history";
    // Bulk actions use usrcsrv, single-item actions pushsrv.
    public static final String NOTIFICATION_READ = BASE_URL + "v1/pushsrv/mark/read";
    public static final String NOTIFICATION_READ_ALL = BASE_URL + "v1/usrcsrv/push/read/all";
    public static final String NOTIFICATION_DELETE = BASE_URL + "v1/pushsrv/delete";
    public static final String NOTIFICATION_DELETE_ALL = BASE_URL + "v1/usrcsrv/push/delete/all";

    /**
     * Tab index of the notification centre -> history_type. 0 All, 1 Reminder, 2 Promotion,
     * 3 System; out of range falls back to All.
     */
    public static String getNotifyHistoryTypeParameter(int index) {
        String[] types = new String[]{"All", "Reminder", "Promotion", "System"};
        // A new array is built on each call. For example, index 2 gives "Promotion", and 4 or -1
        // gives "All".
        return types[index >= 0 && index < types.length ? index : 0];
    }

    /**
     * One page (20 rows) of the push history for the given tab.
     */
    public static RequestParams getNotifyHistoryParams(int page, int type) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("limit", "20");
        params.addQueryStringParameter("page", String.valueOf(page));
        // The second argument is a tab index, turned into a type name. For example, (1, 3) sends
        // limit=20, page=1 and push_type=System.
        params.addQueryStringParameter("push_type", getNotifyHistoryTypeParameter(type));
        return params;
    }

    /**
     * Body of read-all / delete-all for the given tab.
     */
    public static RequestParams getNotifyAllDeleteOrReadParams(int type) {
        com.ralvonex.net.netbeans.NotifyAllDelReadEntity entity = new com.ralvonex.net.netbeans.NotifyAllDelReadEntity();
        // Uses the same index-to-name mapping as the history query, so a bulk action hits the same
        // type the history list shows for that tab.
        entity.history_type = getNotifyHistoryTypeParameter(type);
        return createJsonParams(entity);
    }

    public static String getMySimcardHomeUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/ksim/card/home";
    }

    public static String getSingleCardPackageUrl(String iccid) {
        // The ICCID becomes a path segment without encoding.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/ksim/card/" + iccid + "/package";
    }

    public static String getSimcardTopUpUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/ksim/card/topup/history";
    }

    public static String getBindSimcardUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/ksim/card/bind";
    }

    public static String getUnbindSimcardUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/ksim/card/unbind";
    }

    public static String getCashWalletUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/personal/giftcard";
    }

    public static String getCashTransactionUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/trades";
    }

    public static String getCashExchangeUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/trades/exchange";
    }

    public static String getShoppingCartListUrl() {
        return BASE_URL + "v3/order/shoppingcart";
    }

    /* ---------------- 支付页 (modules/pay): paths the tree gives for the same operations ---------------- */

    /**
     * 结算页数据 (PayBean) for the whole cart in the user's currency: the settlement path SettlementApi posts to.
     */
    public static String getSettlementUrl(String currency) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement?currency=" + currency;
    }

    /**
     * 结算页数据 for one cart (settlement type 1): the same path, the cart id under the key SettlementInfoEntity uses.
     */
    public static String getSettlementUrl(String shoppingcartId, String currency) {
        // Differs from the one-argument overload only by the shoppingcart_id pair placed before
        // currency.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement?shoppingcart_id=" + shoppingcartId + "&currency=" + currency;
    }

    /**
     * 生成订单 (GenerateOrderBean): SettlementApi.generateOrder's path, posted with getGenerateOrderParams.
     */
    public static String generateOrderUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/generate";
    }

    public static RequestParams getGenerateOrderParams(GenerateOrderEntity entity) {
        // Delegates to createJsonParams, which stamps the entity's time.
        return createJsonParams(entity);
    }

    public static RequestParams getWaitPaymentSubmiParams(WaitPaymentOrderSubmitEntity entity) {
        return createJsonParams(entity);
    }

    /**
     * 待支付订单的结算信息 body: the order guid (SettlementOrderEntity; no gateway chosen yet).
     */
    public static RequestParams getSettltmentOrderParams(String orderGuid) {
        SettlementOrderEntity entity = new SettlementOrderEntity();
        entity.order_guid = orderGuid;
        // Only order_guid is set here; the other fields keep their defaults, and by Gson's
        // defaults the null ones are not serialized.
        return createJsonParams(entity);
    }

    /**
     * 支付宝/微信 下单 body: the order guid.
     */
    public static RequestParams getPaymentParams(String orderGuid) {
        PayOrderGuidEntity entity = new PayOrderGuidEntity();
        entity.order_guid = orderGuid;
        return createJsonParams(entity);
    }

    public static RequestParams getDragonpayParams(String orderGuid) {
        GetDragonPayUrlEntity entity = new GetDragonPayUrlEntity();
        entity.order_guid = orderGuid;
        return createJsonParams(entity);
    }

    /**
     * 网银支付 body: the order, the gateway as the payment method's type and the chosen bank as its issuer.
     */
    public static RequestParams getOnlineBankingPayUrlParams(String orderGuid, String payGateway, String bankId) {
        // The nested payment_method is created on every call. Its type carries payGateway and its
        // issuer carries bankId.
        GetEBankingPayUrlEntity entity = new GetEBankingPayUrlEntity();
        entity.order_guid = orderGuid;
        entity.payment_method = new GetEBankingPayUrlEntity.PaymentMethod();
        entity.payment_method.type = payGateway;
        entity.payment_method.issuer = bankId;
        return createJsonParams(entity);
    }

    public static RequestParams getStripeSourceIdParams(String cardId) {
        GetSourceIdEntity entity = new GetSourceIdEntity();
        entity.card_id = cardId;
        return createJsonParams(entity);
    }

    public static RequestParams getPayWithGoogleAdyenParams(String orderGuid, String cardToken) {
        PayWithGoogleAdyenEntity entity = new PayWithGoogleAdyenEntity();
        entity.order_guid = orderGuid;
        entity.card_token = cardToken;
        return createJsonParams(entity);
    }

    public static RequestParams getPayWithGoogleStripeParams(String orderGuid, String paymentToken) {
        PayWithGoogleStripeEntity entity = new PayWithGoogleStripeEntity();
        entity.order_guid = orderGuid;
        entity.payment_token = paymentToken;
        return createJsonParams(entity);
    }

    /**
     * 更新结算信息 (cart guid flow: rail europe / rail china): SettlementInfoEntity with the chosen gateway, card,
     * credits, coupon, mobile, mailing address and wallet.
     */
    public static RequestParams getUpdateSettlementInfoParams(int settlementType, String shoppingcartGuid, String cardNumberLast4,
                                                              String couponCode, String gateway, String gatewaySubOption,
                                                              String creditCardToken, String creditCardNumber, int credit,
                                                              String mobile, MailingInfo mailingInfo, String walletGuid) {
        SettlementInfoEntity entity = new SettlementInfoEntity();
        // settlement_type and credit are converted to strings with String.valueOf; for example,
        // credit 0 is sent as "0". getWaitPaymentEditParams assigns credit as the int, and
        // getPayCouponListParams assigns settlement_type as the int.
        entity.settlement_type = String.valueOf(settlementType);
        entity.shoppingcart_guid = shoppingcartGuid;
        entity.card_number_last4 = cardNumberLast4;
        entity.coupon_code = couponCode;
        entity.gateway = gateway;
        entity.gateway_sub_option = gatewaySubOption;
        entity.credit_card_token = creditCardToken;
        entity.credit_card_number = creditCardNumber;
        entity.credit = String.valueOf(credit);
        entity.mobile = mobile;
        entity.mailing_info = mailingInfo;
        entity.wallet_guid = walletGuid;
        return createJsonParams(entity);
    }

    /**
     * 更新结算信息 (cart id flow): the same entity with the cart id and the tickets' extra infos instead of the guid.
     */
    public static RequestParams getEditSettlementInfoParams(int settlementType, String shoppingcartId, String couponCode,
                                                            String gateway, String gatewaySubOption, String creditCardToken,
                                                            String creditCardNumber, int credit, String mobile,
                                                            MailingInfo mailingInfo, String walletGuid,
                                                            List<GenerateOrderEntity.mShoppingcartTicketInfos> ticketInfos) {
        SettlementInfoEntity entity = new SettlementInfoEntity();
        entity.settlement_type = String.valueOf(settlementType);
        // Uses shoppingcart_id, while the update variant uses shoppingcart_guid and
        // card_number_last4. This variant also carries the cart's ticket infos.
        entity.shoppingcart_id = shoppingcartId;
        entity.coupon_code = couponCode;
        entity.gateway = gateway;
        entity.gateway_sub_option = gatewaySubOption;
        entity.credit_card_token = creditCardToken;
        entity.credit_card_number = creditCardNumber;
        entity.credit = String.valueOf(credit);
        entity.mobile = mobile;
        entity.mailing_info = mailingInfo;
        entity.wallet_guid = walletGuid;
        entity.shoppingcart_ticket_infos = ticketInfos;
        return createJsonParams(entity);
    }

    /**
     * 待支付订单 更新支付方式/优惠: WaitPaymentOrderEditEntity.
     */
    public static RequestParams getWaitPaymentEditParams(String orderGuid, String gateway, String gatewaySubOption,
                                                         String creditCardId, String creditCardNumber, String cardNumberLast4,
                                                         int credit, String couponCode, String walletGuid) {
        WaitPaymentOrderEditEntity entity = new WaitPaymentOrderEditEntity();
        entity.order_guid = orderGuid;
        entity.gateway = gateway;
        entity.gateway_sub_option = gatewaySubOption;
        entity.credit_card_id = creditCardId;
        entity.credit_card_number = creditCardNumber;
        entity.card_number_last4 = cardNumberLast4;
        // credit is assigned the int directly, not a String as in the settlement bodies.
        entity.credit = credit;
        entity.coupon_code = couponCode;
        entity.wallet_guid = walletGuid;
        return createJsonParams(entity);
    }

    /* ---------------- 支付页 (modules/pay): settlement, order and payment URLs ----------------
     * Where the tree gives a path for the same operation it is used (v1/usrcsrv/order/settlement, v1/couponapisrv/order/*,
     * v1/usrcsrv/city/{id}); the others are written in the style of their neighbours and listed in the README
     * (assumed paths): unpaid-order calls under v1/usrcsrv/order/wait_payment, gateway calls under v1/order/payment
     * (beside the tree's v1/order/payment/cashier/submit), China rail booking under v1/reappserv/railchina. */

    /**
     * 更新结算信息 (cart guid, rail europe): the tree's settlement path, posted with getUpdateSettlementInfoParams.
     */
    public static String getUpdateSettlementUrl() {
        // getUpdateRailChinaSettlementUrl, selectPayTypeUrl and selectUseDiscountUrl return this
        // same string. Changing one of them changes only the callers of that method.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement";
    }

    /**
     * 更新结算信息 (cart guid, rail china): the same settlement path.
     */
    public static String getUpdateRailChinaSettlementUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement";
    }

    /**
     * 切换支付方式后重新结算 (cart id): the same settlement path, posted with getEditSettlementInfoParams.
     */
    public static String selectPayTypeUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement";
    }

    /**
     * 使用优惠券/积分后重新结算 (cart id): the same settlement path.
     */
    public static String selectUseDiscountUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement";
    }

    /**
     * 结算页数据 for one rail europe cart, by its guid (the key SettlementPostBean sends).
     */
    public static String getRailEuropeSettlementUrl(String shoppingcartGuid, String currency) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement?shoppingcart_guid=" + shoppingcartGuid + "&currency=" + currency;
    }

    /**
     * Identical to getRailEuropeSettlementUrl and getTransferSettlementUrl. The guid and the
     * currency are appended unencoded.
     */
    public static String getRailChinaSettlementUrl(String shoppingcartGuid, String currency) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement?shoppingcart_guid=" + shoppingcartGuid + "&currency=" + currency;
    }

    public static String getTransferSettlementUrl(String shoppingcartGuid, String currency) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/settlement?shoppingcart_guid=" + shoppingcartGuid + "&currency=" + currency;
    }

    /**
     * 待支付订单的结算信息, posted with getSettltmentOrderParams (order guid). Assumed path.
     */
    public static String getSettltmentOrderUrl(String currency) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/wait_payment/settlement?currency=" + currency;
    }

    public static String getRailEuroprSettltmentOrderUrl(String currency) {
        // The Rail Europe, China rail and transfer variants all delegate to getSettltmentOrderUrl,
        // so changing that path changes all four.
        return getSettltmentOrderUrl(currency);
    }

    public static String getRailChinaSettltmentOrderUrl(String currency) {
        return getSettltmentOrderUrl(currency);
    }

    public static String getTransferSettltmentOrderUrl(String currency) {
        return getSettltmentOrderUrl(currency);
    }

    /**
     * 待支付订单 更新支付方式/优惠, posted with getWaitPaymentEditParams. Assumed path.
     */
    public static String getWaitPaymentEditUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/wait_payment/edit";
    }

    public static String getWaitPaymentRailChinaUpdateUrl() {
        // Delegates to getWaitPaymentEditUrl, so both verticals share one edit path.
        return getWaitPaymentEditUrl();
    }

    /**
     * 待支付订单 提交支付, posted with getWaitPaymentSubmiParams. Assumed path.
     */
    public static String getWaitPaymentSubmitUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/wait_payment/submit";
    }

    public static String getWaitPaymentRailChinaSubmitUrl() {
        // Delegates to getWaitPaymentSubmitUrl, so both verticals share one submit path.
        return getWaitPaymentSubmitUrl();
    }

    /**
     * The update URL for the coupon and card pages: as the pay page picks it, by whether the order exists and
     * by the vertical ("rail_europe", "rail_china"; other types take the cart settlement).
     */
    public static String getPayUpdateCreditOrCouponOrChangePaymentTypeUrl(String orderGuid, String railType) {
        // With no order yet, every branch resolves to the settlement path: "rail_europe" returns
        // getUpdateSettlementUrl, "rail_china" returns getUpdateRailChinaSettlementUrl, and any
        // other type, including null, returns selectUseDiscountUrl. With an order guid,
        // "rail_china" returns getWaitPaymentRailChinaUpdateUrl and everything else
        // getWaitPaymentEditUrl, which currently give the same string.
        if (TextUtils.isEmpty(orderGuid)) {
            if (TextUtils.equals(railType, "rail_europe")) {
                return getUpdateSettlementUrl();
            } else if (TextUtils.equals(railType, "rail_china")) {
                return getUpdateRailChinaSettlementUrl();
            }
            return selectUseDiscountUrl();
        }
        return TextUtils.equals(railType, "rail_china") ? getWaitPaymentRailChinaUpdateUrl() : getWaitPaymentEditUrl();
    }

    /**
     * 生成订单 (China rail cart): the same body as generateOrderUrl, so the same path.
     */
    public static String generateRailChinaOrderUrl() {
        // Delegates to generateOrderUrl.
        return generateOrderUrl();
    }

    /**
     * 生成订单 (rail europe, RailEuropeGenerateOrderEntity): assumed path in the rail europe service.
     */
    public static String generateRailEuroprOrderUrl() {
        return BASE_URL + URL_VERSION_V1 + "reappserv/ptp/raileurope/order/generate";
    }

    /**
     * 中铁 占座 (RailChinaBookingCarBean) for one cart. Assumed path beside railchina/shoppingcart/add.
     */
    public static String getRailChinaBookingCartUrl(String shoppingcartGuid) {
        // The cart guid is appended to the query unencoded. The status URL below uses the same key
        // under book/status.
        return BASE_URL + URL_VERSION_V1 + "reappserv/railchina/shoppingcart/book?shoppingcart_guid=" + shoppingcartGuid;
    }

    /**
     * 中铁 占座状态 (RailChinaBookingCartStatusBean), polled by the pay page. Assumed path.
     */
    public static String getRailChinaOrderStatusUrl(String shoppingcartGuid) {
        return BASE_URL + URL_VERSION_V1 + "reappserv/railchina/shoppingcart/book/status?shoppingcart_guid=" + shoppingcartGuid;
    }

    /**
     * 订单支付状态 (GenerateOrderBean.payment_status). Assumed path.
     */
    public static String checkGenerateOrderUrl(String orderGuid) {
        // The order guid goes into the query unencoded.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/generate/check?order_guid=" + orderGuid;
    }

    // 各支付渠道 (assumed paths, order service payment segment)
    public static final String PAY_SUBMIT = BASE_URL + "v1/order/payment/submit";
    /**
     * Like PAY_SUBMIT above, these gateway constants are fixed when the class initializes.
     */
    public static final String PAY_SUBMIT_ADYEN = BASE_URL + "v1/order/payment/adyen/submit";
    public static final String CREDITCARDPAY = BASE_URL + "v1/order/payment/braintree/pay";
    public static final String STRIP_PAY = BASE_URL + "v1/order/payment/stripe/pay";
    public static final String PAY_WITH_GOOGLE_ADYEN = BASE_URL + "v1/order/payment/paywithgoogle/adyen";
    public static final String PAY_WITH_GOOGLE_STRIPE = BASE_URL + "v1/order/payment/paywithgoogle/stripe";
    public static final String PAY_GCASH_URL = BASE_URL + "v1/order/payment/gcash/url";

    public static String getDragonpayUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/dragonpay/url";
    }

    public static String getOnlineBankingPayUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/online_banking/url";
    }

    public static String selectAliPayCNUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/alipay";
    }

    public static String selectAliPayHkUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/alipayhk";
    }

    public static String selectWeChatPayUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/weixinpay";
    }

    /**
     * 微信支付结果 (WeChatPayConfirmBean.payment_status) by the order ref id.
     */
    public static String getWeChatPay(String orderRefid) {
        // The order ref id is appended to the query unencoded.
        return BASE_URL + URL_VERSION_V1 + "order/payment/weixinpay/result?order_refid=" + orderRefid;
    }

    /**
     * Stripe source of a saved card, posted with getStripeSourceIdParams.
     */
    public static String getStripeSourceIdUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/stripe/source";
    }

    /**
     * 已存信用卡的 card_token (CardTokenBean), for Cybersource.
     */
    public static String getCardTokenUrl(String creditCardToken) {
        // The saved card token is appended to the query unencoded.
        return BASE_URL + URL_VERSION_V1 + "order/payment/creditcard/token?credit_card_token=" + creditCardToken;
    }

    /**
     * Braintree client token (ClienTokenBean) in the order's pay currency.
     */
    public static String getBraintreeClienttokenFor3DSUrl(String currency) {
        // The currency goes into the query as given.
        return BASE_URL + URL_VERSION_V1 + "order/payment/braintree/client_token?currency=" + currency;
    }

    /**
     * Cybersource 订单信息 (CyberSourceOrderInfoBean).
     */
    public static String getCheckCyberSourceOrderUrl(String orderGuid) {
        return BASE_URL + URL_VERSION_V1 + "order/payment/cybersource/order?order_guid=" + orderGuid;
    }

    public static String getPendingPayUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/pending";
    }

    public static String getPayAmountUrl() {
        return BASE_URL + URL_VERSION_V1 + "order/payment/amount";
    }

    /**
     * aid -> wid (GetAffiliateBean). Assumed path.
     */
    public static String getAffiliateIdUrl(String aid) {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/affiliate/wid?aid=" + aid;
    }

    public static RequestParams getPendingPayParams(String orderGuid) {
        PendingPayEntity entity = new PendingPayEntity();
        entity.order_guid = orderGuid;
        // Serialized through createJsonParams, so time is stamped alongside order_guid.
        return createJsonParams(entity);
    }

    /**
     * 支付金额统计 body (PaymentAmountEntity): the order, the amount and the gateway (callers pass "alipay", "weixinpay",
     * "newpaypal" as the third value).
     */
    public static RequestParams getPayAmountParams(String orderGuid, double paymentAmount, String paymentGateway) {
        PaymentAmountEntity entity = new PaymentAmountEntity();
        entity.order_guid = orderGuid;
        entity.payment_amount = paymentAmount;
        // payment_amount is assigned the double as passed, and Gson writes it as a JSON number.
        entity.payment_gateway = paymentGateway;
        return createJsonParams(entity);
    }

    /**
     * 信用卡支付 body (CreditCardPayEntity): nonce, save flag, saved-card token, order, pay type (new_card/old_card),
     * Braintree device data, last 4, card type, Stripe source id and its 3DS status.
     */
    public static RequestParams getCreditCardPayParams(String paymentMethodNonce, String saveCreditCard, String creditCardToken,
                                                       String orderGuid, String payType, String deviceData, String creditLast4,
                                                       String creditCardType, String creditCardSource, String supportThreeds) {
        CreditCardPayEntity entity = new CreditCardPayEntity();
        // Every argument is copied one-to-one into the entity. The save flag and 3DS support are
        // strings here, not booleans.
        entity.payment_method_nonce = paymentMethodNonce;
        entity.save_credit_card = saveCreditCard;
        entity.credit_card_token = creditCardToken;
        entity.order_guid = orderGuid;
        entity.pay_type = payType;
        entity.device_data = deviceData;
        entity.credit_last4 = creditLast4;
        entity.credit_card_type = creditCardType;
        entity.credit_card_source = creditCardSource;
        entity.support_threeds = supportThreeds;
        return createJsonParams(entity);
    }

    public static RequestParams getDeleteCreditCardParams(String creditCardToken) {
        DeleteCreditCardEntity entity = new DeleteCreditCardEntity();
        entity.credit_card_token = creditCardToken;
        // Only the card token is set before time is stamped and the entity is serialized.
        return createJsonParams(entity);
    }

    /**
     * 支付页可用优惠券: the tree's order coupon path.
     */
    public static String getPayCouponListUrl() {
        // Under couponapisrv, unlike COUPONS, which is under usrcsrv.
        return BASE_URL + URL_VERSION_V1 + "couponapisrv/order/coupons";
    }

    /**
     * 输入优惠码兑换: the tree's order redeem path.
     */
    public static String getPayAddCouponListUrl() {
        return BASE_URL + URL_VERSION_V1 + "couponapisrv/order/redeem";
    }

    /**
     * Coupon list body (SettlementInfoNoCreditEntity): the settlement the coupons are for.
     */
    public static RequestParams getPayCouponListParams(int settlementType, String shoppingcartId, String gateway,
                                                       String creditCardToken, String creditCardNumber, String mobile,
                                                       String orderGuid) {
        SettlementInfoNoCreditEntity entity = new SettlementInfoNoCreditEntity();
        // settlement_type is assigned the int here, where SettlementInfoEntity receives it as a
        // String.
        entity.settlement_type = settlementType;
        entity.shoppingcart_id = shoppingcartId;
        entity.gateway = gateway;
        entity.credit_card_token = creditCardToken;
        entity.credit_card_number = creditCardNumber;
        entity.mobile = mobile;
        entity.order_guid = orderGuid;
        return createJsonParams(entity);
    }

    /**
     * Redeem body: the same entity with the entered code.
     */
    public static RequestParams getPayAddCouponListParams(int settlementType, String shoppingcartId, String gateway,
                                                          String creditCardToken, String creditCardNumber, String couponCode,
                                                          String mobile, String orderGuid) {
        SettlementInfoNoCreditEntity entity = new SettlementInfoNoCreditEntity();
        // Identical to getPayCouponListParams apart from coupon_code, which carries the entered
        // code.
        entity.settlement_type = settlementType;
        entity.shoppingcart_id = shoppingcartId;
        entity.gateway = gateway;
        entity.credit_card_token = creditCardToken;
        entity.credit_card_number = creditCardNumber;
        entity.coupon_code = couponCode;
        entity.mobile = mobile;
        entity.order_guid = orderGuid;
        return createJsonParams(entity);
    }

    /**
     * 城市页信息: the tree's city path (CityApi), the campaign under the key getCityInfoParams uses.
     */
    public static String getCityInfoUrl(String cityId, String campaign) {
        String url = BASE_URL + URL_VERSION_V1 + "usrcsrv/city/" + cityId;
        // campaign is Uri.encode'd and added only when non-empty. For example, ("12", "summer
        // sale") gives v1/usrcsrv/city/12?utm_campaign=summer%20sale; cityId itself is not
        // encoded.
        return TextUtils.isEmpty(campaign) ? url : url + "?utm_campaign=" + Uri.encode(campaign);
    }

    /**
     * 城市天气 (WeatherBeans). Assumed path beside the city path.
     */
    public static String getTemperatureUrl(String cityId) {
        // Appends weather to the same city path that getCityInfoUrl builds, with the id unencoded.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/city/" + cityId + "/weather";
    }

    /**
     * 邮寄车票: countries tickets can be mailed to for this cart (MailingCountryBean). Assumed path.
     */
    public static String getMailingCountryUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/mailing/countries";
    }

    public static RequestParams getMailingCountryParams(String shoppingcartGuid) {
        RequestParams params = new RequestParams();
        // The cart guid is sent as a query pair, not in a JSON body.
        params.addQueryStringParameter("shoppingcart_guid", shoppingcartGuid);
        return params;
    }

    /**
     * 邮寄车票: cities of one country (MailingCityBean). Assumed path.
     */
    public static String getMailingCityUrl() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/order/mailing/cities";
    }

    public static RequestParams getMailingCityParams(int countryId, String shoppingcartGuid) {
        RequestParams params = new RequestParams();
        // The country id is converted with String.valueOf and sent next to the cart guid.
        params.addQueryStringParameter("country_id", String.valueOf(countryId));
        params.addQueryStringParameter("shoppingcart_guid", shoppingcartGuid);
        return params;
    }

    /**
     * 接送机 联系电话校验 (GET, country_code + phone_number). Assumed path in the airport transfer service.
     */
    public static final String TRANSFER_OTHER_INFO_CHECK_PHONE = BASE_URL + "v1/transferairportapisrv/order/phone/check";

    /**
     * 评价图片上传 (multipart image_picture; ticket_id or booking_ref_no, also in the query). Assumed path beside review/add.
     */
    public static String reviewUploadPic() {
        // Sits beside the review add path under v1/usrcsrv/review.
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/review/image/upload";
    }

    /**
     * 评价图片上传 from Instagram (url_type=instagram, image_picture_url). Assumed path beside instagram/accesstoken.
     */
    public static String orderReviewImageUploadInstagramPicture() {
        return BASE_URL + URL_VERSION_V1 + "usrcsrv/instagram/image/upload";
    }

    /**
     * 发送重置密码邮件: the tree's path for the same operation (ForgetPasswordApis.findPasswordSendEmail), the email as its field name.
     */
    public static String getResetPwdUrl(String email) {
        // The email is Uri.encode'd, so characters such as '@' and '+' are percent-encoded.
        return BASE_URL + "v3/userserv/user/profile_service/find_password_by_email?email=" + Uri.encode(email);
    }
}
