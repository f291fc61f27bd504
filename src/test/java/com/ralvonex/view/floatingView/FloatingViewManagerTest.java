/*
 * Checks the floating notice bulletin. The manager must drop notices past their end time, and the
 * view must reset its position when a shorter list replaces a longer one. The first test fills the
 * shared FloatNoticeCache with one current and one expired notice, shows the manager on an
 * activity and calls its private showNoticeContent by reflection. It then reads the notices the
 * view lists, and clears the manager and cache in finally because both are singletons that later
 * tests also use. The second test sets the view's private currentIndex to 2 by reflection, then
 * gives it a one-notice list and reads the title shown.
 */
package com.ralvonex.view.floatingView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dravoro.base.business.bg_service.float_notice.FloatNoticeCache;
import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice;
import com.ralvonex.R;
import com.ralvonex.myApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The floating notice bulletin and the manager that fills it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class FloatingViewManagerTest {

    /**
     * Builds a notice with a fixed type, ISO-8601 UTC start and end times and a content title; the
     * notices in these tests differ only in their titles and times.
     */
    private static UserFloatNotice.ResultBean notice(String title, String start, String end) {
        UserFloatNotice.ResultBean bean = new UserFloatNotice.ResultBean();
        bean.type = 408;
        bean.start_time = start;
        bean.end_time = end;
        bean.content = new UserFloatNotice.ContentBean();
        bean.content.title = title;
        return bean;
    }

    @Test
    public void expiredNoticeIsNotListed() throws Exception {
        // A notice whose end time has passed is left out of the bulletin
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The first notice's window spans any present run time, and the second one's window ended
        // long ago, so only the first may be listed.
        FloatNoticeCache.getInstance().addOrUpdate(Arrays.asList(
                notice("Rail strike", "2000-01-01T00:00:00Z", "2099-01-01T00:00:00Z"),
                notice("Old closure", "2000-01-01T00:00:00Z", "2001-01-01T00:00:00Z")));
        FloatingViewManager manager = FloatingViewManager.getInstance();
        manager.show(page, false);
        // The lookup must use long.class because the private method takes three primitive longs;
        // the test passes -1 for each of them.
        Method fill = FloatingViewManager.class.getDeclaredMethod("showNoticeContent", long.class, long.class, long.class);
        fill.setAccessible(true);
        fill.invoke(manager, -1L, -1L, -1L);
        // try/finally makes sure a failed assertion still removes the view and empties the shared
        // cache.
        try {
            List<UserFloatNotice.ContentBean> shown = manager.getFloatingView().getAllNoticesLinks();
            assertEquals(1, shown.size());
            assertEquals("Rail strike", shown.get(0).title);
        } finally {
            manager.remove();
            FloatNoticeCache.getInstance().clear();
        }
    }

    @Test
    public void shorterListAfterScrollingShowsItsFirstNotice() throws Exception {
        // The bulletin had scrolled to the third notice when a one-notice list arrives
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built directly, without the manager, so only its own list handling is
        // tested.
        FloatingNotityView view = new FloatingNotityView(page, false);
        String start = "2000-01-01T00:00:00Z", end = "2099-01-01T00:00:00Z";
        view.setExpandText(new ArrayList<>(Arrays.asList(notice("A", start, end), notice("B", start, end), notice("C", start, end))));
        Field index = FloatingNotityView.class.getDeclaredField("currentIndex");
        index.setAccessible(true);
        // Index 2 points at the third notice; after the one-item list it would be past the end, so
        // the view must fall back to the first notice.
        index.setInt(view, 2);
        view.setExpandText(new ArrayList<>(Arrays.asList(notice("Only", start, end))));
        assertEquals("Only", ((TextView) view.findViewById(R.id.tv_float_notice)).getText().toString());
    }
}
