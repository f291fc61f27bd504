/*
 * Sliding loader that cycles through eight drawables using two ImageViews that swap roles. On each
 * tick the visible "out" image slides away while the "in" image slides in, vertically and
 * horizontally in turn. When the out slide ends, its listener loads the next drawable into the
 * now-hidden view and swaps the two references. Ticks come from a runnable that reposts itself
 * every ANIMAL_PERIOD, and the animations are built only after the first layout gives the view a
 * size. Start, stop and detach all reset the shared state: index, roles and visibilities.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravoro.base_library.R;

public class LoadingView extends RelativeLayout {

    private static final long ANIMAL_TIME = 200;
    /**
     * Each slide lasts 200 ms and the period is 200*2+100 = 500 ms, so every tick is a 200 ms
     * slide followed by 300 ms at rest.
     */
    private static final long ANIMAL_PERIOD = ANIMAL_TIME*2 + 100;

    private ImageView mImvFirst, mImvSecond, mImvIn, mImvOut;


    /**
     * 动画宽高
     */
    private int mViewHeight = 0;
    private int mViewWidth = 0;
    /**
     * 圈圈填充动画的资源id
     */
    private int[] mAnimalSrc;
    private Animation mRightIn, mLeftOut, mTopIn, mBottomOut;

    /**
     * 用来标识圈圈动画播放的下标
     */
    private int mCurIndex = 2;

    /**
     * Guards startLoadingAnimal so a second start does not post a second runnable, which would
     * double the tick rate.
     */
    private boolean mIsAnimationStart = false;
    private Runnable animalRunnable = new Runnable() {
        @Override
        public void run() {
            // Before the first layout the animations are still null, so the tick only reposts
            // itself until initAnimations has run.
            if (mBottomOut != null){
                // Even indexes slide vertically and odd ones horizontally; starting from 2, the
                // first slide is vertical.
                if (mCurIndex % 2 == 0){
                    mImvOut.startAnimation(mBottomOut);
                    mImvIn.startAnimation(mTopIn);
                }else{
                    mImvOut.startAnimation(mLeftOut);
                    mImvIn.startAnimation(mRightIn);
                }
            }
            postDelayed(animalRunnable, ANIMAL_PERIOD);
        }
    };

    private Animation.AnimationListener mOutAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // The in view is GONE between ticks, so it is shown as soon as the out slide starts.
            mImvIn.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mImvOut.setVisibility(GONE);
            // The hidden view is loaded with the drawable for the current index and becomes the
            // next "in" view. For example, the first end uses 2 % 8 = 2 (loading_three); after
            // index 9, index 10 wraps to 2 again.
            mImvOut.setImageResource(mAnimalSrc[mCurIndex%mAnimalSrc.length]);
            ImageView tempImaView = mImvIn;
            mImvIn = mImvOut;
            mImvOut = tempImaView;
            mCurIndex++;
        }
    };


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_loading, this);

        initViews();
        // Stopping on detach removes the reposting runnable, so ticks do not keep running while
        // the view is off-window.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopLoadingAnimal();
            }
        });



        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The size is cached once. If the first pass measures a height of 0,
                // initAnimations runs with zero distances and the listener stays registered to try
                // again on the next layout.
                if (mViewHeight == 0) {
                    mViewHeight = LoadingView.this.getMeasuredHeight();
                    mViewWidth = getMeasuredWidth();
                    initAnimations();
                }
                if (mViewHeight != 0) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    private void initViews() {
        // The first image starts as the visible out view and the second as the hidden in view,
        // which matches the reset in stopLoadingAnimal.
        mImvFirst = mImvOut = findViewById(R.id.imv_first);
        mImvSecond = mImvIn = findViewById(R.id.imv_second);

        mAnimalSrc = new int[]{
                R.drawable.loading_one,
                R.drawable.loading_two,
                R.drawable.loading_three,
                R.drawable.loading_four,
                R.drawable.loading_five,
                R.drawable.loading_six,
                R.drawable.loading_seven,
                R.drawable.loading_eight,
        };
    }

    private void initAnimations() {
        // Each slide travels exactly one view width or height in pixels: in from the right or top,
        // out to the left or bottom.
        mRightIn = new TranslateAnimation(mViewWidth, 0, 0, 0);
        mRightIn.setDuration(ANIMAL_TIME);
        mRightIn.setInterpolator(new AccelerateInterpolator());

        mLeftOut = new TranslateAnimation(0, -mViewWidth, 0, 0);
        mLeftOut.setDuration(ANIMAL_TIME);
        // Only the two out animations carry the listener, so the swap happens once per tick and
        // not twice.
        mLeftOut.setAnimationListener(mOutAnimationListener);
        mLeftOut.setInterpolator(new AccelerateInterpolator());

        mTopIn = new TranslateAnimation(0, 0, -mViewHeight, 0);
        mTopIn.setDuration(ANIMAL_TIME);
        mTopIn.setInterpolator(new AccelerateInterpolator());


        mBottomOut = new TranslateAnimation(0, 0, 0, mViewHeight);
        mBottomOut.setDuration(ANIMAL_TIME);
        mBottomOut.setInterpolator(new AccelerateInterpolator());
        mBottomOut.setAnimationListener(mOutAnimationListener);
    }

    public synchronized void startLoadingAnimal() {
        if (!mIsAnimationStart) {
            mIsAnimationStart = true;
            // Resetting the index makes every run begin with a vertical slide from the same
            // drawable position.
            mCurIndex = 2;
            mImvFirst.setVisibility(VISIBLE);
            mImvSecond.setVisibility(GONE);
            // Posted rather than run directly, so the first tick runs on the view's handler after
            // the current call returns.
            post(animalRunnable);
        }
    }

    public synchronized void stopLoadingAnimal() {
        mIsAnimationStart = false;
        removeCallbacks(animalRunnable);
        // The animations exist only after the first layout. The listeners are put back right after
        // the clear so a later start still swaps the views.
        if (mBottomOut != null) {
            // Cleared without listeners so an interrupted move does not swap the views afterwards.
            mBottomOut.setAnimationListener(null);
            mLeftOut.setAnimationListener(null);
            mImvFirst.clearAnimation();
            mImvSecond.clearAnimation();
            mBottomOut.setAnimationListener(mOutAnimationListener);
            mLeftOut.setAnimationListener(mOutAnimationListener);
        }
        // Restores the initial roles, so the next start again shows mImvFirst as the out view.
        mImvOut = mImvFirst;
        mImvIn = mImvSecond;
        mImvFirst.setVisibility(VISIBLE);
        mImvSecond.setVisibility(GONE);
        mCurIndex = 2;
    }


}
