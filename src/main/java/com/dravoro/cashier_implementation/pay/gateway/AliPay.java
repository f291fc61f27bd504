/*
 * Runs an Alipay payment. startPay picks the SDK environment, reads order_str from the activity's
 * CasherViewModel and calls PayTask.pay on a one-off worker thread. The worker posts two messages
 * to mHandler, one when it starts and one with the raw result string. The handler turns them into
 * CashierStatusListener calls on the thread that constructed this object. Status 9000 leads to
 * postExecute and any other status to checkOrder. onDestroy sets mDestroyed and clears queued
 * messages, so late results are dropped.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.common.biz.CashierBizKt;
import com.dravoro.cashier_implementation.common.constant.ApiName;
import com.dravoro.cashier_implementation.common.utils.PaymentLogWrapperKt;
import com.dravoro.cashier_implementation.model.bean.LogPaymentMessageBean;
import com.dravoro.cashier_implementation.model.bean.PayResult;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.pay.CashierStatusListener;
import com.dravoro.cashier_implementation.pay.PayChannel;
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliPay extends PayChannel{

    /**
     * Failure code passed to the listener both when the worker begins the Alipay call and when the
     * host activity is destroyed.
     */
    public static final String PAYMENT_FAILURE_NOT_DEALWITH_ALIPAY = "payment_failure_not_dealwith_alipay";

    private static final int MSG_WHAT_ALIPAY=1;
    private static final int MSG_START_ALIPAY=2;
    /**
     * 交易成功
     */
    private static final String RESULT_STATUS_SUCCESS = "9000";
    /**
     * 支付结果确认中
     */
    private static final String RESULT_STATUS_PROCESSING = "8000";
    /**
     * 订单支付失败
     */
    private static final String RESULT_STATUS_ORDER_PAYMENT_FAILED = "4000";
    /**
     * 用户中途取消
     */
    private static final String RESULT_STATUS_USER_CANCELED_HALFWAY = "6001";
    private static final String RESULT_STATUS_NETWORK_CONNECTION_ERROR = "6002";

    /**
     * 支付回调接口
     */
    private CashierStatusListener mPayResult;

    private CasherViewModel mViewModel;

    /**
     * Written by onDestroy and read in handleMessage; it drops messages the worker sends after
     * removeCallbacksAndMessages has already run.
     */
    private volatile boolean mDestroyed;

    /**
     * Bound to the Looper of the constructing thread, which must have one; messages from the
     * worker are handled on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_START_ALIPAY:
                    if (getPayResult(AliPay.this) != null) {
                        getPayResult(AliPay.this).payFailure(PAYMENT_FAILURE_NOT_DEALWITH_ALIPAY);
                    }
                    break;
                case MSG_WHAT_ALIPAY:
                    // msg.obj is the string that PayTask.pay returned; PayResult extracts its
                    // resultStatus.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, RESULT_STATUS_SUCCESS)) {
                        getPayResult(AliPay.this).postExecute(null);
                        getPayResult(AliPay.this).dismissProgressDialog();
                    } else {
                        // Every status other than success, for example 8000 or 6001, asks the
                        // listener to check the order instead of reporting a failure here.
                        getPayResult(AliPay.this).checkOrder();
                    }
                    LogUtil.d("log_cashier", "支付宝 resultStatus：" + resultStatus);
                    PaymentLogWrapperKt.info(new LogPaymentMessageBean.Builder().message("支付宝 resultStatus:" + resultStatus).fileName("AliPay").build());
                    break;
            }
        }
    };

    public static CashierStatusListener getPayResult(AliPay aliPay) {
        return aliPay.mPayResult;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mDestroyed = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPayResult != null) {
            mPayResult.payFailure(PAYMENT_FAILURE_NOT_DEALWITH_ALIPAY);
        }
    }

    public AliPay(CashierStatusListener listener) {
        this.mPayResult = listener;
    }



    @Override
    public void startPay(Activity activity) {
        super.startPay(activity);
        // ViewModelProvider on mActivity returns the activity-scoped CasherViewModel, which holds
        // the submit response's native bean.
        mViewModel = new ViewModelProvider(mActivity).get(CasherViewModel.class);
        SubmitResultBean.NativeBean nativeBean = mViewModel.getSubmitResultNativeBean();
        // The environment is global SDK state, so it is set on every call. It is SANDBOX only for
        // sdk_type "alipayhk" when CashierBizKt.isOnlineApi() is false, and ONLINE otherwise.
        if (TextUtils.equals(nativeBean.sdk_type, "alipayhk") && !CashierBizKt.isOnlineApi()) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        } else {
            EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        }

        String orderStrings = nativeBean.order_str;
        // With no order string, the listener gets the failure and a data-error log is written; no
        // worker is started.
        if (TextUtils.isEmpty(orderStrings)) {
            if (mPayResult != null) {
                mPayResult.payFailure("payment_failure_not_dealwith");
            }
            LogUtil.d("log_cashier","submit.result.action.action_details.nativeBean.order_str is empty");
            PaymentLogWrapperKt.dataError(new LogPaymentMessageBean.Builder().apiName(ApiName.Submit.toString()).message("order_str 为空").fileName("AliPay").sdkType(mViewModel.getSubmitResultNativeBean().sdk_type).build());
            return;
        }
        // Calling shutdown after execute lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            PayTask payTask = new PayTask(activity);
            mHandler.sendEmptyMessage(MSG_START_ALIPAY);
            // Blocks until the Alipay flow returns its result string, which is why this runs on
            // the worker thread and not on the handler's thread.
            String result = payTask.pay(orderStrings, false);
            Message msg = mHandler.obtainMessage(MSG_WHAT_ALIPAY);
            msg.obj = result;
            mHandler.sendMessage(msg);
        });
        executor.shutdown();
    }



}
