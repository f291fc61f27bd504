/*
 * Reports the end of a request to NetTrackHelper.trackEnd with the HTTP code, an error code, extra
 * text and the main-API flag. It follows the same checks LiveDataWithResourceCallAdapter uses to
 * build its Resource but posts nothing. Each call to netTrackOnly produces exactly one report. For
 * a success=false body with code 4001 or 4004 it also sets TokenStatus.sIsBackendTokenExpired, so
 * on that path the flag is set both here and by the adapter.
 */
package com.dravoro.network.http.calladapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.data.TokenStatus;
import com.dravoro.network.eventtrack.NetTrackHelper;
import com.dravoro.network.http.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public class NetTrackUtils {

    public static <T extends BaseResponseBean> void netTrackOnly(@NonNull Call<T> call, @Nullable Response<T> response, boolean isMainApi) {
        // A null response is reported with 4444 in the HTTP code slot and no error code.
        if (response == null) {
            NetTrackHelper.trackEnd(call, 4444, "", "http response is null", isMainApi);
        } else {
            if (response.isSuccessful()) {
                //HTTP_STATUS_CODE 200<=code<300之间
                if (response.body() != null) {
                    T bean = response.body();
                    if (bean.success) {
                        // Business success is reported with the real HTTP code and an empty error
                        // code and text.
                        NetTrackHelper.trackEnd(call, response.code(), "", "", isMainApi);
                    } else {
                        trackBusinessError(call, response.code(), bean, isMainApi);
                    }
                } else {
                    //网络请求成功，后台返回数据body却为null。
                    LogUtil.d("HttpLogTag", "网络请求成功，后台返回数据body却为null。 errorCode = 4446");
                    // Local code 4446 goes in the error-code slot while the real HTTP code is
                    // kept.
                    NetTrackHelper.trackEnd(call, response.code(), "4446", "", isMainApi);
                }
            } else {
                //网络请求成功，HTTP_STATUS_CODE 不在 200~300 之间
                LogUtil.d("HttpLogTag", "网络请求成功，HTTP_STATUS_CODE不在200<=code<300之间。 errorCode = 4447");
                NetTrackHelper.trackEnd(call, response.code(), "4447", "httpCode不在200<=code<300之间", isMainApi);
            }
        }
    }

    /**
     * success = false 时的业务错误埋点
     */
    private static <T extends BaseResponseBean> void trackBusinessError(@NonNull Call<T> call, int httpCode, @NonNull T bean, boolean isMainApi) {
        // Every branch below assigns both values before the single report at the end.
        String errorCode;
        String extraBuriedContent;

        // A complete error object is reported as it is, e.g. code "1003" with message "Busy" gives
        // error code 1003 and extra text Busy.
        if (bean.errorBodyIsWholeExist()) {
            errorCode = bean.error.code;
            extraBuriedContent = bean.error.message;

            //error对象存在，code 和 message 都存在。
            if ("4001".equals(bean.error.code) || "4004".equals(bean.error.code)) {
                //未登录或登录失效，标记后台 token 已过期
                TokenStatus.sIsBackendTokenExpired = true;
            }
        } else if (bean.error == null) {
            //网络请求成功，后台返回请求业务层错误，但是body中却无error信息。
            LogUtil.d("HttpLogTag", "网络请求成功，后台返回请求业务层错误，但是body中却无error信息。 errorCode = 4449");
            errorCode = "4449";
            extraBuriedContent = "";
        } else if (TextUtils.isEmpty(bean.error.code)) {
            //error.code 不存在，上报本地错误码 4444
            String errorMsg = bean.error.message;
            // Unlike the Resource built for this case, the backend message is kept as extra text,
            // with null turned into an empty string.
            if (errorMsg == null) {
                errorMsg = "";
            }
            LogUtil.d("HttpLogTag", "网络请求成功，后台返回请求业务层错误，error.code不存在。 errorCode = 4444");
            errorCode = "4444";
            extraBuriedContent = errorMsg;
        } else if (TextUtils.isEmpty(bean.error.message)) {
            //error.message 不存在，上报后台错误码
            LogUtil.d("HttpLogTag", "网络请求成功，后台返回请求业务层错误，error.message不存在。 errorCode = " + bean.error.code);
            // With no message, the backend code is still reported, with empty text.
            errorCode = bean.error.code;
            extraBuriedContent = "";
        } else {
            LogUtil.d("HttpLogTag", "网络请求成功，后台返回请求业务层错误，网络请求内部缺省值。 errorCode = 4450");

            errorCode = bean.error.code;
            extraBuriedContent = bean.error.message;
        }

        //HTTP请求成功，业务流程处理失败
        NetTrackHelper.trackEnd(call, httpCode, errorCode, extraBuriedContent, isMainApi);
    }
}
