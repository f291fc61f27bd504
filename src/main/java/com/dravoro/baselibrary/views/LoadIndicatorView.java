/*
 * Lays a loading, network-failure or error-code state over content and hides itself once loading
 * succeeds. Callers switch states through setLoadMode or the four set...Mode methods, each of
 * which sets this view's visibility and its three children together so one state shows at a time.
 * getLoadMode reads that state back from those visibilities. Both failure panels forward taps to
 * one ReloadListener, and the loading child's animation is started or stopped as the state
 * changes.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravoro.baselibrary.R;
import com.dravoro.base_library.views.KTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadIndicatorView extends RelativeLayout {

    /**
     * Values accepted by setLoadMode and returned by getLoadMode.
     */
    public static final int MODE_LOADING = 1;
    public static final int MODE_LOAD_NET_ERROR = 2;
    public static final int MODE_LOAD_SUCCESS = 3;
    public static final int MODE_LOAD_ERROR_CODE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

    public LoadIndicatorView(Context context) {
        this(context, null);
    }

    public LoadIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LoadingView mLoadingView;
    private LinearLayout mLlLoadFailed;
    private LinearLayout mLlErrorCode;
    private KTextView mTvLoadFailed;
    /**
     * Shared by both failure panels; while it is null, taps on them do nothing.
     */
    private ReloadListener mReloadListener;

    public LoadIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_load_indicator, this);
        initViews();
    }

    private void initViews() {

        mLoadingView = (LoadingView) findViewById(R.id.view_load_indicator_loading);
        mLlLoadFailed = (LinearLayout) findViewById(R.id.ll_load_indicator_failed);
        mTvLoadFailed = (KTextView) findViewById(R.id.tv_load_indicator_failed);
        mLlLoadFailed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        });
        mLlErrorCode = (LinearLayout)findViewById(R.id.ll_load_indicator_error_code);
        mLlErrorCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mReloadListener != null){
                    mReloadListener.onReload();
                }
            }
        });
    }

    /**
     * 设置"网络连接失败"text
     *
     * @param resid
     */
    public void setLoadFailedText(int resid) {
        mTvLoadFailed.setText(resid);
    }

    /**
     * 设置"网络连接失败"text
     *
     * @param failedStr
     */
    public void setLoadFailedText(String failedStr) {
        mTvLoadFailed.setText(failedStr);
    }

    public interface ReloadListener {
        void onReload();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    /**
     * Only this view is hidden and the animation stopped; the children keep their visibilities,
     * and getLoadMode checks this view's GONE state before it looks at them.
     */
    public void setLoadSuccessMode() {
        setVisibility(GONE);
        mLoadingView.stopLoadingAnimal();
    }

    public void setErrorCodeMode(){
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mLoadingView.stopLoadingAnimal();
        mLlLoadFailed.setVisibility(GONE);
        mLlErrorCode.setVisibility(VISIBLE);
    }

    public void setLoadFailedMode() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mLoadingView.stopLoadingAnimal();
        mLlLoadFailed.setVisibility(VISIBLE);
        mLlErrorCode.setVisibility(GONE);
    }

    /**
     * The loading child ignores a second start while running, so calling this while already
     * loading does not restart the picture cycle.
     */
    public void setLoadingMode() {
        mLoadingView.startLoadingAnimal();
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mLlLoadFailed.setVisibility(GONE);
        mLlErrorCode.setVisibility(GONE);
    }

    public void setLoadMode(@Mode int mode) {
        switch (mode) {
            case MODE_LOADING:
                setLoadingMode();
                break;
            case MODE_LOAD_NET_ERROR:
                setLoadFailedMode();
                break;
            case MODE_LOAD_SUCCESS:
                setLoadSuccessMode();
                break;
            case MODE_LOAD_ERROR_CODE:
                setErrorCodeMode();
                break;
            // Any value outside the four constants, such as 0, falls back to the loading state.
            default:
                setLoadingMode();
                break;
        }
    }

    public
    @Mode
    int getLoadMode() {
        // Derived from visibility only.
        if (getVisibility() == GONE) {
            return MODE_LOAD_SUCCESS;
        } else {
            // Checked in the order loading, error code, network error: after setErrorCodeMode the
            // loading child is GONE and the error panel VISIBLE, giving MODE_LOAD_ERROR_CODE, and
            // when neither is visible the network-error mode is returned.
            if (mLoadingView.getVisibility() == VISIBLE) {
                return MODE_LOADING;
            } else if (mLlErrorCode.getVisibility() == VISIBLE) {
                return MODE_LOAD_ERROR_CODE;
            } else {
                return MODE_LOAD_NET_ERROR;
            }
        }
    }

    /**
     * Returning true consumes every touch that reaches this view, so while a state is showing the
     * content underneath does not receive it; the failure panels still handle taps on themselves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
