/*
 * Abstract fragment base that builds its tracking, UI-delegate and context helpers in onAttach. It
 * turns hide, resume and user-visible-hint changes into onUserVisible and onUserUnVisible calls.
 * onCreateView asks the subclass for its root view, runs initData once per created view and
 * initEvent every time, and onDestroyView clears the flags so a recreated view loads its data
 * again. Calls that forward errors, progress and snackbars do nothing before onAttach, because the
 * delegate is still null. The host activity must be a BaseActivity, since onAttach casts it.
 */
package com.dravoro.base.business.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base.business.ui.common.CommonPageGaEventDealer;
import com.dravoro.base.business.ui.common.PageContextManager;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.galileo.page_tracker.PageEventRegistry;
import com.dravoro.tracker.external.KTracker;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class BaseFragment extends Fragment implements ILoadProgressView, INetworkErrorView, IBaseView {

    private static final String TAG = "BaseFragment";
    /**
     * Root returned by initView and used as the snackbar anchor; it stays set after onDestroyView
     * until the next onCreateView replaces it.
     */
    private View view;
    private @Nullable UiBusinessDelegator mUiBusinessDelegator;
    protected BaseActivity mBaseActivity;
    /**
     * Changed only by onUserVisible and onUserUnVisible.
     */
    protected boolean isFragmentVisible = false;
    protected boolean haveInitData = false;
    /**
     * Tells subclasses whether initView has built the current view.
     */
    protected boolean haveInitView = false;
    private @Nullable PageContextManager mPageContextManager;
    private @Nullable CommonPageGaEventDealer mCommonPageGaEventDealer;

    @Override
    public void closeCurrentActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void dealError(String code, String status, String message) {
        if (mUiBusinessDelegator != null) {
            mUiBusinessDelegator.dealError(code, status, message);
        }
    }

    @Override
    public void dealNotLogin() {
        if (mUiBusinessDelegator != null) {
            mUiBusinessDelegator.dealNotLogin();
        }
    }

    public void dismissMdProgressDialog() {
        if (mUiBusinessDelegator != null) {
            mUiBusinessDelegator.dismissProgressDialog();
        }
    }

    @Override
    public void dismissProgressDialog() {
        dismissMdProgressDialog();
    }

    @Override
    public void displaySnackBarMessage(String message) {
        // Nothing is shown before the view exists or before onAttach has created the delegate.
        if (getRootView() != null && mUiBusinessDelegator != null) {
            mUiBusinessDelegator.displaySnackBarMessage(message, getRootView());
        }
    }

    @Override
    public void displaySnackBarMessage(@StringRes int resId) {
        if (getRootView() != null && mUiBusinessDelegator != null) {
            mUiBusinessDelegator.displaySnackBarMessage(resId, getRootView());
        }
    }

    @NonNull
    @Override
    public Context getContext() {
        // The manager and mBaseActivity are both set in onAttach, so this fallback applies only
        // before attach.
        if (mPageContextManager == null) {
            return mBaseActivity;
        }else {
            return mPageContextManager.getContext();
        }
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        if (mUiBusinessDelegator != null) {
            return mUiBusinessDelegator.getDialogDefaultErrorMessage();
        }else {
            // An empty string is returned until onAttach has created the delegate.
            return "";
        }

    }

    protected String getGaScreenName() {
        return "default_screen";
    }

    public View getRootView() {
        return view;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 是否显示悬浮view (the floating notice); a page that must not show it returns false.
     */
    public boolean isShowFloatingView() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity is not a BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        // New helpers are built on every attach, so a fragment attached again uses the new
        // context.
        mCommonPageGaEventDealer = new CommonPageGaEventDealer(context);
        mUiBusinessDelegator = new UiBusinessDelegator(context);
        mPageContextManager = new PageContextManager(context, this);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flags are set after initView, so the first initData call sees haveInitView true and
        // haveInitData false.
        view = initView(inflater, container, savedInstanceState);
        haveInitView = true;
        if (!haveInitData) {
            initData();
            haveInitData = true;
        }
        // initEvent runs on every view creation, unlike initData.
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes the next onCreateView call initData again for the new view.
        haveInitView = false;
        haveInitData = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions report visibility here, whatever the user visible hint or
        // resumed state.
        if (hidden) {
            onUserUnVisible();
        } else {
            onUserVisible();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden fragments and fragments whose hint is false are skipped, because onHiddenChanged
        // and setUserVisibleHint report those changes; this prevents a second leave event.
        if (!this.isHidden()) {
            if (getUserVisibleHint()) {
                onUserUnVisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same filter as onPause, so an off-screen pager page is not reported as visible when the
        // activity resumes.
        if (!this.isHidden()) {
            if (getUserVisibleHint()) {
                onUserVisible();
            }
        }
    }

    @CallSuper
    public void onUserUnVisible() {
        isFragmentVisible = false;
        LogUtil.d(TAG, "onUserUnVisible - " + getGaScreenName());
        KTracker.trackFragmentInvisible(this);
        PageEventRegistry.Companion.onPageLeave(this);
    }

    @CallSuper
    public void onUserVisible() {
        isFragmentVisible = true;
        LogUtil.d(TAG, "onUserVisible - " + getGaScreenName());
        // Only the screen event needs the helper built in onAttach; the tracker calls run in any
        // case.
        if (mCommonPageGaEventDealer != null) {
            mCommonPageGaEventDealer.pushScreenEvent(getGaScreenName());
        }
        KTracker.trackFragmentVisible(this);
        PageEventRegistry.Companion.onPageView(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super stores the new hint, so setting the same value again changes
        // nothing. Example: a resumed pager page whose hint goes from false to true gets
        // onUserVisible; a page that is not yet resumed waits for onResume to report.
        boolean hintChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed()) {
            if (hintChanged) {
                if (getUserVisibleHint()) {
                    onUserVisible();
                } else {
                    onUserUnVisible();
                }
            }
        }
    }

    @Override
    public void showHttpError(String errorMsg) {
        if (mUiBusinessDelegator != null) {
            mUiBusinessDelegator.showHttpError(errorMsg);
        }
    }

    public void showMdProgressDialog() {
        if (mUiBusinessDelegator != null) {
            // The no-argument form shows a cancelable dialog.
            mUiBusinessDelegator.showProgressDialog(true);
        }
    }

    @Override
    public void showProgressDialog() {
        showMdProgressDialog();
    }

    @Override
    public void showProgressDialog(boolean isCancelable) {
       showMdProgressDialog(isCancelable);
    }

    public void showMdProgressDialog(boolean isCancelable) {
        if (mUiBusinessDelegator != null) {
            mUiBusinessDelegator.showProgressDialog(isCancelable);
        }
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public ILoadProgressView getLoadProgressView() {
        return this;
    }

    @NonNull
    @Override
    public INetworkErrorView getNetworkErrorView() {
        return this;
    }

    /**
     * Called at most once for each created view.
     */
    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * The returned view becomes getRootView and the snackbar anchor.
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
