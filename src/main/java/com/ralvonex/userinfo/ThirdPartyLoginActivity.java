/*
 * Presents the sign-in and sign-up entry screen with Facebook, WeChat, Kakao and Google login,
 * plus buttons that open the regular login and register screens. Facebook, Kakao and Google tokens
 * go to checkAccountExist2, which asks the server whether an account exists. Existing accounts go
 * straight to loginWithThirdParty. New ones may first pass a special-terms screen or a
 * verification list. WeChat skips the existence check and logs in from a local broadcast. The
 * state shared by these steps (currentLoginWay, loginTokens, accountExistResult) is saved with the
 * instance state, so results from child screens can resume the flow after the process is
 * recreated.
 */
package com.ralvonex.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.util.exception.KakaoException;
import com.dravoro.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.activity.SpecialTermsActivity;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.ralvonex.data.SpecialTermsCache;
import com.ralvonex.biz.AccountBiz;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;
import com.ralvonex.modules.account_module.login.api.LoginApis;
import com.ralvonex.modules.account_module.login.view.LoginActivity;
import com.dravoro.account_implementation.login.view.dialog.LoginBindEmailOrPhoneDialog;
import com.ralvonex.modules.account_module.register.api.RegisterApis;
import com.ralvonex.modules.account_module.register.view.RegisterActivity;
import com.ralvonex.modules.account_module.register.view.RegisterVerifyListActivity;
import com.ralvonex.modules.account_module.account_security.model.AccountSecurityModelImpl;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.common.OnChangeCurrenctDialogDismiss;
import com.dravoro.account_external.constant.AccountModuleConstants;
import com.ralvonex.service.SpecialTermsService;
import com.ralvonex.utils.AppUtil;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.WebViewUtil;
import com.ralvonex.view.SpecialTermsView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.logminer.LogMiner;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every view registered in initView; onClick dispatches on the view
 * id.
 */
public class ThirdPartyLoginActivity extends BaseAnimBottomToUpActivity implements View.OnClickListener {
    private static final String TAG = ThirdPartyLoginActivity.class.getSimpleName();

    /**
     * Intent extra keys read once in initData. The URL and the currency flag are passed on to the
     * login, register and AccountBiz calls. The conflict flag also shows a dialog on open. The
     * notice flag decides whether loadUserLoginWays runs after a successful login.
     */
    public static final String INTENT_DATA_WEBVIEW_URL = "intent_data_webview";
    public static final String INTENT_DATA_LOGIN_CONFLICT = "logindialog";
    public static final String INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY = "login_not_switch_currency";
    public static final String INTENT_DATA__EMAIL_PHONE_NOTICE = "email_phone_notice";//电话号码验证提醒

    /**
     * Sent as the state field of the WeChat auth request built in sendWeChatAuth.
     */
    public static final String WECHAT_LOGIN_STATE = "com.dravoro.wechat_login_state";

    public static final int RESULT_CODE_UNLOGIN = 6;

    /**
     * Routes Facebook activity results to the callback registered in initData; it stays null until
     * initData has run, hence the null check in onActivityResult.
     */
    private CallbackManager callbackManager;
    /**
     * Created and added to the Kakao session only for the ko_KR language; onDestroy removes it
     * under the same condition.
     */
    private KakaoSessionCallback kakaoSessionCallback;

    private String webViewUrl;
    private boolean loginConflict;
    private boolean notSwitchCurrency;
    private boolean emailPhoneNotice; // 绑定邮箱/电话是否提醒

    /**
     * Numeric way of the flow in progress (3 Facebook, 5 Kakao, 10 Google, with 2 mapped to WeChat
     * in toLoginWayKey). It is set by checkAccountExist2 and read when child screens return.
     */
    private int currentLoginWay; // 当前使用的登录方式
    /**
     * Provider tokens keyed by the way id as a string, for example "3" for Facebook. Entries are
     * added only when checkAccountExist2 defers to the special-terms screen, so a later Facebook
     * tap reuses the stored token instead of reopening the Facebook dialog.
     */
    private HashMap<String, String> loginTokens = new HashMap<String, String>();
    /**
     * Existence result held while the special-terms screen is open; consumed when request 22
     * returns RESULT_OK.
     */
    private AccountExistResultBean accountExistResult;
    private PopupWindow popupWindow;
    /**
     * Set in initView and compared again in onActivityResult and onDestroy, so those Kakao checks
     * depend on initView having run first.
     */
    private String languageSymbol = "";

