/*
 * Hosts a chat web page in a DWebView that is shared across fragment instances through
 * WebViewHolder and moved into this fragment's layout on each bind. bindViews attaches the view
 * and starts a load-timeout timer; initData and initEvent both depend on the webView and loadTimer
 * it sets. The page reports back by loading custom URLs. A load_success URL reveals the page if
 * the timer still has time left. A goback URL hides the chat through the shared
 * ActivityDetailViewModel. Other URLs go to an upload viewer, a native action sheet, or the
 * router, unless they share the chat URL's host. The timer, load errors and reloads switch the
 * view between loaded and failed displays.
 */
package com.ralvonex.fragment;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dravoro.base.business.common.CommonDialogManager;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.util.WebViewUtil;
import com.dravoro.base.business.widget.markdownview.action.NativeActionResolver;
import com.dravoro.base.business.widget.markdownview.action.NativeIntentAction;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.app.DravoroBaseApplication;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.bean.ScreenNameParams;
import com.dravoro.router.Cable;
import com.dravoro.router.RouteCallback;
import com.dravoro.router.RouterIntent;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.BuildFlags;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.webview.WebViewActionHandler;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.BaseCookieBuilder;
import com.ralvonex.biz.CookieChainBuilder;
import com.ralvonex.biz.CookieSyncInterceptor;
import com.ralvonex.biz.LinkActionParser;
import com.ralvonex.dsbridge.jsinterface.JsApiForChatPage;
import com.ralvonex.modules.activity_detail.model.bean.OpenChatServiceBean;
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel;
import com.ralvonex.utils.DebugUtil;
import com.ralvonex.view.dialog.DialogManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import wendu.dsbridge.DWebView;

public class ChatServiceFragment extends BaseWebViewFragment {


    /**
     * Computed once when the class loads, so later changes to the base URL do not reach it.
     */
    public static String CHAT_SERVICE_URL = UrlUtils.getMobileWebBaseUrl() + "chat?app_platform=android";

    /**
     * Package-private so that ProgressChromeClient can update it directly.
     */
    ProgressBar progressBar;
    private DWebView webView;
    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicator;
    private TextView debugTagView;
    private RelativeLayout rootLayout;
    /**
     * Read from the arguments in initData; it stays null when the fragment has no arguments.
     */
    private String chatUrl;
    /**
     * Replaced with a fresh timer on every reload.
     */
    private LoadTimeoutTimer loadTimer;



