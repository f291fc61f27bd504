/*
 * Base class for cashier screens that fixes the order of setup. attachBaseContext swaps in a
 * context for the shared static language code, which defaults to en_BS. onCreate then stamps the
 * creation time, requests window transitions, switches language, disables autofill and registers a
 * local refresh receiver. After that it calls the subclass hooks initView, initData and bindEvent,
 * in that order. The activity serves as its own progress, network-error and base view, and it
 * drops a second launch of the same target made within 500 ms.
 */
package com.dravoro.cashier.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base_library.views.dialog.KDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.service.ServiceLocator;
import com.dravoro.cashier.view.dialog.CashierDialogs;

import platform.common.base.util.KeyboardUtils;
import platform.common.base.view.BaseView;
import platform.common.base.view.LoadProgressView;
import platform.common.base.view.NetworkErrorView;
import com.dravoro.R;
import platform.common.cashier.kit.cache.KCacheManager;
import platform.common.cashier.kit.tool.KApiVersionTool;
import platform.common.language.api.LanguageService;
import platform.common.language.api.helper.LanguageHelper;

public abstract class CashierBaseActivity extends AppCompatActivity implements LoadProgressView, NetworkErrorView, BaseView {

    public static final String INTENT_DATA_START_AS_DIALOG = "start_as_dialog";
    public static final String DEFAULT_SCREEN = "default_screen";

    /**
     * Local broadcast action; receiving it makes the activity recreate itself through refresh().
     */
    public static final String ACTION_REFRESH = "action_refresh";

    public static final String LANUAGE_SYMBOL_EN_BS = "en_BS";
    /**
     * Static, so every instance of every subclass shares it; attachBaseContext fills in en_BS when
     * it is empty.
     */
    protected static String languageCode;

    /**
     * When true, onCreate skips the status-bar change even if the subclass asks for it.
     */
    public boolean mStartAsDialog;

    /**
     * Epoch milliseconds as a decimal string, set first thing in onCreate.
     */
    public String mActivityTime;

    /**
     * True from onStart until onStop.
     */
    public boolean mIsActivityVisiable = false;

    /**
     * Time of the last keyed start request, compared against a 500 ms window by isDoubleStart.
     */
    private long lastStartTime;

    private String lastActivityName;

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置事件监听
     */
    protected abstract void bindEvent();

    /**
     * Subclasses return true to have onCreate apply the status-bar change after setup.
     */
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    /**
     * Flips only the translucent-status bit and leaves other window flags alone; the attributes
     * must be written back for the window to apply them.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        }
        else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void refresh() {
        // Sets the shared cache manager's recreate flag before recreate() rebuilds this activity.
        KCacheManager.getInstance().isRecreate = true;
        recreate();
    }

    /**
     * Uses the in-process LocalBroadcastManager, so only ACTION_REFRESH sent through it reaches
     * refreshReceiver; onCreate registers it and onDestroy undoes it.
     */
    protected void registerRefreshReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));
    }

    protected void unregisterRefreshReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the language code must be settled here for resources to resolve
        // in that language.
        if (TextUtils.isEmpty(languageCode))
            languageCode = LANUAGE_SYMBOL_EN_BS;
        Context curLanguageContext = LanguageHelper.getCurLanguageContext(newBase, languageCode);
        super.attachBaseContext(curLanguageContext);
    }

    /**
     * On Lollipop and later, turns on content transitions and uses Explode for the shared-element
     * exit.
     */
    protected void initWindowFeature() {
        if (KApiVersionTool.isLollipop()) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Explode explode = new Explode();
            getWindow().setSharedElementExitTransition(explode);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivityTime = String.valueOf(System.currentTimeMillis());
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and initView.
        initWindowFeature();
        // Looks up the language service registered under the name KLanguageService and applies the
        // same code used in attachBaseContext.
        ServiceLocator.get().getService(LanguageService.class, "KLanguageService").switchLanguage(this, languageCode);
        super.onCreate(savedInstanceState);
        // From API 26, the whole view tree, descendants included, is kept out of autofill.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            this.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        registerRefreshReceiver();
        // initView comes first so the views exist when initData and bindEvent use them.
        initView();
        initData();
        bindEvent();
        if (isNeedChangeStatusBar() && !mStartAsDialog) {
            changeStatueBarColor(getStatueBarColor());
        }
    }

    protected void changeStatueBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    protected int getStatueBarColor() {
        return R.color.black;
    }


    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate so the local broadcast manager holds no
        // reference to a destroyed activity.
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Context getContext() {
        // The activity itself provides the context, lifecycle owner, progress view and
        // network-error view.
        return this;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public NetworkErrorView getNetworkErrorView() {
        return this;
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        return getContext().getString(R.string.common_post_failed);
    }

    @NonNull
    @Override
    public LoadProgressView getLoadProgressView() {
        return this;
    }


    /**
     * Activity's startActivity overloads also pass through here, so a repeat launch that
     * isDoubleStart flags is only logged and never started.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (isDoubleStart(intent))
            LogUtil.d("log_cashier", "重复启动活动----------");
        else
            super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void displaySnackBarMessage(@StringRes int message) {
        // Hides the soft keyboard, then shows a long snackbar anchored on the content view.
        KeyboardUtils.hideSoftInput(getContext());
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void displaySnackBarMessage(String messageBody) {
        KeyboardUtils.hideSoftInput(getContext());
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), messageBody, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgressDialog() {
        // The no-argument form passes true to the overload.
        showProgressDialog(true);
    }

    @Override
    public void showProgressDialog(boolean dimiss) {

    }

    @Override
    public void dismissProgressDialog() {
    }

    @Override
    public void showHttpError(String errorMsg) {
        // Shows a one-button dialog with the generic failure text; any exception while building or
        // showing it is logged rather than thrown.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(errorMsg);

            new KDialog.Builder(this)
                    .content(R.string.common_post_failed)
                    .positiveButton(getString(R.string.make_sure), null)
                    .build()
                    .show();

        } catch (Exception e) {
            LogUtil.e("log_cashier", e.toString());
        }
    }

    @Override
    public void dealError(String errorCode, String message, String param) {
        // Hands the code, message and parameter to the shared cashier error dialog.
        CashierDialogs.showErrorDialog(this, errorCode, message, param);

    }

    @Override
    public void dealNotLogin() {

    }

    @Override
    protected void onStart() {
        mIsActivityVisiable = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        mIsActivityVisiable = false;
        super.onStop();
    }

    /**
     * 判断是否发生重复启动Activity
     */
    protected boolean isDoubleStart(Intent intent) {
        // An intent is keyed by its explicit component class name, otherwise by its action; one
        // with neither is never a duplicate and leaves the record unchanged.
        String activityName = "";

        if (intent.getComponent() != null) {
            activityName = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            activityName = intent.getAction();
        } else {
            return false;
        }

        boolean isDouble = false;
        // Example: target X started at t=1000, then again at t=1400, gives 1000 >= 900, so it is a
        // double; at t=1600, 1000 >= 1100 fails and it starts.
        if (TextUtils.equals(activityName, lastActivityName) && lastStartTime >= (System.currentTimeMillis() - 500)) {
            isDouble = true;
        }

        // Recorded even for a duplicate, so a burst of taps, each within 500 ms of the previous
        // one, stays blocked.
        lastActivityName = activityName;
        lastStartTime = System.currentTimeMillis();
        return isDouble;
    }

    public String getActivityTime() {
        return mActivityTime;
    }
}
