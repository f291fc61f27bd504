/*
 * Drives a collapsible header that sits above a RecyclerView inside a CoordinatorLayout. The
 * header is found through layoutDependsOn and held weakly. Drags on the list move it at half speed
 * through the nested-scroll callbacks, and onDependentViewChanged keeps the list pinned to its
 * bottom edge. When a gesture or fling ends, settleHeader animates it to fully shown (translation
 * 0) or fully hidden, using a Scroller that scrollRunnable advances frame by frame on the handler.
 * The shared scrolling flag keeps a settle from starting over a running animation, and the static
 * mShowHeader switch gates every movement.
 */
package com.ralvonex.fragment.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.AppContextHolder;

import com.dravoro.base_library.utils.ScreenUtil;

import java.lang.ref.WeakReference;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {
    private boolean headerVisible = false;
    private Scroller scroller;
    private Handler handler;
    private WeakReference<View> headerRef;
    private boolean scrolling = false;
    private int headerHeight;
    /**
     * Each pass advances the scroller, applies its current Y to the header and reposts itself
     * until the animation ends. It then records whether the header rests fully shown and clears
     * scrolling.
     */
    private Runnable scrollRunnable = new Runnable() {
        // Runs 10 ms after an animation ends with the header shown. It reports STATE_PREPARED and
        // sets the hide_notify flag only if no new animation has set scrolling in the meantime.
        private void notifyPrepared() {
            if (!scrolling) {
                stateListener.onStateChange(STATE_PREPARED);
                CommonKvCache.getInstance(AppContextHolder.getAppContext()).putBoolean("hide_notify", true);
            }
        }
        @Override
        public void run() {
            View headerView = getHeaderView();
            if(headerView == null)return;
            // This is also false after abortAnimation, so an aborted animation lands in the else
            // branch on its next post.
            if (scroller.computeScrollOffset()) {
                Log.d("滑动====", "scroller.getCurrY()=" + scroller.getCurrY());
                headerView.setTranslationY(scroller.getCurrY());
                handler.post(this);
                if (stateListener != null) {
                    stateListener.onStateChange(STATE_DRAGGING);
                }
            } else {
                // Exactly 0 means fully shown. A bounce that stops at -0.4 of headerHeight leaves
                // this false.
                headerVisible = headerView.getTranslationY() == 0;
                scrolling = false;
                if (stateListener != null && headerVisible) {
                    handler.postDelayed(()->{
                        notifyPrepared();
                    },10);
                }
            }
        }
    };
    private StateChangeListener stateListener;
    private int triggerDistance;
    /**
     * This is static, so one setOnStateChangeListener call switches header movement for every
     * instance of this behavior.
     */
    public static boolean mShowHeader;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_PREPARED = 2;

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new AccelerateInterpolator());
        handler = new Handler();
        // Header height is a 270:375 share of the screen width: a 1080 px wide screen gives 1080 *
        // 270 / 375 = 777 px after integer division.
        headerHeight = ScreenUtil.getScreenWidth(context) * 270 / 375;
        // If a slow release has moved the header up by more than headerHeight minus this distance,
        // settleHeader hides it; otherwise it snaps back open.
        triggerDistance = ScreenUtil.dip2px(context, 120);
    }

    private void hideHeader() {
        View headerView = getHeaderView();
        if (headerView != null) {
            // Animates from the current translation to 2 px past -headerHeight over 500 ms. The
            // delta uses the live translation, so the end point is the same wherever the header
            // started.
            scroller.startScroll(0, (int) headerView.getTranslationY(), 0, (int) (-headerHeight - headerView.getTranslationY() - 2), 500);
            scrolling = true;
            handler.post(scrollRunnable);
        }
    }

    /**
     * Deferred by 500 ms. bounceHeader assumes the header starts hidden at -headerHeight.
     */
    private void scheduleBounce() {
        handler.postDelayed(()->{bounceHeader();},500);
    }

    private View getHeaderView() {
        return headerRef == null ? null : headerRef.get();
    }

    private void bounceHeader(){
        // Starts at -headerHeight and moves down 60% of it over 800 ms. With headerHeight 777, the
        // header ends at -777 + 466 = -311, partly revealed.
        scroller.startScroll(0, -headerHeight, 0, (int) (headerHeight * 0.6), 800);
        scrolling = true;
        handler.post(scrollRunnable);
    }

    private void autoHide() {
        hideHeader();
    }

    /**
     * Returns true (fling consumed) only when the header is mid-way and an animation starts.
     * Returns false when the header already rests at an end, or when there is no header or it is
     * disabled.
     */
    private boolean settleHeader(float velocity) {
        if(!mShowHeader)return false;
        View headerView = getHeaderView();
        if (headerView == null) {
            return false;
        } else {
            float currentY = headerView.getTranslationY();
            // The fully hidden position is the header's own height above its laid-out spot, less
            // the inset, which getHeaderInset returns as 0.
            float dstY = -(headerView.getHeight() - getHeaderInset());
            // Only a header between the two rests is animated; at either end the fling passes
            // through to the list.
            if (currentY != 0 && currentY != dstY) {
                // 开始滚动
                if (Math.abs(velocity) <= 800) {
                    // On a slow release, with headerHeight 777 and triggerDistance 360 px (120 dp
                    // at density 3), a header at -500 is past 417 and collapses, while one at -300
                    // reopens.
                    dstY = Math.abs(currentY) > headerHeight - triggerDistance ? dstY : 0;
                } else {
                    // On a fast fling, positive velocity hides the header and any other value
                    // shows it.
                    dstY = velocity > 0 ? dstY : 0;
                }
                // Duration scales with distance at 500 ms per headerHeight, so moving 277 px with
                // headerHeight 777 takes 277 / 777 * 500 = 178 ms.
                int dur = (int) (Math.abs(dstY - currentY) / headerHeight * 500);
                int offset = (int) (dstY - currentY);
                scroller.startScroll(0, (int) currentY, 0, offset, dur);
                handler.post(scrollRunnable);
                scrolling = true;
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭二楼
     */
    public void hindSecondFloor() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                View headerView = getHeaderView();
                if (headerView != null) {
                    // Works like hideHeader but ends exactly at -headerHeight and runs after a 500
                    // ms delay.
                    scroller.startScroll(0, (int) headerView.getTranslationY(), 0, (int) (-headerHeight - headerView.getTranslationY()), 500);
                    scrolling = true;
                    handler.post(scrollRunnable);
                }
            }
        }, 500);
    }

    /**
     * 通知二楼
     */
    public void notifySecondFloor() {
        if(!mShowHeader)return;
        // Each call increments notify_count in the key-value cache before the bounce is scheduled.
        int count = CommonKvCache.getInstance(AppContextHolder.getAppContext()).getInt("notify_count", 0);
        count++;
        CommonKvCache.getInstance(AppContextHolder.getAppContext()).putInt("notify_count", count);
        scheduleBounce();
        // The bounce starts at 500 ms and lasts 800 ms, then hideHeader slides the header closed
        // at 3800 ms.
        handler.postDelayed(()->{autoHide();},3800);
    }

    public void setOnStateChangeListener(StateChangeListener l, boolean showHeader) {
        // Both values are replaced. Passing false stops drags, settles and notifications from
        // moving the header.
        mShowHeader = showHeader;
        this.stateListener = l;
    }

    /**
     * 绑定二楼 Header 作为依赖
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        // The header is recognized only by this id. It is held weakly, and getHeaderView returns
        // null once the reference is cleared.
        if (dependency != null && dependency.getId() == R.id.home_page_second_header) {
            headerRef = new WeakReference<>(dependency);
            Log.d("滑动====", "绑定");
            return true;
        }
        return false;
    }

    /**
     * 根据偏移量，移动列表
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        if(mShowHeader){
            // Places the top of the list at the header's bottom edge: a 777 px header translated
            // by -300 puts the list at 477, and a fully hidden header puts it at 0.
            child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());
        }
        return true;
    }

    /**
     * 监听列表布局
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            // A MATCH_PARENT list is laid out from the top to the parent height less the inset,
            // and other heights get the default layout. Placement below the header comes from the
            // translation in onDependentViewChanged.
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getHeaderInset()));
            return true;
        } else {
            return super.onLayoutChild(parent, child, layoutDirection);
        }
    }

    /**
     * Returns 0, so every position derived from it equals the header's plain height.
     */
    private float getHeaderInset() {
        return 0;
    }

    /**
     * 嵌套滚动的预处理，这里我们需要处理fling事件，也就是在滚动开始之前处理我们想要的结果
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, float velocityX, float velocityY) {
        return settleHeader(velocityY);
    }

    /**
     * 嵌套滚动开始之前会走该方法，这里我们需要得到列表滚动的距离，如果需要滚动Header即消耗他，否则不消耗
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dx, int dy, int[] consumed, int type) {
        // Only upward content scroll (positive dy) collapses the header here; downward pulls are
        // handled in onNestedScroll.
        if (dy <= 0) {
            return;
        }
        View header = getHeaderView();
        if (header != null) {
            // The header moves half the scroll distance (dy 40 lifts it 20 px), yet the full dy is
            // consumed, so the list does not scroll while the header moves.
            float currentY = (float) (header.getTranslationY() - dy * 0.5);
            // Once the next step would reach the fully hidden position, the header stops and the
            // list takes the scroll; that last partial step is not applied.
            if (currentY > -(header.getHeight() - getHeaderInset()) && mShowHeader) {
                header.setTranslationY(currentY);
                consumed[1] = dy;
            }
        }
    }

    /**
     * 手指按下开始滚动的时候会走这个方法，标志着开始嵌套滚动，如果你需要接受本次的滚动事件，必须为true
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int axes) {
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * 根据消耗情况，如果没有消耗完，我们就模拟一个简单的阻尼效果，将剩余滚动事件设置给Header，否则不处理
     *
     * @param dxConsumed        目标view消耗的x轴距离
     * @param dyConsumed        目标view消耗的y轴距离
     * @param dxUnconsumed      x轴剩余滚动距离
     * @param dyUnconsumed      y轴剩余滚动距离
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Only downward overscroll the list could not use reveals the header. A dyUnconsumed of 0
        // leaves it unchanged.
        if (dyUnconsumed > 0) {
            return;
        }
        View header = getHeaderView();
        if (header != null) {
            float currentY = (float) (header.getTranslationY() - dyUnconsumed * 0.5);
            // Keeps the header above its laid-out position: a step that would reach 0 or beyond is
            // dropped, so a drag never moves it to 0, and settleHeader does that instead.
            if (currentY < 0 && mShowHeader) {
                header.setTranslationY(currentY);
            }
        }
    }

    /**
     * 被嵌套滚动接受的处理，一般来说这里要停止滚动
     */
    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // A new touch stops any running animation, and scrollRunnable then finishes on its next
        // post because computeScrollOffset returns false.
        scroller.abortAnimation();
        scrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * 表示嵌套滚动结束的地方，根据具体情况将Header滚到下一个稳定位置
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int type) {
        if (!scrolling && mShowHeader) {
            // 800 falls in the slow branch of settleHeader, so the release position alone,
            // compared against triggerDistance, picks the end.
            settleHeader(800);
        }
    }

    /**
     * Receives STATE_DRAGGING on each animation frame and STATE_PREPARED after an animation leaves
     * the header fully shown; this behavior never sends STATE_NORMAL.
     */
    public interface StateChangeListener {

        /**
         * 二楼跟随列表滑动的时候的状态
         * @param state 取值为：STATE_NORMAL、STATE_DRAGGING、STATE_PREPARED.
         */
        void onStateChange(int state);
    }
}
