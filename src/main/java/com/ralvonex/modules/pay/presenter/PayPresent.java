package com.ralvonex.modules.pay.presenter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.alipay.sdk.app.EnvUtils;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.CreditCartBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.OnlineBankingMethod;
import com.dravoro.base_library.net.netbeans.PayTypeMethod;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.PayResult;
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
import com.ralvonex.utils.AppsflyerUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.NetUtil;
import com.jalvafen.api.DataCollector;
import com.lidroid.xutils.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayPresent implements
        CreditCardAdapter.CreditCardOperateListener,
        PayPaymentMethodAdapter.ChangePayTypeListenet {

    /**
     * 接收微信支付结果的广播
     */
    private class WeixinPayResultBrc extends BroadcastReceiver {
        private String mOrderRefid;

        public WeixinPayResultBrc(String mOrderRefid) {
            this.mOrderRefid = mOrderRefid;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is unregistered before anything else, so one registration handles
            // exactly one broadcast and a later duplicate broadcast is not delivered to it.
            context.unregisterReceiver(mWeixinPayResultBrc);
            // Only the exact extra value "success" counts as paid; a missing extra, null or any
            // other text goes to the failure branch.
            if (TextUtils.equals("success", intent.getStringExtra("payresult"))) {
                mPayView.showMdProgressDialog();
                // Success from the WeChat broadcast does not finish the payment here; the order is
                // confirmed with the server first, and the progress dialog stays up until that
                // call answers.
                getConfirmDataForWeChatPay(mOrderRefid);
            } else {
                ScreenUtil.hideSoftInput(mBaseActivity);
                mPayView.payFailed();
            }
        }
    }

    private static final String TAG = "PayPresent";
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private final BaseActivity mBaseActivity;
    private String mGtmCategory;
    public static final String CARD_TYPE_NEW = "new_card";
    public static final String CARD_TYPE_OLD = "old_card";
    private static final int MSG_WHAT_ALIPAY = 1;
    private static final int MSG_START_ALIPAY = 2;
    private static final int DO_NOT_SELECT_PAYTYPE = -10;
    private WeixinPayResultBrc mWeixinPayResultBrc;
    private int mSendJalvafenCount = 0;
    private String adyenPayId;
    private String cybersourcePayId;
    private String gcashPayId;
    private String onlineBankingPayId;
    private String cybersourceBasePageConfigId;
    private String adyenBasePageConfigId;
    public HashMap<String, Object> mAppsflyerMap;

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * presenter, so the presenter must be created on the main thread for these messages to reach
     * the view there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_ALIPAY: {
                    // msg.obj must be the raw result string from the Alipay SDK; any other type
                    // fails this cast with a ClassCastException.
                    String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                    // "9000" 表示支付宝支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the pending-pay call goes out before the dialog is dismissed
                        // and before payfinish, so it is sent even if finishing closes the screen.
                        sendPendingPay(mPayModel.getOrderGuid());
                        mPayView.dismissMdProgressDialog();
                        AnalyticDecorator.sendActivityEvent("Booking", "PaySuccess", "alipay", null);
                        payfinish();
                        break;
                    }
                    // Every status other than "9000", including cancel and unknown codes, is
                    // treated as a failure, and the raw status is pushed to GTM as the error
                    // label.
                    mPayView.payFailed();
                    GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", resultStatus);
                    break;
                }
                case MSG_START_ALIPAY:
                    // This message reports a failure to start Alipay; it passes false to
                    // payFailed, unlike the plain failure path above.
                    mPayView.payFailed(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Constructor for a new checkout from a card choice; the GTM category is the payment screen,
     * and no order guid is passed to the model.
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
     * Constructor for paying an existing order; the GTM category starts as the pending-payment
     * screen.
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
     * Recomputes the category from the model: an empty or null order guid means a fresh payment,
     * anything else means a pending one.
     */
    public void initGtmCategory() {
        if(TextUtils.isEmpty(mPayModel.getOrderGuid())){
            mGtmCategory=ScreenConstant.PAYMENT_SCREEN;
        }else{
            mGtmCategory=ScreenConstant.PENDING_PAYMENT_SCREEN;
        }
    }

    public void loadInfos() {
        mPayView.setLoadingIndicatorLoaing();
        // The pay bean is fetched only when the model reports state 2; other states skip the
        // request, and loadInfosEnd later acts only on state 1.
        if(mPayModel.getPayBeanState()==2){
            getPayBean(false);
        }
        transferAid();
        sendJalvafenInfo();
    }

    private void appsFlyerParchase() {
        // Reads result, settlement_info and shoppingcart_items without null checks, so it must
        // only run after a full pay bean has loaded.
        mAppsflyerMap = getAppsflyerMap(mPayModel.getPayBean().result.shoppingcart_items, mPayModel.getPayBean().result.settlement_info.total_price, mPayModel.getPayBean().result.settlement_info.currency);
        AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_PAYMENT_PAGE, mAppsflyerMap);
    }

    private void transferAid() {
        if (!mPayModel.isNeedTransferAid()) {
            return;
        }
        // The affiliate id is exchanged for a wid on the server; the returned wid updates both the
        // model and the cached affiliate record.
        DravoroHttpUtils.get(HMApi.getAffiliateIdUrl(mPayModel.getAid()),
                new DravoroResponse<GetAffiliateBean>(GetAffiliateBean.class, null) {
            @Override
            protected void onSuccess(GetAffiliateBean resultBean) {
                mPayModel.updateUid(resultBean.result.wid);
                AffiliateIdInfo affiliateIdInfo = CommonKvCache.getInstance(myApp.getApplication()).getObjectValue("affiliate_id",
                        AffiliateIdInfo.class, null);
                // The cache is only updated when a record already exists; no new affiliate record
                // is created here.
                if (affiliateIdInfo != null) {
                    affiliateIdInfo.wid = resultBean.result.wid;
                    CommonKvCache.getInstance(myApp.getApplication()).putObjectValue("affiliate_id", affiliateIdInfo,
                            AffiliateIdInfo.class);
                }
            }

            // Failures are ignored: the payment continues with the uid it already had.
            @Override
            protected void onFailed(HttpException e, String msg) {

            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // Returning true marks these errors as handled, so no default error UI is shown
                // for this background call.
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }
        });
    }

    private void addAliPayCnPayType() {
        if (mPayModel.isPayTypeExist("alipay")) {
            return;
        }

        // Alipay is offered when alipay_method is absent and is hidden only when the server
        // explicitly says it is not supported.
        if (mPayModel.getPayBean().result.alipay_method != null && !mPayModel.getPayBean().result.alipay_method.is_support) {
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "alipay";
        mPayModel.addPayType(cReditcards);
    }

    private void addAliPayHkPayType() {
        if (mPayModel.isPayTypeExist("alipayhk")) {
            return;
        }
        // Unlike Alipay CN, Alipay HK needs an explicit supported method; a missing
        // alipayhk_method hides it.
        if (mPayModel.getPayBean().result.alipayhk_method == null || !mPayModel.getPayBean().result.alipayhk_method.is_support) {
            return;
        }
        // Switches the Alipay SDK to its online environment whenever Alipay HK is offered.
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "alipayhk";
        mPayModel.addPayType(cReditcards);
    }

    private void addPayPalPayType() {
        if (mPayModel.isPayTypeExist("newpaypal")) {
            return;
        }

        // Same rule as Alipay CN: a missing paypal_method still shows PayPal.
        if (mPayModel.getPayBean().result.paypal_method != null && !mPayModel.getPayBean().result.paypal_method.is_support) {
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "newpaypal";
        mPayModel.addPayType(cReditcards);
    }

    private void addDragonPay() {
        // is exists
        if (mPayModel.isPayTypeExist("dragonpay")) {
            return;
        }
        // DragonPay is added only with an explicit supported method, and is inserted at index 0 so
        // it is listed first.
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
        // Google Pay needs the global enable flag, a currency match and no explicit "not
        // supported" from the server; a missing googlepay_method still allows it.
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
        // Inserted at index 0; when DragonPay is added after this, it ends up ahead of Google Pay.
        mPayModel.addPayType(cReditcards, 0);
    }

    private void addOnlineBanking() {
        if (mPayModel.isOnlineBankingExist()) {
            return;
        }
        OnlineBankingMethod onlineBanking = mPayModel.getPayBean().result.onlinebanking_method;
        // Only the first method in the list whose type is an online banking type is added; the
        // break stops after one entry.
        if (onlineBanking != null && onlineBanking.is_support && onlineBanking.method_list != null && !onlineBanking.method_list.isEmpty()) {
            for (OnlineBankingMethod.PaymentMethod paymentMethod : onlineBanking.method_list) {
                if (PayModel.isOnlineBankings(paymentMethod.type)) {
                    CreditCartBean creditCartBean = new CreditCartBean();
                    CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
                    cReditcards.credit_card_number = paymentMethod.name;
                    cReditcards.pay_type = paymentMethod.type;
                    // Refundability comes from the whole online banking block, not from each
                    // method.
                    cReditcards.isOnlineBankingRefundable = onlineBanking.refundable;
                    cReditcards.is_warn= paymentMethod.is_warn;
                    // Must run before addPayType only in that the entry is fully filled when
                    // added; a method without bank details is added with no banklist.
                    addBanklist(cReditcards, paymentMethod);
                    mPayModel.addPayType(cReditcards);
                    break;
                }
            }
        }
    }

    private void addDokuWallet() {
        if (mPayModel.isPayTypeExist("doku_wallet")) {
            return;
        }
        OnlineBankingMethod onlineBanking = mPayModel.getPayBean().result.onlinebanking_method;
        // The wallet entries below reuse the online banking list: each one is added only if the
        // block is supported and contains that exact type.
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

    private void addGCash() {
        if (mPayModel.isPayTypeExist("gcash")) {
            return;
        }

        PayTypeMethod payTypeMethod = mPayModel.getPayBean().result.gcash_method;
        // GCash needs an explicit supported gcash_method; a missing one hides it.
        if (payTypeMethod != null && payTypeMethod.is_support) {
            CreditCartBean creditCartBean = new CreditCartBean();
            CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
            cReditcards.pay_type = "gcash";
            mPayModel.addPayType(cReditcards);
        }
    }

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

    private void addBanklist(CreditCartBean.cReditcards cReditcards, OnlineBankingMethod.PaymentMethod paymentMethod){
        // Only the first detail group's items are used as the bank list; a null or empty list at
        // either level leaves banklist untouched.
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
        // Returns false when the bean, its result or the supported-currency text is missing.
        if (mPayModel.getPayBean() == null) return false;
        if (mPayModel.getPayBean().result == null) return false;
        if (TextUtils.isEmpty(mPayModel.getPayBean().result.googlepay_support_currency)) return false;
        // This is a substring test on the currency text, e.g. "HKD,USD" matches "USD"; a null
        // user_pay_currency would throw here.
        return mPayModel.getPayBean().result.googlepay_support_currency.contains(mPayModel.getPayBean().result.settlement_info.user_pay_currency);
    }

    private void addWeChatPayType() {
        if (mPayModel.isPayTypeExist("weixinpay")) {
            return;
        }

        // Same rule as Alipay CN: a missing wechatpay_method still shows WeChat Pay.
        if(mPayModel.getPayBean().result.wechatpay_method!=null && !mPayModel.getPayBean().result.wechatpay_method.is_support){
            return;
        }

        CreditCartBean creditCartBean = new CreditCartBean();
        CreditCartBean.cReditcards cReditcards = creditCartBean.new cReditcards();
        cReditcards.pay_type = "weixinpay";
        mPayModel.addPayType(cReditcards);
    }

    private void sendJalvafenInfo() {
        String sessionId = NetUtil.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // Caps the retries: the first call and each failure increase the count, so at most four
        // collections are attempted (counts 0 to 3) before it stops.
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
                // Retries immediately on failure with no delay; the counter is shared with the
                // constructor reset to 0.
                mSendJalvafenCount++;
                sendJalvafenInfo();
            }
        });
    }

    private void loadInfosEnd() {
        // Only state 1 means a complete pay bean; any other state leaves the screen as it is.
        if(mPayModel.getPayBeanState()!= 1){
            return;
        }
        if (mPayModel.getPayBean().result.pop_up_request != null) {
            // Copies the top-level pop-up request into the settlement info so the settlement view
            // sees it; a null top-level value leaves the existing one.
            mPayModel.getPayBean().result.settlement_info.pop_up_request = mPayModel.getPayBean().result.pop_up_request;
        }
        mPayView.initSwitchCurrency(mPayModel.getPayBean().result.getSwitchWalletInfos(), mPayModel.getPayBean().result.settlement_info.currency);
        mPayView.initAccountInfos(mPayModel.convertAccountInfosBean(mPayModel.getPayBean().result));
        mPayView.initShopcCartInfos(mPayModel.getPayBean().result.shoppingcart_items, mPayModel.getPayBean().result.settlement_info.currency, mPayModel.getPayBean().result.mailing_info,mPayModel.getOrderGuid());
        mPayView.initSettlementInfo(true, mPayModel.getPayBean().result.settlement_info, mPayModel.getPayBean().result.shoppingcart_items.size(),mPayModel.getOrderGuid());
        boolean isHaveExpirationTime = !TextUtils.isEmpty(mPayModel.getPayBean().result.payment_deadline);
        mPayView.initInsuranceInfo(mPayModel.getPayBean().result.shoppingcart_items, mPayModel.getPayBean().result.insurance_info, isHaveExpirationTime);

        mPayView.setLoadingIndicatorSuccess();
        // Payment types are cleared before being rebuilt, so reloading does not add duplicates to
        // the list.
        mPayModel.clearPayType();
        initPayType();

        // A total that cannot be parsed counts as 0, e.g. "12.50" or "" both give 0 because this
        // is an integer conversion.
        int paytotal = StringUtils.convertToInt(mPayModel.getPayBean().result.settlement_info.total_pay_price, 0);
        mPayView.initPayType(mPayModel.getMethodBaenList(), mPayModel.haveCreditCard(), paytotal);
        // The default type is chosen only after the view has the full method list.
        initDefaultPayType();
        // A non-empty deadline means the order is already placed: a countdown starts, the page is
        // frozen and scrolled to the payment area.
        if (isHaveExpirationTime) {
            mPayModel.setPaymentDeadline(mPayModel.getPayBean().result.payment_deadline);
            mPayView.showCountDown(mPayModel.getPayBean().result.payment_deadline);
            mPayView.frozen();
            mPayView.scroolToPayArea();
        }

        List<String> actIds = new ArrayList<>();
        for (PayShoppingcartItems item : mPayModel.getPayBean().result.shoppingcart_items) {
            actIds.add(item.activity_id);
        }
        MixPanelDataForActivity.getActivitiesStatsFromNet(actIds);
        MixpanelUtil.trackPaymentPage(mPayModel.getPayBean().result, mPayView.getInsuranceViewIsShown());
        // An unparsable total is reported to GTM as 0.0 rather than failing the checkout event.
        GTMUtils.pushCheckout(getProduct(mPayModel.getPayBean().result.shoppingcart_items), StringUtils.convertToDouble(mPayModel.getPayBean().result.settlement_info.total_price, 0d));
    }

}
