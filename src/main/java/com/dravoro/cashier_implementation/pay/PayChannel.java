/*
 * Base for payment channels. startPay binds the channel to the host activity's lifecycle, and
 * subclasses extend it with gateway calls and override the empty result hooks.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;

public abstract class PayChannel implements LifecycleObserver {

    protected AppCompatActivity mActivity;

    public void startPay(Activity activity) {
        registerActivity(activity);
    }

    /**
     * For any activity that is not an AppCompatActivity, this returns false and leaves mActivity
     * untouched. Subclasses read mActivity right after super.startPay, so they need an
     * AppCompatActivity.
     */
    public boolean registerActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) activity;
            mActivity.getLifecycle().addObserver(this);
            return true;
        }
        LogUtil.e("log_cashier", "Activity should extends AppCompatActivity");
        return false;
    }

    /**
     * Drops the activity reference when the observed activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mActivity != null) {
            mActivity = null;
        }
    }

    /**
     * Empty hooks that subclasses override to react to activity results, execute results or an SMS
     * code.
     */
    public void onActivityResultChanged(Intent data) {
    }

    public void onExecuteResultChanged(ExecuteResultBean.ResultBean resultBean) {
    }

    public void onVerifyUnionCardSmsCode(String smsCode) {
    }
}
