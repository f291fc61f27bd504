/*
 * Drives a checkout screen. It loads a settlement (PayBean) for either a fresh cart or an existing
 * unpaid order, turns the methods the server reports into selectable pay types, and keeps the
 * settlement in step as coupon, credits, wallet, card and gateway change. Pay-now first creates or
 * resubmits the order, then selectPayType routes on the gateway selected in the view to a provider
 * flow: Alipay, WeChat, card gateways (Braintree, Stripe, CyberSource, Adyen with 3DS), PayPal,
 * Google Pay, DragonPay, GCash or online banking. Most of these flows end in payfinish or a
 * payFailed call on IPayView. PayModel holds the shared state, such as settlement, chosen card,
 * order guid and provider objects, and several flows need it set before a later callback reads it,
 * like the Adyen redirect entity or the CyberSource data read when a web page answers through
 * dealJsResponse. Requests go through DravoroHttpUtils, and PayDravoroResponse gives payment steps
 * their default cancel-and-report handling.
 */
package com.ralvonex.modules.pay.presenter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.alipay.sdk.app.EnvUtils;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.net.netbeans.PayTypeMethod;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.cashier_implementation.model.bean.PayResult;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.dbentity.AffiliateIdInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.GetAffiliateBean;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.NetUtil;
import com.jalvafen.api.DataCollector;
import com.lidroid.xutils.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.google.android.gms.analytics.ecommerce.Product;
import com.dravoro.base_library.constants.OrderConstant;
import com.ralvonex.R;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.RailChinaBookingCartStatusBean;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.http.RequestParams;
import java.util.Arrays;
import org.json.JSONArray;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.base_platform.router.KRouter;
import org.json.JSONObject;
import org.json.JSONException;
import com.dravoro.eventtrack.mixpanel.MixpanelTracker;
import com.dravoro.account_external.bean.CouponEntity;
import com.ralvonex.net.paybean.RailChinaCardBean;
import com.dravoro.base_platform.security.DravoRoSignatureToolUtil;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.PaymentResultActivity;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.europe_rail.product.one_way.activity.EuropeRailOneWaySolutionsActivity;
import com.ralvonex.europe_rail.product.round_trip.activity.EuropeRailRoundTripDepartSolutionsActivity;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartFragment;
import com.ralvonex.net.paybean.RailChinaBookingCarBean;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.postinfoentity.RailEuropeGenerateOrderEntity;
import com.dravoro.cashier_implementation.common.utils.Base58;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import android.content.IntentFilter;
import com.alipay.sdk.app.PayTask;
import com.braintreepayments.cardform.utils.CardType;
import com.ralvonex.modules.pay.model.CyberSourcePayCardInfo;
import com.ralvonex.modules.pay.model.CyberSourcePayInfo;
import com.ralvonex.modules.pay.model.CyberSourcePayOrderInfo;
import com.ralvonex.net.netbeans.AliPayBean;
import com.ralvonex.net.netbeans.CreditCardPayBean;
import com.ralvonex.net.netbeans.GetSourceIdBean;
import com.ralvonex.net.netbeans.OnlineBankingPayBean;
import com.ralvonex.net.netbeans.WeChatPayBean;
import com.ralvonex.net.netbeans.WeChatPayConfirmBean;
import com.ralvonex.net.paybean.GetDragonpayUrl;
import com.ralvonex.net.postinfoentity.WaitPaymentOrderSubmitEntity;
import com.stripe.android.SourceCallback;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.Token;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.text.DecimalFormat;
import java.util.Map;
import adyen.com.adyencse.encrypter.exception.EncrypterException;
import com.adyen.threeds2.AuthenticationRequestParameters;
import com.adyen.threeds2.ThreeDS2Service;
import com.adyen.threeds2.Transaction;
import com.adyen.threeds2.customization.ToolbarCustomization;
import com.adyen.threeds2.customization.UiCustomization;
import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.exception.SDKNotInitializedException;
import com.adyen.threeds2.exception.SDKRuntimeException;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;
import com.braintreepayments.api.ThreeDSecure;
import com.google.gson.Gson;
import com.ralvonex.modules.pay.bean.AdyenIdentifySubmitEntity;
import com.ralvonex.modules.pay.bean.AdyenPayResultBean;
import com.ralvonex.modules.pay.bean.AdyenPaySubmitEntity;
import com.ralvonex.net.netbeans.ClienTokenBean;
import com.ralvonex.net.paybean.CardTokenBean;
import com.ralvonex.net.postinfoentity.AdyenRedirectPayEntity;
import java.util.Date;
import android.net.Uri;
import com.adyen.threeds2.ChallengeStatusReceiver;
import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.parameters.ChallengeParameters;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.TransactionInfo;
import com.ralvonex.modules.pay.bean.AdyenChallengeSubmitEntity;
import com.ralvonex.net.netbeans.GCashPayBean;
import com.ralvonex.net.postinfoentity.PayOrderGuidEntity;
import com.ralvonex.net.postinfoentity.PaypalSubmitEntity;
import android.app.Activity;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.interfaces.BraintreeResponseListener;
import com.braintreepayments.api.models.CardBuilder;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.activity.AddCreditCardActivity;
import com.ralvonex.activity.UseCouponActivity;
import com.ralvonex.entity.JsResponsePayEntity;
import com.ralvonex.modules.pay.model.AdyenCyberSourcePayConfigInfo;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.net.netbeans.CyberSourceOrderInfoBean;
import com.ralvonex.net.postinfoentity.SettlementInfoEntity;
import java.io.Serializable;

/**
 * Presenter between IPayView and PayModel, and also the listener for the card list adapter and the
 * payment-method adapter: the adapters call back into selectCreditcard, deleteCreditcard and
 * changePaymentType, which recompute or apply settlements through the methods below.
 */
