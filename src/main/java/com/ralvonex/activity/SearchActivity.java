/*
 * Search screen reached through the search_home route: the two goSearch helpers open it through
 * Cable with either no parameters or a city scope, initData reads those start parameters and hands
 * them to a SearchFragment, and mByType, set in initData, picks the analytics screen name. A
 * touch-down anywhere hides the soft keyboard, and no instance state is saved.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.fragment.SearchFragment;
import com.ralvonex.search.bean.SearchBiz;

import java.util.HashMap;

import java.util.Map;

@KPageRouter(pageUrl = "dravoro-native://search/search_home")
public class SearchActivity extends BaseAnimBottomToUpActivity {

    /**
     * Keys of the start-parameter map; goSearch writes them and initData reads them back, so both
     * sides must use the same strings.
     */
    public static final String BY_ID = "search_by_id";
    public static final String BY_NAME = "search_by_name";
    public static final String BY_TYPE = "search_by_type";
    public static final String SEARCH_PATH = "search_path";
    public static final String SEARCH_HINT = "search_hint";

    /**
     * Opens this search page (the start page, type 0) through its route.
     */
    public static void goSearch(Context context) {
        // An empty map leaves search_by_type absent, so initData falls back to type 0, the start
        // page.
        Cable.get().openInternal(context, "dravoro-native://search/search_home", new HashMap());
    }

    /**
     * Opens this search page scoped to a city (type 1: search_by_id = city id, search_by_name = city name).
     */
    public static void goSearch(Context context, String cityId, String cityName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(BY_TYPE, SearchBiz.SEARCH_BY_TYPE_CITY);
        params.put(BY_ID, cityId);
        params.put(BY_NAME, cityName);
        Cable.get().openInternal(context, "dravoro-native://search/search_home", params);
    }

    /**
     * Search type taken from the start parameters; it stays 0 until initData runs, so
     * getGaScreenName reports the start page before then.
     */
    public int mByType = 0;

    @Override
    public String getGaScreenName() {
        // Type 1 maps to the destination search screen; 0 and any unknown value map to the start
        // page.
        switch (mByType) {
            case 0:
                return ScreenConstant.SEARCH_START_PAGE;
            case 1:
                return ScreenConstant.DESTINATION_SEARCH_PAGE;
            default:
                return ScreenConstant.SEARCH_START_PAGE;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);

    }


    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {
        Map<String, Object> pageStartParams = ParamsUtilsKt.getPageStartParams(getIntent());

        // Missing keys fall back to 0 for the type and an empty string for the texts, so a bare
        // goSearch yields type 0 with blank id, name, path and hint.
        mByType = ParamsUtilsKt.intValueOfKey(pageStartParams, BY_TYPE, 0);

        String byId = ParamsUtilsKt.stringValueOfKey(pageStartParams, BY_ID, "");
        String byName = ParamsUtilsKt.stringValueOfKey(pageStartParams, BY_NAME, "");
        String search_path = ParamsUtilsKt.stringValueOfKey(pageStartParams, SEARCH_PATH, "");
        String search_hint = ParamsUtilsKt.stringValueOfKey(pageStartParams, SEARCH_HINT, "");

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        beginTransaction.add(R.id.search_fl_container, SearchFragment.newInstant(byId, byName, mByType, search_path, search_hint));
        // Committing with state loss allowed avoids the exception a plain commit throws if this
        // runs after the activity's state is saved.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ScreenUtil.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Deliberately does not call super, so no instance state is saved.
    }
}
