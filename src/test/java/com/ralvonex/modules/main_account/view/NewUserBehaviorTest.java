/*
 * Calls NewUserBehavior's scroll callback directly on a behavior built with its no-argument
 * constructor, then checks that the header's white background ends up partly transparent.
 */
package com.ralvonex.modules.main_account.view;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewUserBehaviorTest {

    @Test
    public void aBehaviorMadeInCodeFadesTheHeaderInOnScroll() {
        CoordinatorLayout page = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        LinearLayout header = new LinearLayout(RuntimeEnvironment.getApplication());
        ColorDrawable background = new ColorDrawable(0xffffffff);
        header.setBackground(background);
        page.addView(header);

        // The page crashed on the first scroll when the behavior was attached in code
        new NewUserBehavior().onNestedScroll(page, header, page, 0, 20, 0, 0);
        // The background starts as opaque white (alpha 255), so the strict 0 to 255 range means
        // the scroll changed the alpha without fully hiding the header.
        assertTrue("alpha " + background.getAlpha(), background.getAlpha() > 0 && background.getAlpha() < 255);
    }
}
