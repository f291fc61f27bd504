/*
 * A three-dot loading indicator whose dots fade to transparent and back one after another. The
 * constructor inflates the dot layout and, when XML attributes are present, applies dot color,
 * size and spacing. startAnimal builds six alpha animators, two per dot, and starts the three 1→0
 * animators with offsets of 0, 200 and 400 ms. Each animator's end starts its partner, so every
 * dot loops on its own until stopAnimal raises the stop flag and ends them all. stopAnimal must
 * come after startAnimal, because the animators are created there.
 */
package com.dravoro.base_library.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.dravoro.base_library.R;
import com.dravoro.base_platform.util.DisplayExtendsKt;

public class DotProgressView extends LinearLayout {

    private View mDot0;
    private View mDot1;
    private View mDot2;

    private ObjectAnimator mDot0FadeinAnim;
    private ObjectAnimator mDot1FadeinAnim;
    private ObjectAnimator mDot2FadeinAnim;

    private ObjectAnimator mDot0FadeoutAnim;
    private ObjectAnimator mDot1FadeoutAnim;
    private ObjectAnimator mDot2FadeoutAnim;

    /**
     * True while idle. startAnimal proceeds only when it is true, and the 0→1 listeners restart
     * the next fade only while it is false.
     */
    private boolean mIsAnimStope = true;

