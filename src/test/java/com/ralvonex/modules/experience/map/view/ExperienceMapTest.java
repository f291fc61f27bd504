package com.ralvonex.modules.experience.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Job 36: the experience map link (its trampoline page hands on to the map view) opens the pick-up map with its point
 * card; tapping the search field opens the search sheet over the map.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceMapTest {

    @Test
    public void pickUpMapOpensAndItsSearchSheetComesUp() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> params = new HashMap<>();
        params.put("from", 3);
        params.put("selected_point", "{\"id\":7,\"location\":\"35.6586,139.7454\",\"location_name\":\"Tokyo Tower\",\"address_desc\":\"4-2-8 Shibakoen\"}");
        Cable.get().openInternal(app, "dravoro-native://experience/map", params);
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertNotNull("the experience map link opened no page", trampoline);
        Activity hop = Robolectric.buildActivity(ExperienceMapActivity.class, trampoline).setup().get();
        Intent opened = shadowOf(hop).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the trampoline opened no map", opened);
        assertEquals(ExperienceMap.class.getName(), opened.getComponent().getClassName());
        ExperienceMap page = Robolectric.buildActivity(ExperienceMap.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        assertNotNull("no point card", page.findViewById(R.id.cardTvName));

        View sheet = page.findViewById(R.id.mSearchBottomSheet);
        page.findViewById(R.id.mEdSearch).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("the search sheet did not come up", sheet.isShown());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
    }
}
