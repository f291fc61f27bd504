/*
 * A TextView with one helper that sizes a drawable in pixels; the shorter constructors chain to
 * the three-argument one with the platform textViewStyle as default style.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带复合图标的 TextView：可以给图标指定显示尺寸
 */
public class TextImageView extends AppCompatTextView {

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把 [drawable] 的显示尺寸设为 width x height（px），并刷新布局
     */
    public void setDrawableBounds(Drawable drawable, int width, int height) {
        // A null drawable is ignored; bounds start at 0,0 so width and height are the drawn size,
        // then a new layout pass and a redraw are requested.
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, width, height);
        requestLayout();
        invalidate();
    }
}
