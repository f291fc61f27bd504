/*
 * Tests the city introduction row models against a holder that another model has already bound. A
 * holder is created from one model and given an inflated row layout, then a second model binds it,
 * and the row must show or act on the second model's data. Another test checks that a model
 * unbound from a holder no longer writes into it when its temperature mode changes. A last test
 * fixes the locale and default time zone to pin the wording of the time zone difference.
 */
package com.selrorex.city_introduce.recycler_model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.biz.CityBiz;
import com.ralvonex.net.netbeans.CityBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/** City introduction rows bound to a recycled holder, and the time zone row's wording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityIntroduceModelsTest {

    /**
     * Runs before every test so the shared app context holder and the MMKV store exist before any
     * model or CityBiz call.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
    }

    /**
     * The throwaway FrameLayout lets the inflater build layout params for a parent, while
     * attachToRoot false leaves the row unattached.
     */
    private static View row(int layout) {
        Application app = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(app).inflate(layout, new FrameLayout(app), false);
    }

    /**
     * A labels model holding one travel keyword, so the row text is expected to be exactly that
     * keyword.
     */
    private static CityIntroduceCityLabelsModel labels(String keyword) {
        CityBean.TravelKeyWord word = new CityBean.TravelKeyWord();
        word.keyword = keyword;
        return new CityIntroduceCityLabelsModel(Collections.singletonList(word));
    }

    @Test
    public void recycledLabelsRowShowsTheLabelsOfItsNewModel() {
        CityIntroduceCityLabelsModel.ViewHolder holder = labels("Temples").createNewHolder(null);
        holder.bindView(row(R.layout.model_city_introduce_labels));
        // A second model binds the same holder, so the label must read Beaches and not the Temples
        // of the model that created it.
        labels("Beaches").bind(holder);
        assertEquals("Beaches", holder.mCityLabelsTv.getText().toString());
    }

    @Test
    public void recycledMapRowOpensTheMapOfItsNewModel() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder comes from a model with no activities, while the model that binds it carries
        // one GroupItem.
        CityIntroduceMapModel.ViewHolder holder = new CityIntroduceMapModel(page, new ArrayList<>(), "").createNewHolder(null);
        holder.bindView(row(R.layout.model_city_introduce_city_map));
        ArrayList<GroupItem> activities = new ArrayList<>(Collections.singletonList(new GroupItem()));
        new CityIntroduceMapModel(page, activities, "").bind(holder);
        // The map that the click starts must carry the binding model's one activity, not the
        // creating model's zero.
        holder.mViewMoreActivitiesTv.performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(1, map.getParcelableArrayListExtra("KEY_POPULAR_ACTIVITIES").size());
    }

    /**
     * The low is always ten below the high, so weather(30) gives 30 and 20.
     */
    private static CityIntroduceSeasonsWeatherModel weather(double high) {
        CityBean.SessionWeather season = new CityBean.SessionWeather();
        season.high = high;
        season.low = high - 10;
        return new CityIntroduceSeasonsWeatherModel(RuntimeEnvironment.getApplication(), season, 0, 2, "JP");
    }

    @Test
    public void unboundWeatherRowLeavesTheRecycledHolderAlone() {
        // Saves the Celsius setting first so the expected text, 20°, is the high unconverted.
        CityBiz.saveTemperatureC(RuntimeEnvironment.getApplication());
        CityIntroduceSeasonsWeatherModel first = weather(30);
        CityIntroduceSeasonsWeatherModel.ViewHolder holder = first.createNewHolder(null);
        holder.bindView(row(R.layout.model_city_introduce_seasons_weather));
        first.bind(holder);
        // After unbind, the first model must stop writing to this holder; a mode change on it
        // would otherwise overwrite the 20° that weather(20) binds next.
        first.unbind(holder);
        weather(20).bind(holder);
        first.onTemperatureModeChanged(true);
        assertEquals("20°", holder.mHighTemperatureTv.getText().toString());
    }

    @Test
    public void timeZoneRowComparesWithAZoneNamedWithoutOffset() {
        // The test changes JVM-wide defaults, so the old zone and locale are kept and restored in
        // finally for later tests.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")); // "EST"
            CityIntroduceTimeZoneInfoModel tokyo = new CityIntroduceTimeZoneInfoModel(RuntimeEnvironment.getApplication(), "", "+09:00");
            // Tokyo at +09:00 against New York's standard -05:00 gives 9 - (-5) = 14 hours ahead.
            assertEquals("14 hours ahead of your time", tokyo.getDescription());
            // 0 against -3.5 hours is 3.5 hours behind, so a half-hour offset keeps its fraction
            // in the text.
            assertEquals("3.5 hours behind your time", tokyo.formatOffsetDifference("GMT+00:00", "-03:30"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }
}
