/*
 * Draws its whole bounds as two filled triangles, one white and one light grey, split along a
 * diagonal. reverse() chooses which diagonal is used and redraws the view; one Path and one Paint
 * are reused for every draw.
 */
package com.ralvonex.modules.airport_transfer.view.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomBevelAngleView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean reversed;
    private Path path;

    public CustomBevelAngleView(Context context) {
        this(context, null);
    }

    public CustomBevelAngleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBevelAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each path starts at the origin after reset, so these triangles are (0,0),(w,h),(0,h) in
        // white below the main diagonal and (0,0),(w,0),(w,h) in grey above it.
        if (!reversed) {
            path.reset();
            paint.setColor(Color.WHITE);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            paint.setColor(Color.parseColor("#eeeeee"));
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth(), getHeight());
            path.close();
            canvas.drawPath(path, paint);

        } else {
            // Reversed, the split runs from the top right to the bottom left: grey above, at
            // (0,0),(w,0),(0,h).
            path.reset();
            paint.setColor(Color.parseColor("#eeeeee"));
            path.lineTo(getWidth(), 0);
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            paint.setColor(Color.WHITE);
            // moveTo is needed because reset leaves the start at the origin. The white lower
            // triangle is (w,0),(w,h),(0,h).
            path.moveTo(getWidth(), 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public void reverse(boolean reversed) {
        this.reversed = reversed;
        // invalidate schedules onDraw so the new orientation shows at once.
        invalidate();
    }
}
