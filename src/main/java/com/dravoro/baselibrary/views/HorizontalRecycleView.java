/*
 * RecyclerView that keeps horizontal drags for itself. Each touch-down lets the parent intercept
 * again. A move whose horizontal travel beats the vertical and exceeds 10 pixels makes it block
 * the parent and intercept.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecycleView extends RecyclerView {

    private static final String TAG = HorizontalRecycleView.class.getSimpleName();

    private float downX;
    private float downY;

    public HorizontalRecycleView(Context context) {
        super(context);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                getParent().requestDisallowInterceptTouchEvent(false);
                intercept = super.onInterceptTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = motionEvent.getX();
                float moveY = motionEvent.getY();
                float diffX = Math.abs(downX - moveX);
                float diffY = Math.abs(downY - moveY);
                // When horizontal travel wins and passes 10 pixels, intercept stays true and the
                // parent is told to stop intercepting. Otherwise the superclass decides, so
                // shorter or mostly vertical moves can still reach the parent.
                if (diffX > diffY && diffX > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    intercept = super.onInterceptTouchEvent(motionEvent);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(motionEvent);
                break;
        }
        return intercept;
    }
}
