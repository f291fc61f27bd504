/*
 * Drives the third-party auth route under Robolectric. It opens the route through Cable with a
 * sign-in way and a result token, and builds the activity from the Intent the route started. It
 * then cycles the page through pause and resume with no sign-in answer and advances the main
 * looper. Finally it checks both the activity result and the one ThirdPartyAuthEvent posted to the
 * default EventBus.
 */
package com.dravoro.account_implementation.account.account_delete.third_party_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravoro.cs_flutter.events.ThirdPartyAuthEvent;
import com.dravoro.router.Cable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter's third-party sign-in route opens the native auth page for WeChat; the WeChat stand-in signs nobody in,
 * so when the traveller comes back without an answer the page reports a cancelled WeChat sign-in under the channel's token.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginActivityTest {

    /**
     * EventBus requires subscriber methods to be public; this collector keeps every event in
     * arrival order.
     */
    public static class Events {
        final List<ThirdPartyAuthEvent> got = new ArrayList<>();

        @Subscribe
        public void on(ThirdPartyAuthEvent event) {
            got.add(event);
        }
    }

    @Test
    public void weChatSignInWithoutAnAnswerIsReportedAsCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        // Registered before the route opens, so an event posted while the page is being created is
        // captured too.
        EventBus.getDefault().register(events);

        Map<String, Object> params = new HashMap<>();
        params.put("third_party_login_way", "wechat");
        // Passed as a Long and expected back unchanged as the event's result token.
        params.put("channel_result_token", 4711L);
        Cable.get().openInternal(app, "dravoro-native://account/third_party_auth_page", params);
        // Returns the Intent the route asked to start, or null if it started none. That same
        // Intent builds the page, so the route's extras reach it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the auth route opened no page", opened);

        // setup() carries the page through create, start and resume, so the request has been sent
        // before the check that no event exists yet and the page is still open.
        ActivityController<ThirdPartyLoginActivity> page = Robolectric.buildActivity(ThirdPartyLoginActivity.class, opened).setup();
        assertTrue("the page gave up before asking WeChat: " + events.got.size(), events.got.isEmpty() && !page.get().isFinishing());
        // The sign-in request went out to WeChat; the traveller leaves and comes back with no answer.
        page.pause().stop().restart().start().resume();
        // Moves the main looper clock forward 1100 ms and runs every task that falls due. The
        // page's delayed cancel must fire within that time for the assertions below to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertTrue(page.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        ThirdPartyLogin.Result result = shadowOf(page.get()).getResultIntent().getParcelableExtra(ThirdPartyLoginActivity.EXTRA_LOGIN_RESULT);
        // Compared by equals against a freshly built Cancel(2) read from the result extras.
        assertEquals(new ThirdPartyLogin.Result.Cancel(2), result);
        assertEquals(1, events.got.size());
        ThirdPartyAuthEvent event = events.got.get(0);
        assertEquals("cancel", event.getState());
        assertEquals("wechat", event.getAuthWay());
        assertEquals(4711L, event.getResultToken());
        EventBus.getDefault().unregister(events);
    }
}
