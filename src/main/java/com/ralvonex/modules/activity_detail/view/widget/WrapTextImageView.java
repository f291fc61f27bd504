/*
 * A text view that draws its own content: an icon decoded from a drawable at the top left, and
 * sampleText in a bold 24sp paint wrapped around it. The first line starts to the right of the
 * icon plus gap, so it is that much narrower; every later line uses the full width. onMeasure runs
 * the same line-breaking loop as onDraw to count lines and set the height. The two loops must stay
 * in step, or the drawn text will not fit the measured height. Each break is moved back to a
 * BreakIterator line boundary so that English words are not split.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

import java.text.BreakIterator;

public class WrapTextImageView extends AppCompatTextView {

    /**
     * This is the only text the view draws; onDraw and onMeasure both lay it out, and
     * findLineBoundary hands it to the iterator.
     */
    private String sampleText = "Hong Kong Disneyland Park Ticket and Meal Coupon (QR Code Direct Entry)";
    /**
     * Every constructor replaces this default with 30dp in pixels, and the icon is decoded to this
     * width.
     */
    private int imageWidth = 400;

    /**
     * This is the icon's vertical offset, recomputed in both onMeasure and onDraw.
     */
    private int ascentGap = 0;

    private int gap;//文字与图片之间的间隔宽度

    private float[] measuredWidths = new float[0];

    /**
     * Filled once per constructor, after the text size and fake bold are set, because the metrics
     * depend on both of them.
     */
    Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The three constructors repeat the same setup instead of chaining to each other, so a change
     * in one must be copied into the other two.
     */
    public WrapTextImageView(Context context) {
        super(context);
        imageWidth = CommonUtil.dip2px(getContext(),30);
        gap = CommonUtil.dip2px(getContext(),8);
        paint.setTextSize(CommonUtil.sp2px(getContext(), 24));
        paint.setFakeBoldText(true);
        paint.getFontMetrics(fontMetrics);
        //适应英文单词的断句
        lineBreaker =  BreakIterator.getLineInstance();
    }

    public WrapTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageWidth = CommonUtil.dip2px(getContext(),30);
        gap = CommonUtil.dip2px(getContext(),8);
        paint.setTextSize(CommonUtil.sp2px(getContext(), 24));
        paint.setFakeBoldText(true);
        paint.getFontMetrics(fontMetrics);
        //适应英文单词的断句
        lineBreaker =  BreakIterator.getLineInstance();
    }

    public WrapTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageWidth = CommonUtil.dip2px(getContext(),30);
        gap = CommonUtil.dip2px(getContext(),8);
        paint.setTextSize(CommonUtil.sp2px(getContext(), 24));
        paint.setFakeBoldText(true);
        paint.getFontMetrics(fontMetrics);
        //适应英文单词的断句
        lineBreaker =  BreakIterator.getLineInstance();
    }

    /**
     * super.onDraw is not called, so the TextView's own text is never drawn; only the icon and
     * sampleText appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        // The first baseline is at -top, so the tallest glyphs touch the view's top edge; for
        // example, a top of -60 gives y = 60.
        float y = -fontMetrics.top;
        float x = 0;
        // The icon is shifted down by the distance between top and ascent, so its upper edge lines
        // up with the ascent.
        ascentGap = (int) Math.abs(fontMetrics.top - fontMetrics.ascent);

        //draw left img
        Bitmap bitmap = decodeScaledBitmap(imageWidth);
        canvas.drawBitmap(bitmap, 0, ascentGap, paint);

        int len = sampleText.length();
        for (int start = 0; start < len; ) {
            // Only the first line is narrowed and moved past the icon; for example, a width of
            // 1000, an icon of 90 and a gap of 24 leave 886 px that start at x = 114.
            if (start == 0) {
                w = getWidth() - imageWidth - gap;
                x = imageWidth + gap;
            } else {
                w = getWidth();
                x = 0;
            }
            // breakText gives how many characters fit in w, and findLineBoundary then pulls that
            // end back to the nearest line boundary.
            int suggestEnd = start + paint.breakText(sampleText, start, len, true, w, measuredWidths);
            int suggestEnd2 = findLineBoundary(suggestEnd);
            int count = suggestEnd2 - start;
            // If no boundary lies after start, as with one word wider than the line, the raw
            // breakText count is used instead, and never less than 1. This keeps start moving
            // forward so the loop ends.
            if (count <= 0) count = Math.max(1, suggestEnd - start);

            canvas.drawText(sampleText, start, start + count, x, y, paint);
            y += paint.getFontSpacing();
            start += count;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but its result is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        float y = -fontMetrics.top;
        int h;
        int wLeft = w;
        int len = sampleText.length();
        ascentGap = (int) Math.abs(fontMetrics.top - fontMetrics.ascent);

        for (int start = 0; start < len; ) {
            if (start == 0) {
                // The gap is subtracted as in onDraw, so the measured and drawn line breaks match.
                wLeft = w - imageWidth - gap;

            } else {

                wLeft = w;
            }
            // This uses the same breaking rule as onDraw, so the line count here matches the
            // number of lines drawn.
            int suggestEnd = start + paint.breakText(sampleText, start, len, true, wLeft, measuredWidths);
            int suggestEnd2 = findLineBoundary(suggestEnd);
            int count = suggestEnd2 - start;
            if (count <= 0) count = Math.max(1, suggestEnd - start);
            start += count;
            y += paint.getFontSpacing();
        }

        // y ends one line spacing past the last baseline; for example, with top -60, a spacing of
        // 70 and three lines, y = 60 + 210 = 270, and h = 270 - 60 + 20 = 230.
        h = (int) (y + fontMetrics.top + 20);

        // The height never drops below imageWidth + ascentGap, so a single short line still leaves
        // room for the shifted icon.
        setMeasuredDimension(w, Math.max(imageWidth + ascentGap, h));

    }

    private BreakIterator lineBreaker;

    /**
     * Steps offset back one character at a time until it is a line boundary, or returns 0 if none
     * comes first; both callers handle a result that does not pass start. setText resets the
     * iterator on every call.
     */
    private int findLineBoundary(int offset) {
        lineBreaker.setText(sampleText);
        while (!lineBreaker.isBoundary(offset) && offset > 0) {
            --offset;
        }
        return offset;
    }

    /**
     * A bounds-only decode fills outWidth. The second decode then sets inDensity to outWidth and
     * inTargetDensity to width, so the decoder scales by width / outWidth; for example, 120 and 90
     * give 0.75.
     */
    private Bitmap decodeScaledBitmap(int width) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), R.drawable.preferred_new, options);

        options.inJustDecodeBounds = false;
        options.inDensity = options.outWidth;
        options.inTargetDensity = width;

        return BitmapFactory.decodeResource(getResources(), R.drawable.preferred_new, options);
    }

}
