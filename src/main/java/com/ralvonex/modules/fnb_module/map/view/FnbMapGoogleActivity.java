/*
 * Map page registered under the Google route that MapHelper opens when Play services are
 * available, and tracked as FNDGoogleMapEmpty. It extends AbsFnbMapActivity and overrides the
 * label, marker-card, loading and location callbacks, plus click handling. initView, initEvent and
 * the resume and pause hooks hand straight to the base class.
 */
package com.ralvonex.modules.fnb_module.map.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dravoro.location.external.bean.LocationResultInfo;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.modules.fnb_module.map.bean.LocalityList;
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * desc: FnbMapGoogleActivity
 */
@KPageRouter(pageUrl = "dravoro-native://fnb/restaurants_map_google")
@KTrackerPage(name = "FNDGoogleMapEmpty")
public class FnbMapGoogleActivity extends AbsFnbMapActivity
        implements View.OnClickListener {

    /**
     * Setup runs in the base class, which receives the saved-state bundle unchanged.
     */
    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void showLabelData(@NotNull List<LocalityList> locationList) {

    }

    @Override
    public void showNoLabelData() {

    }

    @Override
    public void loadLabelsFailed() {

    }

    @Override
    public void showSelectedCardList(@NonNull List<FnbActivityCardListBean.Result.ActivityCard> activityCards) {

    }

    @Override
    public void selectedFirst() {

    }

    @Override
    public void locateSelf() {

    }

    @Override
    public void loadMarkerCardsFailed() {

    }

    @Override
    public void loadFinish(boolean hasMore) {

    }

    @Override
    public void dealLocationInfo(@NonNull LocationResultInfo locationInfo) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Calls through to the base class so that its lifecycle work still runs.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
