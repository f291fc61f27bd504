package com.ralvonex.modules.snatch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.snatch.date.SnatchKvCache;
import com.ralvonex.net.netbeans.SnatchInitBean;
import com.ralvonex.net.netbeans.SnatchPageBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import backend.Backend;

/**
 * A flash sale's entry page asks for the user's entry data and the page, and its queue page (entered from the
 * entry page with the user's queue token) asks for the user's place in the queue; both pages stay up with their views,
 * as does the seat page when no seat selection is held.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleQueuePagesTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void entryAndQueuePagesComeUp() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // The entry data an earlier visit of the entry page left for event 301.
        SnatchInitBean.UserInit entry = new SnatchInitBean.UserInit();
        entry.queue_api = "v1/usrcsrv/snatch/queue";
        entry.promotion_api = "v1/usrcsrv/snatch/promotion";
        entry.confirm_api = "v1/usrcsrv/snatch/confirm";
        entry.queue_token = "queue-token-301";
        SnatchKvCache.getInstance().saveUserInit("301", entry);

        MarketingActivity marketing = Robolectric.buildActivity(MarketingActivity.class, MarketingActivity.getMarketingIntent(app, "301"))
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(marketing.isFinishing());
        assertTrue(marketing.findViewById(R.id.market_rv).isShown());

        SnatchPageBean.LineupData queuePage = new SnatchPageBean.LineupData();
        queuePage.queue_banner = "";
        LineupActivity.goinLineup(marketing, "301", queuePage);
        Intent opened = shadowOf(marketing).getNextStartedActivity();
        assertNotNull("the entry page opened no queue", opened);
        assertEquals(LineupActivity.class.getName(), opened.getComponent().getClassName());
        // The waiting dots fade in and out for as long as the page shows: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        LineupActivity lineup = Robolectric.buildActivity(LineupActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(lineup.findViewById(R.id.lineup_title).isShown());
        assertTrue(lineup.findViewById(R.id.lineup_dot_progress_wait_num).isShown());

        // The seat page opened with no seat selection held (as the sold-out button opens it) shows its error state.
        DataCacheCenter.getInstance().setConcertInfo(null);
        SnatchSeatDetailActivity seats = Robolectric.buildActivity(SnatchSeatDetailActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(seats.isFinishing());
        assertTrue(seats.findViewById(R.id.ll_load_indicator_error_code).isShown());
    }
}
