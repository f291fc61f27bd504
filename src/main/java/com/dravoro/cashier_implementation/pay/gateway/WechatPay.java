/*
 * Runs a WeChat payment. startPay checks that the WeChat app is installed, then builds a PayReq
 * from the native bean in CasherViewModel and sends it through the WeChat SDK. It then waits for a
 * broadcast with the outcome. payWithWeiXin registers WeixinPayResultBrc on the activity and sets
 * the cache's WeChat-paying flag. onReceive clears the flag, unregisters the receiver and maps
 * err_code to postExecute or payFailure. The static accessors give the inner receiver its outer
 * instance's listener and receiver.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.biz.CashierDataCache;
import com.dravoro.cashier_implementation.common.utils.PaymentLogWrapperKt;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.pay.CashierStatusListener;
import com.dravoro.cashier_implementation.pay.PayChannel;
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel;
import com.dravoro.market.MarketManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPay extends PayChannel {

    private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    /**
     * 支付回调接口
     */
    private CashierStatusListener mPayResult;

    /**
     * Replaced by a new receiver on each payWithWeiXin call; onReceive unregisters whichever
     * receiver this field holds.
     */
    private WeixinPayResultBrc mWeixinPayResultBrc;

    public static WeixinPayResultBrc getWeixinPayResultBrc(WechatPay wechatPay) {
        return wechatPay.mWeixinPayResultBrc;
    }

    public static CashierStatusListener getPayResult(WechatPay wechatPay) {
        return wechatPay.mPayResult;
    }

    public WechatPay(CashierStatusListener listener) {
        this.mPayResult = listener;
    }

    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        CasherViewModel casherViewModel = new ViewModelProvider(mActivity).get(CasherViewModel.class);
        SubmitResultBean.NativeBean nativeBean = casherViewModel.getSubmitResultNativeBean();
        // Without the WeChat package, the user sees a toast, and the listener hides its progress
        // dialog and gets a failure; no request is sent.
        if (AppUtil.isPkgInstalled(activity, WECHAT_PACKAGE_NAME)) {
            payWithWeiXin(nativeBean);
        } else {
            ToastUtil.showToast(activity, "请先安装微信客户端");
            if (mPayResult != null) {
                mPayResult.dismissProgressDialog();
                mPayResult.payFailure("payment_failure_not_dealwith");
            }
        }
    }

    /**
     * A null bean only reports a failure. Otherwise the progress dialog is hidden as soon as the
     * request is sent, before any result arrives.
     */
    private void payWithWeiXin(SubmitResultBean.NativeBean actionDetails) {
        if (actionDetails != null) {
            PayReq request = getPayReq(actionDetails);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
            // The bean's appid is registered with the SDK before the request is sent.
            msgApi.registerApp(actionDetails.appid);
            msgApi.sendReq(request);
            if (mPayResult != null) {
                mPayResult.dismissProgressDialog();
            }
            // The result comes back as a broadcast with action com.dravoro.wxpay.success, which
            // carries err_code. The null tag routes construction through the public constructor.
            mWeixinPayResultBrc = new WeixinPayResultBrc(null);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dravoro.wxpay.success");
            // Flag 4 is passed as the export flag (Context.RECEIVER_NOT_EXPORTED, API 33+); androidx core
            // 1.6 has no ContextCompat.registerReceiver, so the Context form is called.
            if (Build.VERSION.SDK_INT >= 33) {
                mActivity.registerReceiver(mWeixinPayResultBrc, filter, 4);
            } else {
                mActivity.registerReceiver(mWeixinPayResultBrc, filter);
            }
            // Marks a WeChat payment as in flight until onReceive clears the flag.
            CashierDataCache.setWechatPaying(Boolean.TRUE);
        } else {
            if (mPayResult != null) {
                mPayResult.payFailure("payment_failure_not_dealwith");
            }
            LogUtil.d("log_cashier","ActionDetails is empty");
        }
    }

    /**
     * Copies the bean's fields one to one into PayReq; extData is a fixed string and is not taken
     * from the bean.
     */
    @NonNull
    private PayReq getPayReq(SubmitResultBean.NativeBean actionDetails) {
        PayReq request = new PayReq();

        // 调起微信的唯一标示
        request.appId = actionDetails.appid;
                /*商户号*/
        request.partnerId = actionDetails.partnerid;
                /*预支付交易会话ID*/
        request.prepayId = actionDetails.prepayid;
                /*随机字符串*/
        request.nonceStr = actionDetails.noncestr;
                /*时间戳，需要服务端生成后下发*/
        request.timeStamp = actionDetails.timestamp;
                /*扩展字段*/
        request.packageValue = actionDetails.packageX;
                /*签名*/
        request.sign = actionDetails.sign;
        //自定义数据
        request.extData = "app data";
        return request;
    }

    /**
     * Declared as an inner class, not a static one, so onReceive can reach the WechatPay instance
     * through WechatPay.this.
     */
    public class WeixinPayResultBrc extends BroadcastReceiver {
        // Public entry point used by the outer class to create the receiver
        public WeixinPayResultBrc(ConstructorAccessTag tag) {
            this();
        }

        /**
         * Private no-arg constructor that the public one delegates to; the tag argument is never
         * used.
         */
        private WeixinPayResultBrc() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CashierDataCache.setWechatPaying(Boolean.FALSE);
            // The receiver unregisters itself before anything else, so each registration handles
            // one broadcast even when there is no listener.
            context.unregisterReceiver(getWeixinPayResultBrc(WechatPay.this));
            if (getPayResult(WechatPay.this) == null) {
                return;
            }
            // A missing err_code reads as -1, which falls into the failure branch; only 0 counts
            // as success.
            int errCode = intent.getIntExtra("err_code", -1);
            switch (errCode) {
                case 0:// 成功
                    getPayResult(WechatPay.this).postExecute(null);
                    break;
                case -1:
                case -2:
                default:
                    // Every non-zero code hides the keyboard, reports
                    // payment_failure_default_message and logs the code.
                    ScreenUtil.hideSoftInput(context);
                    LogUtil.d("log_cashier","微信支付失败");
                    getPayResult(WechatPay.this).payFailure("payment_failure_default_message");
                    PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder().message("微信支付 errCode:" + errCode).fileName("WechatPay").build());
                    break;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);

            // After the result is handled, the SDK is registered again with the app id from the
            // market config, rather than the one from the pay request.
            String appId = MarketManager.getInstance(context).getMarketConfig().wechatAppID();
            api.registerApp(appId);
        }
    }

}
