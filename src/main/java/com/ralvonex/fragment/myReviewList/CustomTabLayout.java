/*
 * TabLayout subclass whose onMeasure only hands off to TabLayout. refreshLayout clears the
 * measuredWidth flag and asks for a redraw. setWidthListener stores a ChildWidthListener, whose
 * callback takes a width in pixels.
 */
package com.ralvonex.fragment.myReviewList;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private boolean measuredWidth = false;

    /**
     * Sets measuredWidth back to false, then calls invalidate, which schedules a redraw but not a
     * new layout pass.
     */
    public void refreshLayout(){
        measuredWidth = false;
        invalidate();
    }

    private ChildWidthListener mWidthListener;
    private int mChildWidth;

    public void setWidthListener(ChildWidthListener widthListener){
        mWidthListener = widthListener;
    }

    public interface ChildWidthListener{
        void onMeasureWidth(int width);
    }
}
