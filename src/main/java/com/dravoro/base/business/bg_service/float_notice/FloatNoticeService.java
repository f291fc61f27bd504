/*
 * Fetches the user's floating notices from the server and mirrors them into FloatNoticeCache.
 * start() asks the system to run the service, then onHandleIntent runs on the IntentService worker
 * thread. There it calls the Retrofit interface synchronously and passes the parsed response to
 * cacheNotices.
 */
package com.dravoro.base.business.bg_service.float_notice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice;
import com.dravoro.base_platform.log.LogUtil;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.dravoro.network.http.HttpServiceCreator;

public class FloatNoticeService extends IntentService {

    public FloatNoticeService() {
        super( FloatNoticeService.class.getSimpleName() );
    }

    /**
     * A null or unsuccessful response leaves the cache unchanged. A successful one with a null or
     * empty result list clears it; otherwise the list is merged in with addOrUpdate.
     */
    private void cacheNotices(UserFloatNotice model) {
        if (model == null) return;
        if (model.success) {
            if (model.result != null && model.result.size() != 0) {
                FloatNoticeCache.getInstance().addOrUpdate( model.result );
            } else {
                FloatNoticeCache.getInstance().clear();
            }
        }
    }

    public static void start(Context context) {
        // Exceptions from startService are logged rather than passed to the caller, so a refused
        // start only skips this refresh.
        try {
            context.startService( new Intent( context, FloatNoticeService.class ) );
        } catch (Exception e) {
            LogUtil.e( "FloatNoticeService", e.toString() );
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        UserNoticeApi userNoticeApi = HttpServiceCreator.create(UserNoticeApi.class);
        UserFloatNotice floatNotice = userNoticeApi.getUserNotice( "1" );
        cacheNotices( floatNotice );
    }

    public interface UserNoticeApi {
        @GET("v1/usrcsrv/notice")
        @Nullable
        UserFloatNotice getUserNotice(@Query("platform") String platform);
    }
}
