/*
 * Lays children out in an equal-cell grid, with two columns when there are two or four children
 * and three otherwise. onMeasure derives one cell width from the available width and one row
 * height from the tallest child. It then remeasures every child to exactly that cell size.
 * onLayout reuses those two fields, so it depends on a measure pass having run first.
 */
package com.ralvonex.adapter.explore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class CustomGridLayout extends ViewGroup {
    private int verticalSpacing = CommonUtil.dip2px(getContext(), 8);
    private int horizontalSpacing = CommonUtil.dip2px(getContext(), 8);

    /**
     * These offsets are raw pixels, not dp. leftOffset is reserved once per column in the
     * cell-width sum and added to every cell's left edge, and bottomOffset adds extra height below
     * the last row.
     */
    private int leftOffset = 8;
    private int bottomOffset = 6;
    public int measureChildWidth;   // 当前宽度
    int rowHeight = 0;
    public CustomGridLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * When attributes are given, index 0 sets the horizontal spacing and index 1 the vertical
     * spacing, each falling back to 0 rather than the 8dp field default. Without attributes the
     * defaults stay.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray intrinsicSize = context.obtainStyledAttributes(attributeSet, R.styleable.CustomGridLayout);
            try {
                horizontalSpacing = intrinsicSize.getDimensionPixelSize(0, 0);
                verticalSpacing = intrinsicSize.getDimensionPixelSize(1, 0);
            } finally {
                intrinsicSize.recycle();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int column = columnCount(childCount);

        int row = 0;
        for(int i = 0; i < childCount; i++) {
            // A new row starts at each column 0, so five children in three columns put children 3
            // and 4 in row 2 at columns 0 and 1.
            int itemColumn = i % column;
            if (itemColumn == 0) {
                row++;   // 行号
            }

            // For example, with a 76 px cell and 24 px spacing, column 2 starts at 2*76 + 2*24 + 8
            // = 208 px past the left padding.
            int left = getPaddingLeft() + itemColumn * measureChildWidth + itemColumn * horizontalSpacing + leftOffset;   // 从某一列开始，每次添加一个宽度就可以了
            int right = left + measureChildWidth;

            int top =  + (row - 1) * rowHeight + (row - 1) * verticalSpacing + getPaddingTop();   // 用 计算好的高度来确定边界
            int bottom = top + rowHeight;

            View childAt = getChildAt(i);
            childAt.layout(left, top, right, bottom);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize= MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int column = columnCount(childCount);    // 在X轴上有多少个

        // For example, a 300 px inner width with 3 columns and 24 px spacing gives (300 - 48 - 24)
        // / 3 = 76 px per cell, and integer division drops any remainder.
        measureChildWidth = (widthSize - (column - 1) * horizontalSpacing - leftOffset * column) / column;
        int row = 0;   // 在Y轴上多少个view
        rowHeight = 0;
        for(int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // An exact parent height is turned into AT_MOST, so children report their own height
            // up to the parent's size instead of filling it.
            int measureHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode);
            childAt.measure(MeasureSpec.makeMeasureSpec(measureChildWidth, MeasureSpec.EXACTLY), measureHeightSpec);
            int childHeight = childAt.getMeasuredHeight();
            // rowHeight is reset at the start of each measure pass.
            rowHeight = Math.max(rowHeight, childHeight);   // 最大的高度保存下来
            if (i % column == 0) {
                row++;
            }
        }

        // The second pass forces every child to the shared width and the tallest height, so all
        // cells match.
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(measureChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        }

        // With no children row stays 0 and the spacing term is clamped to zero.
        int measuredHeight = rowHeight * row + verticalSpacing * Math.max(row - 1, 0) + getPaddingTop() + getPaddingBottom() + bottomOffset;

        // Width is the spec size unchanged. Height for five children in three columns is
        // 2*rowHeight plus one vertical spacing, the paddings, and bottomOffset.
        int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resultWidth, measuredHeight);
    }

    private int columnCount(int childCount) {
        int column = 3;
        if (childCount == 2 || childCount == 4) {
            column = 2;
        }
        return column;
    }
}
