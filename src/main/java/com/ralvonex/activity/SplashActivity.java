/*
 * Runs the launch screen. It installs the system splash screen and starts startup initialization
 * before the base class is created. It then records how the app was opened (push extras, referrer,
 * data URI, first install) and routes the launch link through a chain of interceptors.
 * handleLaunchUri stores the link in the deeplink field, buildDeeplinkDispatcher builds the chain
 * whose DeeplinkAction callbacks close or hand off this screen, and dispatchOriginalDeeplink runs
 * that chain once the initializer allows it. Hand-offs from the launch and short-link paths go
 * through openDeeplink, and the link survives recreation through the saved-state key "deeplink".
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.affiliate.external.KAffiliateService;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.IDManager;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.market.MarketManager;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.biz.AuthState;
import com.ralvonex.biz.TrackingAuthHelper;
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor;
import com.ralvonex.fe_logger.FELogger;
import com.ralvonex.init.StartupInitializer;
import com.ralvonex.modules.web_to_app.WebToAppManager;
import com.ralvonex.splash_deeplink.DeeplinkAction;
import com.ralvonex.splash_deeplink.DeeplinkDispatcher;
import com.ralvonex.splash_deeplink.OriginalDeeplinkHolder;
import com.ralvonex.splash_deeplink.SplashDeeplinkJumper;
import com.ralvonex.splash_deeplink.interceptor.AffiliateInterceptor;
import com.ralvonex.splash_deeplink.interceptor.AppsflyerDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.DelayedLaunchingDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.DirectlyLaunchingDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.IntroducePageDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.MiniWaitingDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.SensorDataDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.ShortLinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.SplashVideoDeeplinkInterceptor;
import com.ralvonex.utils.AppLaunchUtil;
import com.ralvonex.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SplashActivity extends BaseActivity {
    /**
     * Launch link taken from the intent data or from saved state; null means none was given, and
     * callers then fall back to the home link.
     */
    public String deeplink;

    /**
     * Built in initView before anything is dispatched; onDestroy calls teardown on it without a
     * null check.
     */
    public DeeplinkDispatcher deeplinkDispatcher;

    /**
     * Kept as a field so the launch callback can tell this interceptor which link was finally
     * opened.
     */
    public AppsflyerDeeplinkInterceptor appsflyerInterceptor;
    /**
     * Set in initView and handed to the minimum-wait launching interceptor, so its one-second wait
     * is measured from screen creation.
     */
    public long createdAtMillis;

    public StartupInitializer startupInitializer;

    /**
     * Lets another screen open this splash with the internal home link and get true only when the
     * splash ends with RESULT_OK.
     */
    public static class ResultContract extends ActivityResultContract<Void, Boolean> {
        /**
         * hasCustomDeeplink and handleLaunchUri treat this exact string, query flag included, as a
         * launch from inside the app rather than a custom link.
         */
        public static String HomeDeeplink = "dravoro://home?__internal_launching_from=app_start";

        @Override
        @NonNull
        public Intent createIntent(@NonNull Context context, Void input) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setData(Uri.parse(HomeDeeplink));
            return intent;
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //这里在super.onCreate前调用installSplashScreen就好了。
        SplashScreen.installSplashScreen(this);

        // Started before super.onCreate; initView later queues the dispatch and the first-install
        // update on this instance.
        startupInitializer = StartupInitializer.from(this).run();

        super.onCreate(savedInstanceState);

        // The callback is enabled and does nothing, so back presses are consumed and the user
        // cannot leave the splash this way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {}
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initView through setDeeplink, which ignores a null value.
        outState.putString("deeplink", deeplink);
    }

    public final String getDeeplinkOrHome() {
        return deeplink == null ? "dravoro://home" : deeplink;
    }

    /**
     * 分发原始的深链。
     */
    public final void dispatchOriginalDeeplink() {
        // Only a link other than the internal home link is pushed as an app deeplink event.
        if (hasCustomDeeplink()) {
            GTMUtils.pushEvent("App Deeplink", "App Deeplink", deeplink);
        }
        GTMUtils.pushDeeplink(hasCustomDeeplink());

        String originalDeeplinkOrHome = getDeeplinkOrHome();
        LogUtil.d("SplashActivity", "original deeplink: " + originalDeeplinkOrHome);
        // Recorded globally before the dispatcher runs on the same link.
        OriginalDeeplinkHolder.INSTANCE.set(originalDeeplinkOrHome);
        // Resets the affiliate service's processed state before the new link is dispatched.
        KRouter.get().getService(KAffiliateService.class, "KAffiliateService").clearProcessed();
        // 处理原始的 deeplink。
        deeplinkDispatcher.run(originalDeeplinkOrHome);

        // One random id is shared by the logged start event and the attribution start call, so the
        // two can be matched.
        String eventId = UUID.randomUUID().toString();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("kepler_id", AppUtil.getDeviceId());
        attrs.put("android_id", IDManager.getAndroidId());
        attrs.put("channel", MarketManager.getInstance(this).isCnPackage() ? "CN" : "GLOBAL");
        attrs.put("event_id", eventId);
        try {
            // A logging failure is swallowed so it cannot stop attribution tracking from starting
            // below.
            FELogger.get("platform").i("appsflyer-start", attrs);
        } catch (Exception e) {
        }
        // Consent passed on is whether GDPR applies and whether the tracking authorization state
        // is GRANTED.
        AppsflyerUtils.startTracking(SplashActivity.this,
                new AppsflyerUtils.Options(new AppsflyerUtils.ConsentData(TrackingAuthHelper.isSubjectToGDPR(), TrackingAuthHelper.getAuthState() == AuthState.GRANTED), eventId),
                new AppsflyerUtils.RequestListener() {
                    @Override
                    public void onSuccess() {
                        LogUtil.d(AppsflyerUtils.getLogTag(), "AppsFlyerLib start success");
                    }

                    @Override
                    public void onError(int code, @NonNull String error) {
                    }
                });

    }

    /**
     * Link interceptors and launching interceptors are registered as two separate lists, each in
     * the order written; the action decides how the splash ends.
     */
    public final void buildDeeplinkDispatcher(boolean isInitialInstall) {
        DeeplinkAction deeplinkAction = new DeeplinkAction() {
            @Override
            public void cancel() {
                // cancel only closes the splash, while finish also broadcasts the close request
                // and kills the process 10 ms after finishing.
                SplashActivity.this.finish();
            }

            @Override
            public void finish() {
                sendFinishMyselfBroadcast();
                SplashActivity.this.finish();
                // 稍后结束当前进程
                new Handler().postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 10);
            }

            @Override
            public void launch(@Nullable String deeplink) {
                // Assigned in this method before the dispatcher is built, so it is set whenever
                // the dispatcher calls launch.
                if (appsflyerInterceptor != null) {
                    appsflyerInterceptor.onSplashLaunch(deeplink);
                }

                // 添加Apps flyer日志
                LogUtil.e(AppsflyerUtils.getLogTag(), "launch deeplink --- deeplink: " + deeplink);

                try {
                    // Monitoring errors are ignored so they cannot block the hand-off below.
                    KLDeeplinkFullLinkMonitor.INSTANCE.markSplashLaunch(deeplink, getLifecycle().getCurrentState().name(), isTaskRoot(), hasWindowFocus());
                } catch (Exception ignore) {
                }
                openDeeplink(deeplink, SplashDeeplinkJumper.LinkType.DEEPLINK);
                SplashActivity.this.finish();
            }
        };

        // Opens the resolved URL as a web link and closes the splash; returns null because the
        // Kotlin Unit result is unused.
        Function1<String, Unit> shortLinkInterceptorCallback = url -> {
            openDeeplink(url, SplashDeeplinkJumper.LinkType.WEB_URL);
            SplashActivity.this.finish();
            return null;
        };

        // The callback posts to the main looper so the broadcast and recreate run after the
        // current call has returned.
        IntroducePageDeeplinkInterceptor introducePageDeeplinkInterceptor = new IntroducePageDeeplinkInterceptor(this, () -> {
            new Handler().post(() -> {
                sendFinishMyselfBroadcast();
                recreate();
            });
        }, isInitialInstall, 1000L);
        appsflyerInterceptor = new AppsflyerDeeplinkInterceptor(this, isInitialInstall);
        // The splash video advert: none on first install or when started with a link.
        SplashVideoDeeplinkInterceptor splashVideoDeeplinkInterceptor = new SplashVideoDeeplinkInterceptor(this, this, isInitialInstall, 0L, this::hasCustomDeeplink);

        deeplinkDispatcher = new DeeplinkDispatcher.Builder(deeplinkAction)
                .addDeeplinkInterceptor(introducePageDeeplinkInterceptor)
                .addDeeplinkInterceptor(splashVideoDeeplinkInterceptor)
                .addDeeplinkInterceptor(new DelayedLaunchingDeeplinkInterceptor(5000L))
                .addDeeplinkInterceptor(new ShortLinkInterceptor(shortLinkInterceptorCallback))
                .addDeeplinkInterceptor(new AffiliateInterceptor())
                .addDeeplinkInterceptor(appsflyerInterceptor)
                .addDeeplinkInterceptor(new SensorDataDeeplinkInterceptor(this, isTaskRoot()))
                .addDeeplinkInterceptor(new DirectlyLaunchingDeeplinkInterceptor())

                .addDeeplinkLaunchingInterceptor(introducePageDeeplinkInterceptor.createLaunchingInterceptor())
                .addDeeplinkLaunchingInterceptor(splashVideoDeeplinkInterceptor.createLaunchingInterceptor())
                .addDeeplinkLaunchingInterceptor(new MiniWaitingDeeplinkInterceptor(createdAtMillis, 1000L))
                .build();
    }

    public final boolean hasCustomDeeplink() {
        return deeplink != null && !TextUtils.equals(ResultContract.HomeDeeplink, deeplink);
    }


    // 分发给MainActivity的深链信息。
    public final void openDeeplink(String deeplink, SplashDeeplinkJumper.LinkType linkType) {
        try {
            KLDeeplinkFullLinkMonitor monitor = KLDeeplinkFullLinkMonitor.INSTANCE;
            monitor.markHandedOff(deeplink);
            // Every hand-off is marked, but the entry is credited to "direct" only for a non-empty
            // link.
            if (deeplink != null && !deeplink.isEmpty()) {
                monitor.noteEntryHandledBy("direct");
            }
        } catch (Exception ignore) {
        }

        boolean taskRoot = isTaskRoot();
        // As task root the splash starts MainActivity itself; otherwise SplashDeeplinkJumper
        // handles the jump for the existing task.
        if (taskRoot) {
            startActivity(MainActivity.makeDeeplinkEntranceIntent(this, deeplink, linkType, hasCustomDeeplink()));
        } else {
            SplashDeeplinkJumper.jump(this, deeplink, linkType, hasCustomDeeplink());
        }
    }

    public final void markPushDeeplinkFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only intents flagged as coming from a push have their campaign, term and source
        // recorded.
        if (!intent.getBooleanExtra("deeplink_entry_from_push", false)) {
            return;
        }
        AppLaunchUtil.markDeeplinkFromPush(
                intent.getStringExtra("deeplink_entry_push_utm_campaign"),
                intent.getStringExtra("deeplink_entry_push_utm_term"),
                intent.getStringExtra("deeplink_entry_push_link_from")
        );
    }

    public final void markDeeplinkReferrer() {
        try {
            // Any Throwable is caught, so failing to read the referrer never interrupts launch.
            Uri currentReferrer = this.getReferrer();
            AppLaunchUtil.markDeeplinkReferrer(currentReferrer);
        } catch (Throwable ignore) {
        }
    }

    public final void handleLaunchUri(Intent intent) {
        @Nullable Uri uri = intent.getData();
        @Nullable String uriString = null;
        // The field is overwritten only when the intent carries data; an intent without data keeps
        // the previous link.
        if (uri != null) {
            // 处理深链。
            deeplink = uri.toString();
            uriString = uri.toString();
        }

        LogUtil.d(AppsflyerUtils.getLogTag(), "AppsFlyerLib start uri:" + uriString);
        // Example: a null URI gives false here, since the home link is compared with null, so that
        // launch is still marked as from a deeplink.
        boolean isOpenDeeplinkFromLocalHome = TextUtils.equals(ResultContract.HomeDeeplink, uriString);
        AppLaunchUtil.markLaunchFromDeepLink(!isOpenDeeplinkFromLocalHome);
    }

    public final void setDeeplink(String deeplink) {
        if (deeplink != null) {
            this.deeplink = deeplink;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        StatusBarUtil.setCutOffStatusBarImmersive(getWindow());
        setContentView(R.layout.splash_activity);

        // 签名不匹配时关闭页面
        String md5 = AppUtil.getSignatureMD5(this).toLowerCase();
        if (!TextUtils.equals(md5, "BDB024E0BF0275F72DCEB459A69C83E1".toLowerCase())) {
            finish();
        }

        // Taken before any dispatch so the minimum-wait interceptor measures from this moment.
        createdAtMillis = System.currentTimeMillis();
        AppLaunchUtil.markDeeplinkSplashCreated();
        markPushDeeplinkFromIntent(getIntent());
        markDeeplinkReferrer();
        // Saved state is applied before handleLaunchUri, so data on the current intent overrides a
        // restored link.
        if (null != savedInstanceState) {
            setDeeplink(savedInstanceState.getString("deeplink"));
        }
        handleLaunchUri(getIntent());

        // Defaults to true when the flag has never been written, so a fresh install reads as first
        // install.
        boolean isInitialInstall = CommonKvCache.getInstance(this).getBoolean(CommonKvCache.FIRST_INSTALL, true);
        LogUtil.d("SplashActivity", "isInitialInstall: " + isInitialInstall);
        AppLaunchUtil.markFirstInstall(isInitialInstall);
        WebToAppManager.isFirstLaunch = isInitialInstall;
        buildDeeplinkDispatcher(isInitialInstall);
        // Dispatch is queued first and the first-install flag is cleared afterwards, so this
        // launch still runs as a first install.
        startupInitializer.runOrPendingIfInitialized(() -> {
            dispatchOriginalDeeplink();
        });
        startupInitializer.runOrPendingIfInitialized(() -> {
            CommonKvCache.getInstance(this).putBoolean(CommonKvCache.FIRST_INSTALL, false);
        });

        // Outside the task root, the close request is broadcast only while initialization has not
        // finished anywhere in the process.
        if (!isTaskRoot() && !startupInitializer.isInitializationFinishedGlobally()) {
            sendFinishMyselfBroadcast();
        }
    }


    @Override
    public boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void finish() {
        super.finish();
        // Applies a fade to every way the splash closes, because all paths call this finish.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Hides the whole window content; both the window and its decor view are checked for null
     * first.
     */
    public void hideView() {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public String getGaScreenName() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Marks the warm path; the new link is stored by handleLaunchUri, but this method does not
        // run the dispatcher again.
        AppLaunchUtil.markDeeplinkWarm(true);
        markPushDeeplinkFromIntent(intent);
        markDeeplinkReferrer();
        handleLaunchUri(intent);
    }

    @Override
    public void onDestroy() {
        // Both helpers are torn down before the base class is destroyed.
        deeplinkDispatcher.teardown();
        startupInitializer.tearDown();

        System.gc();

        super.onDestroy();
    }

    public final void sendFinishMyselfBroadcast() {
        // Sent through the in-process local broadcaster; receivers registered for this action
        // decide what closes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.ralvonex.action.finish_myself"));
    }
}
