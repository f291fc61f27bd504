/*
 * Lets a person whose sign-up details match an existing account prove they own it, or choose to
 * create a separate account instead. The launch intent carries the account lookup result, which
 * supplies an avatar header, the login ways, a user token and a need-set-password flag. From these
 * the screen builds a list with one row for each active login way (email, phone, Facebook, Google,
 * Kakao, WeChat), plus a create-new row for every entry way except email. Each row gathers a
 * credential, through inline input, another screen or a third-party SDK, and passes it to
 * VerifyAccountPresenter along with the user token. The presenters answer through the view
 * callbacks, which store a result intent, close the screen and may post LoginSuccessEvent. SDK
 * results come back through onActivityResult, the Facebook callback, the Kakao session callback
 * and a local WeChat broadcast. initData adds rows to the adapter that initView creates, so
 * initView must run first.
 */
package com.dravoro.account_implementation.register.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.usermgmt.LoginButton;
import com.kakao.util.exception.KakaoException;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.account_implementation.account.data.manager.UserManager;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.view.SpecialTermsActivity;
import com.dravoro.account_implementation.register.view.adapter.VerifyListController;
import com.dravoro.account_implementation.register.view.list.model.AvatarItem;
import com.dravoro.account_implementation.register.view.list.model.CreateAccountItem;
import com.dravoro.account_implementation.register.view.list.model.FacebookLoginItem;
import com.dravoro.account_implementation.register.view.list.model.GoogleLoginItem;
import com.dravoro.account_implementation.register.view.list.model.KakaoLoginItem;
import com.dravoro.account_implementation.register.view.list.model.VerifyInputItem;
import com.dravoro.account_implementation.register.view.list.model.WeChatLoginItem;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.dravoro.R;
import shared.core.account.common.event.CloseActivityEvent;
import shared.core.account.common.event.LoginSuccessEvent;
import shared.core.account.common.helper.PhoneNumberHelper;
import shared.core.account.common.helper.VerifyDescriptionHelper;
import shared.core.account.login.mvp.contract.LoginPresenter;
import shared.core.account.login.mvp.contract.LoginView;
import shared.core.account.login.mvp.presenter.LoginPresenterImpl;
import shared.core.account.verify.contract.VerifyAccountPresenter;
import shared.core.account.verify.contract.VerifyAccountView;
import shared.core.account.verify.presenter.VerifyAccountPresenterImpl;
import shared.core.analytics.tracker.AnalyticsUtil;
import shared.core.base.util.ChannelHelper;
import shared.core.base.util.EventBusHelper;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both the verify presenter and the login presenter. It also serves as the
 * Google API client's connection listener, whose callbacks are left empty.
 */
