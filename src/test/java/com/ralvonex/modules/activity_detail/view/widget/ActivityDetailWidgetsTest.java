/*
 * Exercises three floating package bars and the package price view straight from code. For each
 * bar, a hide with animation followed at once by a show with animation must leave the bar visible
 * after the main looper runs a second of queued work. The price view must show its market price
 * when given four-digit prices.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.di.KDi;
import com.ralvonex.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/** Job: the activity page's floating package bars and the package price row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityDetailWidgetsTest {

    /**
     * The plain test Application, prepared in setUp with the context holder, the MMKV store and
     * the app theme before each test builds a view.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
    }

    @Test
    public void selectOptionBarShownRightAfterHideStaysShown() {
        // Hide, then show again while the fade-out still runs
        SelectOptionFloatView view = new SelectOptionFloatView(app);
        view.goneWithAnimator();
        view.showWithAnimator();
        // Advancing the main looper by one second lets pending animations and their end callbacks
        // run, so an end-of-fade handler that leaves the bar gone would show up here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void reminderBarShownRightAfterHideStaysShown() {
        // Hide, then show again while the fade-out still runs
        ReminderPackageDetailView view = new ReminderPackageDetailView(app);
        view.goneWithAnimator();
        view.showWithAnimator();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void selectedPackageBarShownRightAfterHideStaysShown() {
        // Hide, then show again while the fade-out still runs
        ViewSelectedPackageDetailsFloatView view = new ViewSelectedPackageDetailsFloatView(app);
        view.goneWithAnimator();
        view.showWithAnimator();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void marketPriceOfAThousandOrMoreIsShown() {
        // Prices with thousand separators
        KDi.Companion.init(true);
        TTDPackageDetailPriceView view = new TTDPackageDetailPriceView(app);
        // Passes 1200 and 1500 with false as the second argument; the assertion covers only the
        // market price view's visibility.
        view.setPrice(new Pair<>("1200", "1500"), false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.activity_marketprice).getVisibility());
    }
}
