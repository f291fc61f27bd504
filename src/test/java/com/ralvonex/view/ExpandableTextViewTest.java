package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the city description on the city and country pages can be expanded and collapsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableTextViewTest {

    @Test
    public void reusedRowWithExpandedLongTextKeepsToggle() {
        Application app = RuntimeEnvironment.getApplication();
        ExpandableTextView description = (ExpandableTextView) LayoutInflater.from(app)
                .inflate(R.layout.model_city_introduce_city_desc, null);
        description.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SparseBooleanArray states = new SparseBooleanArray();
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
        measure(description);
        assertEquals(View.VISIBLE, description.findViewById(R.id.expand_collapse).getVisibility());
    }

    private static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