public class RegisterVerifyListActivity extends BaseActivity implements VerifyAccountView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LoginView {
    private static final String TAG = RegisterVerifyListActivity.class.getSimpleName();
    /**
     * Result extra carrying the password returned by the screens opened with request codes 1000
     * and 1001. That password is passed on to the Smart Lock credential save.
     */
    public static final String KEY_INTENT_DATA_ENCRYPTED_PASSWORD = "key_intent_data_encrypted_password";
    public static final String KEY_INTENT_DATA_LOGIN_SUCCESS = "key_intent_data_login_success";
    /**
     * Only the request 1001 result is read for this key: it carries the LoginBean produced by the
     * separate verify-input screen.
     */
    public static final String KEY_INTENT_DATA_LOGIN_DATA = "key_intent_data_login_data";
    /**
     * Tells the caller whether the login created a new account (true) or verified the existing one
     * (false).
     */
    public static final String KEY_INTENT_DATA_CREATE_NEW_ACCOUNT = "key_intent_data_create_new_account";
    DravoroTitleView titleView;
    /**
     * Epoxy controller that receives every row once, in initData, in the order the add calls run.
     */
    VerifyListController adapter;
    private VerifyAccountPresenter presenter;
    private LoginPresenter loginPresenter;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager mCallbackManager;
    private KakaoSessionCallback sessionCallback;
    private LoginButton kakaoLoginButton;
    /**
     * Must be present in the launch intent, because initData and every verify call dereference
     * result.user_id_token, need_set_password, login_ways, avatar and name.
     */
    private AccountExistResultBean accountExistInfo;
    /**
     * Identifies how the user arrived: 1 for email (also the default when the extra is missing), 6
     * for phone, 11 for phone without password, or whatever value a third-party caller passes. It
     * picks the header description, whether the create-new row appears and what it does, and which
     * signup analytics fire.
     */
    private int loginWay;
    /**
     * Third-party token supplied by the caller; it is used only by the create-new-account actions.
     * Missing extras become "".
     */
    private String accessToken;
    private String email;
    private String phone;
    private String phoneCountryCode;
    /**
     * Supplied only by the phone launcher. It is forwarded to the phone set-password screen and to
     * the phone verify-input screen.
     */
    private String phoneVerifyToken;
    /**
     * When true, the way-11 create-new action skips the special terms screen.
     */
    private boolean termsShowed = false;
    private VerifyDescriptionHelper loginWayHelper;
    /**
     * Holds the presenter's login result while the set-password screen (request 1000) or the Smart
     * Lock save dialog (request 334) is open. This lets the result be delivered once that screen
     * returns.
     */
    private LoginBean pendingLoginBean;
    /**
     * WeChat auth results arrive as the local broadcast "action_wexin_login". The receiver is
     * registered in bindEvent and removed in onDestroy. On success, the "intent_data_code" extra
     * is sent as the WeChat token; a failed login is ignored.
     */
    private BroadcastReceiver wechatLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_wexin_login")) {
                boolean isLoginSuccess = intent.getBooleanExtra("intent_data_is_success", false);
                if (isLoginSuccess) {
                    String accessToken = intent.getStringExtra("intent_data_code");
                    presenter.verifyWeChatAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, accessToken);
                }
            }
        }
    };


    /**
     * Registered on the shared Kakao session in initView. It runs after the Kakao login button's
     * flow opens a session and sends the session's access token for verification.
     */
    private class KakaoSessionCallback implements ISessionCallback {
        @Override
        public void onSessionOpened() {
            // The visibility flag belongs to the base class. This check stops a session that opens
            // while the screen is hidden from starting a verification request.
            if (!mIsActivityVisiable) {
                return;
            }
            String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
            presenter.verifyKakaoAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, accessToken);
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
        }
    }
    /**
     * Email entry uses way 1 and plain startActivity, so no result comes back and the create-new
     * row is never shown.
     */
    public static void startVerifyRegisterWithEmail(Context context, String email, AccountExistResultBean accountExistResultBean) {
        Intent intent = new Intent(context, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 1);
        intent.putExtra("key_intent_email", email);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        context.startActivity(intent);
    }

    /**
     * Phone entry uses way 6. In this case the create-new row opens the normal phone set-password
     * registration, which receives the phone details and verify token.
     */
    public static void startVerifyRegisterWithPhone(Context context, String phoneCountryCode, String phone, AccountExistResultBean accountExistResultBean, String verifyToken) {
        Intent intent = new Intent(context, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 6);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_token", verifyToken);
        context.startActivity(intent);
    }

    /**
     * Third-party entry starts for a result with request code 2003, so the caller receives the
     * login intent that this screen stores before closing. Ways 3, 5 and 10 have create-new
     * actions.
     */
    public static void startVerifyRegisterWithThirdPartyForResult(Activity activity, int loginWay, String accessToken, AccountExistResultBean accountExistResultBean) {
        Intent intent = new Intent(activity, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", loginWay);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_access_token", accessToken);
        activity.startActivityForResult(intent, 2003);
    }

    /**
     * Phone no-password entry uses way 11 and returns its result under the caller's requestCode.
     * isTermShowed reports whether the special terms were already shown.
     */
    public static void startVerifyPhoneNoPasswordLoginForResult(Activity activity, int requestCode, String phoneCountryCode, String phone, AccountExistResultBean accountExistResultBean, boolean isTermShowed) {
        Intent intent = new Intent(activity, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 11);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_terms_showed", isTermShowed);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_REGISTER_VERIFY_LIST;
    }

    @Override
    protected void bindEvent() {
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatLoginReceiver, new IntentFilter("action_wexin_login"));
    }

    @Override
    protected void initData() {
        presenter = new VerifyAccountPresenterImpl(this);
        loginPresenter = new LoginPresenterImpl(this);
        loginWayHelper = new VerifyDescriptionHelper();
        loginWay = getIntent().getIntExtra("key_intent_login_way", 1);
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        // getStringFromIntent falls back to "", so later isEmpty checks treat any extra that was
        // not passed as absent.
        accessToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_access_token", "");
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneVerifyToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_token", "");
        termsShowed = getIntent().getBooleanExtra("key_intent_terms_showed", false);
        // Header row: the account's avatar and name, with a description chosen by loginWay.
        adapter.addItem(new AvatarItem(accountExistInfo.result.avatar,
                getString(R.string.account_register_verify_as),
                accountExistInfo.result.name,
                loginWayHelper.getVerifyDescriptionText(getContext(), loginWay)));
        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_32dp));
        // The order of these calls fixes the row order: email, phone, Facebook, Google, Kakao,
        // WeChat. Each call adds nothing when the account has no active login way of its kind.
        addEmailLoginItem();
        addPhoneLoginItem();
        addFacebookLoginItem();
        addGoogleLoginItem();
        addKakaoLoginItem();
        addWeChatLoginItem();
        // Any way without a branch below, such as 2, gets a create-new row whose click does
        // nothing.
        if (loginWay != 1) {
            adapter.addItem(new CreateAccountItem(getString(R.string.account_register_create_new), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loginWay == 3) {
                        presenter.loginFacebookAsNewAccount(accessToken);
                    } else if (loginWay == 5) {
                        presenter.loginKakaoAsNewAccount(accessToken);
                    } else if (loginWay == 6) {
                        RegisterNormalSetPasswordActivity.startRegisterWithPhone(RegisterVerifyListActivity.this,
                                phoneCountryCode, phone, phoneVerifyToken);
                    } else if (loginWay == 10) {
                        presenter.loginGoogleAsNewAccount(accessToken);
                    } else if (loginWay == 11) {
                        // If terms were already shown, the no-password login runs at once.
                        // Otherwise the terms screen is tried. When startForResult returns false,
                        // the login also runs at once. When it returns true, login waits, and
                        // onActivityResult makes this same call for request 22 with RESULT_OK.
                        if (termsShowed || !SpecialTermsActivity.startForResult(RegisterVerifyListActivity.this)) {
                            loginPresenter.loginPhoneWithNoPassword(true, phoneCountryCode, phone, accountExistInfo.result.user_id_token);
                        }
                    }
                }
            }));
        }
    }

    /**
     * checkExistSpecialActiveLoginWay(1, …) returns null when the account has no active email way.
     * Otherwise it returns the entry whose login_id is shown in the row.
     */
    private void addEmailLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean emailLoginWay = loginWayHelper.checkExistSpecialActiveLoginWay(1, accountExistInfo.result.login_ways);
        if (emailLoginWay == null) {
            return;
        }
        // Example: with email and Facebook ways (size 2), the row opens the email verify screen
        // for request 1001 and ignores any typed text. With email as the only way (size 1), the
        // typed text is verified inline through verifyEmailAccount.
        if (accountExistInfo.result.login_ways.size() > 1) {
            String signInEmail = emailLoginWay.login_id;
            adapter.addItem(new VerifyInputItem(signInEmail, 1, true, new VerifyInputItem.VerifyInputListener() {
                @Override
                public void doVerify(String inputString) {
                    VerifyEmailPhoneInputActivity.startVerifyWithEmailForResult(RegisterVerifyListActivity.this,
                            1001,
                            signInEmail, accountExistInfo);
                }
            }));
        } else {
            adapter.addItem(new VerifyInputItem(emailLoginWay.login_id, 1, false, new VerifyInputItem.VerifyInputListener() {
                @Override
                public void doVerify(String inputString) {
                    presenter.verifyEmailAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, inputString);
                }
            }));
        }
    }

    /**
     * Same pattern as the email row, using way 6. The multi-way branch also forwards the caller's
     * country code, phone and verify token to the verify screen.
     */
    private void addPhoneLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean phoneLoginWay = loginWayHelper.checkExistSpecialActiveLoginWay(6, accountExistInfo.result.login_ways);
        if (phoneLoginWay == null) {
            return;
        }
        if (accountExistInfo.result.login_ways.size() > 1) {
            String signInPhone = phoneLoginWay.login_id;
            adapter.addItem(new VerifyInputItem(signInPhone, 6, true, new VerifyInputItem.VerifyInputListener() {
                @Override
                public void doVerify(String inputString) {
                    VerifyEmailPhoneInputActivity.startVerifyWithPhoneForResult(RegisterVerifyListActivity.this,
                            1001,
                            signInPhone, accountExistInfo,
                            phoneCountryCode, phone, phoneVerifyToken);
                }
            }));
        } else {
            adapter.addItem(new VerifyInputItem(phoneLoginWay.login_id, 6, false, new VerifyInputItem.VerifyInputListener() {
                @Override
                public void doVerify(String inputString) {
                    presenter.verifyPhoneAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, inputString);
                }
            }));
        }
    }

    /**
     * Adds a 16dp divider and a Facebook row whose click starts a read-permission login. The SDK
     * reports back through mCallbackManager in onActivityResult, which reaches
     * FacebookLoginCallback.
     */
    private void addFacebookLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean facebookLoginWay = loginWayHelper.checkExistSpecialActiveLoginWay(3, accountExistInfo.result.login_ways);
        if (facebookLoginWay == null) {
            return;
        }

        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_16dp));
        adapter.addItem(new FacebookLoginItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(RegisterVerifyListActivity.this, Arrays.asList("public_profile", "email"));
            }
        }));
    }

    private void addGoogleLoginItem() {
        // Google sign-in is not offered on the huawei channel
        if (ChannelHelper.getChannerl(this).contains("huawei")) {
            return;
        }
        // Reached only off the huawei channel. As with the other ways, a null result means the
        // account has no active Google login.
        AccountExistResultBean.ResultBean.LoginWaysBean googleLoginWay = loginWayHelper.checkExistSpecialActiveLoginWay(10, accountExistInfo.result.login_ways);
        if (googleLoginWay == null) {
            return;
        }
        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_16dp));
        adapter.addItem(new GoogleLoginItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Requests an ID token, which handleGoogleSignInResult later sends as the
                // verification token, together with the email scope.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                        .requestEmail()
                        .build();

                final GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(RegisterVerifyListActivity.this, gso);
                // Signing out first drops any cached Google account, so the sign-in intent asks
                // for an account again. The intent starts only from the success listener, so if
                // signOut fails, nothing is launched.
                mGoogleSignInClient.signOut()
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                                // The result returns under request 10010, which onActivityResult
                                // hands to handleGoogleSignInResult.
                                startActivityForResult(signInIntent, 10010);
                            }
                        });
            }
        }));

    }

    /**
     * The row forwards its click to the Kakao LoginButton from the layout, so the Kakao SDK runs
     * its own login flow. The result reaches KakaoSessionCallback, with activity results handled
     * first in onActivityResult.
     */
    private void addKakaoLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean kakaoLoginWay = loginWayHelper.checkExistSpecialActiveLoginWay(5, accountExistInfo.result.login_ways);
        if (kakaoLoginWay ==null){
            return;
        }
        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_16dp));
        adapter.addItem(new KakaoLoginItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kakaoLoginButton.performClick();
            }
        }));

    }

    /**
     * Clicking sends a WeChat SendAuth request with the snsapi_userinfo scope. Nothing returns
     * here directly; the outcome arrives later through wechatLoginReceiver.
     */
    private void addWeChatLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean wechatLoginWay = loginWayHelper.checkExistSpecialActiveLoginWay(2, accountExistInfo.result.login_ways);
        if (wechatLoginWay == null) {
            return;
        }
        adapter.addItem(new SimpleEpoxyModel(R.layout.divider_16dp));
        adapter.addItem(new WeChatLoginItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IWXAPI api = WXAPIFactory.createWXAPI(RegisterVerifyListActivity.this, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "com.dravoro.wechat_login_state";
                api.sendReq(req);
            }
        }));
    }

    @Override
    protected void initView() {
        // The EventBus registration lets doClose receive CloseActivityEvent. The adapter is
        // created here because initData adds rows to it.
        setContentView(R.layout.activity_register_verify_list);
        EventBusHelper.register(this);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        kakaoLoginButton = (LoginButton) findViewById(R.id.kaKaoLoginButton);
        titleView.setLeftImg(R.drawable.close_b);

        adapter = new VerifyListController(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The Facebook SDK is initialised before the callback manager is created and the login
        // callback is registered on the shared LoginManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookLoginCallback());
        sessionCallback = new KakaoSessionCallback();
        // The callback is added to the process-wide Kakao session, so onDestroy must remove it.
        Session.getCurrentSession().addCallback(sessionCallback);
        //谷歌智能登录
        if (GoogleServiceUtils.sIsSmartLockEnable && GoogleServiceUtils.isGoogleConnectable) {
            CredentialsOptions options = new CredentialsOptions.Builder().forceEnableSaveDialog().build();
            // The client is built only when both Smart Lock flags are set, so mGoogleApiClient can
            // stay null and each use checks for that. enableAutoManage ties connect and disconnect
            // to this activity's lifecycle.
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(Auth.CREDENTIALS_API, options)
                    .build();
        }
    }

    /**
     * Any CloseActivityEvent posted anywhere closes this screen. Delivery happens on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doClose(CloseActivityEvent event) {
        finish();
    }

    /**
     * On success, the token is read from AccessToken.getCurrentAccessToken() rather than from
     * loginResult. Cancel and error both hide the progress dialog and clear the current token, so
     * the next attempt starts with no token.
     */
    private class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            if (!mIsActivityVisiable) {
                return;
            }
            String facebookAccessToken = AccessToken.getCurrentAccessToken().getToken();
            presenter.verifyFacebookAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, facebookAccessToken);
        }

        @Override
        public void onCancel() {
            dismissMdProgressDialog();
            AccessToken.setCurrentAccessToken(null);
        }

        @Override
        public void onError(FacebookException exception) {
            dismissMdProgressDialog();
            AccessToken.setCurrentAccessToken(null);
        }
    }




    /**
     * Left empty: credential saving checks isConnected() itself instead of waiting for this
     * callback.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Entered from the presenter and also from onActivityResult for requests 1000 and 1001. A
     * login id exists only for ways 6 (normalised phone) and 1 (email), and those two ways also
     * record signup analytics. Example: for a Facebook entry (way 3), loginId stays "", so no
     * credential is saved and the screen finishes at once. For email with a connected client and a
     * non-empty password, the credential is saved first.
     */
    @Override
    public void verifySuccessWithAccountHasPassword(final LoginBean contentBean, final String encryptedPassword) {
        pendingLoginBean = contentBean;
        String loginId = "";
        if (loginWay == 6) {
            loginId = PhoneNumberHelper.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
            // Reads create_time from UserManager's current user info, so that info must already be
            // set when this runs.
            AnalyticsUtil.trackSignup("Phone Number", AnalyticsUtil.LocalizationType.GENERAL_LOCALIZATION, UserManager.getInstance().getUserInfo().create_time, contentBean.result.global_id);
        } else if (loginWay == 1) {
            loginId = email;
            AnalyticsUtil.trackSignup("Email", AnalyticsUtil.LocalizationType.GENERAL_LOCALIZATION, UserManager.getInstance().getUserInfo().create_time, contentBean.result.global_id);
        }
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && !TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(encryptedPassword)) {
            Credential mCredential = new Credential.Builder(loginId)
                    .setPassword(encryptedPassword)
                    .build();
            Auth.CredentialsApi.save(mGoogleApiClient, mCredential).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status result) {
                    // A status code of 6 opens the status's resolution UI under request 334, and
                    // onActivityResult then finishes with pendingLoginBean. Any other status, or
                    // an exception while starting the resolution, finishes at once.
                    if (result.getStatusCode() == 6) {
                        try {
                            result.startResolutionForResult(RegisterVerifyListActivity.this, 334);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishWithLoginSuccess(contentBean,false);
                        }
                    } else {
                        finishWithLoginSuccess(contentBean,false);
                    }
                }
            });
        } else {
            finishWithLoginSuccess(contentBean,false);
        }
    }

    @Override
    public void doAccountInDeletion(AccountCloseInfo accountCloseInfo) {

    }

    /**
     * Unlike finishWithLoginSuccess, this sets the result and closes without posting
     * LoginSuccessEvent. It passes the presenter's createNewAccount flag through unchanged.
     */
    @Override
    public void loginPhoneNoPasswordSuccess(LoginBean contentBean, boolean createNewAccount) {
        Intent intent = new Intent();
        intent.putExtra(KEY_INTENT_DATA_LOGIN_SUCCESS, contentBean);
        intent.putExtra(KEY_INTENT_DATA_CREATE_NEW_ACCOUNT, createNewAccount);
        setResult(Activity.RESULT_OK, intent);
        closeCurrentActivity();
    }

    /**
     * Social logins created as new accounts always report createNewAccount as true.
     */
    @Override
    public void createSocialMediaAsNewAccount(LoginBean contentBean) {
        finishWithLoginSuccess(contentBean,true);
    }

    /**
     * The bean is held while the set-password screen runs. Its RESULT_OK return under request 1000
     * passes the encrypted password and this bean to verifySuccessWithAccountHasPassword.
     */
    @Override
    public void startSetRegisterPasswordForResult(LoginBean contentBean) {
        pendingLoginBean = contentBean;
        RegisterVerifySetPasswordActivity.start(this, 1000);
    }

    /**
     * The result intent is set before closing so a caller that used startActivityForResult
     * receives it. The LoginSuccessEvent then reaches EventBus subscribers regardless of how this
     * screen was started.
     */
    private void finishWithLoginSuccess(LoginBean contentBean, boolean createNewAccount) {
        Intent intent = new Intent();
        intent.putExtra(KEY_INTENT_DATA_LOGIN_SUCCESS, contentBean);
        intent.putExtra(KEY_INTENT_DATA_CREATE_NEW_ACCOUNT, createNewAccount);
        setResult(Activity.RESULT_OK, intent);
        closeCurrentActivity();
        EventBusHelper.postEvent(new LoginSuccessEvent(contentBean));
    }

    /**
     * The Kakao session gets first chance at every result and consumes the ones it recognises.
     * Request 10010 returns early, so the Facebook callback manager sees every other result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
            return;
        }
        if (requestCode == 334) {
            // Sets RESULT_OK without data whatever the dialog returned. When a bean is pending,
            // finishWithLoginSuccess then replaces this with a result that carries the login data.
            setResult(Activity.RESULT_OK);
            if (pendingLoginBean!=null) {
                finishWithLoginSuccess(pendingLoginBean, false);
            }
        }
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the set-password screen is expected to return data. The password it
                // carries may be empty, in which case no credential is saved.
                String encryptPassword = data.getStringExtra(KEY_INTENT_DATA_ENCRYPTED_PASSWORD);
                verifySuccessWithAccountHasPassword(pendingLoginBean, encryptPassword);
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getStringExtra(KEY_INTENT_DATA_ENCRYPTED_PASSWORD);
                // Here the login bean comes from the verify-input screen's result, not from
                // pendingLoginBean.
                LoginBean pendingLoginContentBean= (LoginBean) data.getSerializableExtra(KEY_INTENT_DATA_LOGIN_DATA);
                verifySuccessWithAccountHasPassword(pendingLoginContentBean, password);
            }
        }
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                // Runs the same no-password phone login as the way-11 create-new row, using the
                // stored phone details.
                loginPresenter.loginPhoneWithNoPassword(true, phoneCountryCode, phone, accountExistInfo.result.user_id_token);
            }
        }
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult(ApiException.class) throws ApiException when sign-in fails or is cancelled, and
     * only its status code is logged. On success, the account's ID token is sent as the Google
     * verification token.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String accessToken = account.getIdToken();
            presenter.verifyGoogleAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, accessToken);
        } catch (ApiException e) {
            LogUtil.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes every registration made in bindEvent and initView. It also closes the shared Kakao
     * session. For Google only the listeners are removed, because enableAutoManage handles the
     * disconnect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatLoginReceiver);
        Session.getCurrentSession().removeCallback(sessionCallback);
        Session.getCurrentSession().close();
        EventBusHelper.unRegister(this);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
        }
    }
}