    /**
     * With ANIMAL_TIME at 200 ms, each dot repeats this cycle: 200 ms fade to 0, 400 ms wait, 200
     * ms fade to 1, 400 ms wait. That makes a 1200 ms period for all three dots, shifted by their
     * starting offsets.
     */
    private void initAnims() {
        mDot0FadeoutAnim = ObjectAnimator.ofFloat(mDot0, "alpha", 0f, 1f);
        mDot0FadeoutAnim.setInterpolator(new LinearInterpolator());
        mDot0FadeoutAnim.setDuration(ANIMAL_TIME);
        // 3×200−200 = 400 ms, the same gap that dots 1 and 2 get from 2×200, so all three loops
        // keep the same period.
        mDot0FadeoutAnim.setStartDelay(3 * ANIMAL_TIME - 200);
        mDot0FadeoutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mIsAnimStope) {
                    // Overwrites the starting offset that startAnimal set with the steady 400 ms
                    // gap before each repeat.
                    mDot0FadeinAnim.setStartDelay(3 * ANIMAL_TIME - 200);
                    mDot0FadeinAnim.start();
                }
            }
        });
        mDot0FadeinAnim = ObjectAnimator.ofFloat(mDot0, "alpha", 1f, 0f);
        mDot0FadeinAnim.setInterpolator(new LinearInterpolator());
        mDot0FadeinAnim.setDuration(ANIMAL_TIME);
        mDot0FadeinAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarts without checking the flag. The stop check happens only in the 0→1
                // listener, which ends the loop after that pass.
                mDot0FadeoutAnim.start();
            }
        });
        mDot1FadeoutAnim = ObjectAnimator.ofFloat(mDot1, "alpha", 0f, 1f);
        mDot1FadeoutAnim.setInterpolator(new LinearInterpolator());
        mDot1FadeoutAnim.setDuration(ANIMAL_TIME);
        mDot1FadeoutAnim.setStartDelay(2 * ANIMAL_TIME);
        mDot1FadeoutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mIsAnimStope) {
                    mDot1FadeinAnim.setStartDelay(2 * ANIMAL_TIME);
                    mDot1FadeinAnim.start();
                }
            }
        });
        mDot1FadeinAnim = ObjectAnimator.ofFloat(mDot1, "alpha", 1f, 0f);
        mDot1FadeinAnim.setInterpolator(new LinearInterpolator());
        mDot1FadeinAnim.setDuration(ANIMAL_TIME);
        mDot1FadeinAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDot1FadeoutAnim.start();
            }
        });
        mDot2FadeoutAnim = ObjectAnimator.ofFloat(mDot2, "alpha", 0f, 1f);
        mDot2FadeoutAnim.setInterpolator(new LinearInterpolator());
        mDot2FadeoutAnim.setDuration(ANIMAL_TIME);
        mDot2FadeoutAnim.setStartDelay(2 * ANIMAL_TIME);
        mDot2FadeoutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!mIsAnimStope) {
                    mDot2FadeinAnim.setStartDelay(2 * ANIMAL_TIME);
                    mDot2FadeinAnim.start();
                }
            }
        });
        mDot2FadeinAnim = ObjectAnimator.ofFloat(mDot2, "alpha", 1f, 0f);
        mDot2FadeinAnim.setInterpolator(new LinearInterpolator());
        mDot2FadeinAnim.setDuration(ANIMAL_TIME);
        mDot2FadeinAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDot2FadeoutAnim.start();
            }
        });

    }

    /**
     * Calls while the animation is running are ignored. Each start rebuilds all six animators, so
     * the ones from an earlier run are replaced. Dot 1 starts 200 ms and dot 2 starts 400 ms after
     * dot 0, which gives the ripple.
     */
    public void startAnimal() {
        if (!mIsAnimStope) {
            return;
        }
        mIsAnimStope = false;
        initAnims();

        mDot0FadeinAnim.start();
        mDot1FadeinAnim.setStartDelay(ANIMAL_TIME);
        mDot1FadeinAnim.start();
        mDot2FadeinAnim.setStartDelay(2 * ANIMAL_TIME);
        mDot2FadeinAnim.start();

    }

    /**
     * The flag is set before the end calls. Ending each 1→0 animator fires its listener, which
     * starts the 0→1 partner. The following end calls then finish those partners, and their
     * listeners see the flag and do not queue another fade.
     */
    public void stopAnimal() {
        mIsAnimStope = true;
        mDot0FadeinAnim.end();
        mDot1FadeinAnim.end();
        mDot2FadeinAnim.end();
        mDot0FadeoutAnim.end();
        mDot1FadeoutAnim.end();
        mDot2FadeoutAnim.end();
        // Leaves every dot fully opaque, whatever point the cycle had reached.
        mDot0.setAlpha(1f);
        mDot1.setAlpha(1f);
        mDot2.setAlpha(1f);
    }

    // 出现/消失耗时
    private static final long ANIMAL_TIME = 200;

    // 圆点默认大小
    private static final int DEFAULT_DOT_SIZE = 15;

    // 默认圆点间距
    private static final int DEFAULT_DOT_MARGIN = 10;

    public DotProgressView(Context context) {
        this(context, null);
    }

    public DotProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dot_progress, this, true);
        setOrientation(HORIZONTAL);
        mDot0 = findViewById(R.id.dot_progress_dot0);
        mDot1 = findViewById(R.id.dot_progress_dot1);
        mDot2 = findViewById(R.id.dot_progress_dot2);

        // Without attributes, for example when built in code, the sizes, spacing and tint from the
        // inflated layout stay as they are.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotProgressView);

            // One empty state set matches every view state, so each dot gets a single tint:
            // dotColor, or white when it is unset.
            ColorStateList colorStateList = new ColorStateList(new int[][]{ new int[0]},
                    new int[]{typedArray.getColor(R.styleable.DotProgressView_dotColor,
                            getResources().getColor(R.color.white))});
            ViewCompat.setBackgroundTintList(mDot0, colorStateList);
            ViewCompat.setBackgroundTintList(mDot1, colorStateList);
            ViewCompat.setBackgroundTintList(mDot2, colorStateList);

            // Unset attributes fall back to 15 and 10 passed through getDp. Dot 0 gets no left
            // margin, so the spacing appears only between dots.
            int dotSize = typedArray.getDimensionPixelSize(R.styleable.DotProgressView_dotSize, DisplayExtendsKt.getDp(DEFAULT_DOT_SIZE));
            int margin = typedArray.getDimensionPixelOffset(R.styleable.DotProgressView_dotMargin,DisplayExtendsKt.getDp(DEFAULT_DOT_MARGIN));

            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(dotSize, dotSize);
            mDot0.setLayoutParams(params0);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(dotSize, dotSize);
            params1.leftMargin = margin;
            mDot1.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dotSize, dotSize);
            params2.leftMargin = margin;
            mDot2.setLayoutParams(params2);

            typedArray.recycle();
        }
    }
}
