package com.ralvonex.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;

public class RedDotTabView extends ConstraintLayout {
    private TextView tabNameTextView;
    private View redDotView;
    public boolean mShow;
    public RedDotTabView(Context context) {
        this(context, null);
    }

    public void findView() {
        tabNameTextView = findViewById(R.id.tab_name_tv);
        redDotView = findViewById(R.id.view_unread);
    }

    public RedDotTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Reflects only the last showRedDot call, not the visibility of the view itself.
     */
    public boolean isShowRedDot(){
        return mShow;
    }

    public RedDotTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These layout params are set before inflation, and any params supplied by a parent at add
        // time replace them.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_my_review_tab,this,true);
        findView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.e("TabWidth---Layout>",getMeasuredWidth()+"");

    }

    /**
     * The tab name is bold exactly when the tab is selected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTabNameBold(selected);
    }
    public void setTabName(String name){
        tabNameTextView.setText(name);
    }
    public void setTabNameBold(boolean isBold){
        if(isBold){
            //加粗样式
            tabNameTextView.setTypeface(null, Typeface.BOLD);
        }else {
            //普通体
            tabNameTextView.setTypeface(null, Typeface.NORMAL);

        }
    }
    public void showRedDot(boolean show) {
        mShow = show;
        redDotView.setVisibility(show ? VISIBLE : GONE);
    }
}
