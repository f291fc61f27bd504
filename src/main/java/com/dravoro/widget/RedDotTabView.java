package com.dravoro.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Tab label with an unread red dot; selecting the tab makes its label bold.
 */
public class RedDotTabView extends ConstraintLayout {

    private TextView mTextView;
    private View mViewUnRead;

    public boolean mShow;

    public RedDotTabView(Context context) {
        this(context, null);
    }

    public RedDotTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overridden by a parent that sets its own layout params when adding this view.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_my_review_tab, this, true);
        findView();
    }

    public void findView() {
        mTextView = findViewById(R.id.tab_name_tv);
        mViewUnRead = findViewById(R.id.view_unread);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTabName(String tabName) {
        mTextView.setText(tabName);
    }

    /**
     * The flag is stored apart from the view visibility so isShowRedDot() reflects the last
     * request.
     */
    public void showRedDot(boolean show) {
        mShow = show;
        mViewUnRead.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isShowRedDot() {
        return mShow;
    }

    public void setTabNameBold(boolean isBold) {
        if (isBold) {
            mTextView.setTypeface(null, Typeface.BOLD);
        } else {
            mTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps the bold style in step with selection, so callers need not call setTabNameBold
        // themselves.
        super.setSelected(selected);
        setTabNameBold(selected);
    }
}
