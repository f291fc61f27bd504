/*
 * A FrameLayout that reports its children's measured height scaled by an expansion fraction from 0
 * to 1. setExpanded moves that fraction to 0 or 1, either at once or through a ValueAnimator whose
 * every frame calls setExpansion. setExpansion requests a layout, and onMeasure then applies the
 * fraction and the parallax offset, so state changes reach the screen only through layout passes.
 */
package com.dravoro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * 可展开 / 收起的容器：收起时高度为 0，展开时为内容高度，可带高度动画。默认收起。
 */
public class ExpandableLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 300;

    private int duration = DEFAULT_DURATION;
    /** 0 = 收起，1 = 展开 */
    private float expansion = 0f;
    private boolean expanded = false;
    /**
     * Set while an animated change runs, and cleared only when the next setExpanded call cancels
     * it.
     */
    private ValueAnimator animator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /** 0 = 内容固定在顶部被逐渐露出；1 = 内容随展开边缘一起移动 */
    private float parallax = 0f;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Fully collapsed content with a real height is hidden as INVISIBLE rather than GONE, so
        // it is still measured and its full height stays known.
        setVisibility(expansion == 0f && height != 0 ? INVISIBLE : VISIBLE);
        // Example: a measured height of 400 at expansion 0.25 gives 100; with parallax 0.5 the
        // offset is (400 - 100) * 0.5 = 150, so the children move up 150 pixels.
        int visibleHeight = Math.round(height * expansion);
        // 视差：内容按 parallax 比例随展开边缘上移/下移
        float offset = (height - visibleHeight) * parallax;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(-offset);
        }
        setMeasuredDimension(getMeasuredWidth(), visibleHeight);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public float getParallax() {
        return parallax;
    }

    /** parallax 取 0..1 */
    public void setParallax(float parallax) {
        this.parallax = parallax;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void toggle() {
        setExpanded(!expanded, true);
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // A request for the current state is ignored only when no animator is held; otherwise it
        // goes on and restarts from the current fraction.
        if (expand == expanded && animator == null) {
            return;
        }
        expanded = expand;
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A duration of zero or less jumps straight to the target.
        if (animate && duration > 0) {
            // Starting from the current fraction lets a reversal continue from where it stands,
            // e.g. a collapse at 0.6 animates from 0.6 to 0 over the full duration.
            animator = ValueAnimator.ofFloat(expansion, target);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
            animator.start();
        } else {
            setExpansion(target);
        }
    }

    private void setExpansion(float value) {
        if (expansion == value) {
            return;
        }
        expansion = value;
        requestLayout();
    }
}
