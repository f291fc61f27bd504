/*
 * Plays a looping loading animation with two stacked ImageViews that take turns sliding out and
 * in, each returning with the next picture from an eight-entry drawable list. Slide distances
 * depend on the measured size, so the animations are built on the first global layout. A runnable
 * reposted every 700 ms starts one out/in pair, and the shared out-animation listener swaps the
 * two views' roles and advances the picture index when the move ends.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravoro.baselibrary.R;

/**
 * 加载动画控件
 * 
 */
public class LoadingView extends RelativeLayout {

	public LoadingView(Context context) {
		this(context,null);
	}
	public LoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	/**
	 * 每次动画的时间 ms
	 */
	private static final long ANIMAL_PERIOD = 700;
	/**
	 * 每次内部动画的时间 ms
	 */
	private static final long ANIMAL_TIME = 180;
	/**
	 * mImvOut and mImvIn point at mImvFirst and mImvSecond and trade places after every move.
	 */
	private ImageView mImvFirst, mImvSecond, mImvIn, mImvOut;
	private int mViewHeight = 0;
	private int mViewWidth = 0;
	private int[] mAnimalSrc;
	/**
	 * Counts moves: its parity picks vertical or horizontal motion, and modulo the drawable count
	 * it picks the next picture; start and stop reset it to 2.
	 */
	private int mCurIndex = 2;
	private Animation mRightIn, mLeftOut, mTopIn, mBottomOut;
	private boolean mIsAnimationStart = false;
	public LoadingView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.view_loading, this);
		initViews();
		addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
			
			@Override
			public void onViewDetachedFromWindow(View v) {
					stopLoadingAnimal();
			}
			
			@Override
			public void onViewAttachedToWindow(View v) {
				
			}
		});
		ViewTreeObserver vo = getViewTreeObserver();
		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Sizes are taken once; the listener removes itself after its first call, so later
				// layout changes do not rebuild the animations.
				if (mViewHeight == 0) {
					mViewHeight = getMeasuredHeight();
					mViewWidth = getMeasuredWidth();
					initAnimations();
				}
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		};
		vo.addOnGlobalLayoutListener(listener);
	}


    public synchronized void startLoadingAnimal() {
        if (!mIsAnimationStart) {
            mIsAnimationStart = true;
            // Roles are reset so the first view leaves first, but drawables are not, so the cycle
            // resumes with whatever pictures the views last received.
            mCurIndex = 2;
            mImvFirst.setVisibility(View.VISIBLE);
            mImvSecond.setVisibility(View.GONE);
            mImvOut = mImvFirst;
            mImvIn = mImvSecond;
            post(animalRunnable);
        }
    }

    public synchronized void stopLoadingAnimal() {
        mIsAnimationStart = false;
        removeCallbacks(animalRunnable);
        if (mBottomOut != null) {
            // Cleared without listeners so an interrupted move does not swap the views after a
            // later start.
            mBottomOut.setAnimationListener(null);
            mLeftOut.setAnimationListener(null);
            mImvFirst.clearAnimation();
            mImvSecond.clearAnimation();
            mBottomOut.setAnimationListener(mOutAnimationListener);
            mLeftOut.setAnimationListener(mOutAnimationListener);
        }
        mImvFirst.setVisibility(View.VISIBLE);
        mImvSecond.setVisibility(View.GONE);
        mCurIndex = 2;
    }

	private Runnable animalRunnable = new Runnable() {

		@Override
		public void run() {
			if (mBottomOut != null) {
				// Even index: the outgoing view drops down while the incoming one comes from the
				// top; odd index: the outgoing view leaves to the left while the incoming one
				// enters from the right. After a start, index 2 moves the first view down.
				if (mCurIndex % 2 == 0) {
					mImvOut.startAnimation(mBottomOut);
					mImvIn.startAnimation(mTopIn);
				} else {
					mImvOut.startAnimation(mLeftOut);
					mImvIn.startAnimation(mRightIn);
				}
			}
			// Reposted even before the animations exist, when the run does nothing else; only
			// removeCallbacks in stopLoadingAnimal ends the loop.
			postDelayed(animalRunnable, ANIMAL_PERIOD);
		}
	};

	private void initViews() {
		mImvFirst = (ImageView) findViewById(R.id.imv_first);
		mImvOut = mImvFirst;
		mImvSecond = (ImageView) findViewById(R.id.imv_second);
		mImvIn = mImvSecond;
		mAnimalSrc = new int[] { R.drawable.loading_one, R.drawable.loading_two, R.drawable.loading_three, R.drawable.loading_four,
				R.drawable.loading_five, R.drawable.loading_six, R.drawable.loading_seven, R.drawable.loading_eight };

	}

	/**
	 * 初始化动画
	 */
	private void initAnimations() {
		// In-animations start a full width or height away and land at 0 with an overshoot. Only
		// the out-animations carry the listener, so each move causes one swap.
		mRightIn = new TranslateAnimation(mViewWidth, 0, 0, 0);
		mRightIn.setDuration(ANIMAL_TIME);
		mRightIn.setInterpolator(new AnticipateOvershootInterpolator());

		mLeftOut = new TranslateAnimation(0, -mViewWidth, 0, 0);
		mLeftOut.setDuration(ANIMAL_TIME);
		mLeftOut.setAnimationListener(mOutAnimationListener);

		mTopIn = new TranslateAnimation(0, 0, -mViewHeight, 0);
		mTopIn.setDuration(ANIMAL_TIME);
		mTopIn.setInterpolator(new AnticipateOvershootInterpolator());

		mBottomOut = new TranslateAnimation(0, 0, 0, mViewHeight);
		mBottomOut.setDuration(ANIMAL_TIME);
		mBottomOut.setAnimationListener(mOutAnimationListener);
	}

	private Animation.AnimationListener mOutAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			mImvIn.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The leaving view is hidden and loaded now with the picture for its next entry.
			// Trace: at index 2 the first view gets array entry 2, loading_three, and becomes the
			// incoming view; the second becomes outgoing, and the index moves to 3.
			mImvOut.setVisibility(View.GONE);
			mImvOut.setImageResource(mAnimalSrc[mCurIndex % mAnimalSrc.length]);
			ImageView cacheImv = mImvIn;
			mImvIn = mImvOut;
			mImvOut = cacheImv;
			mCurIndex++;
		}
	};

}
