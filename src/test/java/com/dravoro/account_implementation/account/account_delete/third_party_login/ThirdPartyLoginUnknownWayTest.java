/*
 * Checks that opening the third-party auth route with a sign-in way the page does not serve ends
 * the page without a result and posts exactly one failure event. The test reads the outcome from
 * two places: the finished activity's result and the events collected on the default EventBus. The
 * nested subscriber must be registered before the route is opened, and it is read only after the
 * page's setup has run.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dravoro.cs_flutter.events.ThirdPartyAuthEvent;
import com.dravoro.router.Cable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Error path: a sign-in way this auth page does not serve is reported to the channel as a failure under its token,
 * and the page closes without a result (the caller sees a cancelled start). Whole-app: one test per class.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginUnknownWayTest {

    /**
     * Holds every ThirdPartyAuthEvent delivered while registered, in posting order. The size check
     * relies on it being registered only for the span of this test.
     */
    public static class Events {
        final List<ThirdPartyAuthEvent> got = new ArrayList<>();

        @Subscribe
        public void on(ThirdPartyAuthEvent event) {
            got.add(event);
        }
    }

    @Test
    public void anUnservedWayIsReportedAsAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        // The assertions run right after setup() with no looper idling, so the failure event must
        // already have been posted during setup. Registering after the page is built would miss
        // it.
        EventBus.getDefault().register(events);

        Map<String, Object> params = new HashMap<>();
        params.put("third_party_login_way", "myspace");
        // Stored as a long so the later equality check against 815L can match. It shows the event
        // carries back the caller's channel_result_token unchanged.
        params.put("channel_result_token", 815L);
        Cable.get().openInternal(app, "dravoro-native://account/third_party_auth_page", params);
        // openInternal only records a started intent. The page is then built from that intent so
        // Robolectric runs its lifecycle.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the auth route opened no page", opened);
        ThirdPartyLoginActivity page = Robolectric.buildActivity(ThirdPartyLoginActivity.class, opened).setup().get();

        assertTrue(page.isFinishing());
        // The caller sees a cancelled start: RESULT_CANCELED with no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getResultIntent());
        assertEquals(1, events.got.size());
        assertEquals("failure", events.got.get(0).getState());
        assertEquals(815L, events.got.get(0).getResultToken());
        // The actual error message is passed as the assertion text, so a failed match shows what
        // the page reported.
        assertTrue(events.got.get(0).getErrorMsg(), events.got.get(0).getErrorMsg().contains("not one of third party login ways"));
        EventBus.getDefault().unregister(events);
    }
}
