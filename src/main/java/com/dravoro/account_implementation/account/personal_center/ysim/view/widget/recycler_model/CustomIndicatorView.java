/*
 * Draws a row of dots, one per item of an attached RecyclerView, and highlights the dot at
 * mSelectIndex. attachTo reads the adapter's item count and registers a scroll listener. The
 * listener sums horizontal scroll, works out which item is past its half-way point, and moves the
 * selected dot by the change. onMeasure sizes the view to fit exactly count dots plus a small
 * margin, and onDraw centres the row horizontally.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;

public class CustomIndicatorView extends View {
    public static final String TAG = "CustomIndicatorView";
    /**
     * Field initializers run after the View super constructor, so getContext() is usable here.
     * init replaces these defaults from XML attributes. The one-argument constructor skips init,
     * so in that case radius and circleSpace keep these values and both colors stay 0.
     */
    public int radius = CommonUtil.dip2px(getContext(), 4);
    public Paint mPaint;
    public int unSelectColor;
    public int selectColor;

    /**
     * Number of dots drawn. It is replaced by the adapter's item count when attachTo runs and on
     * every scroll.
     */
    public int count = 4;// 默认为4个

    public int circleSpace = CommonUtil.dip2px(getContext(), 12);// 两个小球间的间距

    /**
     * Redraws at once. The index is not clamped, so a value outside 0..count-1 highlights no dot.
     */
    public void setSelectIndex(int selectIndex) {
        this.mSelectIndex = selectIndex;
        invalidate();
    }

    public int mSelectIndex = 0;// 当前选中的位置

    public CustomIndicatorView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStyle(Paint.Style.FILL);// 设置填充
        mPaint.setColor(unSelectColor);
    }

    public CustomIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStyle(Paint.Style.FILL);// 设置填充
        mPaint.setColor(unSelectColor);
        init(context, attrs);

    }

    public CustomIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStyle(Paint.Style.FILL);// 设置填充
        mPaint.setColor(unSelectColor);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Dimensions are read in pixels and truncated to int. The fallback spacing here is 10dp,
        // not the 12dp field default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomIndicatorView);
        circleSpace = (int) a.getDimension(R.styleable.CustomIndicatorView_dot_space, CommonUtil.dip2px(context, 10));
        radius = (int) a.getDimension(R.styleable.CustomIndicatorView_radius, CommonUtil.dip2px(getContext(), 4));
        unSelectColor = a.getColor(R.styleable.CustomIndicatorView_default_color, ContextCompat.getColor(context, R.color.activity_price_guarantee));
        selectColor = a.getColor(R.styleable.CustomIndicatorView_selected_color, ContextCompat.getColor(context, R.color.activity_title));
        a.recycle();
    }

    /**
     * Item index last computed by the scroll listener. Only the difference between it and the new
     * index moves the dot.
     */
    private int midPos = 0;

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                count = recyclerView.getAdapter().getItemCount();

                scrollX += dx;
                View child = recyclerView.getChildAt(0);
                if (child != null) {
                    int itemWidth = child.getWidth();
                    // Integer division rounds to the nearest item. With itemWidth 300, scrollX 140
                    // gives (140+150)/300 = 0 and scrollX 160 gives 1, so the dot moves once more
                    // than half an item has scrolled. Every item is taken to be as wide as the
                    // first visible child.
                    int pos = (int) Math.floor((scrollX + itemWidth / 2) / itemWidth);
                    // The index moves by the full change of pos, so a fling that skips several
                    // items in one callback advances the dot by the same number of steps.
                    if (pos != midPos) {
                        if (midPos < pos) {
                            setSelectIndex(mSelectIndex + (pos - midPos));
                        } else {
                            setSelectIndex(mSelectIndex + (pos - midPos));
                        }
                    }
                    midPos = pos;
                }
            }
        });

        count = recyclerView.getAdapter().getItemCount();
    }


    /**
     * Total horizontal scroll since attachTo, summed from each dx.
     */
    private int scrollX = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        // Centre of the first dot. With width 100, radius 4, circleSpace 12 and count 4, the row
        // is 8*4+12*3 = 68 wide, so startX = (100-68)/2+4 = 20, and the later centres are 40, 60
        // and 80.
        int startX = (mWidth - (radius * 2 * count + circleSpace * (count - 1))) / 2 + radius;
        int circleY = mHeight / 2;

        mPaint.setAntiAlias(true);// 抗锯齿
        for (int i = 0; i < count; i++) {
            if (i == mSelectIndex) {
                mPaint.setColor(selectColor);
            } else {
                mPaint.setColor(unSelectColor);
            }

            canvas.drawCircle(startX, circleY, radius, mPaint);
            startX += 2 * radius + circleSpace;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the parent's measurement and ignores the specs. With the values above this
        // gives 76 by 16, where the extra 8 leaves a margin around the dots.
        setMeasuredDimension(radius * 2 * count + circleSpace * (count - 1) + 8, radius * 2 + 8);// 设置自定义View的尺寸
    }
}
