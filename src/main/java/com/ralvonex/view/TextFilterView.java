/*
 * Shows one language as a tappable filter tag: setText stores the LanguageBean and shows its name,
 * and each tap on the frame toggles the selected look and reports the new state with the bean to
 * an optional listener. The field isSelected holds the inverse of the shown state.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.multilanguage.external.bean.LanguageBean;
import com.ralvonex.R;

public class TextFilterView extends FrameLayout {

    public TextView       tvLabel;
    public FrameLayout    flLanguage;
    public ImageView      ivTagSelectedDelete;
    /**
     * Inverted: true means the tag is shown unselected, and it is also the value the next tap
     * passes to setSelect.
     */
    public boolean isSelected = true;
    public SelectedListener selectedListener;
    public LanguageBean languageBean;

    public TextFilterView(@NonNull Context context) {
        this(context, null);
    }

    public TextFilterView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFilterView(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.view_language_review_filter, this, true);
        initView(v);
    }


    public final void initView(View v) {
        flLanguage = v.findViewById(R.id.fl_language);
        tvLabel = v.findViewById(R.id.tv_label);
        ivTagSelectedDelete = v.findViewById(R.id.iv_tag_selected_delete);
        // Trace from the start value true: setSelect(true) selects the tag and stores false, then
        // the listener gets !false, which is true. A second tap passes false and reports false.
        flLanguage.setOnClickListener(view -> {
            setSelect(isSelected);
            if (selectedListener != null) {
                selectedListener.onSelectedListener(languageBean, !isSelected);
            }
        });
    }

    /**
     * Must run before getText, which reads languageBean without a null check.
     */
    public TextFilterView setText(LanguageBean languageBean) {
        this.languageBean = languageBean;
        tvLabel.setText(languageBean.getLanguageName());
        return this;
    }

    public boolean getSelected() {
        // Negates the stored field to give the shown state.
        return !isSelected;
    }

    public String getText() {
        // Returns the symbol, or an empty string when it is null or empty.
        if (!TextUtils.isEmpty(languageBean.getLanguageSymbol())) {
            return languageBean.getLanguageSymbol();
        }
        return "";
    }

    public TextFilterView setSelect(boolean isSelect) {
        flLanguage.setSelected(isSelect);
        tvLabel.setSelected(isSelect);
        isSelected = !isSelect;
        // The delete icon shows only while the tag is selected.
        ivTagSelectedDelete.setVisibility(isSelect ? VISIBLE : GONE);
        return this;
    }


    /**
     * Returns this for chaining, like setText and setSelect.
     */
    public TextFilterView setOnSelectedListener(SelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public interface SelectedListener {
        /**
         * @param obj      传递进来的对象
         * @param selected true ,选中,false 取消
         */
        void onSelectedListener(Object obj, boolean selected);
    }
}
