/*
 * Runs the third-party sign-in screen and carries each provider's flow through to a login result
 * for the caller. Facebook, Google and Kakao each produce a token that goes through
 * checkAccountExistAndProceed. An existing account logs in directly, while a new one may first
 * pass through a terms screen and a verification list. WeChat sends back a code by local
 * broadcast, and that code goes straight to the login request. Both paths meet in
 * loginWithThirdPlatform2, whose success runs doThirdPartyLoginSuccess and then, optionally, a
 * check of bound login ways before finishWithLoginResult hands the LoginBean back. The fields
 * loginWay, thirdPartyTokens and accountExistResult carry state across child screens and are kept
 * in the instance bundle so a recreated activity can resume.
 */
package com.dravoro.account_implementation.login.view;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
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
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_external.start_params.ThirdPartyLoginParams;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.view.SpecialTermsActivity;
import com.dravoro.account_implementation.login.api.LoginApis;
import com.dravoro.account_implementation.register.api.RegisterApis;
import com.dravoro.account_implementation.register.view.RegisterActivity;
import com.dravoro.account_implementation.register.view.RegisterVerifyListActivity;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base.business.util.FacebookUtil;
import com.dravoro.base.business.util.UrlUtil;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.observer.ApiObserver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.dravoro.R;
import app.core.account.data.remote.api.LoginWaysApi;
import app.core.account.login.LoginCallback;
import com.dravoro.account_implementation.common.LoginHelper;
import app.core.account.login.helper.VerifyDescriptionHelper;
import app.core.account.login.tracking.LoginTracker;
import app.core.analytics.signup.SignupTracker;
import app.core.analytics.signup.SignupTracker.TrackingRegion;
import app.core.base.util.DeviceUtils;
import app.core.base.util.EventBusHelper;
import app.core.base.util.ParseUtils;
import app.core.base.util.StyledText;
import app.core.language.service.provider.LanguageManager;
import app.core.log.LogBuilder;
import app.core.router.service.web.WebViewService;
import app.core.tracking.page.annotation.PageName;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen depends on start params delivered through KRouter. initData closes it at once when
 * they are absent.
 */
@PageName(name = "Login_Signup")
public class ThirdPartyLoginActivity extends BaseAnimBottomToUpActivity implements View.OnClickListener {
    private static final String logTag = ThirdPartyLoginActivity.class.getSimpleName();
    /**
     * Sent as the state of every WeChat auth request built in launchWeChatAuth.
     */
    public static final String WECHAT_LOGIN_STATE = "com.dravoro.wechat_login_state";
    private CallbackManager callbackManager;
    private PopupWindow popupWindow;
    /**
     * All three are copied from the start params in initData. isTokenExpired only triggers a
     * notice dialog. forceNotSwitchCurrency is passed to the login and register helpers and to the
     * phone screens. checkPhoneAndEmailBindStatus decides whether a successful login looks up
     * bound login ways before finishing.
     */
    private boolean isTokenExpired, forceNotSwitchCurrency, checkPhoneAndEmailBindStatus;
    public static final String INTENT_DATA_LOGIN_CONFLICT = "logindialog";
    public static final String INTENT_DATA__EMAIL_PHONE_NOTICE = "email_phone_notice";
    public static final String INTENT_DATA_LOGIN_NOT_SWITCH_CURRENCY = "login_not_switch_currency";

    /**
     * Keyed by the platform code as a decimal string, for example "3" for Facebook. It is filled
     * only when a new account is sent to the terms screen, so request code 22 can resume with the
     * same token. The Facebook button also reads it back.
     */
    private HashMap<String, String> thirdPartyTokens = new HashMap<>();
    /**
     * Existence-check result kept while the terms screen is open. It is read again when request
     * code 22 returns OK.
     */
    private AccountExistResultBean accountExistResult;

