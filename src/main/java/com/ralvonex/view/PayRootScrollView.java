/*
 * A NestedScrollView whose touch scrolling can be switched off. While canScroll is false,
 * onTouchEvent consumes every event itself instead of passing it to the superclass, so touches
 * reaching it do not scroll it. Programmatic scrolling is unaffected.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class PayRootScrollView extends NestedScrollView{
    public PayRootScrollView(Context context) {
        super(context);
    }
    public PayRootScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PayRootScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean canScroll = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setCanScroll(boolean can) {
        canScroll = can;
    }
}
