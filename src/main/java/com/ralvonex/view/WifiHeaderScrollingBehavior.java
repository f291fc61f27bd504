/*
 * A CoordinatorLayout behavior for a RecyclerView that ties the list to a header view with id
 * rl_hover_layout. layoutDependsOn stores weak references to the header and its named children,
 * and onLayoutChild sizes the list. Nested-scroll callbacks then move the header up by a negative
 * translationY, and onDependentViewChanged places the list under the header and moves or fades the
 * children by how far it has collapsed. When scrolling stops, a Scroller driven by a
 * Handler-posted runnable snaps the header to fully open (0) or fully collapsed. The isScrolling
 * and isExpanded flags are shared between these callbacks.
 */
package com.ralvonex.view;

import android.content.Context;
import android.os.Handler;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ralvonex.R;

import java.lang.ref.WeakReference;

public class WifiHeaderScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    /**
     * Written only by flingRunnable when an animation ends, as true when the header's final
     * translation is not 0; onNestedPreScroll reads it to ignore dy < 0.
     */
    private boolean isExpanded = false;//当前是否是展开状态，初始状态为收起
    private static final String tag = "WifiHeaderScrollingBehavior";
    /**
     * Filled in layoutDependsOn; onDependentViewChanged calls get() on all eight with no null
     * check, so all their ids must be direct children of the header.
     */
    private WeakReference<View> mDestinationLeft, mDestinationLeftBg, mDestinationValue, mDestinationRightDot, mPickUpLeft, mPickUpLeftBg, mPickUpValue, mIconDown;
    /**
     * Replaced every time layoutDependsOn sees a view with the header id.
     */
    private WeakReference<View> dependentView;
    /**
     * Height of tv_destination_left, read in a posted runnable; it stays 0 until that runs, and it
     * serves as the collapsed header height.
     */
    private int mCollapsedHeaderHeight;
    private Scroller scroller;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this behavior, and
     * flingRunnable runs there.
     */
    private Handler handler;
    private boolean isScrolling = false;//是否正在滚动停止中

    /**
     * fling滑动到顶部直到完全打开的Runnable
     */
    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run advances the scroller, applies currY as the header translation and reposts
            // itself until the animation finishes.
            if (scroller.computeScrollOffset()) {
                View dependentView = getDependentView();
                dependentView.setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                isExpanded = getDependentView().getTranslationY() != 0;
                isScrolling = false;
            }
        }
    };

    /**
     * This (Context, AttributeSet) signature is the one CoordinatorLayout uses when a behavior is
     * named in layout XML.
     */
    public WifiHeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        // Returning true makes CoordinatorLayout call onDependentViewChanged whenever the header
        // moves; a view with this id that is not a RelativeLayout is still stored, but false is
        // returned.
        if (dependency != null && dependency.getId() == R.id.rl_hover_layout) {
            dependentView = new WeakReference<>(dependency);
            if (dependency instanceof RelativeLayout) {
                RelativeLayout layout = (RelativeLayout) dependency;
                for (int index = 0; index < layout.getChildCount(); index++) {
                    final View childView = layout.getChildAt(index);
                    if (childView.getId() == R.id.tv_destination_left) {
                        mDestinationLeft = new WeakReference<>(childView);
                        // The height is read in a post because the child may not be measured yet,
                        // and getHeight would return 0.
                        childView.post(new Runnable() {
                            @Override
                            public void run() {
                                mCollapsedHeaderHeight = mDestinationLeft.get().getHeight();
                            }
                        });
                    } else if (childView.getId() == R.id.tv_destination_left_bg) {
                        if (mDestinationLeftBg == null) {
                            mDestinationLeftBg = new WeakReference<>(childView);
                        }
                    } else if (childView.getId() == R.id.tv_destination_vaule) {
                        if (mDestinationValue == null) {
                            mDestinationValue = new WeakReference<>(childView);
                        }
                    } else if (childView.getId() == R.id.tv_destination_right_dot) {
                        if (mDestinationRightDot == null) {
                            mDestinationRightDot = new WeakReference<>(childView);
                        }
                    } else if (childView.getId() == R.id.tv_pick_up) {
                        if (mPickUpLeft == null) {
                            mPickUpLeft = new WeakReference<>(childView);
                        }
                    } else if (childView.getId() == R.id.tv_pick_up_bg) {
                        if (mPickUpLeftBg == null) {
                            mPickUpLeftBg = new WeakReference<>(childView);
                        }
                    } else if (childView.getId() == R.id.tv_pick_up_value) {
                        if (mPickUpValue == null) {
                            mPickUpValue = new WeakReference<>(childView);
                        }
                    } else if (childView.getId() == R.id.icon_down) {
                        if (mIconDown == null) {
                            mIconDown = new WeakReference<>(childView);
                            childView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A zero-distance scroll with the Scroller's default 250 ms
                                    // duration: flingRunnable keeps setting the header translation
                                    // to 0, so a tap snaps it fully open, and isExpanded then
                                    // becomes false.
                                    scroller.startScroll(0, 0, 0, 0);
                                    handler.post(flingRunnable);
                                    isScrolling = true;
                                }
                            });
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Only MATCH_PARENT lists are sized here, at the parent height minus the collapsed height
        // (1920 - 120 gives 1800) and at top 0, and onDependentViewChanged then shifts the list
        // below the header.
        if (params.height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            int top = (int) getDependentViewCollapsedHeight();
            // fill the parent, minus the collapsed header height
            child.layout(0, 0, parent.getWidth(), parent.getHeight() - top);
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        // Collapse fraction: with a 600 header, a 120 collapsed height and translation -240, this
        // gives 240 / 480 = 0.5; it is 0 when open and 1 when fully collapsed.
        float dependencyTranY = Math.abs(dependency.getTranslationY() / (dependency.getHeight() - mDestinationLeft.get().getHeight()));

        // The list top follows the header's bottom edge: 600 + (-240) = 360.
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());

        float translationX = -mDestinationLeft.get().getLeft() * dependencyTranY;
        // At fraction 1 the left edge reaches x 0 and the view's bottom meets the header's bottom
        // edge.
        float translationY = (dependency.getHeight() - mDestinationLeft.get().getHeight() - mDestinationLeft.get().getTop()) * dependencyTranY;
        mDestinationLeft.get().setTranslationX(translationX);
        mDestinationLeft.get().setTranslationY(translationY);
        mDestinationRightDot.get().setTranslationX(translationX);
        mDestinationRightDot.get().setTranslationY(translationY);


        // The pick-up view shifts right by its right edge minus twice its left edge, and down by
        // 74% of its top, both scaled by the fraction.
        float righttoLeft = (mDestinationLeft.get().getRight() - mDestinationLeft.get().getLeft() * 2) * dependencyTranY;
        float lefttoTop = mDestinationLeft.get().getTop() * 0.74f * dependencyTranY;
        mPickUpLeft.get().setTranslationX(righttoLeft);
        mPickUpLeft.get().setTranslationY(lefttoTop);
        mIconDown.get().setTranslationY(lefttoTop);

        // Shifting these down by exactly the header's upward move keeps them fixed on screen.
        float dependencyTranY1 = Math.abs(dependency.getTranslationY());
        mDestinationValue.get().setTranslationY(dependencyTranY1);
        mDestinationLeftBg.get().setTranslationY(dependencyTranY1);
        mPickUpLeftBg.get().setTranslationY(dependencyTranY1);
        mPickUpValue.get().setTranslationY(dependencyTranY1);

        mDestinationRightDot.get().setAlpha(dependencyTranY);
        mIconDown.get().setAlpha(dependencyTranY);

        // A second fraction over one label height: with height 120 and translation -60 it is 0.5,
        // and it turns negative past -120.
        float dependencyTranY2 = 1-Math.abs(dependency.getTranslationY() / mDestinationLeft.get().getHeight());

        // Alpha is only updated while the value is positive, so the last positive alpha stays, and
        // visibility hides the two views once the value goes negative.
        if (dependencyTranY2 > 0) {
            mDestinationValue.get().setAlpha(dependencyTranY2);
            mDestinationLeftBg.get().setAlpha(dependencyTranY2);
            mPickUpLeftBg.get().setAlpha(dependencyTranY2);
            mPickUpValue.get().setAlpha(dependencyTranY2);
        }


        int visiBleState;
        visiBleState = dependencyTranY2 < 0 ? View.INVISIBLE : View.VISIBLE;
        mDestinationLeftBg.get().setVisibility(visiBleState);
        mDestinationValue.get().setVisibility(visiBleState);
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so the other callbacks never see horizontal
        // ones.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // A new drag stops any running snap animation so that the two don't fight over the header
        // translation.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dx, int dy, int[] consumed) {

        if (dy < 0 && isExpanded)
            return;
        View view = getDependentView();
        // Positive dy pushes the header up; the move applies only strictly inside (-(height -
        // collapsed), 0) and then consumes all of dy. With range (-480, 0), translation -470 and
        // dy 20 give -490, so the header stays put and the list scrolls, leaving the exact ends to
        // the snap.
        float tranY = view.getTranslationY() - dy;
        if (tranY > -(view.getHeight() - getDependentViewCollapsedHeight()) && tranY < 0) {
            view.setTranslationY(tranY);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only leftover downward scroll (list already at its top) pulls the header down, and only
        // while the result stays below 0.
        if (dyUnconsumed > 0)
            return;
        View view = getDependentView();
        float tranY = view.getTranslationY() - dyUnconsumed;
        if (tranY < 0) {
            view.setTranslationY(tranY);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target) {
        // The fixed 800 always takes the nearest-end branch of onUserStopDragging.
        if (!isScrolling)
            onUserStopDragging(800f);
    }

    /**
     * 用户手指抬起/停止拖动时的回调
     *
     * @param velocity 速度
     */
    private boolean onUserStopDragging(float velocity) {
        View dependentView = getDependentView();
        float translationYInit = dependentView.getTranslationY();
        // The header translation when fully collapsed, which is negative.
        float headerHeight = -(dependentView.getHeight() - getDependentViewCollapsedHeight());

        // When the header is already at an end, no animation runs.
        if (translationYInit == 0 || translationYInit == headerHeight)
            return false;

        boolean needExcute;
        // Slow case, snap to the nearer end: with an end of -480 and translation -300, |-300| =
        // 300 is not below |180|, so it collapses. In the fast case a positive velocity collapses
        // and a negative one opens.
        if (Math.abs(velocity) <= 800) {
            velocity = 800;
            needExcute = !(Math.abs(translationYInit) < Math.abs(translationYInit - headerHeight));
        } else {
            needExcute = velocity > 0;
        }
        float translationYEnd = needExcute ? headerHeight : 0;
        // At 800 this gives a duration of 100000 / 800 = 125 ms.
        float durationRate = 100000f / Math.abs(velocity);

        // Animates from the current translation by the distance to the target, for example -300 to
        // -480 is a dy of -180.
        scroller.startScroll(0, (int) translationYInit, 0, (int) (translationYEnd - translationYInit), (int) durationRate);
        handler.post(flingRunnable);
        isScrolling = true;
        return true;
    }

    /**
     * Returns 0 until the posted measurement in layoutDependsOn has run.
     */
    private float getDependentViewCollapsedHeight() {
        return mCollapsedHeaderHeight;
    }


    private View getDependentView() {
        return dependentView.get();
    }

}
