/*
 * Builds the interceptor with the application and false, then gives it a launcher whose current
 * link is a mail link. intercept must return false, so the splash's chain goes on to its next
 * step.
 */
package com.ralvonex.splash_deeplink.interceptor;

import static org.junit.Assert.assertFalse;

import com.ralvonex.splash_deeplink.DeeplinkLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The splash's Appsflyer step lets a link it does not handle go on, whatever its form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppsflyerDeeplinkInterceptorTest {

    @Test
    public void aMailtoLinkIsPassedOn() {
        AppsflyerDeeplinkInterceptor interceptor = new AppsflyerDeeplinkInterceptor(RuntimeEnvironment.getApplication(), false);
        // The launcher's cancel, finish and launch do nothing, so the interceptor's return value
        // is the only result the test sees.
        DeeplinkLauncher launcher = new DeeplinkLauncher() {
            @Override public void cancel() { }
            @Override public void finish() { }
            @Override public void launch(String deeplink) { }
            @Override public String currentDeeplink() { return "mailto:help@example.com"; }
        };
        assertFalse(interceptor.intercept(launcher));
    }
}
