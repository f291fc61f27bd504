package com.ralvonex.modules.pay.presenter;

import adyen.com.adyencse.encrypter.exception.EncrypterException;
import android.text.TextUtils;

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
import com.dravoro.base_library.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.adapter.CreditCardAdapter;
import com.ralvonex.adapter.PayPaymentMethodAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.pay.bean.AdyenIdentifySubmitEntity;
import com.ralvonex.modules.pay.bean.AdyenPayResultBean;
import com.ralvonex.modules.pay.bean.AdyenPaySubmitEntity;
import com.ralvonex.modules.pay.model.CyberSourcePayCardInfo;
import com.ralvonex.modules.pay.model.CyberSourcePayInfo;
import com.ralvonex.modules.pay.model.CyberSourcePayOrderInfo;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.modules.pay.view.IPayView;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.ClienTokenBean;
import com.ralvonex.net.netbeans.CreditCardPayBean;
import com.ralvonex.net.paybean.CardTokenBean;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.postinfoentity.AdyenRedirectPayEntity;
import com.ralvonex.net.postinfoentity.GenerateOrderEntity;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.stripe.android.model.SourceCardData;
import java.util.Date;

public class PayPresent implements CreditCardAdapter.CreditCardOperateListener,
        PayPaymentMethodAdapter.ChangePayTypeListenet {

    private static final String TAG;
    private final IPayView mPayView;
    private final PayModel mPayModel;
    private final BaseActivity mBaseActivity;
    private String mGtmCategory;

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

                // The pay info is stored after loadCyberSourcePayUrl is called, so the page
                // loading must not read it synchronously.
                mPayModel.setCyberSourcePayInfo(new CyberSourcePayInfo(cyberSourcePayOrderInfo, cyberSourcePayCardInfo));
            }
        });
    }

    private void checkWith3DS(GenerateOrderBean generateOrderBean) {
        GTMUtils.pushEvent(mGtmCategory, "3DS Triggered");
        // This flag makes sendCreditCardToken2Server push the "3DS Verified" event later.
        mPayModel.setBraintree3DSOpen(true);
        // An empty default token means a new card, which is verified from the card builder. A
        // saved card is verified with the nonce the order returned. Both charge
        // user_total_pay_price.
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            LogUtil.d(TAG, "新卡开启3ds校验--braintree");
            ThreeDSecure.performVerification(mPayModel.getBraintreeFragment(), mPayModel.getNewCreditCardBuild(), generateOrderBean.result.user_total_pay_price);
        } else {
            LogUtil.d(TAG, "旧卡开启3ds校验--braintree");
            ThreeDSecure.performVerification(mPayModel.getBraintreeFragment(), generateOrderBean.result.braintree_card_nonce, generateOrderBean.result.user_total_pay_price);
        }
    }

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

    public void checkOrderState(final String orderGuidStr) {
        DravoroHttpUtils.get(HMApi.checkGenerateOrderUrl(orderGuidStr), new PayDravoroResponse<GenerateOrderBean>(GenerateOrderBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(GenerateOrderBean generateOrderBean) {
                mPayView.dismissMdProgressDialog();
                // Only payment_status 4 is treated as a completed payment. Any other status shows
                // the not-completed dialog.
                if (generateOrderBean.result.payment_status == 4) {
                    payFinishWithCouponOrCredits(generateOrderBean);
                } else {
                    mPayView.showPayNotCompletedForCheckOrderDialog();
                }
            }

            @Override
            protected void onFailed(HttpException e, String s) {
                // On a network error the pay is cancelled and a dialog is shown that can retry
                // with the same order guid.
                mPayView.dismissMdProgressDialog();
                mPayView.canclePay();
                mPayView.showCheckOrderNetErrorDialog(orderGuidStr);
            }
        });
    }

    public void switchCurrency(String currency) {
        mPayView.showMdProgressDialog();
        String url = mPayModel.getPayBeanUrl();
        // The coupon and credits are read from the current PayBean before the request. That way
        // the new currency quote keeps the same discounts.
        String couponStr = mPayModel.getPayBean().result.settlement_info.coupon_used;
        int credits = mPayModel.getPayBean().result.settlement_info.credit_use_amount;
        // A non-empty order guid means an order already exists. Settlement is then fetched by POST
        // with the guid. Otherwise it is a GET with the coupon and credits currently applied.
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

    private RequestParams getSettltmentParams() {
        String upgrade_shoppingcart_guid = mPayModel.getUpgradeShoppingcartGuid();
        // The upgrade guid is sent only while the insurance view is shown. Otherwise the
        // settlement is priced without the upgrade.
        if (!TextUtils.isEmpty(upgrade_shoppingcart_guid) && mPayView.getInsuranceViewIsShown()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryStringParameter("upgrade_shoppingcart_guid", upgrade_shoppingcart_guid);
            return requestParams;
        } else {
            return new RequestParams();
        }
    }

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
            // Keeps only the last four digits of the new card number, e.g. "4111111111111111"
            // gives "1111". Throws if the number is shorter than four characters.
            card_suffix = str_card_suffix.substring(str_card_suffix.length() - 4, str_card_suffix.length());
            card_type = mPayModel.getNewCard().getCardType().toString();

            if (is3dsSuccessPayment) {
                token = mPayModel.getCardSource().getId();
                // A failed cast or a missing source model is swallowed on purpose. deviceData then
                // stays null and the payment is still posted.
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
        // The nonce goes out as "" when null, matching finalPaymentMethodNonce. The success
        // handler relies on that emptiness to tell an old card from a new one.
        DravoroHttpUtils.post(url, HMApi.getCreditCardPayParams(paymentMethodNonce == null ? "" : paymentMethodNonce, saveNewCreditCard, mPayModel.getDefaultCreditCartToken(),
                mPayModel.getOrderGuid(), payType, mPayModel.getBraintreeDeviceData(),
                card_suffix, card_type, token, deviceData), new PayDravoroResponse<CreditCardPayBean>(CreditCardPayBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(CreditCardPayBean creditCardPayBean) {
                mPayView.dismissMdProgressDialog();
                // An empty nonce is reported as an old-card payment and any other nonce as a
                // new-card payment. This holds even when the request itself was built as
                // "new_card".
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
                // A network failure does not prove the charge failed, so the order state is
                // queried before anything is shown. That way a payment the server did take can
                // still finish.
                checkOrderState(mPayModel.getOrderGuid());
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                GTMUtils.pushEvent(mGtmCategory, "Payment Error Message", error.code);
                mPayView.payFailed(false);
                return super.onOtherError(error);
            }
        });
        // This is pushed right after the request is sent, not in onSuccess. So "3DS Verified" is
        // recorded whether or not the payment later succeeds, whenever the Braintree 3DS flag was
        // set earlier.
        if (mPayModel.isBraintree3DSOpen()) {
            GTMUtils.pushEvent(mGtmCategory, "3DS Verified");
        }
    }

    public void sendCreditCardToken2Server(String url, String paymentMethodNonce) {
        sendCreditCardToken2Server(url, paymentMethodNonce, false);
    }

    private void payWithAdyen(GenerateOrderBean generateOrderBean) {
        LogUtil.d(TAG, "提交Adyen支付请求");
        String payType;
        String encryptedCardJson = null;
        Boolean saveNewCreditCard = null;
        if (TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            payType = "new_card";
            saveNewCreditCard = TextUtils.equals(mPayModel.getSaveNewCreditCardFlag(), "1");
            adyen.com.adyencse.pojo.Card card = new adyen.com.adyencse.pojo.Card();
            PayModel.CardInfos newCard = mPayModel.getNewCard();
            card.setNumber(newCard.getCardNumber());
            card.setCvc(newCard.getCvv());
            // Pads the month to two digits, e.g. 7 becomes "07" and 12 stays "12".
            card.setExpiryMonth(newCard.getExpirationMonth() < 10 ? "0" + newCard.getExpirationMonth() : String.valueOf(newCard.getExpirationMonth()));
            card.setExpiryYear(String.valueOf(newCard.getExpirationYear()));
            // The generation time comes from the backend timestamp when one can be parsed. It
            // falls back to the device clock when it cannot.
            card.setGenerationTime(
                    new Date(
                            StringUtils.convertToLong(DataCacheCenter.getInstance().getBackendTimeStamp(), System.currentTimeMillis())
                    )
            );
            card.setCardHolderName("Not Provided");
            // If encryption fails, nothing is sent and no entity is stored in the model. The
            // method returns right after the failure is reported.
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
        // saveNewCreditCard is non-null only for a new card. Old-card requests therefore leave
        // save_credit_card unset instead of sending false.
        if (saveNewCreditCard != null) {
            adyenRedirectPayEntity.save_credit_card = saveNewCreditCard;
        }
        if (!TextUtils.isEmpty(encryptedCardJson)) {
            adyenRedirectPayEntity.card_encrypted_json = encryptedCardJson;
        }
        if (!TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            adyenRedirectPayEntity.card_token = mPayModel.getDefaultCreditCartToken();
        }
        // is_default is always set to true, for new and old cards alike.
        adyenRedirectPayEntity.is_default = true;
        // This redirect entity is stored before the submit request. dealAdyenPayResult reads it
        // back to fill in the 3DS1 redirect fields, and fails the payment if it is missing.
        mPayModel.setAdyenPayEntity(adyenRedirectPayEntity);
        final AdyenPaySubmitEntity adyenPaySubmit2Server = new AdyenPaySubmitEntity();
        adyenPaySubmit2Server.card_type = payType;
        adyenPaySubmit2Server.payment_guid = generateOrderBean.result.payment_guid;
        if (saveNewCreditCard != null) {
            adyenPaySubmit2Server.save_credit_card = String.valueOf(saveNewCreditCard);
        }
        if (!TextUtils.isEmpty(mPayModel.getDefaultCreditCartToken())) {
            adyenPaySubmit2Server.credit_card_token = mPayModel.getDefaultCreditCartToken();
        }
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
     * Routes the Adyen result code to an outcome. Authorised finishes the payment and refused
     * fails it. IdentifyShopper and ChallengeShopper start the matching 3DS2 step. RedirectShopper
     * loads the 3DS1 issuer page. Any other code fails the payment.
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
            // The redirect fields are copied onto the entity stored by payWithAdyen, so the web
            // page gets the order and card data together with the issuer data.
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

    private void doAdyenIdentify3DS2(AdyenPaySubmitEntity adyenPaySubmitEntity, GenerateOrderBean generateOrderBean, AdyenPayResultBean.Result result) {
        LogUtil.d(TAG, "提交 Adyen Identify 请求");
        // If initialisation fails, payFailed is called here, but the flow carries on. Transaction
        // creation then fails on its own and reports the failure again.
        initAdyenThreeDS2Server(result.getIdentifyAdditionalData());
        Transaction transaction = createAdyen3DS2Transaction();
        // A null transaction means the SDK was not initialised, and createAdyen3DS2Transaction has
        // already called payFailed. This call reports the failure a second time.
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
            // If the ephemeral key cannot be parsed, the error is only logged. The identify
            // request is still sent, without sdkEphemPubKey.
            try {
                threeDS2RequestData.sdkEphemPubKey = new Gson().fromJson(authenticationRequestParameters.getSDKEphemeralPublicKey(), AdyenIdentifySubmitEntity.SdkEphemPubKey.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "提交 Adyen Identify 请求:" + e.getMessage());
            }
            // The identify step posts to the same endpoint as the first submit. Its result goes
            // back through dealAdyenPayResult, so one request can lead to the next 3DS step.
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
            // That exception is ignored, and the existing configuration is kept instead of the new
            // directory server data.
            ThreeDS2Service.INSTANCE.initialize(mBaseActivity, configParameters, null, uiCustomization);
        } catch (InvalidInputException e) {
            mPayView.payFailed();
        } catch (SDKAlreadyInitializedException e) {
        } catch (SDKRuntimeException e) {
            mPayView.payFailed();
        }
    }

    private Transaction createAdyen3DS2Transaction() {
        Transaction transaction = null;
        try {
            transaction = ThreeDS2Service.INSTANCE.createTransaction(null, null);
            // The transaction is kept in the model so a later challenge or cleanup can reach it
            // outside this method.
            mPayModel.setAdyen3ds2Transaction(transaction);
        } catch (SDKNotInitializedException e) {
            LogUtil.e(TAG, e);
            mPayView.payFailed();
        }
        return transaction;
    }
}
