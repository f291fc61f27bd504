/*
 * Turns an HTTP outcome into a call to onSuccess, to onFailed, or into server-error handling.
 * onFailure and onResponse are the entry points: onResponse parses the body with Gson into clazz,
 * and every failure path goes through performFailed to onFailed. Server errors go to handleError,
 * which asks the subclass hooks before it starts the login check or shows a dialog. Each
 * onFailure, and each onResponse outcome other than a thrown exception, is also reported to
 * NetTrackHelper with a code that describes it.
 */
package com.ralvonex.http;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.eventtrack.NetTrackHelper;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.myApp;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of {@link HttpClient} for the screens built on com.ralvonex.base.BaseActivity: parses the
 * body with Gson into clazz and sorts the outcome into success, not-logged-in (4001/4004), other
 * server error and transport failure. Same handling as com.ralvonex.net.DravoroResponse, which
 * serves the com.dravoro.base.business.ui.BaseActivity screens.
 */
public abstract class JsonCallback<T extends DravoroBaseBean> {
    private static final String TAG = "JsonCallback";

    protected Class<T> clazz;
    /**
     * Held weakly so a pending request does not keep a closed activity alive; once the activity
     * has been collected, handleError reports a failure instead.
     */
    protected WeakReference<BaseActivity> mActivityWeakReference;

    public JsonCallback(Class<T> clazz, BaseActivity activity) {
        this.clazz = clazz;
        mActivityWeakReference = new WeakReference<>(activity);
    }

    /** true: handled here; false: the login check starts. */
    protected abstract boolean onNologinError(DravoroBaseBean.Error error);

    /** true: handled here; false: the error dialog shows. */
    protected abstract boolean onOtherError(DravoroBaseBean.Error error);

    protected abstract void onSuccess(T result);

    protected abstract void onFailed(HttpException exception, String msg);

    private void handleError(DravoroBaseBean.Error error) {
        BaseActivity activity = mActivityWeakReference.get();
        if (activity == null) {
            performFailed("Activity为空");
            return;
        }
        activity.dismissMdProgressDialog();
        // A code that is not a number converts to 0 and is treated as an other error, not a login
        // error.
        int code = StringUtils.convertToInt(error.code, 0);
        if (code == 4001 || code == 4004) {
            // The login check starts only when the subclass did not handle the error and the
            // activity is visible.
            if (!onNologinError(error) && activity.mIsActivityVisiable) {
                LoginChecker.with(activity).isTokenExpire(true).startCheck();
            }
        } else if (!onOtherError(error)) {
            // The dialog shows the server message followed by the code; any exception while
            // building or showing it is swallowed.
            try {
                MaterialDialog dialog = new DravoroMaterialDialog.Builder(activity)
                        .content(error.message + "  " + activity.getResources().getString(R.string.common_error_code, error.code))
                        .negativeButton(activity.getString(R.string.make_sure), null)
                        .build();
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    public void onFailure(Call call, String msg) {
        performFailed(msg);
        // Transport failures are tracked with code 4444 after onFailed has run.
        NetTrackHelper.trackEnd(call, 4444, "", msg, false);
    }

    public void onResponse(Call call, Response response, String result) {
        final int httpCode = response.code();
        // A non-2xx status reaches onFailed with an empty message and is tracked as 4447.
        if (!response.isSuccessful()) {
            performFailed("");
            NetTrackHelper.trackEnd(call, httpCode, "4447", "httpCode不在200<=code<300之间", false);
            return;
        }
        if (TextUtils.isEmpty(result)) {
            performFailed("返回数据为空");
            NetTrackHelper.trackEnd(call, httpCode, "4446", "result is empty", false);
            return;
        }
        try {
            T bean = new Gson().fromJson(result, clazz);
            if (bean == null) {
                performFailed("返回对象为空");
                NetTrackHelper.trackEnd(call, httpCode, "4446", "result.result is null", false);
            } else if (!bean.success) {
                DravoroBaseBean.Error error = bean.error;
                if (error == null) {
                    performFailed("error 为空");
                    NetTrackHelper.trackEnd(call, httpCode, "4449", "error is null", false);
                    return;
                }
                // Missing fields are filled in before handleError and tracking: an error with no
                // code is shown and tracked as 4444, and one with no message uses the generic
                // load-failure text.
                if (TextUtils.isEmpty(error.code)) {
                    error.code = "4444";
                }
                if (TextUtils.isEmpty(error.message)) {
                    error.message = myApp.getApplication().getResources().getString(R.string.load_fail);
                }
                handleError(error);
                NetTrackHelper.trackEnd(call, httpCode, error.code, error.message, false);
            } else {
                onSuccess(bean);
                NetTrackHelper.trackEnd(call, httpCode, "", "", false);
            }
        } catch (Exception e) {
            // Reached on unparsable JSON, and also when onSuccess or handleError throws; the
            // request URL and the exception are logged, and onFailed runs with the exception
            // message.
            LogUtil.e(TAG, "url:" + response.request().url() + ",exception:" + e);
            performFailed(e.getMessage());
        }
    }

    public void performFailed(String msg) {
        // Null or empty messages become an empty string, so onFailed always receives a non-null
        // msg and an HttpException built from it.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        onFailed(new HttpException(msg), msg);
    }
}
