package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.baselibrary.net.netbeans.GroupItem;
import com.dravoro.di.KDi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: an activity card shows the sold-out label only for activities that are sold out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityViewTest {

    @Test
    public void availableActivityClearsCachedSoldOutLabel() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
        KDi.Companion.init(true);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        ActivityView card = new ActivityView(app);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GroupItem item = new GroupItem();
        item.id = 4711;
        item.name = "Harbour cruise";
        item.selling_price = "100";
        item.market_price = "120";
        item.city_name = "Hong Kong";
        item.sold_out = false;
        // An earlier screen marked the activity sold out; the server now says it is
        // available, and the card, bound before it is attached, shows no sold-out label.
        DataCacheCenter.getInstance().mResponseSoldOutActivityIds.add("4711");
        card.setItems(item, null, "1");
        assertEquals(View.GONE, card.findViewById(R.id.actview_tv_soldout).getVisibility());
    }
}
