/*
 * Renders the two action buttons at the bottom of the payment result list as an Epoxy model and
 * turns each click into navigation away from the result screen. The inner ViewHolder reads the
 * model's payResult, context, clickType and mCityId directly, so setClickType must run before the
 * user taps explore-more for the city path to be taken. The check-order button sends a Flutter
 * event, opens the order detail route with the order guid, logs an analytics event and finishes
 * the activity. The explore-more button opens a city page or the main activity depending on
 * clickType.
 */
package com.ralvonex.adapter.PaymentResult;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.net.netbeans.PayResultBean;

import java.util.HashMap;
import java.util.Map;

public class PaymentButtonModel extends EpoxyModelWithHolder<PaymentButtonModel.ViewHolder> {

    /**
     * Defaults to MAIN_ACTIVITY, so explore-more opens the main activity unless setClickType
     * switches it to CITY_ACTIVITY.
     */
    public int clickType = MAIN_ACTIVITY;
    public static final int MAIN_ACTIVITY = 1;
    public static final int CITY_ACTIVITY = 2;

    public int mCityId;

    public PayResultBean payResult;


    public Context context;

    public PaymentButtonModel(PayResultBean pr, Context context) {
        this.payResult = pr;
        this.context = context;
    }

    public void setClickType(int clickType, int cityId) {
        this.clickType = clickType;
        mCityId = cityId;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_button;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always claims two spans, whatever totalSpanCount the grid reports.
        return 2;
    }


    public class ViewHolder extends EpoxyHolder implements View.OnClickListener {

        @Override
        public void bindView(View view) {
            // Both buttons share this holder as their listener, and onClick tells them apart by
            // view id.
            view.findViewById(R.id.payresult_btn_check_order).setOnClickListener(this);
            view.findViewById(R.id.payresult_btn_explore_more).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.payresult_btn_check_order) {
                FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_pop_voucher_page", null);
                Map<String, Object> params = new HashMap<>();
                // The order guid is the only parameter handed to the redirect route.
                params.put("order_no", payResult.result.order.order_guid);
                Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://consume_platform/order_detail_redirect").extraParams(params).build());
                GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "View Bookings Clicked on Order Summary Page"); //GTM埋点统计

                ((Activity) context).finish();
            } else if (view.getId() == R.id.payresult_btn_explore_more) {
                if (clickType == CITY_ACTIVITY) {
                    // When the Flutter navigator accepts the city id, the activity finishes and
                    // the method returns early, so the explore-more analytics event at the end is
                    // not pushed on this path.
                    if (FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(mCityId))) {
                        ((Activity) context).finish();
                        return;
                    } else {
                        CityAbTestUtil.startPage(context, String.valueOf(mCityId), 101);
                        ((Activity) context).finish();
                    }
                } else {
                    // Unlike the city branch, this branch does not finish the current activity.
                    MainActivity.actionStart(context);
                }
                GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Explore More Clicked on Order Summary Page"); //GTM埋点统计
            }
        }
    }

}
