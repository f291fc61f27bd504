/*
 * Shows text cut to a line limit unless marked expanded, and reports through a listener whether
 * the text needed more lines. setTextContent stores the text and limit and flags a pending check.
 * The next onDraw, once layout has counted the lines, runs collapseToMaxLines. expand later lifts
 * the limit with a transition on the parent.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class LineNotifyTextView extends AppCompatTextView {
    public boolean expanded;
    public boolean pendingCollapse = false;
    public String textContent;
    public int maxLines = 0;

    public LineNotifyTextView(Context context) {
        super(context);
    }

    public LineNotifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineNotifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 接口实现回调监听
     */
    public interface ExceedListener {
        void onExceedLine(boolean isExceed);
    }

    public ExceedListener mExceedListener;
    //设置回调
    public void setExceedListener(ExceedListener listener)
    {
        this.mExceedListener = listener;
    }

    public void setTextContent(String textContent, int maxLines, boolean expanded) {
        this.maxLines = maxLines;
        this.textContent = textContent;
        this.expanded = expanded;
        // The line count is known only after layout, so the check waits for onDraw instead of
        // running here.
        pendingCollapse = true;
        setText(textContent);
    }

    public void expand() {
        setMaxLines(1000);   //设置大一点以显示全部
        // The cast needs the parent to be a ViewGroup; the transition animates the height change
        // caused by the raised line limit and the re-set stored text.
        TransitionManager.beginDelayedTransition((ViewGroup) getParent());    //延迟显示全部内容
        setText(textContent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pendingCollapse) {
            collapseToMaxLines();
        }
    }

    public final void collapseToMaxLines() {
        // Cleared first so the redraw that setLines triggers does not run the check again.
        pendingCollapse = false;
        // Example: maxLines 3 and text wrapping to 5 lines, not expanded, so the listener gets
        // true and the view is fixed at 3 lines; with expanded true the else branch reports false
        // and lifts the limit.
        if (getLineCount() > maxLines && !expanded) {
            if (mExceedListener != null){
                mExceedListener.onExceedLine(true);
            }
            setLines(maxLines);
        } else {
            if (mExceedListener != null){
                mExceedListener.onExceedLine(false);
            }
            // Clears the minimum an earlier setLines left, so short text takes only its own lines.
            setMinLines(0);
            setMaxLines(1000);
        }
    }
}
