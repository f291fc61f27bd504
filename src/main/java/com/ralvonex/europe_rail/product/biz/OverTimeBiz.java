/*
 * Turns a server error from a rail solutions search into UI feedback plus a callback. The one-way
 * and round-trip entry points share the same three branches and differ only in which solutions
 * screen the expired-data dialog reopens. The code matched to dataOverTimeError shows a dialog
 * that ignores outside touches, and its button calls the matching screen's
 * actionStartForRefreshData. The route-not-found code only notifies the callback. Any other code
 * notifies the callback and, if a message exists, shows it together with its code. The callback
 * may be null.
 */
package com.ralvonex.europe_rail.product.biz;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.one_way.activity.EuropeRailOneWaySolutionsActivity;
import com.ralvonex.europe_rail.product.round_trip.activity.EuropeRailRoundTripDepartSolutionsActivity;

public class OverTimeBiz {

    /**
     * Each process call invokes exactly one of these methods, chosen by the error code.
     */
    public interface CallBack{
        /**
         *  其他错误
         */
        void otherError();

        /**
         *  数据过期错误
         */
        void dataOverTimeError();

        /**
         * 不存在的线路错误
         */
        void errorSearchRouteNotExist();


    }

    /**
     * No-op implementation, so callers can override only the cases they care about.
     */
    public static class DefaultCallback implements CallBack{

        public void otherError() {

        }

        public void dataOverTimeError() {

        }

        public void errorSearchRouteNotExist() {

        }
    }

    /**
     * error must be non-null because its fields are read directly. A null error.code falls through
     * to the other-error branch, since the string literal is the receiver of equals.
     */
    public static void processOneWayOtherError(final Context context, DravoroBaseBean.Error error, final EuropeSearchBean europeSearchBean, CallBack callBack) {
        if (("10002").equals(error.code)) {
            // In this branch the dialog is shown before the callback fires, whereas the
            // other-error branch notifies first and then shows its dialog.
            alertOverTimeDialog(false,context, europeSearchBean);
            dataOverTimeError(callBack);
        } else if (("00009").equals(error.code)) {
            // 不存在的线路错误
            notExistRouteError(callBack);
        } else {  //其他
            otherError(callBack);
            if (!TextUtils.isEmpty(error.message)) {
                showOtherErrorDialog(context, error);
            }
        }
    }

    public static void processRoundTripOtherError(final Context context, DravoroBaseBean.Error error, final EuropeSearchBean europeSearchBean, CallBack callBack) {
        if (("10002").equals(error.code)) {
            // Passing true makes the refresh button reopen the round-trip departure solutions
            // screen instead of the one-way screen.
            alertOverTimeDialog(true,context, europeSearchBean);
            dataOverTimeError(callBack);
        } else if (("00009").equals(error.code)) {
            // 不存在的线路错误
            notExistRouteError(callBack);
        } else {  //其他
            otherError(callBack);
            if (!TextUtils.isEmpty(error.message)) {
                showOtherErrorDialog(context, error);
            }
        }
    }

    private static void alertOverTimeDialog(final boolean isRoundTrip, final Context context, final EuropeSearchBean europeSearchBean) {
        // Touching outside the dialog does not dismiss it.
        new DravoroMaterialDialog.Builder(context)
                .title(R.string.europe_rail_solutions_data_expired)
                .content(R.string.europe_rail_solutions_data_expired_try_again)
                .positiveButton(context.getString(R.string.europe_rail_solutions_expired_refresh_page), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            if (isRoundTrip) {
                                EuropeRailRoundTripDepartSolutionsActivity.actionStartForRefreshData(context);
                            } else {
                                EuropeRailOneWaySolutionsActivity.actionStartForRefreshData(context);
                            }

                    }
                })
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .canceledOnTouchOutside(false)
                .build().show();
    }

    /**
     * The body text is the server message, then two spaces, then the common_error_code string
     * formatted with the error code. The confirm button gets no listener.
     */
    private static void showOtherErrorDialog(Context context, DravoroBaseBean.Error error) {
        new DravoroMaterialDialog.Builder(context)
                .content(error.message + "  " + context.getResources().getString(R.string.common_error_code, error.code))
                .positiveButton(context.getString(R.string.make_sure), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

        /**
         * 其他错误
         */
    private static void otherError(CallBack callBack) {
        // Null callbacks are allowed, and each of these helpers checks before calling.
        if (null != callBack) {
            callBack.otherError();
        }
    }

    /**
     * 数据过期错误
     */
    private static void dataOverTimeError(CallBack callBack) {
        if (null != callBack) {
            callBack.dataOverTimeError();
        }
    }

    /**
     *  不存在线路错误
     */
    private static void notExistRouteError(CallBack callBack) {
        if (null != callBack) {
            callBack.errorSearchRouteNotExist();
        }
    }

}
