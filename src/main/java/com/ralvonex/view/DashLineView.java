/*
 * Draws a horizontal dashed line, with an optional filled circle centered on each end edge, using
 * colors and a ring width read from XML attributes. The height defaults to 12dp with circles or
 * 2dp without them. At draw time the radius is half the actual height, and the line runs between
 * the two circle centers. One shared Paint is reconfigured for each shape on every draw.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class DashLineView extends View {


    /**
     * Dashes of 5dp with 5dp gaps, built once in the constructor and reapplied on each draw.
     */
    public DashPathEffect dashPathEffect;
    public int defaultHeight;
    public int lineColor;
    public int circleColor;
    public int circleStrokeColor;

    public int circleStrokeWidth;
    public int strokeWidth;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float radius;
    public boolean showCircle = true;

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float[] value = new float[2];
        value[0] = CommonUtil.dip2px(getContext(), 5.0f);
        value[1] = CommonUtil.dip2px(getContext(), 5.0f);

        dashPathEffect = new DashPathEffect(value, 0);

        strokeWidth = CommonUtil.dip2px(getContext(), 1.0f);
        // Draws this view through a software layer rather than a hardware one.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        lineColor = typedArray.getColor(R.styleable.DashLineView_line_color, ContextCompat.getColor(getContext(), R.color.gray_down_background));
        circleColor = typedArray.getColor(R.styleable.DashLineView_circle_color, ContextCompat.getColor(getContext(), R.color.gray_down_background));
        // Defaults to 0 when the attribute is missing, which skips the ring pass in onDraw.
        circleStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.DashLineView_circle_stroke_width, 0);
        circleStrokeColor = typedArray.getColor(R.styleable.DashLineView_circle_stroke_color, ContextCompat.getColor(getContext(), R.color.gray_down_background));
        showCircle = typedArray.getBoolean(R.styleable.DashLineView_show_circle, true);
        typedArray.recycle();

        if (showCircle) {
            defaultHeight = CommonUtil.dip2px(getContext(), 12.0f);
        } else {
            defaultHeight = CommonUtil.dip2px(getContext(), 2.0f);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Integer division: a height of 12 gives a radius of 6, and a height of 13 also gives 6.
        radius = getHeight() / 2;

        if (showCircle) {
            paint.setStyle(Paint.Style.FILL);
            // The paint still holds the dash effect from the previous draw, so it is cleared
            // before the circles are filled.
            paint.setPathEffect(null);
            paint.setColor(circleColor);
            // The circles are centered on x=0 and x=width, so the outer half of each one lies past
            // the view's edge.
            canvas.drawCircle(0, radius, radius, paint);
            canvas.drawCircle(getWidth(), radius, radius, paint);
            if (circleStrokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(circleStrokeColor);
                paint.setStrokeWidth(circleStrokeWidth);
                canvas.drawCircle(0, radius, radius, paint);
                canvas.drawCircle(getWidth(), radius, radius, paint);
            }
        }
        // Every line property is set again here because the circle passes above changed the style,
        // color and stroke width.
        paint.setPathEffect(dashPathEffect);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        // The line is inset by the radius at both ends; for example, width 100 and radius 6 draw
        // from x=6 to x=94.
        canvas.drawLine(radius, radius, getWidth() - radius, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec. The height uses defaultHeight unless an EXACTLY
        // spec forces another size, or an AT_MOST limit is smaller than it.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int newW = View.resolveSize(widthSize, widthMeasureSpec);
        int newH = View.resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(newW, newH);

    }
}
