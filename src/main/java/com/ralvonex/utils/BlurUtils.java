package com.ralvonex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * Bitmap effects of the city / country headers: a translucent colour layer over a picture, and the
 * frosted-glass background of a view that sits over the header picture.
 */
public class BlurUtils {

    /**
     * A new bitmap: source with the (translucent) colour drawn over it. The source is left as it is.
     */
    public static Bitmap drawShadowLayer(Bitmap source, int color) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(color);
        return result;
    }

    /**
     * The part of background that lies under view (its bounds in the parent both share), blurred.
     *
     * @param radius blur radius in px, 1 to 25
     */
    public static Bitmap blur(Context context, Bitmap background, View view, int radius) {
        int left = Math.max(0, view.getLeft());
        int top = Math.max(0, view.getTop());
        int width = Math.max(1, Math.min(view.getWidth(), background.getWidth() - left));
        int height = Math.max(1, Math.min(view.getHeight(), background.getHeight() - top));
        Bitmap part = Bitmap.createBitmap(background, left, top, width, height)
                .copy(Bitmap.Config.ARGB_8888, true);

        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, part);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(Math.max(1, Math.min(25, radius)));
            script.setInput(input);
            script.forEach(output);
            output.copyTo(part);
            input.destroy();
            output.destroy();
            script.destroy();
        } finally {
            rs.destroy();
        }
        return part;
    }
}
