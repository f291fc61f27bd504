package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.di.KDi;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the restaurant cards on the food map show the place, the distance and the package count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FnbMapActivityViewTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
        KDi.Companion.init(true);
    }

    @After
    public void tearDown() {
        DataCacheCenter.getInstance().mLatLngCityId = "";
    }

    private static GroupItem restaurant() {
        GroupItem item = new GroupItem();
        item.id = 88;
        item.city_id = 2;
        item.title = "Noodle House";
        item.location = "Mong Kok";
        item.package_count = 1;
        return item;
    }

    @Test
    public void singlePackageShowsNoMoreOptions() {
        FnbMapActivityView card = new FnbMapActivityView(app);
        // An available restaurant with a single package shows no "more options" text.
        card.bindDataView(restaurant(), null);
        assertEquals(View.GONE, card.moreOptionsText.getVisibility());
    }

    @Test
    public void unknownDistanceIsLeftOut() {
        DataCacheCenter.getInstance().mLatLngCityId = "2";
        FnbMapActivityView card = new FnbMapActivityView(app);
        // A restaurant in the user's city whose distance is unknown shows only its place.
        card.bindDataView(restaurant(), null);
        assertEquals("Mong Kok", ((TextView) card.findViewById(R.id.fnb_location_tv)).getText().toString());
    }
}