    public static ChatServiceFragment getInstance(String url) {
        ChatServiceFragment fragment = new ChatServiceFragment();
        Bundle bundle = new Bundle();
        // These argument keys are the ones read back in initData.
        bundle.putString("intent_data_weblink",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChatServiceFragment getInstance(String url,String pageName,HashMap<String, Object> bizInfo) {
        ChatServiceFragment fragment = new ChatServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_data_weblink",url);
        bundle.putString("page_name", pageName);
        bundle.putSerializable("biz_info", bizInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Process-wide holder that keeps one DWebView across fragment instances, so the chat page
     * survives re-creation. The view is tied to the Activity that created it and is replaced once
     * that Activity is finishing or destroyed.
     */
    public static class WebViewHolder {

        /**
         * Created with the owning Activity as its context, which is why the holder is replaced
         * once that Activity goes away.
         */
        private final DWebView webView;

        private final Activity ownerActivity;

        /**
         * Checked without a lock first, then rechecked under the class lock before being replaced.
         */
        private static WebViewHolder instance;

        private WebViewHolder(Activity mainActivity) {
            this.ownerActivity = mainActivity;
            this.webView = new DWebView(mainActivity);
        }

        /**
         * A holder counts as stale once its Activity is finishing or destroyed.
         */
        private static boolean isStale(WebViewHolder holder) {
            return holder.ownerActivity.isFinishing() || holder.ownerActivity.isDestroyed();
        }

        public static WebViewHolder getInstance(Activity defaultActivity) {
            if (instance == null || isStale(instance)) {
                synchronized (WebViewHolder.class) {
                    if (instance == null || isStale(instance)) {
                        // The argument is only a fallback. When the application context is a
                        // DravoroBaseApplication that reports a current Activity, that Activity
                        // becomes the owner instead.
                        Activity activity = defaultActivity;
     					if(com.dravoro.base_platform.a.getAppContext() instanceof DravoroBaseApplication){
     						Activity currentActivity = DravoroBaseApplication.class.cast(com.dravoro.base_platform.a.getAppContext()).currentActivity();
     						if (currentActivity != null) {
     							activity = currentActivity;
     						}
     					}
                        instance = new WebViewHolder(activity);
                    }
                }
            }
            return instance;
        }

        /**
         * Lets MainActivity create the shared view up front. This does nothing if a usable
         * instance already exists.
         */
        public static void init(final MainActivity mainActivity) {
            if (instance == null || isStale(instance)) {
                synchronized (WebViewHolder.class) {
                    if (instance == null || isStale(instance)) {
                        // Unlike getInstance, this always uses the given MainActivity as owner.
                        instance = new WebViewHolder(mainActivity);
                    }
                }
            }
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_service, null);
        bindViews(view);
        return view;
    }


    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rootRl);
        progressBar = view.findViewById(R.id.webview_progressbar);
        titleView = view.findViewById(R.id.webview_titleview);
        loadIndicator = view.findViewById(R.id.webview_loading);
        debugTagView = view.findViewById(R.id.debugTagTV);
        // The debug tag is shown in every non-release build.
        if (!BuildFlags.IS_RELEASE) {
            debugTagView.setVisibility(View.VISIBLE);
        } else {
            debugTagView.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            // When attached to an Activity, the shared view is reused; otherwise a private view is
            // created that the holder does not keep.
            ChatServiceFragment.WebViewHolder webViewHolder = WebViewHolder.getInstance(getActivity());
            webView = webViewHolder.webView;
        } else {
            webView = new DWebView(getContext());
        }
        // A view can have only one parent, so it is detached from a previous fragment's layout
        // before addView; without this, addView throws IllegalStateException.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.webview_titleview);
        webView.setLayoutParams(lp);
        // Index 0 draws the web view beneath its sibling views, and the BELOW rule keeps it under
        // the title bar.
        rootLayout.addView(webView, 0);

        // The timer starts here, before initEvent loads the URL, so the timeout also covers the
        // setup time.
        loadTimer = createLoadTimer();
        loadTimer.start();
        if (DebugUtil.isDebugChromeInspect()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private LoadTimeoutTimer createLoadTimer() {
        // With INTERVAL at 100 ms, the timer runs 30100 ms and ticks every 100 ms; the extra 100
        // offsets the subtraction in onTick. The weak references keep the timer from holding the
        // views after the fragment is gone.
        return new LoadTimeoutTimer(30000 + LoadTimeoutTimer.INTERVAL, LoadTimeoutTimer.INTERVAL,
                new WeakReference<>(loadIndicator),
                new WeakReference<>(webView),
                new WeakReference<>(titleView));
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chatUrl = bundle.getString("intent_data_weblink");
            String pageName = bundle.getString("page_name","");
            @SuppressWarnings("unchecked")
            Map<String, Object> bizingo = (Map<String, Object>)bundle.getSerializable("biz_info");
            // The JavaScript object is registered without a namespace and only when arguments
            // exist.
            webView.addJavascriptObject(new JsApiForChatPage(pageName,bizingo), null);
        }
    }

    @Override
    protected void initEvent() {
        if (getActivity() != null) {
            ActivityDetailViewModel activityDetailViewModel = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class);
            // Any emission reloads the chat, whatever the Boolean value; the observer is tied to
            // this fragment's lifecycle.
            activityDetailViewModel.getNeedRefreshWebViewLiveData().observe(this, this::refreshWebView);
        }
        titleView.setLeftClickListener(this::onTitleBackClicked);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title bar, which carries the back button, stays visible when the load has
                // already been marked failed.
                if (!loadTimer.isFail() ) {
                    titleView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marking failure and cancelling the timer keeps onFinish from firing later over
                // the failed display.
                loadTimer.setFail(true);
                loadTimer.cancel();
                showLoadFailed();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The SSL handler is passed to the dialog, which makes the proceed-or-cancel
                // decision.
                DialogManager.showSslErrorDialog(getActivity(),handler);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Cookies are synced for every URL before any routing decision is made.
                CookieSyncInterceptor cookieSyncInterceptor = new CookieSyncInterceptor();
                CookieChainBuilder cookieChainBuilder = new CookieChainBuilder();
                cookieChainBuilder.add(cookieSyncInterceptor);
                WebViewUtil.setCookie(url,cookieChainBuilder.build());

                if (url.contains("dravoro://app/load_success")) {
                    // countDownTime starts at 100, so a signal before the first tick counts as
                    // success. After that it is the remaining time minus 100. For example, a tick
                    // reporting 150 ms left sets 50, which is below 100, so the load is treated as
                    // failed even though onFinish has not yet run.
                    if(loadTimer.getCountDownTime() >= 100) {
                        webView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                        loadIndicator.setLoadSuccessMode();
                        loadTimer.cancel();
                        loadTimer.setFail(false);
                    }else {
                        showLoadFailed();
                        loadTimer.setFail(true);
                    }
                    return true;
                }  else if (url.contains("https://v2uploads.zopim.io")) {
                    RouterIntent.Builder routerBuilder = new RouterIntent.Builder(getContext(), "dravoro-h5://webview");
                    Map<String, Object> extraParams = new HashMap<>();
                    extraParams.put("url", url);
                    routerBuilder.extraParams(extraParams);
                    Cable.get().openInternal(routerBuilder.build());
                    return true;
                }else if(url.contains("dravoro://app/goback")){
                    OpenChatServiceBean state = new OpenChatServiceBean();
                    state.setShow(false);
                    FragmentActivity parent = getActivity();
                    // Without an Activity there is no shared view model, so nothing is published
                    // and the title is left as it is.
                    if(parent != null) {
                        ActivityDetailViewModel activityDetailViewModel = new ViewModelProvider(parent).get(ActivityDetailViewModel.class);
                        activityDetailViewModel.getOpenChatLiveData().setValue(state);
                        titleView.setVisibility(View.GONE);
                    }
                    return true;
                }

                // URLs the resolver maps to a native intent open an action sheet instead of
                // loading.
                NativeIntentAction nativeAction = NativeActionResolver.getCallNativeIntentAction(url, getContext());
                if (nativeAction != null) {
                    CommonDialogManager.showActionSheetDialog(nativeAction, getContext());
                    return true;
                }

                // This parse sits outside the try, so an exception it throws propagates instead of
                // being logged.
                LinkActionParseBean linkActionParseBean = LinkActionParser.parseDravoroLinkAction(url);
                try {
                    LinkActionParseBean oldLinkActionParseBean = LinkActionParser.parseDravoroLinkAction(chatUrl);
                    LinkActionParseBean newLinkActionParseBean = LinkActionParser.parseDravoroLinkAction(url);
                    // A URL on the same host as the chat URL is loaded by the WebView itself
                    // (false); any other host goes to the router, whose callback reaches
                    // handleRouteResult. Any exception is logged, and the URL is consumed without
                    // loading.
                    if (TextUtils.equals(oldLinkActionParseBean.host, newLinkActionParseBean.host)) {
                        return false;
                    } else {
                        Cable.get().parse(url, callback -> handleRouteResult(view, url, linkActionParseBean, callback));
                        return true;
                    }
                } catch (Exception e1) {
                    LogUtil.e("ChatServiceFragment", e1);
                }
                return true;
            }
        });
        loadIndicator.setReloadListener(() -> {
            reloadPage();
        });
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Settings are applied before the first load.
        WebViewUtil.initWebViewSetting(webView);
        loadChatUrl();
    }


