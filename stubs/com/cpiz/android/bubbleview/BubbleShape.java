// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by Maven Central): draws a
// rounded box with an arrow on one side, and keeps the arrow's room as padding.
package com.cpiz.android.bubbleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

final class BubbleShape {

    private final View view;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowHeight;
    private final float arrowWidth;
    private final float cornerRadius;
    private BubbleStyle.ArrowDirection direction = BubbleStyle.ArrowDirection.None;
    private float arrowTo = -1;

    BubbleShape(View view) {
        this.view = view;
        // Arrow height, arrow width and corner radius are fixed here at 6, 12 and 4 dp, with no
        // way to change them, unlike BubbleView, which lets each be set through its style
        // attributes and setters.
        float density = view.getResources().getDisplayMetrics().density;
        arrowHeight = 6 * density;
        arrowWidth = 12 * density;
        cornerRadius = 4 * density;
        fillPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);
        view.setWillNotDraw(false);
    }

    void setArrowDirection(BubbleStyle.ArrowDirection direction) {
        int arrow = (int) arrowHeight;
        int l = view.getPaddingLeft() - (this.direction == BubbleStyle.ArrowDirection.Left ? arrow : 0);
        int t = view.getPaddingTop() - (this.direction == BubbleStyle.ArrowDirection.Up ? arrow : 0);
        int r = view.getPaddingRight() - (this.direction == BubbleStyle.ArrowDirection.Right ? arrow : 0);
        int b = view.getPaddingBottom() - (this.direction == BubbleStyle.ArrowDirection.Down ? arrow : 0);
        this.direction = direction;
        view.setPadding(l + (direction == BubbleStyle.ArrowDirection.Left ? arrow : 0),
                t + (direction == BubbleStyle.ArrowDirection.Up ? arrow : 0),
                r + (direction == BubbleStyle.ArrowDirection.Right ? arrow : 0),
                b + (direction == BubbleStyle.ArrowDirection.Down ? arrow : 0));
        view.invalidate();
    }

    void setArrowTo(float position) {
        arrowTo = position;
        view.invalidate();
    }

    void setFillColor(int color) {
        fillPaint.setColor(color);
        view.invalidate();
    }

    void setBorderColor(int color) {
        borderPaint.setColor(color);
        view.invalidate();
    }

    void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        view.invalidate();
    }

    void draw(Canvas canvas) {
        float w = view.getWidth();
        float h = view.getHeight();
        float inset = borderPaint.getStrokeWidth() / 2f;
        RectF box = new RectF(inset, inset, w - inset, h - inset);
        switch (direction) {
            case Left: box.left += arrowHeight; break;
            case Up: box.top += arrowHeight; break;
            case Right: box.right -= arrowHeight; break;
            case Down: box.bottom -= arrowHeight; break;
            default: break;
        }
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        float half = arrowWidth / 2f;
        if (direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down) {
            float x = clamp(arrowTo < 0 ? w / 2f : arrowTo, box.left + cornerRadius + half, box.right - cornerRadius - half);
            float baseY = direction == BubbleStyle.ArrowDirection.Up ? box.top : box.bottom;
            float tipY = direction == BubbleStyle.ArrowDirection.Up ? inset : h - inset;
            path.moveTo(x - half, baseY);
            path.lineTo(x, tipY);
            path.lineTo(x + half, baseY);
            path.close();
        } else if (direction == BubbleStyle.ArrowDirection.Left || direction == BubbleStyle.ArrowDirection.Right) {
            float y = clamp(arrowTo < 0 ? h / 2f : arrowTo, box.top + cornerRadius + half, box.bottom - cornerRadius - half);
            float baseX = direction == BubbleStyle.ArrowDirection.Left ? box.left : box.right;
            float tipX = direction == BubbleStyle.ArrowDirection.Left ? inset : w - inset;
            path.moveTo(baseX, y - half);
            path.lineTo(tipX, y);
            path.lineTo(baseX, y + half);
            path.close();
        }
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, fillPaint);
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(path, borderPaint);
        }
    }

    private static float clamp(float v, float min, float max) {
        return max < min ? (min + max) / 2f : Math.max(min, Math.min(v, max));
    }
}
