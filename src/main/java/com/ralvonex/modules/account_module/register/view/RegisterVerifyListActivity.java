/*
 * Lets a registering user confirm that an existing account found for them is theirs, by verifying
 * through one of that account's active login ways, or else start a new account. The launch intent
 * carries the account lookup result and the original sign-in details. The list is then filled with
 * a header, one verify row per active login way, and a create-new-account row unless the user came
 * from email. Each row hands off to email or phone entry, or to the Facebook, Google, Kakao or
 * WeChat SDK, and the token or code that comes back goes to the presenter. The presenter answers
 * through the view callbacks, which may first ask for a password, may offer to save the credential
 * through the Google credentials API, and finally return the login data to the caller and post a
 * registration success event.
 */
package com.ralvonex.modules.account_module.register.view;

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

import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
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
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.usermgmt.LoginButton;
import com.kakao.util.exception.KakaoException;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.modules.account_module.register.view.adapter.VerifyRemindAdapter;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.CreateAccountModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyFacebookModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyGoogelModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyKakaoModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyWechatModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyHeaderModel;
import com.ralvonex.modules.account_module.register.view.widget.recycler_model.VerifyWithInputModel;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.common.biz.PhoneBiz;
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent;
import com.ralvonex.modules.account_module.common.event.RegisterSuccessEvent;
import com.ralvonex.modules.account_module.register.contract.RegisterVerifyListContract;
import com.ralvonex.modules.account_module.register.presenter.RegisterVerifyPresenterImpl;
import com.ralvonex.utils.AppUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;

/**
 * Serves as the presenter's view and as connection listener for the optional credentials client;
 * the three connection callbacks have empty bodies, so connection state is only checked at save
 * time through isConnected.
 */
