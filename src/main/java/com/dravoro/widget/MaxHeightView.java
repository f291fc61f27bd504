package com.dravoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dravoro.base_library.utils.ScreenUtil;

/**
 * Caps its height at a fraction of the screen height, or at a fixed dimension no larger than that
 * fraction; showAll() lifts the cap.
 */
public class MaxHeightView extends FrameLayout {
    private static final float DEFAULT_MAX_RATIO = 0.6f;
    private static final float DEFAULT_MAX_HEIGHT = 0f;
    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;
    private boolean mShowAll = false;
    private OnLayoutListener mOnLayoutListener;

    public MaxHeightView(Context context) {
        super(context);
        init();
    }

    private void init() {
        int height = ScreenUtil.getScreenHeight(getContext());
        // A dimension of zero or less means none was set, so the ratio alone decides; with ratio
        // 0.6 on a 2000px screen the cap is 1200px.
        if (mMaxHeight <= DEFAULT_MAX_HEIGHT) {
            mMaxHeight = height * mMaxRatio;
        } else {
            mMaxHeight = Math.min(mMaxHeight, height * mMaxRatio);
        }
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init(), which combines the ratio and dimension into the
        // final cap.
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                mMaxRatio = ta.getFloat(attr, DEFAULT_MAX_RATIO);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                mMaxHeight = ta.getDimension(attr, DEFAULT_MAX_HEIGHT);
            }
        }
        // Recycling returns the TypedArray to the shared pool; it must not be read after this.
        ta.recycle();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mOnLayoutListener != null) {
            mOnLayoutListener.onLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the child so that getChildAt(0).getMeasuredHeight() below has a
        // value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mShowAll) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            height = height <= mMaxHeight ? height : (int) mMaxHeight;
        }

        if (mode == View.MeasureSpec.UNSPECIFIED) {
            // Assumes at least one child; with none this throws. An UNSPECIFIED parent gives no
            // limit, so the child's own height is checked against the cap.
            int childHeight = getChildAt(0).getMeasuredHeight();
            if (childHeight > mMaxHeight) {
                height = (int) mMaxHeight;
                // Switching to EXACTLY forces the view to the cap; with 1500px content and a
                // 1200px cap the view is 1200px.
                mode = View.MeasureSpec.EXACTLY;
            }
        }

        if (mode == View.MeasureSpec.AT_MOST) {
            height = height <= mMaxHeight ? height : (int) mMaxHeight;
        }

        // Re-measures with the capped spec so children are laid out within the capped height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, mode));
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.mOnLayoutListener = onLayoutListener;
    }


    /**
     * Once set, nothing in this class clears the flag, so the cap stays off for the view's
     * lifetime.
     */
    public void showAll() {
        mShowAll = true;
        requestLayout();
    }


    public interface OnLayoutListener {
        public void onLayout();
    }
    
}
