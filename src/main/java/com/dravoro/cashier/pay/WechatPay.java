/*
 * Pays through the WeChat app. startPay checks the native bean and that the WeChat package is
 * installed. sendWechatPay then copies the bean's order fields into a PayReq, sends it through the
 * WeChat API and registers a receiver for a broadcast action. The receiver unregisters itself on
 * the first broadcast. If the "payresult" extra equals "success", it posts an execute with null
 * details; anything else counts as a failure. The progress dialog is dismissed right after
 * sending, before the outcome is known.
 */
package com.dravoro.cashier.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.SubmitResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.base.util.KeyboardUtils;
import app.core.base.util.ToastUtil;
import app.core.cashier.common.util.PackageUtil;
import app.core.cashier.viewmodel.CashierViewModel;

/**
 * 微信支付：submit 接口拿到 native 对象后调起微信 sdk，并接收支付回调
 *
 */

public class WechatPay extends PayChannel {
    /**
     * App id used when creating the IWXAPI that sends the pay request.
     */
    public static final String WECHAT_PAY_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Only broadcasts with this action reach PayResultReceiver.
     */
    public static final String ACTION_WXPAYENTRY = "com.dravoro.wxpay.success";
    private PayCallback payCallback;
    private CashierViewModel viewModel;
    /**
     * A new receiver is created and registered on each sendWechatPay call.
     */
    private PayResultReceiver receiver;

    public WechatPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        viewModel = ViewModelProviders.of(this.activity)
                .get(CashierViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        if (null == nativeBean) {
            if (null != payCallback) {
                payCallback.payFailure();
            }
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            return;
        }

        // Installation is checked by the WeChat package name.
        boolean isWechatInstalled =
                PackageUtil.isPkgInstalled(activity, "com.tencent.mm");
        if (isWechatInstalled) {
            sendWechatPay(nativeBean);
        } else {
            // Without WeChat installed, the user sees a toast, the dialog is closed and failure is
            // reported.
            ToastUtil.showToast(activity, "请先安装微信客户端");
            if (null != payCallback) {
                payCallback.dismissProgressDialog();
                payCallback.payFailure();
            }
        }
    }

    /**
     * submit 后调起微信支付
     *
     */
    private void sendWechatPay(SubmitResultBean.NativeBean priceBean) {
        if (null != priceBean) {
            PayReq req = new PayReq();
            // Every field is copied verbatim from the submit result; the client computes none of
            // them.
            req.appId = priceBean.appid;
            req.partnerId = priceBean.partnerid;
            req.prepayId = priceBean.prepayid;
            req.nonceStr = priceBean.noncestr;
            req.timeStamp = priceBean.timestamp;
            req.packageValue = priceBean.packageX;
            req.sign = priceBean.sign;
            req.extData = "app data";

            IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_PAY_ID);
            api.sendReq(req);

            if (null != payCallback) {
                payCallback.dismissProgressDialog();
            }

            // Registered after sendReq, so the result broadcast is only handled while this
            // registration exists.
            receiver = new PayResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_WXPAYENTRY);
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            ContextCompat.registerReceiver(activity, receiver, filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            if (null != payCallback) {
                payCallback.payFailure();
            }
            LogUtil.d("log_cashier", "ActionDetails is empty");
        }
    }

    /**
     * 微信 sdk支付回调后的处理
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each registration handles exactly one broadcast.
            context.unregisterReceiver(this);
            String result = intent.getStringExtra("payresult");
            if (TextUtils.equals("success", result)) {
                if (null != payCallback) {
                    // Null payment details are posted, because success here carries no token.
                    payCallback.postExecute(null);
                }
            } else {
                // Any result other than the string "success", including a missing extra, is
                // treated as a failure.
                KeyboardUtils.hideSoftInput(context);
                LogUtil.d("log_cashier", "微信支付失败");
                if (null != payCallback) {
                    payCallback.payFailure();
                }
            }
        }
    }
}
