/*
 * Checks the last feature introduction page when it is built with false as its last argument.
 * Clicking the next button must call the listener once, the button must read the enter string, and
 * the skip link must be gone. The view is built in a theme wrapper around the test application.
 */
package com.ralvonex.view.feature;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the feature introduction's last page lets the user enter the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureIntroduceThirdViewTest {

    @Test
    public void withoutThePermissionPageTheButtonThatGoesOnReadsEnter() {
        // The app theme is applied through a wrapper because the test application itself has no
        // theme set.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A one-element array lets the lambda count clicks, because a lambda can capture only
        // effectively final locals.
        int[] nextClicks = {0};
        // The fourth argument is false, which is the case this test covers.
        FeatureIntroduceThirdView page = new FeatureIntroduceThirdView(context, null, v -> nextClicks[0]++, false);
        TextView next = page.findViewById(R.id.nextButton);
        next.performClick();
        assertEquals("clicks that went on", 1, nextClicks[0]);
        assertEquals(context.getString(R.string.feature_enter), next.getText().toString());
        assertEquals("skip link visibility", View.GONE, page.findViewById(R.id.feature_tv_jump).getVisibility());
    }
}
