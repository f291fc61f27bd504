/*
 * Shows a label over a clickable content area and passes clicks on that area to a ClickEvent set
 * by the caller. Its own layout is inflated in the constructor, and selection state set on the
 * view is also set on the label and the content area.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dravoro.base_library.R;

/**
 * 二级联动子选项View
 */
public class SubLevelSelectView extends LinearLayout {

    private KTextView mTvLable;
    private LinearLayout mLlContent;
    private ClickEvent mClickEvent;

    public SubLevelSelectView(Context context) {
        this(context, null);
    }

    public SubLevelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubLevelSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this layout makes the inflated views its children, which the findViewById
        // calls right after depend on.
        LayoutInflater.from(context).inflate(R.layout.sublevel_select_view, this, true);
        mLlContent = (LinearLayout) findViewById(R.id.sub_level_select_ll_content);
        mTvLable = (KTextView) findViewById(R.id.sub_level_select_tv_lable);

        mLlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setClickEvent supplies a handler.
                if (mClickEvent != null)
                    mClickEvent.onClick(v);
            }
        });
    }

    public void setClickEvent(ClickEvent clickEvent) {
        mClickEvent = clickEvent;
    }

    public void setLable(String lableStr) {
        mTvLable.setText(lableStr);
    }

    /**
     * Also sets the label and content area, so state-dependent drawables and colors on them follow
     * the selection.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTvLable.setSelected(selected);
        mLlContent.setSelected(selected);
    }

    public interface ClickEvent {
        void onClick(View v);
    }
}
