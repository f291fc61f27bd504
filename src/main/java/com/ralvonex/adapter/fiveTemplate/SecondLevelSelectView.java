/*
 * Compound row view that inflates its own layout into itself and forwards taps on its content area
 * to an optional ClickEventListener. The tap handler reads the listener field only when a tap
 * happens, so the listener can be set or replaced at any time after construction. Selection state
 * set on the row is pushed down to the label and content children so that their state-based
 * styling follows it.
 */
package com.ralvonex.adapter.fiveTemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonex.R;

public class SecondLevelSelectView extends LinearLayout{

    private TextView labelView;
    private LinearLayout contentLayout;
    private ClickEventListener clickEventListener;
    public SecondLevelSelectView(Context context) {
        this(context,null);
    }

    public SecondLevelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors chain here, so inflation and listener wiring happen on every
     * creation path.
     */
    public SecondLevelSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this row makes the inflated views its children, which lets the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_second_level_select, this, true);
        contentLayout = findViewById(R.id.sub_level_select_ll_content);
        labelView = findViewById(R.id.sub_level_select_tv_lable);
        //添加点击时间监听
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickEventListener != null){
                    clickEventListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置点击事件的回调
     * @param clickEventListener 事件回调
     */
    public void setClickEventListener(ClickEventListener clickEventListener){
        this.clickEventListener = clickEventListener;
    }

    /**
     * 填入TEXT标题
     * @param text 标题文本
     */
    public void setLable(String text){
        labelView.setText(text);
    }

    public interface ClickEventListener{

        void onClick(View view);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        labelView.setSelected(selected);
        contentLayout.setSelected(selected);
    }
}
