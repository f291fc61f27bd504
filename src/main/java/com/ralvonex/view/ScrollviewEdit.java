package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll box around the review text field inside a scrolling page: while a finger is down on it, the
 * outer scroller (set with setParentScrollview / setParent_scrollview) does not take the drag, so the
 * text scrolls instead of the page. With a content EditText set, that only happens when the text
 * itself can scroll.
 */
public class ScrollviewEdit extends ScrollView {

    private ViewGroup parentScrollview;
    private EditText contentEditText;

    public ScrollviewEdit(Context context) {
        super(context);
    }

    public ScrollviewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollviewEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentScrollview(NestedScrollView parent) {
        parentScrollview = parent;
    }

    public void setParent_scrollview(ScrollView parent) {
        parentScrollview = parent;
    }

    public void setContentEditeText(EditText editText) {
        contentEditText = editText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollview != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    boolean textScrolls = contentEditText == null
                            || contentEditText.canScrollVertically(1) || contentEditText.canScrollVertically(-1);
                    parentScrollview.requestDisallowInterceptTouchEvent(textScrolls);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parentScrollview.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
