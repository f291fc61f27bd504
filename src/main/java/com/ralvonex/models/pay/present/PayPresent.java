/*
 * Runs the checkout screen of a booking flow, sitting between the IPayView screen and the PayModel
 * state. It loads the cart and settlement from the server and builds the list of payment types,
 * which depends on currency. When the user changes coupon, credits, gateway or card, it asks the
 * server to recalculate the settlement. On pay it generates an order, then sends that order down
 * one gateway flow: Alipay, WeChat, Braintree cards and 3DS, Android Pay, PayPal, Stripe,
 * CyberSource or Adyen. Each flow ends on the result page or in a failure. PayModel holds the
 * shared state: order guid, default card token (empty means a new card), pay-bean load state and
 * new-card data. generateOrder must succeed before any pay flow runs.
 */
package com.ralvonex.models.pay.present;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.braintreepayments.api.AndroidPay;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.interfaces.BraintreeResponseListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.cardform.utils.CardType;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.LineItem;
import com.google.gson.Gson;
import com.dravoro.baselibrary.net.netbeans.CreditCartBean;
import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.utils.ScreenUtil;
import com.dravoro.util.SignatureUtil;
import com.ralvonex.R;
import com.ralvonex.activity.AddCreditCardActivity;
import com.ralvonex.activity.PaymentResultActivity;
import com.ralvonex.activity.UseCouponActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.bean.PayResult;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.AccountCacheCenter;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.fragment.ShoppingCartFragment;
import com.ralvonex.models.pay.model.AdyenCyberSourcePayConfigInfo;
import com.ralvonex.models.pay.model.CyberSourcePayCardInfo;
import com.ralvonex.models.pay.model.CyberSourcePayInfo;
import com.ralvonex.models.pay.model.CyberSourcePayOrderInfo;
import com.ralvonex.models.pay.model.PayModel;
import com.ralvonex.models.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.AliPayBean;
import com.ralvonex.net.netbeans.ClienTokenBean;
import com.ralvonex.net.netbeans.CreditCardPayBean;
import com.ralvonex.net.netbeans.CyberSourceOrderInfoBean;
import com.ralvonex.net.netbeans.GetSourceIdBean;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.netbeans.WeChatPayBean;
import com.ralvonex.net.netbeans.WeChatPayConfirmBean;
import com.ralvonex.net.paybean.CardTokenBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PayPriceItem;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.net.postinfoentity.AdyenPayEntity;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.AppUtil;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.NetUtil;
import com.ralvonex.utils.StringUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.view.dialog.DialogManager;
import com.jalvafen.api.DataCollector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.stripe.android.SourceCallback;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.Token;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the listener for the credit card list and the payment method list, so card
 * selection, card deletion and gateway switches from those adapters all come back here and trigger
 * a settlement recalculation.
 */
