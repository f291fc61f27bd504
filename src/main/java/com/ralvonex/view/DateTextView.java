/*
 * A text view that can draw a diagonal stroke over its text, from the top-right corner to the
 * bottom-left corner, after the normal text draw. The stroke is enabled by the showLine attribute
 * or setShowLine, and its color comes from lineColor. The Paint is created on the first draw that
 * needs it.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralvonex.R;

public class DateTextView extends AppCompatTextView {
    /**
     * An ARGB color: black with alpha 0x3d.
     */
    public int lineColor = Color.parseColor("#3d000000");
    public Paint linePaint;
    public boolean showLine = false;

    public DateTextView(Context context) {
        this(context, null);
    }

    public DateTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public DateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attributes, showLine stays false.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTextView);
            showLine = typedArray.getBoolean(R.styleable.DateTextView_showLine, false);
            typedArray.recycle();
        }

    }

    public final void drawLine(Canvas canvas) {
        if (!showLine) {
            return;
        }

        // The paint is created lazily; its color is taken from lineColor on every draw.
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setAntiAlias(true);
            linePaint.setColor(lineColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);
        }
        // Set on every draw so a color passed to setLineColor takes effect even after the paint
        // exists.
        linePaint.setColor(lineColor);
        // The stroke is 5 px wide, drawn from (width, 0) to (0, height).
        canvas.drawLine(getWidth(), 0, 0, getHeight(), linePaint);

    }


    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first so the stroke lies on top of it.
        super.onDraw(canvas);
        drawLine(canvas);
    }


    /**
     * This does not invalidate the view; the new color appears at the next redraw, and the same
     * holds for setShowLine.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;

    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
