/*
 * Shows text folded to a set number of lines, ending in a clickable suffix that expands it to full
 * length. setText keeps the caller's original string. onDraw rebuilds the shown text whenever it
 * is marked for rebuilding and passes the result back through setText with a flag, so the original
 * is not overwritten. Folding is measured with StaticLayout at the view's current width, using the
 * same line spacing as the view.
 */
package com.ralvonex.adapter.specificActivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.R;

public class FolderTextView extends TextView {
    private int foldLines;
    private String text;
    private boolean expanded = false;
    private boolean textStale = false;
    private boolean textUpdating = false;

    private float lineSpacingMultiplier = 1;
    private float lineSpacingExtra = 0;

    private OnCreateFoldListener foldListener;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView);
        // The fold line count comes from the first styled attribute and defaults to 2.
        foldLines = ta.getInt(0, 2);
        ta.recycle();
    }

    /**
     * Get the folded line
     */
    public int getFoldLine() {
        return foldLines;
    }

    /**
     * Set the folded line
     */
    public void setFoldLine(int foldLine) {
        this.foldLines = foldLine;
    }

    /**
     * 创建span用来点击展开
     */
    ClickableSpan expandSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            //un-click , collapsed ;clicked, expand
            expanded = !expanded;
            // Clearing the flag makes the next onDraw rebuild the text for the new state, and
            // invalidate schedules that draw.
            textStale = false;
            invalidate();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#00699e"));
        }
    };

    /**
     * 绘制折叠文本
     */
    private SpannableString buildFoldedText(String text) {
        //拼接收起的文本
        if (createLayout(text).getLineCount() <= getFoldLine()) {
            // Text that already fits within the fold line count is shown whole, with no link.
            return new SpannableString(text);
        }
        String trimText = trimToFold(text);
        // The link covers only the last four characters of the suffix that trimToFold appends,
        // leaving the dots unlinked.
        int start = trimText.length() - 4;
        int end = trimText.length();
        SpannableString spannable = new SpannableString(trimText);
        spannable.setSpan(expandSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 绘制展开文本
     */
    private SpannableString buildExpandedText(String text) {
        return new SpannableString(text);
    }


    private Layout createLayout(String text) {
        // The width is the view's width minus its horizontal padding, so the result matches what
        // is drawn only once the view has been laid out.
        StaticLayout layout = new StaticLayout(text, getPaint(), getWidth()
                - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, false);
        return layout;
    }

    private String trimToFold(String text) {
        // If the text plus suffix runs past the fold, the text is cut to where line index
        // foldLines ends, capped at its length and shortened by one more character, and tried
        // again. Each round drops at least one character, so it stops once the text plus suffix
        // fits.
        String copy = text + "...查看详情";
        Layout layout = createLayout(copy);
        int count = layout.getLineCount();
        if (count > getFoldLine()) {
            int end = layout.getLineEnd(getFoldLine());// end index of folded line
            if (text.length() < end) {
                end = text.length();
            }
            end = end - 1;
            return trimToFold(text.substring(0, end));
        } else {
            return copy;
        }
    }

    private void setUpdateText(CharSequence text) {
        textUpdating = true;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only external calls, or any call while no original is stored yet, replace the stored
        // original; internal updates from setUpdateText keep it.
        if (TextUtils.isEmpty(this.text) || !textUpdating) {
            textStale = false;
            this.text = text == null ? "" : text.toString();
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is rebuilt only after an external setText or a click, not on every draw. The
        // rebuild's own setText does not clear the flag, because textUpdating is set.
        if (!textStale) {
            resetText();
        }
        super.onDraw(canvas);
        textStale = true;
        textUpdating = false;
    }

    public void resetText() {
        String text = this.text;
        CharSequence newText = expanded ? buildExpandedText(text) : buildFoldedText(text);
        setUpdateText(newText);
        // LinkMovementMethod is needed for the span to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // These values are recorded so createLayout measures with the same spacing the view uses.
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    public void setOnCreateFoldListener(OnCreateFoldListener listener) {
        this.foldListener = listener;
    }

    public interface OnCreateFoldListener {
        void onCreateFold();

    }
}
