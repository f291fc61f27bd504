/*
 * Checks that live and replay deep links start the matching activity and pass the room id and
 * entrance path. open() routes a link, runs queued main-thread work and asserts which activity was
 * started. One test then builds the live room activity from its intent to read the parsed room id.
 */
package com.ralvonex.utils.deeplink.handler.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.dravoro.router.util.RouterParamUtils;
import com.ralvonex.modules.live_streaming.implenmentation.ui.activity.DemandActivity;
import com.ralvonex.modules.live_streaming.implenmentation.ui.activity.LiveStreamingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live-stream link opens the live room it names, a replay link the replay of its room. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamingLinkHandlerTest {

    private static Intent open(Application app, String link, Class<?> page) {
        Cable.get().openExternal(app, link);
        // The main looper is idled so work the router queued there runs before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity that was started is taken off Robolectric's record of started activities.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(link + " opened no page", opened);
        // The component class, not just any intent, must match the expected page.
        assertEquals(page.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void liveLinksOpenTheRoomTheyName() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);

        Intent live = open(app, "dravoro://live-playing?room_id=4217&entrance_path=home_banner", LiveStreamingActivity.class);
        assertEquals("home_banner", RouterParamUtils.getPageStartParams(live).get("entrance_path"));
        // Building the activity from the intent lets getRoomId show that "4217" was read as the
        // long 4217.
        LiveStreamingActivity room = Robolectric.buildActivity(LiveStreamingActivity.class, live).setup().get();
        assertEquals(4217L, room.getRoomId());

        Intent replay = open(app, "dravoro://live-replay?room_id=88", DemandActivity.class);
        // The replay's room_id arrives among the page parameters as the int 88, not the string
        // "88".
        assertEquals(88, RouterParamUtils.getPageStartParams(replay).get("room_id"));
        // a room id that is no number opens no room (0), as the link handlers check
        Intent mistaken = open(app, "dravoro://live-replay?room_id=eighty", DemandActivity.class);
        // A non-numeric room_id still opens the replay page, with 0 as the room id.
        assertEquals(0, RouterParamUtils.getPageStartParams(mistaken).get("room_id"));
    }
}
