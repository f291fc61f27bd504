/*
 * Launches a WeChat Pay payment. startPay reads the prepay fields from the view model's native
 * bean, checks that the WeChat app package is installed, and sends a PayReq through the WeChat
 * open SDK. The result arrives as a broadcast with action ACTION_WXPAYENTRY, caught by a receiver
 * registered right after the request is sent. Its "payresult" extra equal to "success" leads to
 * callback.postExecute(null), and anything else to payFailure.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.platform.base.util.DeviceUtil;
import app.platform.base.util.KeyboardUtil;
import app.platform.base.util.ToastUtil;
import app.platform.cashier.viewmodel.PaymentViewModel;

/**
 * 微信支付支付类
 */
public class WechatPay extends PayChannel {

    /**
     * 微信支付id
     */
    public final static String WECHAT_PAY_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 微信支付回调 Action
     */
    public final static String ACTION_WXPAYENTRY = "com.dravoro.wxpay.success";

    /**
     * Replaced with a new instance on each sendWechatPayRequest call and unregistered by itself on
     * its first broadcast.
     */
    private PayResultReceiver receiver;
    private PaymentViewModel viewModel;

    private PayCallback callback;

    public WechatPay(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        viewModel = ViewModelProviders.of(hostActivity).get(PaymentViewModel.class);

        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();

        if (nativeBean == null) {
            if (null != callback) {
                callback.payFailure();
            }
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            return;
        }

        // Without the WeChat app installed, the user is shown a toast, the progress dialog is
        // closed and failure is reported.
        if (DeviceUtil.isPkgInstalled(activity, "com.tencent.mm")) {
            sendWechatPayRequest(nativeBean);
        } else {
            ToastUtil.showToast(activity, "请先安装微信客户端");
            if (null != callback) {
                callback.dismissProgressDialog();
                callback.payFailure();
            }
        }

    }

    /**
     * 执行支付请求
     */
    private void sendWechatPayRequest(SubmitResultBean.NativeBean nativeBean) {

        if (nativeBean != null) {

            PayReq request = new PayReq();
            // Each prepay field is copied unchanged from the server's native bean into the SDK
            // request.
            request.appId = nativeBean.appid;
            request.partnerId = nativeBean.partnerid;
            request.prepayId = nativeBean.prepayid;
            request.nonceStr = nativeBean.noncestr;
            request.timeStamp = nativeBean.timestamp;
            request.packageValue = nativeBean.packageX;
            request.sign = nativeBean.sign;
            request.extData = "app data"; // optional

            // The SDK object is created with the WECHAT_PAY_ID constant, while the request's appId
            // comes from the bean.
            IWXAPI api = WXAPIFactory.createWXAPI(hostActivity, WechatPay.WECHAT_PAY_ID);
            api.sendReq(request);
            if (callback != null) {
                // The progress dialog is closed once the request is handed to WeChat; the outcome
                // comes later through the broadcast.
                callback.dismissProgressDialog();
            }

            //实例化广播接收者
            receiver = new PayResultReceiver();
            // 创建intent筛选器并添加要接收的操作
            IntentFilter intentFilter = new IntentFilter();
            // Registered after sendReq with RECEIVER_NOT_EXPORTED, so only broadcasts sent from
            // within this app reach it.
            intentFilter.addAction(WechatPay.ACTION_WXPAYENTRY);
            //开始注册广播
            ContextCompat.registerReceiver(
                    hostActivity,
                    receiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);

        } else {
            if (null != callback) {
                callback.payFailure();
            }
            LogUtil.d("log_cashier", "ActionDetails is empty");
        }
    }

    /**
     * 微信支付广播
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //注销广播
            context.unregisterReceiver(this);
            // TextUtils.equals is null-safe, so a missing payresult extra counts as failure.
            boolean isPay = TextUtils.equals("success", intent.getStringExtra("payresult"));
            if (isPay) {
                // 支付成功
                if (null != callback) {
                    // Success posts null payment details, unlike the card channels, which post
                    // details built from a token.
                    callback.postExecute(null);
                }
            } else {
                // 支付失败
                KeyboardUtil.hideSoftInput(context);
                LogUtil.d("log_cashier", "微信支付失败");
                if (null != callback) {
                    callback.payFailure();
                }
            }
        }
    }
}
