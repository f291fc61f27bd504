/*
 * Full-area load-state overlay that shows a loading animation, a tap-to-retry failure panel or an
 * error-code panel, or hides itself once loading succeeds. The constructor inflates the layout
 * into this view and looks up the children once. Each mode setter then switches child visibilities
 * and starts or stops the LoadingView animation. Callers use either the named setters or the
 * integer codes of setLoadMode, and getLoadMode reads the state back from the current
 * visibilities. Both failure panels send taps to the single ReloadListener.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dravoro.base_library.R;
import com.dravoro.base_library.base.IIndicatorView;

public class LoadIndicatorView extends RelativeLayout implements IIndicatorView {

    private RelativeLayout mRootLayout;
    private LoadingView mLoadingView;
    private LinearLayout mLlLoadFailed;
    private LinearLayout mLlErrorCode;
    private KTextView mTvLoadFailed;

    private ReloadListener mReloadListener;

    public LoadIndicatorView(Context context) {
        this(context, null);
    }

    public LoadIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the findViewById calls in initViews only work
        // after this line.
        LayoutInflater.from(context).inflate(R.layout.view_load_indicator, this);
        initViews();
    }

    private void initViews() {
        mRootLayout = findViewById(R.id.rl_root_layout);
        mLoadingView = findViewById(R.id.view_load_indicator_loading);
        mLlLoadFailed = findViewById(R.id.ll_load_indicator_failed);
        mTvLoadFailed = findViewById(R.id.tv_load_indicator_failed);
        // Both failure panels call the same listener; until setReloadListener is called, taps on
        // them do nothing.
        mLlLoadFailed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        });
        mLlErrorCode = findViewById(R.id.ll_load_indicator_error_code);
        mLlErrorCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        });

    }

    @Override
    public String getDialogDefaultErrorMessage() {
        return this.getContext().getString(R.string.load_fail);
    }


    /**
     * 3: 隐藏（成功），1: 加载中，2: 失败，4: 错误码
     */
    public int getLoadMode() {
        // The state is read from visibilities in priority order: a hidden overlay wins even when a
        // child is still visible. For example, after setLoadingMode then setLoadSuccessMode,
        // mLoadingView stays VISIBLE but this returns 3.
        if (getVisibility() == GONE) {
            return 3;
        } else if (mLoadingView.getVisibility() == VISIBLE) {
            return 1;
        } else if (mLlErrorCode.getVisibility() == VISIBLE) {
            return 4;
        } else {
            // Reached when both the loading view and the error-code panel are hidden, which is the
            // layout setLoadFailedMode leaves.
            return 2;
        }
    }

    @Override
    public void setBackgroundResource(@ColorRes int color) {
        // Overrides the framework setter: the argument is resolved as a color resource and painted
        // on the inner root layout, not set as a drawable on this view.
        mRootLayout.setBackgroundColor(ContextCompat.getColor(mRootLayout.getContext(), color));
    }


    public void setErrorCodeMode() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        // Stops the animation whenever the loading view is hidden, so its self-posting runnable
        // does not keep running unseen.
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

    public void setLoadFailedText(int text) {
        mTvLoadFailed.setText(text);
    }

    public void setLoadFailedText(String text) {
        mTvLoadFailed.setText(text);
    }


    @Override
    public void setLoadMode(int mode) {
        // Codes 3 and 5 hide the overlay, 2 shows failure, 4 and 6 show the error code, and any
        // other value, 1 included, shows loading. getLoadMode never returns 5 or 6, so a read-back
        // maps 5 to 3 and 6 to 4.
        switch (mode) {
            // 成功 / 无数据
            case 3:
            case 5:
                setLoadSuccessMode();
                break;
            // 失败
            case 2:
                setLoadFailedMode();
                break;
            // 错误码
            case 4:
            case 6:
                setErrorCodeMode();
                break;
            default:
                setLoadingMode();
                break;
        }
    }

    public void setLoadSuccessMode() {
        // Only the outer view is hidden; child visibilities stay as they were, so showing the
        // overlay by setVisibility alone would reveal the last active panel.
        setVisibility(GONE);
        mLoadingView.stopLoadingAnimal();
    }

    public void setLoadingMode() {
        // startLoadingAnimal ignores calls while it is already running, so calling setLoadingMode
        // twice does not restart the animation.
        mLoadingView.startLoadingAnimal();
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mLlLoadFailed.setVisibility(GONE);
        mLlErrorCode.setVisibility(GONE);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    /**
     * 显示时，拦截事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event that reaches the overlay, so touches are not passed on to
        // the parent while it is shown.
        return true;
    }


    public interface ReloadListener {
        void onReload();
    }
}
