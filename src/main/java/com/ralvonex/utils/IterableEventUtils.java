/*
 * Sends analytics events to an Iterable endpoint through IterableApi, built with
 * HttpServiceCreator. Add-to-cart tracking runs as a chain: fetch activity stats, then fetch the
 * shopping cart, re-derive each item's checked state, sum the checked prices and send the event.
 * Payment tracking joins activity ids, fetches stats, then sends a payment event. City, country,
 * home-page and invite events build a JSONObject of dataFields and pass it to the private
 * trackEvent(String, JSONObject), which wraps it in an eventName/createdAt envelope and posts it
 * as JSON.
 */
package com.ralvonex.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.network.http.HttpServiceCreator;
import com.ralvonex.api.IterableApi;
import com.ralvonex.bean.ActivityStatsBean;
import com.ralvonex.bean.IterableCityEventEntity;
import com.ralvonex.bean.IterableEventEntity;
import com.ralvonex.bean.IterablePaymentEventEntity;
import com.ralvonex.bean.VerticalEntranceBean;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.net.netbeans.ShoppingCartListBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.HMApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IterableEventUtils {


    /**
     * Nothing is sent if activityId is empty or the stats response is null; the cart request
     * starts only after stats arrive, so the event carries both.
     */
    public static void addToCartTracking(final String activityId, final ActivityPackagesBean.Package mSelectedPackage,
                                         final String mTotalPrice, final String mActivityName) {

        if (TextUtils.isEmpty(activityId)) {
            return;
        }

        // observeForever needs no lifecycle owner, which lets a static method subscribe; onChanged
        // runs whenever the returned LiveData emits.
        HttpServiceCreator.create(IterableApi.class).getActivityIds(HMApi.paymentActivitiesStats(), activityId).observeForever(new Observer<ActivityStatsBean>() {
            @Override
            public void onChanged(@Nullable ActivityStatsBean activityStatsBean) {
                if (activityStatsBean != null && activityStatsBean.result != null) {
                   getShoppingCart(activityId, mSelectedPackage, activityStatsBean, mTotalPrice, mActivityName);
                }
            }
        });

    }


    /**
     * 支付事件 上传
     *
     * @param cartEntityList id集合
     * @param payBeanResult  支付结果
     */
    public static void doPaymentTracking(List<String> cartEntityList, final PayBean.mResult payBeanResult) {
        // A null or empty id list sends no request.
        if (cartEntityList == null || cartEntityList.isEmpty()) {
            return;
        }
        StringBuilder cartIds = new StringBuilder();//订单中的所有活动的ID，由英文逗号分隔的字符串
        // Joins ids with commas and no trailing comma, e.g. ["12","34","56"] becomes "12,34,56".
        for (int i = 0; i < cartEntityList.size(); i++) {
            if (i == cartEntityList.size() - 1) {
                cartIds.append(cartEntityList.get(i)).append("");
            } else {
                cartIds.append(cartEntityList.get(i)).append(",");
            }
        }

        HttpServiceCreator.create(IterableApi.class).getActivityIds(HMApi.paymentActivitiesStats(), cartIds.toString()).observeForever(new Observer<ActivityStatsBean>() {
            @Override
            public void onChanged(@Nullable ActivityStatsBean activityStatsBean) {
                if (activityStatsBean != null && activityStatsBean.result != null) {
                    // Built only from the payment result and the stats; the cart is not fetched
                    // here.
                    trackEvent(IterableTrackEvent.paymentTrack(payBeanResult, activityStatsBean));
                }

            }
        });

    }


    /**
     * Counts only checked entries with item_type 0, each as quantity 1 at ticket_sell_price. For
     * example, two checked type-0 entries priced 10 and 15 plus one unchecked entry give
     * StringUtils.getTotalPrice the pairs 10×1 and 15×1. A null list passes an empty list.
     */
    public static String getCheckedTotalPrice(List<ShoppingCartListBean.ShoppingCartEntity> cartEntityList) {
        ArrayList<PriceCountEntity> priceCountEntityList = new ArrayList<>();
        if (cartEntityList != null) {
            for (ShoppingCartListBean.ShoppingCartEntity cartEntity : cartEntityList) {
                if (cartEntity.isChecked && cartEntity.item_type == 0) {
                    PriceCountEntity countEntity = new PriceCountEntity();
                    countEntity.price = cartEntity.ticket_sell_price;
                    countEntity.count = 1;//一个package算一个数量
                    priceCountEntityList.add(countEntity);
                }
            }
        }
        return StringUtils.getTotalPrice(priceCountEntityList);
    }


    private static void getShoppingCart(final String activityId, final ActivityPackagesBean.Package mSelectedPackage, final ActivityStatsBean activityStatsBean, final String mTotalPrice, final String mActivityName) {

        HttpServiceCreator.create(IterableApi.class).getShoppingCart(HMApi.getShoppingCartListUrl()).observeForever(new Observer<ShoppingCartListBean>() {
            @Override
            public void onChanged(ShoppingCartListBean shoppingCartListBean) {

                // A missing cart is reported as a GTM "Others" event instead of an Iterable event.
                if (shoppingCartListBean == null || shoppingCartListBean.result == null || shoppingCartListBean.result.group == null) {
                    GTMUtils.pushEvent("Others", "Iterable Event Request Failed (Add To Cart)");

                } else {
                    // The recomputed total of checked cart items is sent alongside the caller's
                    // mTotalPrice.
                    String totalPrice = getCheckedTotalPrice(retrofitItemStatus(shoppingCartListBean));
                    trackEvent(IterableTrackEvent.addToCartTrack(activityId, mSelectedPackage, activityStatsBean, mTotalPrice, mActivityName, totalPrice));

                }

            }
        });

    }

    /**
     * 获取购物车中的package 并重新设置是否选中（WIFI 和SIM CARD 仅在开关打开时保留）
     *
     * @return
     */
    private static ArrayList<ShoppingCartListBean.ShoppingCartEntity> retrofitItemStatus(ShoppingCartListBean shoppingCartListBean) {
        // Mutates the cart entities in place, setting item_type and isChecked, and may return null
        // when there is no result or no group; getCheckedTotalPrice accepts null.
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> result = new ArrayList<>();
        if (shoppingCartListBean.result == null) {
            LogUtil.e("tag", "bean.result为空");
            return null;
        }
        List<ShoppingCartListBean.ShoppingCartGroup> group = shoppingCartListBean.result.group;
        if (group == null || group.size() < 1) {
            LogUtil.e("tag", "bean.result.group为空");
            return null;
        }
        for (ShoppingCartListBean.ShoppingCartGroup bean : shoppingCartListBean.result.group) {
            if (bean.items == null || bean.items.size() < 1) {
                continue;
            }
            for (ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity : bean.items) {
                // The group's type is copied onto each item because getCheckedTotalPrice filters
                // on item_type.
                shoppingCartEntity.item_type = bean.type;
                // Only ids in the shared unchecked set are unchecked; every other item is treated
                // as checked regardless of the server's value.
                if (com.ralvonex.data.DataCacheCenter.getInstance().unCheckedShoppingCardId.contains(shoppingCartEntity.shoppingcart_id)) {
                    shoppingCartEntity.isChecked = false;
                } else {
                    shoppingCartEntity.isChecked = true;
                }
                // WiFi and SIM-card items are kept only while AccessController reports WiFi open;
                // all other items are always kept.
                if (ActivityTemplateIdConstants.isWifi(shoppingCartEntity.activity_template_id) ||
                                ActivityTemplateIdConstants.isSimCard(shoppingCartEntity.activity_template_id)) {
                    //当wifi开关关闭时，wifi和simcard packages不计入
                    if (com.dravoro.base.business.access_control.AccessController.getInstance().isWifiOpen()) {
                        result.add(shoppingCartEntity);
                    }
                } else {
                    result.add(shoppingCartEntity);

                }
            }
        }
        return result;
    }

    /**
     * cityBean.result.travel_tips, category and category.type must be non-null, because only
     * JSONException is caught here.
     */
    public static void trackCityActivityList(String eventName, CityBean cityBean, String tabId, VerticalEntranceBean category) {
        try {
            JSONObject dataFields = new JSONObject();
            dataFields.put("cityID", cityBean.result.travel_tips.city_id);
            dataFields.put("cityName", cityBean.result.travel_tips.city_name);
            dataFields.put("cityImageUrl", cityBean.result.travel_tips.image_url_host);
            // The link is the local base URL plus "city/" and the id, then rewritten to the
            // current language.
            dataFields.put("cityURL", WebViewUtil.changeUrl2CurLanguage(com.dravoro.base_platform.AppContextHolder.getAppContext(), IterableTrackEvent.getLocalUrl() + "city/" + cityBean.result.travel_tips.city_id));
            dataFields.put("countryID", cityBean.result.travel_tips.country_id);
            dataFields.put("countryName", cityBean.result.travel_tips.country_name);
            dataFields.put("countryUrl", WebViewUtil.changeUrl2CurLanguage(com.dravoro.base_platform.AppContextHolder.getAppContext(), IterableTrackEvent.getLocalUrl() + "country/" + cityBean.result.travel_tips.country_id));
            dataFields.put("categoryName", category.content);
            dataFields.put("categoryDeeplinkingURL", category.deep_link);
            // The five things_to_do types collapse to "template"; any other type is sent
            // unchanged. A null type would throw from the switch.
            switch (category.type) {
                case "things_to_do_attractions":
                case "things_to_do_Tours":
                case "things_to_do_activities_experiences":
                case "things_to_do_best_food_must_eats":
                case "things_to_do_transfer":
                    dataFields.put("verticalType", "template");
                    break;
                default:
                    dataFields.put("verticalType", category.type);
                    break;
            }
            dataFields.put("categoryID", category.id);
            trackEvent(eventName, dataFields);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same field layout as trackCityActivityList, but sourced from the country info; the getter
     * chain must be non-null.
     */
    public static void trackCountryActivityList(String eventName, CountryBean countryBean, VerticalEntranceBean category) {
        try {
            JSONObject dataFields = new JSONObject();
            dataFields.put("countryID", countryBean.getResult().getCountry_info().getId());
            dataFields.put("countryName", countryBean.getResult().getCountry_info().getName());
            dataFields.put("countryImageUrl", countryBean.getResult().getCountry_info().getBanner_url());
            dataFields.put("countryUrl", WebViewUtil.changeUrl2CurLanguage(com.dravoro.base_platform.AppContextHolder.getAppContext(), IterableTrackEvent.getLocalUrl() + "country/" + countryBean.getResult().getCountry_info().getId()));
            dataFields.put("categoryName", category.content);
            dataFields.put("categoryDeeplinkingURL", category.deep_link);
            switch (category.type) {
                case "things_to_do_attractions":
                case "things_to_do_Tours":
                case "things_to_do_activities_experiences":
                case "things_to_do_best_food_must_eats":
                case "things_to_do_transfer":
                    dataFields.put("verticalType", "template");
                    break;
                default:
                    dataFields.put("verticalType", category.type);
                    break;
            }
            dataFields.put("categoryID", category.id);
            trackEvent(eventName, dataFields);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Entity overloads hand the object straight to the API, without the JSON envelope used by the
     * string overload.
     */
    public static void trackEvent(IterableEventEntity iterableEventEntity) {
        HttpServiceCreator.create(IterableApi.class).trackIterableEvent(iterableEventEntity);
    }


    public static void trackHomePage(String eventName, boolean bounce) {
        try {
            JSONObject dataFields = new JSONObject();
            // The only field sent is the caller's bounce flag.
            dataFields.put("bounce", bounce);
            trackEvent(eventName, dataFields);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void trackInviteFriends(String eventName, String referralAmount) {
        try {
            JSONObject dataFields = new JSONObject();
            // referralAmount is sent as the caller's string, unparsed.
            dataFields.put("referralAmount", referralAmount);
            trackEvent(eventName, dataFields);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void trackEvent(IterableCityEventEntity iterableEventEntity) {
        HttpServiceCreator.create(IterableApi.class).trackIterableEvent(iterableEventEntity);
    }

    private static void trackEvent(IterablePaymentEventEntity iterableEventEntity) {
        HttpServiceCreator.create(IterableApi.class).trackIterableEvent(iterableEventEntity);
    }

    /**
     * Produces {"eventName":..., "createdAt": client epoch millis, "dataFields": {...}}; any
     * exception is logged and the event is dropped without retry.
     */
    private static void trackEvent(String eventName, JSONObject dataFields) {

        try {
            JSONObject trackItemEvent = new JSONObject();
            trackItemEvent.put("eventName", eventName);
            trackItemEvent.put("createdAt", System.currentTimeMillis());
            trackItemEvent.put("dataFields", dataFields);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), trackItemEvent.toString());
            HttpServiceCreator.create(IterableApi.class).trackIterableEvent(requestBody);
        } catch (Exception e) {
            LogUtil.d("", e.toString());
        }
    }
}
