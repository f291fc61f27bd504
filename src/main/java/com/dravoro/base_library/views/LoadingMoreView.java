/*
 * Footer for paged lists that shows a loading row, a tap-to-retry failure row or a no-more row, or
 * hides itself when the list is empty. setLoadMode maps the MODE_ constants to setters, and each
 * setter switches the three child rows. The error-code and failure modes share one row and differ
 * only in its text. Taps on that row go to the ReloadListener.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.dravoro.base_library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingMoreView extends FrameLayout {


    public static final int MODE_LOADING = 1;
    public static final int MODE_LOAD_FAILED = 2;
    public static final int MODE_LOAD_NOMORE = 3;
    public static final int MODE_LOAD_ERROR_CODE = 4;
    public static final int MODE_LOAD_EMPTY_CODE = 5;

    @IntDef({MODE_LOADING, MODE_LOAD_FAILED, MODE_LOAD_NOMORE, MODE_LOAD_ERROR_CODE, MODE_LOAD_EMPTY_CODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

    private LinearLayout mLlLoading;
    private LinearLayout mLlFailed;
    private LinearLayout mLlNoMore;
    private TextView mFailTv;
    private ReloadListener mReloadListener;

    public LoadingMoreView(Context context) {
        this(context, null);
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_loading_more, this, true);
        mLlLoading = findViewById(R.id.loadingmore_loading);
        mLlFailed = findViewById(R.id.loadingmore_failed);
        mLlNoMore = findViewById(R.id.loadingmore_nomore);
        mFailTv = findViewById(R.id.fail_tv);
        mLlFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    mReloadListener.reload();
                }
            }
        });
    }

    private void setErrorCodeMode() {
        mLlNoMore.setVisibility(GONE);
        mLlFailed.setVisibility(VISIBLE);
        mLlLoading.setVisibility(GONE);
        // Reuses the failure row, so a tap here also triggers reload, the same as in the plain
        // failure mode.
        mFailTv.setText(getContext().getString(R.string.load_fail_try_again));
    }

    public void setLoadEmptyMode() {
        mLlNoMore.setVisibility(GONE);
        mLlFailed.setVisibility(GONE);
        mLlLoading.setVisibility(GONE);
        // Only this setter changes the footer's own visibility. The other setters switch only the
        // child rows, so the footer stays hidden until a caller makes it visible again.
        setVisibility(GONE);
    }

    public void setLoadFailedMode() {
        mLlNoMore.setVisibility(GONE);
        mLlFailed.setVisibility(VISIBLE);
        mLlLoading.setVisibility(GONE);
        mFailTv.setText(getContext().getString(R.string.common_loadview_failed));
    }


    public void setLoadMode(@Mode int mode) {
        switch (mode) {
            case MODE_LOAD_ERROR_CODE:
                setErrorCodeMode();
                break;
            case MODE_LOAD_EMPTY_CODE:
                setLoadEmptyMode();
                break;
            case MODE_LOAD_FAILED:
                setLoadFailedMode();
                break;
            case MODE_LOAD_NOMORE:
                setLoadNoMoreMode();
                break;
            // Covers MODE_LOADING and any unlisted value.
            default:
                setLoadingMode();
                break;
        }
    }

    public void setLoadNoMoreMode() {
        mLlNoMore.setVisibility(VISIBLE);
        mLlFailed.setVisibility(GONE);
        mLlLoading.setVisibility(GONE);
    }


    public void setLoadingMode() {
        mLlNoMore.setVisibility(GONE);
        mLlFailed.setVisibility(GONE);
        mLlLoading.setVisibility(VISIBLE);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    public interface ReloadListener {
        void reload();
    }
}
