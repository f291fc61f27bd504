/*
 * A text view that changes the text selection before passing touches on, and keeps two lifecycle
 * callbacks from throwing. On each touch, an existing selected range is dropped when a press
 * starts by setting the text again. Exceptions from onAttachedToWindow and onFocusChanged are
 * logged instead of propagated. getRootView prefers the hosting activity's decor view when the
 * context is an activity.
 */
package com.dravoro.base_library.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravoro.base_platform.log.LogUtil;

public class ClipableTextView extends AppCompatTextView {
    private static final String LOG_TAG = ClipableTextView.class.getSimpleName();
    public ClipableTextView(Context context) {
        this(context, null);
    }

    public ClipableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // A negative start or end means there is no selection. The text is then wrapped in a new
        // Spannable with the cursor placed at its end, and any exception is ignored.
        if (selectionStart < 0 || selectionEnd < 0) {
            try {
                Spannable text = new SpannableString(getText());
                Selection.setSelection(text, getText().length());
            } catch (Exception e1) {
            }
        } else if (selectionStart != selectionEnd) {
            // Only a press resets the text, so later moves in the same gesture keep whatever range
            // they build.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // 重新设置文本以清除当前选择
                CharSequence text = getText();
                setText(null);
                setText(text);
            }
        }
        // Every event still goes through normal dispatch, whichever branch ran above.
        return super.dispatchTouchEvent(event);
    }


    /**
     * 有Activity窗口时返回其DecorView作为根View
     */
    @Override
    public View getRootView() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.getWindow() != null) {
                return activity.getWindow().getDecorView();
            }
        }
        return super.getRootView();
    }

    @Override
    public void onAttachedToWindow() {
        // Any exception from the superclass is reduced to a log entry, so the caller never sees
        // it.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            // Same guard as in onAttachedToWindow: a failing focus change is logged and swallowed.
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e.getMessage());
        }
    }
}
