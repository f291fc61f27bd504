/*
 * Pays by credit card through Stripe. startPay reads the native bean, and a saved card token is
 * posted to execute directly. Otherwise the new card details from the view model become a Stripe
 * card source created with the public key, and the source id is posted along with those details.
 * When an execute result tagged creditcard_stripe arrives, an empty mweb_url means success;
 * otherwise the URL goes to payCallback.loadWebUrl. viewModel is set in startPay and every later
 * method relies on it.
 */
package com.dravoro.cashier.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.CardInfos;
import com.dravoro.cashier.model.bean.ExecuteResultBean;
import com.dravoro.cashier.model.bean.SubmitResultBean;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import app.core.cashier.viewmodel.CashierViewModel;

/**
 * 信用卡 on strip
 *
 */

public class StripeCreditcardPay extends PayChannel {
    /**
     * Set in startPay and read without checks by createSource and payWithStripe.
     */
    private CashierViewModel viewModel;
    private PayCallback payCallback;

    public StripeCreditcardPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultBean) {
        handleExecuteResult(resultBean);
    }

    /**
     * sourceId is either a saved card token, with null cardInfos, or a freshly created source id
     * accompanied by the card details.
     */
    public void payWithStripe(String sourceId, CardInfos cardInfos) {
        if (null == payCallback) {
            return;
        }
        payCallback.postExecute(viewModel.getPaymentDetails(sourceId, cardInfos));
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);

        viewModel = ViewModelProviders.of(this.activity)
                .get(CashierViewModel.class);

        SubmitResultBean.NativeBean nativeBean =
                viewModel.getSubmitResultNativeBean();
        if (null == nativeBean) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            if (null != payCallback) {
                payCallback.payFailure();
            }
            return;
        }

        String cardToken = nativeBean.card_token;
        // A null or empty token means a new card, so a source must be created first.
        if (TextUtils.isEmpty(cardToken)) {
            createSource(nativeBean.public_key);
        } else {
            payWithStripe(cardToken, null);
        }
    }

    /**
     * 创建 Strip 支付 sourceId 取到 sourceId 之后，提交给 execute 接口
     */
    private void createSource(String pub_key) {
        // Declared final so the asynchronous callback can post the same card details with the
        // source id.
        final CardInfos cardInfos = viewModel.getNewCardInfo().getValue();
        if (null == cardInfos) {
            LogUtil.d("log_cashier", "mViewModel.getNewCardInfo().getValue() is empty");
            if (null != payCallback) {
                payCallback.payFailure();
            }
            return;
        }

        // Built before the try, so only creating the Stripe client and starting the request fall
        // under the catch below.
        SourceParams param = SourceParams.createCardParams(new Card.Builder(cardInfos.getCardNumber(),
                cardInfos.getExpirationMonth(),
                cardInfos.getExpirationYear(),
                cardInfos.getCvv()).build());

        try {
            Stripe stripe = new Stripe(this.activity, pub_key);
            // Asynchronous: onSuccess posts the new source id, and onError reports the exception
            // message as a failure.
            stripe.createSource(param, new ApiResultCallback<Source>() {
                @Override
                public void onError(Exception e) {
                    LogUtil.e("log_cashier", "strip 支付获取 source 失败:" + e.getMessage());
                    if (null != payCallback) {
                        payCallback.payFailure(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(Source result) {
                    payWithStripe(result.getId(), cardInfos);
                }
            });
        } catch (Exception e) {
            // Synchronous failures report the exception's toString, not just its message as
            // onError does.
            LogUtil.d("log_cashier", e.toString());
            if (null != payCallback) {
                payCallback.payFailure(e.toString());
            }
        }
    }

    /**
     * execute 接口后对Strip 支付信息的处理
     */
    private void handleExecuteResult(ExecuteResultBean.ResultBean resultBean) {
        if (null == resultBean) {
            LogUtil.d("log_cashier", "port Execute：result is empty");
            return;
        }

        ExecuteResultBean.GatewayExtraInfoBean gatewayExtraInfoBean = resultBean.gateway_extra_info;
        if (null == gatewayExtraInfoBean) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info is empty");
            return;
        }

        // Only results tagged creditcard_stripe are handled; any other type is logged and ignored.
        if (!TextUtils.equals(gatewayExtraInfoBean.type, "creditcard_stripe")) {
            LogUtil.d("log_cashier", "resultData.gateway_extra_info.type != creditcard_stripe");
            return;
        }

        ExecuteResultBean.CreditcardAdyenBean creditcardAdyenBean =
                resultBean.gateway_extra_info.creditcard_stripe;
        if (null == creditcardAdyenBean) {
            LogUtil.d("log_cashier", "port Execute：result.gateway_extra_info.creditcard_stripe is empty");
            return;
        }

        // An empty URL means no further step is needed, so the payment counts as successful;
        // otherwise the URL is handed to the callback to load.
        String mweb_url = creditcardAdyenBean.mweb_url;
        if (TextUtils.isEmpty(mweb_url)) {
            payCallback.paySuccess();
        } else {
            payCallback.loadWebUrl(mweb_url);
        }

    }
}
