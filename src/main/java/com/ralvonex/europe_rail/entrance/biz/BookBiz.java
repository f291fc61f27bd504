/*
 * Starts a rail booking and hands the resulting shopping cart to the payment screen. book first
 * checks the cached login state: a signed-out user is sent to the login screen, and a signed-in
 * user goes on to requestBook. requestBook copies the search id and the chosen route and fare ids
 * into a request and observes the reply with the activity as owner. The reply then goes to one of
 * three overrides: success opens payment, not-logged-in opens login, and any other error resets
 * selections on the shared searchBean before handing off to ErrorHandlingUtil.
 */
package com.ralvonex.europe_rail.entrance.biz;

import android.content.Intent;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.ralvonex.base.BaseActivity;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.bean.europe_rail.EuropeRailBookResultBean;
import com.ralvonex.europe_rail.product.bean.EuropeBookBean;
import com.ralvonex.europe_rail.product.biz.ErrorHandlingUtil;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.myApp;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;

public class BookBiz {

    private static final int EUROPE_SHOPPING_CART_TYPE = 1;

    /**
     * Returns true only when the login screen was opened. It returns false once a booking request
     * has been sent, and that request completes asynchronously, so false does not mean the booking
     * succeeded.
     */
    public boolean book(BaseActivity activity, EuropeSearchBean searchBean) {
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            requestBook(activity, searchBean);
        } else {
            Intent intent = new Intent(activity, ThirdPartyLoginActivity.class);
            // This is the same extra that dealNotLogin sets, but without the logindialog flag.
            intent.putExtra("login_not_switch_currency", true);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 预订
     */
    private void requestBook(final BaseActivity baseActivity, final EuropeSearchBean searchBean) {
        // The booking carries the search and the chosen route/fare of each leg; a one-way trip
        // leaves the return ids null.
        EuropeBookBean bookBean = new EuropeBookBean();
        bookBean.search_id = searchBean.search_id;
        bookBean.forward_route_id = searchBean.getDepartureRouteId();
        bookBean.forward_fare_id = searchBean.getDepartureFareId();
        bookBean.return_route_id = searchBean.getReturnRouteId();
        bookBean.return_fare_id = searchBean.getReturnFareId();
        // The observer is built with the activity for both of its first two arguments, and each
        // outcome arrives in one of the overrides below.
        HttpServiceCreator.create(IEuropeAPI.class).requestBooking(bookBean)
                .observe(baseActivity, new ObserverWithProgressView<EuropeRailBookResultBean>(baseActivity, baseActivity) {
            @Override
            public void dealSuccess(EuropeRailBookResultBean responseInfo) {
                // The base observer's success handling runs first, before any check or navigation
                // here.
                super.dealSuccess(responseInfo);
                // A null body or result returns silently, so the user stays on the page with no
                // message.
                if (responseInfo == null || responseInfo.result == null) {
                    return;
                }
                // Only the cart guid from the result goes to the payment screen; the rest of the
                // result is not passed on.
                PayActivity.payWithRailEurope(baseActivity, responseInfo.result.shoppingcart_guid);
            }

            @Override
            public boolean dealNotLogin(Resource<EuropeRailBookResultBean> response) {
                // This is reached when the server rejects the session even though the local cache
                // said the user was logged in at the time book was called.
                Intent intent = new Intent(baseActivity, ThirdPartyLoginActivity.class);
                intent.putExtra("login_not_switch_currency", true);
                intent.putExtra("logindialog", true);
                baseActivity.startActivity(intent);
                // It returns true, as dealOtherError does.
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<EuropeRailBookResultBean> response) {
                // When a return fare is set, only the departure fare is cleared and the one-way
                // handler runs; otherwise both fares and the departure section are cleared
                // before the round-trip handler runs.
                if (null != searchBean.getReturnFaresBean()) {
                    // searchBean belongs to the caller, so these setters change the selection the
                    // calling screen still holds.
                    searchBean.setDepartureFaresBean(null);
                    ErrorHandlingUtil.processOtherError(false, baseActivity, response, searchBean, null);
                } else {
                    searchBean.setDepartureFaresBean(null);
                    searchBean.setReturnFaresBean(null);
                    //将之前选择的去程方案清除掉
                    searchBean.setDepartureSection(null);
                    ErrorHandlingUtil.processOtherError(true, baseActivity, response, searchBean, null);
                }
                return true;
            }
        });
    }
}
