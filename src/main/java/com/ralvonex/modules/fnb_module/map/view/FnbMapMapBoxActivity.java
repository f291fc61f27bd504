/*
 * Map page registered under the map_box route, which MapHelper opens when Play services are
 * missing or the debug switch forces it; it is tracked as FNDMapboxMapEmpty. Like the Google page,
 * it extends AbsFnbMapActivity and overrides the same label, marker-card, loading and location
 * callbacks plus click handling. Unlike that page, it leaves initEvent, onResume and onPause to
 * the base class.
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

/**
 * desc: FnbMapMapBoxActivity
 */
@KPageRouter(pageUrl = "dravoro-native://fnb/restaurants_map_map_box")
@KTrackerPage(name = "FNDMapboxMapEmpty")
public class FnbMapMapBoxActivity extends AbsFnbMapActivity
        implements View.OnClickListener {

    /**
     * initView is the only lifecycle method overridden here, and it passes the bundle straight to
     * the base class.
     */
    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
    }

    @Override
    public void showLabelData(@NonNull List<LocalityList> locationList) {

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

}
