/*
 * Renders an EdgeTransparentView holding a solid red child into a bitmap, once with the left side
 * chosen and once with the right. It then reads pixel alpha near both edges: the chosen edge must
 * be mostly transparent and the opposite edge fully opaque. Native graphics mode makes the drawing
 * produce real pixels that getPixel can read.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeTransparentViewTest {

    @Test
    public void onlyTheChosenSideFades() {
        Context context = RuntimeEnvironment.getApplication();
        for (int side : new int[]{0x04, 0x08}) { // left, then right
            EdgeTransparentView view = new EdgeTransparentView(context);
            View child = new View(context);
            child.setBackgroundColor(Color.RED);
            view.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setPosition(side);
            // Width is exactly 400 px, while height gets spec 0, which is UNSPECIFIED with size 0,
            // so the view's own measuring decides the height.
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(drawn));

            // 10 px in from each side: the chosen side is nearly clear, the other stays solid
            int middle = view.getHeight() / 2;
            int left = Color.alpha(drawn.getPixel(10, middle));
            // With width 400 this reads x = 389, which is 10 px in from the last column 399 and
            // mirrors x = 10 on the left.
            int right = Color.alpha(drawn.getPixel(view.getWidth() - 11, middle));
            int faded = side == 0x04 ? left : right;
            int solid = side == 0x04 ? right : left;
            // Below 64 allows a partial fade rather than demanding alpha 0, while the untouched
            // side must be exactly 255.
            assertTrue("side " + side + ": faded edge alpha " + faded, faded < 64);
            assertEquals("side " + side + ": solid edge alpha", 255, solid);
        }
    }
}