public class PayPresent
        implements CreditCardAdapter.CreditCardOperateListener, PayPaymentMethodAdapter.ChangePayTypeListenet {
    private static final String TAG = PayPresent.class.getSimpleName();
    /**
     * Holds every piece of checkout state shared across the asynchronous callbacks: pay bean,
     * order guid, card tokens, new card data, Braintree fragment and the web-view payloads.
     */
    private final PayModel mPayModel;
    private final IPayView mPayView;
    /**
     * These two values are sent to the server as the card type: old_card when a saved card token
     * is selected, new_card when the token is empty.
     */
    public static final String CARD_TYPE_OLD = "old_card";
    public static final String CARD_TYPE_NEW = "new_card";
    /**
     * At most one WeChat result receiver is registered at a time; payWithWeiXin unregisters any
     * previous one and the receiver clears this field after its first broadcast.
     */
    private WeixinPayResultBrc mWeixinPayResultBrc;
    private final BaseActivity mBaseActivity;
    /**
     * The three config ids and adyenPayId are millisecond timestamps used as call ids in the
     * web-view JavaScript handshake handled by dealJsResponse.
     */
    private String adyenBasePageConfigId;
    private String cybersourceBasePageConfigId;
    private String cybersourcePayId;
    /**
     * Built once the pay bean has loaded and reused for the result page, so it stays null until
     * loadInfosEnd has run with a loaded bean.
     */
    public HashMap<String, Object> mAppsflyerMap;
    private String adyenPayId;

    public PayPresent(IPayView payView, BaseActivity baseActivity, int settlemetTypeId, int shoppingcartId) {
        // PayModel is created from the settlement type and cart id, so every later settlement and
        // order request targets the same cart.
        mPayModel = new PayModel(settlemetTypeId, shoppingcartId);
        mPayView = payView;
        mBaseActivity = baseActivity;
    }

    public void loadInfos() {
        // Shows the page indicator first. In the CNY branch loadInfosEnd runs at once and renders
        // only if the bean is already loaded (state 1). Otherwise, and in the non-CNY branch, the
        // view is filled from getPayBean's success callback.
        mPayView.setLoadingIndicatorLoaing();
        // State 2 marks a bean that still needs loading (failed or not yet fetched); state 0 means
        // a request is in flight, so no second request starts.
        if (mPayModel.getPayBeanState() == 2) {
            getPayBean(mPayModel.getPayBeanUrl());
        }
        // CNY accounts get Alipay and WeChat. Other currencies get PayPal, and Android Pay when
        // enabled. The pay types are added before the bean loads, so the card entries from
        // dealWithCreditCard join this list afterwards.
        if (TextUtils.equals("CNY", AccountCacheCenter.getInstance().getCurrency())) {
            addAliPayPayType();
            addWeChatPayType();
            if (!DataCacheCenter.getInstance().isCnyCreditOpen) {
                mPayView.hideCreditCardOperateLl();
            }
            loadInfosEnd();
        } else {
            addPayPalPayType();
            addAndroidPayPayType();
        }
        // Fraud device data is sent on every load, independent of the pay bean request.
        sendJalvafenInfo();
    }

    private void addAliPayPayType() {
        // Each addXxxPayType method is idempotent: the entry is added only when that pay_type
        // string is not already in the model, so calling loadInfos again after a failure does not
        // duplicate entries.
        if (!mPayModel.isPayTypeExist("alipay")) {
            CreditCartBean ccb = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards1 = ccb.new cReditcards();
            cReditcards1.pay_type = "alipay";
            mPayModel.addPayType(cReditcards1);
        }
    }

    private void addPayPalPayType() {
        if (!mPayModel.isPayTypeExist("paypal")) {
            CreditCartBean ccb = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards1 = ccb.new cReditcards();
            cReditcards1.pay_type = "paypal";
            mPayModel.addPayType(cReditcards1);
        }
    }

    private void addAndroidPayPayType() {
        // Android Pay is inserted at index 0 so it heads the list, unlike the other types, which
        // are appended. It is skipped once setupBraintree has found the device not ready and
        // cleared the global flag.
        if (!mPayModel.isPayTypeExist("androidpay") && DataCacheCenter.getInstance().isAndroidPayEnable) {
            CreditCartBean ccb = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards1 = ccb.new cReditcards();
            cReditcards1.pay_type = "androidpay";
            mPayModel.addPayType(cReditcards1, 0);
        }
    }

    private void addWeChatPayType() {
        if (!mPayModel.isPayTypeExist("weixinpay")) {
            CreditCartBean ccb = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards1 = ccb.new cReditcards();
            cReditcards1.pay_type = "weixinpay";
            mPayModel.addPayType(cReditcards1);
        }
    }

    /**
     * Counts failed collector sends and is never reset, so the retry budget is shared by every
     * loadInfos call on this presenter.
     */
    private int mSendJalvafenCount = 0;

    private void sendJalvafenInfo() {
        String sessionID = NetUtil.getSessionId();
        // Nothing is sent without a session id. With count starting at 0, a send is allowed while
        // count is 0, 1 or 2, so at most three attempts happen in total, the last two as retries
        // from the failure callback.
        if (!TextUtils.isEmpty(sessionID)) {
            if (mSendJalvafenCount <= 2) {
                DataCollector.getInstance().collectForSession(sessionID, new DataCollector.CompletionHandler() {
                    @Override public void completed(String sessionID) {
                        LogUtil.d(TAG, "Kount发送成功,sessionID：" + sessionID);
                        AnalyticDecorator.sendActivityEvent("Jalvafen", "JalvafenSuccess", sessionID, null);
                    }

                    @Override public void failed(String sessionID, DataCollector.Error error) {
                        LogUtil.e(TAG, "Kount发送失败，sessionID：" + sessionID + ",错误信息：" + error.getDescription());
                        // The counter is incremented before the recursive call, so the recursion
                        // stops once three failures have been recorded.
                        mSendJalvafenCount++;
                        sendJalvafenInfo();
                    }
                });
            }
        }
    }

    private void loadInfosEnd() {
        // Renders only a fully loaded bean (state 1). It is reached both from loadInfos directly
        // and from the success callbacks of getPayBean and updateShoppingCartAndSettlement.
        if (mPayModel.getPayBeanState() == 1) {
            mPayView.initShopcCartInfos(mPayModel.getPayBean().result.shoppingcart_items);
            mPayView.initAccountInfos(mPayModel.convertAccountInfosBean(mPayModel.getPayBean().result));
            mPayView.initPayType(mPayModel.getMethodBaenList(), mPayModel.haveCreditCard());
            mPayView.initSettlementInfo(mPayModel.getPayBean().result.settlement_info,
                    mPayModel.getPayBean().result.shoppingcart_items.size());
            mPayView.setLoadingIndicatorSuccess();
            // The default pay type is selected only after initPayType has rendered the list,
            // because the selection is a position in that list.
            initDefaultPayType();

            MixpanelUtil.trackPaymentPage(mPayModel.getPayBean().result);
            // Revenue comes from settlement total_price, while per-item prices come from
            // ticket_sell_price, so the two can differ when coupons or credits apply.
            mAppsflyerMap = getAppsflyerMap(mPayModel.getPayBean().result.shoppingcart_items,
                    mPayModel.getPayBean().result.settlement_info.total_price);
            AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_PAYMENT_PAGE, mAppsflyerMap);
            GTMUtils.pushCheckout(getProduct(mPayModel.getPayBean().result.shoppingcart_items),
                    StringUtil.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_price, 0));
        }
    }

    private List<Product> getProduct(List<PayShoppingcartItems> items) {
        List<Product> productList = new ArrayList<>();
        // Maps each cart item one to one into a GA ecommerce Product: id is the cart id, name is
        // activity_id, category is activity_name and quantity is fixed at 1. An unparsable price
        // becomes 0.
        for (int i = 0; i < items.size(); i++) {
            PayShoppingcartItems payShoppingcartItems = items.get(i);
            Product product = new Product()
                    //商品ID
                    .setId(payShoppingcartItems.shoppingcart_id)
                    //商品名称
                    .setName(payShoppingcartItems.activity_id)
                    //商品价格
                    .setPrice(StringUtil.convertToDouble(payShoppingcartItems.ticket_sell_price, 0))
                    .setBrand("Dravoro")
                    .setQuantity(1)
                    //设置商品所属类别
                    .setCategory(payShoppingcartItems.activity_name);
            productList.add(product);
        }
        return productList;
    }

    //AF数据
    private HashMap<String, Object> getAppsflyerMap(List<PayShoppingcartItems> shoppingcartItems, String totalPrice) {
        // Builds three parallel arrays indexed by cart item and turns each into a string. Two
        // items priced "10" and "20" give af_price "[10, 20]".
        HashMap<String, Object> map = new HashMap<String, Object>();
        String[] activitys = new String[shoppingcartItems.size()];
        String[] quantity = new String[shoppingcartItems.size()];
        String[] prices = new String[shoppingcartItems.size()];

        for (int i = 0; i < shoppingcartItems.size(); i++) {
            activitys[i] = shoppingcartItems.get(i).activity_id;
            prices[i] = shoppingcartItems.get(i).ticket_sell_price;

            // Quantity is the sum of count over the item's price items. Counts 2 and 1 give "3".
            // When price_items is null the slot stays null and prints as "null" in af_quantity.
            List<PayPriceItem> price_items = shoppingcartItems.get(i).price_items;
            if (price_items != null) {
                int count = 0;
                for (int j = 0; j < price_items.size(); j++) {
                    count += price_items.get(j).count;
                }
                quantity[i] = String.valueOf(count);
            }
        }
        String value = Arrays.toString(prices);
        LogUtil.i("prices", value);
        map.put("af_price", value);
        map.put("af_content_id", Arrays.toString(activitys));
        map.put("af_currency", AccountCacheCenter.getInstance().getCurrency());
        map.put("af_quantity", Arrays.toString(quantity));

        map.put("af_revenue", totalPrice);

        return map;
    }

    /**
     * 第一次进入时候设定默认支付方式
     */
    private void initDefaultPayType() {
        // The server names the card gateway "creditcard", while card entries in the pay type list
        // are tagged "braintree" by addPayGateWayForCreditCard, so the name is translated before
        // the position lookup. An empty gateway leaves nothing selected.
        String defaultGateWay = mPayModel.getPayBean().result.payment_gateway;
        if (!TextUtils.isEmpty(defaultGateWay)) {
            if (TextUtils.equals(defaultGateWay, "creditcard")) {
                //信用卡的默认支付方式设置为“braintree”
                defaultGateWay = "braintree";
            }
            mPayView.seletPayType(mPayModel.getPositionByPayType(defaultGateWay));
        }
    }

    /**
     * 获取购物车和支付方法信息
     *
     * @param url
     */
    private void getPayBean(String url) {
        // Moves the state to 0 so loadInfos will not start a duplicate request. Success stores the
        // bean (state 1) and rebuilds card entries before rendering. Every error path resets to 2
        // so the next loadInfos retries.
        mPayModel.setPayBeanState(0);
        DravoroHttpUtils.get(url, new DravoroResponse<PayBean>(PayBean.class, mBaseActivity) {
            @Override protected void onSuccess(PayBean result) {
                mPayModel.setPayBeanState(1);
                mPayModel.setPayBean(result);
                // Card entries must be rebuilt before loadInfosEnd, because initPayType and
                // haveCreditCard read the list that dealWithCreditCard sets up.
                dealWithCreditCard(result.result.credit_cards);
                loadInfosEnd();
            }

            @Override protected void onFailed(HttpException error, String msg) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
            }

            @Override protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                return false;
            }

            @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                return false;
            }
        });
    }

    /**
     * 更新购物车和支付方法
     *
     * @param url 更新接口的URL
     */
    private void updateShoppingCartAndSettlement(String url) {
        // Same flow as getPayBean, but for a reload triggered from the settlement-changed dialog,
        // so it shows and dismisses a modal progress dialog around the request.
        mPayView.showMdProgressDialog();
        mPayModel.setPayBeanState(0);
        DravoroHttpUtils.get(url, new DravoroResponse<PayBean>(PayBean.class, mBaseActivity) {
            @Override protected void onSuccess(PayBean result) {
                mPayView.dismissMdProgressDialog();
                mPayModel.setPayBeanState(1);
                mPayModel.setPayBean(result);
                dealWithCreditCard(result.result.credit_cards);
                loadInfosEnd();
            }

            @Override protected void onFailed(HttpException error, String msg) {
                mPayView.dismissMdProgressDialog();
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
            }

            @Override protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                return false;
            }

            @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                return false;
            }
        });
    }

    /**
     * 为服务端返回的已经存在的creditcard 设定是用braintree支付
     *
     * @param creditCards
     * @return
     */
    private List<CreditCartBean.cReditcards> addPayGateWayForCreditCard(List<CreditCartBean.cReditcards> creditCards) {
        // Every saved card is tagged "braintree" whatever gateway later charges it.
        // payWithCreditCard then chooses the real processor from the order response. The list is
        // changed in place and returned.
        for (int i = 0; i < creditCards.size(); i++) {
            creditCards.get(i).pay_type = "braintree";
        }
        return creditCards;
    }

    /**
     * 添加信用卡支付类型到支付方式列表,并且添加默认的信用卡Token
     *
     * @param creditCards
     */
    private void addCreitCardPayType(List<CreditCartBean.cReditcards> creditCards) {
        // Only the first card flagged is_default becomes a pay type entry and supplies the default
        // token. With no default card, no card entry is added and the token is left as it was.
        for (int i = 0; i < creditCards.size(); i++) {
            if (creditCards.get(i).is_default) {
                mPayModel.addPayType(creditCards.get(i));
                mPayModel.setDefaultCreditCartToken(creditCards.get(i).credit_card_token);
                break;
            }
        }
    }

    /**
     * 给信用卡列表最后添加一个添加信用卡类型
     *
     * @param creditCards
     * @return
     */
    private List<CreditCartBean.cReditcards> addCreditCardAddType(List<CreditCartBean.cReditcards> creditCards) {
        // Appends a sentinel entry with card_type "ADD" and no pay_type, shown as the add-card
        // row. Because it is always appended, a list of size 1 holds only this sentinel (see
        // editeCreditCard).
        CreditCartBean ccb = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards1 = ccb.new cReditcards();
        cReditcards1.card_type = "ADD";
        cReditcards1.credit_card_number = "添加信用卡";
        creditCards.add(cReditcards1);
        return creditCards;
    }

    /**
     * 处理信用卡相关信息
     *
     * @param creditCards
     */
    private void dealWithCreditCard(List<CreditCartBean.cReditcards> creditCards) {
        // Cards are handled for non-CNY accounts, or for CNY when CNY credit cards are switched
        // on. A null server list is treated as empty, so the sentinel is still added.
        if (!TextUtils.equals("CNY", AccountCacheCenter.getInstance().getCurrency())
                || DataCacheCenter.getInstance().isCnyCreditOpen) {
            if (creditCards == null) {
                creditCards = new ArrayList<>();
            }
            //先清除老的信用卡列表。重新add新的信用卡
            mPayModel.removePayType("braintree");
            // Order matters: cards must be tagged braintree before addCreitCardPayType adds the
            // default one, and the sentinel is appended last so it never counts as a default card.
            creditCards = addPayGateWayForCreditCard(creditCards);
            addCreitCardPayType(creditCards);
            creditCards = addCreditCardAddType(creditCards);
            mPayModel.setCreditCartBean(creditCards);
        }
    }

    /**
     * 获取结算信息
     *
     * @param url               URL
     * @param requestParams 参数
     */
    private void getPaySettlementInfo(String url, RequestParams requestParams) {
        // -10 is the "no position" sentinel: the shorter form recalculates the settlement without
        // changing the selected pay type.
        getPaySettlementInfo(url, requestParams, false, -10);
    }

    /**
     * 获取结算信息
     *
     * @param url                         URL
     * @param requestParams           参数
     * @param showCouponCompatiableDialog 是否是因为更换支付方式而请求结算信息
     * @param position                    被选中的支付类型position
     */
    private void getPaySettlementInfo(String url, RequestParams requestParams, final boolean showCouponCompatiableDialog,
            final int position) {
        // When the view reports loading indicator mode 1, the page-level indicator reports the
        // result; in any other mode a modal progress dialog does, so each callback closes
        // whichever was opened.
        if (mPayView.getLoadingIndicatorMode() != 1) {
            mPayView.showMdProgressDialog();
        }
        DravoroHttpUtils.post(url, requestParams, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {
            @Override protected void onSuccess(UseCouponBean result) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorSuccess();
                } else {
                    mPayView.dismissMdProgressDialog();
                }

                // For gateway switches the new settlement is applied and the position selected
                // only if the coupon in use survives. Otherwise the view asks the user to confirm,
                // passing the settlement and position so they can be applied afterwards.
                if (showCouponCompatiableDialog) {
                    if (isCouponCompatible(result.result)) {
                        updatePaySettlementInfo(result.result);
                        mPayView.seletPayType(position);
                    } else {
                        //由于切换支付方式与之前使用优惠券不兼容导致需要确认的DialogBox
                        mPayView.showCouponNotCompatiableDialog(result.result, position);
                    }
                } else {
                    updatePaySettlementInfo(result.result);
                    // With the -10 sentinel the current selection is left untouched; any other
                    // position is selected after the settlement is applied.
                    if (position != -10) {
                        mPayView.seletPayType(position);
                    }
                }
            }

            @Override protected void onFailed(HttpException error, String msg) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                    mPayView.showMdHttpError(error, msg);
                }
            }

            @Override protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                return false;
            }

            @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                return false;
            }
        });
    }

    /**
     * 检测当前支付环境是否可用，
     *
     * @return true 可以支付，false  不可支付
     */
    public boolean checkPayEnviroment() {
        boolean isEnableToPay = true;
        // Only WeChat needs a local check: its package must be installed. A missing app shows a
        // dialog and blocks payment. Every other gateway passes here.
        if (TextUtils.equals(mPayView.getCurPayGateway(), "weixinpay")) {
            if (!AppUtil.isPkgInstalled(mBaseActivity, "com.tencent.mm")) {
                //显示微信未安装的dialogbox
                isEnableToPay = false;
                mPayView.showWechatNoinstallDialog();
            }
        }
        return isEnableToPay;
    }

    /**
     * 生成订单
     */
    public void generateOrder() {
        // The order request carries the coupon, credits, amounts, card data and traveller info
        // built by getGenerateOrderEntity. A payment_status of 4 or 0 leads on; any other status
        // takes neither branch.
        mPayView.showMdProgressDialog(false);
        DravoroHttpUtils.post(HMApi.generateOrderUrl(), HMApi.getGenerateOrderParams(getGenerateOrderEntity()),
                new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
                    @Override protected void onSuccess(GenerateOrderBean result) {
                        //重置braintree 3DS状态
                        mPayModel.setBraintree3DSOpen(false);
                        if (result.result.payment_status == 4) {
                            //如果使用了优惠卷或者credit payment_status 直接为4。优惠券支付完成
                            payFinishWithCouponOrCredits(result);
                        } else if (result.result.payment_status == 0) {
                            //执行选定的支付方式
                            mPayModel.setOrderGuid(result.result.order_guid);
                            // The order guid and gateway are stored before dispatch, because every
                            // later gateway call and status check reads the guid from the model,
                            // not from this result.
                            mPayModel.setPayGateWay(result.result.payment_gateway);
                            selectPayType(result);
                        }
                    }

                    @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", error.code);
                        // Returning true marks the error as handled here with custom UI. Falling
                        // through to super.onOtherError cancels the pay state and returns false.
                        if (TextUtils.equals(error.code, "11000")) {
                            //需要验证phone
                            mPayView.canclePay();
                            mPayView.verifyPhone();
                            return true;
                        } else if (TextUtils.equals(error.code, "11001")) {
                            //切换手机号码此号码已经被使用
                            mPayView.setPhoneError();
                            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Phone Number Already Used Box Appeared");
                            return super.onOtherError(error);
                        } else if (TextUtils.equals(error.code, "4000")) {
                            //credits or coupon  invalid
                            mPayView.canclePay();
                            // mResponseResultObj is the parsed body of the failed response. If it
                            // carries a result, the refreshed amounts are applied in place of the
                            // stale settlement; otherwise execution falls to the generic handler
                            // below.
                            if (mResponseResultObj != null && ((GenerateOrderBean) mResponseResultObj).result != null) {
                                PaySettlementInfo paySettlementInfo = new PaySettlementInfo(
                                        ((GenerateOrderBean) mResponseResultObj).result);
                                updatePaySettlementInfo(paySettlementInfo);
                                return true;
                            }
                        } else if (TextUtils.equals(error.code, "6009")) {
                            mPayView.canclePay();
                            // The settlement changed on the server, so the user is offered a
                            // reload of the whole cart and settlement using the original pay-bean
                            // URL.
                            mPayView.showSettlementChangeDialog(new DravoroMaterialDialog.OperationButtonListener() {
                                @Override public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    updateShoppingCartAndSettlement(mPayModel.getPayBeanUrl());
                                }
                            });
                            return true;
                        }

                        return super.onOtherError(error);
                    }
                });
    }

    /**
     * 折抵的确保订单直接完成
     */
    private void payFinishWithCouponOrCredits(GenerateOrderBean result) {
        // Used when no gateway charge is needed (status 4). It takes the order guid from the
        // response, since the model's guid is set only on the status 0 path.
        mPayView.dismissMdProgressDialog();
        // For settlement type 0 the cart badge is lowered by the number of items paid: three items
        // send -3.
        if (mPayModel.getSettlemetTypeId() == 0) {
            //0目前为是购物车单独结算！
            ShoppingCartFragment.noticeShopcChangeBrc(mBaseActivity,
                    -mPayModel.getPayBean().result.shoppingcart_items.size());
        }
        AnalyticDecorator
                .sendActivityEvent("Booking", "PayNow", "credits&promo",
                        null);
        PaymentResultActivity.goPayResult(mBaseActivity, result.result.order_guid, mPayView.getContactInfosForPay().traveller_email, mAppsflyerMap);
        MixpanelUtil.trackPaymentCompleted(mPayModel);
    }

    /***
     * 执行选定的支付方式支付
     * @param result 生成订单返回的“订单结果”・・
     */
    public void selectPayType(GenerateOrderBean result) {
        // Dispatches on the gateway selected in the view, not on result.result.payment_gateway.
        // The card processor is chosen later inside payWithCreditCard. Android Pay and PayPal both
        // need a Braintree client token first; setupBraintree then branches again on the same
        // gateway.
        String gateWay = mPayView.getCurPayGateway();
        if (TextUtils.equals(gateWay, "alipay")) {
            AnalyticDecorator
                    .sendActivityEvent("Booking", "PayNow", "alipay",
                            null);
            payWithAliPay(result.result.order_guid);
        } else if (TextUtils.equals(gateWay, "braintree")) {
            //信用卡支付
            payWithCreditCard(result);
        } else if (TextUtils.equals(gateWay, "androidpay")) {
            //使用androidpay
            getBraintreeClienToken(result);
        } else if (TextUtils.equals(gateWay, "weixinpay")) {
            if (AppUtil.isPkgInstalled(mBaseActivity, "com.tencent.mm")) {
                AnalyticDecorator
                        .sendActivityEvent("Booking", "PayNow", "wechat",
                                null);
                payWithWeiXin(result.result.order_guid, result.result.order_refid);
            } else {
                mPayView.canclePay();
                mPayView.dismissMdProgressDialog();
                ToastUtil.showToast(mBaseActivity, "请先安装微信客户端");
            }
        } else if (TextUtils.equals(gateWay, "paypal")) {
            getBraintreeClienToken(result);
        } else {
            //“ 请选择付款方式”并将用户带到付款选项屏幕
            mPayView.dismissMdProgressDialog();
            mPayView.canclePay();
            // An empty or unknown gateway cancels the attempt and shows the "choose payment
            // options" notice.
            DialogManager.inputinfoEmptyNotice(mBaseActivity, null, R.string.pay_second_version_choose_payment_options);
        }
    }

    /**
     * 使用信用卡支付
     *
     * @param result 生成订单返回的 ”订单结果“
     */
    private void payWithCreditCard(GenerateOrderBean result) {
        // The server picks the card processor per order. The exact uppercase names BRAINTREE,
        // STRIPE, CYBERSOURCE and ADYEN are matched, and threeds_status 1 sends Braintree and
        // Stripe into their 3DS flows.
        if (TextUtils.equals(result.result.payment_gateway, "BRAINTREE")) {
            if (result.result.threeds_status == 1) {
                //如果支持3ds，先创建ClienToken
                getBraintreeClienToken(result);
            } else {
                payWithBraintree(result);
            }
        } else if (TextUtils.equals(result.result.payment_gateway, "STRIPE")) {
            if (result.result.threeds_status == 1) {
                //如果支持3ds
                payWithStripe3DS(result);
            } else {
                //创建stripe token 并发送给服务端
                payWithStripe(result.result.stripe_api_key);
            }
        } else if (TextUtils.equals(result.result.payment_gateway, "CYBERSOURCE")) {
            payWithCyberSource(result);
        } else if (TextUtils.equals(result.result.payment_gateway, "ADYEN")) {
            payWithAdyen(result);
        } else {
            LogUtil.e(TAG, "不支持的信用卡支付网关");
            mPayView.payFailed();
        }
    }

    /**
     * 获取生成订单的entity类
     *
     * @return GenerateOrderEntity
     */
    private GenerateOrderEntity getGenerateOrderEntity() {
        // Assembles the order request from the loaded pay bean's settlement and from the view's
        // traveller and ticket info; the pay bean must be loaded before generateOrder runs.
        GenerateOrderEntity generateOrderEntity = new GenerateOrderEntity();
        PayBean payBean = mPayModel.getPayBean();
        generateOrderEntity.coupon_code = payBean.result.settlement_info.coupon_used;
        generateOrderEntity.credit = payBean.result.settlement_info.credit_use_amount;
        generateOrderEntity.user_pay_currency = payBean.result.settlement_info.user_pay_currency;
        generateOrderEntity.user_total_pay_price = payBean.result.settlement_info.user_pay_total_price;
        GenerateOrderEntity.OtherFields otherFields = new GenerateOrderEntity.OtherFields();
        otherFields.aid = mPayModel.getAffiLiateId();
        generateOrderEntity.other_fields = otherFields;
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            // An empty default token is how a new card is marked. useNewCreditcard sets it to ""
            // after saving the card, so getNewCreditCardNumber holds the first 8 digits stored by
            // saveNewCardInfos.
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                //新信用卡 ：
                // 1 发送credit_card_number：card的前8位
                // 2 发送card_number_last4:最后4位
                // 3 发送credit_card_khash：信用卡全号的HASH
                generateOrderEntity.credit_card_number = mPayModel.getNewCreditCardNumber();
                String cardeNumber = mPayModel.getNewCard().getCardNumber();
                // Takes the last four characters of the raw card number, so "4111111111111111"
                // yields "1111". The number must be at least four characters long.
                generateOrderEntity.card_number_last4 = cardeNumber.substring(cardeNumber.length() - 4,
                        cardeNumber.length());
                generateOrderEntity.credit_card_khash =
                        SignatureUtil.getInstance().cardHash(mPayModel.getNewCard().getCardNumber());
            } else {
                //表示选中的是旧的信用卡
                generateOrderEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
            }
        }
        //当总金额为0时候设置支付方式为“alipay”
        Double user_pay_total_price = 1.0;
        // The default of 1.0 means an unparsable total is treated as non-zero and the chosen
        // gateway is kept; only a total parsing to exactly zero, such as "0.00", forces the
        // "alipay" gateway.
        try {
            user_pay_total_price = Double.valueOf(payBean.result.settlement_info.user_pay_total_price);
        } catch (Exception e) {
        }
        if (user_pay_total_price == 0) {
            generateOrderEntity.gateway = "alipay";
        } else {
            generateOrderEntity.gateway = mPayView.getCurPayGateway();
        }
        generateOrderEntity.settlement_type = mPayModel.getSettlemetTypeId();
        generateOrderEntity.shoppingcart_id = mPayModel.getShoppingcartId();
        generateOrderEntity.traveller_info = mPayView.getContactInfosForPay();
        generateOrderEntity.shoppingcart_ticket_infos = mPayView.getOtherInfosForPay();

        return generateOrderEntity;
    }

    /**
     * 检查支付网关是否可用
     *
     * @param context
     * @param focouseView
     * @return
     */
    public boolean checkGateWayForPay(Context context, View focouseView) {
        // Uses the same parse-with-default rule as getGenerateOrderEntity: a missing or unparsable
        // total counts as 1.0, so a gateway is required. A total of 0 or less lets payment go
        // ahead with no gateway selected.
        boolean isEnable = true;
        Double user_pay_total_price = 1.0;
        try {
            user_pay_total_price = Double.valueOf(mPayModel.getPayBean().result.settlement_info.user_pay_total_price);
        } catch (Exception e) {
        }
        if (user_pay_total_price > 0 && TextUtils.isEmpty(mPayView.getCurPayGateway())) {
            isEnable = false;
            //请选择付款方式dialogbox
            DialogManager.inputinfoEmptyNotice(context, focouseView, R.string.pay_second_version_choose_payment_options);
        }
        return isEnable;
    }

    /**
     * 保存其他信息
     *
     * @param shoppingCartId
     * @param otherInfo
     */
    public void saveOtherInfos(String shoppingCartId, List<OtherInfoShowEntity> otherInfo) {
        // Extra ticket info is cached in the model by cart id and later read back by the view for
        // the order request.
        mPayModel.saveOtherInfos(shoppingCartId, otherInfo);
    }

    /**
     * 获取其他信息
     *
     * @param shoppingCartId
     * @return
     */
    public List<OtherInfoShowEntity> getOtherInfos(String shoppingCartId) {
        return mPayModel.getOtherInfos(shoppingCartId);
    }

    /**
     * 发送AndroidPay网关的token
     *
     * @param paymentMethodNonce
     */
    public void sendAndroidPayToken2Server(String paymentMethodNonce) {
        // The device data was collected asynchronously in setupBraintree and is read from the
        // model at send time.
        RequestParams params =
                HMApi.getAndroidPayParams(paymentMethodNonce, mPayModel.getOrderGuid(), mPayModel.getBraintreeDeviceData());
        DravoroHttpUtils.post(HMApi.ANDROIDPAY, params,
                new PayDravoroResponse<CreditCardPayBean>(CreditCardPayBean.class, mBaseActivity) {
                    @Override protected void onSuccess(CreditCardPayBean result) {
                        mPayView.dismissMdProgressDialog();
                        AnalyticDecorator.sendActivityEvent("Booking",
                                "PaySuccess", "androidpay", null);
                        payfinish();
                    }
                });
    }

    /**
     * 发送PayPal返回的结果给后台
     *
     * @param payproof
     */
    public void sendPalPalToken2Server(String payproof) {
        RequestParams params = HMApi.getPayPalParams(payproof, mPayModel.getOrderGuid());
        // A network failure does not mean the PayPal charge failed, so instead of an error the
        // order status is queried and checkOrderState decides between the result page and a
        // dialog.
        DravoroHttpUtils.post(HMApi.getPayPal(), params, new PayDravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, mBaseActivity) {
            @Override protected void onSuccess(DravoroBaseBean result) {
                mPayView.dismissMdProgressDialog();
                AnalyticDecorator.sendActivityEvent("Booking",
                        "PaySuccess", "paypal", null);
                payfinish();
            }

            @Override protected void onFailed(HttpException error, String msg) {
                mPayView.canclePay();
                checkOrderState(mPayModel.getOrderGuid());
            }
        });
    }

    /**
     * 支付成功跳到结果页面
     */
    private void payfinish() {
        // Shared success exit for gateway flows. It reads the order guid from the model, so it
        // must run after generateOrder has stored it. For settlement type 0 it also lowers the
        // cart badge by the item count.
        if (mPayModel.getSettlemetTypeId() == 0) {
            ShoppingCartFragment.noticeShopcChangeBrc(mBaseActivity,
                    -mPayModel.getPayBean().result.shoppingcart_items.size());
        }
        PaymentResultActivity
                .goPayResult(mBaseActivity, mPayModel.getOrderGuid(), mPayView.getContactInfosForPay().traveller_email, mAppsflyerMap);
        MixpanelUtil.trackPaymentCompleted(mPayModel);
    }

    /**
     * 执行支付宝支付
     *
     * @param orderGuid
     */
    private void payWithAliPay(String orderGuid) {
        // The server returns the signed Alipay order string. PayTask.pay blocks until the Alipay
        // UI returns, so it runs on a new thread and hands its result string to mHandler.
        DravoroHttpUtils.post(HMApi.selectAliPayUrl(), HMApi.getPaymentParams(orderGuid),
                new PayDravoroResponse<AliPayBean>(AliPayBean.class, mBaseActivity) {
                    @Override protected void onSuccess(AliPayBean result) {
                        final String alipayResultStr = result.result;
                        Runnable payRunnable = new Runnable() {
                            @Override public void run() {
                                PayTask alipay = new PayTask(mBaseActivity);
                                String result = alipay.pay(alipayResultStr);
                                Message msg = mHandler.obtainMessage(MSG_WHAT_ALIPAY);
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", error.code);
                        return super.onOtherError(error);
                    }
                });
    }

    /**
     * Message id for the Alipay result posted from the worker thread.
     */
    private static final int MSG_WHAT_ALIPAY = 0x01;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this presenter, so
     * the Alipay result and the view calls below run on that thread, not on the worker.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_WHAT_ALIPAY:
                // PayResult parses the raw Alipay response string; only resultStatus is checked
                // here, and any non-"9000" value is pushed to GTM as the error label.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    mPayView.dismissMdProgressDialog();
                    AnalyticDecorator
                            .sendActivityEvent("Booking", "PaySuccess",
                                    "alipay", null);
                    payfinish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    mPayView.payFailed();
                    GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", resultStatus);
                }
                break;
            default:
                break;
            }
        };
    };

    /**
     * 确认微信支付结果
     *
     * @param orderRefid
     */
    private void getConfirmDataForWeChatPay(String orderRefid) {
        // The WeChat client reports success only locally, so the server is asked for the real
        // status: 4 finishes payment, and any other value reports result.error.code and fails.
        DravoroHttpUtils.get(HMApi.getWeChatPay(orderRefid),
                new PayDravoroResponse<WeChatPayConfirmBean>(WeChatPayConfirmBean.class, mBaseActivity) {
                    @Override protected void onSuccess(WeChatPayConfirmBean result) {
                        mPayView.dismissMdProgressDialog();
                        switch (result.result.payment_status) {
                        case 4:
                            AnalyticDecorator
                                    .sendActivityEvent("Booking", "PaySuccess",
                                            "wechat", null);
                            payfinish();
                            break;
                        default:
                            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message",
                                    result.error.code);
                            mPayView.payFailed();
                            break;
                        }
                    }
                });
    }

    /**
     * Builds the WeChat PayReq from the server's prepay fields and sends it to the WeChat app,
     * then waits for the "com.dravoro.wxpay.success" broadcast to learn the client-side result.
     */
    private void payWithWeiXin(String orderGuid, final String orderRefid) {
        DravoroHttpUtils.post(HMApi.selectWeChatPayUrl(), HMApi.getPaymentParams(orderGuid),
                new PayDravoroResponse<WeChatPayBean>(WeChatPayBean.class, mBaseActivity) {
                    @Override protected void onSuccess(WeChatPayBean result) {
                        if (result.result != null) {
                            final PayReq req = new PayReq();
                            req.appId = result.result.appid;
                            req.partnerId = result.result.partnerid;
                            req.prepayId = result.result.prepayid;
                            req.nonceStr = result.result.noncestr;
                            req.timeStamp = result.result.timestamp;
                            req.packageValue = "Sign=WXPay";
                            req.sign = result.result.sign;
                            req.extData = "app data"; // optional
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mBaseActivity, "YOUR_WECHAT_APP_ID");
                            msgApi.sendReq(req);
                            //隐藏微信支付确认互动框
                            mPayView.dismissMdProgressDialog();
                            // Unregistering first keeps a single receiver alive, so retrying
                            // payment does not leave an earlier receiver listening.
                            if (mWeixinPayResultBrc != null) {
                                mBaseActivity.unregisterReceiver(mWeixinPayResultBrc);
                            }
                            mWeixinPayResultBrc = new WeixinPayResultBrc(orderRefid);
                            IntentFilter ifilter = new IntentFilter();
                            ifilter.addAction("com.dravoro.wxpay.success");
                            // Flag 4 is Context.RECEIVER_NOT_EXPORTED (API 33+): only this app may send the result.
                            if (Build.VERSION.SDK_INT >= 33) {
                                mBaseActivity.registerReceiver(mWeixinPayResultBrc, ifilter, 4);
                            } else {
                                mBaseActivity.registerReceiver(mWeixinPayResultBrc, ifilter);
                            }
                        } else {
                            mPayView.payFailed();
                        }
                    }
                });
    }

    /**
     * 微信支付广播回调
     */
    private class WeixinPayResultBrc extends BroadcastReceiver {
        /**
         * The order ref id is captured per receiver so confirmation queries the order this
         * receiver was created for.
         */
        private String mOrderRefid;

        public WeixinPayResultBrc(String orderRefid) {
            this.mOrderRefid = orderRefid;
        }

        @Override public void onReceive(Context context, Intent intent) {
            // Unregisters itself and clears the field on the first broadcast, so payWithWeiXin
            // will not try to unregister it again.
            context.unregisterReceiver(this);
            mWeixinPayResultBrc = null;
            String result = intent.getStringExtra("payresult");
            // Only the literal "success" extra leads to server verification; anything else,
            // including a missing extra, hides the keyboard and fails the payment.
            if (TextUtils.equals("success", result)) {
                //需要服务端验证
                mPayView.showMdProgressDialog();
                getConfirmDataForWeChatPay(mOrderRefid);
            } else {
                ScreenUtil.hideSoftInput(mBaseActivity);
                mPayView.payFailed();
            }
        }
    }

    /**
     * 使用BrainTree进行信用卡支付
     *
     * @param result 上一步生成的订单对象
     */
    private void payWithBraintree(GenerateOrderBean result) {
        // A saved card is charged by token with an empty nonce. A new card needs a client token
        // first, and setupBraintree then tokenizes it.
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            getBraintreeClienToken(result);
        } else {
            AnalyticDecorator
                    .sendActivityEvent("Booking", "PayNow", "creditcardold",
                            null);
            sendCreditCardToken2Server(HMApi.CREDITCARDPAY, "");
        }
    }

    /**
     * 使用stripe 创建token并支付
     *
     * @param stripeApiKey
     */
    private void payWithStripe(String stripeApiKey) {
        // A new card is turned into a Stripe token from the stored card data and the token id goes
        // to STRIP_PAY. A saved card sends an empty nonce so the server charges the stored card.
        LogUtil.d(TAG, "使用Strip支付");
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            AnalyticDecorator
                    .sendActivityEvent("Booking", "PayNow", "creditcardnew",
                            null);
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            Card card =
                    new Card(cardInfos.getCardNumber(), cardInfos.getExpirationMonth(), cardInfos.getExpirationYear(),
                            cardInfos.getCvv());
            try {
                // Any exception while creating the Stripe client or starting token creation fails
                // the payment here; errors reported later arrive through onError.
                Stripe stripe = new Stripe(mBaseActivity, stripeApiKey);
                stripe.createToken(card, new TokenCallback() {
                    @Override public void onError(Exception error) {
                        LogUtil.e(TAG, "strip支付获取token失败:" + error.getMessage());
                        mPayView.payFailed();
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message",
                                "strip " + error.getMessage());
                    }

                    @Override public void onSuccess(Token token) {
                        sendCreditCardToken2Server(HMApi.STRIP_PAY, token.getId());
                    }
                });
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                mPayView.payFailed();
                GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", "strip " + e.getMessage());
            }
        } else {
            AnalyticDecorator
                    .sendActivityEvent("Booking", "PayNow", "creditcardold",
                            null);
            sendCreditCardToken2Server(HMApi.STRIP_PAY, "");
        }
    }

    /***
     * 执行Stripe 3DS的支付
     * @param generateOrderBean
     */
    private void payWithStripe3DS(final GenerateOrderBean generateOrderBean) {
        // New cards first become a Stripe card Source so their 3DS status can be read. For saved
        // cards the server returns the stored source id and customer id, and 3DS is always
        // attempted.
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            //新的信用卡
            LogUtil.d(TAG, "使用Strip 3DS支付--新卡");
            //根据新卡的参数，创建Source对象
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            Card card =
                    new Card(cardInfos.getCardNumber(), cardInfos.getExpirationMonth(), cardInfos.getExpirationYear(),
                            cardInfos.getCvv());
            SourceParams cardSourceParams = SourceParams.createCardParams(card);
            //创建Source对象
            Stripe stripe = new Stripe(mBaseActivity, generateOrderBean.result.stripe_api_key);
            stripe.createSource(cardSourceParams, new SourceCallback() {
                @Override public void onError(Exception e) {
                    mPayView.payFailed();
                    LogUtil.e(TAG, e);
                }

                @Override public void onSuccess(Source source) {
                    // The Source is kept in the model because sendCreditCardToken2Server later
                    // reads its id and 3DS status for the new-card request.
                    mPayModel.setCardSource(source);
                    SourceCardData cardData = (SourceCardData) mPayModel.getCardSource().getSourceTypeModel();
                    String threeDStatus = cardData.getThreeDSecureStatus();
                    LogUtil.d(TAG, "stripe 3ds threeDStatus：", threeDStatus);
                    // Status "required" or "optional" starts 3DS on the card source; any other
                    // status, including null, falls back to the plain token flow of payWithStripe
                    // for the same card.
                    if (TextUtils.equals(threeDStatus, "required") || TextUtils.equals(threeDStatus, "optional")) {
                        doStripe3DS(generateOrderBean, mPayModel.getCardSource().getId(), null);
                    } else {
                        payWithStripe(generateOrderBean.result.stripe_api_key);
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "使用Strip 3DS支付--旧卡");
            //旧的信用卡
            DravoroHttpUtils.post(HMApi.getStripeSourceIdUrl(), HMApi.getStripeSourceIdParams(mPayModel.getDefaultCreditCartToken()),
                    new PayDravoroResponse<GetSourceIdBean>(GetSourceIdBean.class, mBaseActivity) {
                        @Override protected void onSuccess(GetSourceIdBean result) {
                            doStripe3DS(generateOrderBean, result.result.credit_card_source, result.result.customer_id);
                        }
                    });
        }

    }

    /**
     * 使用Stripe 走3DS验证。
     *
     * @param result       生成订单返回的“订单结果”
     * @param cardSourceId 新卡或者旧卡的“card sourceId”
     * @param customer     如果使用旧卡验证的情况下,将customer_id和原来的 "card sourceId" 一起作为辅助参数发送
     */
    private void doStripe3DS(GenerateOrderBean result, String cardSourceId, String customer) {
        // Converts the total to minor units via DecimalFormat rounding rather than a cast: "0.29"
        // times 100 is 28.999999999999996 as a double, which formats to "29" and gives amount 29,
        // where a cast would give 28.
        double amountDouble = StringUtil.convertToDouble(result.result.user_total_pay_price, 0) * 100;
        DecimalFormat df = new DecimalFormat("##0");
        long amount = StringUtil.convertToInt(df.format(amountDouble), 0);
        // The return URL is an app scheme link, so the browser or web view hands the 3DS result
        // back to the app after verification.
        SourceParams threeDParams = SourceParams.createThreeDSecureParams(amount,
                mPayModel.getPayBean().result.settlement_info.user_pay_currency, "dravoro://user_pay_stripe",
                cardSourceId);
        // For saved cards the customer id and card source id go as extra API parameters, so the
        // 3DS source is built for that customer's stored card.
        if (!TextUtils.isEmpty(customer)) {
            HashMap<String, Object> apiParams = new HashMap<>();
            apiParams.put("customer", customer);
            apiParams.put("card", cardSourceId);
            threeDParams.setApiParameterMap(apiParams);
        }
        Stripe stripe = new Stripe(mBaseActivity, result.result.stripe_api_key);
        stripe.createSource(threeDParams, new SourceCallback() {
            @Override public void onError(Exception e) {
                mPayView.payFailed();
                LogUtil.e(TAG, e);
            }

            @Override public void onSuccess(Source source) {
                // The 3DS source's redirect URL is opened in the view's web page; completion is
                // then checked through the order status calls.
                String externalUrl = source.getRedirect().getUrl();
                mPayView.loadStripe3DS(externalUrl);
            }
        });
    }

    /**
     * 使用CyberSource的支付方式进行支付
     */
    private void payWithCyberSource(GenerateOrderBean result) {
        // New card details are packed for the CyberSource web page. A saved card first swaps its
        // token for a CyberSource card token. Either way the payload is stored in the model and
        // sent to the page only after the JS handshake in dealJsResponse.
        LogUtil.d(TAG, "使用Cybersource支付");
        CyberSourcePayOrderInfo orderInfo = new CyberSourcePayOrderInfo(result);
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            //新卡
            CyberSourcePayCardInfo cyberSourcePayCardInfo = new CyberSourcePayCardInfo();
            cyberSourcePayCardInfo.isOld = false;
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            cyberSourcePayCardInfo.cardCvv = cardInfos.getCvv();
            cyberSourcePayCardInfo.cardNum = cardInfos.getCardNumber();
            cyberSourcePayCardInfo.expMonth = String.valueOf(cardInfos.getExpirationMonth());
            cyberSourcePayCardInfo.expYear = String.valueOf(cardInfos.getExpirationYear());
            // A two-digit year gets the "20" prefix, so "27" becomes "2027"; four-digit years are
            // kept.
            if (cyberSourcePayCardInfo.expYear.length() == 2) {
                cyberSourcePayCardInfo.expYear = "20" + cyberSourcePayCardInfo.expYear;
            }
            // The save flag is the string "1" for save; any other value, including null, means do
            // not save.
            if (TextUtils.equals("1", mPayModel.getSaveNewCreditCardFlag())) {
                cyberSourcePayCardInfo.saveCardInfo = true;
            } else {
                cyberSourcePayCardInfo.saveCardInfo = false;
            }

            // Card brands are matched by enum name to fixed codes: VISA "001", MASTERCARD "002",
            // AMEX "003", JCB "007". Any other brand leaves cardType unset.
            if (TextUtils.equals(CardType.VISA.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "001";
            } else if (TextUtils.equals(CardType.MASTERCARD.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "002";
            } else if (TextUtils.equals(CardType.AMEX.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "003";
            } else if (TextUtils.equals(CardType.JCB.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "007";
            }
            GenerateOrderEntity.mTravellerInfo travellerInfo = mPayView.getContactInfosForPay();
            cyberSourcePayCardInfo.firstName = travellerInfo.first_name;
            cyberSourcePayCardInfo.familyName = travellerInfo.family_name;
            cyberSourcePayCardInfo.travellerEmail = travellerInfo.traveller_email;
            // The page load starts before the payload is stored; this holds because the payload is
            // read only when the page's config callback arrives, after this method has returned.
            mPayView.loadCyberSourcePayUrl();
            mPayModel.setCyberSourcePayInfo(new CyberSourcePayInfo(orderInfo, cyberSourcePayCardInfo));
        } else {
            //旧卡 先获取token 在发送webview
            getCreditCardToken(orderInfo);
        }
    }

    /**
     * @desc 获取信用卡token
     */
    private void getCreditCardToken(final CyberSourcePayOrderInfo orderInfo) {
        // Fetches the CyberSource token for the selected saved card, then builds the same payload
        // as the new-card path with isOld true and no raw card data.
        DravoroHttpUtils.get(HMApi.getCardTokenUrl(mPayModel.getDefaultCreditCartToken()),
                new PayDravoroResponse<CardTokenBean>(CardTokenBean.class, mBaseActivity) {
                    @Override protected void onSuccess(CardTokenBean result) {
                        CyberSourcePayCardInfo cyberSourcePayCardInfo = new CyberSourcePayCardInfo();
                        cyberSourcePayCardInfo.isOld = true;
                        cyberSourcePayCardInfo.token = result.result.card_token;
                        GenerateOrderEntity.mTravellerInfo travellerInfo = mPayView.getContactInfosForPay();
                        cyberSourcePayCardInfo.firstName = travellerInfo.first_name;
                        cyberSourcePayCardInfo.familyName = travellerInfo.family_name;
                        cyberSourcePayCardInfo.travellerEmail = travellerInfo.traveller_email;
                        mPayView.loadCyberSourcePayUrl();
                        mPayModel.setCyberSourcePayInfo(new CyberSourcePayInfo(orderInfo, cyberSourcePayCardInfo));
                    }
                });

    }

    /**
     * 使用3ds 进行付款
     *
     * @param result 生成订单返回的 ”订单结果“
     */
    private void checkWith3DS(GenerateOrderBean result) {
        // Sets the 3DS flag so the later token send pushes "3DS Verified". A new card verifies
        // with the stored CardBuilder, while a saved card uses the nonce returned with the order.
        // The verification result comes back through the Braintree fragment, not here.
        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "3DS Triggered");
        mPayModel.setBraintree3DSOpen(true);
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            //新卡验证
            LogUtil.d(TAG, "新卡开启3ds校验--braintree");
            ThreeDSecure.performVerification(mPayModel.getBraintreeFragment(), mPayModel.getNewCreditCardBuild(),
                    result.result.user_total_pay_price);
        } else {
            //旧卡验证
            LogUtil.d(TAG, "旧卡开启3ds校验--braintree");
            ThreeDSecure.performVerification(mPayModel.getBraintreeFragment(), result.result.braintree_card_nonce,
                    result.result.user_total_pay_price);
        }
    }

    /**
     * 获取braintree的client token
     *
     * @param generateOrderBean 生成订单返回的“订单结果”
     */
    private void getBraintreeClienToken(final GenerateOrderBean generateOrderBean) {
        // The client token is requested for the order's currency; its success leads to
        // setupBraintree, which picks the card, Android Pay or PayPal path.
        DravoroHttpUtils.get(HMApi.getBraintreeClienttokenFor3DSUrl(generateOrderBean.result.user_pay_currency),
                new PayDravoroResponse<ClienTokenBean>(ClienTokenBean.class, mBaseActivity) {
                    @Override protected void onSuccess(ClienTokenBean result) {
                        LogUtil.d(TAG, "Braintree Token获取成功");
                        setupBraintree(result.result, generateOrderBean);
                    }

                    @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                        GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", error.code);
                        return super.onOtherError(error);
                    }
                });
    }

    /**
     * 检查订单支付状态
     *
     * @param orderGuid 订单号
     */
    public void checkOrderState(final String orderGuid) {
        // Used when a charge may or may not have gone through. Status 4 finishes with the
        // response's own guid; any other status shows a not-completed dialog; a network failure
        // shows a dialog carrying the guid so it can be checked again.
        DravoroHttpUtils.get(HMApi.checkGenerateOrderUrl(orderGuid),
                new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
                    @Override protected void onSuccess(GenerateOrderBean result) {
                        mPayView.dismissMdProgressDialog();
                        if (result.result.payment_status == 4) {
                            //支付完成
                            payFinishWithCouponOrCredits(result);
                        } else {
                            mPayView.showPayNotCompletedForCheckOrderDialog(result);
                        }
                    }

                    @Override protected void onFailed(HttpException error, String msg) {
                        mPayView.dismissMdProgressDialog();
                        mPayView.canclePay();
                        mPayView.showCheckOrderNetErrorDialog(orderGuid);
                    }
                });
    }

    /**
     * 发送帐卡到服务器
     *
     * @param url               发送支付的URL,是普遍的信用卡支付，或者是Stripe支付
     * @param paymentMethodNonce 发送到BrainTree生成的token
     */
    public void sendCreditCardToken2Server(String url, String paymentMethodNonce, final boolean isStrip3ds) {
        // Sends the charge request for Braintree or Stripe depending on url. An empty default
        // token marks a new card, which adds the save flag, the last four digits and the card
        // brand; for Stripe 3DS it also adds the card source id and its 3DS status.
        String cardType;
        String saveCreditCard;
        String card_number_last4 = null;
        String credit_card_type = null;
        String credit_card_source = null;
        String support_threeds = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            //纪录新卡
            cardType = CARD_TYPE_NEW;
            saveCreditCard = mPayModel.getSaveNewCreditCardFlag();
            String cardeNumber = mPayModel.getNewCard().getCardNumber();
            card_number_last4 = cardeNumber.substring(cardeNumber.length() - 4, cardeNumber.length());
            credit_card_type = mPayModel.getNewCard().getCardType().toString();
            if (isStrip3ds) {
                credit_card_source = mPayModel.getCardSource().getId();
                // The 3DS status lookup is best effort: if the source type model cannot be read as
                // card data, support_threeds stays null and the request is still sent.
                try {
                    SourceCardData cardData = (SourceCardData) mPayModel.getCardSource().getSourceTypeModel();
                    support_threeds = cardData.getThreeDSecureStatus();
                } catch (Exception e) {
                }
            }
        } else {
            //表示使用的是老卡
            cardType = CARD_TYPE_OLD;
            saveCreditCard = "";
        }
        // A null nonce is normalised to "" so the request parameter and the old/new analytics
        // split below behave the same for both.
        if (paymentMethodNonce == null) {
            paymentMethodNonce = "";
        }
        if (isStrip3ds) {
            mPayView.showMdProgressDialog();
        }
        RequestParams params = HMApi.getCreditCardPayParams(paymentMethodNonce, saveCreditCard,
                mPayModel.getDefaultCreditCartToken(), mPayModel.getOrderGuid(), cardType,
                mPayModel.getBraintreeDeviceData(), card_number_last4, credit_card_type, credit_card_source,
                support_threeds);
        Class c = CreditCardPayBean.class;
        final String finalPaymentMethodNonce = paymentMethodNonce;
        DravoroHttpUtils.post(url, params, new PayDravoroResponse<CreditCardPayBean>(c, mBaseActivity) {
            @Override protected void onSuccess(CreditCardPayBean result) {
                mPayView.dismissMdProgressDialog();
                // The analytics label depends only on the nonce: an empty nonce (saved card, or
                // the Stripe saved-card path) is logged as creditcardold.
                if (TextUtils.isEmpty(finalPaymentMethodNonce)) {
                    //旧卡
                    AnalyticDecorator
                            .sendActivityEvent("Booking", "PaySuccess",
                                    "creditcardold", null);
                } else {
                    //新卡
                    AnalyticDecorator
                            .sendActivityEvent("Booking", "PaySuccess",
                                    "creditcardnew", null);
                }
                payfinish();
            }

            @Override protected void onFailed(HttpException error, String msg) {
                mPayView.dismissMdProgressDialog();
                mPayView.canclePay();
                // On network failure the charge state is unknown, so the order status is queried
                // instead of showing an error.
                checkOrderState(mPayModel.getOrderGuid());
            }

            @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", error.code);
                mPayView.payFailed(false);
                return super.onOtherError(error);
            }
        });
        // Runs right after the request is queued, not after its response, so the event records
        // that 3DS was performed, whatever the charge outcome.
        if (mPayModel.isBraintree3DSOpen()) {
            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "3DS Verified");
        }
    }

    public void sendCreditCardToken2Server(String url, String paymentMethodNonce) {
        // Plain form with Stripe 3DS off, used by Braintree, plain Stripe and saved-card charges.
        sendCreditCardToken2Server(url, paymentMethodNonce, false);
    }

    /**
     * @desc ANYEN 支付
     */
     private void payWithAdyen(GenerateOrderBean result) {
        // New cards are encrypted on the device with the order's Adyen public key, so only the
        // encrypted JSON leaves the app. Saved cards send their token. The entity is stored in the
        // model because the 3DS path hands it to the web page later.
        LogUtil.d(TAG, "使用Adyen支付");
        String cardType;
        Boolean saveCreditCard = null;
        String cardEncryptedJson = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            //新卡
            cardType = "new_card";
            //1表示为保存。0表示不保存
            if (TextUtils.equals(mPayModel.getSaveNewCreditCardFlag(), "1")) {
                saveCreditCard = true;
            } else {
                saveCreditCard = false;
            }
            adyen.com.adyencse.pojo.Card card = new adyen.com.adyencse.pojo.Card();
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            card.setNumber(cardInfos.getCardNumber());
            card.setCvc(cardInfos.getCvv());
            String monthStr;
            // The expiry month is zero-padded to two digits, so month 7 becomes "07".
            if (cardInfos.getExpirationMonth() < 10) {
                monthStr = "0" + cardInfos.getExpirationMonth();
            } else {
                monthStr = String.valueOf(cardInfos.getExpirationMonth());
            }
            card.setExpiryMonth(monthStr);
            card.setExpiryYear(String.valueOf(cardInfos.getExpirationYear()));
            // The generation time comes from the backend timestamp when it parses as a long, and
            // falls back to the device clock otherwise, so a skewed phone clock does not shift the
            // timestamp.
            card.setGenerationTime(
                    new Date(StringUtil.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis())));
            card.setCardHolderName("Not Provided");
            // On an encryption failure the method returns before anything is stored or sent, so no
            // entity reaches the model.
            try {
                String key = result.result.adyen_public_key;
                cardEncryptedJson = card.serialize(key);
            } catch (EncrypterException e) {
                LogUtil.e(TAG, "adyen 支付信用卡加密失败");
                mPayView.payFailed();
                return;
            }
        } else {
            cardType = "old_card";
        }

        AdyenPayEntity adyenPayEntity = new AdyenPayEntity();
        adyenPayEntity.order_guid = mPayModel.getOrderGuid();
        adyenPayEntity.pay_type = cardType;
        if (saveCreditCard != null) {
            //这个字段为空不能发送
            adyenPayEntity.save_credit_card = saveCreditCard;
        }
        if (!TextUtils.isEmpty(cardEncryptedJson)) {
            adyenPayEntity.card_encrypted_json = cardEncryptedJson;
        }
        if (!TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            //旧卡
            adyenPayEntity.card_token = mPayModel.getDefaultCreditCartToken();
        }

        // Sent as true on every Adyen request, for new and saved cards alike.
        adyenPayEntity.is_default = true;
        mPayModel.setAdyenPayEntity(adyenPayEntity);
        // threeds_status 1 hands the payment to the Adyen 3DS web page, which receives the entity
        // through dealJsResponse. Otherwise the entity is posted directly and success goes
        // straight to the result page.
        if (result.result.threeds_status == 1) {
            //3dsPay
            mPayView.loadAdyen3dsPayUrl();
        } else {
            //仅支付
            RequestParams requestParams = HMApi.getAdyenPayParams(adyenPayEntity);
            DravoroHttpUtils.post(HMApi.getAdyenPayUrl(), requestParams,
                    new PayDravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, mBaseActivity) {
                        @Override protected void onSuccess(DravoroBaseBean result) {
                            mPayView.dismissMdProgressDialog();
                            payfinish();
                        }
                    });
        }
    }


    /**
     * 使用androidpay 进行付款
     *
     * @param result 生成订单返回的 ”订单结果“
     */
    private void payWithAndroidPay(GenerateOrderBean result) {
        // The cart has a single line item whose unit and total price both equal the order total,
        // in the order's currency, quantity "1".
        final Cart cart = Cart.newBuilder().setCurrencyCode(result.result.user_pay_currency)
                .setTotalPrice(result.result.user_total_pay_price).addLineItem(
                        LineItem.newBuilder()
                                .setCurrencyCode(result.result.user_pay_currency)
                                .setDescription("Description")
                                .setQuantity("1")
                                .setUnitPrice(result.result.user_total_pay_price)
                                .setTotalPrice(result.result.user_total_pay_price).build()).build();
        // The Android Pay result is delivered through the Braintree fragment; the nonce then
        // reaches the server through sendAndroidPayToken2Server.
        AndroidPay.requestAndroidPay(mPayModel.getBraintreeFragment(), cart, false, false, null);
    }

    /**
     * 使用PAYPAL支付方式
     *
     * @param result 生成订单返回的 ”订单结果“
     */
    private void payWithPayPal(GenerateOrderBean result) {
        // The amount string becomes a BigDecimal, so a non-numeric total throws; setupBraintree's
        // catch turns that into a failed payment. The order guid goes in custom and the
        // description is the app name followed by the order ref id.
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(result.result.user_total_pay_price),
                result.result.user_pay_currency,
                mBaseActivity.getResources().getString(R.string.dravoro_app_name) + result.result.order_refid, "sale");
        thingToBuy.custom(result.result.order_guid);
        Intent intent = new Intent(mBaseActivity, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", PayModel.getPayPalConfiguration());
        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
        // Request code 9 is what the hosting activity's onActivityResult must match to read the
        // PayPal result.
        mBaseActivity.startActivityForResult(intent, 9);
    }

    /**
     * 使用credits
     */
    public void useCredits(boolean isChecked) {
        // Toggling credits recalculates the settlement with the maximum applicable credits, or 0
        // when unchecked, and resends the current coupon, gateway and card fields so nothing else
        // changes.
        String coupon_used = mPayModel.getPayBean().result.settlement_info.coupon_used;
        int credit = 0;

        if (isChecked) {
            AnalyticDecorator.sendActivityEvent("Booking", "Credits", null, null);
            credit = mPayModel.getPayBean().result.settlement_info.applicable_credits;
            GTMUtils.pushEventWithoutLabel(ScreenConstant.PAYMENT_SCREEN, "Credits Used Clicked", credit);
        } else {
            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Credits Off Clicked");
        }
        String gateWay = mPayView.getCurPayGateway();
        RequestParams params =
                HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(), mPayModel.getShoppingcartId(), coupon_used,
                        gateWay, mPayModel.getDefaultCreditCartToken(), mPayModel.getNewCreditCardNumber(), credit,
                        mPayView.getMobile());
        getPaySettlementInfo(HMApi.selectUseCreditUrl(), params);
    }

    /**
     * 初始化Braintree支付的相关配置
     *
     * @param token
     */
    private void setupBraintree(String token, final GenerateOrderBean generateOrderBean) {
        // Creates the Braintree fragment from the client token and keeps it in the model for later
        // verification and tokenizing. Device data collection runs asynchronously while the
        // gateway-specific step starts immediately.
        try {
            BraintreeFragment braintreeFragment = BraintreeFragment.newInstance(mBaseActivity, token);
            mPayModel.setBraintreeFragment(braintreeFragment);
            com.braintreepayments.api.DataCollector.collectDeviceData(braintreeFragment, new BraintreeResponseListener<String>() {
                @Override public void onResponse(String s) {
                    //Device Data获取成功
                    mPayModel.setBraintreeDeviceData(s);
                }
            });
            String gateWay = mPayView.getCurPayGateway();
            if (TextUtils.equals(gateWay, "braintree")) {
                //信用卡支付方式
                if (generateOrderBean.result.threeds_status == 1) {
                    checkWith3DS(generateOrderBean);
                } else {
                    LogUtil.d(TAG, "Braintree新卡支付");
                    // Tokenizing returns nothing here; Braintree delivers the nonce to listeners
                    // on the fragment.
                    com.braintreepayments.api.Card.tokenize(mPayModel.getBraintreeFragment(), mPayModel.getNewCreditCardBuild());
                }
            } else if (TextUtils.equals(gateWay, "androidpay")) {
                //AndroidPay支付方式
                AndroidPay.isReadyToPay(braintreeFragment, new BraintreeResponseListener<Boolean>() {
                    @Override public void onResponse(Boolean aBoolean) {
                        if (aBoolean) {
                            payWithAndroidPay(generateOrderBean);
                        } else {
                            // Clears the shared Android Pay flag so addAndroidPayPayType skips
                            // Android Pay from now on, while this attempt is failed.
                            DataCacheCenter.getInstance().isAndroidPayEnable = false;
                            mPayView.showAndroidPayDisableDialog();
                            mPayView.payFailed();
                            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message",
                                    generateOrderBean.error.code);
                        }
                    }
                });
            } else if (TextUtils.equals(gateWay, "paypal")) {
                //Paypal
                payWithPayPal(generateOrderBean);
            }
        } catch (Exception e) {
            // Any exception thrown while setting up or dispatching fails the payment; the GTM
            // label is the order's error code when present, otherwise the exception message.
            LogUtil.e(TAG, e);
            mPayView.payFailed();
            GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message",
                    generateOrderBean.error != null ? generateOrderBean.error.code : e.getMessage());
        }
    }

    /**
     * 编辑信用卡选项
     */
    public void editeCreditCard(Activity activity) {
        // The card list always ends with the add-card sentinel, so more than one entry means at
        // least one real card and opens the chooser; otherwise the add-card screen opens directly.
        List<CreditCartBean.cReditcards> creditCards = mPayModel.getCreditCartBean();
        String couponCodeUsed = "";
        PaySettlementInfo paySettlementInfo = mPayModel.getPayBean().result.settlement_info;
        if (!TextUtils.isEmpty(paySettlementInfo.coupon_used)) {
            couponCodeUsed = paySettlementInfo.coupon_used;
        }
        //只有一个“添加信用卡”黑色按钮。
        if (creditCards != null && creditCards.size() > 1) {
            mPayView.showCreditCardSelectDialog(creditCards, this, mPayModel.getSettlemetTypeId(),
                    mPayModel.getShoppingcartId(), couponCodeUsed, paySettlementInfo.credit_use_amount);
        } else {
            goAddCreditCardActivity(activity, mPayModel.getSettlemetTypeId(), mPayModel.getShoppingcartId(),
                    couponCodeUsed, paySettlementInfo.credit_use_amount, mPayView.getMobile());
        }
    }

    @Override
    public void selectCreditcard(CreditCartBean.cReditcards cReditcards, int position, PaySettlementInfo paySettlementInfoNew) {
        // Applies the new card's settlement only if the coupon survives the change; otherwise the
        // user must confirm losing it.
        if (isCouponCompatible(paySettlementInfoNew)) {
            useChangedCreditcard(cReditcards, paySettlementInfoNew);
        } else {
            mPayView.showCouponNotCompatibleDislog(cReditcards, paySettlementInfoNew);
        }
    }

    /**
     * 判断更换支付方式与之前使用的折抵券是否兼容
     *
     * @param paySettlementInfoNew 变化后的结算信息
     * @return true ：兼容否则返回false
     */
    private boolean isCouponCompatible(PaySettlementInfo paySettlementInfoNew) {
        // Compatible unless a coupon is in use and the recalculated settlement carries a different
        // coupon code. With old code "A" and new code "", the change is incompatible; with no
        // coupon in use, any new settlement is compatible.
        boolean isCompatiable = true;
        PaySettlementInfo paySettlementInfoOld = mPayModel.getPayBean().result.settlement_info;
        String couponUsedOld = paySettlementInfoOld.coupon_used;
        if (haveUseCoupon()) {
            //如果使用了优惠券
            String couponUsedNew = paySettlementInfoNew.coupon_used;
            LogUtil.d(TAG, "旧的优惠券：" + couponUsedOld + ",新的优惠券：" + couponUsedNew);
            if (!TextUtils.equals(couponUsedOld, couponUsedNew)) {
                isCompatiable = false;
            }
        }
        return isCompatiable;
    }

    /***
     * 查询当前订单是否使用了优惠券
     * @return true--使用了，false--没有
     */
    private boolean haveUseCoupon() {
        // A coupon counts as used when either the discount is non-zero or the code is non-empty;
        // an unparsable discount is treated as 0.
        boolean haveUsed = false;
        PaySettlementInfo paySettlementInfoOld = mPayModel.getPayBean().result.settlement_info;
        Double couponDiscountOld;
        try {
            couponDiscountOld = Double.valueOf(paySettlementInfoOld.coupon_discount);
        } catch (Exception e) {
            couponDiscountOld = 0.0d;
        }
        String couponUsedOld = paySettlementInfoOld.coupon_used;
        if (couponDiscountOld == 0 && TextUtils.isEmpty(couponUsedOld)) {
            LogUtil.d(TAG, "当前没有使用优惠券");
        } else {
            haveUsed = true;
            LogUtil.d(TAG, "当前使用了优惠券：" + couponUsedOld);
        }
        return haveUsed;
    }

    /**
     * 添加新信用卡，并判断是否兼容优惠券
     */
    public void addNewCreditcard(CreditCartBean.cReditcards cReditcards, PaySettlementInfo paySettlementInfoNew,
            String card_numberStr, String card_cvvStr, String card_expirationStr, String save_credit_card) {
        // Same coupon check as selectCreditcard, carrying the raw card fields so they can still be
        // saved after the user confirms.
        if (isCouponCompatible(paySettlementInfoNew)) {
            useNewCreditcard(cReditcards, paySettlementInfoNew, card_numberStr, card_cvvStr, card_expirationStr, save_credit_card);
        } else {
            //由于切换支付方式与之前使用优惠券不兼容导致需要确认的DialogBox
            mPayView.showCouponNotCompatibleDislog(cReditcards, paySettlementInfoNew, card_numberStr, card_cvvStr,
                    card_expirationStr, save_credit_card);
        }
    }

    /***
     * 保存新卡信息 ,并且创建braintree的参数
     * @param card_numberStr
     * @param card_cvvStr
     * @param card_expirationStr
     * @param cReditcards
     */
    private void saveNewCardInfos(String card_numberStr, String card_cvvStr, String card_expirationStr,
            CreditCartBean.cReditcards cReditcards) {
        // Expects an expiration like "08/27": characters 0-1 are the month and everything after
        // index 3 the year, so the "/" is skipped and CardInfos gets year 27, month 8. A number
        // shorter than 8 or an expiration shorter than 3 characters throws.
        mPayModel.setNewCreditCardNumber(card_numberStr.substring(0, 8));
        String cardmonth = card_expirationStr.substring(0, 2);
        String cardyear = card_expirationStr.substring(3, card_expirationStr.length());
        CardBuilder cardBuilder =
                new CardBuilder().cardNumber(card_numberStr).expirationDate(cardmonth + "/" + cardyear).cvv(card_cvvStr);
        PayModel.CardInfos cardInfos =
                new PayModel.CardInfos(card_numberStr, card_cvvStr, StringUtil.convertToInt(cardyear, 0),
                        StringUtil.convertToInt(cardmonth, 0));
        // The new card replaces any earlier new card in the list, and the CardBuilder (Braintree)
        // and CardInfos (Stripe, CyberSource, Adyen) are both kept for whichever processor the
        // order ends up using.
        mPayModel.addOrReplaceNewCreditcard(cReditcards);
        mPayModel.setNewCreditCardBuild(cardBuilder, cardInfos);
    }

    /**
     * 替换新的结算信息
     *
     * @param cReditcards           信用卡对象
     * @param paySettlementInfoNew 新的结算信息
     */
    public void useChangedCreditcard(CreditCartBean.cReditcards cReditcards,
            PaySettlementInfo paySettlementInfoNew) {
        // Applies the settlement, inserts or replaces the card in the pay type list and
        // re-renders, then selects the returned position and stores the card's token as the
        // default.
        updatePaySettlementInfo(paySettlementInfoNew);
        int selectPosition = mPayModel.addOrReplacePayType(cReditcards);
        mPayView.initPayType(mPayModel.getMethodBaenList(), mPayModel.haveCreditCard());
        mPayView.seletPayType(selectPosition);
        mPayModel.setDefaultCreditCartToken(cReditcards.credit_card_token);
    }

    /**
     * 更新结算信息
     */
    public void updatePaySettlementInfo(PaySettlementInfo paySettlementInfo) {
        // Total prices are compared as strings, so "10.0" against "10.00" counts as a change and
        // shows the dialog. The new settlement is applied either way; the dialog only offers a
        // full reload.
        if (paySettlementInfo != null) {
            if (!TextUtils.equals(mPayModel.getPayBean().result.settlement_info.total_price,
                    paySettlementInfo.total_price)) {
                //如果price 不同弹出刷新dialog
                mPayView.showSettlementChangeDialog(new DravoroMaterialDialog.OperationButtonListener() {
                    @Override public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        updateShoppingCartAndSettlement(mPayModel.getPayBeanUrl());
                    }
                });
            }
            mPayModel.updatePaySettlementInfo(paySettlementInfo);
            mPayView.initSettlementInfo(paySettlementInfo, mPayModel.getPayBean().result.shoppingcart_items.size());
        }
    }

    /**
     * 兼容优惠券的使用新信用卡
     */
    public void useNewCreditcard(CreditCartBean.cReditcards cReditcards, PaySettlementInfo paySettlementInfoNew,
            String card_numberStr, String card_cvvStr, String card_expirationStr, String save_credit_card) {
        // Order matters: useChangedCreditcard stores the card object's token, and the following
        // line overwrites it with "" so every later step treats this as a new card.
        saveNewCardInfos(card_numberStr, card_cvvStr, card_expirationStr, cReditcards);
        useChangedCreditcard(cReditcards, paySettlementInfoNew);
        mPayModel.setSaveNewCreditCardFlag(save_credit_card);

        //设置为空代表使用了新卡
        mPayModel.setDefaultCreditCartToken("");
    }

    /***
     * 删除信用卡，同事删除对应的支付类型，并且获取默认的优惠券信息
     * @param deleteCard 将要删除的信用卡信息
     * @param retainCradList 保留的信用卡信息
     */
    @Override
    public void deleteCreditcard(CreditCartBean.cReditcards deleteCard, List<CreditCartBean.cReditcards> retainCradList) {
        // Keeps the remaining cards, then removes the matching pay type entry. New cards (empty
        // token) match by stored number and saved cards by token. If the removed entry was a
        // braintree card, the selection is cleared and the settlement recalculated without a
        // gateway.
        mPayModel.setCreditCartBean(retainCradList);
        List<CreditCartBean.cReditcards> payTypeList = mPayModel.getMethodBaenList();
        for (int i = 0; i < payTypeList.size(); i++) {
            if (TextUtils.equals(payTypeList.get(i).pay_type, deleteCard.pay_type)) {
                if (TextUtils.isEmpty(deleteCard.credit_card_token)) {
                    //表示是newcard
                    if (TextUtils.equals(deleteCard.credit_card_number, payTypeList.get(i).credit_card_number)) {
                        CreditCartBean.cReditcards deleteType = payTypeList.remove(i);
                        mPayView.initPayType(payTypeList, mPayModel.haveCreditCard());
                        mPayModel.setMethodBaenList(payTypeList);
                        if (TextUtils.equals("braintree", deleteType.pay_type)) {
                            //如果删除的是我先选择的支付方式
                            mPayView.seletPayType(-1);
                            //从新获取分结算信息
                            getPayinfoByClearPaytype();
                        }
                    }
                } else {
                    if (TextUtils.equals(deleteCard.credit_card_token, payTypeList.get(i).credit_card_token)) {
                        CreditCartBean.cReditcards deleteType = payTypeList.remove(i);
                        mPayView.initPayType(payTypeList, mPayModel.haveCreditCard());
                        mPayModel.setMethodBaenList(payTypeList);
                        if (TextUtils.equals("braintree", deleteType.pay_type)) {
                            //如果删除的式我选择的支付方式
                            mPayView.seletPayType(-1);
                            //从新获取分结算信息
                            getPayinfoByClearPaytype();
                        }
                    }
                }
            }
        }
    }

    /***
     * 由于删除EditSettlementinfo-fragment使用的信用卡之后刷新分结算信息
     */
    private void getPayinfoByClearPaytype() {
        // Recalculates with coupon, gateway, card token and card number all blank, keeping only
        // the credits and mobile.
        RequestParams params = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                mPayModel.getShoppingcartId(), "", "", "", "",
                mPayModel.getPayBean().result.settlement_info.credit_use_amount, mPayView.getMobile());
        getPaySettlementInfo(HMApi.selectPayTypeUrl(), params);
    }

    /***
     * 更换支付方式
     */
    @Override
    public void changePaymentType(int position, String mGateway) {
        //选中支付方式，请求分结算信息的接口
        //选中braintree支付的时候，不 performVerification()
        String coupon_used = mPayModel.getPayBean().result.settlement_info.coupon_used;
        // Sends the tentative gateway with the current coupon, card and credits; the true flag
        // makes getPaySettlementInfo check coupon compatibility before selecting the position.
        RequestParams params = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                mPayModel.getShoppingcartId(), coupon_used, mGateway, mPayModel.getDefaultCreditCartToken(),
                mPayModel.getNewCreditCardNumber(), mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                mPayView.getMobile());
        getPaySettlementInfo(HMApi.selectPayTypeUrl(), params, true, position);
    }


    /**
     * 跳转到优惠券使用页面
     */
    public void goUseCoupon(Activity activity) {
        // Passes the full current settlement plus gateway and card identifiers so the coupon page
        // can recalculate for the same cart; request code 5 identifies the result.
        Intent intent = new Intent(activity, UseCouponActivity.class);
        intent.putExtra("intent_data_usecoupon", mPayModel.getPayBean().result.settlement_info);
        intent.putExtra("intent_data_settlement_type", mPayModel.getSettlemetTypeId());
        intent.putExtra("intent_data_shoppingcart_id", mPayModel.getShoppingcartId());
        intent.putExtra("intent_data_gatway", mPayView.getCurPayGateway());
        intent.putExtra("intent_data_creditcard_token", mPayModel.getDefaultCreditCartToken());
        intent.putExtra("intent_data_creditcard_number", mPayModel.getNewCreditCardNumber());
        intent.putExtra("intent_data_mobile", mPayView.getMobile());
        activity.startActivityForResult(intent, 5);
    }

    /**
     * 跳转到添加信用卡页面
     */
    public static void goAddCreditCardActivity(Activity activity, int settlementType, int shoppingcartId,
            String usedCouponCode, int usedCredits, String mobile) {
        // Static so it can also be called without a presenter; request code 4 identifies the
        // add-card result, and the coupon and credits in use let the new card's settlement be
        // computed for the same cart.
        Intent intent = new Intent(activity, AddCreditCardActivity.class);
        intent.putExtra("intent_data_usecoupon", usedCouponCode);
        intent.putExtra("intent_data_usecredits", usedCredits);
        intent.putExtra("intent_data_settlement_type", settlementType);
        intent.putExtra("intent_data_shoppingcart_id", shoppingcartId);
        intent.putExtra("intent_data_mobile", mobile);
        activity.startActivityForResult(intent, 4);
    }

    /***
     * 检测CyberSource的支付结果
     */
    public void checkCyberSourceOrder() {
        // Status values follow the inline comment: 0 fails without the default failure handling, 4
        // finishes, 1 shows a still-processing dialog. Any other value only dismisses the progress
        // dialog.
        mPayView.showMdProgressDialog(false);
        DravoroHttpUtils.get(HMApi.getCheckCyberSourceOrderUrl(mPayModel.getOrderGuid()),
                new PayDravoroResponse<CyberSourceOrderInfoBean>(CyberSourceOrderInfoBean.class, mBaseActivity) {
                    @Override protected void onSuccess(CyberSourceOrderInfoBean result) {
                        mPayView.dismissMdProgressDialog();
                                /*
                                    0 未开始付款
                                    1 付款处理中
                                    4 付款成功
                                 */
                        if (result.result.payment_status == 0) {
                            mPayView.payFailed(false);
                        } else if (result.result.payment_status == 4) {
                            payfinish();
                        } else if (result.result.payment_status == 1) {
                            mPayView.showCyberSourcePayingDialog();
                        }
                    }
                });
    }

    /***
     * 检查支付的状态
     */
    public void checkOrderStateWithWebviewPay() {
        // Used after the Stripe 3DS or other web-view payment; status 4 finishes and any other
        // status fails the payment.
        mPayView.showMdProgressDialog();
        DravoroHttpUtils.get(HMApi.checkGenerateOrderUrl(mPayModel.getOrderGuid()),
                new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
                    @Override protected void onSuccess(GenerateOrderBean result) {
                        mPayView.dismissMdProgressDialog();
                        if (result.result.payment_status == 4) {
                            //支付完成
                            payfinish();
                        } else {
                            mPayView.payFailed(false);
                        }
                    }
                });
    }

    /**
     * 处理js 回调信息。JsResponsePayEntity
     *
     * @param jsResponse js 回调的字符串
     */
    public void dealJsResponse(String jsResponse) {
        // Handles the web page bridge. Entity type 0 is a call from the page; type 1 is a callback
        // answering an id sent earlier. When a page reports ready, base.page.config is sent with a
        // timestamp id, and when the callback with that id returns, the stored CyberSource or
        // Adyen payload goes to the page.
        Gson gson = new Gson();
        JsResponsePayEntity payEntity = gson.fromJson(jsResponse, JsResponsePayEntity.class);
        if (payEntity.getEntityType() == 0) {
            //回调
            if (TextUtils.equals(payEntity.method, "cybersource.page.ready")) {
                cybersourceBasePageConfigId = String.valueOf(System.currentTimeMillis());
                // The ready handlers for CyberSource and Adyen 3DS call delayBackable;
                // adyen.notify.page.ready below sends the config without it.
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", cybersourceBasePageConfigId,
                        gson.toJson(new AdyenCyberSourcePayConfigInfo(), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(payEntity.method, "cybersource.pay_result")) {
                // The CyberSource result also pushes a GTM error event on failure; the Adyen
                // result below only reports the failure to the view.
                if (payEntity.args.success) {
                    payfinish();
                } else {
                    //支付错误
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(payEntity.args.error);
                    GTMUtils.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Payment Error Message", payEntity.args.error.code);
                }
            } else if (TextUtils.equals(payEntity.method, "adyen.3dspay.page.ready")) {
                adyenBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", adyenBasePageConfigId,
                        gson.toJson(new AdyenCyberSourcePayConfigInfo(), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(payEntity.method, "adyen.pay_result")) {
                if (payEntity.args.success) {
                    payfinish();
                } else {
                    //支付错误
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(payEntity.args.error);
                }
            } else if (TextUtils.equals(payEntity.method, "adyen.notify.page.ready")) {
                adyenBasePageConfigId = String.valueOf(System.currentTimeMillis());
                //第一次发送webview的配置信息
                mPayView.callJsMethod("base.page.config", adyenBasePageConfigId,
                        gson.toJson(new AdyenCyberSourcePayConfigInfo(), AdyenCyberSourcePayConfigInfo.class));
            }
        } else if (payEntity.getEntityType() == 1) {
            //_callback
            if (TextUtils.equals(cybersourceBasePageConfigId, payEntity.id)) {
                // A new timestamp id is used for the pay call; callbacks for that id match neither
                // config id and so take no action here.
                cybersourcePayId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("cybersource.pay", cybersourcePayId, gson.toJson(mPayModel.getCyberSourcePayInfo()));
                mPayView.dismissMdProgressDialog();
            } else if (TextUtils.equals(adyenBasePageConfigId, payEntity.id)) {
                adyenPayId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("adyen.3dspay", adyenPayId, gson.toJson(mPayModel.getAdyenPayEntity()));
                mPayView.dismissMdProgressDialog();
            }
        }
    }


    /**
     * 支付相关请求的统一错误处理
     */
    private abstract class PayDravoroResponse<T extends DravoroBaseBean> extends DravoroResponse<T> {

        /**
         * Common error handling for payment requests, so every gateway call cancels the pay state
         * the same way unless a subclass overrides a case.
         */
        public PayDravoroResponse(Class clazz, BaseActivity activity) {
            super(clazz, activity);
        }

        /**
         * Network failures cancel the attempt, close the progress dialog and show the HTTP error.
         */
        @Override protected void onFailed(HttpException error, String msg) {
            mPayView.canclePay();
            mPayView.dismissMdProgressDialog();
            mPayView.showMdHttpError(error, msg);
        }

        @Override protected boolean onNologinError(DravoroBaseBean.Error error) {
            mPayView.canclePay();
            // A login error closes the checkout screen. With no cached token the user goes to
            // login; otherwise the stored token recovery flow runs. Returning true marks the error
            // as handled.
            if (AccountCacheCenter.getInstance().isEmptyToken()) {
                mBaseActivity.finish();
                CommonUtil.loginWithLoginFailed(mBaseActivity);
            } else {
                mBaseActivity.finish();
                CommonUtil.findDBTokenWithLoginFailed(mBaseActivity);
            }
            return true;
        }

        /**
         * Other server errors only cancel the pay state and return false; subclasses add GTM
         * events or custom dialogs before delegating here.
         */
        @Override protected boolean onOtherError(DravoroBaseBean.Error error) {
            mPayView.canclePay();
            return false;
        }

    }

}
