/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the size the
 * view asks for matches where the children end up. A child starts a new line only when the current
 * line already holds something and the child's margin box would pass the content width, so a child
 * wider than the row still gets a line to itself. onMeasure sums the line widths and heights to
 * size the view and stores the line count, and onLayout repeats the walk with the measured sizes
 * to place each child.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行（像段落里的词）。
 * 子 View 的 margin 参与排版；{@link #setMaxLines(int)} 之后超出行数的子 View 不再显示。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no line limit until setMaxLines is called.
     */
    private int maxLines = Integer.MAX_VALUE;
    /** Lines the children took in the last measure (0 with no visible child). */
    private int lineNumbers;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 最多显示的行数，小于 1 时按 1 行处理。
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = Math.max(1, maxLines);
        // The limit changes both the measured height and which children are placed, so a full
        // measure and layout pass is needed, not just a redraw.
        requestLayout();
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Number of lines the visible children take (as of the last measure), at most the max lines.
     */
    public int getLineNumbers() {
        return lineNumbers;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps and every visible child goes on one line;
        // otherwise the room per line is the spec size minus the horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        // Starts at 1 even with no child; lineNumbers is set to 0 for that case after the loop.
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing 0 as the used width lets each child take up to the full content width,
            // whatever is already on the line; wrapping is decided after measuring.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: with 300 px of room and children of 120, 120 and 100 px, the third gives
            // 340 > 300 and wraps, so the lines are 240 and 100 wide.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                if (lines == maxLines) {
                    // This child and all later ones are left out of the size; the last allowed
                    // line is still added after the loop.
                    break;
                }
                lines++;
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;
        // Also 0 when every visible child measures 0 by 0 with no margins.
        lineNumbers = usedWidth > 0 || usedHeight > 0 ? lines : 0;

        // Without an exact width the view asks for its widest line plus padding, and resolveSize
        // then caps that at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in the view's own coordinates, since r - l is the
        // laid-out width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure: x past the left padding means the line is not empty. Once
            // overflow is set no further wrap is tried.
            if (!overflow && x > getPaddingLeft() && x + childWidth > maxRight) {
                if (lines == maxLines) {
                    overflow = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (overflow) {
                // Children past the last allowed line take no space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // The margins shift the child inside its slot, while x advances by the whole margin
            // box.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // measure and layout cast every child's params to MarginLayoutParams, so any other kind is
        // refused here and converted by generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the given params already carry them; other params get zero
        // margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
