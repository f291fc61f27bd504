package com.ralvonex.europe_rail.entrance.biz;

import android.content.Intent;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.europe_rail.EuropeRailBookResultBean;
import com.ralvonex.europe_rail.common.BookRequestBean;
import com.ralvonex.europe_rail.common.BookRequestBean.OtherFieldBean;
import com.ralvonex.europe_rail.common.BookRequestBean.OtherFieldBean.RailEuropeBean;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.biz.OverTimeBiz;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

/**
 * Builds and sends a rail booking request, routing to login first when no user is signed in, and
 * hands a successful cart to payment.
 */
public class BookBiz {

    private static final int EUROPE_SHOPPING_CART_TYPE = 1;

    /**
     * Returns true only when it redirected to login instead of booking; false means a booking
     * request was sent.
     */
    public boolean book(BaseActivity activity, EuropeSearchBean searchBean) {
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            requestBook(activity, searchBean);
        } else {
            Intent intent = new Intent(activity, ThirdPartyLoginActivity.class);
            // The same extra is set on the login redirect after a no-login server error, so both
            // paths open login the same way.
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
        final BookRequestBean bookRequestBean = new BookRequestBean();
        // Value 1 marks this cart as a Europe rail booking, as opposed to other cart types the
        // same endpoint may accept.
        bookRequestBean.shoppingcart_type = EUROPE_SHOPPING_CART_TYPE;
        bookRequestBean.activity_id = searchBean.europe_act_id;
        bookRequestBean.package_id = searchBean.europe_package_id;
        OtherFieldBean otherField = new OtherFieldBean();
        RailEuropeBean railEurope = new RailEuropeBean();
        // The package list holds zero, one or two entries, departure first, depending on which
        // class prices are selected.
        railEurope.rail_europe_package = generateOtherFields(searchBean);
        otherField.rail_europe = railEurope;
        bookRequestBean.other_fields = otherField;
        bookRequestBean.price_items = searchBean.getRequestSkuInfos();
        // Every callback below dismisses this dialog; a new branch that returns without dismissing
        // leaves the spinner on screen.
        baseActivity.showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.EUROPE_RAIL_TICKETS_BOOK, HMApi.createJsonParams(bookRequestBean), new DravoroResponse<EuropeRailBookResultBean>(EuropeRailBookResultBean.class, baseActivity) {
            @Override
            protected void onSuccess(EuropeRailBookResultBean responseInfo) {
                baseActivity.dismissMdProgressDialog();
                // A null body or result returns silently after the dialog is closed, so the user
                // stays on the page with no message.
                if (responseInfo == null || responseInfo.result == null) {
                    return;
                }
                PayActivity.payWithRailEurope(baseActivity, responseInfo.result.shoppingcart_guid);
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                baseActivity.showHttpError(error.getMessage());
                baseActivity.dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                Intent intent = new Intent(baseActivity, ThirdPartyLoginActivity.class);
                intent.putExtra("login_not_switch_currency", true);
                // Unlike the pre-check in book, this also asks the login screen to show as a
                // dialog.
                intent.putExtra("logindialog", true);
                baseActivity.startActivity(intent);
                // Returning true marks the error as handled here.
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                // When a return price is set, only the departure price is cleared and the one-way
                // handler runs; otherwise both prices and the departure solution are cleared
                // before the round-trip handler runs.
                if (null != searchBean.getReturnClassPriceBean()) {
                    searchBean.setDepartureClassPriceBean(null);
                    OverTimeBiz.processOneWayOtherError(baseActivity, error, searchBean, null);
                } else {
                    searchBean.setDepartureClassPriceBean(null);
                    searchBean.setReturnClassPriceBean(null);
                    //将之前选择的去程方案清除掉
                    searchBean.setDepartureSolutionBean(null);
                    OverTimeBiz.processRoundTripOtherError(baseActivity, error, searchBean, null);
                }
                return true;
            }
        });
    }

    /**
     * @param searchBean search信息
     * @return 返回request bean中的other_fields中的rail_europe_package字段（选择的去程返程方案的solution ID与rate ID）
     */
    private ArrayList<RailEuropeBean.RailEuropePackageIdBean> generateOtherFields(EuropeSearchBean searchBean) {
        // Order matters: departure is added before return, so with both present index 0 is
        // departure and index 1 is return. An empty list is returned when neither is selected.
        ArrayList<RailEuropeBean.RailEuropePackageIdBean> list = new ArrayList<>();
        if (null != searchBean.getDepartureClassPriceBean()) {
            RailEuropeBean.RailEuropePackageIdBean packageId = new RailEuropeBean.RailEuropePackageIdBean();
            packageId.solution_id = searchBean.getDepartureClassPriceBean().solution_id;
            // The request field package_id carries the fare id here, not the product package id
            // set on the outer request.
            packageId.package_id = searchBean.getDepartureClassPriceBean().package_fare_id;
            list.add(packageId);
        }
        if (null != searchBean.getReturnClassPriceBean()) {
            RailEuropeBean.RailEuropePackageIdBean packageId = new RailEuropeBean.RailEuropePackageIdBean();
            packageId.solution_id = searchBean.getReturnClassPriceBean().solution_id;
            packageId.package_id = searchBean.getReturnClassPriceBean().package_fare_id;
            list.add(packageId);
        }
        return list;
    }
}
