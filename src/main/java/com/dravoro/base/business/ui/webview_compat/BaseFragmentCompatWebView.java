/*
 * Base fragment that builds its view through initView and runs initData and initEvent on each view
 * creation. It turns hidden changes, visibility hints and resume/pause into onUserVisible and
 * onUserUnVisible calls. Becoming visible pushes a screen event and notifies KTracker. Becoming
 * invisible removes the floating notice view and notifies KTracker. Helpers are created in
 * onAttach, and UI calls made before then are skipped by null checks. The host must be a
 * BaseActivityForWebView, because onAttach casts getActivity() to it.
 */
package com.dravoro.base.business.ui.webview_compat;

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

import com.dravoro.base.business.floatview.FloatNoticeViewService;
import com.dravoro.base.business.ui.common.CommonPageGaEventDealer;
import com.dravoro.base.business.ui.common.PageContextManager;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;

/**
 * <p>
 * 项目里面的Fragment基类，可以在这里进行些公用的处理。
 */

@Deprecated
public abstract class BaseFragmentCompatWebView extends Fragment implements ILoadProgressView,INetworkErrorView,IBaseView {
    /**
     * fragment是否达到用户可视状态
     */
    protected boolean isUserVisible = false;
    /**
     * Cleared together with viewCreated in onDestroyView, so each newly created view gets one
     * initData call. A subclass that sets it to true beforehand skips initData.
     */
    protected boolean dataInitialized = false;
    protected boolean viewCreated = false;
    private View rootView;
    /**
     * Assigned by casting getActivity() in onAttach. A host of any other type throws
     * ClassCastException there.
     */
    protected BaseActivityForWebView hostActivity;

    /**
     * These helpers are nullable because they are only created in onAttach. Every use of
     * screenTracker and uiHelper below checks for null first.
     */
    @Nullable
    private CommonPageGaEventDealer screenTracker;
    @Nullable
    private UiBusinessDelegator uiHelper;
    @Nullable
    private PageContextManager contextHelper;


    /**
     * 当前fragment的打点页面名称
     */
    protected String getGaScreenName() {
        return "default_screen";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        hostActivity = ((BaseActivityForWebView) getActivity());
        screenTracker = new CommonPageGaEventDealer(context);
        uiHelper = new UiBusinessDelegator(context);
        contextHelper = new PageContextManager(context, this);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is stored for getRootView and for snackbars. If initView returns null,
        // snackbar calls do nothing.
        rootView = initView(inflater, container, savedInstanceState);
        viewCreated = true;
        if (!dataInitialized) {
            initData();
            dataInitialized = true;
        }
        // Unlike initData, initEvent runs on every onCreateView, so listeners are attached again
        // to each new view.
        initEvent();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataInitialized = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onUserUnVisible();
        } else {
            onUserVisible();
        }
    }


    /**
     * 已resume且可见状态发生变化时，回调onUserVisible()或onUserUnVisible()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is measured against the hint before super updates it. Example: the hint is
        // true and this is called with false while resumed. That counts as a change, super stores
        // false, and onUserUnVisible runs. When not resumed, only the hint is stored, and onResume
        // reports visibility later.
        boolean isVisibleChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isVisibleChanged) {
            if (getUserVisibleHint()) {
                onUserVisible();
            } else {
                onUserUnVisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same test as onPause, so a resume followed by a pause produces a matching
        // visible/invisible pair.
        if (!isHidden() && getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            onUserUnVisible();
        }
    }

    /**
     * Overrides must call super so that isUserVisible and tracking stay current. The screen event
     * is pushed only if screenTracker exists, which means after onAttach.
     */
    @CallSuper
    public void onUserVisible() {
        isUserVisible = true;
        LogUtil.d("BaseFragment", "onUserVisible - " + getGaScreenName());
        //当前fragment显示的时候，推送其对应的页面打点事件
        if (screenTracker != null)
            screenTracker.pushScreenEvent(getGaScreenName());
        com.dravoro.tracker.external.KTracker.trackFragmentVisible(this);
    }

    @CallSuper
    public void onUserUnVisible() {
        isUserVisible = false;
        LogUtil.d("BaseFragment", "onUserUnVisible - " + getGaScreenName());
        // Each invisible transition removes the floating notice view, unless a subclass makes
        // isShowFloatingView return false.
        if (isShowFloatingView()) {
            KRouter.get().getService(FloatNoticeViewService.class, "FloatNoticeViewService").remove();
        }
        com.dravoro.tracker.external.KTracker.trackFragmentInvisible(this);
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isFragmentVisible() {
        return isUserVisible;
    }

    @Override
    public void closeCurrentActivity() {
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void dealError(String s, String s1, String s2){
        if(uiHelper!=null){
            uiHelper.dealError(s,s1,s2);
        }
    };

    @Override
    public void dealNotLogin(){
        if(uiHelper!=null){
            uiHelper.dealNotLogin();
        }
    };

    protected void showMdProgressDialog() {
        if(uiHelper!=null){
            this.uiHelper.showProgressDialog(true);
        }
    }

    protected void dismissMdProgressDialog() {
        if(uiHelper!=null){
            this.uiHelper.dismissProgressDialog();
        }
    }


    @Override
    public void displaySnackBarMessage(String message) {
        if(getRootView() == null || uiHelper == null){
            return;
        }
         this.uiHelper.displaySnackBarMessage(message,getRootView());
    }

    @Override
    public void displaySnackBarMessage(@StringRes int messageRes) {
          if(getRootView() == null || uiHelper == null){
            return;
        }
         this.uiHelper.displaySnackBarMessage(messageRes, getRootView());
    }

    @Override
    public String getDialogDefaultErrorMessage(){
        // Returns an empty string before onAttach.
        return this.uiHelper !=null ? this.uiHelper.getDialogDefaultErrorMessage() : "";
    }

    @Override
    public void showHttpError(String msg){
        if(uiHelper!=null)uiHelper.showHttpError(msg);
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public INetworkErrorView getNetworkErrorView() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        // Goes through showMdProgressDialog, so the dialog is cancellable. The call is ignored
        // before onAttach.
        showMdProgressDialog();
    }

    @Override
    public void showProgressDialog(boolean isShowOverlayRect) {
        showMdProgressDialog(isShowOverlayRect);
    }

    @Override
    public void dismissProgressDialog() {
        dismissMdProgressDialog();
    }

    protected void showMdProgressDialog(boolean isCancelable) {
        if(uiHelper!=null){
            this.uiHelper.showProgressDialog(isCancelable);
        }
    }

    @NonNull
    @Override
    public ILoadProgressView getLoadProgressView() {
        return this;
    }

    /**
     * 是否显示悬浮view
     * @return false 不显示悬浮View ; true 显示悬浮View
     */
    public boolean isShowFloatingView(){
        // Returns true here. A subclass can return false to stop onUserUnVisible from removing the
        // floating notice view.
        return  true;
    }
}
