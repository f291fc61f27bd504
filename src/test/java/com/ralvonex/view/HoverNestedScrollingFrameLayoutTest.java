package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The JR Pass page's layout that hides its title before the list scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HoverNestedScrollingFrameLayoutTest {

    @Test
    public void listGetsTheScrollLeftAfterTheTitleIsHidden() {
        HoverNestedScrollingFrameLayout layout = new HoverNestedScrollingFrameLayout(RuntimeEnvironment.getApplication(), null);
        View list = new View(RuntimeEnvironment.getApplication());
        list.setId(R.id.rv_jrpass_recycler_view);
        layout.hoverOffset = 100;
        layout.scrollTo(0, 90);
        // The title has 10px left to hide and the user scrolls up by 50px; the layout
        // takes 10px and leaves 40px to the list
        int[] consumed = new int[2];
        layout.onNestedPreScroll(list, 0, 50, consumed);
        assertEquals(100, layout.getScrollY());
        assertEquals(10, consumed[1]);
    }
}
