/*
 * Abstract activity base that connects each page to shared helpers and runs a fixed startup
 * sequence. onCreate installs a logging fragment factory and a layout inflater factory, applies
 * the current language, and builds the tracking, UI-delegate and context helpers. After
 * super.onCreate it registers a refresh receiver and then calls the subclass hooks
 * customRestoreInstanceState, initView, initData and bindEvent in that order. Error, progress and
 * snackbar calls from the view interfaces go to the UiBusinessDelegator built there, so they only
 * work once onCreate has begun. A local ACTION_REFRESH broadcast recreates the activity by default
 * until onDestroy unregisters the receiver.
 */
package com.dravoro.base.business.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaeger.library.StatusBarUtil;
import com.dravoro.base.business.ui.common.CommonPageGaEventDealer;
import com.dravoro.base.business.ui.common.PageContextManager;
import com.dravoro.base.business.ui.common.SwipeDialogActivityManager;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base.business.ui.common.interfaces.ITaskDescriptionProvider;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.string_i18n.manager.resource.KContextWrapper;
import com.dravoro.string_i18n.manager.resource.KLayoutInflaterFactory2;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity implements ILoadProgressView, INetworkErrorView, IBaseView {

    private static final String TAG = "BaseActivity";
    public static final String ACTION_REFRESH = "action_refresh";
    public static final String INTENT_DATA_START_AS_DIALOG = "start_as_dialog";
    public static final String UPDATE_USER_INFO = "update_user_info";
    /**
     * True between onStart and onStop; each of those sets the flag before its super call.
     */
    public boolean mIsActivityVisiable = false;
    /**
     * Creation time in epoch milliseconds as a decimal string, set once in onCreate and returned
     * by getActivityTime.
     */
    public String mActivityTime;
    /**
     * Read from the INTENT_DATA_START_AS_DIALOG extra in onCreate and false when the extra is
     * absent; when true, SwipeDialogActivityManager sets up the page and the status bar styling is
     * skipped.
     */
    public boolean mStartAsDialog;
    private CommonPageGaEventDealer mCommonPageGaEventDealer;
    private UiBusinessDelegator mUiBusinessDelegator;
    private PageContextManager mPageContextManager;

    /**
     * Kept in a field so unregisterRefreshReceiver removes the same instance that
     * registerRefreshReceiver added; each matching broadcast calls refresh().
     */
    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * Acts on the first child of the content frame, the root of the layout the page set; if the
     * frame has no child yet, nothing changes.
     */
    private void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent.getChildCount() > 0) {
            ViewGroup parentView = (ViewGroup) parent.getChildAt(0);
            if (parentView != null) {
                parentView.setFitsSystemWindows(fitSystemWindows);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context in a context for the currently selected language and then in
        // KContextWrapper, so resources resolved by this activity follow that language; a null
        // base is passed on unwrapped.
        if (newBase != null) {
            // 语言切换的一些操作
            super.attachBaseContext(new KContextWrapper(LanguageUtils.getCurLanguageContext(newBase, LanguageUtils.languageService().getCurrentLanguageSymbol())));
        } else {
            super.attachBaseContext(null);
        }

    }

    @Override
    public void closeCurrentActivity() {
        BaseActivity.this.finish();
    }

    @Override
    public void dealError(String code, String status, String message) {
        mUiBusinessDelegator.dealError(code, status, message);
    }

    @Override
    public void dealNotLogin() {
        mUiBusinessDelegator.dealNotLogin();
    }

    public void dismissMdProgressDialog() {
        mUiBusinessDelegator.dismissProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        mUiBusinessDelegator.dismissProgressDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void displaySnackBarMessage(String message) {
        // The content frame is the snackbar anchor; if it cannot be found, the message is dropped.
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null) {
            mUiBusinessDelegator.displaySnackBarMessage(message, view);
        }
    }

    @Override
    public void displaySnackBarMessage(@StringRes int resId) {
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null) {
            mUiBusinessDelegator.displaySnackBarMessage(resId, view);
        }
    }

    public void extraFond() {
        // Starts async font loading only while either typeface is still missing, so pages created
        // after loading has finished do not load the fonts again.
        if (FontFacade.get45STypeface() == null || FontFacade.get65STypeface() == null) {
            FontFacade.initAsync(this);
        }
    }

    public String getActivityTime() {
        return mActivityTime;
    }

    @NonNull
    @Override
    public Context getContext() {
        // Delegates to the manager built in onCreate, so it can only be used after that point.
        return mPageContextManager.getContext();
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        return mUiBusinessDelegator.getDialogDefaultErrorMessage();
    }

    protected String getGaScreenName() {
        return "default_screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 记录 Fragment 实例化失败的原因后继续抛出
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory(){
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                // Fragments restored by super.onCreate are built through this factory, which is
                // why it is set before that call; the exception is rethrown unchanged, so restore
                // failures still surface as before.
                try {
                    return super.instantiate(classLoader, className);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getLocalizedMessage());
                    throw e;
                }
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this);
        // Installed before super.onCreate because a LayoutInflater accepts a Factory2 only once
        // and AppCompat installs its own factory only when none is set; taking the slot first
        // makes views inflate through KLayoutInflaterFactory2.
        LayoutInflaterCompat.setFactory2(inflater, new KLayoutInflaterFactory2());

        // The task description is applied only when the application object provides one.
        if (getApplication() instanceof ITaskDescriptionProvider) {
            setTaskDescription(((ITaskDescriptionProvider) getApplication()).provideTaskDescription());
        }

        // The helpers are created before super.onCreate, so the forwarding methods and getContext
        // already work during restoration and in the subclass hooks.
        mActivityTime = String.valueOf(System.currentTimeMillis());
        mCommonPageGaEventDealer = new CommonPageGaEventDealer(this);
        mUiBusinessDelegator = new UiBusinessDelegator(this);
        mPageContextManager = new PageContextManager(this, this);
        // 语言切换的一些操作
        LanguageUtils.languageService().switchLanguage(BaseActivity.this,LanguageUtils.languageService().getCurrentLanguageSymbol());

        mStartAsDialog = getIntent().getBooleanExtra(INTENT_DATA_START_AS_DIALOG, false);
        if (mStartAsDialog) {
            // 初始化 SwipeDialogActivityManager
            SwipeDialogActivityManager.init(this, getIntent());
        }

        //全局添加字体样式
        extraFond();

        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // setImportantForAutofill exists from API 26, hence the version check; it is applied
            // to the whole decor view.
            this.getWindow().getDecorView().setImportantForAutofill(8);
        }
        // Registered here and removed in onDestroy; this pairing stops LocalBroadcastManager from
        // holding the activity after it is destroyed.
        registerRefreshReceiver();

        // The hooks run in this order after super.onCreate, so saved state is read before views
        // are built, and views exist before data loading and event binding.
        customRestoreInstanceState(savedInstanceState);
        initView(savedInstanceState);
        initData();
        bindEvent();

        // Runs after initView so the root view it edits exists. Pages opened as dialogs, or whose
        // isNeedChangeStatusBar returns false, keep their own status bar; all others get an opaque
        // white bar with light-mode styling.
        if (isNeedChangeStatusBar() && !mStartAsDialog) {
            setRootViewFitsSystemWindows(this, true);
            StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
            StatusBarUtil.setLightMode(this);
        }
    }

    @Override
    protected void onDestroy() {
       // Done before super.onDestroy so that a dialog shown through the delegate does not outlive
       // the page.
       unregisterRefreshReceiver();
       dismissMdProgressDialog();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from another screen, pushes one screen event named by
        // getGaScreenName, "default_screen" unless a subclass overrides it.
        mCommonPageGaEventDealer.pushScreenEvent(getGaScreenName());
    }

    @Override
    public void onStart() {
        mIsActivityVisiable = true;
        super.onStart();

    }

    @Override
    public void onStop() {
        mIsActivityVisiable = false;
        super.onStop();
    }

    /**
     * Latest focus state reported to onWindowFocusChanged; false until the window first gains
     * focus.
     */
    boolean onWindowFocusChanged = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onWindowFocusChanged = hasFocus;
    }

    protected void refresh() {
        // The default refresh rebuilds the whole activity, which runs onDestroy and onCreate again
        // and so repeats receiver registration and the subclass hooks.
        recreate();
    }

    public void registerRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));
    }

    @Override
    public void showHttpError(String errorMsg) {
        mUiBusinessDelegator.showHttpError(errorMsg);
    }

    public void showMdProgressDialog() {
        // The no-argument form shows a cancelable dialog.
        showMdProgressDialog(true);
    }

    @Override
    public void showProgressDialog() {
        mUiBusinessDelegator.showProgressDialog();
    }

    public void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    public void showMdProgressDialog(boolean isCancelable) {
        mUiBusinessDelegator.showProgressDialog(isCancelable);
    }

    @Override
    public void showProgressDialog(boolean isCancelable) {
        mUiBusinessDelegator.showProgressDialog(isCancelable);
    }

    // should be overriden in sub class
    public void customRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Returning false leaves the root layout and the status bar as the page set them.
     */
    public boolean isNeedChangeStatusBar() {
        return true;
    }

    // should be overriden in sub class
    protected abstract void bindEvent();

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * The activity itself serves as its progress view and network error view.
     */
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

    protected abstract void initData();

    protected abstract void initView(@Nullable Bundle savedInstanceState);
}
