/*
 * A vertical layout that cuts long text to maxCollapsedLines and animates between the cut height
 * and the full height when tapped. After inflation it finds a text view and a toggle view by
 * configurable ids. setText marks the view for one re-measure pass: that pass measures the full
 * text, hides the toggle when the text fits, and otherwise records the full and cut heights. A tap
 * flips the expanded flag, which is true while the text is cut, and runs an animation that resizes
 * the text view frame by frame. The optional SparseBooleanArray keeps each list row's state, keyed
 * by position.
 */
package com.ralvonex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvonex.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Lines kept when the text is cut, unless XML sets maxCollapsedLines.
     */
    private static final int MAX_COLLAPSED_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;

    /**
     * Text alpha at the start of an animation; applyTransformation raises it linearly to 1.
     */
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;
    public TextView textView;
    public View toggleView;
    public boolean toggleOnTextClick;
    public int maxCollapsedLines;
    /**
     * Full text height including compound padding, recorded in onMeasure only when the text needs
     * the toggle.
     */
    public int textHeight;
    public int toggleHeight;
    /**
     * True while the text is capped to maxCollapsedLines, because onMeasure applies the cap only
     * when it is true; it starts true.
     */
    public boolean expanded = true;
    /**
     * Height of this layout not taken by the text view; it is subtracted from each animated height
     * to get the text view's height.
     */
    public int offsetHeight;
    public int animDuration;
    public float animAlphaStart;
    /**
     * True from a tap until the animation ends; onInterceptTouchEvent returns it to take all
     * touches during that time.
     */
    public boolean animating;
    /**
     * Row state map and key; only the three-argument setText sets them.
     */
    public SparseBooleanArray collapsedStatus;
    public int position;
    public OnExpandStateChangeListener listener;
    public ExpandIndicatorController indicatorController;
    public int expandableTextId = R.id.expandable_text;
    public int expandCollapseToggleId = R.id.expand_collapse;
    /**
     * Set by setText so that onMeasure runs its full-text pass once for each new text.
     */
    public boolean needsMeasure;
    /**
     * Measured height of the whole layout in the cut state, used as the target when cutting again.
     */
    public int height;

    @TargetApi(11) public ExpandableTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        parseAttributes(attributeSet);
    }

    public ExpandableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        parseAttributes(attributeSet);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * The children exist only after inflation finishes, so the lookups have to wait until now.
     */
    @Override public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Both ids must resolve to children, and with the default controller the toggle view must be a
     * TextView because setView casts it.
     */
    public final void initViews() {
       {
            textView = (TextView) findViewById(expandableTextId);
            if (toggleOnTextClick) {
                textView.setOnClickListener(this);
            } else {
                textView.setOnClickListener(null);
            }
            toggleView = findViewById(expandCollapseToggleId);
            // setView has to come first, since changeState writes to the view it stored.
            indicatorController.setView(toggleView);
            indicatorController.changeState(expanded);
            toggleView.setOnClickListener(this);
        }
    }

    public final void parseAttributes(AttributeSet attrs) {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines,
                MAX_COLLAPSED_LINES);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration,
                DEFAULT_ANIM_DURATION);
        animAlphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart,
                DEFAULT_ANIM_ALPHA_START);
        expandableTextId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandableTextId,R.id.expandable_text);
        expandCollapseToggleId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandCollapseToggleId,R.id.expand_collapse);
        toggleOnTextClick =
                typedArray.getBoolean(R.styleable.ExpandableTextView_expandToggleOnTextClick, true);
        // Built while the TypedArray is still open, because it reads the indicator strings from
        // it.
        indicatorController = createIndicatorController(getContext(), typedArray);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setText supplies non-empty text.
        setVisibility(GONE);
    }

    /**
     * Builds only the text-based controller; each indicator string is null when its attribute is
     * missing.
     */
    public static ExpandIndicatorController createIndicatorController(Context context,
                                                                      TypedArray typedArray) {


            String expandIndicator = typedArray.getString(R.styleable.ExpandableTextView_expandIndicator);
            String collapseIndicator = typedArray.getString(R.styleable.ExpandableTextView_collapseIndicator);
            return new TextViewExpandController(expandIndicator, collapseIndicator);


    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the toggle is hidden, which happens when the text fits within
        // maxCollapsedLines.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        // toggle expand state
        expanded = !expanded;
        indicatorController.changeState(expanded);

        // mark current position expansion state
        if (collapsedStatus != null) {
            // Stored so that a recycled row restored through setText(text, status, position) comes
            // back in the same state.
            collapsedStatus.put(position, expanded);
        }

        // trigger animation
        animating = true;
        animateExpandCollapse();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept touch events while an animation is running
        return animating;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A plain measure is done unless new text is pending; a GONE view also skips the full-text
        // pass.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;

        // The cap is lifted first so getLineCount counts every line; for example, with a limit of
        // 8, text that wraps to 5 lines hides the toggle, and text that wraps to 12 lines shows it
        // and is capped to 8 while expanded is true.
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() <= maxCollapsedLines) {
            toggleView.setVisibility(GONE);
            return;
        }

        // Read before the cap is applied, so it holds the full text height.
        textHeight = getTextHeight(textView);
        toggleView.setVisibility(VISIBLE);
        if (expanded) {
            textView.setMaxLines(maxCollapsedLines);
        }

        // A second measure with the cap in place gives the cut size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // Posted because getHeight values are only set after the layout that follows this
            // measure.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    offsetHeight = getHeight() - textView.getHeight();
                }
            });
            // Cut height including the toggle, used as the end height when the text is cut again.
            height = getMeasuredHeight();
            toggleHeight = toggleView.getMeasuredHeight();
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Only vertical orientation is accepted; parseAttributes sets VERTICAL itself.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Toggle the expand collapse animation on toggle view click
     */
    public final void animateExpandCollapse() {
        Animation anim;
        // The two branches animate toward the stored cut height or toward the full text height;
        // each end height includes the toggle.
        if (expanded) {
            // After the flip, true means cutting: the height goes from the current height to the
            // stored cut height.
            anim = new ExpandCollapseAnimation(this, textView, getHeight(), height);
        } else {
            // Unfolding starts without the toggle, since the toggle shrinks to zero, and ends with
            // the hidden text added; for example, height 300, toggle 40, text view 200 and full
            // text 500 give 260 to 600.
            anim = new ExpandCollapseAnimation(this, textView, getHeight() - toggleHeight,
                    getHeight() + textHeight - textView.getHeight());
        }
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The frames have shrunk and faded the toggle, so the end handler restores its
                // full alpha and WRAP_CONTENT height.
                clearAnimation();
                animating = false;
                // The toggle, faded and folded while the text moves, comes back so it can be
                // tapped again.
                toggleView.setAlpha(1f);
                toggleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();

                // Notify listener
                if (listener != null) {
                    // Passes true when the text is now shown in full.
                    listener.onExpandStateChanged(textView, !expanded);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                setViewAlpha(textView, animAlphaStart);
            }
        });

            // Any running animation is cancelled before the new one starts.
            clearAnimation();
            // Applies the configured animDuration to every toggle.
            anim.setDuration(animDuration);
            startAnimation(anim);

    }

    public class ExpandCollapseAnimation extends Animation {
        public final View view;
        public TextView textView;
        public final int startHeight;
        public final int endHeight;

        public ExpandCollapseAnimation(View view,TextView textView, int startHeight, int endHeight) {
            this.view = view;
            this.textView = textView;
            this.startHeight = startHeight;
            // The end height includes the toggle, which comes back when the animation ends.
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation: start 260, end 600 and t=0.5 give 430.
            int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            int newToggleHeight = (int) ((0 - toggleHeight) * interpolatedTime + toggleHeight);
                // offsetHeight is removed so that only the text view's share of the height
                // changes.
                ExpandableTextView.this.textView.setMaxHeight(newHeight - offsetHeight);
            // The alpha step is skipped when the start alpha is already 1.
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                setViewAlpha(ExpandableTextView.this.textView, animAlphaStart + (1.0f - animAlphaStart) * interpolatedTime);
            }
            toggleView.setAlpha(1-interpolatedTime);
            // The height is written into the layout params and followed by requestLayout, so the
            // parent lays out again on every frame.
            textView.getLayoutParams().height = newHeight - offsetHeight;
            toggleView.getLayoutParams().height = newToggleHeight;
                this.view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }


    public static void setViewAlpha(View view, float alpha) {
            animateViewAlpha(view, alpha);
    }


    public static void animateViewAlpha(View view, float alpha) {
        // canUseAlphaProperty returns true, so setAlpha is the path taken; the zero-length
        // AlphaAnimation with fill-after would hold the alpha otherwise.
        if (canUseAlphaProperty()) {
            view.setAlpha(alpha);
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * callback when TextView's expand/collapse state changed
     */
    public interface OnExpandStateChangeListener {
        /**
         * @param textView TextView being expanded/collapsed
         * @param isExpanded whether the TextView is now expanded or not
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /** Returns the text of this view. */
    @Nullable public CharSequence getText() {
        // Returns an empty string before inflation has found the text view.
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    /**
     * Set the title text to be shown.
     *
     * @param text text to be shown
     */
    public void setText(@Nullable CharSequence text) {
        // Set before the text changes so that the requestLayout below triggers the full-text
        // measure pass.
        needsMeasure = true;
        textView.setText(text);
        // Null or empty text hides the whole view, and onMeasure then skips its pass.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        // Heights fixed by an earlier animation are reset so the new text measures at its natural
        // size; the view must already have layout params.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop(lineCount) is the bottom of the last line; the text view must already have a
        // Layout, which it has after super.onMeasure.
        int lineHeight = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return lineHeight + padding;
    }


    /**
     * Set the title text to be shown.
     *
     * @param text text to be shown
     * @param collapsedStatus
     * @param position
     */
    public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // Rows never stored default to true, which means cut.
        boolean isCollapsed = collapsedStatus.get(position, true);
        clearAnimation();
        // The stored state is restored before setText starts the re-measure that depends on it.
        expanded = isCollapsed;
        indicatorController.changeState(expanded);
        setText(text);
    }

    public interface ExpandIndicatorController {
        void changeState(boolean expanded);
        void setView(View view);
    }

    public static class TextViewExpandController implements ExpandIndicatorController {

        public final String expandText;
        public final String collapseText;
        public TextView textView;

        public TextViewExpandController(String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void changeState(boolean expanded) {
            String text = expandText;
            textView.setText(text);
        }

        @Override
        public void setView(View view) {
            textView = (TextView) view;
        }
    }

    public static class ImageButtonExpandController implements ExpandIndicatorController {
        public final Drawable expandDrawable;
        public final Drawable collapseDrawable;
        public ImageButton imageButton;

        public ImageButtonExpandController(Drawable expandDrawable,
                                           Drawable collapseDrawable) {
            this.expandDrawable = expandDrawable;
            this.collapseDrawable = collapseDrawable;
        }

        @Override
        public void changeState(boolean expanded) {
            // Picks a drawable by the flag; setView must be called before this method.
            Drawable drawable = expanded ? expandDrawable : collapseDrawable;
            imageButton.setImageDrawable(drawable);
        }

        @Override
        public void setView(View view) {
            imageButton = (ImageButton) view;
        }
    }

    public static boolean canUseAlphaProperty() {
        return true;
    }

    /**
     * Static accessors that read or write this instance's fields for outside callers.
     */
    public static boolean isExpanded(ExpandableTextView expandableTextView) {
        return expandableTextView.expanded;
    }

    public static float getAnimAlphaStart(ExpandableTextView expandableTextView) {
        return expandableTextView.animAlphaStart;
    }

    public static OnExpandStateChangeListener getExpandStateChangeListener(
            ExpandableTextView expandableTextView) {
        return expandableTextView.listener;
    }

    public static int getOffsetHeight(ExpandableTextView expandableTextView) {
        return expandableTextView.offsetHeight;
    }

    public static int getToggleHeight(ExpandableTextView expandableTextView) {
        return expandableTextView.toggleHeight;
    }

    public static void setAnimating(ExpandableTextView expandableTextView, boolean isAnimating) {
        expandableTextView.animating = isAnimating;
    }

    public static int getAnimDuration(ExpandableTextView expandableTextView) {
        return expandableTextView.animDuration;
    }

    public static void setOffsetHeight(ExpandableTextView expandableTextView, int offsetHeight) {
        expandableTextView.offsetHeight = offsetHeight;
    }

}
