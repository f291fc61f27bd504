/*
 * Declares the analytics reporting calls: screen views, events whose overloads add a category, a
 * count value, opt-out or non-interaction, and e-commerce reports built on Google Analytics
 * Product objects for product views, cart changes, checkout, purchase and promotions. Only the
 * method set is fixed here; how each report is sent is left to the implementing class.
 */
package com.ralvonex.inf;

import com.google.android.gms.analytics.ecommerce.Product;
import com.ralvonex.net.netbeans.PayResultBean;

import java.util.List;

public interface AnalyticsStrategy {
    //页面的跳转，一般是在onResume方法中
    void pushScreenName(String screenName);

    //screenName 页面 action 用户交互动作 param 跳转参数
    void pushScreenName(String screenName, String action, String param);

    //基本ga埋点方法，action请求动作，一般是点击事件的命名，param请求参数
    void pushEvent(String action, String param);

    //基本ga埋点方法，category请求时归类命名，action请求动作，一般是点击事件的命名，param 请求参数
    void pushEvent(String category, String action, String param);

    //基本ga埋点方法，category请求时归类命名，action请求动作，一般是点击事件的命名，param 请求参数，value点击次数
    void pushEvent(String category, String action, String param, int value);

    //基本ga埋点方法，category请求时归类命名，action请求动作，一般是点击事件的命名，param 请求参数, value点击次数,若canOptout将会通过Google Analytics opt-out退出
    void pushEvent(String category, String action, String param, int value, boolean canOptOut);

    //打点但不需要会话归因
    void pushEvent(String categoryName, String productClick, boolean nonInteractionEvent);

    //打点但不需要会话归因
    void pushEvent(String category, String action, String s, boolean nonInteractionEvent);

    //用户点击某个商品时，的新打点方式
    void pushProductDetail(Product product);

    //添加到购物车
    void pushAddProduct(Product product);

    //从购物车删除商品
    void pushDeleteProduct(List<Product> products);

    //商品没有label时,根据实际数量统计
    void pushEventWithoutLabel(String category, String action, int value);

    //商品没有label时,根据实际数量统计.canOptOut若是canOptOut将会通过Google Analytics opt-out退出
    void pushEventWithoutLabel(String category, String action, int value, boolean canOptOut);

    //所有活动插屏点击跳转统一计算
    void pushCampaignParams(String param);

    void pushProductImpression(String categoryName);

    /**
     * The total is passed as a double beside the product list rather than taken from it.
     */
    void pushCheckout(List<Product> mProducts, double priceTotal);

    /**
     * Unlike pushCheckout, the price arrives as a String, alongside the payment result bean and a
     * transaction id.
     */
    void pushPurchase(PayResultBean payResultBean, String transactionId, String orderPrice);

    //促销活动点击埋点
    void pushPromotionClick(String promotionId, String name);

    void pushPromotionImpression(String promotionId, String name);


}
