/*
 * A FAQ row that shows a title and, on tap, animates its answer text open or closed. setData binds
 * a Question, sets the divider lines and the starting open state from the bean's expand flag, and
 * installs a click handler. The handler flips that flag, notifies the ClickListener, then runs
 * openView or closeView. Those two build their height animators through ViewHolderAnimator once
 * and reuse them, together with an arrow rotation and an alpha fade. A per-view isAnimationRunning
 * flag, cleared later through the Handler, drops taps that arrive while a toggle is still in
 * progress.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashWalletBean;

public class ExpandView extends androidx.constraintlayout.widget.ConstraintLayout {

    /**
     * Created lazily on the first close or open and reused on every later toggle, so each carries
     * a single listener.
     */
    public Animator mCloseAnimator;
    public Animator mOpenAnimator;
    TextView mClickView;
    TextView mExpandContentTv;
    private Animation animation;
    /**
     * Set by the click handler and cleared after the platform's short animation time; while true,
     * taps on mClickView are ignored.
     */
    private boolean isAnimationRunning = false;
    View mTopLine;
    View mBottomLine;
    TextView mContentTitleTv;
    private long duration = 300;
    //是否展开完成
    private Boolean isOpened = false;
    /**
     * Created in the constructor on that thread's looper; used only to clear isAnimationRunning
     * after a delay.
     */
    public Handler mHandler;
    ImageView mRightImage;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mHandler = new Handler();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout,
        // which lets findView locate them by id.
        LayoutInflater.from(context).inflate(R.layout.model_cash_credit_faq, this, true);
        findView();
    }

    private void findView() {
        mTopLine = findViewById(R.id.top_line_view);
        mBottomLine = findViewById(R.id.bottom_line_view);
        mContentTitleTv = findViewById(R.id.content_title_tv);
        mClickView = findViewById(R.id.item_click_view);
        mExpandContentTv = findViewById(R.id.expand_content_tv);
        // The answer starts fully transparent so openView can fade it in.
        mExpandContentTv.setAlpha(0f);
        mRightImage = findViewById(R.id.right_arrow);
    }
    //开始动画


    private void expand(final TextView target) {
        //set Visible
        target.setVisibility(View.VISIBLE);

        final int widthSpec = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightSpec = 400;
        target.measure(widthSpec, heightSpec);

        final int targetHeight = target.getMeasuredHeight();


        target.getLayoutParams().height = 0;
        target.setVisibility(View.VISIBLE);
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    isOpened = true;
                }
                target.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                target.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(duration);
        target.startAnimation(animation);

    }


    private void collapse(final TextView target) {
        final int initialHeight = target.getMeasuredHeight();

        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                if (interpolatedTime == 1) {
                    target.setVisibility(View.GONE);
                    isOpened = false;
                } else {
                    target.getLayoutParams().height = initialHeight - (int) (initialHeight * (interpolatedTime));
                    target.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        target.startAnimation(animation);

    }

    public void closeView() {
        final View mExpandView = mExpandContentTv;
        if (mCloseAnimator == null) {
            // The content is made GONE only while the animator is built and is then shown again,
            // so it stays on screen during the collapse. The listener below hides it and resets
            // alpha when the animator ends or is cancelled.
            mExpandView.setVisibility(GONE);
            mCloseAnimator = ViewHolderAnimator.ofItemViewHeight(this);
            mExpandView.setVisibility(VISIBLE);
            // The listener is attached once, together with the animator, so closes do not stack it.
            mCloseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    mExpandView.setVisibility(GONE);
                    mExpandView.setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mExpandView.setVisibility(GONE);
                    mExpandView.setAlpha(0f);
                }
            });
        }

        // A single target value animates from the arrow's current rotation, here the 180 left by
        // openView, back to 0.
        ObjectAnimator rotationAnimator1 = ObjectAnimator.ofFloat(mRightImage,
                "rotationX", 0f);
        // The fade runs alongside the height animation, so the text fades while the row shrinks.
        // Ending at alpha 0 matches the state findView sets.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mExpandView, "alpha", 1f, 0f);
        showAnimator.start();
        rotationAnimator1.start();
        mCloseAnimator.start();
    }

    public void openView() {
        final View expandView = mExpandContentTv;

        // Made visible before the height animator starts so the text takes part in the layout.
        // When a close or findView has left alpha at 0, the text stays transparent until the end
        // listener fades it in.
        expandView.setVisibility(VISIBLE);

        if (mOpenAnimator == null) {
            mOpenAnimator = ViewHolderAnimator.ofItemViewHeight(this);
            // Open attaches its listener once too. The fade-in waits for the height animation to
            // end, so the text appears only once it has room.
            mOpenAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(expandView, View.ALPHA, 1f);
                    showAnimator.start();
                }
            });
        }
        // Turns the arrow from 0 to 180 around the X axis; closeView turns it back.
        ObjectAnimator rotationAnimator1 = ObjectAnimator.ofFloat(mRightImage,
                "rotationX", 0f, 180f);
        rotationAnimator1.start();
        mOpenAnimator.start();
    }

    /**
     * Lines use INVISIBLE rather than GONE, so a hidden divider still keeps its space.
     */
    public void setData(CashWalletBean.Question mFaqContent, ClickListener clickListener) {
        mTopLine.setVisibility(mFaqContent.showTopLine ? VISIBLE : INVISIBLE);
        mBottomLine.setVisibility(mFaqContent.showBottomLine ? VISIBLE : INVISIBLE);

        mContentTitleTv.setText(mFaqContent.title);
        mExpandContentTv.setText(mFaqContent.content);
        // The starting state mirrors the bean without animation. The click handler writes the new
        // state back into the same Question object, so a later rebind with that object shows the
        // row as the user left it.
        if (mFaqContent.expand) {
            mExpandContentTv.setVisibility(VISIBLE);
            mExpandContentTv.setAlpha(1f);
        } else {
            mExpandContentTv.setVisibility(GONE);
        }
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is held for config_shortAnimTime milliseconds, not for the animators'
                // own durations, so this guard is timed independently of them.
                if (!isAnimationRunning(ExpandView.this)) {
                    if (mFaqContent.expand) {
                        mFaqContent.expand = false;
                        // The listener is told the new state (false here, true in the other
                        // branch) before the animation starts.
                        if (clickListener != null)
                            clickListener.onClick(false);
                        closeView();
                    } else {
                        mFaqContent.expand = true;
                        if (clickListener != null)
                            clickListener.onClick(true);
                        openView();
                    }
                    ExpandView.setAnimationRunning(ExpandView.this, true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ExpandView.setAnimationRunning(ExpandView.this, false);
                        }
                    }, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
        });
    }


    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        animation.setAnimationListener(animationListener);
    }

    /**
     * Static accessors for the per-instance flag; the click handler uses them to set it and to
     * check it.
     */
    public static boolean isAnimationRunning(ExpandView view) {
        return view.isAnimationRunning;
    }

    public static void setAnimationRunning(ExpandView view, boolean isRunning) {
        view.isAnimationRunning = isRunning;
    }

    public static void setOpened(ExpandView view, Boolean opened) {
        view.isOpened = opened;
    }

    /**
     * isExpand is the state the row is moving to: true when opening, false when closing.
     */
    public interface ClickListener {
        void onClick(boolean isExpand);
    }
}
