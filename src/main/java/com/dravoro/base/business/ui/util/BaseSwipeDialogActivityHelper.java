/*
 * Turns an AppCompatActivity into a bottom-sheet style dialog that slides up over a dimmed,
 * translucent window and can be dragged down to close. Constructing the helper creates a
 * BaseSwipeView and immediately calls setActivity, which runs initRootView. That lifts the
 * activity's android.R.id.content view out of its parent, wraps it in a container set below a
 * transparent top strip, optionally adds a header line, and inserts the wrapper where the content
 * was. Touch handling records the down position during interception, then drags the container by
 * the vertical offset and, on release, snaps it back or slides it out and finishes the activity.
 */
package com.dravoro.base.business.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dravoro.base.business.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;

public class BaseSwipeDialogActivityHelper {
    public static final String DIALOG_ATTRIBUTE_NO_HEADER = "dialog_attribute_no_header";
    public static final String DIALOG_ATTRIBUTE_MARGIN_TOP = "dialog_attribute_margin_top";
    private BaseSwipeView mySwipeView;
    private Drawable mBackgroundDrawable;
    /**
     * Fraction of screen height left empty above the dialog; 0.1 on a 2000 px tall screen leaves a
     * 200 px gap.
     */
    private float mMarginTopScale = 0.1f;
    private boolean mNotHeader;
    /**
     * Header height and the gap below it are in dp and are converted with CommonUtil.dip2px only
     * when a header is shown.
     */
    private int mHeaderHeightDimen = 20;
    private int mContentMarginDimen = 19;
    /**
     * These defaults are what the three-argument constructor keeps: dragging and tap-outside
     * dismissal stay on.
     */
    private boolean mDraggable = true;
    private boolean mCanceledOnTouchOutside = true;

    /**
     * Fields must be assigned before the BaseSwipeView is created, because its constructor reads
     * mMarginTopScale and setActivity at once builds the layout from the other flags. A zero scale
     * falls back to 0.1.
     */
    public BaseSwipeDialogActivityHelper(AppCompatActivity activity, Drawable backgroundDrawable, float marginTopScale, boolean notHeader,boolean draggable,boolean canceledOnTouchOutside) {
        mBackgroundDrawable = backgroundDrawable;
        mMarginTopScale = marginTopScale != 0f ? marginTopScale : 0.1f;
        mNotHeader = notHeader;
        mDraggable = draggable;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mySwipeView = new BaseSwipeView(activity);
        mySwipeView.setActivity(activity);
    }

    /**
     * mBackgroundDrawable stays null here, so initRootView gives the content a white background.
     */
    public BaseSwipeDialogActivityHelper(AppCompatActivity activity, float marginTopScale, boolean notHeader) {
        mMarginTopScale = marginTopScale != 0f ? marginTopScale : 0.1f;
        mNotHeader = notHeader;
        mySwipeView = new BaseSwipeView(activity);
        mySwipeView.setActivity(activity);
    }

    /**
     * A non-static inner class, so it reads the helper's settings directly; it becomes the root
     * that takes the content view's place in the window.
     */
    public class BaseSwipeView extends FrameLayout {
        private int touchSlop = 0;
        private float intercept_X = 0f;
        private float intercept_Y = 0f;
        private AppCompatActivity activity;
        private ViewGroup decorView;
        private ViewGroup contentView;
        private View transparentView;
        private FrameLayout dialogContentView;
        private View dialogHeaderView;

        public BaseSwipeView(@NonNull Context context) {
            this(context, null);
        }

        public BaseSwipeView(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public BaseSwipeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialogContentView = new FrameLayout(getContext());
            FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLp.gravity = Gravity.LEFT | Gravity.TOP;
            dialogContentView.setLayoutParams(contentLp);
            transparentView = new View(getContext());
            // The strip's height equals the top gap: screen height times mMarginTopScale,
            // truncated to int.
            int marginTop = (int) (ScreenUtil.getScreenHeight(getContext()) * mMarginTopScale);
            LayoutParams transLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginTop);
            transparentView.setLayoutParams(transLp);
        }

