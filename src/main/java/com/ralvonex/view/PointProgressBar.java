package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvonex.R;

import java.text.DecimalFormat;

/**
 * 积分进度条
 */
public class PointProgressBar extends View {
    /**
     * max value
     */
    public float max = 5;
    /**
     * progress
     */
    public float progress = 0;
    /**
     * default color
     */
    public final int defaultReachedColor = Color.rgb(0xFF, 0xA6, 0x28);
    public final int defaultUnreachedColor = Color.rgb(0xEE, 0xEE, 0xEE);
    public int reachedBarColor;
    public int unreachedBarColor;
    public int textColor;
    public String prefix = "";
    public String suffix = "%";
    /**
     * Progress bar height
     */
    public float barHeight;
    public boolean textVisible;
    /**
     * a simple paint
     */
    public Paint paint;
    /**
     * a simple rect
     */
    public RectF backgroundRect = new RectF(0, 0, 0, 0), progressRect = new RectF(0, 0, 0, 0);

    public PointProgressBar(Context context) {
        this(context, null);
    }

    public PointProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAttributes(context, attrs);
        initPaint();
    }

    /**
     * just calculate rects
     */
    public final void updateRects() {
        progressRect.left = getPaddingLeft();
        progressRect.top = getHeight() / 2f - barHeight / 2;
        // Width per unit of progress is the inner width divided by max, offset by the left
        // padding. With 200px inner width, max 5 and progress 2, right = 80 + paddingLeft. A max
        // of 0 divides by zero.
        progressRect.right =
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1f) * getProgress() + getPaddingLeft();
        progressRect.bottom = getHeight() / 2f + barHeight / 2;

        backgroundRect.left = getPaddingLeft();
        backgroundRect.top = getHeight() / 2f + -barHeight / 2;
        backgroundRect.right = getWidth() - getPaddingRight();
        backgroundRect.bottom = getHeight() / 2f + barHeight / 2;
    }

    /**
     * @param progress initial progress value
     * @return corrected value
     */
    public final float clampProgress(float progress) {
        // Keeps progress within 0..max, so the progress rect never extends past the background
        // rect. Uses the max current at call time, so setMax calls it again after changing max.
        if (progress < 0) {
            return 0;
        } else if (progress > max) {
            return max;
        } else {
            return progress;
        }
    }

    /**
     * set progress max value
     *

     * @param max int
     */
    public void setMax(int max) {
        // The stored progress is re-clamped here, so lowering max below the current progress
        // keeps the bar within the background.
        this.max = max;
        this.progress = clampProgress(progress);
        invalidate();
    }

    /**
     * @return progress max value
     */
    public float getMax() {
        return max;
    }

    /**
     * @return progress's progress value
     */
    public float getProgress() {
        return progress;
    }

    /**
     * set progress current value
     *

     * @param progress float
     */
    public void setProgress(float progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    /**
     * dp to pixel
     *

     * @param dp float
     * @return transformed value
     */
    public final int dp2px(float dp) {

        // Rounds to the nearest pixel: 2dp at density 2.75 gives 5.5 + 0.5, truncated to 6.
        float scale = getContext().getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);

    }

    /**
     * load all attributes
     *

     * @param context     Context
     * @param attributeSet AttributeSet
     */
    public final void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PointProgressBar);
        // Max and Progress are read as integers and widened to float, so a fractional value cannot
        // come from XML. Progress from XML is not clamped against max.
        max = typedArray.getInteger(R.styleable.PointProgressBar_Max, (int) max);
        progress = typedArray.getInteger(R.styleable.PointProgressBar_Progress, (int) progress);
        reachedBarColor = typedArray.getColor(R.styleable.PointProgressBar_ReachedBarColor, defaultReachedColor);
        unreachedBarColor = typedArray.getColor(R.styleable.PointProgressBar_UnreachedBarColor, defaultUnreachedColor);
        // When no text color is set, the text uses the same light grey as the unreached part of
        // the bar.
        textColor = typedArray.getColor(R.styleable.PointProgressBar_TextColor, defaultUnreachedColor);
        // An empty or missing attribute keeps the field default: "%" for suffix, "" for prefix.
        suffix = TextUtils.isEmpty(typedArray.getString(R.styleable.PointProgressBar_Suffix)) ? (suffix) : typedArray.getString(R.styleable.PointProgressBar_Suffix);
        prefix = TextUtils.isEmpty(typedArray.getString(R.styleable.PointProgressBar_Prefix)) ? (prefix) : typedArray.getString(R.styleable.PointProgressBar_Prefix);
        // The default height is 2dp converted to pixels; the corner radius and text size are
        // derived from it in onDraw.
        barHeight = typedArray.getDimension(R.styleable.PointProgressBar_BarHeight, dp2px(2));
        textVisible = typedArray.getBoolean(R.styleable.PointProgressBar_TextVisibility, true);
        typedArray.recycle();
    }

    /**
     * init all paint attributes
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * draw working
     *

     * @param canvas Canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rects are recomputed on every draw so size, padding and progress changes are picked up
        // without a layout hook.
        updateRects();
        // draw background
        paint.setColor(unreachedBarColor);
        // Half the bar height as corner radius gives fully rounded ends.
        canvas.drawRoundRect(backgroundRect, barHeight / 2, barHeight / 2, paint);
        // draw progress
        paint.setColor(reachedBarColor);
        canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, paint);
        // draw text
        paint.setColor(textColor);
        paint.setTextSize(barHeight * 0.6f);

        // Percentage of max, rounded with no decimals: progress 2 of max 5 gives "40", drawn as
        // prefix + "40" + suffix.
        String symbolStr = new DecimalFormat("#").format(getProgress() * 100 / getMax());
        String drawText = prefix + symbolStr + suffix;
        float textWidth = paint.measureText(drawText);

        // Text is drawn only when there is some progress and the filled part, measured from the
        // left edge and including the left padding, is wider than the text. It is right-aligned
        // inside the filled part with a gap of 0.4 * barHeight.
        if (textVisible && getProgress() > 0 && progressRect.right > textWidth) {
            // Subtracting the average of descent and ascent centres the glyphs vertically on the
            // view's midline.
            canvas.drawText(drawText, progressRect.right - textWidth - barHeight * 0.4f, (int) (getHeight() / 2f - ((paint.descent() + paint.ascent()) / 2)), paint);
        }
    }
}
