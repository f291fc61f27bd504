/*
 * Row with a name and a check box for one NameItemBean, inflated from view_theme_item.
 * bindDataOnView fills the row and wires a click on the content area to the OnThemeSelect
 * listener. select and unselect only change the check box and never call the listener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravoro.base_library.net.netbeans.NameItemBean;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class ActivityListThemeItemView extends LinearLayout {

    public KTextView nameText;
    public CheckBox checkBox;
    public View divider;
    public NameItemBean nameItemBean;

    public OnThemeSelect themeSelectListener;

    public ActivityListThemeItemView(Context context) {
        this(context, null);
    }

    public ActivityListThemeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ActivityListThemeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        LayoutInflater.from(context).inflate(R.layout.view_theme_item, this, true);
        // Looks the child views up now that the layout is inflated into this view.
        initViews();
    }


    public final void initViews() {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameText = (KTextView) findViewById(R.id.item_tv_name);
        checkBox = (CheckBox) findViewById(R.id.item_cb_select);
        divider = findViewById(R.id.item_divider);
    }

    /**
     * Stores the bean, sets the name and checked state, and installs a click handler that reads
     * the stored field when clicked, so after a rebind it reports the new bean.
     */
    public void bindDataOnView(NameItemBean bean, boolean isSelect, boolean hide) {
        this.nameItemBean = bean;
        nameText.setText(bean.name);
        checkBox.setChecked(isSelect);

        findViewById(R.id.item_ll_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (themeSelectListener != null) {
                    themeSelectListener.onThemeSelect(nameItemBean);
                }
            }
        });

        // hide only sets the divider to GONE; false does not make it visible again.
        if (hide) {
            divider.setVisibility(GONE);
        }
    }

    public NameItemBean getNameItemBean() {
        return nameItemBean;
    }

    public void select() {
        checkBox.setChecked(true);
    }

    public void unselect() {
        checkBox.setChecked(false);
    }

    public void setOnThemeSelect(OnThemeSelect themeSelectListener) {
        this.themeSelectListener = themeSelectListener;
    }

    public interface OnThemeSelect {
        void onThemeSelect(NameItemBean nameCountrybean);
    }
}
