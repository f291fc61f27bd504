/*
 * Shows a selectable row with a text label. Taps on its content area go to an optional ClickEvent,
 * and selection set on the row is copied to the label and the content.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dravoro.baselibrary.R;
import com.dravoro.base_library.views.KTextView;

public class SubLevelSelectView extends LinearLayout {
    private
    LinearLayout mLlContent;
    private KTextView mTvLable;
    private ClickEvent mClickEvent;

    public SubLevelSelectView(Context context) {
        this(context, null);
    }

    public SubLevelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubLevelSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sublevel_select_view, this, true);
        mLlContent = (LinearLayout)findViewById(R.id.sub_level_select_ll_content);
        mTvLable = (KTextView) findViewById(R.id.sub_level_select_tv_lable);
        mLlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickEvent != null){
                    // Passes on the tapped content view, not this row; with no ClickEvent set the
                    // tap is ignored.
                    mClickEvent.onClick(v);
                }
            }
        });
    }

    public void setLable(String lable) {
        mTvLable.setText(lable);
    }

    @Override
    public void setSelected(boolean selected) {
        // After the superclass call the label and content are given the row's state explicitly, so
        // both match it however the layout nests them.
        super.setSelected(selected);
        mTvLable.setSelected(selected);
        mLlContent.setSelected(selected);
    }

    public void setClickEvent(ClickEvent clickEvent){
        mClickEvent = clickEvent;
    }

    public interface ClickEvent {
        void onClick(View view);
    }
}
