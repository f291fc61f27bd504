/*
 * Shows the ways an already registered account can be verified during sign-up, runs the chosen
 * check, and finishes with a LoginBean result. initData reads the launch extras and builds the
 * list from accountExistInfo.result: a summary item, one item for each active login way, and a
 * create-new-account item for every entry value except 1. Each item starts its own flow: a child
 * screen for a result, the Facebook helper callback, or a WeChat local broadcast. Each flow ends
 * in a RegisterVerifyPresenter or LoginCnPresenter call. The presenters call back the view
 * methods, which set the result and finish. initView must run before initData, because initData
 * fills the adapter that initView creates.
 */
package com.dravoro.account_implementation.register.view.verify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dravoro.account_external.bean.LoginBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin;
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLoginActivity;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.common.biz.FacebookLoginManager;
import com.dravoro.account_implementation.common.biz.GoogleSignInClient;
import com.dravoro.account_implementation.common.biz.LoginWayHelper;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent;
import com.dravoro.account_implementation.common.event.LoginEvent;
import com.dravoro.account_implementation.common.view.terms.SpecialTermsActivity;
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnContractView;
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnPresenter;
import com.dravoro.account_implementation.login_cn.implementation.presenter.LoginCnPresenterImpl;
import com.dravoro.account_implementation.register.contract.RegisterVerifyPresenter;
import com.dravoro.account_implementation.register.contract.RegisterVerifyView;
import com.dravoro.account_implementation.register.presenter.RegisterVerifyPresenterImpl;
import com.dravoro.account_implementation.register.view.adapter.VerifyListAdapter;
import com.dravoro.account_implementation.register.view.generic.RegisterNormalSetPasswordActivity;
import com.dravoro.account_implementation.register.view.widget.recycler_model.AccountInfoItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.CreateNewAccountItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.LoginWayButtonItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.LoginWayVerifyItem;
import com.dravoro.account_implementation.register.view.widget.recycler_model.SpaceItemDecoration;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.market.MarketManager;
import com.dravoro.network.http.Resource;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class RegisterVerifyListActivity extends BaseActivity implements RegisterVerifyView, LoginCnContractView {

    /**
     * Used as the tag for every log line in this screen.
     */
    private static final String TAG = RegisterVerifyListActivity.class.getSimpleName();

    DravoroTitleView titleView;

    VerifyListAdapter adapter;

    private RegisterVerifyPresenter registerPresenter;

    private LoginCnPresenter loginCnPresenter;

    private LoginWayHelper loginWayManager;

    /**
     * Entry value read from the launch intent, falling back to 1. It decides whether the
     * create-new-account item is shown and which branch that item takes.
     */
    private int loginWay;
    /**
     * Its result supplies user_id_token, need_set_password, avatar, name and login_ways. The code
     * reads it without a null check, so every launcher must pass it.
     */
    private AccountExistResultBean accountExistInfo;
    /**
     * Third-party token handed to the create-as-new-account presenter calls.
     */
    private String accessToken;
    private String email;
    private String phone;
    private String phoneCountryCode;
    /**
     * Phone verification token passed on to the set-password and phone input screens.
     */
    private String phoneVerifyToken;
    /**
     * Set by startSetRegisterPasswordForResult and verifySuccessWithAccountHasPassword. Read again
     * when request 1000 or 334 returns.
     */
    private LoginBean pendingLoginBean;
    private FacebookLoginManager socialLoginHelper;
    /**
     * When true, the phone create path logs in at once without opening the terms screen.
     */
    private boolean termsShowed = false;
    /**
     * Stays "" unless a launcher passes invite_code. Forwarded to every create-new-account call.
     */
    private String inviteCode = "";

    /**
     * Keys of the result intent built in finishWithLoginResult and loginPhoneNoPasswordSuccess.
     * The encrypted-password and login-data keys are instead read from the intents that child
     * screens return.
     */
    public static final String KEY_INTENT_DATA_CREATE_NEW_ACCOUNT = "key_intent_data_create_new_account";
    public static final String KEY_INTENT_DATA_LOGIN_SUCCESS = "key_intent_data_login_success";
    public static final String KEY_INTENT_DATA_ENCRYPTED_PASSWORD = "key_intent_data_encrypted_password";
    public static final String KEY_INTENT_DATA_LOGIN_DATA = "key_intent_data_login_data";


    @Override
    protected String getGaScreenName() {
        // Screen name reported for analytics.
        return ScreenConstant.SCREEN_ACCOUNT_REGISTER_VERIFY_LIST;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_verify_list);
        // This is registered here and unregistered in onDestroy, so CloseRegisterEvent can close
        // the screen while it is alive.
        EventBusHelper.register(this);
        titleView = findViewById(R.id.titleView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        titleView.setLeftImg(R.drawable.back_red);
        // Created here because initData adds every item to it.
        adapter = new VerifyListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Space between rows is 16dp converted to pixels for this device.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, CommonUtil.dip2px(this, 16.0f), true));
        // Success passes the Facebook token to verifyFacebookAccount, but only while the screen is
        // visible; a token that arrives when it isn't is not used. Cancel and error only close the
        // progress dialog.
        socialLoginHelper = new FacebookLoginManager(this, new FacebookLoginManager.FacebookLoginCallback() {
            @Override
            public void onCancel() {
                dismissMdProgressDialog();
            }

            @Override
            public void onSuccess(@Nullable String accessToken) {
                if (mIsActivityVisiable) {
                    registerPresenter.verifyFacebookAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, accessToken);
                }
            }

            @Override
            public void onError() {
                dismissMdProgressDialog();
            }
        });
    }


    @Override
    protected void bindEvent() {
        // The action string must match the one the WeChat sender broadcasts. onDestroy removes the
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatLoginReceiver, new IntentFilter("action_wexin_login"));
        FontUtils.adjustFont(getWindow().getDecorView());
    }

    @Override
    protected void initData() {
        // Both presenters take this activity as their view, which is why it implements both view
        // contracts.
        registerPresenter = new RegisterVerifyPresenterImpl(this);
        loginCnPresenter = new LoginCnPresenterImpl(this);
        loginWayManager = new LoginWayHelper();

        // Launchers pass 1, 6, 11 or a caller-chosen value; a missing extra counts as 1.
        loginWay = getIntent().getIntExtra("key_intent_login_way", 1);
        accountExistInfo = (AccountExistResultBean) getIntent().getSerializableExtra("key_intent_account_exist_info");
        // Each string extra falls back to "", so later calls are handed an empty string rather
        // than a missing value.
        accessToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_access_token", "");
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        phone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");
        phoneCountryCode = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_country_code", "");
        phoneVerifyToken = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone_verify_token", "");
        inviteCode = CommonUtil.getStringFromIntent(getIntent(), "invite_code", "");
        termsShowed = getIntent().getBooleanExtra("key_intent_terms_showed", false);

        // The first row names the matched account and describes how it was matched for the current
        // login way.
        adapter.addItem(new AccountInfoItem(accountExistInfo.result.avatar, getString(R.string.account_register_verify_as),
                accountExistInfo.result.name, loginWayManager.getVerifyDescriptionText(getContext(), loginWay)));

        // The order of these calls is the order of the rows: Kakao, Naver, Facebook, Google,
        // WeChat, email, then phone. Each call adds a row only when that way is active.
        addKakaoLoginItem();
        addNaverLoginItem();
        addFacebookLoginItem();
        addGoogleLoginItem();
        addWeChatLoginItem();
        addEmailLoginItem();
        addPhoneLoginItem();

        // Both email launchers pass 1, so they never get a create-new-account row.
        if (loginWay != 1) {
            adapter.addItem(new CreateNewAccountItem(getString(R.string.account_register_create_new), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values 3, 5, 10 and 23 create the account through the matching third-party
                    // presenter call. Value 6 opens the set-password screen, and 11 runs a
                    // password-free phone login. Any other value, such as 2, makes the click do
                    // nothing.
                    if (loginWay == 3) {
                        registerPresenter.loginFacebookAsNewAccount(accessToken, inviteCode);
                    } else if (loginWay == 5) {
                        registerPresenter.loginKakaoAsNewAccount(accessToken, inviteCode);
                    } else if (loginWay == 23) {
                        registerPresenter.loginNaverAsNewAccount(accessToken, inviteCode);
                    } else if (loginWay == 6) {
                        RegisterNormalSetPasswordActivity.startRegisterWithPhone(RegisterVerifyListActivity.this, phoneCountryCode, phone, phoneVerifyToken);
                    } else if (loginWay == 10) {
                        registerPresenter.loginGoogleAsNewAccount(accessToken, inviteCode);
                    } else if (loginWay == 11) {
                        // If termsShowed is true, the login runs at once. Otherwise startForResult
                        // decides: when it returns false, the login also runs at once; when it
                        // returns true, the login waits for the terms result in onActivityResult.
                        if (termsShowed || !SpecialTermsActivity.startForResult(RegisterVerifyListActivity.this)) {
                            loginCnPresenter.loginPhoneWithNoPassword(true, phoneCountryCode, phone, accountExistInfo.result.user_id_token, inviteCode);
                        }
                    }
                }
            }));
        }
    }

    private void addPhoneLoginItem() {
        // The helper returns the matching active login way or null; null means no phone row.
        AccountExistResultBean.ResultBean.LoginWaysBean loginWayItem = loginWayManager.checkExistSpecialActiveLoginWay(6, accountExistInfo.result.login_ways);
        if (loginWayItem == null) {
            return;
        }
        // With more than one login way, the row is a button that opens the phone input screen for
        // request 1001. With exactly one, for example a phone-only account, the row checks the
        // typed code inline through verifyPhoneAccount.
        if (accountExistInfo.result.login_ways.size() > 1) {
            String login_id = loginWayItem.login_id;
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_login_way_phone_new,
                    getVerifyWithText(6),
                    v -> onPhoneLoginClick(login_id, v)));
        } else {
            adapter.addItem(new LoginWayVerifyItem(loginWayItem.login_id, 6, false,
                    phoneVerifyCode -> registerPresenter.verifyPhoneAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, phoneVerifyCode)));
        }
    }

    /**
     * The screen returns on request 1001 with a LoginBean and the encrypted password.
     */
    private void onPhoneLoginClick(String loginId, View v) {
        VerifyEmailPhoneInputActivity.startVerifyWithPhoneForResult(this, 1001,
                loginId, accountExistInfo, phoneCountryCode, phone, phoneVerifyToken);
    }

    private void addEmailLoginItem() {
        // Same split as the phone row, using login way 1.
        AccountExistResultBean.ResultBean.LoginWaysBean loginWayLoginItem = loginWayManager.checkExistSpecialActiveLoginWay(1, accountExistInfo.result.login_ways);
        if (loginWayLoginItem == null) {
            return;
        }
        if (accountExistInfo.result.login_ways.size() > 1) {
            String login_id = loginWayLoginItem.login_id;
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_login_way_email_new,
                    getVerifyWithText(1),
                    v -> onEmailLoginClick(login_id, v)));
        } else {
            // The lambda's email parameter is the value the row supplies, not the email field.
            adapter.addItem(new LoginWayVerifyItem(loginWayLoginItem.login_id, 1, false,
                    email -> registerPresenter.verifyEmailAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, email)));
        }
    }

    private void onEmailLoginClick(String loginId, View v) {
        VerifyEmailPhoneInputActivity.startVerifyWithEmailForResult(this, 1001,
                loginId, accountExistInfo);
    }

    /**
     * Adds the Google verify option when the account has it; skipped on Huawei channel builds.
     */
    private void addGoogleLoginItem() {
        // Builds whose channel string contains "huawei" never get a Google row.
        String pkg = AppUtil.getChannerl(this);
        if (pkg.contains("huawei")) {
            return;
        }
        AccountExistResultBean.ResultBean.LoginWaysBean loginWayItem = loginWayManager.checkExistSpecialActiveLoginWay(10, accountExistInfo.result.login_ways);
        if (loginWayItem != null) {
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_third_part_login_way_google_new,
                    getVerifyWithText(10),
                    v -> onGoogleLoginClick(v)));
        }
    }

    private void startGoogleSignIn(Intent intent) {
        // Request 10010 is handled first in onActivityResult and returns early.
        startActivityForResult(intent, 10010);
    }

    private void onGoogleLoginClick(View v) {
        // An ID token is requested because verifyGoogleAccount is sent the token, not the account
        // object.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .requestEmail()
                .build();
        // The client builds the sign-in intent and hands it to startGoogleSignIn to launch.
        new GoogleSignInClient()
                .signIn(this, gso, this::startGoogleSignIn);
    }

    /**
     * Adds the Facebook verify option when the account has an active Facebook login way.
     */
    private void addFacebookLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean loginWayItem = loginWayManager.checkExistSpecialActiveLoginWay(3, accountExistInfo.result.login_ways);
        if (loginWayItem != null) {
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_third_part_login_way_facebook_new,
                    getVerifyWithText(3),
                    v -> onFacebookLoginClick(v)));
        }
    }

    private void onFacebookLoginClick(View v) {
        // The Facebook result comes back through onActivityResult, which forwards it to the
        // helper, which then fires the callback set up in initView.
        socialLoginHelper.logInWithReadPermissions();
    }

    private void addKakaoLoginItem() {
        if (loginWayManager.checkExistSpecialActiveLoginWay(5, accountExistInfo.result.login_ways) != null) {
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_third_part_login_way_kakao_new,
                    getVerifyWithText(5),
                    v -> onKakaoLoginClick(v)));
        }
    }

    private void addNaverLoginItem() {
        if (loginWayManager.checkExistSpecialActiveLoginWay(23, accountExistInfo.result.login_ways) != null) {
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_third_part_login_way_naver,
                    getVerifyWithText(23),
                    v -> onNaverLoginClick(v)));
        }
    }

    private void onKakaoLoginClick(View v) {
        // Kakao and Naver share request 10001; the returned result's getLoginWay tells them apart.
        ThirdPartyLoginActivity.Companion.start(this, 10001, 5);
    }

    private void onNaverLoginClick(View v) {
        ThirdPartyLoginActivity.Companion.start(this, 10001, 23);
    }

    /**
     * Adds the WeChat verify option when the account has an active WeChat login way.
     */
    private void addWeChatLoginItem() {
        AccountExistResultBean.ResultBean.LoginWaysBean loginWayItem = loginWayManager.checkExistSpecialActiveLoginWay(2, accountExistInfo.result.login_ways);
        if (loginWayItem != null) {
            adapter.addItem(new LoginWayButtonItem(R.layout.layout_third_part_login_way_wechat_new,
                    getVerifyWithText(2),
                    v -> onWeChatLoginClick(v)));
        }
    }

    private void onWeChatLoginClick(View v) {
        // The app id comes from market config and is registered before the request is sent.
        // WeChat's answer comes back as the "action_wexin_login" local broadcast.
        final String wechatAppId = MarketManager.getInstance(this).getMarketConfig().wechatAppID();
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, wechatAppId, true);
        wxapi.registerApp(wechatAppId);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string is fixed, so the same value goes out on every request.
        req.state = "com.dravoro.wechat_login_state";
        wxapi.sendReq(req);
    }

    private String getVerifyWithText(int loginWay) {
        // Fills the "var1" placeholder in the template with the display name of the given login
        // way.
        return StringUtils.getStringByPlaceHolder(getContext(), R.string.account_register_verify_with, "var1", loginWayManager.getNameAccordingLoginWayType(getContext(), loginWay));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here means the code-10010 result never reaches the checks below or the
        // Facebook helper.
        if (requestCode == 10010) {
            Task<GoogleSignInAccount> task = new GoogleSignInClient().getTask(data);
            handleGoogleSignInResult(task);
            return;
        }

        // Marks the result OK and finishes with the pending bean if one exists. There is no
        // return, but none of the later checks match 334.
        if (requestCode == 334){
            setResult(RESULT_OK);
            if (pendingLoginBean != null){
                finishWithLoginResult(pendingLoginBean,false);
            }
        }
        // The terms screen opened by the phone create-new-account item answers here; once the
        // terms are accepted, the waiting phone login runs.
        if (requestCode == SpecialTermsActivity.REQUEST_CODE_SPECIAL_TERMS && resultCode == RESULT_OK && loginWay == 11) {
            loginCnPresenter.loginPhoneWithNoPassword(true, phoneCountryCode, phone, accountExistInfo.result.user_id_token, inviteCode);
        }
        // When the result is OK, data is read directly, so the Kakao/Naver screen must return an
        // intent.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            ThirdPartyLogin.Result result = data.getParcelableExtra("com.dravoro.account_implementationextra.LOGIN_RESULT");
            if (result instanceof ThirdPartyLogin.Result.Success) {
                ThirdPartyLogin.Result.Success res = (ThirdPartyLogin.Result.Success) result;
                // Only ways 23 and 5 are verified; a success for any other way is ignored.
                if (res.getLoginWay() == 23) {
                    registerPresenter.verifyNaverAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, res.getToken());
                } else if (res.getLoginWay() == 5) {
                    registerPresenter.verifyKakaoAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, res.getToken());
                }
            } else if (result instanceof ThirdPartyLogin.Result.Cancel) {
                LogUtil.w(TAG, "onActivityResult -> register verify cancelled");
            } else if (result instanceof ThirdPartyLogin.Result.Failure) {
                LogUtil.e(TAG, "onActivityResult -> login failed with error msg = " + ((ThirdPartyLogin.Result.Failure) result).getMsg());
            } else {
                LogUtil.w(TAG, "onActivityResult -> login result from RegisterVerifyListActivity is NULL");
            }
        }

        // The set-password screen returns only the encrypted password; the LoginBean is the one
        // stored before it was opened.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String encodedPassword = data.getStringExtra(KEY_INTENT_DATA_ENCRYPTED_PASSWORD);
                verifySuccessWithAccountHasPassword(pendingLoginBean, encodedPassword);
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String encodedPassword = data.getStringExtra(KEY_INTENT_DATA_ENCRYPTED_PASSWORD);
                verifySuccessWithAccountHasPassword((LoginBean)data.getSerializableExtra(KEY_INTENT_DATA_LOGIN_DATA), encodedPassword);
            }
        }


        // Every result except 10010 reaches the Facebook helper, which acts only on its own
        // request.
        socialLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a success broadcast leads to a verifyWeChatAccount call with the received code; a
     * failure broadcast is ignored.
     */
    private BroadcastReceiver wechatLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_wexin_login")) {
                boolean isSuccess = intent.getBooleanExtra("intent_data_is_success", false);
                if (isSuccess) {
                    String code = intent.getStringExtra("intent_data_code");
                    registerPresenter.verifyWeChatAccount(accountExistInfo.result.user_id_token, accountExistInfo.result.need_set_password, code);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in bindEvent and initView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatLoginReceiver);
        EventBusHelper.unRegister(this);
    }

    /**
     * Any CloseRegisterEvent posted while the screen is alive finishes it on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void doClose(CloseRegisterEvent event) {
        finish();
    }

    /**
     * The presenter asks for a password. The bean is kept until request 1000 returns with the
     * encrypted password.
     */
    @Override
    public void startSetRegisterPasswordForResult(LoginBean bean) {
        this.pendingLoginBean = bean;
        RegisterVerifySetPasswordActivity.start(this, 1000);
    }

    @Override
    public void verifySuccessWithAccountHasPassword(LoginBean bean, String encodedPassword) {
        this.pendingLoginBean = bean;
        if (this.loginWay == 6) {
            PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        }
        finishWithLoginResult(bean, false);
    }

    @Override
    public void createSocialMediaAsNewAccount(LoginBean bean) {
        finishWithLoginResult(bean, true);
    }

    /**
     * -1 equals Activity.RESULT_OK. finish() only schedules the close, so the LoginEvent after it
     * is still posted.
     */
    private void finishWithLoginResult(LoginBean bean, boolean isCreateNewAccount) {
        Intent result = new Intent();
        result.putExtra(KEY_INTENT_DATA_LOGIN_SUCCESS, bean);
        result.putExtra(KEY_INTENT_DATA_CREATE_NEW_ACCOUNT, isCreateNewAccount);
        setResult(-1, result);
        finish();
        EventBusHelper.postEvent(new com.dravoro.account_implementation.common.event.LoginEvent(bean));
    }

    /**
     * A null task is ignored. An ApiException is logged with its status code. Any other exception,
     * such as a null account, is printed, and no verify call is made.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        if (task == null) {
            return;
        }

        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String idToken = account.getIdToken();
            registerPresenter.verifyGoogleAccount(accountExistInfo.result.user_id_token,accountExistInfo.result.need_set_password,idToken);
        } catch (ApiException e) {
            LogUtil.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The fragment starts the screen and ctx builds the intent. No invite code is passed, so
     * inviteCode stays "".
     */
    public static void startVerifyEmailForResult(Fragment context, Context ctx, int requestCode, String email, AccountExistResultBean accountExistResultBean) {
        Intent intent = new Intent(ctx, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 1);
        intent.putExtra("key_intent_email", email);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns without starting anything when the fragment is detached. No invite code is passed.
     */
    public static void startVerifyPhoneNoPasswordLoginForResult(Fragment context, int requestCode, String phoneCountryCode, String phone,
                                                                AccountExistResultBean accountExistResultBean,boolean termsShowed) {
        FragmentActivity activity = context.getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 11);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_terms_showed", termsShowed);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment overload, with an invite code added.
     */
    public static void startVerifyPhoneNoPasswordLoginForResult(Activity activity, int requestCode, String phoneCountryCode, String phone,
                                                                AccountExistResultBean accountExistResultBean,boolean termsShowed,String inviteCode) {
        Intent intent = new Intent(activity, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 11);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_phone_country_code", phoneCountryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_terms_showed", termsShowed);
        intent.putExtra("invite_code",inviteCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result request, so the result set on finish reaches no caller. The posted
     * LoginEvent is the only signal then.
     */
    public static void startVerifyRegisterWithEmail(Context ctx, String email, AccountExistResultBean accountExistResultBean,String inviteCode) {
        Intent intent = new Intent(ctx, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 1);
        intent.putExtra("key_intent_email", email);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("invite_code", inviteCode);
        ctx.startActivity(intent);
    }

    /**
     * Entry value 6 with a verify token. Its create-new-account row opens the set-password screen
     * with these phone values.
     */
    public static void startVerifyRegisterWithPhone(Context ctx, String countryCode, String phone, AccountExistResultBean accountExistResultBean, String phoneVerifyToken) {
        Intent intent = new Intent(ctx, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", 6);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_phone_country_code", countryCode);
        intent.putExtra("key_intent_phone", phone);
        intent.putExtra("key_intent_phone_verify_token", phoneVerifyToken);
        ctx.startActivity(intent);
    }

    /**
     * Always uses request code 2003. The caller's loginWay picks which create-as-new-account call
     * runs.
     */
    public static void startVerifyRegisterWithThirdPartyForResult(Activity context, int loginWay, String accessToken, AccountExistResultBean accountExistResultBean,String inviteCode) {
        Intent intent = new Intent(context, RegisterVerifyListActivity.class);
        intent.putExtra("key_intent_login_way", loginWay);
        intent.putExtra("key_intent_account_exist_info", accountExistResultBean);
        intent.putExtra("key_intent_access_token", accessToken);
        intent.putExtra("invite_code",inviteCode);
        context.startActivityForResult(intent, 2003);
    }

    @Override
    public void doAccountInDeletion(AccountCloseInfo accountCloseInfo) {

    }

    @Override
    public boolean doLoginFailed(@Nullable Resource<LoginBean> loginBeanHttpResource) {
        // Returns false in every case.
        return false;
    }

    @Override
    public void loginPhoneNoPasswordSuccess(@NotNull LoginBean loginBean, boolean isCreateNewAccount) {
        Intent result = new Intent();
        result.putExtra(KEY_INTENT_DATA_LOGIN_SUCCESS, loginBean);
        result.putExtra(KEY_INTENT_DATA_CREATE_NEW_ACCOUNT, isCreateNewAccount);
        setResult(-1, result);
        closeCurrentActivity();
    }
}
