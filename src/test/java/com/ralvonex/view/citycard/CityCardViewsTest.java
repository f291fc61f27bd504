/*
 * Checks that a point-of-interest card bound twice shows only the second item's data. setUp
 * prepares the application, context holder, MMKV store and theme before each test builds a
 * PoiCard. The test first binds an item with a city and three avatars. It then binds one with an
 * empty city and one avatar, and expects empty city text, avatar1 shown and the other two slots
 * gone.
 */
package com.ralvonex.view.citycard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.CityBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Job: the city page's cards (points of interest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityCardViewsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // MMKV is initialized under the app's files directory before any card is built.
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
    }

    /** A recycled point-of-interest card shows neither the last item's city nor its avatars. */
    @Test
    public void poiCardReboundToItemWithoutCityOrAvatarsShowsNone() {
        PoiCard card = new PoiCard(app);
        CityBean.PoiItemBean first = new CityBean.PoiItemBean();
        first.city_name = "Tokyo";
        first.avatars = Arrays.asList("https://a/1.png", "https://a/2.png", "https://a/3.png");
        card.bindPoiData(first);
        CityBean.PoiItemBean second = new CityBean.PoiItemBean();
        // An empty city name must clear the text rather than leave the first item's city.
        second.city_name = "";
        // With one avatar the first slot stays visible, and the second and third slots filled by
        // the first binding must be hidden.
        second.avatars = Arrays.asList("https://b/1.png");
        card.bindPoiData(second);
        assertEquals("", card.destinationText.getText().toString());
        assertEquals(View.VISIBLE, card.avatar1.getVisibility());
        assertEquals(View.GONE, card.avatar2.getVisibility());
        assertEquals(View.GONE, card.avatar3.getVisibility());
    }
}
