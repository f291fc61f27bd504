/*
 * Runs the sign-in screen: two tabs, one for email and one for phone, share a LoginViewModel that
 * holds the account and the encrypted password. The launch extras or the current language decide
 * the tab order. A login attempt starts by fetching a captcha configuration from the
 * behavior-verify presenter. Its callback either logs in directly through doNextWithNoVerify or,
 * through triggerBehaviorVerify, runs a Geetest challenge whose result feeds
 * loginPresenter.doLogin. When Smart Lock and Google connectivity are enabled, a GoogleApiClient
 * tries once to load a saved credential for automatic login. After a manual login succeeds, it
 * offers to save the credential before finishing with RESULT_OK.
 */
package com.ralvonex.modules.account_module.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.tabs.TabLayout;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.account_module.register.contract.GetBehaviorVerifyConfigContract;
import com.ralvonex.modules.account_module.common.OnChangeCurrenctDialogDismiss;
import com.dravoro.account_implementation.common.GeetestCallback;
import com.ralvonex.modules.account_module.common.event.CloseLoginEvent;
import com.dravoro.account_implementation.common.biz.GeetestHelper;
import com.ralvonex.modules.account_module.common.presenter.GetBehaviorVerifyConfigPresenterImpl;
import com.ralvonex.modules.account_module.login.contract.LoginContract;
import com.ralvonex.modules.account_module.login.presenter.LoginPresenterImpl;
import com.ralvonex.modules.account_module.login.common.LoginViewModel;
import com.ralvonex.modules.account_module.common.bean.CaptchaInitResultInfo;
import com.ralvonex.modules.account_module.common.bean.GeetestApi1Info;
import com.ralvonex.modules.account_module.common.bean.LoginBean;
import com.ralvonex.myApp;
import com.ralvonex.service.SpecialTermsService;
import com.ralvonex.biz.AccountBiz;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both the login presenter and the behavior-verify presenter, and as the
 * connection listener for the Google client. It is opened only through the static launchers below,
 * which all start it for a result.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LoginContract.View, GetBehaviorVerifyConfigContract.IView {

    private DravoroTitleView titleView;
    private TabLayout      tabLayout;
    private ViewPager      viewPager;

    private GoogleApiClient googleApiClient;

    /**
     * Parallel arrays of length two filled by initTabs: the title at index i labels the fragment
     * at index i, and the pager adapter reads both by position.
     */
    String[]   tabTitles;
    Fragment[] tabFragments;

    /**
     * Values handed to the tab fragments; each is the empty string when its extra is absent.
     */
    String presetEmail;
    String presetPhone;

    private int loginType      = LOGIN_TYPE_NO_DEFAULT;
    /**
     * Set once by initTabs, to 0 when email is first and 1 when phone is first; swiping between
     * pages does not change it.
     */
    private int currentTabIndex = 0;

    /**
     * Keeps the Smart Lock request to one per activity instance even if onConnected fires again
     * after a reconnect.
     */
    private boolean autoLoginAttempted = false;

    /**
     * Stored by triggerBehaviorVerify just before the Geetest flow starts and read by the Geetest
     * callbacks, so it must be non-null while that flow runs.
     */
    private CaptchaInitResultInfo captchaInfo;
    private GT3GeetestUtils       geetestUtils;
    private GT3ConfigBean         geetestConfig;

    private LoginContract.Presenter           loginPresenter;
    private GetBehaviorVerifyConfigContract.IPresenter  behaviorVerifyPresenter;

    boolean skipCurrencySwitch = false;

    /**
     * Timing state for the Geetest dialog: geetestLoading is true from the button click until
     * onDialogReady, and geetestStartTime marks that click.
     */
    private long    geetestStartTime;
    private boolean geetestLoading;
    /**
     * True while the account and password in the ViewModel came from the Credentials API. It is
     * forwarded to doLogin and decides whether a successful login offers to save the credential.
     */
    boolean credentialFromSmartLock = false;

    /**
     * Builds the Geetest helper objects and their callbacks; initView calls this before anything
     * can reach triggerBehaviorVerify, which calls startCustomFlow on them.
     */
    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(getContext());
        geetestConfig = new GT3ConfigBean();
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, new GeetestCallback() {
            @Override
            public void onButtonClick() {
                String offline = captchaInfo.result.geetest.offline ? "0" : "1";
                GeetestApi1Info api1Info = new GeetestApi1Info(offline, captchaInfo.result.geetest.challenge, captchaInfo.result.geetest.gt);
                // If the Gson-to-JSON conversion throws, json stays null and that null is what
                // setApi1Json receives.
                JSONObject json = null;
                try {
                    json = new JSONObject(GsonCreator.create().toJson(api1Info));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                geetestConfig.setApi1Json(json);
                geetestUtils.getGeetest();

                // The timer starts only after the challenge is requested, so the measured time
                // covers the Geetest load alone.
                geetestLoading = true;
                geetestStartTime = System.currentTimeMillis();
            }

            @Override
            public void onDialogReady(String s) {
                super.onDialogReady(s);
                getLoadProgressView().dismissProgressDialog();
                geetestLoading = false;

                // For example, a click at 10,000 ms and a ready dialog at 10,750 ms push "750" as
                // the loading time.
                long duration = System.currentTimeMillis() - geetestStartTime;
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Visual Verify Loading Time", String.valueOf(duration));
            }

            @Override
            public void onDialogResult(String resultJson) {
                try {
                    // geetestLoading is still true only when onDialogReady has not run since the
                    // click, so such a result is logged under the one-tap label instead.
                    if (geetestLoading) {
                        long duration = System.currentTimeMillis() - geetestStartTime;
                        GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest One Tap Verify Loading Time", String.valueOf(duration));
                    }
                    // The dialog is dismissed before parsing, so it closes even when the result
                    // JSON is malformed and the catch below skips the login call.
                    geetestUtils.dismissGeetestDialog();
                    JSONObject jsonObj = new JSONObject(resultJson);

                    // optString yields an empty string for a missing key, so absent fields reach
                    // doLogin as empty strings.
                    String challenge = jsonObj.optString("geetest_challenge");
                    String validate = jsonObj.optString("geetest_validate");
                    String seccode = jsonObj.optString("geetest_seccode");
                    // The account and password are whatever a tab fragment or
                    // onCredentialRetrieved last put into the shared ViewModel.
                    String email = ViewModelProviders.of(LoginActivity.this).get(LoginViewModel.class).getAccount().getValue();
                    String password = ViewModelProviders.of(LoginActivity.this).get(LoginViewModel.class).getEncryptedPasswordLiveData().getValue();
                    // Combines the captcha sequence number, gt and offline flag from captchaInfo
                    // with the three values Geetest returned.
                    loginPresenter.doLogin(email, password, credentialFromSmartLock, captchaInfo.result.captcha_seq_no, "3", captchaInfo.result.geetest.gt, challenge, seccode, validate, captchaInfo.result.geetest.offline);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                super.onFailed(gt3ErrorBean);
                // A failed challenge only hides the progress dialog and logs the error code; no
                // login is attempted.
                getLoadProgressView().dismissProgressDialog();
                GTMUtils.pushEvent(ScreenConstant.CATEGORY_GEETEST_VERIFY, "Geetest Verify Loading Fail", gt3ErrorBean.errorCode);
            }
        });
    }

    @Override
    public void clearConfiguration() {
        // Drops the captcha data, so the Geetest callbacks have nothing to read until
        // triggerBehaviorVerify stores new data.
        captchaInfo = null;
    }

    /**
     * Runs only while the client is connected. It asks for Google-account or password credentials:
     * a success goes straight to onCredentialRetrieved, RESOLUTION_REQUIRED opens the system
     * chooser with code 333 (answered in onActivityResult), and any other status is ignored.
     */
    private void requestCredentials() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            CredentialRequest req = new CredentialRequest.Builder()
                    .setAccountTypes(IdentityProviders.GOOGLE)
                    .setPasswordLoginSupported(true)
                    .build();
            Auth.CredentialsApi.request(googleApiClient, req).setResultCallback(
                    new ResultCallback<CredentialRequestResult>() {
                        @Override
                        public void onResult(@NonNull CredentialRequestResult credentialRequestResult) {
                            Status status = credentialRequestResult.getStatus();
                            if (status.isSuccess()) {
                                onCredentialRetrieved(credentialRequestResult.getCredential());
                            } else {
                                int statusCode = status.getStatusCode();
                                if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                    resolveStatus(status, RC_REQUEST_CREDENTIAL_CODE);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Values carried in the "key_intent_login_type" extra; initTabs turns them into a tab order.
     */
    public static final int LOGIN_TYPE_EMAIL      = 0;
    public static final int LOGIN_TYPE_PHONE      = 1;
    public static final int LOGIN_TYPE_NO_DEFAULT = 2;

    /**
     * Maps the stored LAST_LOGIN_WAY to a default tab: 1 opens with email first, 6 with phone
     * first, and anything else, including -1 when nothing is stored, falls back to NO_DEFAULT. The
     * sign-in reminder events fire only for the two recognized values.
     */
    public static void startLoginWithDefaultForResult(Activity activity, String intentDataWebView, boolean skipCurrencySwitch) {
        int lastLoginWay = CommonKvCache.getInstance(activity).getInt(CommonKvCache.LAST_LOGIN_WAY, -1);
        switch (lastLoginWay) {
            case 1:
                startLoginActivity(activity, LOGIN_TYPE_EMAIL, intentDataWebView, skipCurrencySwitch, "", "");
                MixpanelUtil.trackSignInReminder("Email");
                GTMUtils.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN, "Sign In Reminder", "Email");

                break;
            case 6:
                startLoginActivity(activity, LOGIN_TYPE_PHONE, intentDataWebView, skipCurrencySwitch, "", "");
                MixpanelUtil.trackSignInReminder("Phone");
                GTMUtils.pushEvent(ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN, "Sign In Reminder", "Phone");

                break;
            default:
                startLoginActivity(activity, LOGIN_TYPE_NO_DEFAULT, intentDataWebView, skipCurrencySwitch, "", "");
                break;
        }
    }

    public static void startLoginWithEmailForResult(Activity activity, String intentDataWebView, boolean skipCurrencySwitch, String email) {
        startLoginActivity(activity, LOGIN_TYPE_EMAIL, intentDataWebView, skipCurrencySwitch, "", email);
    }

    /**
     * Unlike the email launcher, this one takes the preset phone before intentDataWebView.
     */
    public static void startLoginWithPhoneForResult(Activity activity, String presetPhone, String intentDataWebView, boolean skipCurrencySwitch) {
        startLoginActivity(activity, LOGIN_TYPE_PHONE, intentDataWebView, skipCurrencySwitch, presetPhone, "");
    }

    /**
     * The single place that writes the launch extras; initData reads the same keys back. The
     * caller receives the result under request code 2000.
     */
    private static void startLoginActivity(Activity activity, int loginType, String intentDataWebView, boolean skipCurrencySwitch, String presetPhone, String presetEmail) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("key_intent_login_type", loginType);
        intent.putExtra("intent_data_webview", intentDataWebView);
        intent.putExtra("login_not_switch_currency", skipCurrencySwitch);
        intent.putExtra("key_intent_phone", presetPhone);
        intent.putExtra("key_intent_email", presetEmail);
        activity.startActivityForResult(intent, 2000);
    }

    private static final int RC_SAVE_CREDENTIAL_CODE    = 334;
    private static final int RC_REQUEST_CREDENTIAL_CODE = 333;

    /**
     * When the resolution cannot be started, the save path still finishes with RESULT_OK, because
     * login has already succeeded. The credential-request path simply stays on the login screen.
     */
    private void resolveStatus(Status status, int requestCode) {
        try {
            status.startResolutionForResult(this, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            if (requestCode == RC_SAVE_CREDENTIAL_CODE) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Code 334 finishes with RESULT_OK whatever the user chose in the save prompt. Code 333 loads
     * the credential only when the chooser returned RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_SAVE_CREDENTIAL_CODE:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case RC_REQUEST_CREDENTIAL_CODE:
                if (resultCode == RESULT_OK) {
                    onCredentialRetrieved(data.getParcelableExtra(Credential.EXTRA_KEY));
                }
                break;
        }
    }

    /**
     * Marks the data as coming from Smart Lock, fills the ViewModel that the Geetest and no-verify
     * paths read, and starts the same captcha configuration fetch as a manual login. It calls the
     * presenter directly rather than through the ViewModel trigger, whose observer would reset the
     * Smart Lock flag.
     */
    private void onCredentialRetrieved(Credential credential) {
        credentialFromSmartLock = true;
        ViewModelProviders.of(this).get(LoginViewModel.class).getAccount().setValue(credential.getId());
        ViewModelProviders.of(this).get(LoginViewModel.class).getEncryptedPasswordLiveData().setValue(credential.getPassword());
        behaviorVerifyPresenter.getBehaviorVerifyConfiguration("login");
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // do auto login
        if (!autoLoginAttempted && !UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            autoLoginAttempted = true;
            requestCredentials();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Undoes the EventBus registration from initView and detaches this activity's listeners from
     * the Google client, then releases the Geetest helper if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
        }
        if (geetestUtils != null) geetestUtils.destory();

    }


    /**
     * The order matters: initTabs must fill the arrays before the adapter is set, because the
     * adapter reads them for its count, items and titles.
     */
    @Override
    protected void initData() {
        loginPresenter = new LoginPresenterImpl(this);
        behaviorVerifyPresenter = new GetBehaviorVerifyConfigPresenterImpl(this);
        loginType = getIntent().getIntExtra("key_intent_login_type", LOGIN_TYPE_NO_DEFAULT);
        getIntent().getStringExtra("intent_data_webview");
        skipCurrencySwitch = getIntent().getBooleanExtra("login_not_switch_currency", false);
        presetEmail = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
        presetPhone = CommonUtil.getStringFromIntent(getIntent(), "key_intent_phone", "");

        initTabs();

        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 holds whichever method initTabs placed first. The GTM label follows the
                // fragment on the selected page, and Mixpanel follows currentTabIndex (1 means
                // phone first).
                if (position == 0) {
                    GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Sign In Methods Switch", tabFragments[position] instanceof LoginWithEmailFragment ? "Email" : "Phone Number");
                    MixpanelUtil.trackLoginMethod(currentTabIndex != 1 ? "Email" : "Phone Number");

                } else {
                    GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Sign In Methods Switch", tabFragments[position] instanceof LoginWithEmailFragment ? "Email" : "Phone Number");
                    MixpanelUtil.trackLoginMethod(currentTabIndex == 1 ? "Email" : "Phone Number");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The count always comes out as two, because initTabs always allocates both arrays with
        // length two.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments[position];
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });

        // Each new trigger value marks the login as manual, clearing the Smart Lock flag, and
        // starts the captcha configuration fetch that leads to doNextWithNoVerify or
        // triggerBehaviorVerify.
        ViewModelProviders.of(this).get(LoginViewModel.class).getBehaviorConfigFetchTrigger().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                credentialFromSmartLock = false;
                behaviorVerifyPresenter.getBehaviorVerifyConfiguration("login");
            }
        });
    }


    @Override
    protected void bindEvent() {
    }

    /**
     * Geetest is set up before the layout is inflated. The Google client exists only when both
     * cache flags are set, so code that uses it checks for null. enableAutoManage with id 0 ties
     * the connection to this activity's lifecycle and routes failures to onConnectionFailed.
     */
    @Override
    protected void initView() {
        initGeetest();
        setContentView(R.layout.activity_login);
        EventBusHelper.register(this);
        titleView = findViewById(R.id.titleView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        titleView.setLeftImg(R.drawable.back_black);
        titleView.setTitleName(R.string.login_bt);
        if (DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
            CredentialsOptions options = new CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build();
            // Build a GoogleApiClient with access to the Credentials API.
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(Auth.CREDENTIALS_API, options)
                    .build();
        }
    }

    @Override
    protected void refresh() {

    }

    /**
     * Any status other than RESOLUTION_REQUIRED, success or failure, finishes with RESULT_OK, so a
     * failed save never blocks leaving the screen. The only caller checks first that the client is
     * connected.
     */
    public void saveCredential(Credential credential) {
        // Save the credentials using the Credentials API.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(status -> {
            if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                // Try to resolve the save request. This will prompt the user if
                // the credential is new.
                resolveStatus(status, RC_SAVE_CREDENTIAL_CODE);
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }


    /**
     * Puts email first, records the initial method in Mixpanel and sets currentTabIndex to 0;
     * showPhoneTabFirst mirrors this with phone first and index 1.
     */
    private void showEmailTabFirst() {
        tabFragments[0] = LoginWithEmailFragment.getInstance(presetEmail);
        tabFragments[1] = LoginWithPhoneFragment.getInstance(presetPhone);
        tabTitles[0] = LoginWithEmailFragment.getTitle(this);
        tabTitles[1] = LoginWithPhoneFragment.getTitle(this);
        MixpanelUtil.trackLoginMethod("Email");
        currentTabIndex = 0;
    }

    private void showPhoneTabFirst() {
        tabFragments[0] = LoginWithPhoneFragment.getInstance(presetPhone);
        tabFragments[1] = LoginWithEmailFragment.getInstance(presetEmail);
        tabTitles[0] = LoginWithPhoneFragment.getTitle(this);
        tabTitles[1] = LoginWithEmailFragment.getTitle(this);
        MixpanelUtil.trackLoginMethod("Phone Number");
        currentTabIndex = 1;
    }

    /**
     * An explicit email or phone type wins. Otherwise a current language symbol of "zh_CN" puts
     * phone first and every other language puts email first.
     */
    private void initTabs() {
        tabFragments = new Fragment[2];
        tabTitles = new String[2];
        if (loginType == LOGIN_TYPE_EMAIL) {
            // email, phone
            showEmailTabFirst();
        } else if (loginType == LOGIN_TYPE_PHONE) {
            // phone, email
            showPhoneTabFirst();
        } else {
            if ("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                // phone, email
                showPhoneTabFirst();
            } else {
                // email, phone
                showEmailTabFirst();
            }
        }
    }


    /**
     * Returns true only when a non-empty server message was shown in a snackbar, and false when
     * nothing was displayed. The error code is logged in both cases.
     */
    @Override
    public boolean doLoginFailed(Resource<LoginBean> response) {
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Sign In Error Message", response.getErrorCode());
        if (!TextUtils.isEmpty(response.getErrorMessage())) {
            displaySnackBarMessage(response.getErrorMessage());
            return true;
        }
        return false;
    }

    /**
     * Broadcasts "update_user_info" and shows the toast at once, but finishing waits for
     * AccountBiz.login to call back. SpecialTermsService.start runs as soon as AccountBiz.login
     * returns, without waiting for that callback.
     */
    @Override
    public void doLoginSuccess(final String account, final String password, final boolean fromSmartLock, LoginBean loginBean) {

        Intent mIntent = new Intent("update_user_info");
        LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);

        Toast.makeText(getContext(), getResources().getString(R.string.login_successfully), Toast.LENGTH_LONG).show();

        AccountBiz.login(LoginActivity.this, loginBean, new OnChangeCurrenctDialogDismiss() {
            @Override
            public void onChangeCurrenctDialogDismiss() {
                trackLoginSuccess(account);
                // Only a manually typed credential is offered for saving, so a credential just
                // loaded from Smart Lock is not saved again. Without a connected client, the
                // screen finishes immediately.
                if (!fromSmartLock && googleApiClient != null && googleApiClient.isConnected()) {
                    // Create a Credential with the user's email as the ID and storing the
                    // password as the password.
                    Credential credential = new Credential.Builder(account)
                            .setPassword(password)
                            .build();
                    saveCredential(credential);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }, null, false, skipCurrencySwitch);
        SpecialTermsService.start();
    }

    /**
     * Skips Geetest entirely: only the captcha sequence number comes from the config, the
     * challenge fields are empty, and offline is passed as true.
     */
    @Override
    public void doNextWithNoVerify(CaptchaInitResultInfo captchaInfo) {
        String email = ViewModelProviders.of(this).get(LoginViewModel.class).getAccount().getValue();
        String password = ViewModelProviders.of(this).get(LoginViewModel.class).getEncryptedPasswordLiveData().getValue();
        loginPresenter.doLogin(email, password, credentialFromSmartLock, captchaInfo.result.captcha_seq_no, "-1", "", "", "", "", true);
    }

    /**
     * captchaInfo must be stored before startCustomFlow, because the Geetest button and result
     * callbacks read it.
     */
    @Override
    public void triggerBehaviorVerify(CaptchaInitResultInfo captchaInfo) {
        this.captchaInfo = captchaInfo;
        geetestUtils.startCustomFlow();
    }

    /**
     * An account containing "@" counts as an email login: it is cached as last_login_email and
     * sent to AppsFlyer as a SHA-256 hashed email. Any other account is tracked as a phone login.
     */
    private void trackLoginSuccess(final String account) {
        if (account.contains("@")) {
            UserKvCache.getInstance(getContext()).putString("last_login_email", account);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", "Email");

            AppsflyerUtils.trackEvent(AppsflyerUtils.LOGIN_SUCCESSFUL, AppsflyerUtils.getBaseAppsflyerParamsMap());
            if (!TextUtils.isEmpty(account)) {
                AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, account);
            }
            MixpanelUtil.trackLoggedIn("Email");
        } else {
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Signed In Successfully", "Phone Number");
            AppsflyerUtils.trackEvent(AppsflyerUtils.LOGIN_SUCCESSFUL, AppsflyerUtils.getBaseAppsflyerParamsMap());
            MixpanelUtil.trackLoggedIn("Phone Number");
        }

    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Delivered on the main thread through the EventBus registration made in initView, and closes
     * the screen without setting a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseLoginEvent event) {
        finish();
    }
}