        private void initRootView() {
            // The translucent theme and window conversion let the activity underneath show through
            // the 0.3 dim instead of an opaque window background.
            activity.setTheme(R.style.TransActivity);
            ActivityTranslucentUtils.convertActivityToTranslucent(activity);
            WindowManager.LayoutParams windowLp = activity.getWindow().getAttributes();
            windowLp.dimAmount = 0.3f;
            activity.getWindow().setAttributes(windowLp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


            decorView = (ViewGroup) activity.getWindow().getDecorView();
            contentView = decorView.findViewById(android.R.id.content);
            int marginTopPx = (int) (ScreenUtil.getScreenHeight(getContext()) * mMarginTopScale);
            addView(transparentView);
            if (mCanceledOnTouchOutside) {
                transparentView.setOnClickListener(v->{activity.finish();});
            }
            int contentMarginPx = 0;
            if (!mNotHeader) {// header line view placed above the content
                int headerHeightPx = CommonUtil.dip2px(getContext(), mHeaderHeightDimen);
                contentMarginPx = CommonUtil.dip2px(getContext(), mContentMarginDimen);

                dialogHeaderView = View.inflate(getContext(), R.layout.dialog_header_line_view, null);
                ViewGroup.MarginLayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeightPx);
                // The header sits at the top gap, for example 200 px down on a 2000 px screen with
                // scale 0.1.
                lp.setMargins(0,marginTopPx,0,0);
                dialogContentView.addView(dialogHeaderView,lp);
            }


            // The content view is detached here, and this view is later added to the same parent,
            // so the activity's own layout ends up inside dialogContentView.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);

            ViewGroup.MarginLayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Content starts below the gap plus contentMarginPx; without a header that margin
            // stays 0, so content starts right at the gap.
            lp.setMargins(0, marginTopPx + contentMarginPx, 0, 0);
            contentView.setLayoutParams(lp);
            dialogContentView.addView(contentView);
            addView(dialogContentView);
            contentView.setBackground(mBackgroundDrawable!=null?mBackgroundDrawable:new ColorDrawable(Color.WHITE));
            parent.addView(this);
            // The slide-in starts a full screen height below, so the dialog rises from the bottom
            // edge.
            enter();
            // Status bar color 0 is fully transparent.
            activity.getWindow().setStatusBarColor(0);
        }

        private void enter() {
            dialogContentView.clearAnimation();
            int screenHeight = ScreenUtil.getScreenHeight(activity);
            ObjectAnimator anim = ObjectAnimator.ofFloat(dialogContentView, TRANSLATION_Y, screenHeight, 0);
            anim.setDuration(300);
            anim.start();
        }

        private void open() {
            dialogContentView.clearAnimation();
            // Returns to 0 with the animator's default duration, unlike the 300 ms entry.
            ObjectAnimator anim = ObjectAnimator.ofFloat(dialogContentView, TRANSLATION_Y, 0);
            anim.start();
        }

        private void collapse() {
            dialogContentView.clearAnimation();
            // Slides the container down by its own measured height, and only when that animation
            // ends is the activity finished.
            ObjectAnimator anim = ObjectAnimator.ofFloat(dialogContentView, TRANSLATION_Y, dialogContentView.getMeasuredHeight());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    activity.finish();
                }
            });
            anim.start();
        }

        /**
         * Interception always returns false, so children see every event first; only touches they
         * leave unconsumed reach onTouchEvent.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return shouldInterceptEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true even when dragging is off consumes every gesture that reaches this
            // view, so the parent never handles it.
            if (mDraggable) {
                processTouchEvent(event);
            }
            return true;
        }

        private void processTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // The offset is measured from the down position recorded during interception;
                    // upward movement (y <= 0) leaves the last translation in place, so the dialog
                    // never rises above its rest position.
                    float y = event.getY() - intercept_Y;
                    if (y > 0) {
                        dialogContentView.setTranslationY(y);
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    float translationY = dialogContentView.getTranslationY();
                    int height = dialogContentView.getMeasuredHeight();
                    // height / 3 uses integer division: a 900 px container closes once dragged 300
                    // px or more, otherwise it snaps back to 0.
                    if (translationY >= height / 3) {
                        collapse();
                    } else {
                        open();
                    }
                }
                break;
            }
        }

        // Records the touch-down position; events are never intercepted.
        private boolean shouldInterceptEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    float dy = Math.abs(event.getY() - intercept_Y);
                    float dx = Math.abs(event.getX() - intercept_X);
                    if (dx < touchSlop * 3 && dx <= dy) {
                        event.getY();
                    }
                }
                break;
                case MotionEvent.ACTION_DOWN: {
                    intercept_X = event.getX();
                    intercept_Y = event.getY();
                }
                break;
            }
            return false;
        }

        public void setActivity(AppCompatActivity activity) {
            // The activity must be stored before initRootView, which uses it for the theme, window
            // and finish calls.
            this.activity = activity;
            initRootView();
        }
    }

}
