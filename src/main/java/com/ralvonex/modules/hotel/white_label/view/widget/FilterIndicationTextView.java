/*
 * Text view that shows either a plain hint text or a two-line title over bold content. The
 * constructor reads sizes, colours and the two strings from styled attributes and starts in hint
 * mode through reset(). setContent swaps the hint for a spanned title and content, and reset() or
 * reset(String) puts a hint back. The title styling is fixed at construction, while the hint can
 * be replaced later.
 */
package com.ralvonex.modules.hotel.white_label.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

public class FilterIndicationTextView extends AppCompatTextView {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#8a000000");
    private static final int DEFAULT_TITLE_COLOR = Color.parseColor("#61000000");
    private static final int DEFAULT_CONTENT_COLOR = Color.parseColor("#de000000");

    private int textSize;
    private int textColor;
    private String text;

    private int titleSize;
    private int titleColor;
    private String title;

    private int contentSize;
    private int contentColor;

    public FilterIndicationTextView(Context context) {
        this(context, null);
    }

    public FilterIndicationTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterIndicationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numeric indices below are positions in the generated FilterIndicationTextView
        // styleable array, so they must match its order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FilterIndicationTextView
        );

        // Read as a plain integer and passed to setTextSize(float), which treats it as sp, so the
        // default is 12sp. The title and content sizes below are pixel values instead.
        textSize = typedArray.getInteger(4, 12);
        textColor = typedArray.getColor(3,
                DEFAULT_TEXT_COLOR
        );
        text = typedArray.getString(2);

        titleSize = typedArray.getDimensionPixelSize(7, CommonUtil.dip2px(context, 12));
        titleColor = typedArray.getColor(6,
                DEFAULT_TITLE_COLOR
        );
        title = typedArray.getString(5);

        contentSize = typedArray.getDimensionPixelSize(1, CommonUtil.dip2px(context, 14));
        contentColor = typedArray.getColor(0,
                DEFAULT_CONTENT_COLOR
        );

        // Every attribute is read before the array is recycled, because it cannot be used after
        // that.
        typedArray.recycle();

        setGravity(Gravity.CENTER_VERTICAL);

        setTextColor(textColor);
        setTextSize(textSize);
        reset();
    }

    public void reset() {
        reset(text);
    }

    /**
     * Overwrites the stored hint, so a later reset() without arguments shows this text rather than
     * the one from the attributes.
     */
    public void reset(String text) {
        this.text = text;
        setText(text);
    }

    /**
     * Relies on title having been set from the attributes, since its length marks where the title
     * spans end.
     */
    public void setContent(String content) {
        // 标题
        SpannableString spannableString =
                SpannableString.valueOf(String.format("%s\n%s", title, content));
        int titleLength = title.length();
        // This is the length of the whole string, not of the content. For title "Date" and content
        // "Today", the string is "Date\nToday" with length 10, so the title spans cover 0 to 4 and
        // the content spans cover 4 to 10, including the newline.
        int contentLength = spannableString.length();

        // 标题大小
        spannableString.setSpan(new AbsoluteSizeSpan(titleSize, false), 0, titleLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, titleLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(contentSize, false), titleLength, contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(contentColor), titleLength, contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Adds 3dp to fm.top for the title line, moving its top metric toward the baseline.
        spannableString.setSpan(new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
                fm.top = fm.top + CommonUtil.dip2px(getContext(), 3);
            }
        }, 0, titleLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new StyleSpan(Typeface.BOLD), titleLength, contentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Replaces the hint until reset is called.
        setText(spannableString);
    }
}
