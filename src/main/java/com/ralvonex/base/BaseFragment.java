/*
 * Provides the fragment counterpart of BaseActivity: onCreateView calls initView, runs initData
 * once per view lifetime, then calls initEvent. Visibility comes from three sources (hidden state,
 * resume and pause, and the user visible hint) and is passed to onUserVisible and onUserUnVisible.
 * These push the analytics screen name or remove the floating view. Progress dialogs and HTTP
 * errors are forwarded to the hosting BaseActivity, while error dialogs and login handling go
 * through NetworkErrorShower with the host activity.
 */
package com.ralvonex.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.utils.DebugUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.floatingView.FloatingViewManager;
import com.squareup.leakcanary.RefWatcher;

import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;

public abstract class BaseFragment extends Fragment implements ILoadProgressView, INetworkErrorView, IBaseView {
    /**
     * Kept up to date by onUserVisible and onUserUnVisible.
     */
    protected  boolean      isFragmentVisiable = false;
    /**
     * Reset in onDestroyView, so a fragment whose view is rebuilt loads its data again.
     */
    protected  boolean      haveInitData       = false;
    protected  boolean      haveInitView       = false;
    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach; the cast throws ClassCastException if the host activity is not a
     * BaseActivity.
     */
    public BaseActivity mBaseActivity;
    /**
     * Root view returned by initView; it is null until onCreateView runs, and snackbars are
     * anchored on it.
     */
    private View     view;

    /**
     * Follows the same rule as BaseActivity.onResume: a real screen name is pushed, while the
     * default name only triggers a reminder toast on a non-online API.
     */
    private void pushScreenEvent() {
        if (!TextUtils.isEmpty(getGaScreenName())
            && !TextUtils.equals(getGaScreenName(), BaseActivity.DEFAULT_SCREEN)) {

            GTMUtils.pushScreenName(getGaScreenName());
        } else if (!HMApi.isOnlineApi()
            && TextUtils.equals(getGaScreenName(), BaseActivity.DEFAULT_SCREEN)) {

            if (getContext() == null) {
                return;
            }
            Toast.makeText(getContext(), this.getClass().getSimpleName() + "---没有添加ga屏幕埋点", Toast.LENGTH_SHORT)
                 .show();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initEvent();

    public View getRootView() {
        return view;
    }

    @Override public void closeCurrentActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override public @NonNull ILoadProgressView getLoadProgressView() {
        return this;
    }

    /**
     * Falls back to the application context when detached, so callers always get a non-null
     * context.
     */
    @Override public @NonNull Context getContext() {
        if (getActivity() != null) {
            return getActivity();
        } 
        return AppContextHolder.getApplication();
    }

    @Override public @NonNull LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override public @NonNull INetworkErrorView getNetworkErrorView() {
        return this;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity) getActivity();
    }

    public boolean isFragmentVisiable() {
        return isFragmentVisiable;
    }

    /**
     * Subclasses overriding this must call super so the flag and the screen push still happen.
     */
    @CallSuper
    public void onUserVisible() {
        isFragmentVisiable = true;
        LogUtil.d(TAG, "onUserVisible - " + getGaScreenName());
        pushScreenEvent();
    }

    @CallSuper
    public void onUserUnVisible() {
        isFragmentVisiable = false;
        LogUtil.d(TAG, "onUserUnVisible - " + getGaScreenName());
        // Becoming invisible removes the floating view held by the shared manager.
        FloatingViewManager.getInstance().remove();
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = initView(inflater, container, savedInstanceState);
        haveInitView = true;
        // initData runs only on the first view creation after construction or after onDestroyView.
        // initEvent runs every time because the listeners belong to the new view.
        if (!haveInitData) {
            initData();
            haveInitData = true;
        }
        initEvent();
        return view;
    }
    @Override public void onDestroy() {
        super.onDestroy();
        // In leak-debug builds, the destroyed fragment is handed to the LeakCanary watcher so a
        // later retention gets reported.
        if (DebugUtil.isDebugLeak()) {
            if (getActivity() != null) {
                RefWatcher refWatcher = myApp.getRefWatcher(getActivity());
                if (refWatcher != null)
                    refWatcher.watch(this);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        haveInitView = false;
        haveInitData = false;
    }

    /**
     * Show and hide transactions call this without any pause or resume, so for fragments switched
     * by hiding it is the only visibility signal.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onUserUnVisible();
        } else {
            onUserVisible();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Pause and resume count only for a fragment that is not hidden and whose user visible
        // hint is true, such as the current pager page. A hidden or off-screen page gets no
        // visibility callbacks from them.
        if (!isHidden() && getUserVisibleHint()) {
            onUserUnVisible();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint must be read before super changes it. Callbacks fire only when the value
        // actually changes while resumed; the not-yet-resumed case is left to onResume.
        boolean oldVisibleToUser = getUserVisibleHint();
        boolean isChange         = isVisibleToUser != oldVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isChange) {
            if (getUserVisibleHint()) {
                onUserVisible();
            } else {
                onUserUnVisible();
            }
        }
    }

    @Override public void showHttpError(String error) {
        // Forwards only when the host is a BaseActivity; otherwise the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showHttpError(error);
        }
    }

    @Override public void dealError(String title, String message, String code) {
        // getActivity may be null once detached and is passed on as is.
        NetworkErrorShower.showErrorDialog(getActivity(), title, message, code);
    }

    @Override public void dealNotLogin() {
        NetworkErrorShower.processNotLogin(getActivity());
    }

    @Override public void showProgressDialog() {
        showMdProgressDialog();
    }

    @Override public void showProgressDialog(boolean cancelAble) {
        showMdProgressDialog(cancelAble);
    }

    @Override public void dismissProgressDialog() {
        dismissMdProgressDialog();
    }

    @Override public void displaySnackBarMessage(String msg) {
        ScreenUtil.hideSoftInput(getContext());
        // Needs the root view from onCreateView; the snackbar text may show up to three lines.
        Snackbar snackbar = Snackbar.make(this.getRootView(), msg, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        if (view != null) {
            TextView tvSnackText = view.findViewById(R.id.snackbar_text);
            tvSnackText.setMaxLines(3);
        }
        snackbar.show();
    }

    @Override public void displaySnackBarMessage(@StringRes int msgId) {
        ScreenUtil.hideSoftInput(getContext());
        Snackbar snackbar = Snackbar.make(this.getRootView(), msgId, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        if (view != null) {
            TextView tvSnackText = view.findViewById(R.id.snackbar_text);
            tvSnackText.setMaxLines(3);
        }
        snackbar.show();
    }

    protected void showMdProgressDialog() {
        showMdProgressDialog(true);
    }

    protected void showMdProgressDialog(boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showMdProgressDialog(cancelable);
        }
    }

    protected void dismissMdProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissMdProgressDialog();
        }
    }

    protected String getGaScreenName() {
        return BaseActivity.DEFAULT_SCREEN;
    }

    @Override public String getDialogDefaultErrorMessage() {
        // A detached fragment gets an empty message because there is no activity to read the
        // string from.
        if (getActivity() != null) {
            return getActivity().getString(R.string.common_post_failed);
        } else {
            return "";
        }
    }
}