    /**
     * Returns null for the Kotlin Unit result that the router callback type requires.
     */
    private Unit handleRouteResult(WebView webView,String url,LinkActionParseBean linkActionParseBean ,RouteCallback callback){
        if (getActivity() != null) {
            WebViewActionHandler.INSTANCE.dealReloadUrl(getActivity(),webView,url,callback,linkActionParseBean);
        }
        return null;
    }


    private void refreshWebView(Boolean refresh){
        // webView is null after onDestroy, so a late emission is ignored.
        if(webView != null){
            loadChatUrl();
        }
    }


    private void onTitleBackClicked(View v) {
        // Publishes the same hidden state as the goback URL.
        OpenChatServiceBean state = new OpenChatServiceBean();
        state.setShow(false);
        if (getActivity() != null) {
            ActivityDetailViewModel activityDetailViewModel = new ViewModelProvider(getActivity()).get(ActivityDetailViewModel.class);
            activityDetailViewModel.getOpenChatLiveData().setValue(state);
        }
    }


    private void reloadPage() {
        // The old timer is cancelled first so that its onFinish cannot mark the new load as
        // failed. The fail flag is cleared only after the new timer and the reload have started.
        loadTimer.cancel();
        loadTimer = createLoadTimer();
        loadTimer.start();
        webView.reload();
        loadTimer.setFail(false);
    }