public class PayPresent implements
        CreditCardAdapter.CreditCardOperateListener,
        PayPaymentMethodAdapter.ChangePayTypeListenet {

    /**
     * 接收微信支付结果的广播
     */
    private class WeixinPayResultBrc extends BroadcastReceiver {
        /**
         * Order reference id used for the server-side WeChat confirmation once the app broadcast
         * reports success; each receiver instance is built for one payWithWeiXin success and keeps
         * its own id.
         */
        private String mOrderRefid;

        public WeixinPayResultBrc(String mOrderRefid) {
            this.mOrderRefid = mOrderRefid;
        }

        /**
         * Unregisters itself first and nulls the outer field, so payWithWeiXin will not later
         * unregister a receiver that is already gone, which Android rejects with
         * IllegalArgumentException. Only the exact extra value "success" counts; a missing extra
         * or any other value hides the keyboard and reports failure without asking the server.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(this);
            mWeixinPayResultBrc = null;
            if (TextUtils.equals("success", intent.getStringExtra("payresult"))) {
                mPayView.showMdProgressDialog();
                getConfirmDataForWeChatPay(mOrderRefid);
            } else {
                ScreenUtil.hideSoftInput(mBaseActivity);
                mPayView.payFailed();
            }
        }
    }

    private static final String TAG = "PayPresent";
    /**
     * State shared by every flow below: the model owns settlement, card and order data, the view
     * renders and supplies user input such as the current gateway, and the activity is the context
     * for requests, dialogs, receivers and the payment SDKs.
     */
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private final BaseActivity mBaseActivity;
    /**
     * GTM category for every pushed event; it starts as PAYMENT_SCREEN for a new cart or
     * PENDING_PAYMENT_SCREEN for an existing order, and initGtmCategory can re-derive it later
     * from the order guid.
     */
    private String mGtmCategory;
    /**
     * Same strings as the literal pay types that sendCreditCardToken2Server and payWithAdyen send
     * for a new or a saved card.
     */
    public static final String CARD_TYPE_NEW = "new_card";
    public static final String CARD_TYPE_OLD = "old_card";
    /**
     * Handler message codes: 1 carries the raw Alipay result string back from the pay thread, 2 is
     * posted from that thread just before PayTask.pay starts.
     */
    private static final int MSG_WHAT_ALIPAY = 1;
    private static final int MSG_START_ALIPAY = 2;
    /**
     * Sentinel position meaning "leave the selected pay type alone"; it is distinct from the -1
     * that deleteCreditcard passes to clear the selection.
     */
    private static final int DO_NOT_SELECT_PAYTYPE = -10;
    /**
     * The WeChat result receiver currently registered, or null; the receiver clears it itself when
     * it fires, and payWithWeiXin replaces it on each successful prepay.
     */
    private WeixinPayResultBrc mWeixinPayResultBrc;
    /**
     * Coupon chosen on the coupon page; only its batch_id is read, by trackClickToPayEvent, where
     * null gives an empty promo-code type.
     */
    private CouponEntity mUseCoupon;
    /**
     * Failed collection attempts counted by sendJalvafenInfo; reset in each constructor so every
     * presenter gets its own three attempts.
     */
    private int mSendJalvafenCount = 0;
    /**
     * Millisecond-timestamp ids sent to the payment web pages. dealJsResponse compares a reply's
     * id with cybersourceBasePageConfigId or adyenBasePageConfigId to decide which pay call
     * follows; the pay ids and the GCash and online-banking ids are only sent, never matched.
     */
    private String adyenPayId;
    private String cybersourcePayId;
    private String gcashPayId;
    private String onlineBankingPayId;
    private String cybersourceBasePageConfigId;
    private String adyenBasePageConfigId;
    /**
     * Appsflyer parameters built on the first, non-update settlement load and handed to the
     * payment result screen; stays null if that load never succeeded.
     */
    public HashMap<String, Object> mAppsflyerMap;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the presenter; the Alipay worker thread posts here so that view calls happen on that
     * thread rather than the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_ALIPAY: {
                    // PayResult parses the raw string that PayTask.pay returned on the worker
                    // thread.
                    String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                    // "9000" 表示支付宝支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the backend is first told the order awaits confirmation,
                        // using the order guid that generateOrderSuccess stored, before the result
                        // screen opens through payfinish.
                        sendPendingPay(mPayModel.getOrderGuid());
                        mPayView.dismissMdProgressDialog();
                        AnalyticDecorator.sendActivityEvent("Booking", "PaySuccess", "alipay", null);
                        payfinish();
                        break;
                    }
                    // Any other status, a user cancel included, is reported as a failure, and the
                    // raw status code goes to GTM as the error label.
                    mPayView.payFailed();
                    GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", resultStatus);
                    break;
                }
                case MSG_START_ALIPAY:
                    // Posted right before PayTask.pay begins, so the view gets payFailed(false)
                    // before the real result arrives as message 1 on the same queue.
                    mPayView.payFailed(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * New-cart mode: the model is built from card type, card, aid and uid, and GTM starts as
     * PAYMENT_SCREEN. The Jalvafen collector receives this activity as its context.
     */
    public PayPresent(IPayView payView, BaseActivity baseActivity,
                      int cardType, String card, String aid, String uid) {
        mPayModel = new PayModel(cardType, card, aid, uid);
        mPayView = payView;
        mBaseActivity = baseActivity;
        mSendJalvafenCount = 0;
        // Jalvafen's DataCollector is a singleton, so the activity set here replaces any context a
        // previous presenter set.
        DataCollector.getInstance().setContext(mBaseActivity);
        mGtmCategory = ScreenConstant.PAYMENT_SCREEN;
    }

    /**
     * Pending-payment mode: the model is built from an existing order guid and trip guid, and GTM
     * starts as PENDING_PAYMENT_SCREEN; later methods branch on a non-empty getOrderGuid() to use
     * the wait-payment endpoints.
     */
    public PayPresent(IPayView payView, BaseActivity baseActivity, String orderGuid, String tripGuid) {
        mPayModel = new PayModel(orderGuid, tripGuid);
        mPayView = payView;
        mBaseActivity = baseActivity;
        mSendJalvafenCount = 0;
        DataCollector.getInstance().setContext(mBaseActivity);
        mGtmCategory=ScreenConstant.PENDING_PAYMENT_SCREEN;
    }

    /**
     * Re-derives the GTM category from the model's order guid; after generateOrderSuccess stores a
     * new guid this turns a new-cart screen into PENDING_PAYMENT_SCREEN for later events.
     */
    public void initGtmCategory() {
        if(TextUtils.isEmpty(mPayModel.getOrderGuid())){
            mGtmCategory=ScreenConstant.PAYMENT_SCREEN;
        }else{
            mGtmCategory=ScreenConstant.PENDING_PAYMENT_SCREEN;
        }
    }

    /**
     * Starts the screen: shows the page loading indicator and fetches the settlement only when the
     * model's state is 2, the value every getPayBean failure path sets. The affiliate transfer and
     * the fraud-data collection run in every case.
     */
    public void loadInfos() {
        mPayView.setLoadingIndicatorLoaing();
        if(mPayModel.getPayBeanState()==2){
            getPayBean(false);
        }
        transferAid();
        sendJalvafenInfo();
    }

    /**
     * Requires a loaded PayBean; getPayBean calls it only for the first, non-update load, and the
     * map it builds is kept for the payment result screen.
     */
    private void appsFlyerParchase() {
        mAppsflyerMap = getAppsflyerMap(mPayModel.getPayBean().result.shoppingcart_items, mPayModel.getPayBean().result.settlement_info.total_price, mPayModel.getPayBean().result.settlement_info.currency);
        AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_PAYMENT_PAGE, mAppsflyerMap);
    }

    /**
     * Resolves the affiliate id to a wid when the model asks for it. On success the model's uid
     * and, if one exists, the cached affiliate_id record get the new wid. Every error is
     * swallowed: both error hooks return true and onFailed does nothing, so payment continues with
     * the old uid.
     */
    private void transferAid() {
        if (!mPayModel.isNeedTransferAid()) {
            return;
        }
        DravoroHttpUtils.get(HMApi.getAffiliateIdUrl(mPayModel.getAid()),
                new DravoroResponse<GetAffiliateBean>(GetAffiliateBean.class, null) {
            @Override
            protected void onSuccess(GetAffiliateBean resultBean) {
                mPayModel.updateUid(resultBean.result.wid);
                AffiliateIdInfo affiliateIdInfo = CommonKvCache.getInstance(myApp.getApplication()).getObjectValue("affiliate_id",
                        AffiliateIdInfo.class, null);
                if (affiliateIdInfo != null) {
                    affiliateIdInfo.wid = resultBean.result.wid;
                    CommonKvCache.getInstance(myApp.getApplication()).putObjectValue("affiliate_id", affiliateIdInfo,
                            AffiliateIdInfo.class);
                }
            }

            @Override
            protected void onFailed(HttpException e, String msg) {

            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }
        });
    }

    /**
     * Adds Alipay unless it is already listed or the server sends an alipay_method with is_support
     * false; a missing alipay_method still adds it. addAliPayHkPayType is stricter and needs the
     * method present and supported.
     */
    private void addAliPayCnPayType() {
        if (mPayModel.isPayTypeExist("alipay")) {
            return;
        }

        if (mPayModel.getPayBean().result.alipay_method != null && !mPayModel.getPayBean().result.alipay_method.is_support) {
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "alipay";
        mPayModel.addPayType(cReditcards);
    }

    /**
     * The HK method must be present and supported. EnvUtils.setEnv switches the Alipay SDK to its
     * online environment before the HK type becomes selectable.
     */
    private void addAliPayHkPayType() {
        if (mPayModel.isPayTypeExist("alipayhk")) {
            return;
        }
        if (mPayModel.getPayBean().result.alipayhk_method == null || !mPayModel.getPayBean().result.alipayhk_method.is_support) {
            return;
        }
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "alipayhk";
        mPayModel.addPayType(cReditcards);
    }

    /**
     * Same rule as Alipay CN: listed unless paypal_method exists with is_support false, so a
     * missing method still adds PayPal.
     */
    private void addPayPalPayType() {
        if (mPayModel.isPayTypeExist("newpaypal")) {
            return;
        }

        if (mPayModel.getPayBean().result.paypal_method != null && !mPayModel.getPayBean().result.paypal_method.is_support) {
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "newpaypal";
        mPayModel.addPayType(cReditcards);
    }

    /**
     * Needs dragonpay_method present and supported. The entry carries the method object, whose min
     * and max amounts isCompatiableDragonpay checks later, and it is added with position 0, unlike
     * the appended types.
     */
    private void addDragonPay() {
        // is exists
        if (mPayModel.isPayTypeExist("dragonpay")) {
            return;
        }
        if (mPayModel.getPayBean().result.dragonpay_method != null && mPayModel.getPayBean().result.dragonpay_method.is_support) {
            CreditCartBean creditCartBean = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
            cReditcards.isDragonPay = true;
            cReditcards.pay_type = "dragonpay";
            cReditcards.mDragonPayMethod = mPayModel.getPayBean().result.dragonpay_method;
            mPayModel.addPayType(cReditcards, 0);
        }
    }
    // 添加google pay的支付方式
    private void addPayWithGooglePayType() {
        // is exists
        if (mPayModel.isPayTypeExist("paywithgoogle")) {
            return;
        }
        // Three gates before the entry is added with position 0: the app-wide Google Pay switch,
        // the user's pay currency appearing in googlepay_support_currency, and googlepay_method
        // not being explicitly unsupported (a missing method passes).
        if (!DataCacheCenter.getInstance().isGooglePayEnable) {
            return;
        }
        //判断是否支持用google_pay支付
        if (!isPayWithGoogleSupportForPayGateway()) {
            return;
        }

        if (mPayModel.getPayBean().result.googlepay_method != null && !mPayModel.getPayBean().result.googlepay_method.is_support) {
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "paywithgoogle";
        mPayModel.addPayType(cReditcards, 0);
    }

    /**
     * Only the first method_list entry that PayModel.isOnlineBankings accepts becomes a pay type,
     * because the loop breaks after it. Its display text is the method name, stored in
     * credit_card_number, and a bank list is attached when the method has one.
     * isOnlineBankingExist stops a second entry when the list is rebuilt.
     */
    private void addOnlineBanking() {
        if (mPayModel.isOnlineBankingExist()) {
            return;
        }
        OnlineBankingMethod onlineBanking = mPayModel.getPayBean().result.onlinebanking_method;
        if (onlineBanking != null && onlineBanking.is_support && onlineBanking.method_list != null && !onlineBanking.method_list.isEmpty()) {
            for (OnlineBankingMethod.PaymentMethod paymentMethod : onlineBanking.method_list) {
                if (PayModel.isOnlineBankings(paymentMethod.type)) {
                    CreditCartBean creditCartBean = new CreditCartBean();
                    CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
                    cReditcards.credit_card_number = paymentMethod.name;
                    cReditcards.pay_type = paymentMethod.type;
                    cReditcards.isOnlineBankingRefundable = onlineBanking.refundable;
                    cReditcards.is_warn= paymentMethod.is_warn;
                    addBanklist(cReditcards, paymentMethod);
                    mPayModel.addPayType(cReditcards);
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as addOnlineBanking but for the exact type doku_wallet, and without the warn
     * flag or a bank list.
     */
    private void addDokuWallet() {
        if (mPayModel.isPayTypeExist("doku_wallet")) {
            return;
        }
        OnlineBankingMethod onlineBanking = mPayModel.getPayBean().result.onlinebanking_method;
        if (onlineBanking != null && onlineBanking.is_support && onlineBanking.method_list != null && !onlineBanking.method_list.isEmpty()) {
            for (OnlineBankingMethod.PaymentMethod paymentMethod : onlineBanking.method_list) {
                if (TextUtils.equals(paymentMethod.type, "doku_wallet")) {
                    CreditCartBean creditCartBean = new CreditCartBean();
                    CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
                    cReditcards.credit_card_number = paymentMethod.name;
                    cReditcards.pay_type = paymentMethod.type;
                    cReditcards.isOnlineBankingRefundable = onlineBanking.refundable;
                    mPayModel.addPayType(cReditcards);
                    break;
                }
            }
        }
    }

    /**
     * Same as addDokuWallet for the exact type momo_wallet; selectPayType later gives this type
     * its own order-state check.
     */
    private void addMomoWallet() {
        if (mPayModel.isPayTypeExist("momo_wallet")) {
            return;
        }
        OnlineBankingMethod onlineBanking = mPayModel.getPayBean().result.onlinebanking_method;
        if (onlineBanking != null && onlineBanking.is_support && onlineBanking.method_list != null && !onlineBanking.method_list.isEmpty()) {
            for (OnlineBankingMethod.PaymentMethod paymentMethod : onlineBanking.method_list) {
                if (TextUtils.equals(paymentMethod.type, "momo_wallet")) {
                    CreditCartBean creditCartBean = new CreditCartBean();
                    CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
                    cReditcards.credit_card_number = paymentMethod.name;
                    cReditcards.pay_type = paymentMethod.type;
                    cReditcards.isOnlineBankingRefundable = onlineBanking.refundable;
                    mPayModel.addPayType(cReditcards);
                    break;
                }
            }
        }
    }

    /**
     * Driven by gcash_method, not the online-banking list; added only when that method is present
     * and supported.
     */
    private void addGCash() {
        if (mPayModel.isPayTypeExist("gcash")) {
            return;
        }

        PayTypeMethod payTypeMethod = mPayModel.getPayBean().result.gcash_method;
        if (payTypeMethod != null && payTypeMethod.is_support) {
            CreditCartBean creditCartBean = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
            cReditcards.pay_type = "gcash";
            mPayModel.addPayType(cReditcards);
        }
    }

    /**
     * Takes the "offline" entry of the online-banking list, with its warn flag and bank list;
     * isOfflineWarn later reads the same flag to skip preselecting offline gateways.
     */
    private void addIdrOfflineWallet() {
        if (mPayModel.isPayTypeExist("offline")) {
            return;
        }
        OnlineBankingMethod onlineBanking = mPayModel.getPayBean().result.onlinebanking_method;
        if (onlineBanking != null && onlineBanking.is_support && onlineBanking.method_list != null && !onlineBanking.method_list.isEmpty()) {
            for (OnlineBankingMethod.PaymentMethod paymentMethod : onlineBanking.method_list) {
                if (TextUtils.equals(paymentMethod.type, "offline")) {
                    CreditCartBean creditCartBean = new CreditCartBean();
                    CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
                    cReditcards.credit_card_number = paymentMethod.name;
                    cReditcards.pay_type = paymentMethod.type;
                    cReditcards.isOnlineBankingRefundable = onlineBanking.refundable;
                    cReditcards.is_warn= paymentMethod.is_warn;
                    addBanklist(cReditcards,paymentMethod);
                    mPayModel.addPayType(cReditcards);
                    break;
                }
            }
        }
    }

    /**
     * Uses the first entry that PayModel.isSofortPayType accepts, with its warn flag and bank
     * list; isSofortExist prevents a duplicate entry.
     */
    private void addSofortWallet() {
        if (mPayModel.isSofortExist()) {
            return;
        }
        OnlineBankingMethod onlinebanking_method = mPayModel.getPayBean().result.onlinebanking_method;
        if (onlinebanking_method != null && onlinebanking_method.is_support && onlinebanking_method.method_list != null && !onlinebanking_method.method_list.isEmpty()) {
            for (OnlineBankingMethod.PaymentMethod paymentMethod : onlinebanking_method.method_list) {
                if (PayModel.isSofortPayType(paymentMethod.type)) {
                    CreditCartBean creditCartBean = new CreditCartBean();
                    CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
                    cReditcards.credit_card_number = paymentMethod.name;
                    cReditcards.pay_type = paymentMethod.type;
                    cReditcards.isOnlineBankingRefundable = onlinebanking_method.refundable;
                    cReditcards.is_warn= paymentMethod.is_warn;
                    addBanklist(cReditcards,paymentMethod);
                    mPayModel.addPayType(cReditcards);
                    break;
                }
            }
        }
    }

    /**
     * Copies the items of the first detail group as the bank list. banklist stays untouched when
     * details is null or empty or that group's items are; later groups are never read.
     */
    private void addBanklist(CreditCartBean.cReditcards cReditcards, OnlineBankingMethod.PaymentMethod paymentMethod){
        if(paymentMethod.details==null || paymentMethod.details.isEmpty()){
            return;
        }

        if((paymentMethod.details.get(0).items==null || paymentMethod.details.get(0).items.isEmpty())){
            return;
        }

        cReditcards.banklist= paymentMethod.details.get(0).items;
    }

    /**
     * 判断Google Pay是否支持支持当前支付网关所用的货币
     */
    private boolean isPayWithGoogleSupportForPayGateway() {
        // Plain substring test on the raw currency string: with googlepay_support_currency
        // "USD,HKD,SGD" and user_pay_currency "HKD" it returns true. A missing bean or result, or
        // an empty support string, returns false.
        if (mPayModel.getPayBean() == null) return false;
        if (mPayModel.getPayBean().result == null) return false;
        if (TextUtils.isEmpty(mPayModel.getPayBean().result.googlepay_support_currency)) return false;
        return mPayModel.getPayBean().result.googlepay_support_currency.contains(mPayModel.getPayBean().result.settlement_info.user_pay_currency);
    }

    /**
     * Listed unless wechatpay_method exists with is_support false; initPayType calls this only for
     * CNY settlements.
     */
    private void addWeChatPayType() {
        if (mPayModel.isPayTypeExist("weixinpay")) {
            return;
        }

        if(mPayModel.getPayBean().result.wechatpay_method!=null && !mPayModel.getPayBean().result.wechatpay_method.is_support){
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "weixinpay";
        mPayModel.addPayType(cReditcards);
    }

    /**
     * Sends device data for the session to the collector; skipped when there is no session id.
     * Each failure counts and retries: attempts run at counts 0, 1 and 2, and after the third
     * failure the count is 3 and the guard stops further calls.
     */
    private void sendJalvafenInfo() {
        String sessionId = NetUtil.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if(mSendJalvafenCount>2){
            return;
        }
        DataCollector.getInstance().collectForSession(sessionId, new DataCollector.CompletionHandler() {
            @Override
            public void completed(String sessionID) {
                LogUtil.d(TAG, "Kount发送成功,sessionID：" + sessionID);
            }

            @Override
            public void failed(String sessionID, DataCollector.Error error) {
                LogUtil.e(TAG, "Kount发送失败，sessionID：" + sessionID + ",错误信息：" + error.getDescription());
                mSendJalvafenCount++;
                sendJalvafenInfo();
            }
        });
    }

    /**
     * Renders a freshly loaded PayBean. It returns at once unless the model's state is 1, which
     * only getPayBean's success sets, so switchCurrency can redraw only after an earlier load
     * succeeded.
     */
    private void loadInfosEnd() {
        if(mPayModel.getPayBeanState()!= 1){
            return;
        }
        // pop_up_request is copied into settlement_info because checkPaySingaporeCountryCode reads
        // it from there.
        if (mPayModel.getPayBean().result.pop_up_request != null) {
            mPayModel.getPayBean().result.settlement_info.pop_up_request = mPayModel.getPayBean().result.pop_up_request;
        }
        mPayView.initSwitchCurrency(mPayModel.getPayBean().result.getSwitchWalletInfos(), mPayModel.getPayBean().result.settlement_info.currency);
        mPayView.initAccountInfos(mPayModel.convertAccountInfosBean(mPayModel.getPayBean().result));
        mPayView.initShopcCartInfos(mPayModel.getPayBean().result.shoppingcart_items, mPayModel.getPayBean().result.settlement_info.currency, mPayModel.getPayBean().result.mailing_info,mPayModel.getOrderGuid());
        mPayView.initSettlementInfo(true, mPayModel.getPayBean().result.settlement_info, mPayModel.getPayBean().result.shoppingcart_items.size(),mPayModel.getOrderGuid());
        // A non-empty payment_deadline marks an order that already has a pay window; it drives the
        // insurance section here and the countdown and frozen form below.
        boolean isHaveExpirationTime = !TextUtils.isEmpty(mPayModel.getPayBean().result.payment_deadline);
        mPayView.initInsuranceInfo(mPayModel.getPayBean().result.shoppingcart_items, mPayModel.getPayBean().result.insurance_info, isHaveExpirationTime,
                mPayModel.getPayBean().result.insurance_info == null ? null : mPayModel.getPayBean().result.insurance_info.region);

        mPayView.setLoadingIndicatorSuccess();
        // The pay-type list is cleared and rebuilt from this bean on every load, so types from an
        // earlier currency or settlement do not linger.
        mPayModel.clearPayType();
        initPayType();

        // total_pay_price is converted to an int, 0 when conversion fails, and the view gets it
        // together with the rebuilt list.
        int paytotal = StringUtils.convertToInt(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0);
        mPayView.initPayType(mPayModel.getMethodBaenList(), mPayModel.haveCreditCard(), paytotal);
        // Runs after initPayType and the view's list so that getPositionByPayType can find the
        // server's default gateway in the rebuilt list.
        initDefaultPayType();
        // With a deadline the view shows the countdown, freezes the form and scrolls to the pay
        // area, and the model keeps the deadline.
        if (isHaveExpirationTime) {
            mPayModel.setPaymentDeadline(mPayModel.getPayBean().result.payment_deadline);
            mPayView.showCountDown(mPayModel.getPayBean().result.payment_deadline);
            mPayView.frozen();
            mPayView.scroolToPayArea();
        }

        // Activity ids of all cart items feed the Mixpanel stats request; the GTM checkout total
        // is total_price converted to a double, 0 when it does not parse.
        List<String> actIds = new ArrayList<>();
        for (PayShoppingcartItems item : mPayModel.getPayBean().result.shoppingcart_items) {
            actIds.add(item.activity_id);
        }
        MixPanelDataForActivity.getActivitiesStatsFromNet(actIds);
        MixpanelUtil.trackPaymentPage(mPayModel.getPayBean().result, mPayView.getInsuranceViewIsShown());
        GTMUtils.pushCheckout(getProduct(mPayModel.getPayBean().result.shoppingcart_items), StringUtils.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_price, 0d));
    }
    /**
     * One GA ecommerce Product per cart item with quantity 1: id is shoppingcart_id, name
     * activity_id, category activity_name, and price ticket_sell_price converted with 0.0 on
     * failure.
     */
    private List<Product> getProduct(List<PayShoppingcartItems> list) {
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PayShoppingcartItems shoppingCartItems = list.get(i);
            products.add(new Product()
                    .setId(shoppingCartItems.shoppingcart_id)
                    .setName(shoppingCartItems.activity_id)
                    .setPrice(StringUtils.convertToDouble(shoppingCartItems.ticket_sell_price, 0.0))
                    .setBrand("Dravoro")
                    .setQuantity(1)
                    .setCategory(shoppingCartItems.activity_name));
        }
        return products;
    }

    /**
     * One-item carts send plain values. With more items af_content_id and af_quantity are String
     * arrays, while af_price is the Arrays.toString text: prices "10" and "25" give "[10, 25]",
     * and a single "10" gives "10".
     */
    private HashMap<String, Object> getAppsflyerMap(List<PayShoppingcartItems> shoppingCartItems, String orderNo, String currencyCode) {

        HashMap<String, Object> hashMap = AppsflyerUtils.getBaseAppsflyerParamsMap();
        String[] id = new String[shoppingCartItems.size()];
        String[] quantity = new String[shoppingCartItems.size()];
        String[] price = new String[shoppingCartItems.size()];

        for (int i = 0; i < shoppingCartItems.size(); i++) {
            id[i] = shoppingCartItems.get(i).activity_id;
            quantity[i] = "1";
            price[i] = shoppingCartItems.get(i).ticket_sell_price;
        }
        String strPrices = Arrays.toString(price);
        LogUtil.i("prices", strPrices);
        if (price.length == 1) {
            hashMap.put("af_price", price[0]);
        } else {
            hashMap.put("af_price", strPrices);
        }

        if (id.length == 1) {
            hashMap.put("af_content_id", id[0]);
        } else {
            hashMap.put("af_content_id", id);
        }

        if (quantity.length == 1) {
            hashMap.put("af_quantity", quantity[0]);
        } else {
            hashMap.put("af_quantity", quantity);
        }

        hashMap.put("af_currency", currencyCode);
        return hashMap;
    }

    /**
     * Builds the list in this order, with currency choosing the wallets: CNY adds Alipay and
     * WeChat and hides the card area unless CNY cards are enabled, HKD adds Alipay HK, and PayPal
     * comes for any currency except CNY. Cards come last through dealWithCreditCard.
     */
    private void initPayType() {
        addPayWithGooglePayType();
        addMomoWallet();
        addOnlineBanking();
        addIdrOfflineWallet();
        addDokuWallet();
        addDragonPay();
        if (TextUtils.equals("CNY", mPayModel.getPayBean().result.settlement_info.currency)) {
            addAliPayCnPayType();
            addWeChatPayType();
            if (!DataCacheCenter.getInstance().isCnyCreditOpen) {
                mPayView.hideCreditCardOperateLl();
            }
        }
        if (TextUtils.equals("HKD", mPayModel.getPayBean().result.settlement_info.currency)) {
            addAliPayHkPayType();
        }
        addSofortWallet();
        if (!TextUtils.equals("CNY", mPayModel.getPayBean().result.settlement_info.currency)) {
            addPayPalPayType();
        }
        addGCash();
        dealWithCreditCard(mPayModel.getPayBean().result.credit_cards);
    }

    /**
     * Preselects the server's payment_gateway. Nothing is preselected when it is empty, or when it
     * is the online ATM or an offline gateway whose method is flagged is_warn. Otherwise
     * "creditcard" maps to "braintree" and "androidpay" to "paywithgoogle" when that type is
     * listed, and offline bank gateways use their own name as sub option.
     */
    private void initDefaultPayType() {
        String gateway = mPayModel.getPayBean().result.payment_gateway;
        String gateway_sub_option = "";
        if (TextUtils.isEmpty(gateway)) {
            return;
        } else {
            if (isOnlineAtmWarn(gateway)) {
                return;
            } else if (isOfflineWarn(gateway)) {
                return;
            } else {
                // Braintree 和 creditcard 是一样的
                if (TextUtils.equals(gateway, "creditcard")) {
                    gateway = "braintree";
                }
                // 有 paywith google 并且默认选择的是 android pay 就修改成 paywith google
                if (mPayModel.isPayTypeExist("paywithgoogle") && TextUtils.equals(gateway, "androidpay")) {
                    gateway = "paywithgoogle";
                }
                gateway_sub_option = mPayModel.getPayBean().result.payment_gateway_sub_option;
                if (PayModel.isOfflineBankings(gateway))
                    gateway_sub_option = gateway;
                mPayView.initDefaultPayType(mPayModel.getPositionByPayType(gateway), gateway, gateway_sub_option, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
            }
        }
    }

    /**
     * Only the third entry of PayModel.GATEWAY_ONLINE_BANKINGS is checked; true when that method
     * in method_list has is_warn. Precondition when the gateway matches: onlinebanking_method and
     * its method_list are non-null.
     */
    private boolean isOnlineAtmWarn(String gateway) {
        if (!TextUtils.equals(gateway, PayModel.GATEWAY_ONLINE_BANKINGS[2]))
            return false;
        for (OnlineBankingMethod.PaymentMethod paymentMethod : mPayModel.getPayBean().result.onlinebanking_method.method_list) {
            if (TextUtils.equals(paymentMethod.type, gateway) && paymentMethod.is_warn) {
                return true;
            }
        }
        return false;
    }

    /**
     * For any offline bank gateway the warn flag comes from the single "offline" entry, not from
     * an entry named after the gateway; same non-null precondition on method_list.
     */
    private boolean isOfflineWarn(String gateway) {
        boolean isOfflineBanking = PayModel.isOfflineBankings(gateway);
        if (!isOfflineBanking) return false;
        for (OnlineBankingMethod.PaymentMethod paymentMethod : mPayModel.getPayBean().result.onlinebanking_method.method_list) {
            if (TextUtils.equals(paymentMethod.type, "offline") && paymentMethod.is_warn) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the settlement and sets the state: 0 in flight, 1 on success, 2 on any failure.
     * isUpdate marks a reload after the page is shown: it shows the progress dialog and skips the
     * Appsflyer page event. A pending order is posted with its guid; a cart uses GET with the
     * upgrade parameters from getSettltmentParams.
     */
    private void getPayBean(final boolean isUpdate) {
        mPayModel.setPayBeanState(0);
        if (isUpdate) {
            mPayView.showMdProgressDialog();
        }
        // The URL carries the app currency key from the currency service, so the settlement comes
        // back in the app's currency.
        String payBeanUrl = mPayModel.getPayBeanUrl(KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        boolean isCOD = !TextUtils.isEmpty(mPayModel.getOrderGuid());
        DravoroResponse<PayBean> dravoroResponse = new DravoroResponse<PayBean>(PayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(PayBean response) {
                mPayModel.setPayBeanState(1);
                // 1. set data cache and update the view.
                mPayModel.setPayBean(response);
                // Must follow setPayBeanState(1) and setPayBean, because loadInfosEnd checks the
                // state and reads the bean.
                loadInfosEnd();

                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                } else {
                    appsFlyerParchase();
                }

                // Analytics: Initiate Checkout (FB)
                if (response.result.shoppingcart_items != null &&
                        !response.result.shoppingcart_items.isEmpty() &&
                        CommonUtil.facebooklogger != null) {

                    // Facebook initiated-checkout event, sent only when the cart has items and the
                    // logger exists; fb_content_id is the JSON array text of activity ids, such as
                    // ["123","456"].
                    JSONArray jsonIds = new JSONArray();
                    for (int index = 0; index < response.result.shoppingcart_items.size(); index++) {
                        jsonIds.put(String.valueOf(response.result.shoppingcart_items.get(index).activity_id));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_content_type", CommonUtil.getFacebookContentType());
                    bundle.putString("fb_content_id", jsonIds.toString());
                    CommonUtil.facebooklogger.logEvent("fb_mobile_initiated_checkout", bundle);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                }
                // Returns false so that, after the page is marked failed, DravoroResponse's
                // default no-login handling still runs.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayModel.setPayBeanState(2);
                if (isUpdate) {
                    mPayView.dismissMdProgressDialog();
                }
                // Codes 5052 and 5046 offer a reload and stock errors get their own dialog; both
                // count as handled. Any other code falls to the default handling.
                if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }

                if (StockErrorConstants.isStockError(error.code)) {
                    mPayView.showStockErrorDialog(error.message, error.code);
                    return true;
                }
                return false;
            }
        };
        if (isCOD) {
            DravoroHttpUtils.post(payBeanUrl, HMApi.getSettltmentOrderParams(mPayModel.getOrderGuid()), dravoroResponse);
        } else {
            DravoroHttpUtils.get(payBeanUrl, getSettltmentParams(), dravoroResponse);
        }


    }

    /**
     * Marks every card as a braintree pay type, changing and returning the same list object.
     */
    private List<CreditCartBean.cReditcards> addPayGateWayForCreditCard(List<CreditCartBean.cReditcards> creditCardCollections) {
        for (int index = 0; index < creditCardCollections.size(); index++) {
            creditCardCollections.get(index).pay_type = "braintree";
        }
        return creditCardCollections;
    }

    /**
     * Only the first card flagged is_default is added to the pay types, and its token becomes the
     * default token used by order and settlement requests; with no default card nothing is added
     * and the token stays as it was.
     */
    private void addCreitCardPayType(List<CreditCartBean.cReditcards> creditCards) {
        for (int index = 0; index < creditCards.size(); index++) {
            if (creditCards.get(index).is_default) {
                mPayModel.addPayType(creditCards.get(index));
                mPayModel.setDefaultCreditCartToken(creditCards.get(index).credit_card_token);
                break;
            }
        }
    }

    /**
     * Appends a pseudo-card with card_type "ADD" as the last entry, so the list always has at
     * least one element; editeCreditCard reads a size above 1 as saved cards being present.
     */
    private List<CreditCartBean.cReditcards> addCreditCardAddType(List<CreditCartBean.cReditcards> creditCards) {
        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards addCreditCard = creditCartBean.new cReditcards();
        addCreditCard.card_type = "ADD";
        addCreditCard.credit_card_number = "\u6dfb\u52a0\u4fe1\u7528\u5361";
        creditCards.add(addCreditCard);
        return creditCards;
    }

    /**
     * For CNY with CNY cards disabled nothing changes. Otherwise a null list becomes empty, any
     * old braintree entry is removed, the cards are tagged braintree, the default one is added,
     * the ADD entry is appended and the result is stored as the model's card list.
     */
    private void dealWithCreditCard(List<CreditCartBean.cReditcards> creditcards) {
        if (TextUtils.equals("CNY", mPayModel.getPayBean().result.settlement_info.currency)) {
            if (!DataCacheCenter.getInstance().isCnyCreditOpen) {
                return;
            }
        }
        if (null == creditcards) {
            creditcards = new ArrayList<>();
        }
        mPayModel.removePayType("braintree");
        // 设置braintree为默认
        List<CreditCartBean.cReditcards> setBrainTree = addPayGateWayForCreditCard(creditcards);
        addCreitCardPayType(setBrainTree);
        List<CreditCartBean.cReditcards> creditCartAdd = addCreditCardAddType(setBrainTree);
        mPayModel.setCreditCartBean(creditCartAdd);
    }

    /**
     * Recalculation without the coupon check and without moving the selection.
     */
    private void getPaySettlementInfo(String url, RequestParams params) {
        getPaySettlementInfo(url, params, false, DO_NOT_SELECT_PAYTYPE, "");
    }
    /**
     * Same as the six-argument form with isCountryChange false.
     */
    private void getPaySettlementInfo(String url, RequestParams params, final boolean showCouponCompatiableDialog, final int position, final String mPayGateway) {
        getPaySettlementInfo(url, params, showCouponCompatiableDialog, position, mPayGateway, false);
    }

    /**
     * Only DragonPay gateways are checked; any other gateway, a missing method, or a total of 0
     * (an unparsable one included) passes. The range is min exclusive and max inclusive: with min
     * 50 and max 10000, 50 fails, 50.01 and 10000 pass, and 10000.01 fails.
     */
    public static boolean isCompatiableDragonpay(String mPayGateway, PaySettlementInfo result, PayTypeMethod dragonPayMethodInfo) {
        if (!PayModel.isDragonPayType(mPayGateway)) return true;
        if (dragonPayMethodInfo == null) return true;
        double user_pay_total_price = StringUtils.convertToDouble(result.user_pay_total_price, 0.0);
        if (user_pay_total_price == 0) return true;
        if (user_pay_total_price <= StringUtils.convertToDouble(dragonPayMethodInfo.min_amount, 0.0)) {
            return false;
        } else if (user_pay_total_price > StringUtils.convertToDouble(dragonPayMethodInfo.max_amount, 0.0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取结算信息
     */
    private void getPaySettlementInfo(String url, RequestParams params, final boolean showCouponCompatiableDialog, final int position, final String mPayGateway, final boolean isCountryChange) {
        // Posts a settlement recalculation. The DragonPay range is checked first, and on failure
        // the selection is cleared and nothing applied. With showCouponCompatiableDialog the new
        // settlement is applied only when the applied coupon survives; otherwise a not-compatible
        // dialog lets the user decide, carrying position and gateway unless this is a country
        // change or no selection is wanted.
        if (mPayView.getLoadingIndicatorMode() != 1) {
            mPayView.showMdProgressDialog();
        }
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(UseCouponBean response) {
                // Indicator mode 1 means the page-level loading indicator is on screen, so success
                // or failure updates it; in any other mode the call opened the progress dialog and
                // closes it here.
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorSuccess();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                if (showCouponCompatiableDialog) {
                    if (!isCompatiableDragonpay(mPayGateway, response.result, mPayModel.getPayBean().result.dragonpay_method)) {
                        DialogManager.showDragonNotCompatiableDialog(mBaseActivity, mPayModel.getPayBean().result.dragonpay_method.min_amount, mPayModel.getPayBean().result.dragonpay_method.max_amount);
                        // Clears the selection: DragonPay cannot take the recomputed amount, and
                        // the new settlement is discarded.
                        mPayView.seletPayType(DO_NOT_SELECT_PAYTYPE, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                        return;
                    }
                    if (isCouponCompatible(response.result)) {
                        updatePaySettlementInfo(response.result);
                        // The selection moves only after the settlement is applied, so the view
                        // receives the new user_pay_currency with it.
                        if (position != DO_NOT_SELECT_PAYTYPE) {
                            mPayView.seletPayType(position, mPayGateway, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                        }
                    } else {
                        if (isCountryChange || position == DO_NOT_SELECT_PAYTYPE) {
                            mPayView.showCouponNotCompatiableDialog(response.result);
                        } else {
                            mPayView.showCouponNotCompatiableDialog(response.result, position, mPayGateway);
                        }
                    }
                } else {
                    if (!isCompatiableDragonpay(mPayGateway, response.result, mPayModel.getPayBean().result.dragonpay_method)) {
                        DialogManager.showDragonNotCompatiableDialog(mBaseActivity, mPayModel.getPayBean().result.dragonpay_method.min_amount, mPayModel.getPayBean().result.dragonpay_method.max_amount);
                        mPayView.seletPayType(DO_NOT_SELECT_PAYTYPE, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                        return;
                    }
                    updatePaySettlementInfo(response.result);
                    if (position != DO_NOT_SELECT_PAYTYPE) {
                        mPayView.seletPayType(position, mPayGateway, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                    }
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                    if (isCountryChange) {
                        mPayView.showGetSettlementByCountryChangeFailedDialog("");
                    } else {
                        mPayView.showHttpError(error.getMessage());
                    }
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                if (mPayView.getLoadingIndicatorMode() == 1) {
                    mPayView.setLoadingIndicatorFailed();
                } else {
                    mPayView.dismissMdProgressDialog();
                }
                if (isCountryChange) {
                    mPayView.showGetSettlementByCountryChangeFailedDialog(error.code);
                    return true;
                }
                // Expired-order codes count only for a pending order: the dialog opens the
                // invalid-order screen, broadcasts pay_success_action locally, refreshes the order
                // list and closes this screen.
                if (OrderConstant.isExpireCode(error.code) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    new DravoroMaterialDialog.Builder(mBaseActivity)
                            .content(error.message)
                            .positiveButton(mBaseActivity.getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(mBaseActivity);
                                    mBaseActivity.finish();
                                }
                            }).build().show();
                    return true;
                }

                if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }

                // Codes 5042 and 5043 clear the selected pay type but still return false, so the
                // default error handling runs as well.
                if (TextUtils.equals("5042", error.code) ||
                        TextUtils.equals("5043", error.code)) {
                    mPayView.seletPayType(DO_NOT_SELECT_PAYTYPE, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                }

                return false;
            }
        });
    }

    /**
     * Reload confirmation: its only button re-fetches the whole PayBean as an update, with the
     * progress dialog.
     */
    private void showReloadPayInfosDialog(DravoroBaseBean.Error error) {
        new DravoroMaterialDialog.Builder(mBaseActivity)
                .content(error.message)
                .positiveButton(mBaseActivity.getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        getPayBean(true);
                    }
                }).build().show();
    }

    /**
     * 微信支付
     *
     * @return true 通过
     * false 失败
     */
    public boolean checkPayEnviroment() {
        // Only WeChat has a precondition, the installed WeChat package; every other gateway
        // passes.
        if (TextUtils.equals(mPayView.getCurPayGateway(), "weixinpay")) {
            if (!AppUtil.isPkgInstalled(mBaseActivity, "com.tencent.mm")) {
                mPayView.showWechatNoinstallDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * 验证 Singapore auth rule
     */
    public boolean checkPaySingaporeCountryCode() {
        // The country code is the mobile text before the first '-': "65-91234567" gives "65".
        // Payment is blocked with the insurance dialog only when the code is 65, the pop-up asks
        // for the Singapore rule, and the stored answer is still empty. Any exception, such as a
        // mobile without '-', lets payment go on.
        try {
            String countryCode = TextUtils.substring(mPayView.getMobile(), 0, mPayView.getMobile().indexOf("-"));
            boolean auth = false;
            if (mPayModel.getPayBean().result.settlement_info.pop_up_request != null) {
                auth = mPayModel.getPayBean().result.settlement_info.pop_up_request.singapore_auth_rule;
            }
            boolean isGuid = TextUtils.isEmpty(mPayModel.getSingaporeAuthRule());
            if (TextUtils.equals(countryCode, "65") && auth && isGuid) {
                mPayView.showInsuranceInfoDialog();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 定时查询车票状态
     */
    public void startPollingRailChinaTicketStatus(int refreshTime) {
        // One status request for the China rail cart; refreshTime is only passed on to the view
        // with the seat status. When order_status reports the order created, the embedded
        // order_response goes through generateOrderSuccess as if order generation had returned it.
        // An unsuccessful body, a transport failure or a server error stops polling through the
        // view.
        DravoroHttpUtils.get(HMApi.getRailChinaOrderStatusUrl(mPayModel.getShoppingcartGuId()), new PayDravoroResponse<RailChinaBookingCartStatusBean>(RailChinaBookingCartStatusBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(RailChinaBookingCartStatusBean response) {
                if (response != null && response.result != null && response.success) {
                    if (PayModel.isRailChinaOrderCreateSuccess(response.result.order_status)) {
                        GenerateOrderBean paySuccessBean = new GenerateOrderBean();
                        paySuccessBean.result = response.result.order_response;
                        generateOrderSuccess(paySuccessBean);
                    }
                    // The seat status is shown even after handing off to generateOrderSuccess,
                    // with the interval the caller passed.
                    mPayView.showRailChinaSeatStatus(response.result, refreshTime);
                } else {
                    mPayView.stopRailChinaPollingTicket(null);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                // super.onFailed cancels the payment, closes the dialog and shows the HTTP error
                // before the view stops polling.
                super.onFailed(error, msg);
                mPayView.stopRailChinaPollingTicket(null);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.stopRailChinaPollingTicket(null);
                // Marked handled: no default error handling, only the stop.
                return true;
            }


        });
    }

    /**
     * 支付流程
     */
    public void generateOrderRailChina() {
        // An existing order skips the rail booking step and goes straight to the wait-payment
        // submit.
        if (!TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            generateOrderOrSubmit();
            return;
        }
        mPayView.showMdProgressDialog(false);
        // Posts the booking with the same order entity as a normal order; the view shows the
        // booking result and owns the next step.
        DravoroHttpUtils.post(HMApi.getRailChinaBookingCartUrl(mPayModel.getShoppingcartGuId())
                , HMApi.getGenerateOrderParams(getGenerateOrderEntity()),
                new PayDravoroResponse<RailChinaBookingCarBean>(RailChinaBookingCarBean.class, mBaseActivity) {
                    @Override
                    protected void onSuccess(RailChinaBookingCarBean railChinaBookingCarBean) {
                        mPayView.dismissMdProgressDialog();
                            // A response without success or without a result counts as a failure.
                            if (railChinaBookingCarBean.success && null != railChinaBookingCarBean.result) {
                                mPayView.showRailChinaGenerateOrderStatus(railChinaBookingCarBean.result);
                                // alert_status 3 sets the cancel-order flag, which
                                // getGenerateOrderEntity then sends as is_cancel_order = 1.
                                if (railChinaBookingCarBean.result.alert_status == 3) {
                                    mPayModel.setIsCancelOrder(1);
                                }
                            } else {
                                mPayView.payFailed();
                            }
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error baseError) {
                        // No response body is passed, so codes 4000 and 6009 always take the
                        // branch that offers a full reload.
                        if (generateOrderOtherError(baseError, null)) return true;
                        return super.onOtherError(baseError);
                    }
                });
        GTMUtils.pushEvent("China Rail Payment Screen", "Pay Now Button Clicked");
    }

    /**
     * 支付流程
     */
    public void generateOrderOrSubmit() {

        // Chooses the endpoint: without an order guid a new order is generated (rail Europe with a
        // JSON entity, rail China or generic with form parameters); with one the order is
        // resubmitted through the rail China or generic wait-payment endpoint. Success continues
        // in generateOrderSuccess.
        mPayView.showMdProgressDialog(false);

        String url;
        RequestParams params;
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            if (mPayModel.isRailEuropeVerticalPage()) {
                url = HMApi.generateRailEuroprOrderUrl();
                params = HMApi.createJsonParams(getRailEuropeGenerateOrderEntity());
            } else if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.generateRailChinaOrderUrl();
                params = HMApi.getGenerateOrderParams(getGenerateOrderEntity());

            } else {
                url = HMApi.generateOrderUrl();
                params = HMApi.getGenerateOrderParams(getGenerateOrderEntity());
            }
        } else {
            if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getWaitPaymentRailChinaSubmitUrl();
            } else {
                url = HMApi.getWaitPaymentSubmitUrl();
            }
            params = HMApi.getWaitPaymentSubmiParams(getWaitPaymentOrderSubmitEntity());
        }

        // Credit use is reported to GTM when the order is submitted, not when credits are toggled.
        if (mPayModel.getPayBean().result.settlement_info.credit_use_amount > 0) {
            GTMUtils.pushEvent(mGtmCategory, "Credits Clicked");
        }

        DravoroHttpUtils.post(url, params, new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(GenerateOrderBean generateOrderBean) {
                generateOrderSuccess(generateOrderBean);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error baseError) {
                // mResponseResultObj, a field of the DravoroResponse base, is passed as the order
                // bean so that codes 4000 and 6009 can compare its totals; false falls through to
                // PayDravoroResponse's onOtherError.
                if (generateOrderOtherError(baseError, mResponseResultObj)) return true;
                return super.onOtherError(baseError);
            }
        });
    }

    /**
     * 生成订单成功
     */
    public void generateOrderSuccess(GenerateOrderBean generateOrderBean) {
        // Resets the Braintree 3DS flag for this attempt. The cart badge drops by the number of
        // cart items only for a new order from the normal cart (no order guid yet, settlement type
        // 0); this check has to run before setOrderGuid stores the new guid.
        mPayModel.setBraintree3DSOpen(false);
        if (TextUtils.isEmpty(mPayModel.getOrderGuid()) && mPayModel.getSettlemetTypeId() == 0) {
            ShoppingCartFragment.noticeShopcChangeBrc(mBaseActivity, -mPayModel.getPayBean().result.shoppingcart_items.size());
        }

        String gateWayToPayType = "";
        //处理优惠券 或者 credits 支付为0元
        if (generateOrderBean.result.payment_status == 4) {
            // payment_status 4 comes back when nothing is left to pay; then no deadline, order
            // guid or gateway is stored on the model and no provider flow starts.
            payFinishWithCouponOrCredits(generateOrderBean);
            gateWayToPayType = "FreePay";
        } else {
            //新订单号
            mPayView.initCountDown(generateOrderBean.result.payment_deadline);
            mPayView.frozen();
            mPayModel.setPaymentDeadline(generateOrderBean.result.payment_deadline);
            // Deadline, order guid and gateway must be on the model before selectPayType, because
            // the provider flows read getOrderGuid() and getPayGateWay().
            mPayModel.setOrderGuid(generateOrderBean.result.order_guid);
            mPayModel.setPayGateWay(generateOrderBean.result.payment_gateway);
            gateWayToPayType = mPayView.getCurPayGateway();
            //线上支付类型
            selectPayType(generateOrderBean);
        }
        // The tracked pay type is "FreePay" for fully discounted orders, otherwise the gateway
        // selected in the view.
        MixpanelUtil.trackGenerateOrder(mPayModel.getPayBean().result, generateOrderBean, gateWayToPayType);

    }

    /**
     * 异常处理
     */
    private boolean generateOrderOtherError(DravoroBaseBean.Error baseError, GenerateOrderBean generateOrderBean) {
        // Maps order errors to the UI. true means fully handled; false lets the caller's
        // super.onOtherError run too. Every code goes to GTM first.
        GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", baseError.code);
        // 10002: the dialog's button sends rail Europe bookings back to a refreshed round-trip or
        // one-way solution list, then closes this screen; any exception while reading the first
        // cart item is ignored and the screen still closes.
        if (TextUtils.equals(baseError.code, "10002")) {
            mPayView.canclePay();
            new DravoroMaterialDialog.Builder(mBaseActivity)
                    .content(baseError.message)
                    .positiveButton(mBaseActivity.getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            try{
                                if(ActivityTemplateIdConstants.isRailEurope
                                        (mPayModel.getPayBean().result.shoppingcart_items.get(0).activity_template_id)){
                                    if(mPayModel.getPayBean().result.shoppingcart_items.get(0).other_field.rail_europe.is_round_trip){
                                        EuropeRailRoundTripDepartSolutionsActivity.actionStartForRefreshData(mBaseActivity);
                                    }else{
                                        EuropeRailOneWaySolutionsActivity.actionStartForRefreshData(mBaseActivity);
                                    }
                                }else{
                                    mBaseActivity.finish();
                                }
                            }catch (Exception e){
                            }
                            mBaseActivity.finish();
                        }
                    })
                    .build().show();
            return true;
        } else if (TextUtils.equals(baseError.code, "11000")) {
            // 11000：需要验证手机号
            mPayView.canclePay();
            mPayView.verifyPhone();
            return true;
        } else if (TextUtils.equals(baseError.code, "11001")) {
            // 11001 marks the phone field but returns false, so the default error handling also
            // runs.
            mPayView.setPhoneError();
            GTMUtils.pushEvent(mGtmCategory, "Phone Number Already Used Box Appeared", true);
            return false;
        } else if (TextUtils.equals(baseError.code, "4000") || TextUtils.equals(baseError.code, "6009")) {
            mPayView.canclePay();
            if (generateOrderBean == null || generateOrderBean.result == null) {
                mPayView.showSettlementChangeDialog(new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        getPayBean(true);
                    }
                });
                return true;
            } else {
                PaySettlementInfo paySettlementInfo = new PaySettlementInfo(generateOrderBean.result);
                if (TextUtils.equals(mPayModel.getPayBean().result.settlement_info.total_price, paySettlementInfo.total_price)) {
                    //优惠券或者credits改变,不提示，只更新界面
                    updatePaySettlementInfo(paySettlementInfo);
                    return false;
                } else {
                    updatePaySettlementInfo(paySettlementInfo);
                    return true;
                }
            }
        } else if (needReloadPayInfos(baseError.code)) {
            mPayView.canclePay();
            showReloadPayInfosDialog(baseError);
            return true;
        } else if (OrderConstant.isExpireCode(baseError.code) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            mPayView.canclePay();
            //Ticket Expired Pop-up
            new DravoroMaterialDialog.Builder(mBaseActivity)
                    .content(baseError.message)
                    .positiveButton(mBaseActivity.getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                            LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                            OrderListFragment.refreshOrderList(mBaseActivity);
                            mBaseActivity.finish();
                        }
                    })
                    .build().show();
            return true;
        } else if (TextUtils.equals(baseError.code, "5041")) {
            showOrderHasSuccessDialog(baseError.message);
            return true;
        }
        return false;
    }

    /**
     * 订单已经支付成功提示
     */
    private void showOrderHasSuccessDialog(String msg) {
        DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(mBaseActivity).
                content(msg).positiveButton(mBaseActivity.getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        MainActivity.actionStartOrderList(mBaseActivity, true);
                        mBaseActivity.finish();
                    }
                });
        builder.build().show();
    }

    /**
     * 判断是否需要重新请求payBean
     */
    private boolean needReloadPayInfos(String code) {
        // Only codes 5052 and 5046 call for a full settlement reload; any other code, null
        // included, returns false.
        if (TextUtils.equals("5052", code)) {
            return true;
        } else if (TextUtils.equals("5046", code)) {
            return true;
        }
        return false;
    }


    /**
     * 使用优惠券或者credits后金额为0元，支付完成
     */
    private void payFinishWithCouponOrCredits(GenerateOrderBean generateOrderBean) {
        // Completion when nothing is left to pay, also used by checkOrderState for status 4: the
        // result page gets the guid from the response, not the model's, and Mixpanel and
        // Floodlight record the completion.
        mPayView.dismissMdProgressDialog();
        AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "credits&promo", null);
        GenerateOrderEntity.mTravellerInfo info = mPayView.getContactInfosForPay();
        PaymentResultActivity.goPayResult(mBaseActivity, generateOrderBean.result.order_guid,
                mPayModel.getWid(), mGtmCategory,
                mAppsflyerMap);
        MixpanelUtil.trackPaymentCompleted(mPayModel, mGtmCategory, mPayView.getInsuranceViewIsShown());
        MixPanelDataForActivity.doFloodlightTracking(FloodlightBiz.getPayActivityIds(mPayModel), new FloodlightTrackingDataItf() {
            @Override
            public void getDataSuccess(List<String> cdcDatas) {
                FloodlightBiz.postPaymentComplete(mPayModel, cdcDatas);
            }
        });
    }

    /**
     * Dispatches on the gateway selected in the view, not the server's payment_gateway, which
     * payWithCreditCard uses. Alipay and WeChat also report the paid amount. WeChat without the
     * app installed cancels with a toast, and a gateway matching no branch cancels and asks the
     * user to choose a payment option.
     */
    public void selectPayType(GenerateOrderBean generateOrderBean) {
        String gateway = mPayView.getCurPayGateway();
        if (TextUtils.equals(gateway, "alipay")
                || TextUtils.equals(gateway, "alipayhk")) {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "alipay", null);
            // The second argument picks the CN Alipay endpoint for "alipay" and the HK one for
            // "alipayhk".
            payWithAliPay(generateOrderBean.result.order_guid, TextUtils.equals(gateway, "alipay"));
            sendPaymentAmount(generateOrderBean.result.order_guid, generateOrderBean.result.user_total_pay_price, "alipay");
        } else if (TextUtils.equals(gateway, "braintree")) {// 信用卡
            payWithCreditCard(generateOrderBean);
        } else if (TextUtils.equals(gateway, "weixinpay")) {
            if (AppUtil.isPkgInstalled(mBaseActivity, "com.tencent.mm")) {
                AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "wechat", null);
                payWithWeiXin(generateOrderBean.result.order_guid, generateOrderBean.result.order_refid);
                sendPaymentAmount(generateOrderBean.result.order_guid, generateOrderBean.result.user_total_pay_price, "weixinpay");
            } else {
                mPayView.canclePay();
                mPayView.dismissMdProgressDialog();
                ToastUtil.showToast(mBaseActivity, "请先安装微信客户端");
            }
        } else if (TextUtils.equals(gateway, "newpaypal")) {
            payWithPayPal(generateOrderBean);
        } else if (TextUtils.equals(gateway, "paywithgoogle")) {
            payWithGoogle(generateOrderBean);
        } else if (PayModel.isDragonPayType(gateway)) {
            payWithDragonpay(generateOrderBean);
        } else if (PayModel.isOnlineBankings(gateway)
                || TextUtils.equals(gateway, "doku_wallet")
                || TextUtils.equals(gateway, "momo_wallet")
                || PayModel.isOfflineBankings(gateway)
                || PayModel.isSofortPayType(gateway)) {
            // Momo with payment_status 0 and the model's gateway momo_wallet asks for the order
            // state instead of fetching a new bank URL.
            if (generateOrderBean.result.payment_status == 0 && TextUtils.equals(mPayModel.getPayGateWay(), "momo_wallet")) {
                // 检测支付结果
                checkOrderState(mPayModel.getOrderGuid());
            } else {
                payWithOnlineBanking(generateOrderBean.result.order_guid, gateway);
            }
        } else if (TextUtils.equals(gateway, "gcash")) {
            payWithGCash(generateOrderBean);
        } else {
            mPayView.dismissMdProgressDialog();
            mPayView.canclePay();
            DialogManager.inputinfoEmptyNotice(mBaseActivity, R.string.pay_second_version_choose_payment_options);
        }
    }

    /**
     * 信用卡支付 BRAINTREE STRIPE CYBERSOURCE ADYEN
     */
    private void payWithCreditCard(GenerateOrderBean generateOrderBean) {
        // Card payments dispatch on the server-assigned payment_gateway. threeds_status 1 requests
        // 3DS for Braintree (through a client token) and for Stripe (through Sources); CyberSource
        // and Adyen decide 3DS in their own flows, and an unknown gateway fails the payment.
        if (TextUtils.equals(generateOrderBean.result.payment_gateway, "BRAINTREE")) {
            if (generateOrderBean.result.threeds_status == 1) {
                getBraintreeClienToken(generateOrderBean);
            } else {
                payWithBraintree(generateOrderBean);
            }
        } else if (TextUtils.equals(generateOrderBean.result.payment_gateway, "STRIPE")) {
            if (generateOrderBean.result.threeds_status == 1) {
                payWithStripe3DS(generateOrderBean);
            } else {
                payWithStripe(generateOrderBean.result.stripe_api_key);
            }
        } else if (TextUtils.equals(generateOrderBean.result.payment_gateway, "CYBERSOURCE")) {
            payWithCyberSource(generateOrderBean);
        } else if (TextUtils.equals(generateOrderBean.result.payment_gateway, "ADYEN")) {
            payWithAdyen(generateOrderBean);
        } else {
            LogUtil.e(TAG, "不支持的信用卡支付网关");
            mPayView.payFailed();
        }
    }

    /**
     * Builds the order request from the current settlement and view input. For braintree without a
     * saved token it sends the stored number prefix, the last four digits ("4111111111111111"
     * gives "1111") and kvalue, a Base58 encoding of the card hash's bytes; with a saved token
     * only the token goes out.
     */
    private GenerateOrderEntity getGenerateOrderEntity() {
        GenerateOrderEntity generateOrderEntity = new GenerateOrderEntity();
        PayBean payBean = mPayModel.getPayBean();
        generateOrderEntity.coupon_code = payBean.result.settlement_info.coupon_used;
        generateOrderEntity.credit = payBean.result.settlement_info.credit_use_amount;
        generateOrderEntity.user_pay_currency = payBean.result.settlement_info.user_pay_currency;
        generateOrderEntity.user_total_pay_price = payBean.result.settlement_info.user_pay_total_price;
        generateOrderEntity.wallet_guid = payBean.result.settlement_info.getUsedWalletGuid();
        generateOrderEntity.wallet_money = payBean.result.settlement_info.total_wallet_money;
        GenerateOrderEntity.OtherFields otherFields = new GenerateOrderEntity.OtherFields();
        otherFields.aid = mPayModel.getAid();
        generateOrderEntity.other_fields = otherFields;
        // 信用卡
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            // 没有 TokenCode
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                generateOrderEntity.credit_card_number = mPayModel.getNewCreditCardNumber();

                String lastString = mPayModel.getNewCard().getCardNumber();
                // substring needs at least four characters in the stored card number; a shorter
                // one throws here.
                generateOrderEntity.card_number_last4 = lastString.substring(lastString.length() - 4, lastString.length());

                generateOrderEntity.kvalue = Base58.encode(DravoRoSignatureToolUtil.INSTANCE.cardHash(mPayModel.getNewCard().getCardNumber()).getBytes());

            } else {
                generateOrderEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
            }
        }

        generateOrderEntity.gateway = mPayView.getCurPayGateway();
        generateOrderEntity.settlement_type = mPayModel.getSettlemetTypeId();
        generateOrderEntity.shoppingcart_id = mPayModel.getShoppingcartId();
        generateOrderEntity.shoppingcart_guid = mPayModel.getShoppingcartGuId();
        generateOrderEntity.traveller_info = mPayView.getContactInfosForPay();
        generateOrderEntity.shoppingcart_ticket_infos = mPayView.getOtherInfosForPay();
        generateOrderEntity.gateway_sub_option = getSelectBankId();
        // is_cancel_order is set only after the rail booking returned alert_status 3; otherwise
        // the field keeps the entity's default.
        if (mPayModel.getIsCancelOrder() == 1) {
            generateOrderEntity.is_cancel_order = mPayModel.getIsCancelOrder();
        }

        GenerateOrderEntity.PopUpSelection popUpSel = new GenerateOrderEntity.PopUpSelection();
        popUpSel.singapore_auth_rule = mPayModel.getSingaporeAuthRule();
        generateOrderEntity.pop_up_selection = popUpSel;
        return generateOrderEntity;

    }

    /**
     * Same fields as getGenerateOrderEntity plus the rail Europe passengers, printing option and
     * seat preference under other_fields, and the mailing data; is_mailing_needed is true exactly
     * when the view returns mailing info.
     */
    private RailEuropeGenerateOrderEntity getRailEuropeGenerateOrderEntity() {
        RailEuropeGenerateOrderEntity generateOrderEntity = new RailEuropeGenerateOrderEntity();
        PayBean payBean = mPayModel.getPayBean();
        generateOrderEntity.coupon_code = payBean.result.settlement_info.coupon_used;
        generateOrderEntity.credit = payBean.result.settlement_info.credit_use_amount;
        generateOrderEntity.user_pay_currency = payBean.result.settlement_info.user_pay_currency;
        generateOrderEntity.user_total_pay_price = payBean.result.settlement_info.user_pay_total_price;
        generateOrderEntity.wallet_guid = payBean.result.settlement_info.getUsedWalletGuid();
        generateOrderEntity.wallet_money = payBean.result.settlement_info.total_wallet_money;
        GenerateOrderEntity.OtherFields otherFields = new GenerateOrderEntity.OtherFields();
        otherFields.aid = mPayModel.getAid();
        GenerateOrderEntity.OtherFieldRailEurope otherFieldRailEurope = new GenerateOrderEntity.OtherFieldRailEurope();
        otherFieldRailEurope.pax_info = mPayView.getRailTravelerInfos();
        otherFieldRailEurope.printing_option = mPayView.getPrintType();
        otherFieldRailEurope.seat_preference = mPayView.getSeatOption();
        otherFields.rail_europe = otherFieldRailEurope;
        generateOrderEntity.other_fields = otherFields;
        // 信用卡
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            // 没有 TokenCode
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                generateOrderEntity.credit_card_number = mPayModel.getNewCreditCardNumber();

                String lastString = mPayModel.getNewCard().getCardNumber();
                generateOrderEntity.card_number_last4 = lastString.substring(lastString.length() - 4, lastString.length());

                generateOrderEntity.kvalue = Base58.encode(DravoRoSignatureToolUtil.INSTANCE.cardHash(mPayModel.getNewCard().getCardNumber()).getBytes());

            } else {
                generateOrderEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
            }
        }
        generateOrderEntity.gateway = mPayView.getCurPayGateway();
        generateOrderEntity.gateway_sub_option = getSelectBankId();
        generateOrderEntity.settlement_type = mPayModel.getSettlemetTypeId();
        generateOrderEntity.shoppingcart_id = mPayModel.getShoppingcartId();
        generateOrderEntity.traveller_info = mPayView.getContactInfosForPay();
        generateOrderEntity.shoppingcart_ticket_infos = mPayView.getOtherInfosForPay();
        generateOrderEntity.shoppingcart_guid = mPayModel.getShoppingcartGuId();
        generateOrderEntity.mailing_info = mPayView.getMailingInfo();
        generateOrderEntity.is_mailing_needed = generateOrderEntity.mailing_info != null ? true : false;
        GenerateOrderEntity.PopUpSelection popUpSel = new GenerateOrderEntity.PopUpSelection();
        popUpSel.singapore_auth_rule = mPayModel.getSingaporeAuthRule();
        generateOrderEntity.pop_up_selection = popUpSel;
        return generateOrderEntity;

    }

    /**
     * Pending-order submit. Card fields follow getGenerateOrderEntity, except that a saved card
     * goes out as credit_card_id; no coupon or credits are sent, only gateway, order guid, aid,
     * currency, price, bank sub option and the Singapore answer.
     */
    private WaitPaymentOrderSubmitEntity getWaitPaymentOrderSubmitEntity() {
        WaitPaymentOrderSubmitEntity entity = new WaitPaymentOrderSubmitEntity();
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                entity.credit_card_number = mPayModel.getNewCreditCardNumber();
                String cardNumber = mPayModel.getNewCard().getCardNumber();
                entity.card_number_last4 = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                entity.kvalue = Base58.encode(DravoRoSignatureToolUtil.INSTANCE.cardHash(mPayModel.getNewCard().getCardNumber()).getBytes());
            } else {
                entity.credit_card_id = mPayModel.getDefaultCreditCartToken();
            }
        }
        entity.gateway = mPayView.getCurPayGateway();
        entity.order_guid = mPayModel.getOrderGuid();
        GenerateOrderEntity.OtherFields otherFields = new GenerateOrderEntity.OtherFields();
        otherFields.aid = mPayModel.getAid();
        entity.other_fields = otherFields;
        PayBean payBean = mPayModel.getPayBean();
        entity.user_pay_currency = payBean.result.settlement_info.user_pay_currency;
        entity.user_total_pay_price = payBean.result.settlement_info.user_pay_total_price;
        entity.gateway_sub_option = getSelectBankId();
        GenerateOrderEntity.PopUpSelection popUpSelection = new GenerateOrderEntity.PopUpSelection();
        popUpSelection.singapore_auth_rule = mPayModel.getSingaporeAuthRule();
        entity.pop_up_selection = popUpSelection;
        return entity;
    }

    /**
     * 检查支付参数 如果用户足额使用代金券，可以不需要付款方式
     */
    public boolean checkGateWayForPay() {
        // Payment may go on without a gateway only when nothing is due: "0" or "0.00" returns
        // true, "12.5" needs a selected gateway, and a null or unparsable price counts as 1, so a
        // gateway is then required.
        double price = 1;
        try {
            price = Double.valueOf(mPayModel.getPayBean().result.settlement_info.user_pay_total_price).doubleValue();
        } catch (Exception e1) {
            price = 1;
        }
        return !(price > 0) || !TextUtils.isEmpty(mPayView.getCurPayGateway());
    }

    /**
     * 通知 pendingpayment
     *
     * @param orderGuid
     */
    private void sendPendingPay(final String orderGuid) {
        // No callback is given, so the outcome of this notice is not seen here.
        String url = HMApi.getPendingPayUrl();
        DravoroHttpUtils.post(url, HMApi.getPendingPayParams(orderGuid));
    }

    /**
     * 增加支付统计
     *
     * @param orderGuid
     * @param price
     * @param currency
     */
    private void sendPaymentAmount(final String orderGuid, String price, final String currency) {
        // The price becomes a double with 0.0 when unparsable. Every caller passes the gateway
        // name ("alipay", "weixinpay", "newpaypal") as the third argument.
        String url = HMApi.getPayAmountUrl();
        DravoroHttpUtils.post(url, HMApi.getPayAmountParams(orderGuid, StringUtils.convertToDouble(price, 0.0), currency));
    }

    /**
     * 请求dragon pay url
     */
    private void payWithDragonpay(GenerateOrderBean generateOrderBean) {
        // Fetches the DragonPay page URL for the order and loads it in the view; the outcome
        // returns through dealJsResponse as dragonpay.pay_result.
        String url = HMApi.getDragonpayUrl();
        DravoroHttpUtils.post(url, HMApi.getDragonpayParams(generateOrderBean.result.order_guid), new PayDravoroResponse<GetDragonpayUrl>(GetDragonpayUrl.class, mBaseActivity) {

            @Override
            protected void onSuccess(GetDragonpayUrl bean) {
                mPayView.loadDragonPay(bean.result.pay_url);
            }
        });
    }

    /**
     * Charges the Google Pay token through the Adyen endpoint for the current order. A transport
     * failure cancels and asks for the order state, so a charge that did go through is still
     * completed.
     */
    public void sendPayWithGoogleAdyenToken2Server(final String adyenToken) {
        String url = HMApi.PAY_WITH_GOOGLE_ADYEN;
        DravoroHttpUtils.post(url, HMApi.getPayWithGoogleAdyenParams(mPayModel.getOrderGuid(), adyenToken), new PayDravoroResponse<CreditCardPayBean>(CreditCardPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(CreditCardPayBean bean) {
                mPayView.dismissMdProgressDialog();
                payfinish();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mPayView.canclePay();
                checkOrderState(mPayModel.getOrderGuid());
            }
        });
    }

    /**
     * Stripe twin of sendPayWithGoogleAdyenToken2Server, with the same success and failure
     * handling.
     */
    public void sendPayWithGoogleStripeToken2Server(final String stripeToken) {
        String url = HMApi.PAY_WITH_GOOGLE_STRIPE;
        DravoroHttpUtils.post(url, HMApi.getPayWithGoogleStripeParams(mPayModel.getOrderGuid(), stripeToken), new PayDravoroResponse<CreditCardPayBean>(CreditCardPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(CreditCardPayBean bean) {
                mPayView.dismissMdProgressDialog();
                payfinish();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mPayView.canclePay();
                checkOrderState(mPayModel.getOrderGuid());
            }
        });
    }

    /**
     * Common success exit: the result page gets the model's order guid and the Appsflyer map, then
     * one GTM upgrade event is pushed per insurance item when the insurance view is shown, and
     * Mixpanel and Floodlight record the completion.
     */
    private void payfinish() {
        GenerateOrderEntity.mTravellerInfo mTravellerInfo = mPayView.getContactInfosForPay();
        PaymentResultActivity.goPayResult(mBaseActivity, mPayModel.getOrderGuid(), mPayModel.getWid(), mGtmCategory, mAppsflyerMap);
        if (mPayView.isHasInsuranceViewShow()) {
            for (int i = 0; i < mPayView.getInsuranceCount(); i++) {
                GTMUtils.pushEvent(mGtmCategory, "Payment Page Upgrade Option Selected (Per Booking)");
            }
        }
        MixpanelUtil.trackPaymentCompleted(mPayModel, mGtmCategory, mPayView.getInsuranceViewIsShown());
        MixPanelDataForActivity.doFloodlightTracking(FloodlightBiz.getPayActivityIds(mPayModel), new FloodlightTrackingDataItf() {
            @Override
            public void getDataSuccess(List<String> trackingData) {
                FloodlightBiz.postPaymentComplete(mPayModel, trackingData);
            }
        });
    }

    /**
     * 请求 OnlineBanking pay url，进行onlineBanking 支付
     */
    private void payWithOnlineBanking(String orderGuid, String payGateway) {
        // Requests the bank redirect for the gateway and the selected bank; a missing result,
        // redirect or URL fails the payment with payFailed(true).
        String url = HMApi.getOnlineBankingPayUrl();
        DravoroHttpUtils.post(url, HMApi.getOnlineBankingPayUrlParams(orderGuid, payGateway, getSelectBankId()), new PayDravoroResponse<OnlineBankingPayBean>(OnlineBankingPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(OnlineBankingPayBean bean) {
                if ((bean.result != null) && (bean.result.redirect != null) && !TextUtils.isEmpty(bean.result.redirect.url)) {
                    mPayView.loadOnlinebankingPayUrl(bean.result.redirect);
                } else {
                    mPayView.payFailed(true);
                }
            }
        });
    }

    /**
     * Gets the signed order string from the server, then runs PayTask.pay on a new thread because
     * the call blocks until the Alipay flow ends; its result returns to mHandler as message 1.
     */
    private void payWithAliPay(String orderGuid, boolean isUrlCN) {
        String url = isUrlCN ? HMApi.selectAliPayCNUrl() : HMApi.selectAliPayHkUrl();
        DravoroHttpUtils.post(url, HMApi.getPaymentParams(orderGuid), new PayDravoroResponse<AliPayBean>(AliPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(AliPayBean bean) {
                final String alipayResultStr = bean.result;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mBaseActivity);
                        // Message 2 is queued before the result message, so the view's
                        // payFailed(false) always runs first.
                        mHandler.sendEmptyMessage(2);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(alipayResultStr, false);
                        Message msg = mHandler.obtainMessage(1);
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                new Thread(runnable).start();
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", error.code);
                return super.onOtherError(error);
            }
        });
    }

    /**
     * Server-side confirmation after WeChat reports success: any status but 4 fails and pushes
     * bean.error.code to GTM. The pending-pay notice is sent at once, without waiting for this
     * confirmation.
     */
    private void getConfirmDataForWeChatPay(String orderRefid) {
        DravoroHttpUtils.get(HMApi.getWeChatPay(orderRefid), new PayDravoroResponse<WeChatPayConfirmBean>(WeChatPayConfirmBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(WeChatPayConfirmBean bean) {
                mPayView.dismissMdProgressDialog();
                // 4 表示支付成功
                if (bean.result.payment_status == 4) {
                    payfinish();
                } else {
                    GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", bean.error.code);
                    mPayView.payFailed();
                }
            }
        });
        sendPendingPay(mPayModel.getOrderGuid());
    }

    /**
     * Fetches the prepay fields, hands a PayReq to the WeChat SDK and then waits for the app
     * broadcast com.dravoro.wxpay.success, which WeixinPayResultBrc handles with this order refid.
     * A null result fails at once.
     */
    private void payWithWeiXin(String orderGuid, String orderRefid) {
        String url = HMApi.selectWeChatPayUrl();
        DravoroHttpUtils.post(url, HMApi.getPaymentParams(orderGuid), new PayDravoroResponse<WeChatPayBean>(WeChatPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(WeChatPayBean bean) {
                if (bean.result != null) {
                    PayReq req = new PayReq();
                    req.appId = bean.result.appid;
                    req.partnerId = bean.result.partnerid;
                    req.prepayId = bean.result.prepayid;
                    req.nonceStr = bean.result.noncestr;
                    req.timeStamp = bean.result.timestamp;
                    // "Sign=WXPay" is the fixed package value of WeChat's app-pay request.
                    req.packageValue = "Sign=WXPay";
                    req.sign = bean.result.sign;
                    req.extData = "app data"; // optional
                    // The receiver is registered only after the WeChat request is sent; each
                    // successful call unregisters a still-registered previous receiver first.
                    WXAPIFactory.createWXAPI(mBaseActivity, "YOUR_WECHAT_APP_ID").sendReq(req);
                    mPayView.dismissMdProgressDialog();
                    if (mWeixinPayResultBrc != null) {
                        mBaseActivity.unregisterReceiver(mWeixinPayResultBrc);
                    }
                    mWeixinPayResultBrc = new WeixinPayResultBrc(orderRefid);
                    IntentFilter mFilter = new IntentFilter();
                    mFilter.addAction("com.dravoro.wxpay.success");
                    // Flag 4 is Context.RECEIVER_NOT_EXPORTED (API 33+): only this app may send the result.
                    if (Build.VERSION.SDK_INT >= 33) {
                        mBaseActivity.registerReceiver(mWeixinPayResultBrc, mFilter, 4);
                    } else {
                        mBaseActivity.registerReceiver(mWeixinPayResultBrc, mFilter);
                    }
                } else {
                    mPayView.payFailed();
                }
            }
        });
    }

    /**
     * Decides on the default token alone. A new card takes the same client-token path as a 3DS
     * order, and setupBraintree then tokenizes instead of verifying because threeds_status is not
     * 1.
     */
    private void payWithBraintree(GenerateOrderBean generateOrderBean) {
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            getBraintreeClienToken(generateOrderBean); //如果使用新卡支付，则重新请求token，按照旧流程走
        } else
            {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "creditcardold", null);
            sendCreditCardToken2Server(HMApi.CREDITCARDPAY, "");//使用旧卡，直接将creditcardid通知到后台扣款
        }
    }

    /**
     * New card: Stripe tokenizes it with the publishable key and the token id goes to STRIP_PAY.
     * Saved card: an empty token is sent. Exceptions while creating the Stripe client fail the
     * payment and reach GTM with a "strip " prefix.
     */
    private void payWithStripe(String stripeKey) {
        LogUtil.d(TAG, "使用Strip支付");
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            String stripePublic = stripeKey;
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "creditcardnew", null);
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            Card card = Card.create(cardInfos.getCardNumber(), Integer.valueOf(cardInfos.getExpirationMonth()), Integer.valueOf(cardInfos.getExpirationYear()), cardInfos.getCvv());
            try {
                Stripe stripe = new Stripe(mBaseActivity, stripePublic);
                stripe.createToken(card, new TokenCallback() {

                    public void onError(Exception error) {
                        LogUtil.e(TAG, "strip支付获取token失败:" + error.getMessage());
                        mPayView.payFailed();
                        GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", "strip " + error.getMessage());
                    }

                    public void onSuccess(Token token) {
                        sendCreditCardToken2Server(HMApi.STRIP_PAY, token.getId());
                    }
                });
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                mPayView.payFailed();
                GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", "strip " + e.getMessage());
            }
        } else {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "creditcardold", null);
            sendCreditCardToken2Server(HMApi.STRIP_PAY, "");//使用旧卡，直接将creditcardid通知到后台扣款
        }
    }

    /**
     * 使用Stripe Source进行3DS支付
     */
    private void payWithStripe3DS(GenerateOrderBean generateOrderBean) {
        // New card: a card Source is created and kept on the model; a 3DS status of required or
        // optional leads to a 3DS Source, any other status to the plain token flow. Saved card:
        // the server supplies the source id and customer id for the 3DS Source.
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            LogUtil.d(TAG, "使用Strip 3DS支付--新卡");
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            Card card = Card.create(cardInfos.getCardNumber(), Integer.valueOf(cardInfos.getExpirationMonth()), Integer.valueOf(cardInfos.getExpirationYear()), cardInfos.getCvv());
            SourceParams sourceParams = SourceParams.createCardParams(card);
            Stripe stripe = new Stripe(mBaseActivity, generateOrderBean.result.stripe_api_key);
            stripe.createSource(sourceParams, new SourceCallback() {

                public void onError(Exception error) {
                    mPayView.payFailed();
                    LogUtil.e(TAG, error);
                }

                public void onSuccess(Source source) {
                    mPayModel.setCardSource(source);
                    // The same stored Source is read again by sendCreditCardToken2Server for the
                    // 3DS-success charge, so it must stay on the model.
                    SourceCardData sourceCardData = (SourceCardData) mPayModel.getCardSource().getSourceTypeModel();
                    String threeDStatus = sourceCardData.getThreeDSecureStatus();
                    LogUtil.d(TAG, "新卡-stripe 3ds threeDStatus：" + threeDStatus);
                    if (TextUtils.equals(threeDStatus, "required") || TextUtils.equals(threeDStatus, "optional")) {
                        doStripe3DS(generateOrderBean, mPayModel.getCardSource().getId(), null);
                    } else {
                        // A card without 3DS pays through payWithStripe, which creates a token
                        // from the same card details.
                        payWithStripe(generateOrderBean.result.stripe_api_key);
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "使用Strip 3DS支付--旧卡");
            // The server returns the saved card's source and customer ids, and doStripe3DS runs
            // with both.
            DravoroHttpUtils.post(HMApi.getStripeSourceIdUrl(), HMApi.getStripeSourceIdParams(mPayModel.getDefaultCreditCartToken()), new PayDravoroResponse<GetSourceIdBean>(GetSourceIdBean.class, mBaseActivity) {

                @Override
                protected void onSuccess(GetSourceIdBean bean) {
                    doStripe3DS(generateOrderBean, bean.result.credit_card_source, bean.result.customer_id);
                }
            });
        }
    }

    /** 创建Stripe 3DS Source，需要验证时跳转验证页面，否则直接支付 */
    private void doStripe3DS(GenerateOrderBean generateOrderBean, String cardSource, String customer_id) {
        // Amount in minor units: user_total_pay_price times 100, rounded by DecimalFormat "##0"
        // rather than truncated. "19.99" gives 1998.9999999999998, which formats to "1999", where
        // an int cast would give 1998.
        double price = StringUtils.convertToDouble(generateOrderBean.result.user_total_pay_price, 0.00) * 100;
        DecimalFormat df = new DecimalFormat("##0");
        String tempPrice = df.format(price);
        SourceParams threeDsParams = SourceParams.createThreeDSecureParams(StringUtils.convertToInt(tempPrice, 0),
                mPayModel.getPayBean().result.settlement_info.user_pay_currency, "dravoro://user_pay_stripe", cardSource);
        // For a saved card the customer and card are sent as explicit API parameters together with
        // the 3DS Source request.
        if (!TextUtils.isEmpty(customer_id)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("customer", customer_id);
            map.put("card", cardSource);
            threeDsParams.setApiParameterMap(map);
        }
        Stripe stripe = new Stripe(mBaseActivity, generateOrderBean.result.stripe_api_key);
        stripe.createSource(threeDsParams, new SourceCallback() {

            public void onError(Exception error) {
                mPayView.payFailed();
                LogUtil.e(TAG, error);
            }

            public void onSuccess(Source source) {
                Map<String, Object> three_D_Secure = null;
                boolean is_threeD_Secure = false;
                three_D_Secure = source.getSourceTypeData();
                if (three_D_Secure != null) {
                    // Reads three_d_secure from the Source's type data: required, optional or
                    // recommended loads the redirect URL in the view; any other value, or no data,
                    // pays through the plain token flow.
                    String needThreeSecure = (String) (three_D_Secure.get("three_d_secure"));
                    is_threeD_Secure = TextUtils.equals(needThreeSecure, "required") || TextUtils.equals(needThreeSecure, "optional") || TextUtils.equals(needThreeSecure, "recommended");
                }
                LogUtil.d(TAG, "3DS二次确认-是否支持3DS：" + is_threeD_Secure);
                if (is_threeD_Secure) {
                    String url = source.getRedirect().getUrl();
                    mPayView.loadStripe3DS(url);
                } else {
                    payWithStripe(generateOrderBean.result.stripe_api_key);
                }
            }
        });
    }

    /**
     * 使用cybersource支付
     */
    private void payWithCyberSource(GenerateOrderBean generateOrderBean) {
        // CyberSource runs in a web page: order and card data are stored on the model and sent
        // only when the page answers base.page.config (see dealJsResponse). A new card goes as raw
        // fields with expiry and type code; a saved card's token is fetched first.
        LogUtil.d(TAG, "使用Cybersource支付");
        CyberSourcePayOrderInfo cyberSourcePayOrderInfo = new CyberSourcePayOrderInfo(generateOrderBean);
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            CyberSourcePayCardInfo cyberSourcePayCardInfo = new CyberSourcePayCardInfo();
            cyberSourcePayCardInfo.isOld = false;
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            cyberSourcePayCardInfo.cardCvv = cardInfos.getCvv();
            cyberSourcePayCardInfo.cardNum = cardInfos.getCardNumber();
            cyberSourcePayCardInfo.expMonth = String.valueOf(cardInfos.getExpirationMonth());
            cyberSourcePayCardInfo.expYear = String.valueOf(cardInfos.getExpirationYear());
            // Two-digit years are widened: 27 becomes "2027"; four-digit years pass unchanged.
            if ((cyberSourcePayCardInfo.expYear.length() == 2)) {
                cyberSourcePayCardInfo.expYear = "20" + cyberSourcePayCardInfo.expYear;
            }
            if (TextUtils.equals("1", mPayModel.getSaveNewCreditCardFlag())) {
                cyberSourcePayCardInfo.saveCardInfo = true;
            } else {
                cyberSourcePayCardInfo.saveCardInfo = false;
            }
            // Card type codes for CyberSource: VISA 001, MASTERCARD 002, AMEX 003, JCB 007; any
            // other brand leaves cardType unset.
            if (TextUtils.equals(CardType.VISA.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "001";
            } else if (TextUtils.equals(CardType.MASTERCARD.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "002";
            } else if (TextUtils.equals(CardType.AMEX.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "003";
            } else if (TextUtils.equals(CardType.JCB.name(), cardInfos.getCardType().name())) {
                cyberSourcePayCardInfo.cardType = "007";
            }
            GenerateOrderEntity.mTravellerInfo mTravellerInfo = mPayView.getContactInfosForPay();
            cyberSourcePayCardInfo.firstName = mTravellerInfo.first_name;
            cyberSourcePayCardInfo.familyName = mTravellerInfo.family_name;
            cyberSourcePayCardInfo.travellerEmail = mTravellerInfo.traveller_email;
            mPayView.loadCyberSourcePayUrl();
            mPayModel.setCyberSourcePayInfo(new CyberSourcePayInfo(cyberSourcePayOrderInfo, cyberSourcePayCardInfo));
        } else {
            getCreditCardToken(cyberSourcePayOrderInfo);
        }
    }

    /**
     * Saved card on CyberSource: the server returns the card_token for the default card, followed
     * by the same page load and model hand-off as for a new card.
     */
    private void getCreditCardToken(final CyberSourcePayOrderInfo cyberSourcePayOrderInfo) {
        DravoroHttpUtils.get(HMApi.getCardTokenUrl(mPayModel.getDefaultCreditCartToken()), new PayDravoroResponse<CardTokenBean>(CardTokenBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(CardTokenBean cardTokenBean) {
                CyberSourcePayCardInfo cyberSourcePayCardInfo = new CyberSourcePayCardInfo();
                cyberSourcePayCardInfo.isOld = true;
                cyberSourcePayCardInfo.token = cardTokenBean.result.card_token;
                GenerateOrderEntity.mTravellerInfo travellerInfo = mPayView.getContactInfosForPay();
                cyberSourcePayCardInfo.firstName = travellerInfo.first_name;
                cyberSourcePayCardInfo.familyName = travellerInfo.family_name;
                cyberSourcePayCardInfo.travellerEmail = travellerInfo.traveller_email;
                mPayView.loadCyberSourcePayUrl();

                mPayModel.setCyberSourcePayInfo(new CyberSourcePayInfo(cyberSourcePayOrderInfo, cyberSourcePayCardInfo));
            }
        });
    }

    /**
     * Sets the 3DS flag, which makes sendCreditCardToken2Server push "3DS Verified", then starts
     * Braintree verification for user_total_pay_price: a new card uses its CardBuilder, a saved
     * card the nonce from the order response. Needs the fragment that setupBraintree stored.
     */
    private void checkWith3DS(GenerateOrderBean generateOrderBean) {
        GTMUtils.pushEvent(mGtmCategory, "3DS Triggered");
        mPayModel.setBraintree3DSOpen(true);
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            LogUtil.d(TAG, "新卡开启3ds校验--braintree");
            ThreeDSecure.performVerification(mPayModel.getBraintreeFragment(), mPayModel.getNewCreditCardBuild(), generateOrderBean.result.user_total_pay_price);
        } else {
            LogUtil.d(TAG, "旧卡开启3ds校验--braintree");
            ThreeDSecure.performVerification(mPayModel.getBraintreeFragment(), generateOrderBean.result.braintree_card_nonce, generateOrderBean.result.user_total_pay_price);
        }
    }

    /**
     * The client token is requested for the order's pay currency and handed to setupBraintree.
     */
    private void getBraintreeClienToken(final GenerateOrderBean generateOrderBean) {
        DravoroHttpUtils.get(HMApi.getBraintreeClienttokenFor3DSUrl(generateOrderBean.result.user_pay_currency), new PayDravoroResponse<ClienTokenBean>(ClienTokenBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(ClienTokenBean clienTokenBean) {
                LogUtil.d(TAG, "Braintree Token:" + clienTokenBean.result);
                setupBraintree(clienTokenBean.result, generateOrderBean);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", error.code);
                return super.onOtherError(error);
            }
        });
    }

    /**
     * Used after outcomes that are unknown: status 4 completes through
     * payFinishWithCouponOrCredits, any other status asks the user to check the order, and a
     * network failure shows the check-order error dialog for the same guid.
     */
    public void checkOrderState(final String orderGuidStr) {
        DravoroHttpUtils.get(HMApi.checkGenerateOrderUrl(orderGuidStr), new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(GenerateOrderBean generateOrderBean) {
                mPayView.dismissMdProgressDialog();
                if (generateOrderBean.result.payment_status == 4) {
                    payFinishWithCouponOrCredits(generateOrderBean);
                } else {
                    mPayView.showPayNotCompletedForCheckOrderDialog();
                }
            }

            @Override
            protected void onFailed(HttpException e, String s) {
                mPayView.dismissMdProgressDialog();
                mPayView.canclePay();
                mPayView.showCheckOrderNetErrorDialog(orderGuidStr);
            }
        });
    }

    /**
     * Reloads the settlement in another currency. A pending order posts its guid; a cart adds the
     * current coupon and credits to the upgrade parameters so they carry over. Success replaces
     * the PayBean but leaves the state untouched, so loadInfosEnd redraws only if an earlier load
     * set state 1.
     */
    public void switchCurrency(String currency) {
        mPayView.showMdProgressDialog();
        String url = mPayModel.getPayBeanUrl(currency);
        String couponStr = mPayModel.getPayBean().result.settlement_info.coupon_used;
        int credits = mPayModel.getPayBean().result.settlement_info.credit_use_amount;
        boolean isOld = !TextUtils.isEmpty(mPayModel.getOrderGuid());

        DravoroResponse<PayBean> response = new DravoroResponse<PayBean>(PayBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(PayBean payBean) {
                mPayView.dismissMdProgressDialog();
                mPayModel.setPayBean(payBean);
                loadInfosEnd();
            }

            @Override
            protected void onFailed(HttpException e, String s) {
                mPayView.dismissMdProgressDialog();
                mPayView.showHttpError(e.getMessage());
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayView.dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.setLoadingIndicatorFailed();
                mPayView.dismissMdProgressDialog();
                return false;
            }
        };
        if (isOld) {
            DravoroHttpUtils.post(url, HMApi.getSettltmentOrderParams(mPayModel.getOrderGuid()), response);
        } else {
            RequestParams requestParams = getSettltmentParams();
            requestParams.addQueryStringParameter("coupon_used", couponStr);
            requestParams.addQueryStringParameter("credit_use_amount", String.valueOf(credits));
            DravoroHttpUtils.get(url, requestParams, response);
        }
    }

    /**
     * upgrade_shoppingcart_guid is sent only when the model has one and the insurance view is
     * shown; otherwise the parameters are empty.
     */
    private RequestParams getSettltmentParams() {
        String upgrade_shoppingcart_guid = mPayModel.getUpgradeShoppingcartGuid();
        if (!TextUtils.isEmpty(upgrade_shoppingcart_guid) && mPayView.getInsuranceViewIsShown()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryStringParameter("upgrade_shoppingcart_guid", upgrade_shoppingcart_guid);
            return requestParams;
        } else {
            return new RequestParams();
        }
    }

    /**
     * Sends the card charge. No saved token means a new card: it sends the save flag, the last
     * four digits and the card type. A saved token sends only the token. A null nonce goes out as
     * an empty string, and an empty nonce labels the success event as creditcardold.
     */
    public void sendCreditCardToken2Server(String url, String paymentMethodNonce, final boolean is3dsSuccessPayment) {
        String payType;

        String saveNewCreditCard = "";
        String token = null;
        String card_suffix = null;
        String card_type = null;
        String deviceData = null;

        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            payType = "new_card";
            saveNewCreditCard = mPayModel.getSaveNewCreditCardFlag();
            String str_card_suffix = mPayModel.getNewCard().getCardNumber();
            card_suffix = str_card_suffix.substring(str_card_suffix.length() - 4, str_card_suffix.length());
            card_type = mPayModel.getNewCard().getCardType().toString();

            // With is3dsSuccessPayment the card Source stored by payWithStripe3DS must exist,
            // because its id and 3DS status are read here; the flag also reopens the progress
            // dialog.
            if (is3dsSuccessPayment) {
                token = mPayModel.getCardSource().getId();
                try {
                    deviceData = ((SourceCardData) mPayModel.getCardSource().getSourceTypeModel()).getThreeDSecureStatus();
                } catch (Exception e) {
                }
            }
        } else {
            payType = "old_card";
            card_suffix = null;
            card_type = null;
            deviceData = null;
        }
        final String finalPaymentMethodNonce = paymentMethodNonce == null ? "" : paymentMethodNonce;
        if (is3dsSuccessPayment) {
            mPayView.showMdProgressDialog();
        }
        DravoroHttpUtils.post(url, HMApi.getCreditCardPayParams(paymentMethodNonce == null ? "" : paymentMethodNonce, saveNewCreditCard, mPayModel.getDefaultCreditCartToken(),
                mPayModel.getOrderGuid(), payType, mPayModel.getBraintreeDeviceData(),
                card_suffix, card_type, token, deviceData), new PayDravoroResponse<CreditCardPayBean>(CreditCardPayBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(CreditCardPayBean creditCardPayBean) {
                mPayView.dismissMdProgressDialog();
                if (TextUtils.isEmpty(finalPaymentMethodNonce)) {
                    AnalyticDecorator.sendActivityEvent("Booking", "PaySuccess", "creditcardold", null);
                } else {
                    AnalyticDecorator.sendActivityEvent("Booking", "PaySuccess", "creditcardnew", null);
                }
                payfinish();
            }

            @Override
            protected void onFailed(HttpException e, String s) {
                mPayView.dismissMdProgressDialog();
                mPayView.canclePay();
                // After a transport failure the charge's outcome is unknown, so the order state
                // decides what the user sees.
                checkOrderState(mPayModel.getOrderGuid());
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", error.code);
                // payFailed(false) runs before PayDravoroResponse cancels the payment and hands
                // the error to the default handling.
                mPayView.payFailed(false);
                return super.onOtherError(error);
            }
        });
        // The GTM event fires when the request is sent, not when it succeeds.
        if (mPayModel.isBraintree3DSOpen()) {
            GTMUtils.pushEvent(mGtmCategory, "3DS Verified");
        }
    }

    public void sendCreditCardToken2Server(String url, String paymentMethodNonce) {
        sendCreditCardToken2Server(url, paymentMethodNonce, false);
    }

    /**
     * New card: the card is encrypted on the device with the order's adyen_public_key and only the
     * encrypted JSON is sent; an encryption failure fails the payment. Saved card: its token is
     * sent. The same data is kept on the model as the redirect entity for a possible 3DS1 page,
     * and the submit result goes to dealAdyenPayResult.
     */
    private void payWithAdyen(GenerateOrderBean generateOrderBean) {
        LogUtil.d(TAG, "提交Adyen支付请求");
        String payType;
        String encryptedCardJson = null;
        Boolean saveNewCreditCard = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            payType = "new_card";
            // The save flag "1" means save the card; any other value sends false.
            saveNewCreditCard = TextUtils.equals(mPayModel.getSaveNewCreditCardFlag(), "1");
            adyen.com.adyencse.pojo.Card card = new adyen.com.adyencse.pojo.Card();
            PayModel.CardInfos newCard = mPayModel.getNewCard();
            card.setNumber(newCard.getCardNumber());
            card.setCvc(newCard.getCvv());
            // Months are two digits: 7 becomes "07", 11 stays "11".
            card.setExpiryMonth(newCard.getExpirationMonth() < 10 ? "0" + newCard.getExpirationMonth() : String.valueOf(newCard.getExpirationMonth()));
            card.setExpiryYear(String.valueOf(newCard.getExpirationYear()));
            // Generation time is the backend timestamp when it parses as a long, otherwise the
            // device clock.
            card.setGenerationTime(
                    new Date(
                            StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis())
                    )
            );
            card.setCardHolderName("Not Provided");
            try {
                encryptedCardJson = card.serialize(generateOrderBean.result.adyen_public_key);
            } catch (EncrypterException e) {
                LogUtil.e(TAG, "adyen 支付信用卡加密失败");
                mPayView.payFailed();
                return;
            }

        } else {
            payType = "old_card";
        }
        AdyenRedirectPayEntity adyenRedirectPayEntity = new AdyenRedirectPayEntity();
        adyenRedirectPayEntity.order_guid = mPayModel.getOrderGuid();
        adyenRedirectPayEntity.pay_type = payType;
        if (saveNewCreditCard != null) {
            adyenRedirectPayEntity.save_credit_card = saveNewCreditCard;
        }
        if (!TextUtils.isEmpty(encryptedCardJson)) {
            adyenRedirectPayEntity.card_encrypted_json = encryptedCardJson;
        }
        if (!TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            adyenRedirectPayEntity.card_token = mPayModel.getDefaultCreditCartToken();
        }
        adyenRedirectPayEntity.is_default = true;
        mPayModel.setAdyenPayEntity(adyenRedirectPayEntity);
        final AdyenPaySubmitEntity adyenPaySubmit2Server = new AdyenPaySubmitEntity();
        adyenPaySubmit2Server.card_type = payType;
        // The submit is keyed by the order's payment_guid, not the order guid.
        adyenPaySubmit2Server.payment_guid = generateOrderBean.result.payment_guid;
        if (saveNewCreditCard != null) {
            adyenPaySubmit2Server.save_credit_card = String.valueOf(saveNewCreditCard);
        }
        if (!TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            adyenPaySubmit2Server.credit_card_token = mPayModel.getDefaultCreditCartToken();
        }
        // adyen_normal carries the encrypted card for a new card and stays empty for a saved one.
        AdyenPaySubmitEntity.AdyenNormal adyenNormal = adyenPaySubmit2Server.adyen_normal = new AdyenPaySubmitEntity.AdyenNormal();
        if (!TextUtils.isEmpty(encryptedCardJson)) {
            adyenNormal.card_encrypted_json = encryptedCardJson;
        }
        DravoroHttpUtils.post(HMApi.PAY_SUBMIT_ADYEN, HMApi.createJsonParams(adyenPaySubmit2Server), new PayDravoroResponse<AdyenPayResultBean>(AdyenPayResultBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(AdyenPayResultBean adyenPayResultBean) {
                LogUtil.d(TAG, "提交Adyen支付请求--支付结果：" + adyenPayResultBean.result.result_code);
                mPayView.dismissMdProgressDialog();
                dealAdyenPayResult(adyenPaySubmit2Server, generateOrderBean, adyenPayResultBean.result);
            }
        });
    }

    /**
     * Handles each Adyen result code. Identify and Challenge submit again and return here, so one
     * payment can go Identify, then Challenge, then Authorised. Redirect fills the stored entity
     * with issuer URL, md, pa_request and psp reference and loads the 3DS page; without a stored
     * entity, or for an unknown code, the payment fails.
     */
    private void dealAdyenPayResult(AdyenPaySubmitEntity adyenPaySubmitEntity, GenerateOrderBean generateOrderBean, AdyenPayResultBean.Result result) {
        if (result.isAuthorised()) {
            payfinish();
        } else if (result.isRefused()) {
            mPayView.payFailed();
        } else if (result.isIdentifyShopper()) {
            doAdyenIdentify3DS2(adyenPaySubmitEntity, generateOrderBean, result);
        } else if (result.isChallengeShopper()) {
            doAdyenChallenge3DS2(adyenPaySubmitEntity, generateOrderBean, result);
        } else if (result.isRedirectShopper()) {
            AdyenRedirectPayEntity adyenPayEntity = mPayModel.getAdyenPayEntity();
            if (adyenPayEntity != null) {
                adyenPayEntity.issuer_url = result.issuer_url;
                adyenPayEntity.md = result.md;
                adyenPayEntity.pa_request = result.pa_request;
                adyenPayEntity.psp_reference = result.psp_reference;
                mPayModel.setAdyenPayEntity(adyenPayEntity);
                mPayView.loadAdyen3dsPayUrl();
            } else {
                mPayView.payFailed();
            }
        } else {
            mPayView.payFailed();
        }
    }

    /**
     * 银联卡短信验证 (SMS dialog operation "12321"): the code goes back as the 3DS pa_response together with the md of
     * the Adyen redirect kept on the model, through the same 3DS page the redirect opens.
     */
    public void verifyUnionCardSmsCode(String smsCode) {
        AdyenRedirectPayEntity adyenPayEntity = mPayModel.getAdyenPayEntity();
        // Without a stored redirect entity, or with an empty code, the payment fails instead of
        // loading the page.
        if (adyenPayEntity == null || TextUtils.isEmpty(smsCode)) {
            mPayView.payFailed();
            return;
        }
        adyenPayEntity.pa_response = smsCode;
        mPayModel.setAdyenPayEntity(adyenPayEntity);
        mPayView.loadAdyen3dsPayUrl();
    }

    /**
     * 3DS2 fingerprint step: the service is set up with the directory server from the Identify
     * result, a transaction is created and kept on the model for a later challenge, and its SDK
     * parameters go to the same Adyen submit endpoint together with the first submit's card data.
     * A null transaction fails the payment.
     */
    private void doAdyenIdentify3DS2(AdyenPaySubmitEntity adyenPaySubmitEntity, GenerateOrderBean generateOrderBean, AdyenPayResultBean.Result result) {
        LogUtil.d(TAG, "提交 Adyen Identify 请求");
        initAdyenThreeDS2Server(result.getIdentifyAdditionalData());
        Transaction transaction = createAdyen3DS2Transaction();
        if (transaction == null) {
            mPayView.payFailed();
        } else {
            AuthenticationRequestParameters authenticationRequestParameters = transaction.getAuthenticationRequestParameters();
            AdyenIdentifySubmitEntity adyenIdentifySubmitEntity = new AdyenIdentifySubmitEntity();
            adyenIdentifySubmitEntity.card_type = adyenPaySubmitEntity.card_type;
            adyenIdentifySubmitEntity.credit_card_token = adyenPaySubmitEntity.credit_card_token;
            adyenIdentifySubmitEntity.save_credit_card = adyenPaySubmitEntity.save_credit_card;
            adyenIdentifySubmitEntity.payment_guid = generateOrderBean.result.payment_guid;
            AdyenIdentifySubmitEntity.AdyenNormal adyenNormal = adyenIdentifySubmitEntity.adyen_normal = new AdyenIdentifySubmitEntity.AdyenNormal();
            AdyenIdentifySubmitEntity.ThreeDS2RequestData threeDS2RequestData = new AdyenIdentifySubmitEntity.ThreeDS2RequestData();
            adyenNormal.threeDS2RequestData = threeDS2RequestData;
            threeDS2RequestData.sdkAppID = authenticationRequestParameters.getSDKAppID();
            threeDS2RequestData.sdkEncData = authenticationRequestParameters.getDeviceData();
            threeDS2RequestData.sdkReferenceNumber = authenticationRequestParameters.getSDKReferenceNumber();
            threeDS2RequestData.sdkTransID = authenticationRequestParameters.getSDKTransactionID();
            try {
                // The ephemeral public key arrives as JSON text; a parse failure is only logged
                // and the request goes without it.
                threeDS2RequestData.sdkEphemPubKey = new Gson().fromJson(authenticationRequestParameters.getSDKEphemeralPublicKey(), AdyenIdentifySubmitEntity.SdkEphemPubKey.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "提交 Adyen Identify 请求:" + e.getMessage());
            }
            DravoroHttpUtils.post(HMApi.PAY_SUBMIT_ADYEN, HMApi.createJsonParams(adyenIdentifySubmitEntity), new PayDravoroResponse<AdyenPayResultBean>(AdyenPayResultBean.class, mBaseActivity) {
                @Override
                protected void onSuccess(AdyenPayResultBean adyenPayResultBean) {
                    LogUtil.d(TAG, "提交 Adyen Identify 请求--支付结果：" + adyenPayResultBean.result.result_code);
                    mPayView.dismissMdProgressDialog();
                    dealAdyenPayResult(adyenPaySubmitEntity, generateOrderBean, adyenPayResultBean.result);
                }
            });
        }
    }


    private void initAdyenThreeDS2Server(AdyenPayResultBean.IdentifyAdditionalData identifyAdditionalData) {
        // Directory server id and public key come from the Identify result's additional data; the
        // UI customisation sets the challenge screen's toolbar and accent colours.
        ConfigParameters configParameters = new AdyenConfigParameters.Builder(
                identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_directoryServerId,
                identifyAdditionalData.threeds2_threeDS2DirectoryServerInformation_publicKey
        ).build();
        try {
            UiCustomization uiCustomization = new UiCustomization();
            ToolbarCustomization toolbarCustomization = new ToolbarCustomization();
            toolbarCustomization.setTextColor("#FFFFFF");
            toolbarCustomization.setBackgroundColor("#ff5722");
            uiCustomization.setToolbarCustomization(toolbarCustomization);
            uiCustomization.setTintColor("#ff5722");
            uiCustomization.setBorderColor("#ff5722");
            uiCustomization.setStatusBarColor("#ff5722");
            // An earlier payment in the same process may already have initialised the service.
            // It is then released and initialised again with this payment's directory server data.
            ThreeDS2Service.INSTANCE.initialize(mBaseActivity, configParameters, null, uiCustomization);
        } catch (InvalidInputException e) {
            // Invalid input or an SDK runtime error fails the payment here.
            mPayView.payFailed();
        } catch (SDKAlreadyInitializedException e) {
            try {
                ThreeDS2Service.INSTANCE.cleanup(mBaseActivity);
            } catch (SDKNotInitializedException ignored) {
            }
            initAdyenThreeDS2Server(identifyAdditionalData);
        } catch (SDKRuntimeException e) {
            mPayView.payFailed();
        }
    }

    /**
     * Stores the transaction on the model before returning, because doAdyenChallenge3DS2 reads it
     * from there; returns null after payFailed when the service is not initialised.
     */
    private Transaction createAdyen3DS2Transaction() {
        Transaction transaction = null;
        try {
            transaction = ThreeDS2Service.INSTANCE.createTransaction(null, null);
            mPayModel.setAdyen3ds2Transaction(transaction);
        } catch (SDKNotInitializedException e) {
            LogUtil.e(TAG, e);
            mPayView.payFailed();
        }
        return transaction;
    }

    /**
     * 3DS2 challenge on the stored transaction: the four challenge ids from the Challenge result
     * go to the SDK screen. Every end state closes the transaction; only completion posts
     * transStatus with the threeDS2Token to the submit endpoint, whose result goes back through
     * dealAdyenPayResult.
     */
    private void doAdyenChallenge3DS2(AdyenPaySubmitEntity adyenPaySubmitEntity, GenerateOrderBean generateOrderBean, AdyenPayResultBean.Result result) {
        LogUtil.d(TAG, "提交 Adyen Challenge 请求");
        ChallengeParameters challengeParameters = new ChallengeParameters();
        AdyenPayResultBean.ChallengeAdditionalData challengeAdditionalData = result.getChallengeAdditionalData();

        challengeParameters.set3DSServerTransactionID(challengeAdditionalData.threeds2_threeDS2ResponseData_threeDSServerTransID);
        challengeParameters.setAcsRefNumber(challengeAdditionalData.threeds2_threeDS2ResponseData_acsReferenceNumber);
        challengeParameters.setAcsSignedContent(challengeAdditionalData.threeds2_threeDS2ResponseData_acsSignedContent);
        challengeParameters.setAcsTransactionID(challengeAdditionalData.threeds2_threeDS2ResponseData_acsTransID);

        mPayModel.getAdyen3ds2Transaction().doChallenge(mBaseActivity, challengeParameters,
                new ChallengeStatusReceiver() {

                    @Override
                    public void completed(CompletionEvent completionEvent) {
                        String resultString = completionEvent.getTransactionStatus();
                        AdyenChallengeSubmitEntity adyenChallengeSubmitEntity = new AdyenChallengeSubmitEntity();
                        adyenChallengeSubmitEntity.card_type = adyenPaySubmitEntity.card_type;
                        adyenChallengeSubmitEntity.credit_card_token = adyenPaySubmitEntity.credit_card_token;
                        adyenChallengeSubmitEntity.save_credit_card = adyenPaySubmitEntity.save_credit_card;
                        adyenChallengeSubmitEntity.payment_guid = generateOrderBean.result.payment_guid;

                        AdyenChallengeSubmitEntity.AdyenNormal adyen_normal = new AdyenChallengeSubmitEntity.AdyenNormal();
                        adyenChallengeSubmitEntity.adyen_normal = adyen_normal;
                        adyen_normal.threeDS2Token = challengeAdditionalData.threeds2_threeDS2Token;
                        AdyenChallengeSubmitEntity.ThreeDS2Result threeDS2Result = new AdyenChallengeSubmitEntity.ThreeDS2Result();
                        adyen_normal.threeDS2Result = threeDS2Result;
                        threeDS2Result.transStatus = resultString;
                        DravoroHttpUtils.post(HMApi.PAY_SUBMIT_ADYEN, HMApi.createJsonParams(adyenChallengeSubmitEntity), new PayDravoroResponse<AdyenPayResultBean>(AdyenPayResultBean.class, mBaseActivity) {
                            @Override
                            protected void onSuccess(AdyenPayResultBean o) {
                                LogUtil.d(TAG, "提交 Adyen Challenge 请求--支付结果：" + o.result.result_code);
                                mPayView.dismissMdProgressDialog();
                                dealAdyenPayResult(adyenPaySubmitEntity, generateOrderBean, o.result);
                            }
                        });
                        // Closed right after the request is queued; the request body was built
                        // before and does not need the transaction.
                        mPayModel.getAdyen3ds2Transaction().close();
                    }

                    @Override
                    public void cancelled() {
                        mPayView.payFailed();
                        mPayModel.getAdyen3ds2Transaction().close();
                    }

                    @Override
                    public void timedout() {
                        mPayView.payFailed();
                        mPayModel.getAdyen3ds2Transaction().close();
                    }

                    @Override
                    public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
                        mPayView.payFailed();
                        mPayModel.getAdyen3ds2Transaction().close();
                    }

                    @Override
                    public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                        mPayView.payFailed();
                        mPayModel.getAdyen3ds2Transaction().close();
                    }
                }, 10);
    }


    /**
     * PayPal pays on a web page: the amount is recorded first, then the order's paypal_payurl is
     * loaded; sendPaypal later posts the return parameters.
     */
    private void payWithPayPal(final GenerateOrderBean generateOrderBean) {
        sendPaymentAmount(generateOrderBean.result.order_guid, generateOrderBean.result.user_total_pay_price, "newpaypal");
        mPayView.loadRedirectUrl(generateOrderBean.result.paypal_payurl);
    }

    /**
     * The GCash endpoint takes the order guid as order_no; its result is loaded in the view and
     * the outcome returns as gcash.pay_result.
     */
    private void payWithGCash (final GenerateOrderBean generateOrderBean){
        PayOrderGuidEntity orderGuidEntity = new PayOrderGuidEntity();
        orderGuidEntity.order_no = generateOrderBean.result.order_guid;
        DravoroHttpUtils.post(HMApi.PAY_GCASH_URL, HMApi.createJsonParams(orderGuidEntity), new PayDravoroResponse<GCashPayBean>(GCashPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(GCashPayBean gCashPayBean) {
                mPayView.loadGCash(gCashPayBean.result);
            }
        });
    }

    /**
     * Submits the PayPal return parameters (payment_guid, PayerID, token) to finish the payment.
     */
    public void sendPaypal(Uri extras){

        // Reads payment_guid, PayerID and token from the return URI; missing ones go out as null.
        // The gateway is the model's, lowercased, as generateOrderSuccess stored it. A transport
        // failure falls back to checkOrderState as in the card flow.
        String payment_guid = extras.getQueryParameter("payment_guid");
        String payerId = extras.getQueryParameter("PayerID");
        String token = extras.getQueryParameter("token");

        PaypalSubmitEntity.PaypalBean paypalBean = new PaypalSubmitEntity.PaypalBean();

        paypalBean.payer_id = payerId;paypalBean.token = token;
        PaypalSubmitEntity paypalSubmitEntity = new PaypalSubmitEntity();
        paypalSubmitEntity.payment_gateway = mPayModel.getPayGateWay().toLowerCase();
        paypalSubmitEntity.payment_guid = payment_guid;paypalSubmitEntity.paypal = paypalBean;

        DravoroHttpUtils.post(HMApi.PAY_SUBMIT, HMApi.createJsonParams(paypalSubmitEntity), new PayDravoroResponse<CreditCardPayBean>(CreditCardPayBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(CreditCardPayBean creditCardPayBean) {
                mPayView.dismissMdProgressDialog();
                payfinish();
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                mPayView.dismissMdProgressDialog();
                mPayView.canclePay();
                checkOrderState(mPayModel.getOrderGuid());
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.payFailed(false);
                return super.onOtherError(error);
            }
        });
    }


    /**
     * Opens the Google Pay sheet through AutoResolveHelper; the activity gets the result under
     * code 11 for GOOGLE_ADYEN and 12 for any other gateway. Any exception while building or
     * launching fails the payment.
     */
    private void payWithGoogle(final GenerateOrderBean generateOrderBean) {
        try {
            PaymentDataRequest request = createGooglePayPaymentDataRequest(generateOrderBean);
            // Separate request codes for the Adyen and Stripe Google Pay results
            int GOOGLE_PAY_REQUEST_CODE = TextUtils.equals(generateOrderBean.result.payment_gateway, "GOOGLE_ADYEN") ? 11 : 12;
            if (request != null) {
                AutoResolveHelper.resolveTask(
                        mPayModel.getGooglePayClient(mBaseActivity).loadPaymentData(request),
                        mBaseActivity,
                        GOOGLE_PAY_REQUEST_CODE);
            } else {
                mPayView.payFailed();
            }
        } catch (Exception e) {
            LogUtil.e(PayPresent.TAG, e);
            mPayView.payFailed();
        }
    }

    /**
     * Tokenization goes to Adyen with the merchant account from adyen_pwg_account for
     * GOOGLE_ADYEN, and to Stripe with the publishable key for any other gateway; price and
     * currency come from the order response. The numeric arguments are the Wallet API's int
     * constants passed as literals.
     */
    private PaymentDataRequest createGooglePayPaymentDataRequest(GenerateOrderBean generateOrderBean) {

        PaymentMethodTokenizationParameters paymentMethodTokenizationParameters = TextUtils.equals(generateOrderBean.result.payment_gateway, "GOOGLE_ADYEN") ?
                PaymentMethodTokenizationParameters.newBuilder()
                        .setPaymentMethodTokenizationType(1)
                        .addParameter("gateway", "adyen")
                        .addParameter("gatewayMerchantId", generateOrderBean.result.adyen_pwg_account)
                        .build() :
                PaymentMethodTokenizationParameters.newBuilder()
                        .setPaymentMethodTokenizationType(1)
                        .addParameter("gateway", "stripe")
                        .addParameter("stripe:publishableKey", generateOrderBean.result.stripe_api_key)
                        .addParameter("stripe:version", "5.0.0")
                        .build();
        PaymentDataRequest.Builder builder = PaymentDataRequest.newBuilder()
                .setTransactionInfo(
                        TransactionInfo.newBuilder()
                                .setTotalPriceStatus(3)
                                .setTotalPrice(generateOrderBean.result.user_total_pay_price)
                                .setCurrencyCode(generateOrderBean.result.user_pay_currency)
                                .build())
                .addAllowedPaymentMethod(1)
                .addAllowedPaymentMethod(2)
                .setCardRequirements(
                        CardRequirements.newBuilder()
                                .addAllowedCardNetworks(Arrays.asList(
                                        1,
                                        2,
                                        5,
                                        4))
                                .build()
                );
            builder.setPaymentMethodTokenizationParameters(paymentMethodTokenizationParameters);

        return builder.build();
    }


    /**
     * Recomputes the settlement with credits on (the settlement's applicable_credits in full) or
     * off (0), keeping coupon, wallet, gateway, bank and card. Endpoints follow the usual set:
     * rail Europe or rail China update URLs with the cart guid, the discount URL with the cart id,
     * or a wait-payment edit for a pending order.
     */
    public void useCredits(boolean on) {
        String discountUsed = mPayModel.getPayBean().result.settlement_info.coupon_used;
        int creditUse = 0;
        String creditCardNumber = null;
        if (on) {
            AnalyticDecorator.sendActivityEvent("Booking", "Credits", null, null);
            creditUse = mPayModel.getPayBean().result.settlement_info.applicable_credits;
            GTMUtils.pushEventWithoutLabel(mGtmCategory, "Credits Used Clicked", creditUse);
        } else {
            GTMUtils.pushEvent(mGtmCategory, "Credits Off Clicked");
        }
        String payGateway = mPayView.getCurPayGateway();
        // The last four digits are sent only for a new card that has no saved token.
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            creditCardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        String url = null;
        RequestParams requestParams = null;
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            if (mPayModel.isRailEuropeVerticalPage()) {
                url = HMApi.getUpdateSettlementUrl();
                requestParams = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(),
                        creditCardNumber,
                        discountUsed,
                        payGateway,
                        getSelectBankId(),
                        mPayModel.getDefaultCreditCartToken(),
                        mPayModel.getNewCreditCardNumber(),
                        creditUse,
                        mPayView.getMobile(),
                        mPayView.getMailingInfo(),
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid()
                );
            } else if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getUpdateRailChinaSettlementUrl();
                requestParams = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(),
                        creditCardNumber,
                        discountUsed,
                        payGateway,
                        getSelectBankId(),
                        mPayModel.getDefaultCreditCartToken(),
                        mPayModel.getNewCreditCardNumber(),
                        creditUse,
                        mPayView.getMobile(),
                        mPayView.getMailingInfo(),
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid()
                );
            } else {
                url = HMApi.selectUseDiscountUrl();
                requestParams = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartId(),
                        discountUsed,
                        payGateway,
                        getSelectBankId(),
                        mPayModel.getDefaultCreditCartToken(),
                        mPayModel.getNewCreditCardNumber(),
                        creditUse,
                        mPayView.getMobile(),
                        null,
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                        getUpgradesInsuranceInfosForPay());
            }
        } else {
            if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getWaitPaymentRailChinaUpdateUrl();
            } else {
                url = HMApi.getWaitPaymentEditUrl();
            }
            requestParams = HMApi.getWaitPaymentEditParams(mPayModel.getOrderGuid(),
                    payGateway,
                    getSelectBankId(),
                    mPayModel.getDefaultCreditCartToken(),
                    mPayModel.getNewCreditCardNumber(),
                    creditCardNumber,
                    creditUse,
                    discountUsed,
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid()
            );
        }
        getPayUseCreditsSettlementInfo(url, requestParams, payGateway);
    }


    /**
     * Wallet cash toggle: on sends the settlement's wallet_guid, off sends null; credits keep
     * their current amount. Endpoints and parameters mirror useCredits.
     */
    public void useCashCredit(final boolean cashIsOn) {
        String discountUsed = mPayModel.getPayBean().result.settlement_info.coupon_used;
        int creditCurrentUse = mPayModel.getPayBean().result.settlement_info.credit_use_amount;
        String walletGuid = null;
        String payGateway = mPayView.getCurPayGateway();

        if (cashIsOn) {
            walletGuid = mPayModel.getPayBean().result.settlement_info.wallet_guid;
        }
        String creditCardNumber = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            creditCardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        String url = null;
        RequestParams requestParams = null;
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {

            if (mPayModel.isRailEuropeVerticalPage()) {
                url = HMApi.getUpdateSettlementUrl();
                requestParams = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(),
                        creditCardNumber,
                        discountUsed,
                        payGateway,
                        getSelectBankId(),
                        mPayModel.getDefaultCreditCartToken(),
                        mPayModel.getNewCreditCardNumber(),
                        creditCurrentUse,
                        mPayView.getMobile(),
                        mPayView.getMailingInfo(),
                        walletGuid
                );
            } else if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getUpdateRailChinaSettlementUrl();
                requestParams = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(),
                        creditCardNumber,
                        discountUsed,
                        payGateway,
                        getSelectBankId(),
                        mPayModel.getDefaultCreditCartToken(),
                        mPayModel.getNewCreditCardNumber(),
                        creditCurrentUse,
                        mPayView.getMobile(),
                        mPayView.getMailingInfo(),
                        walletGuid
                );
            } else {
                url = HMApi.selectUseDiscountUrl();
                requestParams = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartId(),
                        discountUsed,
                        payGateway,
                        getSelectBankId(),
                        mPayModel.getDefaultCreditCartToken(),
                        mPayModel.getNewCreditCardNumber(),
                        creditCurrentUse,
                        mPayView.getMobile(),
                        null,
                        walletGuid,
                        getUpgradesInsuranceInfosForPay());
            }
        } else {
            if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getWaitPaymentRailChinaUpdateUrl();
            } else {
                url = HMApi.getWaitPaymentEditUrl();
            }
            requestParams = HMApi.getWaitPaymentEditParams(mPayModel.getOrderGuid(),
                    payGateway,
                    getSelectBankId(),
                    mPayModel.getDefaultCreditCartToken(),
                    mPayModel.getNewCreditCardNumber(),
                    creditCardNumber,
                    creditCurrentUse,
                    discountUsed,
                    walletGuid
            );
        }
        getPayUseCashCreditSettlementInfo(url, requestParams, payGateway);
    }

    /**
     * 勾选credits的时候更新 Settlement 信息
     */
    private void getPayUseCashCreditSettlementInfo(final String url, final RequestParams params, final String gateway) {

        // On any failure, or a DragonPay amount out of range, the stored settlement is applied
        // again so the wallet toggle returns to the server's last state.
        mPayView.showMdProgressDialog();
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(UseCouponBean useCouponBean) {
                mPayView.dismissMdProgressDialog();

                if (isCompatiableDragonpay(gateway, useCouponBean.result, mPayModel.getPayBean().result.dragonpay_method)) {
                    updatePaySettlementInfo(useCouponBean.result);
                } else {
                    DialogManager.showDragonNotCompatiableDialog(mBaseActivity, mPayModel.getPayBean().result.dragonpay_method.min_amount, mPayModel.getPayBean().result.dragonpay_method.max_amount);
                    updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
                }
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                mPayView.dismissMdProgressDialog();

                //网络断开时提示使用原来的credit信息
                mPayView.showHttpError(e.getMessage());
                updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {

                mPayView.dismissMdProgressDialog();
                updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
                if ((OrderConstant.isExpireCode(error.code)) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    new DravoroMaterialDialog.Builder(mBaseActivity)
                            .content(error.message)
                            .positiveButton(mBaseActivity.getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(mBaseActivity);
                                    mBaseActivity.finish();
                                }
                            })
                            .build().show();
                    return true;
                } else if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Credits twin of the cash-credit call: on failure or a DragonPay mismatch only the credit
     * section is redrawn from the stored settlement and nothing new is applied.
     */
    private void getPayUseCreditsSettlementInfo(String url, RequestParams params, String gateway) {
        mPayView.showMdProgressDialog();
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(UseCouponBean result) {
                mPayView.dismissMdProgressDialog();
                if (!isCompatiableDragonpay(gateway, result.result, mPayModel.getPayBean().result.dragonpay_method)) {
                    DialogManager.showDragonNotCompatiableDialog(mBaseActivity,
                            mPayModel.getPayBean().result.dragonpay_method.min_amount,
                            mPayModel.getPayBean().result.dragonpay_method.max_amount);
                    mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
                } else {
                    updatePaySettlementInfo(result.result);
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mPayView.dismissMdProgressDialog();
                mPayView.showHttpError(error.getMessage());
                mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                mPayView.initCreditInfo(mPayModel.getPayBean().result.settlement_info);
                if (OrderConstant.isExpireCode(error.code) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    new DravoroMaterialDialog.Builder(mBaseActivity).content(error.message)
                            .positiveButton(mBaseActivity.getString(R.string.pay_second_androidpay_disable_ok), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(mBaseActivity);
                                    mBaseActivity.finish();
                                }
                            }).build().show();
                    // Returning true marks the error as handled here, and false leaves it to the
                    // default DravoroResponse handling.
                    return true;
                } else if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Without a coupon nothing needs recomputing, and only the progress dialog the caller opened
     * is closed. With one, the settlement is recomputed with isCountryChange true, so a coupon
     * conflict shows the plain not-compatible dialog and errors show the country-change failure
     * dialog.
     */
    public void updateSettlementByCountryChange() {
        String couponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
        if (TextUtils.isEmpty(couponCode)) {
            mPayView.dismissMdProgressDialog();
        } else {
            RequestParams updateParams = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                    mPayModel.getShoppingcartId(),
                    couponCode,
                    mPayView.getCurPayGateway(),
                    getSelectBankId(),
                    mPayModel.getDefaultCreditCartToken(),
                    mPayModel.getNewCreditCardNumber(),
                    mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                    mPayView.getMobile(),
                    null,
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                    getUpgradesInsuranceInfosForPay());
            getPaySettlementInfo(HMApi.selectPayTypeUrl(), updateParams, true, DO_NOT_SELECT_PAYTYPE, "", true);
        }
    }


    /**
     * Same recomputation, but only when a coupon is applied, with isCountryChange false and no
     * dialog to close.
     */
    public void updateSettlementInfoByCountryCodeChange() {
        String couponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
        RequestParams updateParamsEdit = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                mPayModel.getShoppingcartId(),
                couponCode,
                mPayView.getCurPayGateway(),
                getSelectBankId(),
                mPayModel.getDefaultCreditCartToken(),
                mPayModel.getNewCreditCardNumber(),
                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                mPayView.getMobile(),
                null,
                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                getUpgradesInsuranceInfosForPay());
        if (!TextUtils.isEmpty(couponCode)) {
            getPaySettlementInfo(HMApi.selectPayTypeUrl(), updateParamsEdit, true, DO_NOT_SELECT_PAYTYPE, "", false);
        }
    }

    /**
     * Creates the BraintreeFragment from the client token and stores it on the model, starts
     * device-data collection (stored when it arrives), then runs 3DS verification or tokenization
     * for braintree, or the PayPal page for newpaypal. Verification and tokenization results
     * arrive through the fragment, not here. Any exception fails the payment.
     */
    private void setupBraintree(String token, final GenerateOrderBean bean) {
        try {
            BraintreeFragment mBraintreeFragment = BraintreeFragment.newInstance(mBaseActivity, token);
            mPayModel.setBraintreeFragment(mBraintreeFragment);
            com.braintreepayments.api.DataCollector.collectDeviceData(mBraintreeFragment, new BraintreeResponseListener<String>() {
                @Override
                public void onResponse(String deviceData) {
                    mPayModel.setBraintreeDeviceData(deviceData);
                }
            });

            String currentPayGateway = mPayView.getCurPayGateway();
            if (TextUtils.equals(currentPayGateway, "braintree")) {
                if (bean.result.threeds_status == 1) {
                    checkWith3DS(bean);
                } else {
                    LogUtil.d(TAG, "Braintree新卡支付");
                    com.braintreepayments.api.Card.tokenize(mPayModel.getBraintreeFragment(), mPayModel.getNewCreditCardBuild());
                }
            } else if (TextUtils.equals(currentPayGateway, "newpaypal")) {
                payWithPayPal(bean);
            }


        } catch (Exception e) {
            LogUtil.e(TAG, e);
            mPayView.payFailed();

            // The label is bean.error.code when the order carries an error, else the exception message.
            GTMUtils.pushEvent(
                    mGtmCategory,
                    "Payment Error Message",
                    bean.error != null ? bean.error.code : e.getMessage()
            );
        }
    }

    /**
     * More than one entry means saved cards besides the ADD entry, so the chooser dialog opens;
     * otherwise the add-card screen starts at once with the current settlement context.
     */
    public void editeCreditCard(Activity activity) {
        List<CreditCartBean.cReditcards> creditCard = mPayModel.getCreditCartBean();
        PaySettlementInfo settlementInfo = mPayModel.getPayBean().result.settlement_info;
        String couponCode = "";
        if (!TextUtils.isEmpty(settlementInfo.coupon_used)) {
            couponCode = settlementInfo.coupon_used;
        }
        if (creditCard != null && creditCard.size() > 1) {
            mPayView.showCreditCardSelectDialog(creditCard, this,
                    mPayModel.getSettlemetTypeId(),
                    mPayModel.getShoppingcartId(), couponCode,
                    settlementInfo.credit_use_amount,
                    mPayModel.getOrderGuid(), mPayModel.getShoppingcartGuId(),
                    mPayModel.getFromVerticalPage(),
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());

        } else {
            goAddCreditCardActivity(activity, mPayModel.getSettlemetTypeId(), mPayModel.getShoppingcartId(),
                    couponCode, settlementInfo.credit_use_amount, mPayView.getMobile(),
                    mPayModel.getOrderGuid(), mPayModel.getShoppingcartGuId(), mPayModel.getFromVerticalPage(),
                    mPayView.getMailingInfo(),
                    mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                    getUpgradesInsuranceInfosForPay());
        }
    }

    /**
     * The adapter delivers the card together with a settlement already recomputed for it; it is
     * applied only if the applied coupon is unchanged, otherwise the user confirms in the
     * not-compatible dialog.
     */
    @Override
    public void selectCreditcard(CreditCartBean.cReditcards reditcards, int position, PaySettlementInfo paySettlementInfo1) {
        if (isCouponCompatible(paySettlementInfo1)) {
            useChangedCreditcard(reditcards, paySettlementInfo1);
        } else {
            mPayView.showCouponNotCompatibleDislog(reditcards, paySettlementInfo1);
        }
    }

    /**
     * With no coupon applied any new settlement is compatible; otherwise the new coupon_used must
     * equal the current one, so a settlement that dropped the coupon is incompatible.
     */
    private boolean isCouponCompatible(PaySettlementInfo dstPaySettlementInfo) {
        String oldCouponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
        if (!haveUseCoupon()) {
            return true;
        }
        String dstCouponCode = dstPaySettlementInfo.coupon_used;
        LogUtil.d(TAG, "旧的优惠券：" + oldCouponCode + ",新的优惠券：" + dstCouponCode);
        if (TextUtils.equals(oldCouponCode, dstCouponCode)) {
            return true;
        }
        return false;
    }

    /**
     * A coupon counts as applied when coupon_discount parses to a non-zero value or coupon_used is
     * non-empty; an unparsable discount counts as 0.
     */
    private boolean haveUseCoupon() {
        PaySettlementInfo paySettlementInfo = mPayModel.getPayBean().result.settlement_info;
        Double couponDiscount;
        try {
            couponDiscount = Double.valueOf(paySettlementInfo.coupon_discount);
        } catch (Exception e) {
            couponDiscount = 0.0;
        }
        String couponCode = paySettlementInfo.coupon_used;
        if (couponDiscount == 0.0 && TextUtils.isEmpty(couponCode)) {
            LogUtil.d(TAG, "当前没有使用优惠券");
            return false;
        } else {
            LogUtil.d(TAG, "当前使用了优惠券：" + couponCode);
            return true;
        }
    }

    /**
     * Same coupon gate as selectCreditcard, for a newly entered card.
     */
    public void addNewCreditcard(CreditCartBean.cReditcards creditcard,
                                 PaySettlementInfo paySettlementInfo1, String cardNumber, String month, String year, String tag, String countryCode, String mobile) {
        if (isCouponCompatible(paySettlementInfo1)) {
            useNewCreditcard(creditcard, paySettlementInfo1, cardNumber, month, year, tag, countryCode, mobile);
        } else {
            mPayView.showCouponNotCompatibleDislog(creditcard, paySettlementInfo1, cardNumber, month, year, tag, countryCode, mobile);
        }
    }

    /**
     * Only the first six digits are kept as the model's card number for settlement and order
     * requests; the full number stays in CardInfos and the Braintree CardBuilder. Needs a number
     * of at least six characters.
     */
    private void saveNewCardInfos(String cardNumber, String month, String year, CreditCartBean.cReditcards creditcard, String countryCode, String mobile) {
        mPayModel.setNewCreditCardNumber(cardNumber.substring(0, 6)); // 保存当前的卡号
        String mothStr = year.substring(0, 2);
        String moth_y = year.substring(3, year.length());
        CardBuilder cardBuilder = new CardBuilder()
                .cardNumber(cardNumber)
                .expirationDate(mothStr + "/" + moth_y)
                .cvv(month);
        PayModel.CardInfos cardInfos = new PayModel.CardInfos(cardNumber, month, StringUtils.convertToInt(moth_y, 0), StringUtils.convertToInt(mothStr, 0), countryCode, mobile);
        mPayModel.addOrReplaceNewCreditcard(creditcard);
        mPayModel.setNewCreditCardBuild(cardBuilder, cardInfos);
    }

    public void saveSingaporeAuthRule(boolean isAgree) {
        mPayModel.setSingaporeAuthRule(isAgree);
    }

    /**
     * Order matters: the settlement is applied first so that total_pay_price and user_pay_currency
     * are current when the list is redrawn and the card selected; the card's token becomes the
     * default last.
     */
    public void useChangedCreditcard(CreditCartBean.cReditcards reditcards, PaySettlementInfo paySettlementInfo1) {
        updatePaySettlementInfo(paySettlementInfo1);
        int curCreditCardPosition = mPayModel.addOrReplacePayType(reditcards);
        int redPrice = StringUtils.convertToInt(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0);
        mPayView.initPayType(mPayModel.getMethodBaenList(), mPayModel.haveCreditCard(), redPrice);
        mPayView.seletPayType(curCreditCardPosition, reditcards.pay_type, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
        mPayModel.setDefaultCreditCartToken(reditcards.credit_card_token);
    }

    /**
     * Each insurance change updates the upgrade guids and reloads the whole settlement as an
     * update.
     */
    public void changeInsuranceActivity(List<String> insuranceGuids) {
        mPayModel.updateUpgradeShoppingcartGuid(insuranceGuids);
        getPayBean(true);
    }

    public void deleteInsuranceActivity(String insuranceGuid) {
        mPayModel.removeUpgradeShoppingcartGuid(insuranceGuid);
        getPayBean(true);
    }

    public void deleteAllInsuranceActivity() {
        mPayModel.removeAllUpgradeShoppingcartGuid();
        getPayBean(true);
    }

    /**
     * A null settlement is ignored. A changed total_price offers a reload, but the new settlement
     * is applied either way; the pay types are then filtered by the new total_pay_price and the
     * summary redrawn.
     */
    public void updatePaySettlementInfo(PaySettlementInfo paySettlementInfo) {
        if (paySettlementInfo == null) {
            return;
        } else if (!TextUtils.equals(mPayModel.getPayBean().result.settlement_info.total_price, paySettlementInfo.total_price)) {
            mPayView.showSettlementChangeDialog(new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                    getPayBean(true);
                }
            });
        }
        // The filter reads total_pay_price back from the model after the update, so it sees the
        // new value.
        mPayModel.updatePaySettlementInfo(paySettlementInfo);
        double userTotalPrice = StringUtils.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0.0);
        mPayView.updatePayTypeByUserPayPrice(userTotalPrice);
        mPayView.initSettlementInfo(false, paySettlementInfo, mPayModel.getPayBean().result.shoppingcart_items.size(), mPayModel.getOrderGuid());
    }

    /**
     * Postage change: same apply and redraw, without the total-changed dialog.
     */
    public void updateSettlementInfoByPostage(PaySettlementInfo paySettlementInfo){
        if (paySettlementInfo == null) {
            return;
        }
        mPayModel.updatePaySettlementInfo(paySettlementInfo);
        double userTotalPrice = StringUtils.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0.0);
        mPayView.updatePayTypeByUserPayPrice(userTotalPrice);
        mPayView.initSettlementInfo(false, paySettlementInfo, mPayModel.getPayBean().result.shoppingcart_items.size(), mPayModel.getOrderGuid());
    }

    /**
     * Clearing the default token last overrides the token useChangedCreditcard just set, so later
     * requests take the new-card path keyed on an empty token.
     */
    public void useNewCreditcard(CreditCartBean.cReditcards reditcards, PaySettlementInfo paySettlementInfo1, String cardNumber, String month, String year, String tag, String countryCode, String mobile) {
        saveNewCardInfos(cardNumber, month, year, reditcards, countryCode, mobile);
        useChangedCreditcard(reditcards, paySettlementInfo1);
        mPayModel.setSaveNewCreditCardFlag(tag);
        mPayModel.setDefaultCreditCartToken("");    // 让其不起作用
    }

    /**
     * Stores the adapter's new card list, then removes matching pay types: same pay_type and same
     * token, or the same card number when the deleted card has no token. Removing a braintree
     * entry clears the selection (-1) and recomputes the settlement without gateway or card.
     */
    @Override
    public void deleteCreditcard(CreditCartBean.cReditcards creditcard, List<CreditCartBean.cReditcards> newCardList) {
        mPayModel.setCreditCartBean(newCardList);
        List<CreditCartBean.cReditcards> oldCardList = mPayModel.getMethodBaenList();
        String deleteToken = creditcard.credit_card_token;
        String deletePayType = creditcard.pay_type;
        for (int i = 0; i < oldCardList.size(); i++) {
            String oldToken = oldCardList.get(i).credit_card_token;
            String oldPayType = oldCardList.get(i).pay_type;
            if (!TextUtils.equals(deletePayType, oldPayType)) {
                continue;
            }
            if (TextUtils.isEmpty(deleteToken)) {
                String newCardNumber = creditcard.credit_card_number;
                String oldCardNumber = oldCardList.get(i).credit_card_number;
                if (!TextUtils.equals(newCardNumber, oldCardNumber)) {
                    continue;
                }
            } else {
                if (!TextUtils.equals(deleteToken, oldToken)) {
                    continue;
                }
            }
            CreditCartBean.cReditcards deleteCard = oldCardList.remove(i);
            int redPrice = StringUtils.convertToInt(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0);
            // The view is redrawn from the shortened list before the model's list is replaced.
            mPayView.initPayType(oldCardList, mPayModel.haveCreditCard(), redPrice);
            mPayModel.setMethodBaenList(oldCardList);
            if (TextUtils.equals("braintree", deleteCard.pay_type)) {
                mPayView.seletPayType(-1, "", mPayModel.getPayBean().result.settlement_info.user_pay_currency);
                getPayinfoByClearPaytype();
            }
        }
    }

    /**
     * Recomputes the settlement with empty gateway, card and coupon values but the current credits
     * and wallet; the endpoint choice mirrors useCredits.
     */
    private void getPayinfoByClearPaytype() {
        String url;
        RequestParams params;
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            if (mPayModel.isRailEuropeVerticalPage()) {
                url = HMApi.getUpdateSettlementUrl();
                params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(), "", "", "",
                        getSelectBankId(),
                        "", "", mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                        mPayView.getMobile(), mPayView.getMailingInfo(),
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
            } else if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getUpdateRailChinaSettlementUrl();
                params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartGuId(), "", "", "",
                        getSelectBankId(),
                        "", "", mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                        mPayView.getMobile(), mPayView.getMailingInfo(),
                        mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
            } else {
                url = HMApi.selectPayTypeUrl();
                params = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                        mPayModel.getShoppingcartId(), "", "", getSelectBankId(), "", "",
                        mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                        mPayView.getMobile(), null, mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                        getUpgradesInsuranceInfosForPay());
            }
        } else {
            if (mPayModel.isRailChinaVerticalPage()) {
                url = HMApi.getWaitPaymentRailChinaUpdateUrl();
            } else {
                url = HMApi.getWaitPaymentEditUrl();
            }
            params = HMApi.getWaitPaymentEditParams(mPayModel.getOrderGuid(), "", getSelectBankId(), "", "", "",
                    mPayModel.getPayBean().result.settlement_info.credit_use_amount, "", mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
        }
        getPaySettlementInfo(url, params);
    }

    /*------------------------------支付对话框类型-------------------------------*/
    @Override
    public void changePaymentType(int position, String payment) {
        //如果是dragonpay选项，比较特殊
        if (TextUtils.equals(payment, "dragonpay")) {
            // DragonPay is selected directly, without a settlement request.
            mPayView.seletPayType(position, payment, mPayModel.getPayBean().result.settlement_info.user_pay_currency);
        } else {
            // Any other gateway recomputes the settlement for that gateway with coupon and credits
            // kept; getPaySettlementInfo moves the selection only after the DragonPay and coupon
            // checks pass.
            String used_CouponCode = mPayModel.getPayBean().result.settlement_info.coupon_used;
            {
                String last_fourCard = null;
                String curCardNumber = null;
                //如果没有保存的默认信用卡且有新添加的信用卡，取新卡的卡号和后四位
                if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
                    curCardNumber = mPayModel.getNewCreditCardNumber();
                    String cardNumber = mPayModel.getNewCard().getCardNumber();
                    last_fourCard = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                }
                //待支付单（orderGuid 不为空）走编辑待支付单接口，否则走更新结算信息接口
                String url;
                RequestParams params;
                if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    //如果是铁路欧洲行程，走绑定settlementType和shoppingcartGuid的接口
                    if (mPayModel.isRailEuropeVerticalPage()) {
                        url = HMApi.getUpdateSettlementUrl();
                        params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                                mPayModel.getShoppingcartGuId(),
                                last_fourCard,
                                used_CouponCode,
                                payment,
                                getSelectBankId(payment),
                                mPayModel.getDefaultCreditCartToken(),
                                curCardNumber,
                                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                                mPayView.getMobile(),
                                mPayView.getMailingInfo(),
                                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
                    } else if (mPayModel.isRailChinaVerticalPage()) {
                        //如果是Rail型账单走绑定settlementType和shoppingcartGuid的接口
                        url = HMApi.getUpdateRailChinaSettlementUrl();
                        params = HMApi.getUpdateSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                                mPayModel.getShoppingcartGuId(),
                                last_fourCard,
                                used_CouponCode,
                                payment,
                                getSelectBankId(payment),
                                mPayModel.getDefaultCreditCartToken(),
                                curCardNumber,
                                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                                mPayView.getMobile(),
                                mPayView.getMailingInfo(),
                                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
                    } else {
                        //否则就走绑定settlementType和shoppingcartId的接口
                        url = HMApi.selectPayTypeUrl();
                        params = HMApi.getEditSettlementInfoParams(mPayModel.getSettlemetTypeId(),
                                mPayModel.getShoppingcartId(),
                                used_CouponCode,
                                payment,
                                getSelectBankId(),
                                mPayModel.getDefaultCreditCartToken(),
                                curCardNumber,
                                mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                                mPayView.getMobile(),
                                null,
                                mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid(),
                                getUpgradesInsuranceInfosForPay());
                    }

                } else {
                    //如果是RailChina账单走WaitPaymentRailChinaUpdateUrl
                    url = mPayModel.isRailChinaVerticalPage() ? HMApi.getWaitPaymentRailChinaUpdateUrl() : HMApi.getWaitPaymentEditUrl();
                    params = HMApi.getWaitPaymentEditParams(mPayModel.getOrderGuid(),
                            payment,
                            getSelectBankId(payment),
                            mPayModel.getDefaultCreditCartToken(),
                            curCardNumber,
                            last_fourCard,
                            mPayModel.getPayBean().result.settlement_info.credit_use_amount,
                            used_CouponCode, mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid());
                }
                getPaySettlementInfo(url, params, true, position, payment);
            }
        }
    }

    /**
     * 进入使用优惠券的页面
     */
    public void goUseCoupon(Activity ctx) {
        // Passes the full settlement and payment context to the coupon page, started with request
        // code 5; the activity handles its result.
        Intent intent = new Intent(ctx, UseCouponActivity.class);
        intent.putExtra("intent_data_usecoupon", mPayModel.getPayBean().result.settlement_info);
        intent.putExtra("intent_data_settlement_type", mPayModel.getSettlemetTypeId());
        intent.putExtra("intent_data_shoppingcart_id", mPayModel.getShoppingcartId());
        intent.putExtra("intent_data_gatway", mPayView.getCurPayGateway());
        intent.putExtra("intent_data_gateway_suboption", getSelectBankId());
        intent.putExtra("intent_data_creditcard_token", mPayModel.getDefaultCreditCartToken());
        intent.putExtra("intent_data_creditcard_number", mPayModel.getNewCreditCardNumber());
        intent.putExtra("intent_data_mobile", mPayView.getMobile());
        String last_fourCard = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            last_fourCard = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        intent.putExtra("intent_data_creditcard_number_last4", last_fourCard);
        intent.putExtra("intent_data_order_guid", mPayModel.getOrderGuid());//待支付单guid
        intent.putExtra("intent_data_dragonpaymethod", mPayModel.getPayBean().result.dragonpay_method);
        intent.putExtra("intent_data_shoppingcart_guid", mPayModel.getShoppingcartGuId());
        intent.putExtra("intent_data_rail_type", mPayModel.getFromVerticalPage());
        intent.putExtra("intent_data_mailing_info", mPayView.getMailingInfo());
        //同时传入保险升级信息
        intent.putExtra("intent_data_shoppingcart_ticket_infos", (Serializable) getUpgradesInsuranceInfosForPay());
        ctx.startActivityForResult(intent, 5);
    }

    /*信息部分*/

    public SettlementInfoEntity getSettlementInfoEntity() {
        // Snapshot of the current settlement and payment choice as a post entity; the last four
        // digits are set only for a new card without a saved token.
        SettlementInfoEntity settlePostEntity = new SettlementInfoEntity();
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            settlePostEntity.card_number_last4 = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        settlePostEntity.coupon_code = mPayModel.getPayBean().result.settlement_info.coupon_used;
        settlePostEntity.credit = String.valueOf(mPayModel.getPayBean().result.settlement_info.credit_use_amount);
        settlePostEntity.credit_card_number = mPayModel.getNewCreditCardNumber();
        settlePostEntity.credit_card_token = mPayModel.getDefaultCreditCartToken();
        settlePostEntity.gateway = mPayView.getCurPayGateway();
        settlePostEntity.mobile = mPayView.getMobile();
        settlePostEntity.settlement_type = String.valueOf(mPayModel.getSettlemetTypeId());
        settlePostEntity.shoppingcart_id = String.valueOf(mPayModel.getShoppingcartId());
        settlePostEntity.shoppingcart_guid = mPayModel.getShoppingcartGuId();
        settlePostEntity.wallet_guid = mPayModel.getPayBean().result.settlement_info.getUsedWalletGuid();
        settlePostEntity.gateway_sub_option = getSelectBankId();
        return settlePostEntity;
    }

    /**
     * 获取当前支付方式下所选银行的id
     */
    private String getSelectBankId() {
        return getSelectBankId(mPayView.getCurPayGateway());
    }

    /**
     * Id of the bank chosen for a gateway, or "" when none is selected.
     */
    private String getSelectBankId(String curGateway) {
        return mPayView.getSelectBank(curGateway) != null ? mPayView.getSelectBank(curGateway).id : "";
    }

    /*get方法部分*/
    public PaySettlementInfo getPaySettlementInfo() {
        // Needs a loaded PayBean; returns the model's live settlement object.
        return mPayModel.getPayBean().result.settlement_info;
    }

    public PayBean.InsuranceInfoBean getInsuranceInfo() {
        return mPayModel.getPayBean().result.insurance_info;
    }

    /** The coupon the user picked on the coupon page (its settlement came with it); tracked with the pay click. */
    public void updateUseCoupon(CouponEntity couponEntity) {
        mUseCoupon = couponEntity;
    }

    /** Mixpanel "PaymentPage_ClickToPay" when the pay button starts a payment. */
    public void trackClickToPayEvent() {
        // Coupon code, coupon batch and credits go as event properties; a JSON failure is only
        // logged.
        try {
            JSONObject eventPros = new JSONObject();
            PaySettlementInfo settlementInfo = mPayModel.getPayBean().result.settlement_info;
            eventPros.put(MixpanelUtil.PROPERTIES_PROMO_CODE, settlementInfo.coupon_used);
            eventPros.put(MixpanelUtil.PROPERTIES_PROMO_CODE_TYPE, mUseCoupon == null ? "" : mUseCoupon.batch_id);
            eventPros.put(MixpanelUtil.PROPERTIES_CREDITS_USED, settlementInfo.credit_use_amount);
            MixpanelTracker.track(MixpanelUtil.PAYMENTPAGE_CLICKTOPAY, eventPros);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    public GenerateOrderEntity.AirportTransferBean getAirportTransferOtherInfo(boolean remove) {
        return mPayModel.getAirportTransferOtherInfo(remove);
    }

    public void setAirportTransferOtherInfo(GenerateOrderEntity.AirportTransferBean airportTransferOtherInfo) {
        mPayModel.setAirportTransferOtherInfo(airportTransferOtherInfo);
    }

    /** The China rail booking's train data (the cart item's rail_china), for the booking dialog; null when none. */
    public RailChinaCardBean getRailChinaInfo() {
        // The first cart item carrying rail_china data wins.
        for (PayShoppingcartItems item : mPayModel.getPayBean().result.shoppingcart_items) {
            if (item.other_field != null && item.other_field.rail_china != null) {
                return item.other_field.rail_china;
            }
        }
        return null;
    }

    public int getSettlemetTypeId() {
        return mPayModel.getSettlemetTypeId();
    }

    /**
     * Returns null instead of an empty list when the insurance view is hidden, the cart is empty
     * or no item is upgraded; otherwise one ticket per upgraded item.
     */
    public List<GenerateOrderEntity.mShoppingcartTicketInfos> getUpgradesInsuranceInfosForPay() {
        if (!mPayView.getInsuranceViewIsShown()) return null;
        List<PayShoppingcartItems> list = mPayModel.getPayBean().result.shoppingcart_items;
        if (null != list && !list.isEmpty()) {
            List<GenerateOrderEntity.mShoppingcartTicketInfos> resList = new ArrayList<>();
            for (PayShoppingcartItems item : list) {
                if (item.insurance_info != null && item.insurance_info.upgraded) {
                    GenerateOrderEntity.mShoppingcartTicketInfos ticket = new GenerateOrderEntity.mShoppingcartTicketInfos();
                    ticket.shoppingcart_id = item.shoppingcart_id;
                    ticket.shoppingcart_guid = item.shoppingcart_guid;
                    ticket.insurance_info = item.insurance_info;
                    resList.add(ticket);
                }
            }
            if (!resList.isEmpty()) return resList;
        }
        return null;
    }

    /**
     * 跳转到添加信用卡页面
     */
    public static void goAddCreditCardActivity(Activity ctx, int settlementTypeId, String shoppingcartId, String appliedCouponCode, int appliedCreditAmount, String mobile, String orderGuid, String shoppingcartGuid, String railType,
                                               MailingInfo mailingInfo, String walletGuid, List<GenerateOrderEntity.mShoppingcartTicketInfos> upgradeInsuranceInfos
    ) {
        // Static and independent of presenter state: everything comes from the arguments. Started
        // with request code 4, passing coupon, credits, cart, order, rail type, mailing, wallet
        // and upgrade data to the add-card screen.
        Intent intent = new Intent(ctx, AddCreditCardActivity.class);
        intent.putExtra("intent_data_usecoupon", appliedCouponCode);
        intent.putExtra("intent_data_usecredits", appliedCreditAmount);// 可用的金额
        intent.putExtra("intent_data_settlement_type", settlementTypeId);
        intent.putExtra("intent_data_shoppingcart_id", shoppingcartId);
        intent.putExtra("intent_data_mobile", mobile);
        intent.putExtra("intent_data_order_guid", orderGuid);//待支付单guid
        intent.putExtra("intent_data_rail_type", railType);
        intent.putExtra("intent_data_shoppingcart_guid", shoppingcartGuid);
        intent.putExtra("intent_data_mailing_info", mailingInfo);
        intent.putExtra("intent_data_wallet_guid", walletGuid);
        //同时传入保险升级信息
        intent.putExtra("intent_data_shoppingcart_ticket_infos", (Serializable) upgradeInsuranceInfos);
        ctx.startActivityForResult(intent, 4);
    }

    /*------------------------------信息请求接口-------------------------------*/

    public void checkCyberSourceOrder() {
        // Status 0 fails, 4 completes and 1 shows the still-paying dialog; any other status only
        // closes the progress dialog.
        mPayView.showMdProgressDialog(false);
        DravoroHttpUtils.get(HMApi.getCheckCyberSourceOrderUrl(mPayModel.getOrderGuid()), new PayDravoroResponse<CyberSourceOrderInfoBean>(CyberSourceOrderInfoBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(CyberSourceOrderInfoBean res_data) {
                mPayView.dismissMdProgressDialog();
                if (res_data.result.payment_status == 0) {
                    //未支付，支付失败
                    mPayView.payFailed(false);
                } else if (res_data.result.payment_status == 4) {
                    //支付成功
                    payfinish();
                } else if (res_data.result.payment_status == 1) {
                    //支付中，刷新等待
                    mPayView.showCyberSourcePayingDialog();
                }
            }
        });
    }

    /**
     * 查询订单的支付状态，已支付则完成支付，否则支付失败
     */
    public void checkOrderStateWithWebviewPay(final boolean isPaymentVouncher) {
        checkOrderStateWithWebviewPay(isPaymentVouncher, false);
    }


    /**
     * Voucher payments also accept status 5 as done; otherwise only 4 completes, and a failed Momo
     * payment also shows the Momo completion dialog.
     */
    public void checkOrderStateWithWebviewPay(final boolean isPaymentVouncher, final boolean isMomoPay) {
        mPayView.showMdProgressDialog();
        DravoroHttpUtils.get(HMApi.checkGenerateOrderUrl(mPayModel.getOrderGuid()), new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(GenerateOrderBean res_data) {
                mPayView.dismissMdProgressDialog();
                if (isPaymentVouncher) {
                    if (res_data.result.payment_status == 4 || res_data.result.payment_status == 5) {
                        payfinish();
                    } else {
                        mPayView.payFailed(false);
                    }
                } else {
                    if (res_data.result.payment_status == 4) {
                        //支付成功
                        payfinish();
                    } else {
                        //支付失败
                        mPayView.payFailed(false);
                        if (isMomoPay) {
                            mPayView.showMomoPaymentCompletedDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * 跟h5交互
     */
    public void dealJsResponse(String params) {
        // Bridge for the payment web pages. Type 0 entries are calls named by method: a page.ready
        // call gets base.page.config with a fresh timestamp id and the currency, and a pay_result
        // call completes or fails the payment. Type 1 entries are replies: an id equal to the
        // CyberSource or Adyen config id triggers the pay call with data stored on the model; any
        // other id is ignored.
        Gson gson = new Gson();
        JsResponsePayEntity jsResponsePayEntity = gson.fromJson(params, JsResponsePayEntity.class);
        if (jsResponsePayEntity.getEntityType() == 0) {
            if (TextUtils.equals(jsResponsePayEntity.method, "cybersource.page.ready")) {
                cybersourceBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", cybersourceBasePageConfigId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "cybersource.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(jsResponsePayEntity.args.error);
                    // Only the CyberSource failure pushes its error code to GTM.
                    GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", jsResponsePayEntity.args.error.code);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "onlinebank.page.ready")) {
                onlineBankingPayId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", onlineBankingPayId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "onlinebank.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(jsResponsePayEntity.args.error);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "adyen.3dspay.page.ready")) {
                adyenBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", adyenBasePageConfigId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "adyen.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed();
                    mPayView.showAnyenCyberSourcePayError(jsResponsePayEntity.args.error);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "gcash.page.ready")) {
                gcashPayId = String.valueOf(System.currentTimeMillis());
                //GCash支付页面准备完毕，现在可以支付
                mPayView.delayBackable();
                mPayView.callJsMethod("base.page.config", gcashPayId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));

            } else if (TextUtils.equals(jsResponsePayEntity.method, "gcash.pay_result")) {
                if (jsResponsePayEntity.args.success) {
                    //支付成功
                    payfinish();
                } else {
                    //支付失败
                    mPayView.payFailed(true);
                }
            } else if (TextUtils.equals(jsResponsePayEntity.method, "adyen.notify.page.ready")) {
                // The notify page gets the config without delayBackable; its reply matches
                // adyenBasePageConfigId and so also starts adyen.3dspay.
                adyenBasePageConfigId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("base.page.config", adyenBasePageConfigId, gson.toJson(
                        new AdyenCyberSourcePayConfigInfo(mPayModel.getPayBean().result.settlement_info.currency), AdyenCyberSourcePayConfigInfo.class));
            } else if (TextUtils.equals(jsResponsePayEntity.method, "dragonpay.pay_result")) {
                // DragonPay reports its status in args.error.message: "authorised" or "pending",
                // in any letter case, completes, while anything else or a missing message fails.
                if (jsResponsePayEntity.args == null || jsResponsePayEntity.args.error == null || TextUtils.isEmpty(jsResponsePayEntity.args.error.message)) {
                    mPayView.payFailed();
                } else {
                    if (!TextUtils.equals(jsResponsePayEntity.args.error.message.toLowerCase(), "authorised") && !TextUtils.equals(jsResponsePayEntity.args.error.message.toLowerCase(), "pending")) {
                        //支付失败
                        mPayView.payFailed();

                    } else {
                        //支付成功
                        payfinish();
                    }
                }

            }
        } else if (jsResponsePayEntity.getEntityType() == 1) {
            // Pay data is sent only after the page has acknowledged its config, matched by id, and
            // the progress dialog closes then.
            if (TextUtils.equals(cybersourceBasePageConfigId, jsResponsePayEntity.id)) {
                cybersourcePayId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("cybersource.pay", cybersourcePayId, gson.toJson(mPayModel.getCyberSourcePayInfo()));
                mPayView.dismissMdProgressDialog();
            } else if (TextUtils.equals(adyenBasePageConfigId, jsResponsePayEntity.id)) {
                adyenPayId = String.valueOf(System.currentTimeMillis());
                mPayView.callJsMethod("adyen.3dspay", adyenPayId, gson.toJson(mPayModel.getAdyenPayEntity()));
                mPayView.dismissMdProgressDialog();
            }
        }
    }

    /*------------------------------具体业务操作-------------------------------*/
    private abstract class PayDravoroResponse<T extends DravoroBaseBean> extends DravoroResponse<T> {

        /**
         * Default handling for payment-step requests: every failure path first cancels the payment
         * on the view.
         */
        public PayDravoroResponse(Class clazz, BaseActivity act) {
            super(clazz, act);
        }

        /**
         * Transport failure: cancel, close the progress dialog and show the HTTP error.
         */
        @Override
        protected void onFailed(HttpException e, String s) {
            mPayView.canclePay();
            mPayView.dismissMdProgressDialog();
            mPayView.showHttpError(e.getMessage());
        }

        /**
         * Session problems close the payment screen: a logged-in user goes through token recovery,
         * a logged-out one to login. true marks the error handled here.
         */
        @Override
        protected boolean onNologinError(DravoroBaseBean.Error error) {
            mPayView.canclePay();
            if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
                mBaseActivity.finish();
                CommonUtil.findDBTokenWithLoginFailed(mBaseActivity);
            } else {
                mBaseActivity.finish();
                CommonUtil.loginWithLoginFailed(mBaseActivity);
            }
            return true;
        }

        /**
         * Cancels and returns false, leaving the error to DravoroResponse's default handling;
         * subclasses reach this through super after their own checks.
         */
        @Override
        protected boolean onOtherError(DravoroBaseBean.Error error) {
            mPayView.canclePay();
            return false;
        }

    }

}
