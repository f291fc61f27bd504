/*
 * A helper Activity that starts the app's login screen and reports its outcome to a callback.
 * goLogin stores the listener in a static field, puts three flags into the Intent and starts this
 * activity. onCreate reads those flags and asks the account service, found through KRouter, to
 * open login for a result. If the token-expired flag is set, it also logs the current account out.
 * onActivityResult sends success or cancel to the listener, clears it and finishes. Because the
 * listener is static, only one request can be pending at a time.
 */
package com.ralvonex.utils.checklogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;

public class LoginUtil extends Activity {
    /**
     * Kept static because an object listener can't travel in an Intent. Each goLogin call replaces
     * any earlier listener, and it is cleared after one result.
     */
    private static LoginResultListener sLoginResultListener;


    private final static String INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY = "intent_data_login_not_switch_currency";
    private static final String INTENT_DATA_LOGIN_CONFLICT = "intent_data_login_conflict";
    private static final String INTENT_DATA__EMAIL_PHONE_NOTICE = "intent_data__email_phone_notice";

    /**
     * Passed to the login screen; results arriving with any other code skip the listener.
     */
    private static final int REQUEST_CODE = 810;

    private boolean mForceNotChangeCurrency;
    private boolean mIsLoginWithTokenExpire;
    private boolean mNoticeEmailAndPhone;

    /**
     * 跳转到登录界面
     * 
     * @param context
     * @param isForceNotChangeCurrency 是否不改变当前货币
     * @param isLoginWithTokenExpire   Token过期,退出重新登录时候，为true
     * @param isHaveNoticEmailAndPhone 是否提示邮箱和手机号
     * @param resultListener  结果监听
     */
    public static void goLogin(Context context, boolean isForceNotChangeCurrency, boolean isLoginWithTokenExpire, boolean isHaveNoticEmailAndPhone, LoginResultListener resultListener) {
        sLoginResultListener = resultListener;
        Intent intent = new Intent(context, LoginUtil.class);
        intent.putExtra(INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY, isForceNotChangeCurrency);
        intent.putExtra(INTENT_DATA_LOGIN_CONFLICT, isLoginWithTokenExpire);
        intent.putExtra(INTENT_DATA__EMAIL_PHONE_NOTICE, isHaveNoticEmailAndPhone);
        // Needed because the context may not be an Activity, and starting an activity from outside
        // an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is null if it was already notified or never set; in that case only finish
        // runs.
        if (requestCode == REQUEST_CODE && sLoginResultListener != null) {
            if (resultCode == Activity.RESULT_OK) {
                sLoginResultListener.loginSuccess();
            } else {
                sLoginResultListener.loginCanceled();
            }
            // Clearing the listener makes the callback fire at most once and drops the reference
            // to the caller.
            sLoginResultListener = null;
        }
        // Reached for every result, so this activity closes as soon as the login screen returns.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the flags come from the saved Bundle and login is not launched again,
        // because the earlier request is still pending.
        if (savedInstanceState != null) {
            mForceNotChangeCurrency = savedInstanceState.getBoolean(INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY);
            mIsLoginWithTokenExpire = savedInstanceState.getBoolean(INTENT_DATA_LOGIN_CONFLICT);
            mNoticeEmailAndPhone = savedInstanceState.getBoolean(INTENT_DATA__EMAIL_PHONE_NOTICE);
        } else {
            mForceNotChangeCurrency = getIntent().getBooleanExtra(INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY, false);
            mIsLoginWithTokenExpire = getIntent().getBooleanExtra(INTENT_DATA_LOGIN_CONFLICT, false);
            mNoticeEmailAndPhone = getIntent().getBooleanExtra(INTENT_DATA__EMAIL_PHONE_NOTICE, false);
            // The arguments are in a different order than goLogin's: email/phone notice, token
            // expired, then not-switch-currency.
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResult(this, REQUEST_CODE, mNoticeEmailAndPhone, mIsLoginWithTokenExpire, mForceNotChangeCurrency);
        }
        // Runs only on the first creation, so logout is requested once per login request.
        if (savedInstanceState == null && mIsLoginWithTokenExpire) {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").logoutAccount(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flags are stored under the extras' keys so onCreate can restore them with the same
        // constants.
        outState.putBoolean(INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY, mForceNotChangeCurrency);
        outState.putBoolean(INTENT_DATA_LOGIN_CONFLICT, mIsLoginWithTokenExpire);
        outState.putBoolean(INTENT_DATA__EMAIL_PHONE_NOTICE, mNoticeEmailAndPhone);
        super.onSaveInstanceState(outState);
    }
}