    /**
     * Listens for the same action string that wechatLoginReceiver checks; onDestroy unregisters
     * the receiver from the same local manager.
     */
    @Override
    protected void bindEvent() {
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatLoginReceiver, new IntentFilter("action_wexin_login"));
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending existence result, login way and tokens so a request-22 result
            // after process death can still resume.
            accountExistResult = (AccountExistResultBean) savedInstanceState.getSerializable("key_bundle_data_account_info");
            // Falls back to the current field value when the key is absent from the bundle.
            currentLoginWay = savedInstanceState.getInt("key_bundle_data_login_way", currentLoginWay);
            HashMap<String, String> savedTokens = (HashMap<String, String>) savedInstanceState.getSerializable("key_bundle_data_third_party_tokens");
            // Keeps the existing empty map when no tokens were saved, so later get calls never run
            // on a null map.
            if (savedTokens != null) {
                loginTokens = savedTokens;
            }
        }
    }

    @Override
    public void finish() {
        // The close animation is set immediately after super.finish(), which is where Android
        // applies an override of the exit transition.
        super.finish();
        overridePendingTransition(0, R.anim.login_close_exit_anim);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN;
    }

    @Override
    protected void initData() {
        // Every flag defaults to false when its extra is missing; webViewUrl may be null.
        Intent intent = getIntent();
        webViewUrl = intent.getStringExtra(INTENT_DATA_WEBVIEW_URL);
        loginConflict = intent.getBooleanExtra(INTENT_DATA_LOGIN_CONFLICT, false);
        notSwitchCurrency = intent.getBooleanExtra(INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY, false);
        emailPhoneNotice = intent.getBooleanExtra(INTENT_DATA__EMAIL_PHONE_NOTICE, false);
        // One-button notice about the login conflict; the button has no listener, so it only
        // closes the dialog.
        if (loginConflict) {
            new DravoroMaterialDialog.Builder(this)
                    .content(getString(R.string.login_others))
                    .canceledOnTouchOutside(false)
                    .positiveButton(getString(R.string.make_sure), null)
                    .build()
                    .show();
        }

        // The SDK is initialised before the callback manager is created and the login callback is
        // registered on it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        // Facebook results arrive only through callbackManager, which onActivityResult feeds. On
        // success the current access token is sent to the existence check as way 3.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // This progress dialog stays up until the existence check fails, a verification
                // screen opens, or the login request finishes.
                showMdProgressDialog();
                CommonUtil.facebooklogger = AppEventsLogger.newLogger(
                        getApplicationContext(),
                        getResources().getString(R.string.facebook_app_id),
                        AccessToken.getCurrentAccessToken());

                String token = AccessToken.getCurrentAccessToken().getToken();
                checkAccountExist2(3, token);

                LogMiner.createLog().tag("type_login").data("type", "facebook")
                        .data("message", "Request token success").send();

                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Facebook");
            }

            @Override
            public void onCancel() {
                dismissMdProgressDialog();
                // Clears the SDK's current token so the next attempt starts without a stale one;
                // onError does the same.
                AccessToken.setCurrentAccessToken(null);
                LogMiner.createLog().tag("type_login").data("type", "facebook")
                        .data("message", "Canceled request token").send();

            }

            @Override
            public void onError(FacebookException error) {
                dismissMdProgressDialog();
                AccessToken.setCurrentAccessToken(null);
                LogMiner.createLog().tag("type_login").data("type", "facebook").data("message",
                        MessageFormat.format("{0}，cause:{1}", "request token error", error != null ? error.getMessage() : "")).send();
            }
        });

        MixpanelUtil.trackSignupLoginPage();
    }

    @Override
    protected void initView() {
        // 全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The content is set after requestWindowFeature, which Android requires to be called
        // before any content is added.
        setContentView(R.layout.activity_third_party_login);

        // Read before the visibility checks below, all of which compare against it.
        languageSymbol = LanguageUtils.languageService().getCurrentLanguageSymbol();

        findViewById(R.id.login_close_layout).setOnClickListener(this);
        findViewById(R.id.login_with_facebook).setOnClickListener(this);
        findViewById(R.id.login_with_wechat).setOnClickListener(this);
        findViewById(R.id.kakao_login_button).setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);
        findViewById(R.id.sign_up_bt).setOnClickListener(this);
        findViewById(R.id.login_with_google).setOnClickListener(this);

        TextView userTermsView = (KTextView) findViewById(R.id.login_terms);
        ImageView mIvLogo = (ImageView) findViewById(R.id.logo_icon);

        if (isWeChatUnavailable()) {
            // 韩国版或未安装微信时没有微信登录功能
            findViewById(R.id.wechat_login_layout).setVisibility(View.GONE);
        }

        LinearLayout kakaoLoginLayout = (LinearLayout) findViewById(R.id.kakao_login_button);
        if ("ko_KR".equals(languageSymbol)) { // 只有韩国版才集成卡卡登录
            kakaoSessionCallback = new KakaoSessionCallback();
            // The callback registered here receives the session open results; it is added only on
            // ko_KR, matching the removal in onDestroy.
            Session.getCurrentSession().addCallback(kakaoSessionCallback);
            kakaoLoginLayout.setVisibility(View.VISIBLE);
        } else {
            kakaoLoginLayout.setVisibility(View.GONE);
        }

        LinearLayout googleLoginLayout = (LinearLayout) findViewById(R.id.googleLoginLl);
        // Google is hidden for zh_CN or when the channel name contains huawei. Otherwise it is
        // made visible only when the cached switch is on; with the switch off, the layout keeps
        // its default visibility.
        if ("zh_CN".equals(languageSymbol) || AppUtil.getChannerl(this).contains("huawei")) {
            // 大陆、华为版本隐藏google登入
            googleLoginLayout.setVisibility(View.GONE);
        } else {
            if (com.ralvonex.data.LocalCacheCenter.getInstance().googleLoginOpen()) {
                googleLoginLayout.setVisibility(View.VISIBLE);
            }
        }


        // Terms text with links appears only when isAllUnRequiredTerms returns true. Otherwise the
        // view is INVISIBLE, so it still takes up its space in the layout.
        if (SpecialTermsView.isAllUnRequiredTerms()) {
            // LinkMovementMethod is needed for the ClickableSpans built in buildTermsText to
            // receive taps.
            userTermsView.setText(buildTermsText());
            userTermsView.setMovementMethod(LinkMovementMethod.getInstance());
            userTermsView.setVisibility(View.VISIBLE);
        } else {
            userTermsView.setVisibility(View.INVISIBLE);
        }

        // Both Chinese language symbols get the Chinese logo; the else branch gives all other
        // languages the English one.
        if ("zh_CN".equals(languageSymbol)
                || "zh_TW".equals(languageSymbol)) {
            mIvLogo.setImageResource(R.drawable.logocn);
        } else {
            mIvLogo.setImageResource(R.drawable.logoen);
        }
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google sign-in result (request 10010, started in onClick) is handled on its own and
        // returns early, so no later branch sees it.
        if (requestCode == 10010) {//Google Login result
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
            return;
        }
        // For request 2000 or 2001, a successful result also closes this screen with RESULT_OK;
        // the method keeps running after finish().
        if ((requestCode == 2001 || requestCode == 2000) && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
        // Request 2003 with RESULT_OK carries the LoginBean and the new-account flag in the extras
        // read below; handleRegisterSuccess completes the login.
        if (2003 == requestCode
                && RESULT_OK == resultCode) {
            LoginBean loginBean = (LoginBean) data.getSerializableExtra("key_intent_data_login_success");
            boolean isNewAccount = data.getBooleanExtra("key_intent_data_create_new_account", false);
            handleRegisterSuccess(loginBean, isNewAccount);
        }

        // Resumes the flow paused in checkAccountExist2 using the stored way, token and existence
        // result. These values come from instance state when the activity was recreated.
        if (22 == requestCode && resultCode == RESULT_OK) {
            handleExistingAccount(currentLoginWay, loginTokens.get(String.valueOf(currentLoginWay)), accountExistResult);
        }

        // Kakao sees results only on ko_KR; if its session consumes the result, Facebook's manager
        // is skipped.
        if ("ko_KR".equals(languageSymbol) &&
                Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // Remaining results go to Facebook's callback manager, which drives the callback
        // registered in initData.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.login_close_layout) {
            finish();
        } else if (i == R.id.login_with_facebook) {
            LogMiner.createLog().tag("type_login").data("type", "facebook").data("message", "Clicked login button").send();
            // An empty token starts the Facebook permission dialog for public_profile and email. A
            // stored token, left by an attempt that stopped at the special-terms screen, goes
            // straight to the existence check.
            if (TextUtils.isEmpty(loginTokens.get(String.valueOf(3)))) {
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            } else {
                checkAccountExist2(3, loginTokens.get(String.valueOf(3)));
            }
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Facebook");
            MixpanelUtil.trackRegisterMethod("Facebook");
        } else if (i == R.id.login_with_wechat) {
            // The progress dialog stays up until wechatLoginReceiver reacts. It dismisses the
            // dialog itself on failure, or loginWithThirdParty dismisses it once the login request
            // ends.
            showMdProgressDialog();
            sendWeChatAuth();
            LogMiner.createLog().tag("type_login").data("type", "weChat").data("message", "Clicked login button").send();

            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Wechat");
            MixpanelUtil.trackRegisterMethod("Wechat");
        } else if (i == R.id.login_bt) {
            LoginActivity.startLoginWithDefaultForResult(this, webViewUrl, notSwitchCurrency);

            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Sign In");
        } else if (i == R.id.sign_up_bt) {
            RegisterActivity.startRegisterWithDefaultWayForResult(this, webViewUrl, notSwitchCurrency);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Sign Up");
        } else if (i == R.id.login_with_google) {
            // Requests an ID token for the given server client ID plus the email;
            // handleGoogleSignInResult sends that ID token to the existence check.
            final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .requestEmail()
                            .build());
            // Signs out first so any previously chosen account is cleared. The sign-in intent is
            // started only from the success listener, so nothing starts if sign-out fails.
            googleSignInClient.signOut()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            startActivityForResult(googleSignInClient.getSignInIntent(), 10010);
                        }
                    });
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Google");

            MixpanelUtil.trackRegisterMethod("Google");
        } else if (i == R.id.kakao_login_button) {
            // Forwards the tap to the view with id kakao_button by simulating a click on it.
            findViewById(R.id.kakao_button).performClick();
        }
    }

    /**
     * Any CloseActivityEvent posted on the bus closes this screen on the main thread; onCreate
     * registers the subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseActivity(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate and unregistered in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatLoginReceiver);
        EventBusHelper.unRegister(this);
        // Kakao cleanup runs only under the language condition that registered the callback in
        // initView, and it also closes the current session.
        if ("ko_KR".equals(languageSymbol)) {
            Session.getCurrentSession().removeCallback(kakaoSessionCallback);
            Session.getCurrentSession().close();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three pieces of flow state that customRestoreInstanceState reads back under
        // the same keys.
        outState.putSerializable("key_bundle_data_account_info", accountExistResult);
        outState.putInt("key_bundle_data_login_way", currentLoginWay);
        outState.putSerializable("key_bundle_data_third_party_tokens", loginTokens);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Maps a login way key to an analytics label. Only the Facebook, WeChat and Kakao keys have
     * labels; any other key, including the Google one, yields an empty string.
     */
    private String getLoginWayGaName(String loginWay) {
        if (AccountModuleConstants.LOGIN_WHIT_FACEBOOK.equals(loginWay)) {
            return "Facebook";
        } else if (AccountModuleConstants.LOGIN_WHIT_WECHAT.equals(loginWay)) {
            return "Wechat";
        } else if (AccountModuleConstants.LOGIN_WHIT_KAKAO.equals(loginWay)) {
            return "Kakao";
        } else {
            return "";
        }
    }

    /**
     * getResult throws ApiException when sign-in fails or is canceled, and that case is only
     * logged with its status code. On success the ID token goes to the existence check as way 10.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            checkAccountExist2(10, account.getIdToken());
        } catch (ApiException e) {
            LogUtil.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 根据第三方 token 查询账号是否已存在
     */
    private void checkAccountExist2(final int loginType, final String token) {
        // Recorded before the request so that onActivityResult and handleRegisterSuccess know
        // which provider the pending flow belongs to.
        currentLoginWay = loginType;
        // The token is the first argument and the way id is sent as a string, for example "5" for
        // Kakao.
        HttpServiceCreator.create(RegisterApis.class).checkAccountExist(token, "", "" + loginType).observe(this, new AbstractObserver<AccountExistResultBean>(this) {
            @Override
            public void dealSuccess(@NonNull AccountExistResultBean bean) {
                super.dealSuccess(bean);
                // Three outcomes follow. An existing account logs in directly. If special terms
                // must be accepted first, the token and result are stored and the flow waits for
                // request 22. Otherwise registration continues at once through
                // handleExistingAccount.
                if (bean.result.exist) {
                    // 如果账号存在，走登录流程
                    loginByWayCode(loginType, token);
                    // Only ways 3, 5 and 10 push the already-exist event; any other way pushes
                    // nothing.
                    if (loginType == 3) { // gtm
                        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Facebook");
                    } else if (loginType == 5) { // gtm
                        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Kakao");
                    } else if (loginType == 10) {
                        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Google");
                    }
                } else if (SpecialTermsActivity.startForResult(ThirdPartyLoginActivity.this)) {
                    // 需要选择特殊条款
                    loginTokens.put(String.valueOf(loginType), token);
                    accountExistResult = bean;
                    // Hides the loading dialog while the terms screen is in front, then returns.
                    dismissProgressDialog();
                    return;
                } else {
                    // 如果没有特殊条款需要选择，则直接继续注册
                    handleExistingAccount(loginType, token, bean);
                }
            }

            @Override
            public void dealLoading() {
                // Uses the plain progress dialog. Both failure handlers dismiss it together with
                // the Md dialog that the Facebook or WeChat paths may have shown.
                showProgressDialog();
            }

            @Override
            public boolean dealFailed(Resource<AccountExistResultBean> response) {
                dismissProgressDialog();
                dismissMdProgressDialog();
                return super.dealFailed(response);
            }

            @Override
            public boolean dealOtherError(Resource<AccountExistResultBean> response) {
                dismissProgressDialog();
                dismissMdProgressDialog();
                return super.dealOtherError(response);
            }
        });
    }

    private void handleExistingAccount(int loginTye, String token, AccountExistResultBean resultBean) {
        // On the verified branch only the Md dialog is dismissed here, because the unverified
        // branch's login request shows and hides it itself.
        if (resultBean.result.is_verified) { // 已验证，跳验证列表页
            dismissMdProgressDialog();
            RegisterVerifyListActivity.startVerifyRegisterWithThirdPartyForResult(this, loginTye, token, resultBean);
        } else { // 没验证，直接登录
            loginWithWayId(loginTye, token);
        }

        // The log entry is sent after either branch has started.
        UserLoginWaysBiz loginWayHelper = new UserLoginWaysBiz();
        LogMiner.createLog().tag("type_login").data("type", loginWayHelper.getGANameAccordingLoginWayType(loginTye)).data("message", "Begin request account whether exist").send();
    }

    /**
     * Converts the numeric way with toLoginWayKey before logging in, for example 5 becomes the
     * Kakao key; loginWithWayId below does the same.
     */
    private void loginByWayCode(int wayCode, String code) {
        String loginWay = toLoginWayKey(wayCode);
        loginWithThirdParty(loginWay, code);
    }

    private void loginWithWayId(int wayId, String token) {
        String loginWay = toLoginWayKey(wayId);
        loginWithThirdParty(loginWay, token);
    }

    /**
     * 将登录方式转换成对应的key
     *
     * @param way loginWayId
     * @return loginWayKey
     */
    private String toLoginWayKey(int way) {
        // Unmatched ids fall through to the last branch, so 10 and any other value give the Google
        // key.
        if (way == 3) {
            return AccountModuleConstants.LOGIN_WHIT_FACEBOOK;
        } else if (way == 5) {
            return AccountModuleConstants.LOGIN_WHIT_KAKAO;
        } else if (way == 2) {
            return AccountModuleConstants.LOGIN_WHIT_WECHAT;
        } else {
            return AccountModuleConstants.LOGIN_WHIT_GOOGLE;
        }
    }

    private void loginWithThirdParty(final String loginWay, String token) {
        // On success the login bean is handed to AccountBiz. This screen sets its result only when
        // the dismissal callback runs, followed by either the bound-ways check or finish.
        HttpServiceCreator.create(LoginApis.class).loginWithThirdPlatform(loginWay, token).observe(this, new AbstractObserver<LoginBean>(this) {
            @Override
            public void dealSuccess(@NonNull LoginBean bean) {
                dismissMdProgressDialog();
                AccountBiz.login(ThirdPartyLoginActivity.this, bean, new OnChangeCurrenctDialogDismiss() {
                    @Override
                    public void onChangeCurrenctDialogDismiss() {
                        if (emailPhoneNotice) { // 需要绑定邮箱/手机
                            loadUserLoginWays();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, webViewUrl, loginConflict, notSwitchCurrency);
                // Analytics run right after AccountBiz.login is called, not after its callback.
                trackLoginSuccess(bean, loginWay);
            }

            @Override
            public void dealLoading() {
                super.dealLoading();
                showMdProgressDialog();
            }

            @Override
            public boolean dealFailed(Resource<LoginBean> response) {
                dismissMdProgressDialog();
                return super.dealFailed(response);
            }

            @Override
            public boolean dealNotLogin(Resource<LoginBean> response) {
                dismissMdProgressDialog();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<LoginBean> response) {
                dismissMdProgressDialog();
                return super.dealOtherError(response);
            }
        });

        // Logged as soon as the request is issued. For the Google key, getLoginWayGaName gives an
        // empty type.
        LogMiner.createLog().tag("type_login").data("type", getLoginWayGaName(loginWay)).
                data("message", "Begin request accountInfo with other login").send();
    }

    /**
     * 查询用户已绑定的登录方式，必要时弹出提醒后再关闭页面
     */
    private void loadUserLoginWays() {
        // A failure still finishes with RESULT_OK, because the login itself has already succeeded.
        new AccountSecurityModelImpl().getUserLoginWays().observe(this, new AbstractObserver<UserLoginWaysResultBean>(this) {
            @Override
            public boolean dealFailed(Resource<UserLoginWaysResultBean> response) {
                setResult(RESULT_OK);
                finish();
                return true;
            }

            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean bean) {
                UserLoginWaysBiz loginWayHelper = new UserLoginWaysBiz();
                // Looks up the user's entries for login way types 6 and 1. The bind dialog appears
                // only when both statuses are nonzero; a zero in either one finishes right away.
                UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo = loginWayHelper.getSpecialLoginWayInfo(6,
                        bean.result.user_mapping);
                UserLoginWaysResultBean.ResultBean.UserMappingBean otherLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(1,
                        bean.result.user_mapping);
                if (loginWayInfo.status != 0 && otherLoginWayInfo.status != 0) {
                    // The dismiss listener finishes with RESULT_OK, so the screen stays open until
                    // the dialog closes.
                    LoginBindEmailOrPhoneDialog.getInstance().setOnDismissListener(() -> {
                        setResult(RESULT_OK);
                        finish();
                    }).show(getSupportFragmentManager(), null);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /***
     * 处理微信登录回调的结果，去登入
     */
    private BroadcastReceiver wechatLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the screen is not visible are ignored.
            if (!mIsActivityVisiable) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "action_wexin_login")) {
                // The extra holds the WeChat auth code, which goes straight to login as way 2 with
                // no existence check.
                if (intent.getBooleanExtra("intent_data_is_success", false)) {
                    String token = intent.getStringExtra("intent_data_code");
                    loginWithWayId(2, token);
                } else {
                    dismissMdProgressDialog();
                    LogMiner.createLog().tag("type_login").data("type", "weChat").data("message", "WeChat login canceled or failed").send();

                }
            }
        }
    };

    /**
     * True on ko_KR or when the WeChat package is not installed; used both to hide the button and
     * to build the terms text.
     */
    private boolean isWeChatUnavailable() {
        return ("ko_KR".equals(languageSymbol)
                || !AppUtil.isPkgInstalled(this, "com.tencent.mm")); // WX client not installed
    }

    /**
     * 在授权页展示协议文案
     */
    private CharSequence buildTermsText() {
        // Builds the login method list in display order. For example, with WeChat installed and
        // Google enabled on a language other than zh_CN, it reads Facebook, then the WeChat,
        // Google and phone names from string resources.
        String loginListEn = "Facebook";
        if (!isWeChatUnavailable()) {
            loginListEn = loginListEn + ", " + getString(R.string.sharewechat);
        }
        // Google is added when the language is not zh_CN and the cached switch is on.
        if (!"zh_CN".equals(languageSymbol)) {
            if (com.ralvonex.data.LocalCacheCenter.getInstance().googleLoginOpen()) {
                loginListEn = loginListEn + ", " + getString(R.string.account_register_verify_name_google);
            }
        }
        loginListEn = loginListEn + ", " + getString(R.string.account_login_phone);

        // privacy
        String privacyHyLine = getString(R.string.register_terms_use);
        String privacyDravoro = getString(R.string.register_terms_policy);
        // Passes three placeholder names, paired by position with the method list and the two link
        // texts.
        String privacyTips = StringUtils.getStringByPlaceHolder(this,
                R.string.register_terms_new,
                new String[]{"login method", "Dravoro's General Terms of Use", "Privacy Policy"},
                new String[]{loginListEn, privacyHyLine, privacyDravoro});
        // Each link text gets a click span that opens the matching page in WebViewActivity, with
        // the URL adjusted to the current language, plus a foreground color. The spans are tied to
        // the same strings that were inserted into the template.
        return new SpanBuilder(privacyTips)
                .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.actionStart(v.getContext(), WebViewUtil.changeUrl2CurLanguage(ThirdPartyLoginActivity.this, "https://www.travel-site.example/conditions"));
                    }
                }, privacyHyLine))
                .addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {// 使用 ClickableSpan 实现文字点击
                    @Override
                    public void onClick(View textView) {
                        WebViewActivity.actionStart(textView.getContext(), WebViewUtil.changeUrl2CurLanguage(ThirdPartyLoginActivity.this, "https://www.travel-site.example/policy"));
                    }
                }, privacyDravoro))
                .addStyle(new SpanBuilder.ForegroundColorStyle("#de00699e", privacyHyLine))
                .addStyle(new SpanBuilder.ForegroundColorStyle("#de00699e", privacyDravoro))
                .builder();
    }

    private void sendWeChatAuth() {
        // Creates the API with the app id and registers the app before the auth request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user info scope and tags the request with WECHAT_LOGIN_STATE.
        req.scope = "snsapi_userinfo";
        req.state = WECHAT_LOGIN_STATE;
        api.sendReq(req);
    }

    /**
     * 登录成功后后续事件
     *
     * @param loginWay 登录方式
     */
    private void trackLoginSuccess(@NonNull LoginBean loginInfo, String loginWay) {
        // Maps the key back to an analytics name and numeric way, for example the Kakao key gives
        // Kakao and 5. An unmatched key leaves an empty name and -1, and -1 is still stored as the
        // last login way.
        String gaName = "";
        int loginWayKey = -1;
        if (AccountModuleConstants.LOGIN_WHIT_FACEBOOK.equals(loginWay)) {
            gaName = "Facebook";
            loginWayKey = 3;
        } else if (AccountModuleConstants.LOGIN_WHIT_WECHAT.equals(loginWay)) {
            gaName = "Wechat";
            loginWayKey = 2;
        } else if (AccountModuleConstants.LOGIN_WHIT_KAKAO.equals(loginWay)) {
            gaName = "Kakao";
            loginWayKey = 5;
        } else if (AccountModuleConstants.LOGIN_WHIT_GOOGLE.equals(loginWay)) {
            gaName = "Google";
            loginWayKey = 10;
        }
        // A first login is tracked as a sign-up, including the AppsFlyer registration method; any
        // other login is tracked as a sign-in.
        if (loginInfo.result.first_login) { // 首次登录
            GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Account Created", gaName);

            // Mixpanel: <Sign Up>
            MixpanelUtil.trackSignup(gaName);
            // AppsFlyer
            Map map = AppsflyerUtils.getBaseAppsflyerParamsMap();
            // The registration method carries the same analytics name, for example Google for way
            // 10.
            map.put("af_registration_method", gaName);
            AppsflyerUtils.trackEvent(AppsflyerUtils.SIGN_UP_SUCCESSFUL, map);

            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Signed Up Successfully", gaName);
        } else {
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", gaName);
            // Mixpanel: <Log In>
            MixpanelUtil.trackLoggedIn(gaName);
        }
        // 本地缓存
        CommonKvCache.getInstance(this).putInt(CommonKvCache.LAST_LOGIN_WAY, loginWayKey);
    }

    /**
     * 用户信息页验证过后，执行用户登录
     * <p>
     * loginBean 用户登录成功后返回 loginBean
     */
    private void handleRegisterSuccess(LoginBean loginBean, final boolean isNewAccount) {
        // A null bean does nothing and leaves this screen open.
        if (loginBean != null) {
            AccountBiz.dealRegister(this, loginBean, new OnChangeCurrenctDialogDismiss() {
                @Override
                public void onChangeCurrenctDialogDismiss() {
                    //第三方注册/登录设置成功
                    UserLoginWaysBiz loginWayHelper = new UserLoginWaysBiz();
                    if (isNewAccount) {
                        // Labels come from currentLoginWay, which may have been restored from
                        // instance state.
                        MixpanelUtil.trackSignup(loginWayHelper.getGANameAccordingLoginWayType(currentLoginWay));
                    } else {
                        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", loginWayHelper.getGANameAccordingLoginWayType(currentLoginWay));
                    }

                    //返回第三方登录页之前的页面;
                    setResult(RESULT_OK);
                    closeCurrentActivity();
                }
            }, webViewUrl, loginConflict, notSwitchCurrency);
            // Starts the special-terms service and posts the ids of all agreed terms from the
            // cache, right after dealRegister is called rather than after its callback.
            SpecialTermsService.start();
            SpecialTermsView.postSpecialTerms(SpecialTermsCache.getInstance().getAllAgreeTermsIds());
        }
    }

    /**
     * Receives Kakao session events; initView registers it only for ko_KR.
     */
    private class KakaoSessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            // Ignored while the screen is not visible, so no existence check starts in the
            // background.
            if (!mIsActivityVisiable) {
                return;
            }
            // The session's access token is checked as way 5.
            String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
            LogUtil.d(TAG, "onSessionOpened");
            checkAccountExist2(5, accessToken);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "KaKao");

            MixpanelUtil.trackRegisterMethod("KaKao");

            LogMiner.createLog().tag("type_login").data("type", "kaKao").data("message", "request token success").send();
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            LogUtil.e(TAG, "onSessionOpenFailed:");
            // The exception may be null. In that case only the generic message is logged, and the
            // event records the string "null".
            if (null != exception) {
                LogUtil.e(TAG, exception);
            }

            LogMiner.createLog().tag("type_login").data("type", "kaKao")
                    .data("message", "login failed").data("exception", String.valueOf(exception)).send();
        }
    }

    /**
     * Marker event with no data; posting it closes this screen through onCloseActivity.
     */
    public static class CloseActivityEvent {
    }
}
