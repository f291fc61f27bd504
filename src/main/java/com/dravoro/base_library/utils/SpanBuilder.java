/*
 * Builds a SpannableString by applying styles to parts of one full text. Each SpanStyle pairs a
 * substring with one span object, and each subclass creates its own kind of span. addStyle queues
 * styles in order, and builder() applies each one to the first occurrence of its substring. Styles
 * are read when builder() runs, so styles added after one call apply to the next.
 */
package com.dravoro.base_library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.dravoro.base_platform.log.LogUtil;

import java.util.ArrayList;

public class SpanBuilder {

    private static final String TAG = "SpanBuilder";
    private String mFullText;
    private ArrayList<SpanStyle> mStyles;

    public SpanBuilder(String fullText) {
        mFullText = fullText;
        mStyles = new ArrayList<>();
    }

    public static class BoldStyle extends SpanStyle {

        public BoldStyle(String spanText) {
            super(spanText);
            setSpan(new StyleSpan(Typeface.BOLD));
        }
    }

    public static class ClickStyle extends SpanStyle {

        public ClickStyle(ClickableSpan clickableSpan, String spanText) {
            super(spanText);
            setSpan(clickableSpan);
        }
    }

    public static class ForegroundColorStyle extends SpanStyle {

        public ForegroundColorStyle(String hexColor, String spanText) {
            super(spanText);

            try {
                //e.g. #ff0000
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(hexColor));
                // An unparseable color leaves mSpan null, so builder() skips this style.
                setSpan(span);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }
    }

    public static class ImageStyle extends SpanStyle {

        public ImageStyle(Context context, int resIcon, String spanText) {
            super(spanText);
            setSpan(new ImageSpan(context, resIcon));
        }

        public ImageStyle(Context context, Bitmap bitmap, String spanText) {
            super(spanText);
            setSpan(new ImageSpan(context, bitmap));
        }
    }

    public static class SpanStyle {

        public SpanStyle(String spanText) {
            mSpanText = spanText;
        }

        public void setSpan(Object span) {
            mSpan = span;
        }

        public String mSpanText;
        public Object mSpan;
    }

    public static class TextSizeStyle extends SpanStyle {

        public TextSizeStyle(String spanText, int textSize, boolean isPx) {
            super(spanText);
            setSpan(new AbsoluteSizeSpan(textSize, isPx));
        }
    }

    public SpanBuilder addStyle(SpanStyle style) {
        mStyles.add(style);
        return this;
    }

    public SpannableString builder() {
        // Null or empty full text yields an empty SpannableString, and no style is applied.
        if (TextUtils.isEmpty(mFullText)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(mFullText);
        for (SpanStyle style : mStyles) {
            if (TextUtils.isEmpty(style.mSpanText)) {
                continue;
            }
            if (style.mSpan == null) {
                continue;
            }

            // Only the first match is styled: for full text "Read the terms" and span text
            // "terms", start is 9 and end is 14.
            int start = mFullText.indexOf(style.mSpanText);
            int end = start + style.mSpanText.length();
            // When the span text is absent, indexOf gives -1 and setSpan throws; the empty catch
            // drops that style silently, and later styles still apply.
            try {
                spannableString.setSpan(style.mSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {

            }
        }
        return spannableString;
    }
}
