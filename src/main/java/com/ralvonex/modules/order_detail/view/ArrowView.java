/*
 * Draws a horizontal arrow pointing right: a stroked line along the vertical centre, then a filled
 * arrowhead whose tip touches the right edge. Stroke width and colour come from XML attributes or
 * fixed defaults, and the head size is derived from the stroke. onMeasure forces the height so the
 * head's barbs fit exactly, while onDraw reads the measured size.
 */
package com.ralvonex.modules.order_detail.view;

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
    public int strokeWidth;
    public int color;
    /**
     * Head size in pixels, always set to 1.8 times strokeWidth by the constructors, so the default
     * is 18 for a 10 px stroke.
     */
    public int headLength;

    public ArrowView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();

        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);// 设置画笔风格，空心或者实心
        mPaint.setStrokeWidth(strokeWidth);//设置画笔宽度
        // Math.sqrt(s*s) is just |s|, so for a non-negative stroke this leaves twice the stroke
        // width of space for the head, e.g. 20 px when the stroke is 10.
        int arc = (int) (this.strokeWidth + Math.sqrt(strokeWidth * strokeWidth));
        int h = getMeasuredHeight() / 2;
        int w = getMeasuredWidth() - arc;
        canvas.drawLine(0, h, w, h, mPaint);  // 画线
        Path path = new Path();
        // Outline goes up half a stroke, out to the upper barb, across one stroke width, to the
        // tip at the right edge, and then mirrors the same points below the centre.
        path.moveTo(w, h);
        int newH = h - strokeWidth / 2;
        path.lineTo(w, newH);
        path.lineTo((float) (w - Math.sqrt(headLength * headLength)),
                (float) (newH - Math.sqrt(headLength * headLength)));
        path.lineTo((float) (w - Math.sqrt(headLength * headLength) + Math.sqrt(strokeWidth * strokeWidth)),
                (float) (newH - Math.sqrt(headLength * headLength) - Math.sqrt(strokeWidth * strokeWidth)));
        path.lineTo(getMeasuredWidth(), h);

        // Lower half starts half a stroke below the centre and mirrors the upper barb, so the head
        // is symmetric about h.
        newH = h + strokeWidth / 2;
        path.lineTo((float) (w - Math.sqrt(headLength * headLength) + Math.sqrt(strokeWidth * strokeWidth)),
                (float) (newH + Math.sqrt(headLength * headLength) + Math.sqrt(strokeWidth * strokeWidth)));
        path.lineTo((float) (w - Math.sqrt(headLength * headLength)),
                (float) (newH + Math.sqrt(headLength * headLength)));
        path.lineTo(w, newH);
        path.close();
        // The same Paint is switched to FILL so the closed head outline is painted solid rather
        // than outlined.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested height is ignored and fixed at s + 2*(s + headLength); with s=10 and head
        // 18 that is 66 px, centre 33, and the upper barb ends at 28-18-10 = 0 and the lower at
        // 38+18+10 = 66, exactly the view edges.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(strokeWidth + ((int) (Math.sqrt(strokeWidth * strokeWidth)
                + Math.sqrt(headLength * headLength)) * 2), MeasureSpec.EXACTLY));
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, the same defaults as for the styled attributes are applied.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ArrowView_arrow_stroke, 10);
            color = a.getColor(R.styleable.ArrowView_arrow_color, Color.parseColor("#ff5722"));
            // Derived after the stroke is read, so a custom arrow_stroke also scales the head.
            headLength = (int) (strokeWidth * 1.8);
            a.recycle();
        } else {
            strokeWidth = 10;
            color = Color.parseColor("#ff5722");
            headLength = (int) (strokeWidth * 1.8);
        }
    }
}
