/*
 * LinearLayout that accepts a batch of children and requests layout once for the whole batch
 * rather than once per child.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public <T extends View> void addViews(List<T> views) {
        for (T view : views) {
            // Index -1 appends, and passing true skips the layout request per child, which the
            // single requestLayout and invalidate after the loop make up for. ViewGroup rejects a
            // child that already has a parent.
            addViewInLayout(view, -1, view.getLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
