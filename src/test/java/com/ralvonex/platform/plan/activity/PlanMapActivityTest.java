package com.ralvonex.platform.plan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.ralvonex.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** Job 41: a plan-explore link for a place opens the plan map with its map, explore panel and product cards. */
@RunWith(RobolectricTestRunner.class)
public class PlanMapActivityTest {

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
    public void planExploreLinkOpensThePlanMap() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openExternal(app, "https://www.dravoro.com/plan/explore?location=35.6812,139.7671&areaId=11&type=area");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the plan-explore link opened no page", opened);
        assertEquals(PlanMapActivity.class.getName(), opened.getComponent().getClassName());
        PlanMapActivity page = Robolectric.buildActivity(PlanMapActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.kMapView).isShown());
        assertTrue(page.findViewById(R.id.exploreView).isShown());
        assertTrue(page.findViewById(R.id.contentView).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
    }
}
