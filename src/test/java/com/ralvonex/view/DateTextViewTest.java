package com.ralvonex.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: a calendar day drawn with its crossing line uses the line colour the page sets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTextViewTest {

    @Test
    public void lineColorSetAfterFirstDrawIsUsed() {
        DateTextView day = new DateTextView(RuntimeEnvironment.getApplication());
        day.setShowLine(true);
        day.setText("12");
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        day.drawLine(canvas);
        // The page changes the line colour after the day was drawn once; the next draw
        // uses the new colour.
        day.setLineColor(Color.RED);
        day.drawLine(canvas);
        assertEquals(Color.RED, day.linePaint.getColor());
    }
}
