/*
 * Checks that a fixed width given to the stepper's number field changes that field alone. After a
 * measure and layout, the number is exactly that wide and both buttons still get a non-zero width,
 * all under Robolectric with a bare Application.
 */
package com.ralvonex.view.viewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The quantity stepper: minus, number, plus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddAndSubViewTest {

    @Test
    public void fieldWidthSetterWidensOnlyTheNumberAndKeepsTheButtons() {
        // Each child has its own layout params
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AddAndSubView stepper = new AddAndSubView(page);
        stepper.setEditTextLayoutWidth(300);
        // Measures with at most 1080 px of width and no height limit, then lays out at the
        // measured size, since getWidth stays zero until layout runs.
        stepper.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        stepper.layout(0, 0, stepper.getMeasuredWidth(), stepper.getMeasuredHeight());
        assertEquals(300, stepper.numberText.getWidth());
        // Both buttons must still get space beside the 300 px field rather than being squeezed to
        // nothing.
        assertTrue(stepper.subButton.getWidth() > 0);
        assertTrue(stepper.addButton.getWidth() > 0);
    }
}
