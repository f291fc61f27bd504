/*
 * Base for payment channels. startPay attaches an AppCompatActivity and observes its lifecycle,
 * and the reference is cleared when the activity is destroyed. The empty hooks let the host
 * forward activity results, execute responses, nonces and SMS-code results to whichever channel is
 * active.
 */
package com.dravoro.cashier.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier.model.bean.ExecuteResultBean;

/**
 * 支付渠道基类，绑定 Activity 的生命周期
 *
 */
public abstract class PayChannel implements LifecycleObserver {
    /**
     * This is null before startPay, after destroy, or when the activity passed in was not an
     * AppCompatActivity.
     */
    protected AppCompatActivity activity;

    protected boolean attachActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
            // Registering the observer is what makes onDestroy run with the activity.
            this.activity.getLifecycle().addObserver(this);
            return true;
        } else {
            LogUtil.e("log_cashier", "Activity should extends AppCompatActivity");
        }
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (null != activity) {
            // Releasing the reference keeps the channel from holding a destroyed activity.
            activity = null;
        }
    }

    protected void startPay(Activity activity) {
        if (!attachActivity(activity)) {
            return;
        }
    }

    // onActivityResult 后的回调，默认空实现
    public void onActivityResultChanged(Intent data) {

    }

    // execute 接口返回后的回调，默认空实现
    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultBean) {

    }

    //  braintree 获取 nonce 后的回调
    public void onPaymentMethodNonceCreated(String paymentMethodNonce) {

    }

    public void onVerifyUnionCardSmsCode(String result) {

    }
}