    private void showLoadFailed() {
        loadIndicator.setLoadFailedMode();
        webView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }




    private void loadChatUrl() {
        // The language-adjusted URL is what loads, while the cookies are set against the stored
        // chatUrl.
        String realChatUrl = UrlUtils.changeUrl2CurLanguage(getContext(), chatUrl);
       WebViewUtil.setCookie(chatUrl, new BaseCookieBuilder().build());
        webView.loadUrl(realChatUrl);
    }


    @Override
    public boolean onBackPressed() {
        // Back steps through the web history first and reaches the base handler only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // Detaching the shared view and clearing its clients stops the holder's long-lived view
        // from calling back into this destroyed fragment.
        super.onDestroy();
        loadTimer.cancel();
        rootLayout.removeView(webView);
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on each resume, not only on the first load.
        ScreenNameParams params = new ScreenNameParams();
        params.setWebUrl(chatUrl);
        GaEventTracker.pushScreenName("WebLink Screen", params);
    }

    /**
     * 处理加载超时逻辑。
     */
    private static class LoadTimeoutTimer extends CountDownTimer {

        /**
         * The tick length, also added once to the total duration in createLoadTimer.
         */
        public static final int INTERVAL = 100;

        /**
         * Starts at 100 so that the load_success threshold of at least 100 holds before the first
         * tick.
         */
        private long countDownTime = 100;

        /**
         * Set by onFinish, by load errors and by a late load_success; cleared by a timely
         * load_success and by reloadPage.
         */
        private boolean failed = false;

        private final WeakReference<LoadIndicatorView> indicatorRef;

        private final WeakReference<DWebView> webViewRef;

        private final WeakReference<DravoroTitleView> titleRef;


        public LoadTimeoutTimer(long millisInFuture, long countDownInterval,
                                WeakReference<LoadIndicatorView> indicator,
                                WeakReference<DWebView> webView,
                                WeakReference<DravoroTitleView> title) {
            super(millisInFuture, countDownInterval);
            indicatorRef = indicator;
            webViewRef = webView;
            titleRef = title;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        @Override
        public void onFinish() {
            // Each view is checked separately because any of them may have been collected.
            if (indicatorRef.get() != null) {
                indicatorRef.get().setLoadFailedMode();
            }
            if (webViewRef.get() != null) {
                webViewRef.get().setVisibility(View.GONE);
            }
            if (titleRef.get() != null) {
                titleRef.get().setVisibility(View.VISIBLE);
            }
            failed = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, a tick reporting 30000 ms left stores 29900.
            countDownTime = millisUntilFinished - INTERVAL;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public boolean isFail() {
            return failed;
        }

        public void setFail(boolean fail) {
            this.failed = fail;
        }
    }

}
