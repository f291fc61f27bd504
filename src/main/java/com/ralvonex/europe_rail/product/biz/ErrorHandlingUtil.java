package com.ralvonex.europe_rail.product.biz;

import android.content.Context;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.network.http.Resource;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;

/**
 * Routes an "other error" response of the rail search/detail requests to OverTimeBiz: the
 * response's code and message become the error OverTimeBiz maps to its dialogs and callbacks.
 */
public class ErrorHandlingUtil {

    /**
     * Only the general-error case is of interest to most screens; the other two callbacks do
     * nothing unless overridden.
     */
    public interface OtherErrorCallback extends OverTimeBiz.CallBack {
        @Override
        default void dataOverTimeError() {
        }

        @Override
        default void errorSearchRouteNotExist() {
        }
    }

    /**
     * @param isRoundTrip picks which solutions screen the expired-data dialog refreshes
     * @param callback    may be null
     */
    public static void processOtherError(boolean isRoundTrip, Context context, Resource<?> response,
                                         EuropeSearchBean searchBean, OtherErrorCallback callback) {
        DravoroBaseBean.Error error = new DravoroBaseBean.Error();
        error.code = response.getErrorCode();
        error.message = response.getErrorMessage();
        if (isRoundTrip) {
            OverTimeBiz.processRoundTripOtherError(context, error, searchBean, callback);
        } else {
            OverTimeBiz.processOneWayOtherError(context, error, searchBean, callback);
        }
    }
}
