package com.ralvonex.modules.pay.presenter;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import com.adyen.threeds2.ChallengeStatusReceiver;
import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.parameters.ChallengeParameters;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.TransactionInfo;
import com.dravoro.base_library.constants.OrderConstant;
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.R;
import com.ralvonex.activity.InvalidOrderActivity;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.modules.pay.bean.AdyenChallengeSubmitEntity;
import com.ralvonex.modules.pay.bean.AdyenPayResultBean;
import com.ralvonex.modules.pay.bean.AdyenPaySubmitEntity;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.CreditCardPayBean;
import com.ralvonex.net.netbeans.GCashPayBean;
import com.ralvonex.net.netbeans.UseCouponBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.postinfoentity.PayOrderGuidEntity;
import com.ralvonex.net.postinfoentity.PaypalSubmitEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import java.util.Arrays;

public class PayPresent implements CreditCardAdapter.CreditCardOperateListener
        , PayPaymentMethodAdapter.ChangePayTypeListenet{

    private static final String TAG;
    private final PayModel mPayModel;
    private final IPayView mPayView;
    private final BaseActivity mBaseActivity;
    private String mGtmCategory;

    /**
     * Runs the 3DS2 challenge screen from the ACS data in the first Adyen response, then submits
     * the challenge outcome to PAY_SUBMIT_ADYEN together with the original card fields and
     * payment_guid.
     */
    private void doAdyenChallenge3DS2(AdyenPaySubmitEntity adyenPaySubmitEntity, GenerateOrderBean generateOrderBean, AdyenPayResultBean.Result result) {
        LogUtil.d(TAG, "提交 Adyen Challenge 请求");
        ChallengeParameters challengeParameters = new ChallengeParameters();
        AdyenPayResultBean.ChallengeAdditionalData challengeAdditionalData = result.getChallengeAdditionalData();

        // The four ACS fields go from the server response into the challenge parameters unchanged;
        // a null ChallengeAdditionalData throws here before any challenge starts.
        challengeParameters.set3DSServerTransactionID(challengeAdditionalData.threeds2_threeDS2ResponseData_threeDSServerTransID);
        challengeParameters.setAcsRefNumber(challengeAdditionalData.threeds2_threeDS2ResponseData_acsReferenceNumber);
        challengeParameters.setAcsSignedContent(challengeAdditionalData.threeds2_threeDS2ResponseData_acsSignedContent);
        challengeParameters.setAcsTransactionID(challengeAdditionalData.threeds2_threeDS2ResponseData_acsTransID);

        mPayModel.getAdyen3ds2Transaction().doChallenge(mBaseActivity, challengeParameters,
                new ChallengeStatusReceiver() {

                    @Override
                    public void completed(CompletionEvent completionEvent) {
                        // The status string from the challenge SDK is forwarded as-is in
                        // threeDS2Result.transStatus; the server, not the app, decides whether the
                        // payment went through.
                        String resultString = completionEvent.getTransactionStatus();
                        AdyenChallengeSubmitEntity adyenChallengeSubmitEntity = new AdyenChallengeSubmitEntity();
                        // The card fields are copied from the first Adyen submit so the server can
                        // link this challenge result to the same card and save choice.
                        adyenChallengeSubmitEntity.card_type = adyenPaySubmitEntity.card_type;
                        adyenChallengeSubmitEntity.credit_card_token = adyenPaySubmitEntity.credit_card_token;
                        adyenChallengeSubmitEntity.save_credit_card = adyenPaySubmitEntity.save_credit_card;
                        adyenChallengeSubmitEntity.payment_guid = generateOrderBean.result.payment_guid;

                        AdyenChallengeSubmitEntity.AdyenNormal adyen_normal = new AdyenChallengeSubmitEntity.AdyenNormal();
                        adyenChallengeSubmitEntity.adyen_normal = adyen_normal;
                        // The threeDS2Token from the first Adyen response ties this second submit
                        // to the pending authentication; without it the server cannot resume the
                        // challenge.
                        adyen_normal.threeDS2Token = challengeAdditionalData.threeds2_threeDS2Token;
                        AdyenChallengeSubmitEntity.ThreeDS2Result threeDS2Result = new AdyenChallengeSubmitEntity.ThreeDS2Result();
                        adyen_normal.threeDS2Result = threeDS2Result;
                        threeDS2Result.transStatus = resultString;
                        DravoroHttpUtils.post(HMApi.PAY_SUBMIT_ADYEN, HMApi.createJsonParams(adyenChallengeSubmitEntity), new PayDravoroResponse<AdyenPayResultBean>(AdyenPayResultBean.class, mBaseActivity) {
                            @Override
                            protected void onSuccess(AdyenPayResultBean o) {
                                LogUtil.d(TAG, "提交 Adyen Challenge 请求--支付结果：" + o.result.result_code);
                                mPayView.dismissMdProgressDialog();
                                // The second response goes back through dealAdyenPayResult, so it
                                // can lead to another branch of the payment flow rather than
                                // ending it here.
                                dealAdyenPayResult(adyenPaySubmitEntity, generateOrderBean, o.result);
                            }
                        });
                        // Closing the 3DS2 transaction right after posting is fine because the
                        // post only needs the values already copied out of the challenge result;
                        // the response handler does not touch the transaction.
                        mPayModel.getAdyen3ds2Transaction().close();
                    }

                    @Override
                    public void cancelled() {
                        // Cancel, timeout, protocol error and runtime error all end the same way:
                        // the payment is marked failed and the transaction is closed so a new
                        // attempt can open a fresh one.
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


    private void payWithPayPal(final GenerateOrderBean generateOrderBean) {
        // The amount is reported before the PayPal page is loaded, so it is sent even if the user
        // then leaves the page.
        sendPaymentAmount(generateOrderBean.result.order_guid, generateOrderBean.result.user_total_pay_price, "newpaypal");
        mPayView.loadPayapl(generateOrderBean.result.paypal_payurl);
    }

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

        // Any of these query parameters can be null if the return URL lacks it; they are sent as
        // they are.
        String payment_guid = extras.getQueryParameter("payment_guid");
        String payerId = extras.getQueryParameter("PayerID");
        String token = extras.getQueryParameter("token");

        PaypalSubmitEntity.PaypalBean paypalBean = new PaypalSubmitEntity.PaypalBean();

        paypalBean.payer_id = payerId;paypalBean.token = token;
        PaypalSubmitEntity paypalSubmitEntity = new PaypalSubmitEntity();
        // The gateway name is lowercased before it is sent; getPayGateWay must not return null or
        // this line throws.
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
                // After a transport failure the payment result is unknown, so the order state is
                // looked up again instead of assuming a failure.
                checkOrderState(mPayModel.getOrderGuid());
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Server-reported errors mark the payment failed, then pass to the default
                // handling, whose return value is kept.
                mPayView.payFailed(false);
                return super.onOtherError(error);
            }
        });
    }


    private void payWithGoogle(final GenerateOrderBean generateOrderBean) {
        try {
            PaymentDataRequest request = createGooglePayPaymentDataRequest(generateOrderBean);
            // Separate request codes for the Adyen and Stripe Google Pay results
            int GOOGLE_PAY_REQUEST_CODE = TextUtils.equals(generateOrderBean.result.payment_gateway, "GOOGLE_ADYEN") ? 11 : 12;
            // A null request leads to payFailed, and so does any exception thrown while building
            // the request or starting the Google Pay sheet.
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
     * Builds the Google Pay request: the amount and currency come straight from the generated
     * order, and the tokenization settings depend on the gateway.
     */
    private PaymentDataRequest createGooglePayPaymentDataRequest(GenerateOrderBean generateOrderBean) {

        // Only the exact gateway string "GOOGLE_ADYEN" uses Adyen tokenization; any other value,
        // including null, falls through to Stripe.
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
            // The tokenization parameters chosen above are what send the Google Pay token to the
            // right gateway; the rest of the request is the same for both.
            builder.setPaymentMethodTokenizationParameters(paymentMethodTokenizationParameters);

        return builder.build();
    }


    /**
     * Switching credits on applies the full applicable_credits; switching them off sends 0. The
     * coupon and wallet choices in the current settlement are kept, and the settlement is
     * recalculated on the server.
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
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken()) && mPayModel.getNewCard() != null) {
            String cardNumber = mPayModel.getNewCard().getCardNumber();
            // Only the last four digits of a new card are sent; cardNumber must have at least 4
            // characters or substring throws.
            creditCardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        String url = null;
        RequestParams requestParams = null;
        // With no order guid yet, the settlement is edited through the cart (rail Europe, rail
        // China or general endpoint); once an order exists, the pending-payment edit endpoints are
        // used instead.
        if (TextUtils.isEmpty(mPayModel.getOrderGuid())) {
            if (mPayModel.isRailEurope()) {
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
            } else if (mPayModel.isRailChina()) {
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
                // The general cart endpoint takes the shopping cart id, not its guid, passes null
                // in place of the mailing info, and also sends the insurance upgrades.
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
            if (mPayModel.isRailChina()) {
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
     * Like useCredits, but toggles the cash wallet: the current credit amount is kept and the
     * wallet guid is sent only when cashIsOn; otherwise it is null.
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

            if (mPayModel.isRailEurope()) {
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
            } else if (mPayModel.isRailChina()) {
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
            if (mPayModel.isRailChina()) {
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

        mPayView.showMdProgressDialog();
        DravoroHttpUtils.post(url, params, new DravoroResponse<UseCouponBean>(UseCouponBean.class, mBaseActivity) {

            @Override
            protected void onSuccess(UseCouponBean useCouponBean) {
                mPayView.dismissMdProgressDialog();

                // If the new total falls outside the Dragonpay limits for the chosen gateway, the
                // update is dropped, the limits are shown, and the previous settlement is drawn
                // again.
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
                // On network failure the stored settlement is drawn again so the toggle on screen
                // goes back to the state that still applies.
                updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mPayView.dismissMdProgressDialog();
                updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
                // Returning false leaves the not-logged-in handling to the default handler after
                // the settlement is restored.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {

                mPayView.dismissMdProgressDialog();
                updatePaySettlementInfo(mPayModel.getPayBean().result.settlement_info);
                // An expired-code error only triggers the invalid-order flow when an order already
                // exists; in the cart flow it falls through to the reload check.
                if ((OrderConstant.isExpireCode(error.code)) && !TextUtils.isEmpty(mPayModel.getOrderGuid())) {
                    new MaterialDialog.Builder(mBaseActivity)
                            .content(error.message)
                            .positiveText(R.string.pay_second_androidpay_disable_ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    InvalidOrderActivity.startInvalidActivity(mBaseActivity);
                                    // The pay_success broadcast and order list refresh let other
                                    // screens update before this activity closes on the expired
                                    // order.
                                    LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("pay_success_action"));
                                    OrderListFragment.refreshOrderList(mBaseActivity);
                                    mBaseActivity.finish();
                                }
                            })
                            .build().show();
                    // Returning true marks the error as handled here, so the default error display
                    // is skipped.
                    return true;
                } else if (needReloadPayInfos(error.code)) {
                    showReloadPayInfosDialog(error);
                    return true;
                }
                return false;
            }
        });
    }

}
