/*
 * Turns an OkHttp call result into calls on the subclass callbacks and reports each outcome to
 * NetTrackHelper. onResponse rejects a non-2xx status, a missing body and a null or empty result
 * string, then parses the result with Gson into clazz. A bean with success set goes to onSuccess.
 * One without it goes through handleError, which sends not-logged-in codes to onNologinError and
 * all other codes to onOtherError, falling back to a login check or an alert dialog when the
 * subclass returns false. Transport, status and parse failures end in performFailed and onFailed.
 */
package com.ralvonex.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.eventtrack.NetTrackHelper;
import com.ralvonex.R;
import com.ralvonex.myApp;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.lidroid.xutils.exception.HttpException;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 定义了公用的处理方案
 * 格式错误、网络错误等
 */
public abstract class DravoroResponse<T extends DravoroBaseBean> {
    private static final String TAG = "DravoroResponse";

    /**
     * Gson target type; it must be the concrete bean class because the generic T is erased at
     * runtime.
     */
    protected Class<T> clazz;

    /**
     * Held weakly so a pending request does not keep the activity alive; get() returns null once
     * it is collected, which handleError checks before anything else.
     */
    protected WeakReference<BaseActivity> mActivityWeakReference;
    /**
     * The bean parsed by the latest onResponse, overwritten on each call; default code and message
     * are written into its error before handleError runs.
     */
    protected T mResponseResultObj;

    public DravoroResponse(Class<T> clazz, BaseActivity activity) {
        this.clazz = clazz;
        mActivityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Return true once the subclass has dealt with a not-logged-in error; false makes handleError
     * start the token-expired login check.
     */
    protected abstract boolean onNologinError(DravoroBaseBean.Error error);

    /**
     * Return true once handled; false makes handleError show a dialog with the message and the
     * code.
     */
    protected abstract boolean onOtherError(DravoroBaseBean.Error error);

    protected abstract void onSuccess(T dravoroBaseBean);

    /**
     * Receives every failure routed through performFailed; msg is never null there.
     */
    protected abstract void onFailed(HttpException exception, String msg);


    public final void handleError(DravoroBaseBean.Error error) {
        if (mActivityWeakReference.get() == null) {
            performFailed("Activity为空");
            return;
        }
        mActivityWeakReference.get().dismissMdProgressDialog();
        // A code that converts to neither 4001 nor 4004 takes the other-error branch; for example,
        // the default "4444" that onResponse fills in lands there.
        int code = StringUtils.convertToInt(error.code, 0);
        // server端对于未登录的情况 返回 4001 4004
        if (code == 4001 || code == 4004) {
            //logic为false，说明子类未处理，走默认处理
            boolean logic = onNologinError(error);
            if (!logic) {
                // The login check starts only while the activity is visible; otherwise nothing
                // more is shown.
                if (mActivityWeakReference.get().mIsActivityVisiable) LoginChecker
                    .with(mActivityWeakReference.get())
                        .isTokenExpire(true)
                        .startCheck();
            }
        } else {
            //logic为false，说明子类未处理，走默认处理
            boolean logic = onOtherError(error);
            if (!logic) {
                // The content is the message followed by the formatted common_error_code string;
                // any exception while building or showing the dialog is swallowed.
                try{
                    MaterialDialog dialog = new DravoroMaterialDialog.Builder(mActivityWeakReference.get())
                            .content(error.message + "  " + mActivityWeakReference.get().getResources().getString(R.string.common_error_code, error.code))
                            .negativeButton(mActivityWeakReference.get().getString(R.string.make_sure), null)
                            .build();
                    dialog.show();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Transport failure path: onFailed gets the message, and tracking records the fixed code 4444
     * with the same message.
     */
    public void onFailure(Call call, String msg) {
        performFailed(msg);
        NetTrackHelper.trackEnd(call,4444,"",msg,false);
    }

    public void onResponse(Call call, Response response, String result) {

        final int httpCode = response.code();
        // isSuccessful means a status from 200 to 299; any other status reports an empty message
        // and tracks code 4447 alongside the status.
        if (!response.isSuccessful()) {
            performFailed("");
            NetTrackHelper.trackEnd(call, httpCode, "4447", "httpCode不在200<=code<300之间", false);
            return;
        }

        final ResponseBody responseBody = response.body();
        if (responseBody == null) {
            performFailed("responseBody=null");
            NetTrackHelper.trackEnd(call, httpCode, "4446", "responseBody=null", false);
            return;
        }

        // Null and empty results both fail with tracking code 4446, but each is tracked with its
        // own description.
        if (null == result) {
            performFailed("返回数据为null");
            NetTrackHelper.trackEnd(call, httpCode, "4446", "result is null", false);
            return;
        }
        if (TextUtils.isEmpty(result)) {
            performFailed("返回数据为空");
            NetTrackHelper.trackEnd(call, httpCode, "4446", "result is empty string", false);
            return;
        }
        Gson gson = new Gson();
        try {
            // Any exception in this try, whether from Gson or thrown by onSuccess or handleError,
            // goes to the catch below, which logs the request URL and calls performFailed but
            // makes no trackEnd call.
            mResponseResultObj = gson.fromJson(result, clazz);

            if (null == mResponseResultObj) {
                performFailed("返回对象为空");
                NetTrackHelper.trackEnd(call, httpCode, "4446", "result.result is null", false);
            } else if (!mResponseResultObj.success) {
                DravoroBaseBean.Error error = mResponseResultObj.error;
                if (error == null) {
                    performFailed("error 为空");
                    NetTrackHelper.trackEnd(call, httpCode, "4449", "error is null", false);
                    return;
                }
                // A missing code becomes "4444" and a missing message becomes the load_fail
                // string, so both the dialog and the tracking call below have text.
                if (error.code == null || TextUtils.isEmpty(error.code)) {
                    mResponseResultObj.error.code = "4444";
                }
                if (error.message == null || TextUtils.isEmpty(error.message)) {
                    mResponseResultObj.error.message = myApp.getApplication().getResources().getString(R.string.load_fail);
                }
                handleError(mResponseResultObj.error);

                DravoroBaseBean.Error failedError = mResponseResultObj.error;
                NetTrackHelper.trackEnd(call, httpCode, failedError.code, failedError.message, false);

            } else {
                onSuccess(mResponseResultObj);
                NetTrackHelper.trackEnd(call, httpCode, "", "", false);
            }

        } catch (Exception exception) {
            LogUtil.e(TAG, MessageFormat.format("url:{0},exception:{1}", response.request().url().toString(), exception));
            performFailed(exception.getMessage());
        }

    }

    /**
     * Turns null into "" so that neither the HttpException nor onFailed receives null.
     */
    public void performFailed(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        onFailed(new HttpException(msg), msg);
    }

}
