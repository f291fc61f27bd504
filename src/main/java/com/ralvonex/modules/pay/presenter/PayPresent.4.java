package com.ralvonex.modules.pay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import com.alipay.sdk.app.PayTask;
import com.braintreepayments.cardform.utils.CardType;
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.util.SignatureUtil;
import com.ralvonex.activity.PaymentResultActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.pay.model.CyberSourcePayCardInfo;
import com.ralvonex.modules.pay.model.CyberSourcePayInfo;
import com.ralvonex.modules.pay.model.CyberSourcePayOrderInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.netbeans.AliPayBean;
import com.ralvonex.net.netbeans.CreditCardPayBean;
import com.ralvonex.net.netbeans.GetSourceIdBean;
import com.ralvonex.net.netbeans.OnlineBankingPayBean;
import com.ralvonex.net.netbeans.WeChatPayBean;
import com.ralvonex.net.netbeans.WeChatPayConfirmBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.GetDragonpayUrl;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.net.postinfoentity.WaitPaymentOrderSubmitEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.ralvonex.utils.Base58;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.floodlight.FloodlightTrackingDataItf;
import com.lidroid.xutils.exception.HttpException;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 支付页面的Presenter，处理各支付方式的支付流程
public class PayPresent implements CreditCardAdapter.CreditCardOperateListener,
        PayPaymentMethodAdapter.ChangePayTypeListenet {

    private static final String TAG;
    private final BaseActivity mBaseActivity;
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private WeixinPayResultBrc mWeixinPayResultBrc;
    private String mGtmCategory;
    public HashMap<String, Object> mAppsflyerMap;

    private WaitPaymentOrderSubmitEntity getWaitPaymentOrderSubmitEntity() {
        WaitPaymentOrderSubmitEntity entity = new WaitPaymentOrderSubmitEntity();
        // Card fields are filled only for the braintree gateway: a new card sends its number, last
        // four digits and hash, while a saved card sends only its token as credit_card_id.
        if (TextUtils.equals(mPayView.getCurPayGateway(), "braintree")) {
            if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
                entity.credit_card_number = mPayModel.getNewCreditCardNumber();
                String cardNumber = mPayModel.getNewCard().getCardNumber();
                // The last four digits are taken from the new card's number, so a number shorter
                // than four characters throws here.
                entity.card_number_last4 = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                // The card number hash is Base58-encoded from its string bytes and sent as kvalue
                // alongside the raw number.
                entity.kvalue = Base58.encode(SignatureUtil.getInstance().cardHash(mPayModel.getNewCard().getCardNumber()).getBytes());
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
        // Defaults to 1 so that a missing or unparsable total counts as a positive amount and a
        // gateway is still required.
        double price = 1;
        try {
            price = Double.valueOf(mPayModel.getPayBean().result.settlement_info.user_pay_total_price).doubleValue();
        } catch (Exception e1) {
            price = 1;
        }
        // Passes when the total is zero or negative (fully covered by vouchers) or when a gateway
        // is selected; for example "0.00" passes with no gateway, while "12.50" needs one.
        return !(price > 0) || !TextUtils.isEmpty(mPayView.getCurPayGateway());
    }

    /**
     * 通知 pendingpayment
     *
     * @param orderGuid
     */
    private void sendPendingPay(final String orderGuid) {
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
        String url = HMApi.getPayAmountUrl();
        DravoroHttpUtils.post(url, HMApi.getPayAmountParams(orderGuid, StringUtils.convertToDouble(price, 0.0), currency));
    }

    /**
     * 请求dragon pay url
     */
    private void payWithDragonpay(GenerateOrderBean generateOrderBean) {
        String url = HMApi.getDragonpayUrl();
        DravoroHttpUtils.post(url, HMApi.getDragonpayParams(generateOrderBean.result.order_guid), new PayDravoroResponse<GetDragonpayUrl>(GetDragonpayUrl.class, mBaseActivity) {

            @Override
            protected void onSuccess(GetDragonpayUrl bean) {
                mPayView.loadDragonPay(bean.result.pay_url);
            }
        });
    }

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
                // If sending the token fails, the pay UI is reset and the order state is checked,
                // since the charge may still have gone through.
                mPayView.canclePay();
                checkOrderState(mPayModel.getOrderGuid());
            }
        });
    }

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

    private void payfinish() {
        GenerateOrderEntity.mTravellerInfo mTravellerInfo = mPayView.getContactInfosForPay();
        // The mobile value is cut at the first "-" and only the leading part is kept, e.g.
        // "852-12345678" gives "852".
        PaymentResultActivity.goPayResult(mBaseActivity, mPayModel.getOrderGuid(), mTravellerInfo.traveller_email, mTravellerInfo.mobile.split("-")[0], mPayModel.getWid(), mGtmCategory, mAppsflyerMap);
        if (mPayView.isHasInsuranceViewShow()) {
            // One upgrade event is pushed for each insurance item, but only when the insurance
            // view is shown.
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
        String url = HMApi.getOnlineBankingPayUrl();
        DravoroHttpUtils.post(url, HMApi.getOnlineBankingPayUrlParams(orderGuid, payGateway, getSelectBankId()), new PayDravoroResponse<OnlineBankingPayBean>(OnlineBankingPayBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(OnlineBankingPayBean bean) {
                // The redirect URL is opened only when result, redirect and url are all present;
                // otherwise the payment is reported as failed.
                if ((bean.result != null) && (bean.result.redirect != null) && !TextUtils.isEmpty(bean.result.redirect.url)) {
                    mPayView.loadOnlinebankingPayUrl(bean.result.redirect);
                } else {
                    mPayView.payFailed(true);
                }
            }
        });
    }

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
                        // Message 2 is sent before the blocking pay call, and message 1 after it
                        // with the result string as obj.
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

    private void getConfirmDataForWeChatPay(String orderRefid) {
        DravoroHttpUtils.get(HMApi.getWeChatPay(orderRefid), new PayDravoroResponse<WeChatPayConfirmBean>(WeChatPayConfirmBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(WeChatPayConfirmBean bean) {
                mPayView.dismissMdProgressDialog();
                // 4 表示支付成功
                if (bean.result.payment_status == 4) {
                    payfinish();
                } else {
                    // On a non-success status this reads bean.error.code, so it assumes the error
                    // object is present.
                    GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", bean.error.code);
                    mPayView.payFailed();
                }
            }
        });
        // The pending-payment notice is posted right away, without waiting for the confirmation
        // response.
        sendPendingPay(mPayModel.getOrderGuid());
    }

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
                    req.packageValue = "Sign=WXPay";
                    req.sign = bean.result.sign;
                    req.extData = "app data"; // optional
                    // The receiver is registered only after the WeChat request is sent; each
                    // successful call creates a new receiver and overwrites the previous field.
                    WXAPIFactory.createWXAPI(mBaseActivity, "YOUR_WECHAT_APP_ID").sendReq(req);
                    mPayView.dismissMdProgressDialog();
                    mWeixinPayResultBrc = new WeixinPayResultBrc(orderRefid);
                    IntentFilter mFilter = new IntentFilter();
                    mFilter.addAction("com.dravoro.wxpay.success");
                    mBaseActivity.registerReceiver(mWeixinPayResultBrc, mFilter);
                } else {
                    mPayView.payFailed();
                }
            }
        });
    }

    private void payWithBraintree(GenerateOrderBean generateOrderBean) {
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            // A new card needs a fresh client token; a saved card is charged on the server by its
            // stored id.
            getBraintreeClienToken(generateOrderBean); //如果使用新卡支付，则重新请求token，按照旧流程走
        } else
            {
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "creditcardold", null);
            sendCreditCardToken2Server(HMApi.CREDITCARDPAY, "");//使用旧卡，直接将creditcardid通知到后台扣款
        }
    }

    private void payWithStripe(String stripeKey) {
        LogUtil.d(TAG, "使用Strip支付");
        // An empty default-card token means a new card: it is tokenized by Stripe first. Otherwise
        // an empty token is sent, and the server charges the saved card.
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            String stripePublic = stripeKey;
            AnalyticDecorator.sendActivityEvent("Booking", "PayNow", "creditcardnew", null);
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            // Integer.valueOf throws on a non-numeric expiry month or year, and this happens
            // outside the try block below.
            Card card = new Card(cardInfos.getCardNumber(), Integer.valueOf(cardInfos.getExpirationMonth()), Integer.valueOf(cardInfos.getExpirationYear()), cardInfos.getCvv());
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
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            LogUtil.d(TAG, "使用Strip 3DS支付--新卡");
            PayModel.CardInfos cardInfos = mPayModel.getNewCard();
            Card card = new Card(cardInfos.getCardNumber(), Integer.valueOf(cardInfos.getExpirationMonth()), Integer.valueOf(cardInfos.getExpirationYear()), cardInfos.getCvv());
            SourceParams sourceParams = SourceParams.createCardParams(card);
            Stripe stripe = new Stripe(mBaseActivity, generateOrderBean.result.stripe_api_key);
            stripe.createSource(sourceParams, new SourceCallback() {

                public void onError(Exception error) {
                    mPayView.payFailed();
                    LogUtil.e(TAG, error);
                }

                public void onSuccess(Source source) {
                    mPayModel.setCardSource(source);
                    SourceCardData sourceCardData = (SourceCardData) mPayModel.getCardSource().getSourceTypeModel();
                    String threeDStatus = sourceCardData.getThreeDSecureStatus();
                    LogUtil.d(TAG, "新卡-stripe 3ds threeDStatus：", threeDStatus);
                    // Only required or optional goes on to create a 3DS source; any other status
                    // pays directly through the token flow.
                    if (TextUtils.equals(threeDStatus, "required") || TextUtils.equals(threeDStatus, "optional")) {
                        doStripe3DS(generateOrderBean, mPayModel.getCardSource().getId(), null);
                    } else {
                        // This fallback calls payWithStripe, which reads the new card again and
                        // asks Stripe for a token.
                        payWithStripe(generateOrderBean.result.stripe_api_key);
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "使用Strip 3DS支付--旧卡");
            // A saved card has no source on the device, so its source id and customer id are first
            // fetched from the server by card token.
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
        // Converts the total to minor units and rounds to a whole number, e.g. "12.345" becomes
        // 1234.5 and is formatted as "1234"; an unparsable total becomes 0.
        double price = StringUtils.convertToDouble(generateOrderBean.result.user_total_pay_price, 0.00) * 100;
        DecimalFormat df = new DecimalFormat("##0");
        String tempPrice = df.format(price);
        SourceParams threeDsParams = SourceParams.createThreeDSecureParams(StringUtils.convertToInt(tempPrice, 0),
                mPayModel.getPayBean().result.settlement_info.user_pay_currency, "dravoro://user_pay_stripe", cardSource);
        // With a customer id (the saved-card path), the source is tied to that customer and card;
        // new cards pass null and skip this step.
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
                // Any of required, optional or recommended sends the user to the redirect URL; any
                // other value, or missing type data, falls back to plain Stripe token payment.
                if (three_D_Secure != null) {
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
            // A two-digit expiry year is widened to four digits by prefixing "20", e.g. "27"
            // becomes "2027".
            if ((cyberSourcePayCardInfo.expYear.length() == 2)) {
                cyberSourcePayCardInfo.expYear = "20" + cyberSourcePayCardInfo.expYear;
            }
            if (TextUtils.equals("1", mPayModel.getSaveNewCreditCardFlag())) {
                cyberSourcePayCardInfo.saveCardInfo = true;
            } else {
                cyberSourcePayCardInfo.saveCardInfo = false;
            }
            // Only VISA, MASTERCARD, AMEX and JCB map to a code; for any other card type, cardType
            // is never set.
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
            // The pay page is loaded before the pay info is stored on the model, so anything
            // reading the model must not run synchronously inside loadCyberSourcePayUrl.
            mPayView.loadCyberSourcePayUrl();
            mPayModel.setCyberSourcePayInfo(new CyberSourcePayInfo(cyberSourcePayOrderInfo, cyberSourcePayCardInfo));
        } else {
            getCreditCardToken(cyberSourcePayOrderInfo);
        }
    }

    private class WeixinPayResultBrc extends BroadcastReceiver {

        private String mOrderRefid;

        public WeixinPayResultBrc(String orderRefid) {
            mOrderRefid = orderRefid;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself on the first broadcast, so only one result is
            // handled per registration.
            context.unregisterReceiver(mWeixinPayResultBrc);
            String payResult = intent.getStringExtra("payresult");
            // Only an explicit "success" goes on to server confirmation; any other value, or a
            // missing extra, is treated as a failure.
            if (TextUtils.equals("success", payResult)) {
                mPayView.showMdProgressDialog();
                getConfirmDataForWeChatPay(mOrderRefid);
            } else {
                ScreenUtil.hideSoftInput(mBaseActivity);
                mPayView.payFailed();
            }
        }
    }
}
