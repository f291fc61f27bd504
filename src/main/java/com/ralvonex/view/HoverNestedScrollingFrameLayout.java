/*
 * A vertical LinearLayout acts as nested-scrolling parent for a RecyclerView, collapsing a top
 * title before the list itself scrolls. Its scroll range runs from 0 to hoverOffset, the title's
 * measured height, and the two-argument scrollTo clamps to that range. onNestedPreScroll takes
 * scroll distance from the list while the title can still collapse or expand, and fling with
 * computeScroll animates within the same range through an OverScroller. onSizeChanged grows the
 * layout once by hoverOffset so that, once fully scrolled, the hover layout and list fill the
 * original height.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;

public class HoverNestedScrollingFrameLayout extends LinearLayout implements NestedScrollingParent {
    public static final String TAG = "HoverNestedScrollingFrameLayout";


    public int topScrollTitleId = 0;
    public int hoverLayoutId = 0;
    public int hoverSlots = 3;
    public int recycleViewId;

    public View topScrollTitle;
    public View hoverLayout;
    public RecyclerView recyclerView;

    /**
     * Maximum scrollY. It is set from the title's height in onSizeChanged and stays 0 without a
     * title, which pins scrolling at 0.
     */
    public int hoverOffset;
    public OverScroller scroller;
    public int touchSlop;
    public int minFlingVelocity;//最小的滑动速度
    public int maxFlingVelocity;//最大的滑动速度
    /**
     * Makes the height extension in onSizeChanged run only once. Without it, every resize would
     * add hoverOffset again.
     */
    public boolean needsHeightUpdate =true;
    public HoverNestedScrollingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // When attributes are missing, the title id defaults to 0 (no title), and the hover layout
        // and list use default ids.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.JRPassNestedScrolling);
        topScrollTitleId = mTypedArray.getResourceId(R.styleable.JRPassNestedScrolling_topScrollTitleId, 0);
        hoverLayoutId = mTypedArray.getResourceId(R.styleable.JRPassNestedScrolling_hoverLayoutId, R.id.ll_hover_layout);
        recycleViewId = mTypedArray.getResourceId(R.styleable.JRPassNestedScrolling_recycleViewId, R.id.rv_jrpass_recycler_view);
        mTypedArray.recycle();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topScrollTitle = findViewById(topScrollTitleId);
        hoverLayout = findViewById(hoverLayoutId);

        View view = findViewById(recycleViewId);
        // A missing view, or one that is not a RecyclerView, at recycleViewId fails inflation
        // immediately with a RuntimeException.
        if(view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
        } else {
            throw new RuntimeException("id " +recycleViewId + " RecyclerView show used by ViewPager !");
        }
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View parent = getChildAt(0);
        // The first child is remeasured with unbounded height, so it takes its full content height
        // rather than this layout's limit.
        parent.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height2 = 0;
        if (topScrollTitle != null) {
            // The reported height is the sum of the title, hover layout and list heights, which
            // can exceed the space available; scrolling reveals that overflow. hoverLayout must
            // exist for either branch to work.
            height2 = topScrollTitle.getMeasuredHeight() + hoverLayout.getMeasuredHeight() + recyclerView.getMeasuredHeight();
        }else {
            height2 = hoverLayout.getMeasuredHeight() + recyclerView.getMeasuredHeight();
        }

        setMeasuredDimension(getMeasuredWidth(), height2);

    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }




    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Reports every fling as consumed. This layout does not start a fling of its own here.
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts every nested scroll on any axis from any descendant.
        LogUtil.d(TAG, "onStartNestedScroll");
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        LogUtil.d(TAG, "onNestedScrollAccepted");
    }

    @Override
    public void onStopNestedScroll(View target) {
        LogUtil.d(TAG, "onStopNestedScroll");
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        LogUtil.d(TAG, "onNestedScroll");
        // Scrolling the list does not move this layout here; consumed and unconsumed distances are
        // only passed on to the optional listener.
        if (scrollingListener != null) {
            scrollingListener.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }

    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Only the list with recycleViewId drives the collapse; other nested children scroll on
        // their own.
        if (target.getId() == recycleViewId) {
            // Scrolling up collapses the title until scrollY reaches hoverOffset. Scrolling down
            // expands it only once the list is at its top. The layout consumes only the distance it
            // actually scrolled in both cases.
            boolean hiddenTop = dy > 0 && getScrollY() < hoverOffset;
            boolean shownTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);
            if (hiddenTop || shownTop) {
                int oldScrollY = getScrollY();
                scrollBy(0, dy);
                // Reports only the distance actually scrolled. For example, with hoverOffset 300,
                // scrollY 280 and dy 50, the clamp stops at 300, so 20 is consumed and the list
                // scrolls the remaining 30.
                consumed[1] = getScrollY() - oldScrollY;
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public void computeScroll() {
        // Advances a fling started in fling(). Each invalidate schedules another frame until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }


    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        LogUtil.d(TAG, "dyConsumed:" + dx + ",dyUnconsumed:" + dx +", consumed = " + consumed +", offsetInWindow = " + offsetInWindow );
        return super.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow);
    }

    public void   fling(int velocity) {
        // Flings vertically from the current scrollY, with the final position bounded between 0
        // and hoverOffset. A positive velocity moves toward the hover position.
        scroller.fling(0, getScrollY(),// start
                0, velocity, // velocities
                0, 0, 0, hoverOffset
              // y
        );
        invalidate();//invalidate()到draw()到computeScroll
    }



    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (topScrollTitle != null) {
            // hoverOffset is read here, after measurement, so it matches the title's measured
            // height.
            hoverOffset = topScrollTitle.getMeasuredHeight();
        }
        if(needsHeightUpdate) {
            needsHeightUpdate = false;
            ViewGroup.LayoutParams lp = getLayoutParams();
            // For example, a 1600px layout with a 300px title becomes 1900px tall, so after
            // scrolling 300px the remaining 1600px shows the hover layout and list.
            lp.height = hoverOffset + getHeight();
            setLayoutParams(lp);
            requestLayout();
        }
    }


    public void scrollToTop() {
        scrollTo(0, 0);
    }

    public void scrollToHover() {
        scrollTo(0, hoverOffset);
    }

    /**
     * Vertical-only shortcut that calls super directly, so it skips the clamp in scrollTo(int,
     * int).
     */
    public void scrollTo(int y) {
        super.scrollTo(0,y);
    }

    public interface NestedScrolling{
        void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);
    }
     public NestedScrolling scrollingListener;
      public void  setNestedScrollingListener(NestedScrolling listener) {
        scrollingListener = listener;
     }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y to between 0 and hoverOffset. For example, with hoverOffset 300, -20 becomes 0
        // and 450 becomes 300; an unchanged value makes no call.
        if (y < 0) {
            y = 0;
        }
        if (y > hoverOffset) {
            y = hoverOffset;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

}
