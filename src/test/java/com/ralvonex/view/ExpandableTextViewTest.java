/*
 * Checks the expandable description layout in two cases. In the first, a row is reused for a long
 * text whose position has a saved state, measured at a fixed width. In the second, the view is
 * laid out in a visible activity and tapped open, shut and open again. SparseBooleanArray holds
 * each position's state and is passed with the text on every setText call. Main-looper idling lets
 * layout and animations finish before each check.
 */
package com.ralvonex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job: the city description on the city and country pages can be expanded and collapsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableTextViewTest {

    @Test
    public void reusedRowWithExpandedLongTextKeepsToggle() {
        Application app = RuntimeEnvironment.getApplication();
        // The layout's root is the ExpandableTextView itself, so the inflated view can be cast
        // directly.
        ExpandableTextView description = (ExpandableTextView) LayoutInflater.from(app)
                .inflate(R.layout.model_city_introduce_city_desc, null);
        description.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SparseBooleanArray states = new SparseBooleanArray();
        // Position 0 is bound first with a short text, so the reused view starts from a short-text
        // state.
        description.setText("Short text", states, 0);
        measure(description);
        StringBuilder longText = new StringBuilder("Line 1");
        for (int i = 2; i <= 20; i++) {
            longText.append('\n').append("Line ").append(i);
        }
        // The row is reused for a long description the user had expanded; its toggle
        // shows again, so the text can be collapsed.
        states.put(1, false);
        description.setText(longText, states, 1);
        // Measuring is what lets the view find that the text overflows and show the toggle.
        measure(description);
        assertEquals(View.VISIBLE, description.findViewById(R.id.expand_collapse).getVisibility());
    }

    @Test
    public void toggleStaysToTapAfterExpandingAndCollapsing() {
        // A visible activity gives the view real layout passes, not only measurement.
        Activity page = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ScrollView root = new ScrollView(page);
        page.setContentView(root);
        ExpandableTextView description = (ExpandableTextView) LayoutInflater.from(page)
                .inflate(R.layout.model_city_introduce_city_desc, root, false);
        root.addView(description);
        StringBuilder longText = new StringBuilder("Line 1");
        for (int i = 2; i <= 20; i++) {
            longText.append('\n').append("Line ").append(i);
        }
        description.setText(longText, new SparseBooleanArray(), 0);
        // Idling runs the first layout so the toggle and text have sizes before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        View toggle = description.findViewById(R.id.expand_collapse);
        TextView text = description.findViewById(R.id.expandable_text);
        for (String tap : new String[] {"expanded", "collapsed"}) {
            toggle.performClick();
            // Two seconds of looper time let the expand or collapse animation finish before size
            // and alpha are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // A toggle must still take space and be fully opaque after each tap; the message
            // carries its height and alpha on failure.
            assertTrue(tap + ": toggle " + toggle.getHeight() + " px high at alpha " + toggle.getAlpha(),
                    toggle.getHeight() > 0 && toggle.getAlpha() == 1f);
        }
        // Expanded once more, the whole text shows above the toggle
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The full text height is the top of the line after the last, which is the bottom of the
        // last line, plus the top and bottom compound padding.
        int whole = text.getLayout().getLineTop(text.getLineCount()) + text.getCompoundPaddingTop() + text.getCompoundPaddingBottom();
        assertEquals(whole, text.getHeight());
    }

    private static void measure(View view) {
        // The width is fixed at 600 px and the height left open, so the text can take as many
        // lines as it needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
