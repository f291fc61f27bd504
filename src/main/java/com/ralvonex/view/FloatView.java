/*
 * A fixed-size circle whose diameter is 12% of the screen width. setConnectState colors it green
 * or red. It reports a click to a listener when a touch ends within 50 px of where it started and
 * less than 300 ms later. It consumes down and up events and returns false for all others.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class FloatView extends View {

    public OnFloatClickListener clickListener;
    public Paint paint;

    public float downRawX;
    public float downRawY;


    public boolean pressed = false;

    public long downTime = 0;
    public long upTime  = 0;

    /**
     * Field initializers run after the super constructor, so getResources works here; a 1080 px
     * wide screen gives 129 (truncated from 129.6) and a radius of 64.
     */
    public int diameter = (int) (getResources().getDisplayMetrics().widthPixels * 1.0f * 0.12f);
    public int radius = diameter / 2;
    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10f);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centered at (radius, radius), so the circle fills the diameter square.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are overridden: the view is always a diameter-by-diameter square.
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Returning true on DOWN is what makes this view receive the matching UP.
                return true;

            case MotionEvent.ACTION_UP:

                // Raw coordinates are relative to the screen, so the offset stays valid even if
                // the view moves during the gesture.
                int upOffsetX = (int) (event.getRawX() - downRawX);
                int upOffsetY = (int) (event.getRawY() - downRawY);

                // For example, a down at (100,100) and an up at (130,140) 200 ms later is a click,
                // while an up at (160,100) is not.
                if (Math.abs(upOffsetX) < 50 && Math.abs(upOffsetY) < 50) {
                    upTime = System.currentTimeMillis();
                    long period = upTime - downTime;
                    if (period < 300) {
                        if (clickListener != null) {
                            clickListener.onFloatClick(this);
                        }
                    }
                }

                return true;
        }
        // Other actions, such as move, fall through and return false.
        return false;
    }

    public void setConnectState(boolean connectState) {
        if (connectState) {
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.RED);
        }

        // postInvalidate lets this method be called from a thread other than the UI thread.
        postInvalidate();
    }



    public void setOnFloatClickListener(OnFloatClickListener clickListener) {
        this.clickListener = clickListener;

    }


    public interface OnFloatClickListener {
        void onFloatClick(View view);

    }
}
