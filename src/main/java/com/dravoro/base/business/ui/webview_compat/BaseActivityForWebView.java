/*
 * Base activity for shared page behavior. It wraps the context in the current language and creates
 * UI, tracking and context helpers. It then runs the subclass hooks in a fixed order: restore
 * state, initViews, initData, bindEvent. Status bar styling runs last. A local ACTION_REFRESH
 * broadcast recreates the page; the receiver is registered in onCreate and unregistered in
 * onDestroy. Through a KRouter service, it updates a floating notice view keyed by mActivityTime.
 * It also drops a launch of the same target within 500 ms, and delegates progress, snackbar and
 * error display to UiBusinessDelegator.
 */
package com.dravoro.base.business.ui.webview_compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaeger.library.StatusBarUtil;
import com.dravoro.base.business.floatview.FloatNoticeViewService;
import com.dravoro.base.business.ui.common.CommonPageGaEventDealer;
import com.dravoro.base.business.ui.common.PageContextManager;
import com.dravoro.base.business.ui.common.SwipeDialogActivityManager;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.util.LanguageUtils;

/**
 * <p>
 * 项目里面的Activity基类，可以在这里进行些公用的处理。
 */

@Deprecated
public abstract class BaseActivityForWebView extends AppCompatActivity
        implements ILoadProgressView, INetworkErrorView,
        IBaseView {

    /**
     * Created in onCreate. Progress, snackbar and error calls all go through this helper, so
     * calling them before onCreate would hit a null field.
     */
    private UiBusinessDelegator uiHelper;
    private CommonPageGaEventDealer screenTracker;
    private PageContextManager contextHelper;

    /**
     * Set to true in onStart and false in onStop. It tracks whether the activity is started, not
     * whether it is resumed.
     */
    public boolean mIsActivityVisiable = false;

    //是否需要用Dialog模式启动
    public boolean mStartAsDialog;

    //Activity创建时的时间戳,用于区分不同的Activity
    public String mActivityTime;

    /**
     * Target name and time of the last launch attempt, read and overwritten by isRepeatedLaunch.
     * lastActionName starts as null, so the first launch never matches and is never treated as
     * repeated.
     */
    private long lastLaunchTime;
    private String lastActionName;

    /**
     * Intent extra read in onCreate. When true, SwipeDialogActivityManager is initialised and
     * setStatusBarColor skips its styling.
     */
    public static final String INTENT_DATA_START_AS_DIALOG = "start_as_dialog";

    /**
     * 通知刷新数据
     */
    public static final String ACTION_REFRESH = "action_refresh";
    /**
     * 更新用户信息
     */
    public static final String UPDATE_USER_INFO = "update_user_info";

    /**
     * Wraps the incoming context in one set to the current language symbol, so resources loaded
     * through this activity use that language. A null context is passed to super unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (newBase != null) {
            super.attachBaseContext(LanguageUtils.getCurLanguageContext(newBase, LanguageUtils.languageService().getCurrentLanguageSymbol()));
        } else {
            super.attachBaseContext(null);
        }
    }

    /**
     * 当前activity的打点页面名称
     */
    protected String getGaScreenName() {
        return "default_screen";
    }

    /**
     * 绑定事件监听，在initData()之后调用
     */
    protected abstract void bindEvent();

    /**
     * 收到刷新广播时重建页面
     */
    protected void refresh() {
        // recreate() runs onCreate again, so every init hook runs again and the refresh receiver
        // is re-registered on the new instance.
        recreate();
    }

    /**
     * Runs after the refresh receiver is registered and before initViews. The default does
     * nothing.
     */
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 默认需要设置状态栏颜色为白色
     */
    protected boolean isNeedChangeStatusBar() {
        return true;
    }

    /**
     * 改变状态栏的颜色
     */
    private void setStatusBarColor(AppCompatActivity activity, boolean isChange) {
        // Applied only when the subclass opts in and the activity was not started as a dialog. The
        // root view is set to fit the system windows, the status bar turns white, and light mode
        // is set.
        if (isChange && !mStartAsDialog) {
            //根布局适配系统窗口 状态栏设为白色并使用深色文字
            setRootViewFitsSystemWindows(activity, true);
            StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 设置根布局参数
     */
    private void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // Only the first child of the content frame changes. If no layout has been set yet, the
        // child count is 0 and nothing happens.
        ViewGroup contentView = ((ViewGroup) activity.findViewById(android.R.id.content));
        if (contentView.getChildCount() > 0) {
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(fitSystemWindows);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The timestamp is taken first. It is the key later passed to FloatNoticeViewService in
        // onResume and onDestroy.
        mActivityTime = String.valueOf(System.currentTimeMillis());

        screenTracker = new CommonPageGaEventDealer(this);
        uiHelper = new UiBusinessDelegator(this);
        contextHelper = new PageContextManager(this, this);

        // Language switching, the dialog-mode check and font loading all run before
        // super.onCreate.
        LanguageUtils.languageService().switchLanguage(this,LanguageUtils.languageService().getCurrentLanguageSymbol());

        mStartAsDialog = getIntent().getBooleanExtra(INTENT_DATA_START_AS_DIALOG, false);

        if (mStartAsDialog) {
            SwipeDialogActivityManager.init(this, getIntent());
        }

        extraFond();

        super.onCreate(savedInstanceState);

        // From API 26 on, the whole window and its descendants are excluded from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        // Hooks run in this order: restore, initViews, initData, bindEvent. setStatusBarColor
        // comes last because setRootViewFitsSystemWindows reads the first child of the content
        // frame, which exists only once initViews has set a layout.
        registerRefreshReceiver();
        customRestoreInstanceState(savedInstanceState);
        initViews();
        initData();
        bindEvent();
        setStatusBarColor(this, isNeedChangeStatusBar());
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and any progress dialog is dismissed before
        // super.onDestroy. The floating view entry for this mActivityTime is removed afterwards.
        unregisterRefreshReceiver();
        dismissMdProgressDialog();
        super.onDestroy();
        if(isShowFloatingView()){
            KRouter.get().getService(FloatNoticeViewService.class, "FloatNoticeViewService").removeActivityTime(mActivityTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating view service is told about this activity on every resume, keyed by
        // mActivityTime. The page event is pushed each time as well, so returning to the page
        // counts again.
        if (isShowFloatingView()) {
            KRouter.get().getService(FloatNoticeViewService.class, "FloatNoticeViewService").onResume(this, mActivityTime);
        }

        // 打点系统：
        screenTracker.pushScreenEvent(getGaScreenName());
    }

    protected void extraFond() {
        // Starts loading only when either typeface is missing. When both are already present, this
        // does nothing.
        if (FontFacade.get45STypeface() == null || FontFacade.get65STypeface() == null) {
            FontFacade.initAsync(this);
        }
    }

    /**
     * Kept up to date by onWindowFocusChanged. dispatchTouchEvent only collapses the floating view
     * while this window has focus.
     */
    boolean hasWindowFocus = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch while focused starts the collapse animation. The event is still passed to
        // super, so normal touch handling is unchanged.
        if (hasWindowFocus && isShowFloatingView()) {
            KRouter.get().getService(FloatNoticeViewService.class, "FloatNoticeViewService").startCollapseAnim();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasWindowFocus = hasFocus;
    }

    /**
     * Calls refresh() for any broadcast it receives. Its filter contains only ACTION_REFRESH.
     */
    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * 监听刷新
     */
    protected void registerRefreshReceiver() {
        // Registered through LocalBroadcastManager, so only ACTION_REFRESH sent through that same
        // in-process manager reaches it.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH);
        manager.registerReceiver(refreshReceiver, filter);
    }

    protected void unregisterRefreshReceiver() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(refreshReceiver);
    }

    public void showMdProgressDialog() {
        // The no-argument form always asks for a cancellable dialog.
        showMdProgressDialog(true);
    }

    public void showMdProgressDialog(boolean isCancelable) {
        this.uiHelper.showProgressDialog(isCancelable);
    }

    public void dismissMdProgressDialog() {
        this.uiHelper.dismissProgressDialog();
    }


    @Override
    public void displaySnackBarMessage(String message) {
        // The content frame is looked up at call time. If it is missing, the message is dropped
        // without error.
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }
        this.uiHelper.displaySnackBarMessage(message, rootView);
    }

    @Override
    public void displaySnackBarMessage(@StringRes int messageRes) {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }
        this.uiHelper.displaySnackBarMessage(messageRes, rootView);
    }

    @Override
    public void closeCurrentActivity() {
        this.finish();
    }

    /**
     * 通用的错误处理
     */
    @Override
    public void dealError(String type, String errorTitle, String errorBody) {
        uiHelper.dealError(type, errorTitle, errorBody);
    }

    @Override
    public void dealNotLogin() {
        uiHelper.dealNotLogin();
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        return this.uiHelper.getDialogDefaultErrorMessage();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void showHttpError(String msg) {
        uiHelper.showHttpError(msg);
    }

    @NonNull
    @Override
    public INetworkErrorView getNetworkErrorView() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        uiHelper.showProgressDialog();
    }

    @Override
    public void showProgressDialog(boolean isShowOverlayRect) {
        this.uiHelper.showProgressDialog(isShowOverlayRect);
    }

    @Override
    public void dismissProgressDialog() {
        this.uiHelper.dismissProgressDialog();
    }

    @NonNull
    @Override
    public ILoadProgressView getLoadProgressView() {
        return this;
    }

    @NonNull
    @Override
    public Context getContext() {
        // Served by the PageContextManager built in onCreate with this activity as both arguments.
        return contextHelper.getContext();
    }

    /**
     * 是否显示悬浮view
     *
     * @return false 不显示悬浮View ; true 显示悬浮View
     */
    public boolean isShowFloatingView() {
        // Returns true here. A subclass returning false skips every floating view call in
        // onResume, onDestroy and dispatchTouchEvent.
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {

        // A repeated launch is dropped with only a debug log, so the started activity never opens
        // and onActivityResult is not called for this requestCode.
        if (isRepeatedLaunch(intent)) {
            //如果是重复启动就放弃启动
            LogUtil.d("BaseActivity", "重复启动活动----------");
            return;
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    //500毫秒内再次启动同一目标视为重复启动
    protected boolean isRepeatedLaunch(Intent intent) {
        // The target is the explicit component's class name, otherwise the action. With neither,
        // the launch is allowed and the stored state is left alone. Example: the same class
        // launched at t=1000 and again at t=1400 matches, and 1000 >= 1400-500 = 900, so it is
        // repeated. Because the time is stored even for dropped launches, taps at 1000, 1400 and
        // 1800 are all blocked after the first, since 1400 >= 1300.
        String currentActionName;
        if (intent.getComponent() != null) {
            currentActionName = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            currentActionName = intent.getAction();
        } else {
            return false;
        }


        boolean isRepeated = TextUtils.equals(currentActionName, lastActionName) && lastLaunchTime >= System.currentTimeMillis() - 500;

        lastActionName = currentActionName;
        lastLaunchTime = System.currentTimeMillis();
        return isRepeated;
    }

    /**
     * Returns the same creation timestamp string used as the floating view key.
     */
    public String getActivityTime() {
        return this.mActivityTime;
    }

    @Override
    protected void onStart() {
        // The flag is set before super.onStart, so code running inside the start callbacks already
        // sees true.
        mIsActivityVisiable = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        mIsActivityVisiable = false;
        super.onStop();
    }
}
