/*
 * Draws a row of count filled dots centered in the view, with the dot at mSelectIndex in
 * selectColor and the rest in unSelectColor. attachTo hooks a RecyclerView: each scroll adds dx to
 * a running offset, turns that offset into an item index using the first visible child's width,
 * and moves the selected dot by the change in that index. When an AttributeSet is given, radius,
 * spacing and colors come from styled attributes.
 */
package com.ralvonex.adapter.myKsimcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
public class CustomIndicatorView extends View {
    public static final String TAG = CustomIndicatorView.class.getSimpleName();

    //指示点半径
    public int radius = CommonUtil.dip2px(getContext(), 4);
    //指示点数量
    public int count = 4;
    //指示点之间间隙
    public int circleSpace = CommonUtil.dip2px(getContext(), 12);
    public int selectColor;
    public int unSelectColor;
    //当前选中的位置
    public int mSelectIndex = 0;
    public Paint mPaint = new Paint();

    public CustomIndicatorView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // unSelectColor is still 0 here, but onDraw sets the color per dot. This constructor reads
        // no attributes, so both colors stay 0.
        mPaint.setColor(unSelectColor);
    }

    public CustomIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(unSelectColor);

        initAttributes(context, attrs);
    }

    public CustomIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(unSelectColor);

        initAttributes(context, attrs);
    }

    private int lastIndex = 0;                //上一次移动后滑到的位置
    private int scrollOffset = 0;        //总共滑动的距离

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-read on every scroll so the dot count follows the adapter's item count.
                count=recyclerView.getAdapter().getItemCount();
                scrollOffset = scrollOffset + dx;

                View firstView = recyclerView.getChildAt(0);

                if (firstView != null) {
                    int width = firstView.getWidth();

                    // Rounds the offset to the nearest item: with width 300, an offset of 140
                    // gives 290 / 300 = 0 and an offset of 160 gives 310 / 300 = 1.
                    int current = (int) Math.floor((scrollOffset + (width / 2)) / width);
                    // The index moves by the full change of current, so a jump of several items
                    // in one callback advances the dot by as many steps.
                    if (current != lastIndex) {
                        setSelectIndex(mSelectIndex + (current - lastIndex));
                    }

                    lastIndex = current;
                }
            }
        });

        count=recyclerView.getAdapter().getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        //算出第一个点坐标
        int left = (w - (radius * 2 * count + circleSpace * (count - 1))) / 2 + radius;
        //算出y坐标
        int top = h / 2;
        mPaint.setAntiAlias(true);
        for (int i = 0; i < count; i++) {
            if (i == mSelectIndex) {
                mPaint.setColor(selectColor);
            } else {
                mPaint.setColor(unSelectColor);
            }
            canvas.drawCircle(left, top, radius, mPaint);
            left += (radius * 2 + circleSpace);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //大小 加上一点padding
        setMeasuredDimension(radius * 2 * count + circleSpace * (count - 1) + 8, radius * 2 + 8);
    }

    /**
     * No bounds check: an index outside 0 to count - 1 highlights no dot.
     */
    public void setSelectIndex(int position) {
        mSelectIndex = position;
        invalidate();
    }


    /**
     * 获取相关属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomIndicatorView);
        // Attribute indices follow the order of the R.styleable.CustomIndicatorView array: 0
        // unselected color, 1 space, 2 radius, 3 selected color.
        circleSpace = (int) ta.getDimension(1, CommonUtil.dip2px(context, 10));
        radius = (int) ta.getDimension(2, CommonUtil.dip2px(getContext(), 4));
        unSelectColor = ta.getColor(0, ContextCompat.getColor(context,R.color.activity_price_guarantee));
        selectColor = ta.getColor(3, ContextCompat.getColor(context,R.color.activity_title));
        ta.recycle();
    }
}
