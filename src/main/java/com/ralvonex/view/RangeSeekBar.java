/*
 * Values and pixels map linearly: toX puts minValue at the left thumb centre (padding plus thumb
 * radius) and maxValue width() pixels further right, so the thumbs never overhang the padding. A
 * touch picks the nearer thumb. moveTo snaps the value to the cell grid, then keeps it inside the
 * bounds and at least reserve away from the other thumb, and onDraw reads currentMin and
 * currentMax on each frame. setRules and setValue keep the same rule, resetting or pushing the
 * thumbs apart when a new value would break it.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb seek bar for a value range (price filters). setRules gives the bounds, the least gap
 * between the two values and the number of cells the range snaps to (cells <= 1: no snapping).
 * The listener hears every move of a thumb with isFromUser true and, once the finger lifts, the
 * final range with isFromUser false. setValue moves the thumbs without calling the listener.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * Kept by setRules between 0 and maxValue - minValue, so a gap of this size always fits in the
     * bounds.
     */
    private float reserve = 0f;
    /**
     * Not checked here; snap treats any value of 1 or less as free movement.
     */
    private int cells = 1;
    private float currentMin = 0f;
    private float currentMax = 100f;
    /** 0 none, 1 left thumb, 2 right thumb */
    private int dragging = 0;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(12);
        trackHeight = dp(3);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        rangePaint.setColor(Color.parseColor("#FF5722"));
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(Color.parseColor("#D0D0D0"));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(dp(1));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * @param min     lower bound
     * @param max     upper bound
     * @param reserve least distance kept between the two values
     * @param cells   number of equal steps the range snaps to; 0 or 1 moves freely
     */
    public void setRules(float min, float max, float reserve, int cells) {
        // Swapped bounds behave like ordered ones: (100, 0) is taken as (0, 100).
        if (max < min) {
            float t = min;
            min = max;
            max = t;
        }
        this.minValue = min;
        this.maxValue = max;
        this.reserve = Math.max(0f, Math.min(reserve, max - min));
        this.cells = cells;
        // Values that still fit the new bounds and gap are kept. Example: 20..30 under new rules
        // 0..100 with reserve 50 has a gap of 10, below 50, so both thumbs reset to 0..100.
        currentMin = clamp(currentMin, min, max);
        currentMax = clamp(currentMax, min, max);
        if (currentMax - currentMin < this.reserve) {
            currentMin = min;
            currentMax = max;
        }
        invalidate();
    }

    public void setValue(float min, float max) {
        if (max < min) {
            float t = min;
            min = max;
            max = t;
        }
        currentMin = snap(clamp(min, minValue, maxValue));
        currentMax = snap(clamp(max, minValue, maxValue));
        // Example: bounds 0..100, reserve 20, setValue(90, 95) gives currentMax = min(100, 110) =
        // 100 and currentMin = max(0, 80) = 80. Values pushed this way are not snapped again.
        if (currentMax - currentMin < reserve) {
            currentMax = Math.min(maxValue, currentMin + reserve);
            currentMin = Math.max(minValue, currentMax - reserve);
        }
        invalidate();
    }

    /** {min, max} now chosen */
    public float[] getCurrentRange() {
        // A new array on each call, so callers cannot change the thumbs through it.
        return new float[]{currentMin, currentMax};
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private float snap(float v) {
        // The bounds check keeps step above 0, so the division below never divides by zero.
        if (cells <= 1 || maxValue <= minValue) {
            return v;
        }
        float step = (maxValue - minValue) / cells;
        // Example: bounds 0..100 with 4 cells gives a step of 25; 37 rounds to 1 × 25 = 25 and 40
        // to 2 × 25 = 50. The clamp keeps float error from passing maxValue.
        return clamp(minValue + Math.round((v - minValue) / step) * step, minValue, maxValue);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float width() {
        // At least 1 so toValue never divides by zero before layout or when the padding eats the
        // width.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        // With empty bounds every value sits at the left end.
        return left() + (span <= 0 ? 0 : (value - minValue) / span * width());
    }

    private float toValue(float x) {
        // The clamp turns a finger past either end of the track into the nearer bound.
        return minValue + clamp((x - left()) / width(), 0f, 1f) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a thumb plus 4 dp; the width comes from the parent's spec.
        int wanted = (int) (2 * thumbRadius + dp(4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = trackHeight / 2;
        canvas.drawRect(left(), cy - half, left() + width(), cy + half, trackPaint);
        float x1 = toX(currentMin);
        float x2 = toX(currentMax);
        canvas.drawRect(x1, cy - half, x2, cy + half, rangePaint);
        for (float x : new float[]{x1, x2}) {
            // Drawn 1 dp inside thumbRadius so the 1 dp border, centred on the circle's edge,
            // stays within the radius used for layout.
            canvas.drawCircle(x, cy, thumbRadius - dp(1), thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius - dp(1), thumbBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float d1 = Math.abs(x - toX(currentMin));
                float d2 = Math.abs(x - toX(currentMax));
                // A touch more than two thumb radii from both thumbs is not taken, so the parent
                // keeps the gesture.
                if (Math.min(d1, d2) > thumbRadius * 2) {
                    return false;
                }
                // Both thumbs on one spot: take the one that can still move towards the touch.
                dragging = d1 < d2 || (d1 == d2 && x < toX(currentMin)) ? 1 : 2;
                // Keeps a scrolling parent from taking over the sideways drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveTo(x);
                }
                // The move is consumed only while a thumb is being dragged.
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final range is reported only when a drag was active; a cancelled gesture
                // reports it too.
                if (dragging != 0) {
                    dragging = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onRangeChanged(this, currentMin, currentMax, false);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float v = snap(toValue(x));
        if (dragging == 1) {
            // Example: currentMax 60 with reserve 20 and the finger at 70 leaves currentMin at 40.
            // A value held back by the gap may fall off the cell grid.
            currentMin = Math.min(v, currentMax - reserve);
            currentMin = Math.max(currentMin, minValue);
        } else {
            currentMax = Math.max(v, currentMin + reserve);
            currentMax = Math.min(currentMax, maxValue);
        }
        invalidate();
        // Called on every move, even when snapping or the gap left both values unchanged.
        if (listener != null) {
            listener.onRangeChanged(this, currentMin, currentMax, true);
        }
    }
}
