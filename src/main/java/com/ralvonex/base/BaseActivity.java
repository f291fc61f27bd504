/*
 * Provides the shared base for the app's activities. onCreate records a creation timestamp and
 * sets up window transitions, optional dialog-style presentation, fonts and locale. It then runs
 * the subclass hooks initView, initData and bindEvent in that order. Lifecycle callbacks keep a
 * connectivity receiver and a local refresh receiver registered, report screen names for
 * analytics, and notify the floating view manager and HorizontalGroupView listeners, keyed by the
 * creation timestamp. The class also acts as the progress, error and snackbar view for network
 * callers, runs a Google Pay readiness check, and drops repeated starts of the same target within
 * 500 ms.
 */
package com.ralvonex.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.OrderActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.service.UploadOfflineRedeemService;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.NetUtil;
import com.ralvonex.view.HorizontalGroupView;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.floatingView.FloatingViewManager;

import org.greenrobot.eventbus.EventBus;

import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Activity的基类，用以处理各种错误的显示
 */
public abstract class BaseActivity extends AppCompatActivity implements ILoadProgressView, INetworkErrorView, IBaseView {
    private static final String TAG = "BaseActivity";
    public static final String DEFAULT_SCREEN         = "default_screen";
    public static final String ACTION_REFRESH         = "action_refresh";
    public static final String INTENT_DATA_START_AS_DIALOG = "start_as_dialog";
    /**
     * Read from the start_as_dialog extra in initStartAsDialog; when true, onCreate skips the
     * status bar tint.
     */
    public boolean mStartAsDialog;
    /**
     * True between onStart and onStop.
     */
    public    boolean mIsActivityVisiable  = false;
    public static final String UPDATE_USER_INFO = "update_user_info";
    public static final String LOGIN_TURN_OFF_OR_LOGIN_FAIL = "login_off_or_fail";
    /**
     * Active only while the activity is started, because onStart registers it and onStop
     * unregisters it. Every broadcast triggers an offline redeem upload, but the toast appears
     * only when the state differs from the one cached in DataCacheCenter, which all activities
     * share.
     */
    private BroadcastReceiver mNetChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int netState = NetUtil.getNetState(context);
            UploadOfflineRedeemService.uploadOfflineService(context);
            if (DataCacheCenter.getInstance().lastNetState == netState) {
                //重复广播
                return;
            }
            // showNetChangeInfo compares against lastNetState, so it must run before the cache is
            // updated on the next line; reversing them would compare the new state with itself.
            showNetChangeInfo(NetUtil.getNetState(context));
            DataCacheCenter.getInstance().lastNetState = netState;
        }
    };
    /**
     * Creation time in milliseconds as a string, set first in onCreate; it is this activity's key
     * in FloatingViewManager and in the UploadActivityIds events.
     */
    public String mActivityTime;
    /**
     * Registered with LocalBroadcastManager in onCreate and removed in onDestroy, so an
     * ACTION_REFRESH broadcast recreates every live BaseActivity, stopped ones included.
     */
    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
    /**
     * Created lazily by showMdProgressDialog and reused for later shows.
     */
    private   MaterialDialog mMdProgressDialog;
           BaseSwipeDialogActivityHelper mBaseSwipeDialogActivityHelper;
    /**
     * Target class name or action of the last start request, read and updated by isDoubleStart.
     */
    private String       mLastActivityJumpTag;
    /**
     * Time of the last start request in milliseconds, compared in isDoubleStart against a 500 ms
     * window.
     */
    private long         mLastStartTime;
    /**
     * Holds the latest window focus value; dispatchTouchEvent collapses the floating view only
     * while it is true.
     */
    boolean onWindowFocusChanged = false;

    /**
     * 获取当前环境
     */
    private int getGooglePayEnvironment() {
        // An online API selects the production wallet environment; any other API configuration
        // uses the test environment.
        if (HMApi.isOnlineApi()) {
            return WalletConstants.ENVIRONMENT_PRODUCTION;
        } else {
            return WalletConstants.ENVIRONMENT_TEST;
        }
    }

    /**
     * Static, so shared by all activities in the process; once it is set, later activities skip
     * the Google Pay check unless they are OrderActivity.
     */
    private static boolean haveCheckPayWithGoogle;
    private void initStartAsDialog() {
        // The margin defaults to 0.1 when the extra is absent; the helper is built only in dialog
        // mode and stays null otherwise.
        mStartAsDialog = getIntent().getBooleanExtra(INTENT_DATA_START_AS_DIALOG, false);
        float margintop = getIntent().getFloatExtra("dialog_attribute_margin_top",.1f);
        boolean hasheader = getIntent().getBooleanExtra("dialog_attribute_no_header",false);
        if (mStartAsDialog) {
            mBaseSwipeDialogActivityHelper = new BaseSwipeDialogActivityHelper(this,margintop,hasheader);
        }
    }

    /**
     * Hook called from onCreate before initView with the saved bundle, which is null on a fresh
     * start.
     */
    protected void customRestoreInstanceState(Bundle bundle) {
    }

    /**
     * 绑定事件的接口
     */
    protected abstract void bindEvent();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据的接口
     */
    protected abstract void initData();

    //判断当前Google Pay接口是否支持
    private void isGooglePayReady() {
        Context context = this;
        // The readiness query is made only when Google Play services reports SUCCESS; otherwise
        // the failure is logged and the shared flag keeps its value.
        boolean google_api_avaliable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        if (google_api_avaliable) {
            IsReadyToPayRequest.Builder request =
                    IsReadyToPayRequest.newBuilder().addAllowedPaymentMethod(
                            WalletConstants.PAYMENT_METHOD_CARD).addAllowedPaymentMethod(
                            WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD);

            PaymentsClient googlePayClient = Wallet.getPaymentsClient(context,
                    new Wallet.WalletOptions.Builder()
                            .setEnvironment(getGooglePayEnvironment())
                            .build());

            // The query is asynchronous, so its result arrives in the listener after onCreate has
            // returned.
            Task<Boolean> task = googlePayClient.isReadyToPay(request.build());
            task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    try {
                        // getResult rethrows an ApiException from the task, and the catch logs it
                        // along with any other exception. Only a true result changes state,
                        // setting isGooglePayEnable.
                        boolean result = task.getResult(ApiException.class);
                        if (result) {
                            DataCacheCenter.getInstance().isGooglePayEnable = true;
                            LogUtil.d(TAG, "Pay With Google avaliable");
                        } else {
                            LogUtil.d(TAG, "Pay With Google unavaliable");
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Pay With Google unavaliable:" + e.getMessage());
                    }
                }
            });
        } else {
            LogUtil.e(TAG, "Pay With Google unavaliable:google api不支持");
        }
    }

    /**
     * Posted from onRestart with this activity's timestamp, telling listeners that the activity is
     * shown again.
     */
    protected void addVisiableItem() {
        HorizontalGroupView.UploadActivityIds event = new HorizontalGroupView.UploadActivityIds();
        event.addVisiableItem = true;
        event.activityTime    = mActivityTime;
        EventBus.getDefault().post(event);
    }

    protected boolean isNeedChangeStatusBar() {
        return true;
    }

    @Override @NonNull public ILoadProgressView getLoadProgressView() {
        return this;
    }

    @Override @NonNull public Context getContext() {
        return this;
    }

    @Override @NonNull public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override @NonNull public INetworkErrorView getNetworkErrorView() {
        return this;
    }

    /**
     * Wraps the base context in the current language before any resources are read, so strings
     * resolve in the chosen locale.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getCurLanguageContext(newBase, LanguageUtils.languageService().getCurrentLanguageSymbol()));
    }

    /**
     * Starts asynchronous font loading if either typeface is still missing, and does not wait for
     * it to finish.
     */
    protected void extraFond() {
        if (FontFacade.get45STypeface() == null ||
            FontFacade.get65STypeface() == null) {
            FontFacade.initAsync(this);
        }
    }

    protected void initWindowFeature() {
        // requestFeature must run before content is added, which is why onCreate calls
        // initWindowFeature ahead of super.onCreate.
        if (AppUtil.isLollipop()) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setSharedElementExitTransition(new Explode());
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        mActivityTime = String.valueOf(System.currentTimeMillis());
        initWindowFeature();
        initStartAsDialog();
        extraFond();
        // The language is switched before super.onCreate so the first inflated views already use
        // the chosen locale.
        LanguageUtils.languageService().switchLanguage(this, LanguageUtils.languageService().getCurrentLanguageSymbol());
        super.onCreate(savedInstanceState);
        // On API 26 and above, the whole window and its children are excluded from autofill.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        registerRefreshReceiver();
        // The check runs when Google Pay is not yet marked enabled and either no activity has
        // checked yet or this is OrderActivity. For example, after a false result a second
        // ordinary activity skips it, while OrderActivity checks again.
        if (!DataCacheCenter.getInstance().isGooglePayEnable && (!haveCheckPayWithGoogle || ((Object) this) instanceof
                OrderActivity)) {
            isGooglePayReady();
            haveCheckPayWithGoogle = true;
        }
        // Subclass hooks run in a fixed order after super.onCreate: restore state, build views,
        // load data, attach listeners. initData and bindEvent can therefore rely on the views
        // built in initView.
        customRestoreInstanceState(savedInstanceState);
        initView();
        initData();
        bindEvent();
        // Activities shown as dialogs leave the status bar untouched.
        if (isNeedChangeStatusBar() && !mStartAsDialog) {
            changeStatueBarColor(getStatueBarColor());
        }
    }

    /**
     * Must return a color resource id, because changeStatueBarColor passes it to
     * setStatusBarTintResource.
     */
    protected int getStatueBarColor() {
        return R.color.black;
    }

    @Override protected void onDestroy() {
        // The receiver and dialog are released before super.onDestroy while the window still
        // exists; the floating view entry is then removed under the same timestamp key that
        // onResume uses.
        unregisterRefreshReceiver();
        dismissMdProgressDialog();
        super.onDestroy();
        FloatingViewManager.getInstance().removeActivityTime(mActivityTime);
    }

    @Override protected void onRestart() {
        super.onRestart();
        addVisiableItem();
    }

    @Override protected void onResume() {
        super.onResume();
        // Tells the floating view manager that the activity with this timestamp is now in front.
        FloatingViewManager.getInstance().onResume(this, mActivityTime);
        //push screen name
        if (!TextUtils.isEmpty(getGaScreenName()) && !TextUtils.equals(getGaScreenName(),
                BaseActivity.DEFAULT_SCREEN)) {
            GTMUtils.pushScreenName(getGaScreenName());
        } else if (!HMApi.isOnlineApi() && TextUtils.equals(getGaScreenName(),
                BaseActivity.DEFAULT_SCREEN)) {
            Toast.makeText(this, this.getClass().getSimpleName() + "---没有添加ga屏幕埋点", Toast.LENGTH_SHORT).show();
        }
    }

    @Override protected void onStart() {
        try {
            registerReceiver(mNetChangeReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
        }
        mIsActivityVisiable = true;
        super.onStart();
    }

    @Override protected void onStop() {
        // The upload event is posted before the receiver is removed and before super.onStop.
        uploadActivityIds();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example if registration in onStart failed; the catch lets onStop
            // continue.
            unregisterReceiver(mNetChangeReceiver);
        } catch (Exception e) {
        }
        mIsActivityVisiable = false;
        super.onStop();
    }

    public String getActivityTime() {
        return mActivityTime;
    }

    protected void uploadActivityIds() {
        HorizontalGroupView.UploadActivityIds event = new HorizontalGroupView.UploadActivityIds();
        event.isUpload     = true;
        event.activityTime = mActivityTime;
        EventBus.getDefault().post(event);
    }

    protected void registerRefreshReceiver() {
        IntentFilter localIntentFilter = new IntentFilter(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.refreshReceiver,
                localIntentFilter);
    }

    @Override public void closeCurrentActivity() {
        finish();
    }

    protected void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.refreshReceiver);
    }

    protected void refresh() {
        // Leaves the shared isRecreate flag set in DataCacheCenter, then rebuilds this activity
        // through a full destroy and create cycle.
        DataCacheCenter.getInstance().isRecreate = true;
        recreate();
    }

    @Override public void showHttpError(String error) {
        try {
            new StringBuilder().append(error);
            // Shows the generic post-failed dialog whatever text arrives; exceptions from building
            // or showing it are caught, so none reaches the caller.
            new DravoroMaterialDialog.Builder(this).content(R.string.common_post_failed).positiveButton(
                    this.getString(R.string.make_sure), null).build().show();
        } catch (Exception e) {
        }
    }

    @Override public void dealError(String title, String message, String code) {
        // Dialog display and the not-logged-in flow are delegated to NetworkErrorShower with this
        // activity as context.
        NetworkErrorShower.showErrorDialog(this, title, message, code);
    }

    @Override public void dealNotLogin() {
        NetworkErrorShower.processNotLogin(this);
    }

    @Override public void showProgressDialog() {
        showMdProgressDialog();
    }

    @Override public void dismissProgressDialog() {
        dismissMdProgressDialog();
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch while the window has focus starts the floating view's collapse animation;
        // dispatch then continues, so no touch is consumed here.
        if (onWindowFocusChanged)
            FloatingViewManager.getInstance().startCollapseAnim();
        return super.dispatchTouchEvent(event);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onWindowFocusChanged = hasFocus;
    }

    @Override public void displaySnackBarMessage(String msg) {
        // Hides the keyboard first, then anchors the snackbar on the content frame and allows its
        // text up to three lines.
        ScreenUtil.hideSoftInput(getContext());
        Snackbar snackbar = Snackbar.make(
                this.getWindow().getDecorView().findViewById(android.R.id.content), msg,
                Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        if (view != null) {
            TextView tvSnackText = view.findViewById(R.id.snackbar_text);
            tvSnackText.setMaxLines(3);
        }
        snackbar.show();
    }

    @Override public void displaySnackBarMessage(@StringRes int msgId) {
        ScreenUtil.hideSoftInput(getContext());
        Snackbar snackbar = Snackbar.make(
                this.getWindow().getDecorView().findViewById(android.R.id.content), msgId,
                Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        if (view != null) {
            TextView tvSnackText = view.findViewById(R.id.snackbar_text);
            tvSnackText.setMaxLines(3);
        }
        snackbar.show();
    }

    /**
     * 防止多次快速启动
     */
    protected boolean isDoubleStart(Intent intent) {
        // Builds a tag from the target class name, or from the action when there is no component.
        // An intent with neither is never treated as a repeat and leaves the stored tag and time
        // unchanged.
        String activityTag;
        if (intent.getComponent() != null) {
            activityTag = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() == null) {
                return false;
            }
            activityTag = intent.getAction();
        }
        // A repeat is the same tag within 500 ms of the previous request. For example, a first
        // start at t=1000 and a second at t=1300 give 1000 >= 800, so the second is blocked. The
        // time is updated even for a blocked request, so rapid taps keep extending the window.
        boolean isDouble = TextUtils.equals(activityTag, mLastActivityJumpTag) &&
                mLastStartTime >= System.currentTimeMillis() - 500;
        mLastActivityJumpTag = activityTag;
        mLastStartTime       = System.currentTimeMillis();
        return isDouble;
    }

    public void dismissMdProgressDialog() {
        // Only a dialog that is showing is dismissed; exceptions from dismiss, such as when the
        // window is already gone, are caught.
        if (this.mMdProgressDialog != null && mMdProgressDialog.isShowing()) {
            try {
                mMdProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void showMdProgressDialog() {
        showMdProgressDialog(true);
    }

    public void showMdProgressDialog(boolean cancelable) {
        // The cancelable value given at creation applies only to the first dialog, so it is set
        // again before every show and the latest caller's value wins.
        if (mMdProgressDialog == null) {
            mMdProgressDialog = DialogManager.createProgressDialog(this, cancelable);
        }
        if (!mMdProgressDialog.isShowing()) {
            try {
                mMdProgressDialog.setCancelable(cancelable);
                mMdProgressDialog.show();
            } catch (Exception e) {
            }
        }
    }

    @Override public void showProgressDialog(boolean cancelable) {
        showMdProgressDialog(cancelable);
    }

    protected void changeStatueBarColor(int color) {
        // On API 19 and above the status bar is made translucent so the tint view can be drawn
        // behind it; the tint is then taken from the color resource id.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(
                color);//通知栏所需颜色
    }

    private void setTranslucentStatus(boolean on) {
        //透明通知栏
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent status bit and keeps the window's other flags.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Activity routes startActivity through this method, so both plain and result starts pass the
     * repeat check; a blocked intent is dropped with only a log line.
     */
    @SuppressLint("RestrictedApi") @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (isDoubleStart(intent)) {
            LogUtil.d(TAG, "重复启动活动----------");
            return;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Subclasses override this to return their analytics screen name; keeping DEFAULT_SCREEN
     * disables the push in onResume.
     */
    protected String getGaScreenName() {
        return DEFAULT_SCREEN;
    }

    protected void showNetChangeInfo(int allisMobile) {
        // Called with the new state while lastNetState still holds the old one. A move from 2 to 1
        // shows the mobile network toast, a new state of 0 shows the no-network toast, and any
        // other change shows nothing.
        if (DataCacheCenter.getInstance().lastNetState == 2 && allisMobile == 1) {
            Toast.makeText(this, R.string.common_net_change_to_mobile, Toast.LENGTH_SHORT).show();
        } else if (allisMobile == 0) {
            Toast.makeText(this, R.string.common_nonet_chek_setting, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public String getDialogDefaultErrorMessage() {
        return getContext().getString(R.string.common_post_failed);
    }
}
