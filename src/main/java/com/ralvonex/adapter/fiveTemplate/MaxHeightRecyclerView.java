/*
 * Caps a RecyclerView's height at 420dp. onMeasure replaces whatever height spec the parent passes
 * with an AT_MOST spec of 420dp converted to pixels, so shorter content wraps and longer content
 * scrolls; width measurement is unchanged.
 */
package com.ralvonex.adapter.fiveTemplate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;

public class MaxHeightRecyclerView extends RecyclerView {
    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }
    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = CommonUtil.dip2px(getContext(), 420);

        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }
}
