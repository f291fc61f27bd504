// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served by Maven Central): a
// view that draws a row of stars, filled up to the rating it holds. Unless it is an indicator,
// touching it sets the rating to the touched star and tells the listener.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int FILL_COLOR = Color.rgb(0xFF, 0xB4, 0x00);
    private static final int EMPTY_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int numberOfStars = 5;
    private float rating;
    private boolean isIndicator;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes in attrs are not read and the colours are fixed here. The library's
        // SimpleRatingBar takes its star count, rating, star size and colours from srb_ XML
        // attributes.
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(FILL_COLOR);
        emptyPaint.setColor(EMPTY_COLOR);
    }

    /** Clamped to 0..numberOfStars. */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numberOfStars));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating, false);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = Math.max(1, numberOfStars);
        if (rating > this.numberOfStars) {
            rating = this.numberOfStars;
        }
        requestLayout();
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.isIndicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Each star is measured at a fixed 20dp here, while the library lets its star size be set
        // in XML or code.
        int starSize = (int) (20 * density);
        int wantedWidth = numberOfStars * starSize + getPaddingLeft() + getPaddingRight();
        int wantedHeight = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(width / numberOfStars, height);
        if (cell <= 0) {
            return;
        }
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * cell;
            float top = getPaddingTop() + (height - cell) / 2f;
            buildStar(left, top, cell);
            canvas.drawPath(starPath, emptyPaint);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + cell * filled, top + cell);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size * 0.48f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width <= 0) {
                return true;
            }
            float x = event.getX() - getPaddingLeft();
            float touched = (float) Math.ceil(x / (width / numberOfStars));
            touched = Math.max(1f, Math.min(touched, numberOfStars));
            if (touched != rating) {
                rating = touched;
                invalidate();
                if (listener != null) {
                    listener.onRatingChanged(this, rating, true);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
