/*
 * Checks two things on the food page. A restaurant card in the user's city with no known distance
 * shows only its location. A filter result added to an adapter that opened with an empty result is
 * listed below the header and title. DataCacheCenter is a shared singleton, so the city id set
 * here is reset after each test.
 */
package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.di.KDi;
import com.ralvonex.R;
import com.ralvonex.adapter.fnbActivity.FnbActivityAdapter;
import com.ralvonex.bean.FnbHomeBean;
import com.ralvonex.data.DataCacheCenter;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Job: the restaurant cards of the food page show the place and, in the user's city, the distance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FnbActivityViewTest {

    @After
    public void tearDown() {
        // The city id lives in the DataCacheCenter singleton and would otherwise carry into later
        // tests.
        DataCacheCenter.getInstance().mLatLngCityId = "";
    }

    @Test
    public void unknownDistanceIsLeftOut() {
        Application app = RuntimeEnvironment.getApplication();
        // Context, MMKV, theme and dependency injection are set up before the card is built.
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
        KDi.Companion.init(true);
        GroupItem item = new GroupItem();
        item.id = 77;
        item.city_id = 3;
        item.title = "Dim Sum Hall";
        item.location = "Central";
        item.optimal_package = new GroupItem.PackageBean();
        item.optimal_package.name = "Lunch set";
        item.optimal_package.sell_price = "100";
        item.optimal_package.market_price = "120";
        // "3" matches the item's city_id 3, which puts the restaurant in the user's city.
        DataCacheCenter.getInstance().mLatLngCityId = "3";
        FnbActivityView card = new FnbActivityView(app);
        // A restaurant in the user's city whose distance is unknown shows only its place.
        card.bindDataView(item, null, null);
        assertEquals("Central", ((TextView) card.findViewById(R.id.fnb_location_tv)).getText().toString());
    }

    @Test
    public void aFilterOnAPageThatOpenedWithNoRestaurantsListsTheResults() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        app.setTheme(R.style.AppTheme);
        FnbHomeBean home = new FnbHomeBean();
        home.result = new FnbHomeBean.ResultBean();
        FnbActivityAdapter adapter = new FnbActivityAdapter();
        // The home data has a result object but no restaurants, and the city id is "3".
        adapter.bindData(app, null, home, "3");
        GroupItem item = new GroupItem();
        item.id = 77;
        item.title = "Dim Sum Hall";
        // The filtered first page comes under the restaurants title, below the header.
        adapter.addActivityData(Collections.singletonList(item), 1, 1, false);
        // Three rows: the header, the restaurants title and the one filtered restaurant.
        assertEquals(3, adapter.getItemCount());
        // The first restaurant comes after the two leading rows, at index 2.
        assertEquals(2, adapter.getFirstActivityItemPosition());
        // Unregistering releases whatever the adapter registered with the application in bindData.
        adapter.unregister(app);
    }
}
