/*
 * Runs on an IntentService worker thread. start() launches the service, and onHandleIntent sends a
 * GET for the user float notices with platform=1. On success, saveFloatNotices writes the result
 * into the FloatNoticeCache singleton. A missing or empty list clears the cache, while a response
 * whose success flag is false leaves it as it was.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.bean.UserFloatNotice;
import com.ralvonex.data.FloatNoticeCache;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * Fetches the float notices once per start and mirrors them into FloatNoticeCache.
 */
public class FloatNoticeService extends IntentService {
    private static final String TAG = "FloatNoticeService";

    public FloatNoticeService() {
        super(FloatNoticeService.class.getSimpleName());
    }



    /**
     * Any exception from startService is logged and dropped, so callers never see a failed launch.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, FloatNoticeService.class);
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("platform", "1");
        DravoroHttpUtils.get(HMApi.USER_FLOAT_NOTICE, params, new DravoroResponse<UserFloatNotice>(UserFloatNotice.class, null) {
            @Override
            protected void onSuccess(UserFloatNotice userFloatNotice) {
                saveFloatNotices(userFloatNotice);
            }

            @Override
            protected void onFailed(HttpException e, String errStrMsgFromAppBean) {
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error errorBean) {
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error errorBean) {
                return true;
            }
        });
    }

    /**
     * Runs from onSuccess only. A null bean, or one with success false, returns without touching
     * the cache. For example, a successful result with zero entries clears the cache, while three
     * entries go to addOrUpdate.
     */
    private void saveFloatNotices(UserFloatNotice userFloatNotice) {
        if (userFloatNotice == null) {
            return;
        }
        // 正常数据
        if (userFloatNotice.success) {
            List<UserFloatNotice.ResultBean> result = userFloatNotice.result;
            // 空数据，或者无消息的数据
            if (result == null || result.size() == 0) {
                FloatNoticeCache.getInstance().clear();
            } else {
                FloatNoticeCache.getInstance().addOrUpdate(userFloatNotice.result);
            }

        }
    }
}