public class RegisterVerifyListActivity extends BaseActivity implements RegisterVerifyListContract.IRegisterVerifyListView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Result extra key for a boolean: true when the login came from creating a new social account,
     * false when an existing account was verified.
     */
    public static final String KEY_INTENT_DATA_CREATE_NEW_ACCOUNT = "key_intent_data_create_new_account";

    private static final String TAG = RegisterVerifyListActivity.class.getSimpleName();


    DravoroTitleView titleView;

    /**
     * Login data held across the set-password screen and the save-credential dialog, so it can
     * still be returned once they report back; set by verifySuccessWithAccountHasPassword and
     * startSetRegisterPasswordForResult.
     */
    private LoginBean pendingLoginBean;
    //表示该用户是那种方式登录的                          这个在initData的时候被赋值 Facebook 微信 Google Kakao  Email Phone
    private int loginWay;
    //上一个页面传递进来的已存在账户信息
    private AccountExistResultBean accountExistResult;
    //上一个页面传递进来的第三方登录access token
    private String accessToken;
    //上一个页面传递进来的邮箱
    private String email;
    //上一个页面传递过来的手机
    private String phone;
    /**
     * Country code, number and verify token from the caller; they are forwarded to the phone
     * verify screen and to phone registration, and the first two also build the saved credential's
     * account id.
     */
    private String phoneCountryCode;
    private String phoneVerifyToken;
    //RegisterVerifyAdapter 更换账户需要显示的列表
    VerifyRemindAdapter adapter;
    /**
     * Created in initData; every verify or create call goes through it, and it answers through
     * this class's view methods.
     */
    private RegisterVerifyListContract.IRegisterVerifyListPresenter presenter;


    /**
     * Picks an active login way of a given type code from the account's list, returning null when
     * there is none, and supplies the header description text.
     */
    private UserLoginWaysBiz loginWayHelper;

    /**
     * Result extra key for the LoginBean set by finishWithResult.
     */
    public static final String KEY_INTENT_DATA_LOGIN_SUCCESS = "key_intent_data_login_success";
    /**
     * Login way codes compared against loginWay; the same values 1 and 6 are also written as
     * literals by the starters and the add*Item methods.
     */
    private int FROM_EMAIL = 1;
    private int FROM_PHONE = 6;

    /**
     * Extra keys read from the set-password and verify-input result intents: the encrypted
     * password and, from the verify-input screen only, the LoginBean.
     */
    public static final String KEY_INTENT_DATA_ENCRYPTED_PASSWORD = "key_intent_data_encrypted_password";
    public static final String KEY_INTENT_DATA_LOGIN_DATA = "key_intent_data_login_data";
    //点击完后,出现设置密码页面 用来接收点击的结果
    private static final int REQUEST_CODE_SET_PASSWORD = 1000;
    //验证邮箱或手机页面的结果
    private static final int REQUEST_CODE_VERIFY_EMAIL = 1001;
    /**
     * Request code for the Google sign-in intent; onActivityResult returns as soon as it has
     * handled it.
     */
    private static final int REQUEST_CODE_GOOGLE = 10010;
    //保存凭据弹窗的结果
    private static final int select_password = 334;

    /**
     * Local broadcast action and success flag expected from the WeChat auth response; the receiver
     * reads the code itself under intent_data_code.
     */
    private static final String action_wexin_login = "action_wexin_login";
    private static final String intent_data_is_success = "intent_data_is_success";

    /**
     * Launch extra keys written by the static starters and read back in initData.
     */
    private static final String KEY_INTENT_LOGIN_WAY = "key_intent_login_way";
    private static final String KEY_INTENT_EMAIL = "key_intent_email";
    private static final String KEY_INTENT_ACCOUNT_EXIST_INFO = "key_intent_account_exist_info";
    private static final String KEY_INTENT_ACCESS_TOKEN = "key_intent_access_token";
    private static final String KEY_INTENT_PHONE_COUNTRY_CODE = "key_intent_phone_country_code";//上一page过来携带的验证手机的国家
    private static final String KEY_INTENT_PHONE = "key_intent_phone";//上一个页面过来携带的手机号码
    private static final String KEY_INTENT_PHONE_VERIFY_TOKEN = "key_intent_phone_verify_token";//上一个页面发送的验证码

    /**
     * Receives the WeChat auth result as a local broadcast; registered in bindEvent and
     * unregistered in onDestroy, so it only acts while this screen exists.
     */
    private BroadcastReceiver weChatLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), action_wexin_login)) {
                // A false or absent success flag is ignored, leaving the user on the list to try
                // another row.
                if (intent.getBooleanExtra(intent_data_is_success, false)) {                       //通过微信获取得到的code
                    String code = intent.getStringExtra("intent_data_code");

                    // Sends the code with the found account's user id token and need_set_password
                    // flag, the same pair every verify path passes to the presenter.
                    presenter.verifyWeChatAccount(accountExistResult.result.user_id_token, accountExistResult.result.need_set_password, code);
                }
            }

        }
    };
    /**
     * The Kakao row triggers this layout button with performClick instead of running its own login
     * logic.
     */
    private LoginButton kakaoLoginButton;
    /**
     * Built in initView only when both cache flags allow it; otherwise it stays null, and
     * verifySuccessWithAccountHasPassword then skips the save.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Routes Facebook login results to FacebookLoginCallback; onActivityResult feeds it.
     */
    private CallbackManager callbackManager;
    /**
     * Kept so onDestroy can remove it from the shared Kakao session.
     */
    private KakaoSessionCallback kakaoSessionCallback;


    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_REGISTER_VERIFY_LIST;
    }


    /**
     * Starts the screen as login way 1 (email), without a request code.
     */
    public static void startVerifyRegisterWithEmail(Context context, String email, AccountExistResultBean bean) {
        Intent intent = new Intent(context, RegisterVerifyListActivity.class);
        intent.putExtra(KEY_INTENT_LOGIN_WAY, 1);
        intent.putExtra(KEY_INTENT_EMAIL, email);
        intent.putExtra(KEY_INTENT_ACCOUNT_EXIST_INFO, bean);
        context.startActivity(intent);
    }

    /**
     * Phone variant (login way 6); the country code, number and verify token are kept for the
     * phone verify screen, the new-account path and the saved credential.
     */
    public static void startVerifyRegisterWithPhone(Context context, String phoneCountryCode, String phone, AccountExistResultBean bean, String verifyToken) {
        Intent intent = new Intent(context, RegisterVerifyListActivity.class);
        intent.putExtra(KEY_INTENT_LOGIN_WAY, 6);
        intent.putExtra(KEY_INTENT_ACCOUNT_EXIST_INFO, bean);
        intent.putExtra(KEY_INTENT_PHONE_COUNTRY_CODE, phoneCountryCode);
        intent.putExtra(KEY_INTENT_PHONE, phone);
        intent.putExtra(KEY_INTENT_PHONE_VERIFY_TOKEN, verifyToken);
        context.startActivity(intent);
    }

    /**
     * Third-party variant: from becomes loginWay, and accessToken is the token reused if the user
     * picks the create-new-account row. The caller receives the result under request code 2003.
     */
    public static void startVerifyRegisterWithThirdPartyForResult(Activity activity, int from, String accessToken, AccountExistResultBean bean) {
        Intent intent = new Intent(activity, RegisterVerifyListActivity.class);

        intent.putExtra(KEY_INTENT_LOGIN_WAY, from);
        intent.putExtra(KEY_INTENT_ACCOUNT_EXIST_INFO, bean);
        intent.putExtra(KEY_INTENT_ACCESS_TOKEN, accessToken);

        activity.startActivityForResult(intent, 2003);
    }

    /**
     * Builds the views and SDK hooks; the adapter created here must exist before initData adds
     * rows to it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_verify_list);

        // Registers for the CloseRegisterEvent handled by doClose; onDestroy unregisters.
        EventBusHelper.register(this);

        titleView = findViewById(R.id.titleView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        kakaoLoginButton = findViewById(R.id.kaKaoLoginButton);

        titleView.setLeftImg(R.drawable.close_b);

        adapter = new VerifyRemindAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Facebook results reach FacebookLoginCallback only through callbackManager, which
        // onActivityResult feeds.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback());

        // Kakao session events reach KakaoSessionCallback once the hidden login button opens a
        // session.
        kakaoSessionCallback = new KakaoSessionCallback();
        Session.getCurrentSession().addCallback(kakaoSessionCallback);


        //初始化Google
        if (DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
            // forceEnableSaveDialog makes the credentials API offer its save dialog when
            // verifySuccessWithAccountHasPassword saves.
            CredentialsOptions options = new CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build();
            // enableAutoManage ties connect and disconnect to this activity's lifecycle, with this
            // activity as both connection and failure listener.
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this,
                            0 /* clientId */,
                            this)
                    .addApi(Auth.CREDENTIALS_API, options)
                    .build();
        }
    }


    /**
     * Adds the email row when login way 1 is active on the account. If the account has more than
     * one login way, the row opens a separate input screen; with only one, the typed address goes
     * straight to the presenter. Example: email plus Facebook gives size 2, so a tap opens
     * VerifyEmailPhoneInputActivity, whose result returns under REQUEST_CODE_VERIFY_EMAIL.
     */
    private void addEmailItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean emailLoginWays = loginWayHelper.checkExistSpecialActiveLoginWay(1, accountExistResult.result.login_ways);
        if (emailLoginWays != null) {
            //存在多种登录方式时, 跳转到输入页面进行验证
            if (accountExistResult.result.login_ways.size() > 1) {
                String loginId = emailLoginWays.login_id;
                // This listener ignores verifyAccount and passes the stored login_id to the input
                // screen instead.
                adapter.addItem(new VerifyWithInputModel(loginId, 1, true, new VerifyWithInputModel.VerifyEmailClickListener() {
                    @Override
                    public void doVerify(String verifyAccount) {

                        VerifyEmailPhoneInputActivity.startVerifyWithEmailForResult(RegisterVerifyListActivity.this,
                                REQUEST_CODE_VERIFY_EMAIL, loginId, accountExistResult);
                    }
                }));
            } else {
                //则表明,此前使用邮箱登录的
                adapter.addItem(new VerifyWithInputModel(emailLoginWays.login_id, 1, false, new VerifyWithInputModel.VerifyEmailClickListener() {
                    @Override
                    public void doVerify(String verifyAccount) {

                        // The value the user typed is verified directly against the found account.
                        presenter.verifyEmailAccount(accountExistResult.result.user_id_token,
                                accountExistResult.result.need_set_password, verifyAccount);
                    }
                }));
            }
        }
    }


    /**
     * Phone counterpart of addEmailItem for login way 6; its multi-way branch also uses
     * REQUEST_CODE_VERIFY_EMAIL, so its result goes through the same onActivityResult branch.
     */
    private void addPhoneItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean phoneLoginWays = loginWayHelper.checkExistSpecialActiveLoginWay(6, accountExistResult.result.login_ways);
        if (phoneLoginWays != null) {
            //存在多种登录方式时, 跳转到输入页面进行验证
            if (accountExistResult.result.login_ways.size() > 1) {
                String loginId = phoneLoginWays.login_id;
                adapter.addItem(new VerifyWithInputModel(loginId, 6, true, new VerifyWithInputModel.VerifyEmailClickListener() {
                    @Override
                    public void doVerify(String verifyAccount) {

                        // Passes the caller's country code, phone and verify token along with the
                        // stored login_id.
                        VerifyEmailPhoneInputActivity.startVerifyWithPhoneForResult(RegisterVerifyListActivity.this,
                                REQUEST_CODE_VERIFY_EMAIL, loginId, accountExistResult,
                                phoneCountryCode, phone, phoneVerifyToken);
                    }
                }));
            } else {
                //则表明,此前使用手机号登录的
                adapter.addItem(new VerifyWithInputModel(phoneLoginWays.login_id, 6, false, new VerifyWithInputModel.VerifyEmailClickListener() {
                    @Override
                    public void doVerify(String verifyAccount) {

                        presenter.verifyPhoneAccount(accountExistResult.result.user_id_token,
                                accountExistResult.result.need_set_password, verifyAccount);
                    }
                }));
            }
        }

    }


    /**
     * Adds a divider and a Facebook row only when login way 3 is active on the account.
     */
    private void addFacebookItem() {
        if (loginWayHelper.checkExistSpecialActiveLoginWay(3, accountExistResult.result.login_ways) == null) {
        } else {
            adapter.addItem(new Divider16DpModel());
            adapter.addItem(new VerifyFacebookModel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens Facebook login with profile and email read permissions; the outcome
                    // arrives through onActivityResult, callbackManager and FacebookLoginCallback.
                    LoginManager.getInstance().logInWithReadPermissions(RegisterVerifyListActivity.this, Arrays.asList("public_profile", "email"));
                }
            }));
        }

    }

    private void addGoogleItem() {
        // Skips the Google row entirely when the app channel name contains the checked substring,
        // before any login way check.
        if (AppUtil.getChannerl(this).contains("huawei")) {
            return;
        }
        // Google row for login way 10.
        if (loginWayHelper.checkExistSpecialActiveLoginWay(10, accountExistResult.result.login_ways) == null) {
        } else {
            adapter.addItem(new Divider16DpModel());
            adapter.addItem(new VerifyGoogelModel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Requests an ID token and email; the ID token is what handleGoogleSignIn
                    // sends to the presenter.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .requestEmail()
                            .build();

                    final GoogleSignInClient googleClient = GoogleSignIn.getClient(RegisterVerifyListActivity.this, gso);
                    // Signing out first clears the cached Google account, so the sign-in intent
                    // shows the account picker instead of reusing the last account; the intent
                    // starts only if sign-out succeeds.
                    googleClient.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            startActivityForResult(googleClient.getSignInIntent(), REQUEST_CODE_GOOGLE);
                        }
                    });
                }
            }));
        }

    }


    /**
     * Kakao row for login way 5.
     */
    private void addKakaoItem() {
        if (loginWayHelper.checkExistSpecialActiveLoginWay(5, accountExistResult.result.login_ways) == null) {
        } else {
            adapter.addItem(new Divider16DpModel());
            adapter.addItem(new VerifyKakaoModel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Success comes back through KakaoSessionCallback, and onActivityResult gives
                    // the Kakao session the first look at the activity result.
                    kakaoLoginButton.performClick();
                }
            }));
        }
    }

    /**
     * WeChat row for login way 2.
     */
    private void addWeChatItem() {
        if (loginWayHelper.checkExistSpecialActiveLoginWay(2, accountExistResult.result.login_ways) == null) {
        } else {
            adapter.addItem(new Divider16DpModel());
            adapter.addItem(new VerifyWechatModel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Registers the app with the WeChat SDK and sends an auth request; the
                    // response is expected back as the local broadcast handled by
                    // weChatLoginReceiver.
                    IWXAPI api = WXAPIFactory.createWXAPI(RegisterVerifyListActivity.this, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "com.dravoro.wechat_login_state";
                    api.sendReq(req);
                }
            }));
        }
    }

    @Override
    protected void initData() {
        // Reads the launch extras, then builds the list in a fixed order: header, divider, then
        // email, phone, Facebook, Google, Kakao and WeChat rows, then the create-new-account row.
        // Each social row brings its own leading divider.
        presenter = new RegisterVerifyPresenterImpl(this);
        loginWayHelper = new UserLoginWaysBiz();

        // Defaults to 1 (email) when the extra is missing, which also hides the create-new-account
        // row.
        loginWay = getIntent().getIntExtra(KEY_INTENT_LOGIN_WAY, 1);
        // Must be present: the header, every add*Item method and every verify callback read
        // accountExistResult.result.
        accountExistResult = (AccountExistResultBean) getIntent().getSerializableExtra(KEY_INTENT_ACCOUNT_EXIST_INFO);
        accessToken = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_ACCESS_TOKEN, "");
        email = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_EMAIL, "");
        phone = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_PHONE, "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_PHONE_COUNTRY_CODE, "");
        phoneVerifyToken = CommonUtil.getStringFromIntent(getIntent(), KEY_INTENT_PHONE_VERIFY_TOKEN, "");

        // The header shows the found account's avatar and name, with a description chosen by
        // loginWay.
        adapter.addItem(new VerifyHeaderModel(accountExistResult.result.avatar, getString(R.string.account_register_verify_as),
                accountExistResult.result.name, loginWayHelper.getVerifyDescriptionText(getContext(), loginWay)));

        adapter.addItem(new Divider16DpModel());


        addEmailItem();
        addPhoneItem();
        addFacebookItem();
        addGoogleItem();
        addKakaoItem();
        addWeChatItem();


        //非邮箱来源时, 可以选择创建新账户
        if (loginWay != FROM_EMAIL) {
            // Picks the new-account path by login way: 3, 5 and 10 have the presenter create an
            // account from the stored third-party access token, and 6 opens phone registration
            // with the stored number and verify token.
            adapter.addItem(new CreateAccountModel(getString(R.string.account_register_create_new), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loginWay == 3) {
                        presenter.loginFacebookAsNewAccount(accessToken);
                    } else if (loginWay == 5) {
                        presenter.loginKakaoAsNewAccount(accessToken);
                    } else if (loginWay == FROM_PHONE) {
                        //去填写昵称和密码的页面
                        RegisterNormalSetPasswordActivity.startRegisterWithPhone(RegisterVerifyListActivity.this, phoneCountryCode, phone, phoneVerifyToken);
                    } else if (loginWay == 10) {
                        presenter.loginGoogleAsNewAccount(accessToken);
                    }
                }
            }));
        }
    }

    @Override
    protected void bindEvent() {
        // WeChat broadcasts are received from here until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(weChatLoginReceiver, new IntentFilter(action_wexin_login));
    }

    @Override
    public void createSocialMediaAsNewAccount(LoginBean loginBean) {
        // New social accounts skip the password and credential-save steps and return at once with
        // createNewAccount true.
        finishWithResult(loginBean, true);
    }


    /**
     * Last step for a verified existing account, called by the presenter and by onActivityResult
     * after the set-password or verify-input screen. The signup account follows loginWay: a
     * backend-format number for phone, the email for email, an empty string otherwise. Example:
     * loginWay 3 gives an empty account, so the save is skipped and finishWithResult runs with
     * createNewAccount false.
     */
    @Override
    public void verifySuccessWithAccountHasPassword(LoginBean loginBean, String encryptPassword) {
        // Stored so the save dialog's result in onActivityResult can still finish with this login
        // data.
        pendingLoginBean = loginBean;

        String signupAccount;
        //如果是通过手机登录的
        if (loginWay == 6) {
            signupAccount = new PhoneBiz().getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
            // Signup analytics are tracked only for phone and email.
            MixpanelUtil.trackSignup("Phone Number");
        } else if (loginWay == 1) {
            signupAccount = email;
            MixpanelUtil.trackSignup("Email");
        } else {
            signupAccount = "";
        }


        //无法保存到SmartLock时直接返回结果
        if (googleApiClient == null
                || !googleApiClient.isConnected()
                || TextUtils.isEmpty(signupAccount)
                || TextUtils.isEmpty(encryptPassword)) {
            finishWithResult(loginBean, false);
            return;
        }


        Credential credential = new Credential.Builder(signupAccount)
                .setPassword(encryptPassword) // it's encrypted
                .build();

        // The save runs asynchronously; every outcome ends in finishWithResult, either in this
        // callback or, after the dialog, in onActivityResult under select_password.
        PendingResult<Status> result = Auth.CredentialsApi.save(googleApiClient, credential);
        result.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                // RESOLUTION_REQUIRED means the user must confirm the save in a system dialog; any
                // other status, success or failure, finishes at once.
                if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        // If starting the dialog throws, registration finishes without the save.
                        status.startResolutionForResult(RegisterVerifyListActivity.this, select_password);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finishWithResult(loginBean, false);
                    }

                } else {
                    finishWithResult(loginBean, false);
                }
            }
        });
    }

    @Override
    public void startSetRegisterPasswordForResult(LoginBean loginBean) {
        // Holds the login data while RegisterVerifySetPasswordActivity runs; its RESULT_OK with
        // the encrypted password reruns verifySuccessWithAccountHasPassword with this bean.
        pendingLoginBean = loginBean;
        RegisterVerifySetPasswordActivity.start(this, REQUEST_CODE_SET_PASSWORD);
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch order matters: the Kakao session consumes its own results and returns, Google
        // sign-in returns early, and only the remaining request codes reach callbackManager at the
        // end, which is how Facebook login results arrive.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GOOGLE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);
            return;
        }
        //保存凭据弹窗返回
        if (requestCode == select_password) {
            // Whatever the user chose in the save dialog, the pending login is returned;
            // finishWithResult then replaces this bare RESULT_OK with one that carries data.
            setResult(Activity.RESULT_OK);

            if (pendingLoginBean != null) {
                finishWithResult(pendingLoginBean, false);
            }
        }
        if (requestCode == REQUEST_CODE_SET_PASSWORD) {
            if (resultCode == RESULT_OK) {
                // Reuses the bean stored by startSetRegisterPasswordForResult; a non-OK result
                // leaves the user on the list.
                String password = data.getStringExtra(KEY_INTENT_DATA_ENCRYPTED_PASSWORD);               //RegisterVerifySetPasswordActivity.class中返回

                verifySuccessWithAccountHasPassword(pendingLoginBean, password);
            }
        } else if (requestCode == REQUEST_CODE_VERIFY_EMAIL) {
            if (resultCode == RESULT_OK) {
                // This branch also serves the phone input screen; that screen returns its own
                // LoginBean with the password, so pendingLoginBean is not used here.
                String password = data.getStringExtra(KEY_INTENT_DATA_ENCRYPTED_PASSWORD);
                LoginBean loginBean = (LoginBean) data.getSerializableExtra(KEY_INTENT_DATA_LOGIN_DATA);
                verifySuccessWithAccountHasPassword(loginBean, password);
            }
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the hooks added in bindEvent and initView, and closes the Kakao session opened
        // for this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(weChatLoginReceiver);

        Session.getCurrentSession().removeCallback(kakaoSessionCallback);
        Session.getCurrentSession().close();

        EventBusHelper.unRegister(this);
        // Auto-manage disconnects the client, so only the listeners are removed here.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
        }
    }

    /**
     * Turns the sign-in intent result into an ID token for the presenter; a failed or cancelled
     * sign-in is only logged and leaves the list as it was.
     */
    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            presenter.verifyGoogleAccount(accountExistResult.result.user_id_token, accountExistResult.result.need_set_password, idToken);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            LogUtil.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录成功, 返回结果并关闭页面
    private void finishWithResult(LoginBean loginBean, boolean createNewAccount) {
        // Puts the login data and new-account flag under the public result keys, closes the
        // screen, then posts RegisterSuccessEvent with the same bean.
        Intent result = new Intent();
        result.putExtra(KEY_INTENT_DATA_LOGIN_SUCCESS, loginBean);
        result.putExtra(KEY_INTENT_DATA_CREATE_NEW_ACCOUNT, createNewAccount);
        setResult(RESULT_OK, result);
        closeCurrentActivity();
        EventBusHelper.postEvent(new RegisterSuccessEvent(loginBean));
    }

    /**
     * Closes the screen on the main thread whenever a CloseRegisterEvent is posted, without
     * setting any result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doClose(CloseRegisterEvent envent) {
        finish();
    }

    private class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult result) {
            // Acts only while the base activity's visibility flag is set, and reads the token from
            // the SDK's current access token rather than from result.
            if (mIsActivityVisiable) {
                String accessToken = AccessToken.getCurrentAccessToken().getToken();
                presenter.verifyFacebookAccount(accountExistResult.result.user_id_token,
                        accountExistResult.result.need_set_password, accessToken);
            }
        }

        @Override
        public void onCancel() {
            // Cancel and error both hide the progress dialog and clear the current Facebook token.
            dismissMdProgressDialog();
            AccessToken.setCurrentAccessToken(null);
        }

        @Override
        public void onError(FacebookException exception) {
            dismissMdProgressDialog();
            AccessToken.setCurrentAccessToken(null);
        }
    }

    private class KakaoSessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            // As on the Facebook path, it acts only while visible and sends the open session's
            // access token to the presenter.
            if (mIsActivityVisiable) {
                String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                presenter.verifyKakaoAccount(accountExistResult.result.user_id_token,
                        accountExistResult.result.need_set_password, accessToken);
            }
        }

        /**
         * Session open failures are not reported to the user.
         */
        @Override
        public void onSessionOpenFailed(KakaoException exception) {

        }
    }
}
