/*
 * Collapses and expands a header view, found by its id among the CoordinatorLayout's children, as
 * vertical nested scrolls arrive, and keeps the scrolling child just below it. layoutDependsOn
 * caches weak references to the header and its subviews, and every scroll callback reads those
 * references directly, so the header must be matched first. The header's translationY holds all
 * scroll state: onNestedPreScroll and onNestedScroll move it, and settleHeader animates it to
 * fully open or fully closed with a Scroller stepped by a Handler-posted runnable. Each new offset
 * goes through applyScrollOffset, which turns it into a collapse fraction and moves a set of views
 * between the positions of their "begin" and "end" placeholder views.
 */
package com.ralvonex.modules.snatch.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dravoro.R;

import java.lang.ref.WeakReference;

public class HeaderBehavior extends CoordinatorLayout.Behavior {
    /**
     * Translation runs from 0 (fully expanded) to -getScrollRange() (fully collapsed); the other
     * callbacks derive everything from this value.
     */
    private WeakReference<View> header;
    private WeakReference<View> banner;
    /**
     * Each animated view has ...Begin and ...End counterparts whose laid-out bounds mark its
     * expanded and collapsed states; only the plain view is moved.
     */
    private WeakReference<View> refreshText;
    private WeakReference<View> refreshBeginText;
    private WeakReference<View> refreshEndText;
    private WeakReference<View> waitNumLabel;
    private WeakReference<View> waitNumLabelBegin;
    private WeakReference<View> waitNumLabelEnd;
    private WeakReference<View> waitNum;
    private WeakReference<View> waitNumBegin;
    private WeakReference<View> waitNumEnd;
    private WeakReference<View> dotProgressWaitNum;
    private WeakReference<View> dotProgressWaitNumBegin;
    private WeakReference<View> dotProgressWaitNumEnd;
    private WeakReference<View> buyLayout;
    private WeakReference<View> buyLayoutBegin;
    private WeakReference<View> buyLayoutEnd;
    private WeakReference<TextView> buyOperateText;
    private WeakReference<TextView> buyTimeText;
    private WeakReference<View> beginImage;
    private WeakReference<View> beginImageBegin;
    private WeakReference<View> beginImageEnd;
    private WeakReference<TextView> buyNoticeText;
    private WeakReference<TextView> buyNoticeBeginText;
    private WeakReference<TextView> buyNoticeEndText;
    /**
     * Only computes interpolated offsets for settle animations; scrollRunnable applies them.
     */
    private Scroller scroller;
    /**
     * True while a settle animation runs, so onStopNestedScroll does not start a second one; a new
     * gesture clears it.
     */
    private boolean animating = false;
    private Handler handler;
    /**
     * Applies one scroller step per looper turn to the header and dependent views, then re-posts
     * itself until the scroll finishes, when it clears animating.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                header.get().setTranslationY(scroller.getCurrY());
                applyScrollOffset(scroller.getCurrY());
                handler.post(this);
            } else {
                animating = false;
            }
        }
    };

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // A no-argument Handler binds to the looper of the constructing thread, so scrollRunnable
        // runs there.
        handler = new Handler();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Every call that matches the header id replaces all cached references; findViewById
        // returns null for any subview the header lacks.
        if (dependency != null && dependency.getId() == R.id.lineup_nsv_header) {
            this.header = new WeakReference<>(dependency);
            this.banner = new WeakReference<>(dependency.findViewById(R.id.lineup_imv_banner));
            this.refreshText = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_refresh));
            this.refreshBeginText = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_refresh_begin));
            this.refreshEndText = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_refresh_end));
            this.waitNumLabel = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_wait_num_lable));
            this.waitNumLabelBegin = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_wait_num_lable_begin));
            this.waitNumLabelEnd = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_wait_num_lable_end));
            this.waitNum = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_wait_num));
            this.waitNumBegin = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_wait_num_begin));
            this.waitNumEnd = new WeakReference<>(dependency.findViewById(R.id.lineup_tv_wait_num_end));
            this.dotProgressWaitNum = new WeakReference<>(dependency.findViewById(R.id.lineup_dot_progress_wait_num));
            this.dotProgressWaitNumBegin = new WeakReference<>(dependency.findViewById(R.id.lineup_dot_progress_wait_num_begin));
            this.dotProgressWaitNumEnd = new WeakReference<>(dependency.findViewById(R.id.lineup_dot_progress_wait_num_end));
            this.buyLayout = new WeakReference<>(dependency.findViewById(R.id.lineup_ll_buy));
            this.buyLayoutBegin = new WeakReference<>(dependency.findViewById(R.id.lineup_ll_buy_begin));
            this.buyLayoutEnd = new WeakReference<>(dependency.findViewById(R.id.lineup_ll_buy_end));
            this.buyOperateText = new WeakReference<>((TextView) dependency.findViewById(R.id.lineup_tv_buy_operate));
            this.buyTimeText = new WeakReference<>((TextView) dependency.findViewById(R.id.lineup_tv_buy_time));
            this.beginImage = new WeakReference<>(dependency.findViewById(R.id.lineup_imv_begin));
            this.beginImageBegin = new WeakReference<>(dependency.findViewById(R.id.lineup_imv_begin_begin));
            this.beginImageEnd = new WeakReference<>(dependency.findViewById(R.id.lineup_imv_begin_end));
            this.buyNoticeText = new WeakReference<>((TextView) dependency.findViewById(R.id.lineup_tv_buy_notice));
            this.buyNoticeBeginText = new WeakReference<>((TextView) dependency.findViewById(R.id.lineup_tv_buy_notice_begin));
            this.buyNoticeEndText = new WeakReference<>((TextView) dependency.findViewById(R.id.lineup_tv_buy_notice_end));
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Puts the child at the header's visible bottom; e.g. header height 600 translated by -200
        // gives the child translationY 400.
        child.setTranslationY(dependency.getTranslationY() + dependency.getHeight());
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // A MATCH_PARENT child is made shorter than the parent by getCollapsedHeight(); other
        // children get the default layout.
        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getCollapsedHeight()));
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * 开始滚动，表明Target尝试通过touch或不通过touch的方式滚动
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target,
                                       int nestedScrollAxes, int type) {
        // Value 2 is ViewCompat.SCROLL_AXIS_VERTICAL; the exact comparison rejects combined
        // horizontal-and-vertical scrolls (value 3).
        return nestedScrollAxes == 2;
    }

    /**
     * 在接受到onStartNestedScroll已经调用onNestedScrollAccept后，做滚动前的准备
     */
    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // A new touch takes over from any running settle: after abortAnimation computeScrollOffset
        // returns false, so a pending runnable stops instead of fighting the finger.
        animating = false;
        scroller.abortAnimation();
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }


    /**
     * 滚动之前先询问给接受者，看是否要消耗一定的距离
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed,
                                  int type) {
        // Downward-pulling scrolls go to the target first; the header only expands from leftover
        // distance in onNestedScroll, so the content reaches its top before the header reopens.
        if (dy < 0) {
            return;
        }
        float newTranlationY = header.get().getTranslationY() - dy;
        // All of dy is consumed only while the result stays inside the range; e.g. range 420,
        // translation -400, dy 30 gives -430, which fails, so the header stays at -400 and the
        // target scrolls those 30 pixels itself.
        if (-newTranlationY < getScrollRange()) {
            header.get().setTranslationY(newTranlationY);
            consumed[1] = dy;
            applyScrollOffset(newTranlationY);
        }
    }

    /**
     * 滚动之后在接收到多余的滚动距离
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only leftover pull after the target reached its top (negative dyUnconsumed) expands the
        // header here.
        if (dyUnconsumed > 0) {
            return;
        }
        float newTranlationY = header.get().getTranslationY() - dyUnconsumed;
        // The header moves only while the result stays below 0; e.g. at -20 with dyUnconsumed -50
        // the result 30 is rejected and the header stays at -20 until it settles.
        if (newTranlationY < 0) {
            header.get().setTranslationY(newTranlationY);
            applyScrollOffset(newTranlationY);
        }
    }


    /**
     * 滚动停止后的惯性滚动
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX,
                                    float velocityY) {
        // Returning true when a settle animation starts tells the target not to fling its own
        // content.
        return settleHeader(velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        // After a slow release, settle at the default speed unless a fling already started an
        // animation.
        if (!animating) {
            settleHeader(800);
        }
    }

    /**
     * 展开或收缩HEADER
     *
     * @return 如果进行动画返回true
     */
    private boolean settleHeader(float velocityY) {
        float currentOffset = header.get().getTranslationY();
        float settleOffset = -getScrollRange();
        boolean goToEnd = false;
        // At either end there is nothing to animate and false is returned.
        if (currentOffset == 0 || currentOffset == settleOffset) {
            return false;
        } else if (Math.abs(velocityY) > 800) {
            goToEnd = velocityY > 0;
        } else {
            // Otherwise collapse only when the banner is fully scrolled off and over half the
            // progress shrink distance is covered; e.g. banner 300, expand 200, collapse 80:
            // offset -400 gives 100 > 60 and collapses, while -350 gives 50 and expands.
            goToEnd = Math.abs(currentOffset) > banner.get().getHeight()
                    && Math.abs(currentOffset + banner.get().getHeight()) > (header.get().getResources()
                    .getDimension(R.dimen.line_up_progress_expand_height) - header.get()
                    .getResources().getDimension(R.dimen.line_up_progress_collapse_height)) / 2f;
            // Slow settles use a fixed speed so the duration formula below has a nonzero velocity.
            velocityY = 800;
        }
        if (!goToEnd) {
            settleOffset = 0;
        }
        // Duration is 1,000,000 / |velocity| ms, so velocity 800 lasts 1250 ms and 4000 lasts 250
        // ms; distance runs from the current offset to the chosen end.
        scroller.startScroll(0, (int) currentOffset, 0, (int) (settleOffset - currentOffset),
                (int) (1000000f / Math.abs(velocityY)));
        // The runnable first runs on a later looper turn, so animating is already true when its
        // first step runs.
        handler.post(scrollRunnable);
        animating = true;
        return true;
    }

    /**
     * 根据滚动起始距离，百分比应用一些动画
     */
    private void applyScrollOffset(float startOffset) {
        float percent;
        // While part of the banner is still visible nothing but the header moves (percent 0);
        // beyond it, within the scroll range, percent grows from 0 to 1.
        if (-startOffset < banner.get().getHeight()) {
            percent = 0;
        } else {
            percent = computeCollapseProgress(startOffset);
        }
        applyRefreshTranslation(percent);
        applyWaitNumTransform(percent);
        applyWaitNumLabelTransform(percent);
        applyDotProgressTranslation(percent);
        applyBuyLayout(percent);
        applyBeginImageTransform(percent);
        applyBuyNotice(percent);
    }

    /**
     * 设置刷新按钮初始位置
     */
    private void applyRefreshTranslation(float percent) {
        // Translation runs from 0 to end minus begin; e.g. begin left 40, end left 100 gives
        // deltaX -60 and translationX +60 at percent 1.
        int deltaX = refreshBeginText.get().getLeft() - refreshEndText.get().getLeft();
        refreshText.get().setTranslationX(deltaX * -percent);
        int deltaY = refreshBeginText.get().getBottom() - refreshEndText.get().getBottom();
        refreshText.get().setTranslationY(deltaY * -percent);
    }

    /**
     * 排在第几位文字的动画变换
     */
    private void applyWaitNumTransform(float percent) {
        // Centres are compared instead of edges, so scaling about the view's default centre pivot
        // still lands it on the end placeholder's centre.
        int deltaX = waitNumBegin.get().getLeft() + waitNumBegin.get().getWidth() / 2
                - (waitNumEnd.get().getLeft() + waitNumEnd.get().getWidth() / 2);
        waitNum.get().setTranslationX(deltaX * -percent);
        int deltaY = waitNumBegin.get().getBottom() - waitNumBegin.get().getHeight() / 2
                - (waitNumEnd.get().getBottom() - waitNumEnd.get().getHeight() / 2);
        waitNum.get().setTranslationY(deltaY * -percent);
        // Scale goes from 1 to the end/begin size ratio; e.g. end height 20, begin 40 gives 0.5,
        // and at percent 0.5 the scaleY is 0.75.
        float scaleY = waitNumEnd.get().getHeight() / (float) waitNumBegin.get().getHeight();
        float scaleX = waitNumEnd.get().getWidth() / (float) waitNumBegin.get().getWidth();
        waitNum.get().setScaleX(1f + (scaleX - 1) * percent);
        waitNum.get().setScaleY(1f + (scaleY - 1) * percent);
    }

    /*
     * （和上面方法一样）
     *    排在第几位标题的动画变换
     */
    private void applyWaitNumLabelTransform(float percent) {
        // Same centre-and-scale interpolation as applyWaitNumTransform, applied to the label.
        int deltaX = this.waitNumLabelBegin.get().getLeft() + this.waitNumLabelBegin.get().getWidth() / 2
                - (this.waitNumLabelEnd.get().getLeft() + this.waitNumLabelEnd.get().getWidth() / 2);
        this.waitNumLabel.get().setTranslationX(deltaX * -percent);
        int deltaY = this.waitNumLabelBegin.get().getBottom() - this.waitNumLabelBegin.get().getHeight() / 2
                - (this.waitNumLabelEnd.get().getBottom() - this.waitNumLabelEnd.get().getHeight() / 2);
        this.waitNumLabel.get().setTranslationY(deltaY * -percent);
        float scaleY = this.waitNumLabelEnd.get().getHeight() / (float) this.waitNumLabelBegin.get().getHeight();
        float scaleX = this.waitNumLabelEnd.get().getWidth() / (float) this.waitNumLabelBegin.get().getWidth();
        this.waitNumLabel.get().setScaleX(1f + (scaleX - 1) * percent);
        this.waitNumLabel.get().setScaleY(1f + (scaleY - 1) * percent);
    }

    /**
     * 计算收起的百分比值
     */
    private float computeCollapseProgress(float startOffset) {
        // Fraction of the progress area's shrink covered past the banner; e.g. offset -360, banner
        // 300, expand 200, collapse 80 gives (360-300)/120 = 0.5.
        float percent = (-startOffset - banner.get().getHeight()) / (header.get().getResources()
                .getDimension(R.dimen.line_up_progress_expand_height) - header.get()
                .getResources().getDimension(R.dimen.line_up_progress_collapse_height));
        return percent;
    }

    /**
     * 点的进度和移动
     */
    private void applyDotProgressTranslation(float percent) {
        // Moves by left and bottom edges only, with no scaling.
        int deltaX = dotProgressWaitNumBegin.get().getLeft() - dotProgressWaitNumEnd.get().getLeft();
        dotProgressWaitNum.get().setTranslationX(deltaX * -percent);
        int deltaY = dotProgressWaitNumBegin.get().getBottom() - dotProgressWaitNumEnd.get().getBottom();
        dotProgressWaitNum.get().setTranslationY(deltaY * -percent);
    }

    /**
     * 购买区域的动画
     */
    private void applyBuyLayout(float percent) {
        // Left, width and height are interpolated through layout params instead of translation, so
        // the view is really resized; requestLayout applies them.
        int deltaX = buyLayoutEnd.get().getLeft() - buyLayoutBegin.get().getLeft();
        int deltaWidth = buyLayoutEnd.get().getWidth() - buyLayoutBegin.get().getWidth();
        int deltaHeight = buyLayoutEnd.get().getHeight() - buyLayoutBegin.get().getHeight();
        // The cast requires buyLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams buyLayoutParams  = (RelativeLayout.LayoutParams) buyLayout.get().getLayoutParams();
        buyLayoutParams.leftMargin = (int) (buyLayoutBegin.get().getLeft() + (deltaX * percent));
        buyLayoutParams.width = (int) (buyLayoutBegin.get().getWidth() + (deltaWidth * percent));
        buyLayoutParams.height = (int) (buyLayoutBegin.get().getHeight() + (deltaHeight * percent));
        int deltaY = buyLayoutBegin.get().getBottom() - buyLayoutEnd.get().getBottom();
        // The vertical move alone uses translation, taking the same bottom-edge delta as the other
        // views.
        buyLayout.get().setTranslationY(deltaY * -percent);
        buyLayout.get().requestLayout();

        // Text sizes run from the begin to the end dimension in pixels (getDimension returns
        // pixels, hence COMPLEX_UNIT_PX); e.g. begin 48, end 32, percent 0.25 gives 44.
        float textOperateSizeDeltaScale =
            buyOperateText.get().getResources().getDimension(R.dimen.buy_operate_begin_text_size)
            - buyOperateText.get().getResources().getDimension(R.dimen.buy_operate_end_text_size);
        float textTimeSizeDeltaScale
            = buyOperateText.get().getResources().getDimension(R.dimen.buy_time_begin_text_size)
            - buyOperateText.get().getResources().getDimension(R.dimen.buy_time_end_text_size);
        buyOperateText.get().setTextSize(TypedValue.COMPLEX_UNIT_PX,
            buyOperateText.get().getResources().getDimension(R.dimen.buy_operate_begin_text_size)
                - textOperateSizeDeltaScale * percent);
        buyTimeText.get().setTextSize(TypedValue.COMPLEX_UNIT_PX,
            buyOperateText.get().getResources().getDimension(R.dimen.buy_time_begin_text_size)
                - textTimeSizeDeltaScale * percent);
    }

    /**
     * 右边的提示文字
     */
    private void applyBuyNotice(float percent) {
        // The bottom margin is interpolated between the begin and end margin dimensions and
        // applied by requestLayout below.
        RelativeLayout.LayoutParams buyNoticeParams  = (RelativeLayout.LayoutParams) buyNoticeText.get().getLayoutParams();
        float marginBottomDeltaScale
                = buyNoticeBeginText.get().getResources().getDimension(R.dimen.buy_notice_begin_margin_bottom)
                - buyNoticeEndText.get().getResources().getDimension(R.dimen.buy_notice_end_margin_bottom);
        buyNoticeParams.bottomMargin = (int)(buyNoticeBeginText.get().getResources().getDimension(R.dimen.buy_notice_begin_margin_bottom)
                - marginBottomDeltaScale * percent);
        buyNoticeText.get().requestLayout();

        float textSizeDeltaScale
            = buyNoticeText.get().getResources().getDimension(R.dimen.buy_notice_begin_text_size)
            - buyNoticeText.get().getResources().getDimension(R.dimen.buy_notice_end_text_size);
        // Text size follows the same begin-to-end pixel interpolation as the buy texts.
        buyNoticeText.get().setTextSize(TypedValue.COMPLEX_UNIT_PX,
            buyNoticeText.get().getResources().getDimension(R.dimen.buy_notice_begin_text_size)
                - textSizeDeltaScale * percent);
    }

    /**
     * bigImage 动画
     */
    private void applyBeginImageTransform(float percent) {
        // Same centre-and-scale interpolation as applyWaitNumTransform, for the begin image.
        int deltaX = beginImageBegin.get().getLeft() + beginImageBegin.get().getWidth() / 2 - (beginImageEnd.get().getLeft()
                + beginImageEnd.get().getWidth() / 2);
        beginImage.get().setTranslationX(deltaX * -percent);
        int deltaY = beginImageBegin.get().getBottom() - beginImageBegin.get().getHeight() / 2
                - (beginImageEnd.get().getBottom() - beginImageEnd.get().getHeight() / 2);
        beginImage.get().setTranslationY(deltaY * -percent);
        float scaleY = beginImageEnd.get().getHeight() / (float) beginImageBegin.get().getHeight();
        float scaleX = beginImageEnd.get().getWidth() / (float) beginImageBegin.get().getWidth();
        beginImage.get().setScaleX(1f + (scaleX - 1) * percent);
        beginImage.get().setScaleY(1f + (scaleY - 1) * percent);
    }


    /**
     * Space kept for the collapsed header, used to shorten a MATCH_PARENT child in onLayoutChild.
     */
    private float getCollapsedHeight() {
        return header.get().getResources().getDimension(R.dimen.line_up_progress_collapse_height)
                + header.get().getResources().getDimension(R.dimen.line_up_remain_height);
    }

    /**
     * Total header travel: banner height plus the progress area's shrink; e.g. 300 + 200 - 80 =
     * 420, so translation runs from 0 to -420.
     */
    private float getScrollRange() {
        return banner.get().getHeight() + header.get().getResources().getDimension(R.dimen.line_up_progress_expand_height)
                - header.get().getResources().getDimension(R.dimen.line_up_progress_collapse_height);
    }
}
