package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the transfer arrow on the Europe-rail train details shows as a visible arrow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArrowViewTest {

    @Test
    public void arrowBuiltInCodeGetsDefaultSize() {
        // An arrow made in code, with only a context, measures to the default height
        // (stroke 10 and head 18 give 66px) instead of zero.
        ArrowView arrow = new ArrowView(RuntimeEnvironment.getApplication());
        arrow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(66, arrow.getMeasuredHeight());
    }
}
