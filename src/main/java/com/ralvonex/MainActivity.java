/*
 * Hosts the app's Flutter root screen and turns native intents into tab switches, deeplink jumps,
 * upgrade prompts and cart or chat resets. onCreate runs a StartupInitializer; if startup is not
 * ready it launches SplashActivity and recreates this activity when the splash returns. Most
 * lifecycle work sits behind initializer.runIfInitialized, so fields created in the onCreate block
 * are only touched after that block ran. Static factories build intents that carry a tab key and
 * options. onNewIntent (warm) and onFlutterUiDisplayed (cold) forward that key to Flutter, while
 * Flutter reports tab changes back through mSwitchTabEventListener, which keeps mCurIndex current.
 */
package com.ralvonex;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.LayoutInflaterCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.huawei.hms.pps.AdChannelInfoClient;
import com.jaeger.library.StatusBarUtil;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.common.bean.UpgradeType;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.common.UiBusinessDelegator;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.cs_flutter.channels.HomeTabSwitchManage;
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigatorKt;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.string_i18n.manager.resource.KContextWrapper;
import com.dravoro.string_i18n.manager.resource.KLayoutInflaterFactory2;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.fragment.OrderListFragment;
import com.ralvonex.activity.SplashActivity;
import com.ralvonex.activity.test.adb.AdbCommandDispatcher;
import com.ralvonex.bean.TabExtraBean;
import com.ralvonex.biz.AppUpgradeBiz;
import com.ralvonex.biz.MalaysiaLanguageAdapter;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.RecentbrowseCacheCenter;
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor;
import com.ralvonex.dialog_controller.DialogController;
import com.ralvonex.dialog_controller.DialogControllerManager;
import com.ralvonex.init.StartupInitializer;
import com.ralvonex.modules.chat.KLChatLifecycle;
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz;
import com.ralvonex.modules.web_to_app.WebToAppManager;
import com.ralvonex.share_receiver.ShareProcessEnv;
import com.ralvonex.splash_deeplink.LateDeeplinkReplayer;
import com.ralvonex.splash_deeplink.SplashDeeplinkJumper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@KPageRouter(interceptors = {MainPageInterceptor.class},
        pageUrl = {
                "dravoro-native://consume_platform/home",
                "dravoro-native://consume_platform/deals_page",
                "dravoro-native://consume_platform/bookings",
                "dravoro-native://consume_platform/trip",
                "dravoro-native://consume_platform/wish",
                "dravoro-native://consume_platform/mine",

        }
)
public class MainActivity extends FlutterAdd2AppHostFlutterActivity implements INetworkErrorView,
        InstallStateUpdatedListener {
    // Set by makeDeeplinkEntranceIntent, read in handleSplashDeeplink and then removed from the
    // intent so a reused intent does not replay the link.
    private static final String EXTRA_DEEPLINK_TYPE = "com.ralvonex.extra.deeplink_type";
    private static final String EXTRA_DEEPLINK_URI = "com.ralvonex.extra.deeplink_uri";
    // Also read in onCreate: when true, the Malaysia language prompt is skipped.
    private static final String EXTRA_STARTED_WITH_LINK = "com.ralvonex.extra.started_with_link";
    private static final String TAG = "MainActivity";
    // Key of the visible tab. onCreate overwrites this default with the saved state or the intent
    // extra, which may be null when neither has one. Flutter switch events and onNewIntent update
    // it, and onSaveInstanceState stores it.
    private String mCurIndex = "Home";
    // Passed to startUpdateFlowForResult and matched again in onActivityResult.
    private static final int GOOGLE_IN_APP_UPDATE_REQUEST_CODE = 0x2021;
    // Local broadcast that finishes this activity. Its receiver is registered before startup
    // gating, so it works even while the splash is pending.
    public static final String ACTION_FINISH_MYSELF = "com.ralvonex.action.finish_myself";
    private BroadcastReceiver mFinishMyselfReceiver;
    private String mActivityTime;
    private static final String KEY_SAVED_TAB_INDEX = "key_saved_tab_index";//保存当前UI页面
    public static final String INTENT_DATA_TAB_INDEX = "intent_data_tab_index";
    public static final String INTENT_DATA_TAB_EXTRA = "intent_data_tab_extra";

    // Carries a string ("false" by default) that reaches Flutter as show_vertical_entrance_dailog
    // in the switch-tab event.
    private static final String SHOW_VERTICAL_ENTRANCE_DAILOG = "show_vertical_entrance_dailog";
    // Boolean flag set by the deeplink intent factories. onFlutterUiDisplayed acts on it once and
    // then removes it.
    private static final String NEED_SWITCH_TAB_FROM_DEEPLINK = "need_switch_tab_from_deeplink";

    private static final String INTERNAL_LAUNCHING_FROM = "__internal_launching_from";//标志 启动mainActivity 的页面
    // Recreates the activity on the local "action_refresh" broadcast. It is created only inside
    // the initialized block and unregistered inside the matching block in onDestroy.
    private BroadcastReceiver mReceiver;

    // Created when the activity is constructed and used for the delayed splash deeplink jump.
    // onDestroy removes all of its callbacks, so a pending jump never runs on a destroyed
    // activity.
    private Handler mHandler = new Handler();
    // Gates startup work. Its runIfInitialized and runOrPendingIfInitialized calls decide whether
    // the lifecycle callbacks below do anything, and onDestroy tears it down.
    private StartupInitializer initializer;

    // Receives events from the Flutter event center. Only three event ids are handled, and every
    // event returns Unit for the Kotlin callback type.
    private final Function2<String, Object, Unit> mSwitchTabEventListener = (eventId, eventArgs) -> {
        switch (String.valueOf(eventId)) {
            case "event_switch_tab":
                // The args must be a map holding a non-null "tab_key", because toString is called
                // on it directly.
                Map<String, Object> args = (Map<String, Object>) eventArgs;
                mCurIndex = args.get("tab_key").toString();
                if (TextUtils.equals(mCurIndex, "Account")) {
                    // Entering the Account tab triggers a refresh of the user's account info
                    // through the router service.
                    KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").requestUserAccountInfo(this, null, null);
                }
                break;
            case "event_back_press_one":
                // The first back press on the root only shows the exit hint. The second press
                // arrives as event_back_press_sure.
                Toast.makeText(this, R.string.common_exit_notice, Toast.LENGTH_SHORT).show();
                break;
            case "event_back_press_sure":
                // Confirmed exit: process-wide caches and the static recreate flag are reset and
                // all Flutter routes are popped. Then the app's own process is killed, so nothing
                // after killProcess runs.
                DataCacheCenter.getInstance().haveShowVoucherCacheToast = false;
                DataCacheCenter.getInstance().clearLocationInfo();
                DataCacheCenter.getInstance().mResponseSoldOutActivityIds.clear();
                DataCacheCenter.getInstance().mActivitySourceMap.clear();
                sIsReCreated = false;
                RecentbrowseCacheCenter.clear();
                FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator().popAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
        return Unit.INSTANCE;
    };

    public static boolean sIsReCreated = false;
    private boolean mHaveDealUpdate = false;//here flag for upgrading, once handled, the flag is set true.

    private UiBusinessDelegator mUiBusinessDelegator;

    //reset shopping cart count and chat when logout
    private BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A count of -1 is the same value getShoppingCartCount writes for a logged-out user.
            ShoppingCartView.setShoppingCartItemsCount(MainActivity.this, -1);
            new KLChatLifecycle().logout();
        }
    };

    // Brings MainActivity forward with its default root-navigator intent and no tab extras.
    public static void actionStart(Context context) {
        context.startActivity(createClearTopMainActivityIntent(context));
    }

    // Builds the Flutter root-navigator intent for this class. NEW_TASK allows a start from a
    // non-activity context, and CLEAR_TOP removes activities stacked above an existing
    // MainActivity in the task.
    public static Intent createClearTopMainActivityIntent(Context context) {
        Intent intent = FlutterAdd2AppNavigatorKt.createRootNavigatorActivityIntent(
                FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(),
                context,
                MainActivity.class
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    //切换到tab
    public static void actionStart(Context context, String index, String show_vetical_entrance, int flag, @Nullable String internalLaunchingFrom) {
        // Same as the six-argument overload with no extra map.
        actionStart(context, index, show_vetical_entrance, flag, internalLaunchingFrom, null);
    }

    // Every tab intent starts from the clear-top intent and adds the tab key, the
    // vertical-entrance string and the launching-from marker. The extras bundle is not read.
    private static Intent getActionStartIntent(Context context, String index, String show_vetical_entrance, Bundle extras, @Nullable String internalLaunchingFrom) {
        Intent intent = createClearTopMainActivityIntent(context);
        intent.putExtra(INTENT_DATA_TAB_INDEX, index);
        intent.putExtra(SHOW_VERTICAL_ENTRANCE_DAILOG, show_vetical_entrance);
        intent.putExtra(INTERNAL_LAUNCHING_FROM, internalLaunchingFrom);
        return intent;
    }

    private static Intent getActionStartIntent(Context context, String index, Bundle extras) {
        // Defaults the vertical-entrance flag to "false" and leaves the launching-from marker
        // null.
        return getActionStartIntent(context, index, "false", extras, null);
    }

    /** 生成一个跳转到Explore Page且能从deeplink跳转到其他页面的intent */

    public static Intent getIntentExploreDeepLink(Context context) {
        // The deeplink factories differ only in the tab key ("Home", "Deals", "Booking",
        // "Account", "Wishlist", "Trip"). Each also sets NEED_SWITCH_TAB_FROM_DEEPLINK, so a cold
        // start switches tabs once Flutter shows its first frame.
        String explore = "Home";
        Intent intent = getActionStartIntent(context, explore, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        return intent;
    }

    public static Intent getIntentDealsPageDeepLink(Context context) {
        String deal = "Deals";
        Intent intent = getActionStartIntent(context, deal, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        return intent;
    }

    public static Intent getIntentForBookingDeepLink(Context context) {
        String booking = "Booking";
        Intent intent = getActionStartIntent(context, booking, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        return intent;
    }

    public static Intent getIntentForMineDeepLink(Context context) {
        String mine = "Account";
        Intent intent = getActionStartIntent(context, mine, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        return intent;
    }

    public static Intent getIntentWishTabDeepLink(Context context) {
        String wishlist = "Wishlist";
        Intent intent = getActionStartIntent(context, wishlist, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        return intent;
    }

    public static Intent getIntentTripTabDeepLink(Context context) {
        String trip = "Trip";
        Intent intent = getActionStartIntent(context, trip, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        return intent;
    }

    public static Intent getIntentHomeDeepLink(Context context, String showVerticalMenu, @Nullable Map<String, Object> data) {
        String home = "Home";
        // The vertical-menu string is passed through as is. A non-null data map is wrapped in a
        // Serializable TabExtraBean, because an intent extra cannot hold a plain Map.
        Intent intent = getActionStartIntent(context, home, showVerticalMenu, null, null);
        intent.putExtra(MainActivity.NEED_SWITCH_TAB_FROM_DEEPLINK, true);
        if (data != null) {
            TabExtraBean tabExtraBean = new TabExtraBean();
            tabExtraBean.extra = data;
            intent.putExtra(MainActivity.INTENT_DATA_TAB_EXTRA, tabExtraBean);
        }
        return intent;
    }


    public static Intent getActionStartIntent(Context context, String index) {
        // Public entry for callers that need only a tab intent with default options.
        return getActionStartIntent(context, index, null);
    }

    //切换到tab
    public static void actionStart(Context context, String index, String show_vetical_entrance, int flag, @Nullable String internalLaunchingFrom, @Nullable Map<String, Object> extra) {
        // A non-zero flag is applied with setFlags, so it replaces the NEW_TASK|CLEAR_TOP flags
        // rather than adding to them. For example, passing FLAG_ACTIVITY_SINGLE_TOP leaves only
        // that flag set. Passing 0 keeps the defaults.
        Intent intent = getActionStartIntent(context, index, show_vetical_entrance, null, internalLaunchingFrom);
        if (flag != 0) {
            intent.setFlags(flag);
        }
        if (extra != null) {
            TabExtraBean tabExtraBean = new TabExtraBean();
            tabExtraBean.extra = extra;
            intent.putExtra(MainActivity.INTENT_DATA_TAB_EXTRA, tabExtraBean);
        }
        context.startActivity(intent);
    }

    //切换到tab, 并通知 flutter 切换
    public static void actionStart(Context context, String index, int flag) {
        Intent intent = getActionStartIntent(context, index, null);
        if (flag != 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
        // Besides starting the activity, the switch event goes to Flutter right away, with the
        // vertical-entrance string fixed to "false".
        sendSwitchTabEventToFlutter(index, "false", null);
    }

    //切换到tab, 带附加参数并通知 flutter 切换
    public static void actionStart(Context context, String index, int flag, Map<String, Object> extra) {
        Intent intent = getActionStartIntent(context, index, null);
        if (flag != 0) {
            intent.setFlags(flag);
        }
        if (extra != null) {
            TabExtraBean tabExtraBean = new TabExtraBean();
            tabExtraBean.extra = extra;
            intent.putExtra(MainActivity.INTENT_DATA_TAB_EXTRA, tabExtraBean);
        }
        context.startActivity(intent);
        // The same extra map rides in the intent and is merged into the Flutter event map, so both
        // paths carry it.
        sendSwitchTabEventToFlutter(index, "false", extra);
    }

    //切换到订单(Booking) tab, refreshList 时通知订单列表刷新
    public static void actionStartOrderList(Activity activity, boolean refreshList) {
        // Flag 0 keeps the clear-top defaults. The order list is asked to refresh only after the
        // switch to Booking has started.
        actionStart(activity, "Booking", 0);
        if (refreshList) {
            OrderListFragment.refreshOrderList(activity);
        }
    }

    // Intent that carries a deeplink to be handled once MainActivity is ready
    public static Intent makeDeeplinkEntranceIntent(Context context, String deeplink, SplashDeeplinkJumper.LinkType type, boolean startedWithLink) {
        // A plain explicit intent without the clear-top flags. onCreate reads its deeplink extras
        // after startup is ready.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_DEEPLINK_TYPE, type);
        intent.putExtra(EXTRA_DEEPLINK_URI, deeplink);
        intent.putExtra(EXTRA_STARTED_WITH_LINK, startedWithLink);
        return intent;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the currently chosen language so resources resolve in that
        // language. A null base is passed through unwrapped.
        if (newBase != null) {
            super.attachBaseContext(new KContextWrapper(LanguageUtils.getCurLanguageContext(newBase, LanguageUtils.languageService().getCurrentLanguageSymbol())));
        } else {
            super.attachBaseContext(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, and the inflater factory is
        // installed before any view is inflated.
        SplashScreen.installSplashScreen(this);
        // 安装 Factory2 来拦截 LayoutInflater 创建的视图
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this),
                new KLayoutInflaterFactory2());

        // Register receiver for finishing myself
        mFinishMyselfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Finishes only this instance. The receiver is unregistered at the end of
                // onDestroy.
                finish();
            }
        };
        // Registered outside the startup gate, so onDestroy unregisters it outside the gate too.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishMyselfReceiver, new IntentFilter(ACTION_FINISH_MYSELF));

        // Registered during onCreate, before the activity starts. When SplashActivity returns, the
        // activity is recreated so onCreate runs again with startup done.
        ActivityResultLauncher<Void> launchSplashPage = registerForActivityResult(new SplashActivity.ResultContract(),
                result -> recreate());

        // When the initializer reports that startup still needs to run, the splash page is
        // launched with zero enter and exit animations, so no transition is visible.
        initializer = StartupInitializer.from(this)
                .onInit(handler -> {
                    launchSplashPage.launch(null, ActivityOptionsCompat.makeCustomAnimation(MainActivity.this, 0, 0));
                })
                .run();

        // super.onCreate runs after the initializer exists, because the later lifecycle methods
        // all call into it.
        super.onCreate(savedInstanceState);

        // Runs only when startup is ready. mUiBusinessDelegator, mAppUpdateManager, mReceiver and
        // the event listener exist only after this block. The other lifecycle methods guard their
        // use of them the same way.
        initializer.runIfInitialized(() -> {
            initFlutterContent();
            mUiBusinessDelegator = new UiBusinessDelegator(MainActivity.this);
            mAppUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
            if (savedInstanceState != null) {
                // Restored state wins over the launching intent, so a recreated activity keeps the
                // tab the user was on.
                mCurIndex = savedInstanceState.getString(KEY_SAVED_TAB_INDEX);
            } else {
                mCurIndex = getIntent().getStringExtra(INTENT_DATA_TAB_INDEX);
            }


            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    recreate();
                }
            };
            // The "action_refresh" broadcast rebuilds the whole activity.
            LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mReceiver, new IntentFilter("action_refresh"));
            initData();
            bindEvent();
            FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter()
                    .registerEventListener(mSwitchTabEventListener);

            // Records the time this activity finished its initialized setup, as milliseconds in
            // string form.
            mActivityTime = String.valueOf(System.currentTimeMillis());

            // 只在app启动时询问大马语言切换，外链进入时跳过
            boolean startedWithLink = getIntent().getBooleanExtra(EXTRA_STARTED_WITH_LINK, false);
            // The prompt runs only for launches without an external link.
            if (!startedWithLink) {
                MalaysiaLanguageAdapter.promptIfNeeded(MainActivity.this);
            }

            // Debug adb commands take precedence. A splash deeplink is handled only when the
            // dispatcher did not consume the intent.
            if (!AdbCommandDispatcher.handle(MainActivity.this, getIntent())) {
                handleSplashDeeplink(getIntent());
            }
        });
    }

    // Reports install channel info once per install, and only for channels whose name contains
    // "huawei". The KV flag is written right after execute and before the task's result arrives,
    // so a failed lookup is not retried.
    private void getHuaweiChannelInfo() {

        if (AppUtil.getChannerl(this).contains("huawei")) {

            boolean haveTrack = CommonKvCache.getInstance(this).getBoolean(CommonKvCache.HAVE_TRACK_HUAWEI_INSTALL, false);
            if (!haveTrack) {
                HuaweiChannelTask channelTask = new HuaweiChannelTask(this);
                channelTask.execute();
                CommonKvCache.getInstance(this).putBoolean(CommonKvCache.HAVE_TRACK_HUAWEI_INSTALL, true);
            }
        }
    }


    // Loads the credit flag (default true), refreshes the cart badge and passes a non-empty
    // account email to the attribution SDK. The account service is expected to return a non-null
    // UserInfo.
    public void initData() {//初始化数据
        DataCacheCenter.getInstance().isCnyCreditOpen = ConfigKvCache.getInstance(this).getBoolean(ConfigKvCache.CNY_CREDIT_OPEN, true);
        getShoppingCartCount();
        UserInfoBean.UserInfo userInfo = KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo();
        if (!TextUtils.isEmpty(userInfo.email)) {
            AppsflyerUtils.setUserEmails(userInfo.email);
        }
        getHuaweiChannelInfo();


    }

    /**
     * init flutter content
     */
    private void initFlutterContent() {
        // Clears fullscreen, hands the launching intent to the root navigator, then attaches the
        // Flutter fragment. The navigator must be configured before the fragment is attached.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FlutterAdd2AppNavigatorKt.configRootNavigatorActivityIntent(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), getIntent());
        attachFlutterFragment();
    }



    public void bindEvent() {

        // Listens for logout on "com.dravoro.settingact" and for cart refreshes. Both receivers
        // are unregistered in onDestroy under the same startup gate.
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mLogoutReceiver, new IntentFilter("com.dravoro.settingact"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateShopcCount, new IntentFilter("action_shopping_cart_refresh"));

    }


    @Override
    public void dealError(@Nullable String code, @Nullable String type, @Nullable String msg) {
        // Network error handling is delegated to mUiBusinessDelegator, which is created in
        // onCreate's initialized block.
        mUiBusinessDelegator.dealError(code, type, msg);
    }

    @Override
    public void dealNotLogin() {
        mUiBusinessDelegator.dealNotLogin();
    }

    @Override
    public void onStop() {
        super.onStop();
        initializer.runIfInitialized(() -> {
        });
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Applied after every resume so that dark status-bar icons stay set once the window is
        // back.
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面回来后检查态可能需要刷新，在这里进行
        initializer.runOrPendingIfInitialized(() -> {
            if (ShareProcessEnv.consumeWishlistDirty()) {
                Map<String, Object> map = new HashMap<>();
                map.put("objectId", 0);
                map.put("objectType", "");
                map.put("isFavorite", true);
                FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_user_favorite_action", map);
            }
        });
        initializer.runIfInitialized(() -> {
            // On every resume, an update already downloaded by the flexible flow triggers the
            // install prompt again.
            mAppUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> {
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            popupDialogForCompleteUpdate();
                        }
                    });
        });


    }

    /**
     * popup google in app complete update dialog. 这弹窗不可取消。
     */
    private void popupDialogForCompleteUpdate() {
        // The prompt cannot be dismissed by back or outside taps. The positive button asks the
        // update manager to install the downloaded update. The negative button only closes the
        // dialog, so it returns on the next resume or DOWNLOADED state update.
        new DravoroMaterialDialog.Builder(this)
                .content(R.string._19659)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveButton(getString(R.string._19660), (dialog, which) -> {

                    mAppUpdateManager.completeUpdate();
                })
                .negativeButton(getString(R.string.common_exit_dialog_no), null)
                .build()
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab key is written before super, so it sits in the same bundle that onCreate reads
        // back.
        outState.putString(KEY_SAVED_TAB_INDEX, mCurIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed deeplink jump, if any.
        mHandler.removeCallbacksAndMessages(null);
        initializer.runIfInitialized(() -> {
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mLogoutReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateShopcCount);
            FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter()
                    .unregisterEventListener(mSwitchTabEventListener);
            // Unregisters the install listener even if the in-app flow never registered it.
            mAppUpdateManager.unregisterListener(MainActivity.this);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        });
        // The initializer is torn down after the guarded cleanup has used it. The finish receiver
        // is removed last, outside the gate, just as it was registered.
        initializer.tearDown();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishMyselfReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();

        initializer.runIfInitialized(() -> {
            // Checked on every start. mHaveDealUpdate turns later calls into no-ops once a
            // decision is final.
            dealWithAppUpgrade();
        });
    }


    // Decides at most one upgrade dialog per activity instance. A null upgrade type returns
    // without setting the flag, so the next onStart checks again. Force shows the force dialog
    // through its controller and ends handling. Any other type releases the force controller.
    // Recommend waits for an asynchronous readiness callback. If it is not ready, the recommend
    // controller is released but the flag stays false, so a later start retries. With neither
    // type, handling ends and old APK files are cleaned.
    private void dealWithAppUpgrade() {
        if (mHaveDealUpdate) {
            return;
        }

        UpgradeType upgradeType = AppUpgradeBiz.getUpgradeType();

        if (upgradeType == null) {
            return;
        }

        DialogController forcedUpdateController = DialogControllerManager.controllerOf("ForceUpdate");

        if (upgradeType instanceof UpgradeType.Force) {
            forcedUpdateController.tryToShow(() -> {
                AppUpgradeBiz.showForceUpdateDialog(this, (UpgradeType.Force) upgradeType);
                return null;
            });
            mHaveDealUpdate = true;
            return;
        } else {
            // 强制更新弹窗不再弹出
            forcedUpdateController.doNotPopup();
        }

        DialogController recommendController = DialogControllerManager.controllerOf("RecommendUpdate");

        if (upgradeType instanceof UpgradeType.Recommend) {
            AppUpgradeBiz.tryToDoRecommendUpdate(ready -> {
                if (ready) {
                    recommendController.tryToShow(() -> {
                        AppUpgradeBiz.markRecommendUpdateDialogShown();

                        // google update api
                        if (TextUtils.equals(AppUtil.getChannerl(this), "googleplayMarket")) {
                            // Google Play builds use the Play in-app flexible update. Every other
                            // channel shows the app's own recommend dialog.
                            doGoogleIndoGoogleInAppUpdateAppUpdate();
                        } else {
                            AppUpgradeBiz.showRecommendUpdateDialog(this);
                        }
                        return null;
                    });
                    mHaveDealUpdate = true;

                } else {
                    recommendController.doNotPopup();
                }

                return null;
            });
            return;
        } else {
            recommendController.doNotPopup();
        }

        mHaveDealUpdate = true;
        AppUpgradeBiz.cleanApks(this);
    }

    // Created in onCreate's initialized block and used by the resume check, the in-app flow and
    // the completion dialog.
    private AppUpdateManager mAppUpdateManager;

    // Starts a flexible update only when an update is available and FLEXIBLE is allowed. Otherwise
    // the recommend controller is released so other queued dialogs can show. The install-state
    // listener is registered on each call, and onStateUpdate then shows the completion prompt when
    // the download finishes.
    public void doGoogleIndoGoogleInAppUpdateAppUpdate() {
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
                    if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            mAppUpdateManager.startUpdateFlowForResult(result
                                    , AppUpdateType.FLEXIBLE
                                    , this
                                    , GOOGLE_IN_APP_UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogControllerManager.controllerOf("RecommendUpdate").doNotPopup();
                    }

                }
        );

        // Register a listener to track install state updates.
        mAppUpdateManager.registerListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the outcome of the update flow, the recommend controller is closed. A non-OK
        // result is only logged.
        if (requestCode == GOOGLE_IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                LogUtil.d(TAG, "Update flow failed! Result code: " + resultCode);
            }
            DialogControllerManager.controllerOf("RecommendUpdate").close();

        }

        // For request code 0x401, if PermissionBiz reports the location permissions granted,
        // Flutter is told to highlight the current location and a tracking event records the local
        // city id.
        if (requestCode == 0x401) {
            if (PermissionBiz.hasPermission(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            })) {
                // highlight current location in vertical menu
                FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter().sendEvent("event_user_authorization_location", null);

                // statistics and report data
                KTracker.triggerCustomEvent("Home.IPLocation.Access_Relocate_Status", "IPAccessResult",
                        "Yes", "DestinationType", VerticalMenuBiz.getLocalCityId(this));
            }
        }
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        // Adb debug intents are consumed before any tab logic runs.
        if (AdbCommandDispatcher.handle(this, intent)) {
            return;
        }
        String strLaunchingFrom = intent.getStringExtra(INTERNAL_LAUNCHING_FROM);
        // The marker value "app_start" counts as a start from the splash. Null or empty counts as
        // not from the splash.
        boolean isStartFromSplash = TextUtils.isEmpty(strLaunchingFrom) ? false : strLaunchingFrom.equals("app_start");
        // 不要拦截从启动器启动(桌面点击orDeeplink)
        if (!isStartFromLauncher(intent) && !isStartFromSplash) {
            // Flutter routes are popped back to the root, then the new intent replaces getIntent()
            // so later reads see its extras. When a TabExtraBean is present, the method returns
            // without calling super.onNewIntent. Without one, the event is sent and super still
            // runs.
            FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator().popToRootNavigatorActivity();
            mCurIndex = intent.getStringExtra(INTENT_DATA_TAB_INDEX);
            this.setIntent(intent);
            Serializable tabExtra = intent.getSerializableExtra(INTENT_DATA_TAB_EXTRA);
            if (tabExtra != null && tabExtra instanceof TabExtraBean) {
                sendSwitchTabEventToFlutter(mCurIndex, intent.getStringExtra(SHOW_VERTICAL_ENTRANCE_DAILOG), ((TabExtraBean) tabExtra).extra);
                return;
            } else {
                sendSwitchTabEventToFlutter(mCurIndex, intent.getStringExtra(SHOW_VERTICAL_ENTRANCE_DAILOG), null);
            }

        }
        super.onNewIntent(intent);
    }

    @Override
    public void onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed();
        // On a cold start the tab key goes into HomeTabSwitchManage instead of an event, because
        // this runs once Flutter has drawn its first frame. Intents carrying the flag always
        // include a tab key from the factories, which isEmpty relies on.
        Intent intent = getIntent();
        if (intent.getBooleanExtra(NEED_SWITCH_TAB_FROM_DEEPLINK, false)) {
            mCurIndex = intent.getStringExtra(INTENT_DATA_TAB_INDEX);
            if (!mCurIndex.isEmpty()) {
                Serializable tabExtraSerializable = intent.getSerializableExtra(INTENT_DATA_TAB_EXTRA);
                if (tabExtraSerializable != null && tabExtraSerializable instanceof TabExtraBean) {
                    HomeTabSwitchManage.Companion.getInstance().putTabExtra(((TabExtraBean) tabExtraSerializable).extra);
                }
                HomeTabSwitchManage.Companion.getInstance().putTabKey(mCurIndex);
                LogUtil.d("HomeTabSwitch","perform MainActivity onFlutterUiDisplayed");
            }
            // Removing the flag stops a later first-frame callback from switching tabs again with
            // the same intent.
            getIntent().removeExtra(NEED_SWITCH_TAB_FROM_DEEPLINK);
        }

        // Flutter 首帧就绪后通知补偿 deeplink
        LateDeeplinkReplayer.INSTANCE.onHomeReady(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 后退键抬起且未被取消时记录一次
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && !event.isCanceled()) {
            // Only a completed, non-cancelled back key-up is recorded, so a single press counts
            // once.
            KLDeeplinkFullLinkMonitor.INSTANCE.noteHostBackKey();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    // 处理启动时带入 MainActivity 的 deeplink
    private void handleSplashDeeplink(Intent intent) {
        // The three cases are exclusive. If a first-launch alternate link is pending, this link is
        // held. If the new-user redeem guide must show, the link is stored for later. Otherwise
        // the jump runs 1000 ms later through mHandler. In every case the three extras are
        // removed, so recreating the activity does not repeat the link.
        String deeplink = intent.getStringExtra(EXTRA_DEEPLINK_URI);
        if (deeplink != null) {
            LogUtil.d(TAG, "deeplink:" + deeplink + "  isFirstLaunch:" + WebToAppManager.isFirstLaunch + "  batchId:" + WebToAppManager.batchId);
            if (WebToAppManager.hasPendingFirstLaunchAltDp()) {
                LogUtil.d(TAG, "alt dp pending, skip splash deeplink handling");
                KLDeeplinkFullLinkMonitor.INSTANCE.finishAltDpHeld(deeplink);
            } else if (WebToAppManager.needShowNewUserRedeemGuide()) {
                WebToAppManager.deeplink = deeplink;
                // 缓存原始 dp，标记被 new_user_redeem_guide 挂起
                KLDeeplinkFullLinkMonitor.INSTANCE.markSuspendedBy("new_user_redeem_guide", deeplink);
            } else {
                SplashDeeplinkJumper.LinkType type = (SplashDeeplinkJumper.LinkType) intent.getSerializableExtra(EXTRA_DEEPLINK_TYPE);
                boolean isStartedWithLink = intent.getBooleanExtra(EXTRA_STARTED_WITH_LINK, false);
                mHandler.postDelayed(() -> SplashDeeplinkJumper.jump(MainActivity.this, deeplink, type, isStartedWithLink), 1000);
            }
            //这里把type和deeplink移除
            intent.removeExtra(EXTRA_DEEPLINK_TYPE);
            intent.removeExtra(EXTRA_DEEPLINK_URI);
            intent.removeExtra(EXTRA_STARTED_WITH_LINK);
        }
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        // Callback for the listener registered in doGoogleIndoGoogleInAppUpdateAppUpdate. Only
        // DOWNLOADED prompts the user.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupDialogForCompleteUpdate();
        }
    }

    /** 是否是从launcher启动的（可能是桌面点进来，也可能是DeepLink进来） */
    private static boolean isStartFromLauncher(Intent intent) {
        // A launcher start needs both CATEGORY_LAUNCHER and ACTION_MAIN. A null action never
        // counts.
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                intent.getAction() != null &&
                intent.getAction().equals(Intent.ACTION_MAIN);
    }


    private static void sendSwitchTabEventToFlutter(String tabKey, String showVerticalEntranceDialog, final Map<String, Object> extra) {
        // The event always carries "tab_key" and "show_vertical_entrance_dailog". The extra map is
        // merged afterwards, so an extra using either key overrides it.
        final Map<String, Object> map = new HashMap<String, Object>() {
            {
                put("tab_key", tabKey);
                put("show_vertical_entrance_dailog", showVerticalEntranceDialog);
            }
        };
        if (extra != null) {
            map.putAll(extra);
        }
        FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter()
                .sendEvent("event_switch_tab", map);
    }

    private BroadcastReceiver mUpdateShopcCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the badge on the local "action_shopping_cart_refresh" broadcast.
            getShoppingCartCount();
        }
    };

    private void getShoppingCartCount() {
        // A logged-out user gets count -1 written directly. For a logged-in user, Flutter is asked
        // to recount, and the native badge does not change here.
        boolean isLogined = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();
        if (!isLogined) {
            ShoppingCartView.setShoppingCartItemsCount(this, -1);
        } else {
            FlutterAdd2App.getInstance().getFlutterAdd2AppEventCenter()
                    .sendEvent("event_refresh_shopping_cart_count", null);
        }
    }


    // Inner AsyncTask that queries the install channel info off the main thread. Any exception
    // from the lookup yields null, and a null result skips reporting.
    public class HuaweiChannelTask extends AsyncTask<Void, Void, AdChannelInfoClient.Info> {

        public Context context;

        public HuaweiChannelTask(Context context) {
            this.context = context;
        }

        @Override
        public AdChannelInfoClient.Info doInBackground(Void... params) {

            AdChannelInfoClient.Info info = null;
            try {
                info = AdChannelInfoClient.getAdChannelInfo(context);
            } catch (Exception e) {
                return null;
            }
            return info;
        }

        @Override
        public void onPostExecute(AdChannelInfoClient.Info info) {
            if (info != null) {
                // The event label joins the channel info, and the value is
                // "installTimestamp-deviceId". For example, timestamp 1700 and device id "d1" give
                // "1700-d1".
                GTMUtils.pushEvent("First Open", "channel info:" + info.getChannelInfo(), "" + info.getInstallTimestamp() + "-" + AppUtil.getDeviceId());
            }
            super.onPostExecute(info);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each user interaction is reported so the late-deeplink replayer knows the user has acted
        // on the screen.
        LateDeeplinkReplayer.INSTANCE.noteUserInteraction();
    }
}
