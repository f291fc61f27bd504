/*
 * Draws a right-pointing arrow: a stroked line through the vertical middle ending in a filled head
 * at the right edge. Stroke width and color come from the ArrowView styled attributes, and the
 * head size is 1.8 times the stroke width. onMeasure fixes the height from those two values so the
 * head fits.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvonex.R;

public class ArrowView extends View {

    public int strokeWidth; //箭头的宽度
    public int arrowColor;
    /**
     * Head size in pixels, strokeWidth * 1.8 truncated; with the default 10 it is 18.
     */
    public int headSize;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, the same defaults as for the styled attributes are applied.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.ArrowView_arrow_stroke, 10);
            arrowColor = ta.getColor(R.styleable.ArrowView_arrow_color, Color.parseColor("#ff5722"));
            headSize = (int) (strokeWidth * 1.8);
            ta.recycle();
        } else {
            strokeWidth = 10;
            arrowColor = Color.parseColor("#ff5722");
            headSize = (int) (strokeWidth * 1.8);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Math.sqrt(x * x) equals x for non-negative sizes, so the height is (strokeWidth +
        // headSize) * 2 + strokeWidth; stroke 10 and head 18 give 66 pixels. The height is forced
        // to EXACTLY while the width keeps the parent's spec.
        int height = (int) (Math.sqrt(strokeWidth * strokeWidth) + Math.sqrt(headSize * headSize)) * 2 + strokeWidth;
        int heightMode = MeasureSpec.EXACTLY;
        int heightSize = height;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(arrowColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // helf is twice the stroke width (20 for stroke 10); the shaft stops that far before the
        // right edge to leave room for the head.
        int helf = strokeWidth + (int)Math.sqrt((double)strokeWidth * (double)strokeWidth);
        int height = getMeasuredHeight() / 2;
        int width = getMeasuredWidth() - helf;
        canvas.drawLine(0, height, width, height, paint);
        Path path = new Path();
        // With stroke 10, head 18, height 66 and measured width W, the outline runs from (W-20,
        // 33) up to (W-20, 28), out to (W-38, 10) and (W-28, 0), to the tip (W, 33). It then
        // mirrors below through (W-28, 66), (W-38, 56) and (W-20, 38), so its top and bottom touch
        // the measured height exactly.
        path.moveTo(width, height);
        path.lineTo(width, height - strokeWidth / 2);
        path.lineTo(width - (float) Math.sqrt((double) headSize * (double) headSize), height - strokeWidth / 2 - (float) Math.sqrt((double) headSize * (double) headSize));
        path.lineTo(width - (float) Math.sqrt((double) headSize * (double) headSize) + (float) Math.sqrt((double) strokeWidth * (double) strokeWidth), height - strokeWidth / 2 - (float) Math.sqrt((double) headSize * (double) headSize) - (float) Math.sqrt((double) strokeWidth * (double) strokeWidth));
        path.lineTo(getMeasuredWidth(), height);
        path.lineTo(width - (float) Math.sqrt((double) headSize * (double) headSize) + (float) Math.sqrt((double) strokeWidth * (double) strokeWidth), height + strokeWidth / 2 + (float) Math.sqrt((double) strokeWidth * (double) strokeWidth) + (float) Math.sqrt((double) headSize * (double) headSize));
        path.lineTo(width - (float) Math.sqrt((double) headSize * (double) headSize), height + strokeWidth / 2 + (float) Math.sqrt((double) headSize * (double) headSize));
        path.lineTo(width, height + strokeWidth / 2);
        path.close();
        // The head is filled rather than stroked, so the stroke width does not thicken its
        // outline.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