    /**
     * Empty until initView reads the language. It gates WeChat, Kakao and Google visibility, the
     * logo, and the Kakao handling in onActivityResult and onDestroy.
     */
    private String currentLanguage = "";
    private KakaoSessionCallback kakaoSessionCallback;
    /**
     * Platform code of the attempt in progress: 2 WeChat, 3 Facebook, 5 Kakao, and 10 for Google,
     * going by getLoginServicePath and the callers. It feeds the tracking calls and is stored as
     * the last login way after success.
     */
    private int loginWay;

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN;
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the three values saved in onSaveInstanceState, using the same keys. When the
        // key is missing, loginWay keeps its current value. A missing token map leaves the
        // existing empty map in place, so later lookups never run on a null map.
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            accountExistResult = (AccountExistResultBean) savedInstanceState.getSerializable("key_bundle_data_account_info");
            loginWay = savedInstanceState.getInt("key_bundle_data_login_way", loginWay);
            HashMap<String, String> savedTokens = (HashMap<String, String>) savedInstanceState.getSerializable("key_bundle_data_third_party_tokens");
            if (savedTokens != null) {
                thirdPartyTokens = savedTokens;
            }
        }
    }

    /**
     * Receives the WeChat auth outcome posted locally under "action_wexin_login". It is registered
     * in bindEvent and unregistered in onDestroy. Broadcasts that arrive while the activity is not
     * flagged visible are dropped.
     */
    private BroadcastReceiver wechatLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mIsActivityVisiable && TextUtils.equals(intent.getAction(), "action_wexin_login")) {
                boolean isWechatLoginSuccess = intent.getBooleanExtra("intent_data_is_success", false);
                if (isWechatLoginSuccess) {
                    String wechatCode = intent.getStringExtra("intent_data_code");
                    // A WeChat code skips the account-existence check and goes straight to the
                    // login request as platform 2.
                    loginWay = 2;
                    loginWithPlatformCredential(2, wechatCode);
                } else {
                    // On cancel or failure only the progress dialog shown by the WeChat button is
                    // hidden; the screen stays open.
                    dismissMdProgressDialog();
                    LogBuilder.createLog().tag("type_login").data("type", "weChat").data("message", "WeChat login canceled or failed").send();
                }
            }
        }
    };


    @Override
    protected void initData() {
        ThirdPartyLoginParams startParams = (ThirdPartyLoginParams) KRouter.get().getStartParam(getIntent());
        // With no start params there is nothing to configure, so the screen closes before any SDK
        // callback is registered.
        if(startParams == null){
            finish();
            return;
        }
        isTokenExpired = startParams.isTokenExpired();
        forceNotSwitchCurrency = startParams.getForceNotSwitchCurrency();
        checkPhoneAndEmailBindStatus = startParams.getCheckPhoneAndEmailBindStatus();

        if (isTokenExpired) {
            // The expired-token notice has a single button with a null listener and cannot be
            // dismissed by touching outside, so the user must acknowledge it.
            DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(this)
                    .content(getString(R.string.login_others))
                    .canceledOnTouchOutside(false)
                    .positiveButton(getString(R.string.make_sure), null);
            builder.build().show();
        }

        // The Facebook SDK is initialised before the CallbackManager is created and the login
        // callback is registered on it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Results reach this manager only through the forwarding at the end of onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        showMdProgressDialog();
                        FacebookUtil.resetFacebookLogger(AccessToken.getCurrentAccessToken());
                        // The token is read from the SDK's current access token, not from
                        // loginResult, and then goes through the existence check as platform 3.
                        String accessToken = AccessToken.getCurrentAccessToken().getToken();
                        checkAccountExistAndProceed(3, accessToken);
                        LogBuilder.createLog().tag("type_login").data("type", "facebook").data("message", "Request token success").send();
                        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Facebook");
                    }

                    @Override
                    public void onCancel() {
                        dismissMdProgressDialog();
                        // Cancel and error both clear the SDK's current access token and hide the
                        // dialog.
                        AccessToken.setCurrentAccessToken(null);
                        LogBuilder.createLog().tag("type_login").data("type", "facebook").data("message", "Canceled request token").send();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        dismissMdProgressDialog();
                        AccessToken.setCurrentAccessToken(null);
                        // When error is null the cause part of the message is left empty.
                        LogBuilder.createLog().tag("type_login").data("type", "facebook").data("message", MessageFormat.format("{0}，cause:{1}", "request token error", error != null ? error.getMessage() : "")).send();
                    }
                });

        SignupTracker.trackSignupLoginPage("General");
    }

    @Override
    protected void initView() {
        // The layout is set and the language read before any visibility decision, because every
        // branch below depends on currentLanguage.
        setContentView(R.layout.activity_third_party_login);
        currentLanguage = LanguageManager.languageService().getCurrentLanguageSymbol();
        findViewById(R.id.login_close_layout).setOnClickListener(this);
        findViewById(R.id.login_with_facebook).setOnClickListener(this);
        findViewById(R.id.login_with_wechat).setOnClickListener(this);
        findViewById(R.id.kakao_login_button).setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);
        findViewById(R.id.sign_up_bt).setOnClickListener(this);
        findViewById(R.id.login_with_google).setOnClickListener(this);
        KTextView termsText = findViewById(R.id.login_terms);
        ImageView logoIcon = findViewById(R.id.logo_icon);

        // The WeChat row is hidden for Korean, or when the WeChat package is not installed.
        if (isWeChatLoginHidden()) {
            findViewById(R.id.wechat_login_layout).setVisibility(View.GONE);
        }

        LinearLayout kakaoButton = findViewById(R.id.kakao_login_button);
        // Kakao is offered only for Korean. The session callback added here is removed, and the
        // session closed, in onDestroy under the same language check.
        if ("ko_KR".equals(currentLanguage)) {
            kakaoSessionCallback = new KakaoSessionCallback();
            Session.getCurrentSession().addCallback(kakaoSessionCallback);
            kakaoButton.setVisibility(View.VISIBLE);
        } else {
            kakaoButton.setVisibility(View.GONE);
        }

        LinearLayout googleLogin = findViewById(R.id.googleLoginLl);
        // Google is hidden for simplified Chinese or any channel name containing "huawei".
        // Otherwise it is shown only when the Google flag is on; if the flag is off the layout's
        // own visibility stays as it is.
        if ("zh_CN".equals(currentLanguage) || DeviceUtils.getChannerl(this).contains("huawei")) {
            googleLogin.setVisibility(View.GONE);
        } else {
            if (GoogleServiceUtils.sIsGoogleLoginOpen) {
                googleLogin.setVisibility(View.VISIBLE);
            }
        }

        // The consent line appears only when every term is optional. INVISIBLE keeps its space in
        // the layout. LinkMovementMethod is needed so the clickable spans respond to taps.
        if (SpecialTermsView.isAllUnRequiredTerms()) {
            CharSequence spannedText = buildTermsText();
            termsText.setText(spannedText);
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsText.setVisibility(View.VISIBLE);
        } else {
            termsText.setVisibility(View.INVISIBLE);
        }

        if ("zh_CN".equals(currentLanguage) || "zh_TW".equals(currentLanguage)) {
            logoIcon.setImageResource(R.drawable.logocn);
        } else {
            logoIcon.setImageResource(R.drawable.logoen);
        }

    }

    /**
     * Lists the offered methods in a fixed order: Facebook always, then WeChat unless hidden, then
     * Google when the language is not zh_CN and the Google flag is on, and phone last. With WeChat
     * installed, Google open and English, this gives "Facebook, <wechat>, <google>, <phone>", with
     * each bracket replaced by the localized string.
     */
    private CharSequence buildTermsText() {
        String loginMethods = "Facebook";
        if (!isWeChatLoginHidden()) {
            loginMethods += ", " + getString(R.string.sharewechat);
        }
        if (!"zh_CN".equals(currentLanguage) && GoogleServiceUtils.sIsGoogleLoginOpen) {
            loginMethods += ", " + getString(R.string.account_register_verify_name_google);
        }
        loginMethods += ", " + getString(R.string.account_login_phone);
        String terms = getString(R.string.register_terms_use);
        String policy = getString(R.string.register_terms_policy);

        // The three placeholder names in the template are replaced in order by the method list,
        // the terms title and the policy title.
        String contents = ParseUtils.getStringByPlaceHolder(this, R.string.register_terms_new, new String[]{"login method", "Dravoro's General Terms of Use", "Privacy Policy"}, new String[]{loginMethods, terms, policy});

        // Each click style is tied to the terms or the policy string and opens the matching page,
        // localized to the current language, in the web view service. Both strings also get the
        // same link colour.
        return new StyledText(contents).addStyle(new StyledText.ClickStyle(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = UrlUtil.changeUrl2CurLanguage(ThirdPartyLoginActivity.this, "https://www.dravoro.com/conditions");
                KRouter.get().getService(WebViewService.class, "WebViewService").startWebViewPage(widget.getContext(), url);
            }
        }, terms))
                .addStyle(new StyledText.ClickStyle(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String url = UrlUtil.changeUrl2CurLanguage(ThirdPartyLoginActivity.this, "https://www.dravoro.com/policy");
                        KRouter.get().getService(WebViewService.class, "WebViewService").startWebViewPage(widget.getContext(), url);
                    }
                }, policy))
                .addStyle(new StyledText.ColorStyle("#3B75D9", terms))
                .addStyle(new StyledText.ColorStyle("#3B75D9", policy))
                .builder();
    }

    @Override
    protected void bindEvent() {
        // Registering with LocalBroadcastManager means only broadcasts sent in-process through
        // that manager reach the receiver.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(wechatLoginReceiver, new IntentFilter("action_wexin_login"));
    }

    @Override
    protected void refresh() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            // The completed Google sign-in task is taken from the returned intent and handled;
            // nothing else sees this result.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
            return;
        }
        // For 2001 an OK result forwards the child's login data and a cancel closes this screen.
        // For 2000 an OK result forwards the data and result code 10 closes it.
        if (requestCode == 2001) {
            if (RESULT_OK == resultCode) {
                handleLoginResultIntent(data);
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
        if (requestCode == 2000) {
            if (RESULT_OK == resultCode) {
                handleLoginResultIntent(data);
            } else if (10 == resultCode) {
                finish();
            }
        }
        if (requestCode == 10011) {
            if (resultCode == RESULT_OK) {

                // A null bean is logged and the method returns without closing the screen or
                // passing the result on.
                final LoginBean loginBean = (LoginBean) data.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN");
                if (loginBean == null) {
                    LogUtil.e(logTag, "onActivityResult -> login bean is NULL from AccountRestoreActivity");
                    return;
                } else {
                    // A restored account is treated like a fresh third-party login, after the
                    // toast that confirms the restore.
                    Toast.makeText(this, R.string.account_deletion_restore_complete_indication, Toast.LENGTH_LONG).show();
                    doThirdPartyLoginSuccess(loginBean);
                }
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
        if (requestCode == 2003 && RESULT_OK == resultCode) {
            // The bean and the new-account flag go to handleAccountRegistered, which ignores a
            // null bean.
            LoginBean loginBean = (LoginBean) data.getSerializableExtra("key_intent_data_login_success");
            final boolean isNewAccount = data.getBooleanExtra("key_intent_data_create_new_account", false);
            handleAccountRegistered(loginBean, isNewAccount);
        }

        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                // Resumes with the token and check result saved before the terms screen opened,
                // looked up by the current loginWay, which is also kept in the saved state.
                proceedAfterAccountCheck(loginWay, thirdPartyTokens.get(String.valueOf(loginWay)), accountExistResult);
            }
        }

        if ("ko_KR".equals(currentLanguage)) {
            // The Kakao session handles the result only for Korean. If it consumes the result,
            // Facebook never sees it.
            if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        // callbackManager is null when initData closed early for missing params.
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs LoginHelper.dealRegister with a completion step. That step returns the bean to the
     * caller, restarts SpecialTermsService and posts every agreed term id. It then tracks a
     * registration, with create time and global id, for a new account, or a login otherwise. The
     * tracking name comes from loginWay.
     */
    private void handleAccountRegistered(final LoginBean loginBean, final boolean isNewAccount) {
        if (loginBean == null) {
            return;
        }
        LoginHelper.dealRegister(this, loginBean, () -> {
            finishWithLoginResult(loginBean);

            SpecialTermsService.start(true);

            SpecialTermsView.postSpecialTerms(TermsManager.getInstance().getAllAgreeTermsIds());
            String loginTypeName = VerifyDescriptionHelper.getGANameAccordingLoginWayType(loginWay);

            if (isNewAccount) {
                LoginTracker.trackRegisterSuccess(loginTypeName, TrackingRegion.GENERAL_LOCALIZATION, UserAccountCacheCenter.getInstance().getUserInfo().create_time, loginBean.result.global_id);
            } else {
                LoginTracker.trackLoginSuccess(loginTypeName, TrackingRegion.GENERAL_LOCALIZATION);
            }
        }, forceNotSwitchCurrency);
    }

    /**
     * Reverse of getLoginServicePath, used only for log labels. The three listed paths map to
     * names and any other path gives an empty string.
     */
    private String getLoginMethodName(String serviceName) {
        String method = "";
        if ("v3/userserv/user/login_service/login_facebook".equals(serviceName)) {
            method = "Facebook";
        } else if ("v3/userserv/user/login_service/login_wechat".equals(serviceName)) {
            method = "WeChat";
        } else if ("v3/userserv/user/login_service/login_kakao".equals(serviceName)) {
            method = "Kakao";
        }

        return method;
    }


    /**
     * Null data does nothing. A missing bean closes the screen without setting a result of its
     * own.
     */
    private void handleLoginResultIntent(Intent data) {
        if (data != null) {

            boolean isAccountExchanged = data.getBooleanExtra("data_account_exchanged", false);

            LoginBean accountInfoBean = (LoginBean) data.getSerializableExtra("data_logged_account_info");
            if (accountInfoBean != null) {
                finishWithLoginResult(accountInfoBean);
            } else {
                LogUtil.e("", "onActivityResult -> login bean is NULL from LoginActivity");
                finish();
            }
        }
    }

    private void handleGoogleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails, and its status code is logged. On
            // success the ID token goes through the existence check as platform 10.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String accessToken = account.getIdToken();
            checkAccountExistAndProceed(10, accessToken);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            LogUtil.w(logTag, "signInResult:failed code=" + e.getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every way of closing, including the event-bus close and the result handlers, goes
        // through here and so plays the same exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.login_close_exit_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each teardown step mirrors a setup step: the receiver from bindEvent, the event bus from
        // onCreate, and the Kakao callback and session from initView under the same language
        // check.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(wechatLoginReceiver);

        EventBusHelper.unRegister(this);

        if ("ko_KR".equals(currentLanguage)) {
            Session.getCurrentSession().removeCallback(kakaoSessionCallback);
            Session.getCurrentSession().close();
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        // Each branch also sends its own tracking events after starting the flow.
        final int id = v.getId();
        if (id == R.id.login_close_layout) {
            finish();
        } else if (id == R.id.login_with_facebook) {
            LogBuilder.createLog().tag("type_login").data("type", "facebook").data("message", "Clicked login button").send();
            // Reuse a token kept from an earlier account check, if any
            if (!TextUtils.isEmpty(thirdPartyTokens.get(String.valueOf(3)))) {
                checkAccountExistAndProceed(3, thirdPartyTokens.get(String.valueOf(3)));
            } else {
                // Asks for public_profile and email. The outcome reaches the callback registered
                // in initData through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            }
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Facebook");
            SignupTracker.trackRegisterMethod("Facebook", TrackingRegion.GENERAL_LOCALIZATION);
        } else if (id == R.id.login_with_wechat) {
            // The progress dialog shown here is hidden by the receiver on failure, or by the login
            // observer once the request settles.
            showMdProgressDialog();
            launchWeChatAuth();
            LogBuilder.createLog().tag("type_login").data("type", "weChat").data("message", "Clicked login button").send();
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Wechat");
            SignupTracker.trackRegisterMethod("Wechat", TrackingRegion.GENERAL_LOCALIZATION);
        } else if (id == R.id.login_bt) {
            // The phone sign-in and sign-up screens open for a result, and their outcomes return
            // through onActivityResult.
            AccountPhoneNoPasswordLoginActivity.startLoginWithDefaultForResult(this, forceNotSwitchCurrency);
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Sign In");
        } else if (id == R.id.sign_up_bt) {
            RegisterActivity.startRegisterWithDefaultWayForResult(this, forceNotSwitchCurrency);
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Sign Up");
        } else if (id == R.id.login_with_google) {
            // Builds a client that asks for an ID token and email. It signs out first so sign-in
            // starts with no remembered account, and launches the sign-in intent with code 10010
            // only after sign-out succeeds.
            final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .requestEmail()
                    .build());
            googleSignInClient.signOut()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            startActivityForResult(googleSignInClient.getSignInIntent(), 10010);
                        }
                    });
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "Google");
            SignupTracker.trackRegisterMethod("Google", TrackingRegion.GENERAL_LOCALIZATION);
        } else if (id == R.id.kakao_login_button) {
            // The Kakao row forwards the tap to the view with id kakao_button. The session outcome
            // then arrives in KakaoSessionCallback.
            findViewById(R.id.kakao_button).performClick();
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_THIRD_PARTY_LOGIN, "Sign In / Sign Up Home Button Clicked", "KaKao");
            SignupTracker.trackRegisterMethod("KaKao", TrackingRegion.GENERAL_LOCALIZATION);
        }
    }

    private boolean isWeChatLoginHidden() {
        // Shared by initView and buildTermsText, so the WeChat row and the consent text agree.
        return "ko_KR".equals(currentLanguage) || !DeviceUtils.isPkgInstalled(this, "com.tencent.mm");
    }

    private void launchWeChatAuth() {
        // The app id is used both to create the API and to register it before the request is sent.
        // The outcome comes back as the local broadcast handled by wechatLoginReceiver.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = WECHAT_LOGIN_STATE;
        api.sendReq(req);
    }

    private void finishWithLoginResult(LoginBean loginBean) {
        // The account-changed flag defaults to false when nothing is stored. Both extras use the
        // same keys handleLoginResultIntent reads from child screens, so the caller gets one
        // result shape from every path.
        boolean isAccountExchanged = KvCache.getInstance(this).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);

        Intent intent = new Intent();
        intent.putExtra("data_account_exchanged", isAccountExchanged);
        intent.putExtra("data_logged_account_info", loginBean);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void checkAccountExistAndProceed(final int platformType, final String token) {
        // loginWay is set first so every later callback and tracking call refers to this platform.
        // The platform code goes out as a string, for example "3" for Facebook, with an empty
        // second argument.
        loginWay = platformType;
        HttpServiceCreator.create(RegisterApis.class)
                .checkAccountExist(token, "", platformType + "")
                .observe(this, new ApiObserver<AccountExistResultBean>(this) {
                    @Override
                    public boolean dealFailed(Resource<AccountExistResultBean> WithThirdPartyResultBeanApiResponse) {
                        // Failure and other errors hide both dialogs before the default handling
                        // runs. A later success leaves closing the dialogs to the next request.
                        dismissProgressDialog();
                        dismissMdProgressDialog();
                        return super.dealFailed(WithThirdPartyResultBeanApiResponse);
                    }

                    @Override
                    public void dealLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public boolean dealOtherError(Resource<AccountExistResultBean> response) {
                        dismissProgressDialog();
                        dismissMdProgressDialog();
                        return super.dealOtherError(response);
                    }

                    @Override
                    public void dealSuccess(@NonNull AccountExistResultBean resultBean) {
                        super.dealSuccess(resultBean);

                        if (resultBean.result.exist) {
                            // An existing account logs in directly. Only platforms 3, 5 and 10
                            // send the "already exist" event, so WeChat, which never passes
                            // through here, sends none.
                            loginWithPlatformToken(platformType, token);
                            if (3 == platformType) {
                                GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Facebook");
                            } else if (5 == platformType) {
                                GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Kakao");
                            } else if (10 == platformType) {
                                GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Google");
                            }

                        } else {

                            // A true return means the terms screen was opened. The token and
                            // result are then stashed for request code 22 and the progress dialog
                            // hidden. Otherwise the flow continues at once.
                            if (SpecialTermsActivity.startForResult(ThirdPartyLoginActivity.this)) {
                                thirdPartyTokens.put(String.valueOf(platformType), token);
                                accountExistResult = resultBean;
                                dismissProgressDialog();
                            } else {
                                proceedAfterAccountCheck(platformType, token, resultBean);
                            }
                        }
                    }
                });
    }

    private void proceedAfterAccountCheck(int platformType, String token, AccountExistResultBean resultBean) {

        // When is_verified is set, a verification list screen opens for a result. Otherwise the
        // login request is sent directly. The log line runs in both cases.
        if (resultBean.result.is_verified) {
            dismissMdProgressDialog();
            RegisterVerifyListActivity.startVerifyRegisterWithThirdPartyForResult(
                    this, platformType, token, resultBean
            );
        } else {
            loginWithPlatformCredential(platformType, token);
        }

        LogBuilder.createLog().tag("type_login").data("type", VerifyDescriptionHelper.getGANameAccordingLoginWayType(platformType)).data("message", "Begin request account whether exist").send();
    }

    private void loginWithPlatformCredential(int platformType, String token) {
        // Same steps as loginWithPlatformToken: map the platform to a service path, then send the
        // login request.
        String serviceKey = getLoginServicePath(platformType);
        loginWithThirdPlatform2(serviceKey, token);
    }


    private String getLoginServicePath(int platformType) {
        // Any code other than 3, 5 or 2, including 10, falls through to the Google path.
        if (platformType == 3) {
            return "v3/userserv/user/login_service/login_facebook";
        } else if (platformType == 5) {
            return "v3/userserv/user/login_service/login_kakao";
        } else if (platformType == 2) {
            return "v3/userserv/user/login_service/login_wechat";
        } else {
            return "v3/userserv/user/login_service/login_google";
        }
    }

    private void loginWithThirdPlatform2(String serviceName, String credential) {
        // Loading shows the dialog and every outcome hides it. Success goes on to
        // doThirdPartyLoginSuccess. dealNotLogin returns true, so the default handling is skipped.
        // The log line is sent once the observer is attached, not after the request finishes.
        HttpServiceCreator.create(LoginApis.class)
                .loginWithThirdPlatform(serviceName, credential)
                .observe(this, new ApiObserver<LoginBean>(this) {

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
                    public void dealSuccess(@NonNull LoginBean result) {
                        dismissMdProgressDialog();
                        doThirdPartyLoginSuccess(result);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<LoginBean> response) {
                        dismissMdProgressDialog();
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<LoginBean> response) {
                        dismissMdProgressDialog();

                        // When the error shows an account in deletion, the restore screen opens
                        // with code 10011 and the error counts as handled. The restored bean
                        // returns through onActivityResult.
                        AccountCloseInfo info = LoginHelper.checkIfAccountInDeletion(response);
                        if (info != null) {
                            AccountRestoreActivity.start(ThirdPartyLoginActivity.this, 10011, info);
                            return true;
                        } else {
                            return super.dealOtherError(response);
                        }
                    }
                });
        LogBuilder.createLog().tag("type_login").data("type", getLoginMethodName(serviceName)).data("message", "Begin request accountInfo with other login").send();
    }

    private void loginWithPlatformToken(int platformType, String token) {
        // Identical to loginWithPlatformCredential; both are used, one after the existence check
        // and one from the receiver and the verified-check branch.
        String serviceKey = getLoginServicePath(platformType);
        loginWithThirdPlatform2(serviceKey, token);
    }

    private void doThirdPartyLoginSuccess(final LoginBean bean) {
        // Everything after login runs when the currency dialog is dismissed. finishWithLoginResult
        // does not stop this method, so the tracking call and the stored last login way still run
        // after the finish in the else branch.
        LoginHelper.login(this, bean, new LoginCallback() {
            @Override
            public void onChangeCurrenctDialogDismiss() {
                if (checkPhoneAndEmailBindStatus) {
                    checkLoginWaysAndProceed(bean);
                } else {
                    finishWithLoginResult(bean);
                }
                LoginTracker.track(bean, loginWay, TrackingRegion.GENERAL_LOCALIZATION, UserAccountCacheCenter.getInstance().getUserInfo().create_time, bean.result.global_id);
                KvCache.getInstance(ThirdPartyLoginActivity.this).putInt(KvCache.LAST_LOGIN_WAY, loginWay);
            }
        }, forceNotSwitchCurrency, checkPhoneAndEmailBindStatus);
    }

    private void checkLoginWaysAndProceed(final LoginBean loginBean) {
        LoginWaysApi loginWaysApi = new LoginWaysApi();
        // A failed lookup still finishes with the login result, so the caller is never left
        // without one.
        loginWaysApi.getUserLoginWays().observe(this, new ApiObserver<UserLoginWaysResultBean>(this) {
            @Override
            public boolean dealFailed(Resource<UserLoginWaysResultBean> response) {
                finishWithLoginResult(loginBean);
                return true;
            }

            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean userLoginWaysResultBean) {
                VerifyDescriptionHelper helper = new VerifyDescriptionHelper();
                // Looks up the entries for ways 6 and 1 in the user's mapping list. If either
                // exists with status 0 the login finishes at once. Otherwise the conflict dialog
                // is shown and the login finishes only when that dialog is dismissed.
                UserLoginWaysResultBean.ResultBean.UserMappingBean phoneLoginInfo = helper.getSpecialLoginWayInfo(6, userLoginWaysResultBean.result.user_mapping);
                UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginInfo = helper.getSpecialLoginWayInfo(1, userLoginWaysResultBean.result.user_mapping);
                if (phoneLoginInfo != null && phoneLoginInfo.status == 0) {
                    finishWithLoginResult(loginBean);
                    return;
                }

                if (emailLoginInfo != null && emailLoginInfo.status == 0) {
                    finishWithLoginResult(loginBean);
                    return;
                }

                LoginConflictDialog.getInstance().setOnDismissListener(() -> finishWithLoginResult(loginBean))
                        .show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Attached to the Kakao session only for Korean, in initView.
     */
    private class KakaoSessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            // The access token from the current session goes through the existence check as
            // platform 5, but only while the activity is flagged visible.
            if (mIsActivityVisiable) {
                String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                LogUtil.d(ThirdPartyLoginActivity.getLogTag(), "onSessionOpened");
                checkAccountExistAndProceed(5, accessToken);
                LogBuilder.createLog().tag("type_login").data("type", "kaKao").data("message", "request token success").send();
            }
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // A failure is only logged. No dialog is touched and the screen stays open.
            LogUtil.e(ThirdPartyLoginActivity.getLogTag(), "onSessionOpenFailed:");
            if (null != exception) {
                LogUtil.e(ThirdPartyLoginActivity.getLogTag(), exception);
            }
            LogBuilder.createLog().tag("type_login").data("type", "kaKao").data("message", "login failed").data("exception", String.valueOf(exception)).send();
        }
    }

    /**
     * Lets the inner Kakao callback reach the private tag.
     */
    static String getLogTag() {
        return logTag;
    }

    /**
     * Empty marker event. Posting it on the event bus closes this screen through onCloseActivity,
     * which runs on the main thread while the activity is registered, between onCreate and
     * onDestroy.
     */
    public static class CloseActivityEvent {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseActivity(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate because Android requires them before
        // any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the keys read in customRestoreInstanceState. The token map is stored as a
        // Serializable HashMap, and the check result may be null.
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_bundle_data_account_info", accountExistResult);
        outState.putInt("key_bundle_data_login_way", loginWay);
        outState.putSerializable("key_bundle_data_third_party_tokens", thirdPartyTokens);
    }
}
