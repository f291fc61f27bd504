/*
 * Draws a horizontal progress bar with the current progress value printed as a percentage at its
 * right end. Colors, bar heights, text size, margin and text visibility start from dp/sp defaults
 * and can be replaced by XML attributes, which are read once in the constructor. onMeasure sets
 * barWidth from the measured width minus horizontal padding, and onDraw uses it, so a measure pass
 * must come before drawing. A single Paint serves every drawing step, and each step sets the color
 * and stroke it needs.
 */
package com.ralvonex.modules.china_rail.book.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.ralvonex.R;

public class ProgressBarWithNumber extends ProgressBar {

    /**
     * These defaults are in the units given by the trailing comments, and the field initializers
     * below convert them to pixels for the current display.
     */
    protected static final int DEFAULT_TEXT_SIZE = 12; // sp
    protected static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    protected static final int DEFAULT_COLOR_UNREACHED_COLOR = 0x1E000000;
    protected static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 10; // dp
    protected static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 10; // dp
    protected static final int DEFAULT_SIZE_TEXT_OFFSET = 10; // dp

    protected Paint paint = new Paint();
    /**
     * text color
     */
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * text size
     */
    protected int textSize = spToPx(DEFAULT_TEXT_SIZE);
    /**
     * text margin between text and bar
     */
    protected int textMargin = dpToPx(DEFAULT_SIZE_TEXT_OFFSET);
    /**
     * reached bar height
     */
    protected int reachedBarHeight = dpToPx(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);
    /**
     * reached bar color
     */
    protected int reachedBarColor = DEFAULT_TEXT_COLOR;
    /**
     * unreached bar color
     */
    protected int unreachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;
    /**
     * unreached bar height
     */
    protected int unreachedBarHeight = dpToPx(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);
    /**
     * visible of text
     */
    protected boolean textVisible = true;

    /**
     * The drawable width in pixels between the left and right padding; onMeasure writes it and
     * onDraw reads it.
     */
    protected int barWidth;

    public ProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes must be loaded before the paint is configured, so that an XML text size and
        // color reach the paint.
        loadStyledAttributes(attrs);

        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(textColor);
    }

    private void loadStyledAttributes(AttributeSet attrs) {
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressBarWithNumber);

        textColor = attributes.getColor(R.styleable.ProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        textSize = (int) attributes.getDimension(R.styleable.ProgressBarWithNumber_progress_text_size, textSize);
        // The default is the text color read just above, so the reached bar matches the text
        // unless it is set separately; these two reads must stay in this order.
        reachedBarColor = attributes.getColor(R.styleable.ProgressBarWithNumber_progress_reached_color, textColor);
        unreachedBarColor = attributes.getColor(R.styleable.ProgressBarWithNumber_progress_unreached_color, DEFAULT_COLOR_UNREACHED_COLOR);
        reachedBarHeight = (int) attributes.getDimension(R.styleable.ProgressBarWithNumber_progress_reached_bar_height, reachedBarHeight);
        unreachedBarHeight = (int) attributes.getDimension(R.styleable.ProgressBarWithNumber_progress_unreached_bar_height, unreachedBarHeight);
        textMargin = (int) attributes.getDimension(R.styleable.ProgressBarWithNumber_progress_text_margin, textMargin);

        // Any non-zero value hides the text, and 0 or an absent attribute keeps it shown.
        if (attributes.getInt(R.styleable.ProgressBarWithNumber_progress_text_visibility, 0) != 0) {
          textVisible = false;
        }

        // A TypedArray must be recycled after its last read.
        attributes.recycle();
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin moves to the left padding edge and the vertical middle, so both bars become
        // lines at y = 0 starting from x = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // Fraction of the bar to fill; for example, progress 30 of max 100 on a 200 px bar gives
        // 0.3 and a progressEndX of 60.
        float radio = getProgress() * 1.0f / getMax();
        int progressEndX = (int) (barWidth * radio);
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // Ascent is negative, so this is half the glyphs' offset from the baseline, and drawing at
        // -textHeight centres the text vertically on the bar line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // draw unreached bar
        paint.setColor(unreachedBarColor);
        paint.setStrokeWidth(unreachedBarHeight);
        // The full-width unreached bar is drawn first, so the reached part painted next covers its
        // left end.
        canvas.drawLine(0, 0, barWidth, 0, paint);

        // draw reached bar
        if (progressEndX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, progressEndX, 0, paint);
        }

        // draw text
        if (textVisible) {
            paint.setColor(textColor);
            // The text is right-aligned inside the bar, half the margin in from its end, and is
            // drawn over both bars.
            canvas.drawText(text, barWidth - textWidth - textMargin / 2, -textHeight, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever the mode, so the view takes all the width the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // This must follow setMeasuredDimension, because getMeasuredWidth reads the value that
        // call just stored.
        barWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the given size; otherwise the height is the padding plus the tallest of
        // the two bars and the text line.
        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = paint.descent() - paint.ascent();
            size = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the wanted height is clipped to the limit; for example, 30 px bars
                // and 40 px text with no padding want 40, but a 35 px limit gives 35.
                size = Math.min(size, MeasureSpec.getSize(measureSpec));
            }
        }
        return size;
    }
}
