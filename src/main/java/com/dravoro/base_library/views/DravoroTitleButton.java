/*
 * An image button for a title bar that reports each setVisibility call to a single optional
 * listener. Setting a listener replaces the previous one, and passing null stops the reports.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 自定义Title上的按钮
 */
public class DravoroTitleButton extends AppCompatImageButton {
    public interface OnVisibilityChangeListener {
        void onVisibilityChangeListener(int newVisibility);
    }

    private OnVisibilityChangeListener mOnVisibilityChangeListener;

    public DravoroTitleButton(Context context) {
        super(context);
    }

    public DravoroTitleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DravoroTitleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    /**
     * Reports on every call, even when the visibility did not change. It passes the value read
     * back from getVisibility after the superclass has applied it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChangeListener(getVisibility());
        }
    }
}
