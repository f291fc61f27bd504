/*
 * Status strip for a list load that shows exactly one of four children: a progress bar, an
 * empty-result text, a result-total text or a reload text. Each mode method sets all four
 * visibilities together, so the last call decides what is seen. setResultTotalMode picks the empty
 * or the total text from a count. Clicks on the total or reload text reach an OnResultListener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 *
 *         <当前筛选条件，搜索多少个商品：view>
 */

public class LoadResultStatusView extends FrameLayout {
    public static final int MODE_LOADING = 1;
    public static final int MODE_RELOAD = 2;
    public static final int MODE_SHOW_RESULT = 3;
    public static final int MODE_NULL_RESULT = 4;

    /**
     * These constants are only named values for callers; no method below takes a mode argument,
     * and the state is chosen by which method is called.
     */
    @IntDef({MODE_LOADING, MODE_RELOAD, MODE_SHOW_RESULT, MODE_NULL_RESULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}


    public ProgressBar loadingBar;
    public KTextView nullResultText;
    public KTextView totalText;
    public KTextView reloadText;
    public OnResultListener resultListener;
    public ViewDoubleClickChecker clickChecker;


    public interface OnResultListener {
        void  onReloadClick();
        void onResultClick();
    }

    public LoadResultStatusView(@NonNull Context context) {
        this(context, null);
    }

    public LoadResultStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadResultStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated into this view before bindViews, which looks up the children by id.
        LayoutInflater.from(context).inflate(R.layout.view_load_result_status, this);
        bindViews();
    }

    /**
     * bind views
     */
    public final void bindViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        nullResultText = (KTextView) findViewById(R.id.tv_null_data);
        totalText = (KTextView) findViewById(R.id.tv_show_total);
        reloadText = (KTextView) findViewById(R.id.tv_reload);


        // One checker is shared by both click listeners, so a click on either text goes through
        // only when check() returns true and a listener is set.
        clickChecker = new ViewDoubleClickChecker(600);

        totalText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null && clickChecker.check()) {
                    resultListener.onResultClick();
                }

            }
        });

        reloadText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null && clickChecker.check()) {
                    resultListener.onReloadClick();
                }

            }
        });
    }

    /**
     * set load result mode
     * @param totals:result totals
     */
    private void setResultMode(int totals) {
        resetViews();
        String textResult = "";
        // Counts below 2 pick the single-form string: 1 gives the singular text, 5 the plural one;
        // the count is formatted in as a string.
        if (totals < 2) {
            textResult = String.format(getContext().getString(R.string.search_filter_view_result_no_country_single), totals + "");
        } else {
            textResult = String.format(getContext().getString(R.string.search_filter_view_result_no_country), totals + "");
        }
        totalText.setText(textResult);
    }

    /**
     * Shows only the total text and leaves its current text as it is.
     */
    public final void resetViews() {
        loadingBar.setVisibility(GONE);
        nullResultText.setVisibility(GONE);
        totalText.setVisibility(VISIBLE);
        reloadText.setVisibility(GONE);
    }

    /**
     * isShown is true only when the bar and all its ancestors are visible, so this also returns
     * true while the whole view is hidden.
     */
    public boolean getIsShowData() {
        return !loadingBar.isShown();
    }

    public void setLoadingMode() {
        loadingBar.setVisibility(VISIBLE);
        nullResultText.setVisibility(GONE);
        totalText.setVisibility(GONE);
        reloadText.setVisibility(GONE);
    }

    public void setNullResultMode() {
        loadingBar.setVisibility(GONE);
        nullResultText.setVisibility(VISIBLE);
        totalText.setVisibility(GONE);
        reloadText.setVisibility(GONE);
    }

    public void setReloadMode() {
        loadingBar.setVisibility(GONE);
        nullResultText.setVisibility(GONE);
        totalText.setVisibility(GONE);
        reloadText.setVisibility(VISIBLE);
    }

    public void setResultTotalMode(int totals) {
        // Zero goes to the empty-result text; any other count, negative included, is formatted
        // into the total text.
        if(totals == 0) {
            setNullResultMode();
        } else {
            setResultMode(totals);
        }
    }

    public void setResultText(String info) {
        resetViews();
        // A null or empty info keeps whatever total text was shown before, though the text is
        // still made visible.
        if (!TextUtils.isEmpty(info)) {
            totalText.setText(info);
        }
    }

    public void setOnResultListener(OnResultListener l) {
        this.resultListener = l;
    }
}
