/*
 * Passes the activity-map route to the interceptor with an address that holds a single number and
 * no comma. The test passes only if intercepted returns true and does not throw.
 */
package com.ralvonex.flutter.navigator.routes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The activity map route with an address that has no comma is handled instead of crashing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityDetailMapNativeRouteInterceptorTest {

    @Test
    public void addressWithoutCommaIsHandled() {
        // A real, set-up activity serves as the page the route is opened from.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new ActivityDetailMapNativeRouteInterceptor().intercepted(page, "dravoro://activity_detail_map", Collections.singletonMap("address", "22.3")));
    }
}
