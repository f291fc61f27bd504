/*
 * Wraps one refreshable view built by the subclass and decides from the touch stream whether a
 * vertical drag belongs to that view or to the pull gesture. onInterceptTouchEvent claims a move
 * past the touch slop when the subclass reports the view at its top (dragging down) or at its end
 * (dragging up). onTouchEvent then shifts the view by part of the drag. On release it animates the
 * view back and starts a refresh or a load if the shift reached the trigger distance. Subclasses
 * can also start loads through startLoading.
 */
package com.dravoro.base_library.views.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view (T) and turns gestures on it into refresh calls: dragging down while the
 * view is at its top (pull refresh) or up while it is at its end (pull load) past a threshold calls
 * the {@link OnRefreshListener}; subclasses add loading on scroll. A refresh stays running until the
 * page calls onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Receives the start of a pull-down refresh and of a pull-up load; each is called at most once
     * until the matching complete method clears its flag.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Drag distance (dp) that starts a refresh when released. */
    private static final int TRIGGER_DISTANCE_DP = 60;
    /** The content follows the finger at this fraction of the drag. */
    private static final float FRICTION = 0.5f;

    /**
     * Built by createRefreshableView during construction and sized to fill this layout; it is the
     * view the drag moves.
     */
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    /**
     * Set when a refresh or load starts and cleared only by onPullDownRefreshComplete or
     * onPullUpRefreshComplete; while it is set, a new start of the same kind is ignored, even with
     * no listener.
     */
    private boolean mPullDownRefreshing;
    private boolean mPullUpRefreshing;
    /**
     * Y the drag is measured from: the DOWN position at first, then reset when the drag is
     * claimed, so the content starts moving from zero rather than jumping by the slop.
     */
    private float mLastMotionY = -1;
    /**
     * True from the moment a move is claimed as a pull until UP or CANCEL; both touch methods read
     * it.
     */
    private boolean mIsHandledTouchEvent;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Trigger distance in pixels; with density 2 it is 120 px of content shift, which at
        // FRICTION 0.5 takes a 240 px drag.
        mTriggerDistance = TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        // Runs inside this constructor, before the subclass's own field initializers, so any field
        // a subclass assigns here must have no initializer, or it would be reset afterwards.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The refreshable view is scrolled to its top. */
    protected abstract boolean isReadyForPullDown();

    /** The refreshable view is scrolled to its end. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return mPullDownRefreshing;
    }

    public boolean isPullLoading() {
        return mPullUpRefreshing;
    }

    public void onPullDownRefreshComplete() {
        mPullDownRefreshing = false;
    }

    public void onPullUpRefreshComplete() {
        mPullUpRefreshing = false;
    }

    /** Starts a pull-up load (also used by the subclasses' scroll loading); no-op while one runs. */
    protected void startLoading() {
        if (mPullUpRefreshing) {
            return;
        }
        mPullUpRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void startRefreshing() {
        if (mPullDownRefreshing) {
            return;
        }
        mPullDownRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both pull kinds off, no event is intercepted and no pull can start.
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        int action = event.getActionMasked();
        // The gesture has ended, so the claim is dropped and the next gesture is judged from
        // scratch.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastMotionY = event.getY();
            mIsHandledTouchEvent = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mIsHandledTouchEvent) {
            float deltaY = event.getY() - mLastMotionY;
            // The move is measured from the DOWN point until it passes the slop: with a 16 px slop
            // and DOWN at y 100, a move to y 120 gives 20 and is judged. If the view is not ready
            // in that direction, the claim stays false and later moves are judged again from the
            // same point.
            if (Math.abs(deltaY) > mTouchSlop) {
                mIsHandledTouchEvent = (deltaY > 0 && mPullRefreshEnabled && isReadyForPullDown())
                        || (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp());
                if (mIsHandledTouchEvent) {
                    mLastMotionY = event.getY();
                }
            }
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                return mIsHandledTouchEvent;
            case MotionEvent.ACTION_MOVE:
                if (!mIsHandledTouchEvent) {
                    return false;
                }
                // The content offset follows the finger at FRICTION: a 200 px drag moves it 100
                // px, positive when pulling down and negative when pulling up.
                mRefreshableView.setTranslationY((event.getY() - mLastMotionY) * FRICTION);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsHandledTouchEvent) {
                    return false;
                }
                mIsHandledTouchEvent = false;
                // The offset is read before the spring-back animation starts, because it decides
                // the action: positive means pulled down, negative means pulled up.
                float offset = mRefreshableView.getTranslationY();
                mRefreshableView.animate().translationY(0).start();
                // A far enough pull down refreshes; otherwise a far enough pull up loads; a
                // shorter release only springs back.
                if (offset >= mTriggerDistance && mPullRefreshEnabled) {
                    startRefreshing();
                } else if (-offset >= mTriggerDistance && mPullLoadEnabled) {
                    startLoading();
                }
                return true;
            default:
                return false;
        }
    }
}
