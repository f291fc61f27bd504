/*
 * Epoxy model for one popular-destination city card. bind hands the CityCardBean to the view and
 * installs a click handler that first logs a tracking event chosen by the hosting activity, then
 * navigates. With an area URL it follows it through the deep-link manager; otherwise it tries
 * tryNavigateToJRPass with the city id, and falls back to the native city page through
 * CityAbTestUtil when that returns false.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.bean.CityCardBean;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.utils.deeplink.DeepLinkManager;

public class PopularDestinationModel extends EpoxyModel<PopularDestinationView> {

    public CityCardBean city;
    /**
     * Must be the hosting activity for tracking to happen; any other context skips the event but
     * still navigates.
     */
    public Context context;

    public ReferralStat referralStat;

    public PopularDestinationModel(CityCardBean city, Context context) {
        this.city = city;
        this.context = context;
    }

    public PopularDestinationModel(CityCardBean city, Context context, ReferralStat referralStat) {
        this.city = city;
        this.context = context;
        this.referralStat = referralStat;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_popular_destination_view;
    }

    @Override
    public void bind(PopularDestinationView object) {
        super.bind(object);
        object.bindDataOnView(city);
        object.setClickListener(new DestinationView.ClickListener() {
            @Override
            public void onClick(View view) {
                // Only MainActivity and SearchReslutActivity hosts send an event, each to its own
                // screen with the city id as the label.
                if (context instanceof MainActivity) {
                    //最热目的地 事件跟踪
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Clicked", String.valueOf(city.cityId));
                } else if (context instanceof SearchReslutActivity) {
                    //国家列表 事件跟踪
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Country List City Clicked", String.valueOf(city.cityId));
                }
                //area url 的逻辑处理
                if (!TextUtils.isEmpty(city.area_url)) {
                    DeepLinkManager.newInstance(context).linkTo(city.area_url);
                } else {
                    // Returns false when the Flutter navigator does not take this city, which
                    // leads to the native page below.
                    boolean hasNavigateToFlutter = FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(city.cityId));
                    if(!hasNavigateToFlutter){
                        CityAbTestUtil.startPage(context, String.valueOf(city.cityId));
                    }
                }
            }
        });
    }
}
