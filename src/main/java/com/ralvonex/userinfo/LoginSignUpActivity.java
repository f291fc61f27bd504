/*
 * Runs one screen for both email login and email sign-up. It picks the mode from the intent extra
 * "login_or_sign_up" (1 login, 2 sign-up, default 1) and shows the matching controls. The action
 * button is enabled only while both fields hold non-blank text. Pressing it or the keyboard Done
 * key calls login or signUp, which trim and lowercase the email, transform the password with the
 * library encryption call, and post through one of two getNewsData overloads. On success the
 * account is stored, and the typed credential is offered to the Google Smart Lock Credentials API
 * before the screen finishes. In login mode, with Smart Lock enabled and no cached token, the
 * screen also queries stored credentials once after the API client connects and logs in with any
 * that come back.
 */
package com.ralvonex.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.net.netbeans.LoginBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.baselibrary.views.dialog.AlertDialog;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.AccountCacheCenter;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.XmlDB;
import com.ralvonex.dbentity.AccountInfoEntity;
import com.ralvonex.gcmquickstart.PushUtils;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.IterableUtil;
import com.ralvonex.utils.LogUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the Google API client callbacks so that onConnected can start the one-time credential
 * query.
 */
public class LoginSignUpActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Branches test 1 == mType, so any value other than 1 takes the sign-up path there, while the
     * visibility rules in initData test for 2.
     */
    public int mType;//login: 1  signup: 2

    private static final String TAG = LoginSignUpActivity.class.getName();

    public KTextView mPageName;
    private EditText mEmail;
    private EditText mPassword;
    public FrameLayout mLoginLayout;
    public KTextView mLoginOrSignUp;
    private KTextView mForgetPassword;
    private KTextView mPasswordHint;
    private TextView mUseTerms;
    public ImageView mTogglePassword;
    /**
     * True while the password is shown as plain text; it is flipped after each toggle click.
     */
    private boolean isShowPwd = false;
    /**
     * Stays null when Smart Lock is disabled or Google services are unreachable; saveCredential
     * and requestCredentials both check for null and do nothing then.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request codes for startResolutionForResult, told apart in onActivityResult: 333 for the
     * credential query and 334 for saving.
     */
    private static final int REQUEST_CODE_QUERY_RESOLUTION = 333;
    private static final int REQUEST_CODE_SAVE_RESOLUTION = 334;
    /**
     * Set on the first qualifying onConnected, so a reconnect within the same activity instance
     * doesn't query stored credentials again.
     */
    private boolean isSmartLockQueryed = false;

    /**
     * Callback handed to AccountBiz.login; the login path saves the Smart Lock credential only
     * when it is invoked.
     */
    public interface OnChangeCurrenctDialogDismiss {
        void onChangeCurrenctDialogDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        // requestWindowFeature must run before setContentView, otherwise Android throws, so this
        // order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_ang_sign_up);

        findViewById(R.id.title_back_layout).setOnClickListener(this);

        mPageName = (KTextView) findViewById(R.id.page_category_tv);
        mEmail = (MaterialEditText) findViewById(R.id.email_et);
        mPassword = (MaterialEditText) findViewById(R.id.password_et);
        mLoginLayout = (FrameLayout) findViewById(R.id.login_layout);
        mLoginOrSignUp = (KTextView) findViewById(R.id.login_button);
        mForgetPassword = (KTextView) findViewById(R.id.forget_password);
        mPasswordHint = (KTextView) findViewById(R.id.password_hint);
        mUseTerms = (TextView) findViewById(R.id.use_terms);
        mTogglePassword = (ImageView) findViewById(R.id.toggle_password);

        mPassword.setTypeface(Typeface.DEFAULT);
        mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mLoginOrSignUp.setOnClickListener(this);
        mUseTerms.setOnClickListener(this);
        mTogglePassword.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);

        // The action button starts disabled; the TextWatcher in bindEvent enables it once both
        // fields are filled.
        mLoginLayout.setEnabled(false);
        mLoginOrSignUp.setClickable(false);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 1, so the screen opens in login mode.
        mType = getIntent().getIntExtra("login_or_sign_up", 1);
        mForgetPassword.setVisibility(1 == mType ? View.VISIBLE : View.GONE);
        mTogglePassword.setVisibility(2 == mType ? View.VISIBLE : View.GONE);
        mPasswordHint.setVisibility(2 == mType ? View.VISIBLE : View.GONE);
        mUseTerms.setVisibility(2 == mType ? View.VISIBLE : View.GONE);
        if (1 == mType) {
            mPageName.setText(getResources().getString(R.string.login_bt));
            mLoginOrSignUp.setText(getResources().getString(R.string.login_bt));
        } else {
            mPageName.setText(getResources().getString(R.string.logact_register));
            mLoginOrSignUp.setText(getResources().getString(R.string.logact_register));
        }

        if (mType == 1) {
            // Prefills the email stored after a previous successful login or sign-up and moves
            // focus to the password, so only that needs typing.
            String lastInputEmail = XmlDB.getInstance(this).getKeyStringValue("last_login_email", null);
            if (!TextUtils.isEmpty(lastInputEmail)){
                mEmail.setText(lastInputEmail);
                mPassword.requestFocus();
            }
        }

        if (DataCacheCenter.getInstance().isSmartLockEnable && DataCacheCenter.getInstance().isGoogleConnectable) {
            // enableAutoManage ties the client to this activity's lifecycle, connecting on start
            // and disconnecting on stop; a successful connection leads to onConnected.
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this   /* FragmentActivity */,
                            0    /* clientId */,
                            this   /* OnConnectionFailedListener */)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
        // Reports the screen name by mode: 2 is the register page, and any other value is the
        // login page.
        GTMUtils.pushScreenName((2  == mType) ? ScreenConstant.REGISTER_PAGE : ScreenConstant.LOGIN_PAGE);
    }

    @Override
    protected void bindEvent() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLoginLayout.setEnabled(isContentEmpty());
                mLoginOrSignUp.setClickable(isContentEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mPassword.addTextChangedListener(textWatcher);
        mEmail.addTextChangedListener(textWatcher);
        // Done on the password keyboard submits like the button, but only when both fields are
        // filled; returning false leaves the action unconsumed so the default IME handling still
        // runs.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if(isContentEmpty()) {
                        if (1 == mType) {
                            login();
                        } else {
                            signUp();
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns true only when both the password and the email are non-blank after trimming; callers
     * treat true as permission to submit.
     */
    private boolean isContentEmpty(){
        String pwd = mPassword.getText().toString().trim();
        String account = mEmail.getText().toString().trim();
        if(!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(account)){
            return  true;
        }
        return  false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the forgot-password branch rechecks login mode even though the
        // link is hidden in sign-up mode.
        if (v.getId() == R.id.title_back_layout) {
            finish();
        } else if (v.getId() == R.id.login_button) {
            if (1 == mType) {
                login();
            } else {
                signUp();
            }
        } else if (v.getId() == R.id.forget_password) {
            if (1 == mType) {
                startActivity(new Intent(this, ResetPasswordActivity.class));

                GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Forget Password Clicked");
            }
        } else if (v.getId() == R.id.toggle_password) {
            //show or hide password
            if (!isShowPwd) {
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // After switching the transformation method, the cursor moves to the end so typing
            // continues after the last character.
            mPassword.setSelection(mPassword.getText().length());
            // The icon is chosen from the old state, before the flip below: revealing the text
            // sets the visibility-on icon, and hiding it sets the visibility-off icon.
            mTogglePassword.setImageResource(isShowPwd ? R.drawable.icon_signup_visibility_off : R.drawable.icon_signup_visibility_on);
            isShowPwd = !isShowPwd;
        } else if (v.getId() == R.id.use_terms) {
            CommonUtil.goBrowser(this, "http://www.travel-app.example/conditions/");
        }
    }

    private void login() {
        ScreenUtil.hideSoftInput(this);
        // Login does no email-format or password-rule checks; those run only in signUp.
        String username = mEmail.getText().toString().trim().toLowerCase();
        String password = mPassword.getText().toString().trim();
        // Both the server and the Smart Lock credential receive this transformed value, never the
        // typed text.
        password = com.dravoro.baselibrary.utils.CommonUtil.encryption(password);

        // Fixed gateway value sent with every email login, and also with Smart Lock logins in
        // handleQueriedCredential.
        String gateway = "dravoro";

        AnalyticDecorator.sendActivityEvent("Login", "Login Confirm", "Email", null);
        GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Login or Sign Up Button Clicked");

        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("password", password);
        params.addBodyParameter("gateway", gateway);

        // Passing this credential makes the success path offer it to Smart Lock; the Smart Lock
        // login path passes null instead.
        final Credential credential = new Credential.Builder(username).setPassword(password).build();
        getNewsData(HMApi.LOGIN, params, username, credential);
    }

    /**
     * Shared by typed login and Smart Lock login. It shows a progress dialog, posts the form and
     * parses the reply as LoginBean, and each callback branch dismisses the dialog.
     */
    private void getNewsData(String url, RequestParams params, final String username, final Credential credential) {
        showMdProgressDialog();

        DravoroHttpUtils.post(url, params, new DravoroResponse<LoginBean>(LoginBean.class, this) {

            @Override
            public void onSuccess(LoginBean resultBean) {
                AnalyticDecorator.sendActivityEvent("Login", "Login Success", "Email", null);
                GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Signed In Successfully", "Email");
                AppsflyerUtils.trackEvent(AppsflyerUtils.LOGIN_SUCCESSFUL, null);
                dismissMdProgressDialog();

                // A non-null credential is saved only when AccountBiz.login fires the callback, so
                // a credential obtained from Smart Lock (null here) isn't saved back.
                AccountBiz.login(LoginSignUpActivity.this, resultBean, username, new OnChangeCurrenctDialogDismiss() {
                    @Override
                    public void onChangeCurrenctDialogDismiss() {
                        if (credential != null)
                            saveCredential(credential);
                    }
                });
                //记录最后一次登录的账号，用于输入框默认邮箱显示
                XmlDB.getInstance(LoginSignUpActivity.this).saveKeyStringValue("last_login_email", username);

                Toast.makeText(LoginSignUpActivity.this, LoginSignUpActivity.this.getResources().getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(HttpException httpException, String s) {
                dismissMdProgressDialog();
                showMdHttpError(httpException, s);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                // A code that isn't a number converts to 0, so only a numeric 4004 shows the
                // server message; the method returns true in every case.
                if (StringUtil.convertToInt(error.code, 0) == 4004) {
                    new AlertDialog(LoginSignUpActivity.this).builder().setMsg(error.message)
                            .setNegativeButton(getResources().getString(R.string.make_sure), null).show();
                }
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Code 4009 only adds a tracking event; every code then dismisses the dialog and
                // returns false.
                if (error.code.equals("4009")) {
                    GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Login Error Message");
                }
                dismissMdProgressDialog();
                return false;
            }
        });
    }

    private void signUp() {
        ScreenUtil.hideSoftInput(this);
        String username = mEmail.getText().toString().trim().toLowerCase();
        String password = mPassword.getText().toString().trim();
        // Sign-up validates locally before any request: email format, then the password rule, then
        // the weak-password check, stopping at the first failure with a dialog.
        if (!StringUtil.isEmailCorrect(username)) {
            new DravoroMaterialDialog.Builder(this)
                    .positiveButton(getString(R.string.make_sure), null)
                    .content(R.string.logact_namemisconduct)
                    .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                    .build().show();
            return;
        }

        // The pattern needs 8 to 20 characters with at least one digit and one letter, checked on
        // the trimmed text. "abc12345" passes, "abcdefgh" fails for lacking a digit, and "ab1"
        // fails for length.
        if (!password.matches("^((?=.*\\d)(?=.*[a-zA-Z]).{8,20})$")) {
            new DravoroMaterialDialog.Builder(this)
                    .positiveButton(getString(R.string.make_sure), null)
                    .content(R.string.logact_pwdcharacters)
                    .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                    .build().show();
            return;
        } else if (StringUtil.isWeakPassword(password)) {
            showWeakPasswordDialog();
            return;
        }
        AnalyticDecorator.sendActivityEvent("Sign Up", "Sign Up Confirm", "Email", null);
        GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Login or Sign Up Button Clicked");
        // Validation above runs on the plain password; only after it passes is the value
        // transformed for the request and the credential.
        password = com.dravoro.baselibrary.utils.CommonUtil.encryption(password);

        RequestParams params = new RequestParams();
        // Registration sends the address as "email" and sends no gateway field, unlike the login
        // form.
        params.addBodyParameter("email", username);
        params.addBodyParameter("password", password);

        final Credential credential = new Credential.Builder(username).setPassword(password).build();
        getNewsData(HMApi.REGISTER, params, username, password, credential);
    }

    private void showWeakPasswordDialog() {
        new DravoroMaterialDialog.Builder(this)
                .positiveButton(getString(R.string.make_sure), null)
                .content(getString(R.string.weak_password_prompt))
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .build().show();
    }

    /**
     * Sign-up overload: the extra password argument is passed to processDataForActivity, which
     * forwards it to createDB.
     */
    private void getNewsData(String url, RequestParams params, final String username, final String password, final Credential credential) {
        showMdProgressDialog();

        DravoroHttpUtils.post(url, params, new DravoroResponse<LoginBean>(LoginBean.class, this) {

            @Override
            public void onSuccess(LoginBean resultBean) {
                dismissMdProgressDialog();
                AnalyticDecorator.sendActivityEvent("Sign Up", "Sign Up Success", "Email", null);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_registration_method", "email");
                AppsflyerUtils.trackEvent(AppsflyerUtils.SIGN_UP_SUCCESSFUL, eventValue);
                GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Account Created", "Email");
                // processDataForActivity stores the account and broadcasts the login, then the
                // credential is offered to Smart Lock and the screen finishes.
                processDataForActivity(resultBean, username, password);
                saveCredential(credential);
                finish();
            }

            @Override
            public void onFailed(HttpException httpException, String s) {
                dismissMdProgressDialog();
                showMdHttpError(httpException, s);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                // Shows the server message only for code 4004 and returns true for any code.
                if (Integer.parseInt(error.code) == 4004) {
                    new AlertDialog(LoginSignUpActivity.this).builder().setMsg(error.message)
                            .setNegativeButton(getResources().getString(R.string.make_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                boolean bool = false;
                // Server code 6014 reuses the local weak-password dialog and returns true; any
                // other code returns false.
                if (TextUtils.equals(error.code, "6014")) {
                    showWeakPasswordDialog();
                    bool = true;
                }
                return bool;
            }
        });
    }

    /**
     * Runs after a successful sign-up and first reports the conversion events. If the reply
     * carries a token, it persists the account, remembers the email and announces the login; an
     * empty token shows the failure dialog instead.
     */
    protected void processDataForActivity(LoginBean loginbean, final String username, final String password) {
        AdWordsConversionReporter.reportWithConversionId(myApp.getApplication(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);

        if (CommonUtil.facebooklogger != null) {
            CommonUtil.facebooklogger.logEvent("dravoro_android_register");
        }
        try {
            if (TextUtils.isEmpty(loginbean.result.token)) {
                new AlertDialog(this).builder().setMsg(getResources().getString(R.string.logact_registerfail)).setNegativeButton(getResources().getString(R.string.make_sure),
                        new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            } else {

                createDB(loginbean, username, password);

                //记录最后一次登录的账号，用于输入框默认邮箱显示
                XmlDB.getInstance(this).saveKeyStringValue("last_login_email", username);

                // The local broadcast reaches receivers registered with LocalBroadcastManager in
                // this process. The broadcast below is limited to this app's package by setPackage
                // and carries the token and account fields.
                Intent intent_laste0 = new Intent("action_refresh");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent_laste0);

                Intent intent = new Intent();
                intent.setAction("com.dravoro.loginact.token");
                intent.setPackage(getPackageName());
                intent.putExtra("token", loginbean.result.token);
                intent.putExtra("username", username.toLowerCase());
                intent.putExtra("avatar_url", loginbean.result.avatar_url);
                intent.putExtra("credits", loginbean.result.credits);
                intent.putExtra("valid_coupons", loginbean.result.valid_coupons);
                sendBroadcast(intent);

                // Posts ThirdPartyLoginActivity.closeActivity on the default EventBus for any
                // subscriber before this screen finishes.
                EventBus.getDefault().post(new ThirdPartyLoginActivity.closeActivity());

                finish();

                Toast.makeText(this, getResources().getString(R.string.signed_up_successfully), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills the entity from AccountBiz.getAccountInfoEntity with the reply fields, keeps the
     * cached currency and language, and uses the lowercased email as both username and id. It then
     * mirrors the token, user id, email, mobile and create time into AccountCacheCenter.
     */
    private void createDB(LoginBean loginbean, final String username, final String password) {
        String currency = AccountCacheCenter.getInstance().getCurrency();
        String currenceLanguage = AccountCacheCenter.getInstance().getLanguage();
        AccountInfoEntity accountInfoEntity = AccountBiz.getAccountInfoEntity(this);
        accountInfoEntity.avatar_url = loginbean.result.avatar_url;
        accountInfoEntity.currency = currency;
        accountInfoEntity.languge = currenceLanguage;
        accountInfoEntity.token = loginbean.result.token;
        accountInfoEntity.credits = loginbean.result.credits;
        accountInfoEntity.userId = loginbean.result.user_id;
        accountInfoEntity.username = username;
        accountInfoEntity.id = username;
        accountInfoEntity.valid_coupons = loginbean.result.valid_coupons;
        accountInfoEntity.email = loginbean.result.email;
        accountInfoEntity.mobile = loginbean.result.mobile;
        accountInfoEntity.create_time = loginbean.result.create_time;
        AccountBiz.saveAccountInfoEntity(this, accountInfoEntity);

        AccountCacheCenter.getInstance().updateToken(loginbean.result.token);
        AccountCacheCenter.getInstance().updateUserId(loginbean.result.user_id);
        AccountCacheCenter.getInstance().updateEmail(loginbean.result.email);
        AccountCacheCenter.getInstance().updateMobile(loginbean.result.mobile);
        AccountCacheCenter.getInstance().updateCreateTime(loginbean.result.create_time);

        // Picks the Mixpanel event from mType: 1 records a login, and any other value records a
        // sign-up with the returned email.
        if (1 == mType) {
            //Login success, track mixpanel
            MixpanelUtil.trackLoggedIn();
        } else {
            //sign up success, track mixpanel
            MixpanelUtil.trackSignup("Email", loginbean.result.email);
        }

        // Iterable and push setup run last, after the token is already in the account cache.
        IterableUtil.sharedInstanceWithApiKey(this);
        PushUtils.startPushService(this);
    }

    /**
     * Offers a credential to Smart Lock when a client exists. A result that needs user
     * confirmation starts resolution with 334; any other status, success or failure, sets
     * RESULT_OK and finishes. With no client nothing happens here.
     */
    private void saveCredential(Credential credential) {
        if (mGoogleApiClient != null) {
            Auth.CredentialsApi.save(mGoogleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    LogUtil.d(TAG, "saveCredential=====StatusMessag:" + status.getStatusMessage() + ",StatusCode:" + status.getStatusCode());
                    if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        handleResolution(status, REQUEST_CODE_SAVE_RESOLUTION);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Starts the system resolution UI for the status. If it can't be started, a save ends the
     * screen with RESULT_OK, while a query failure is only printed and the login form stays open.
     */
    private void handleResolution(Status status, int requestCode) {
        try {
            status.startResolutionForResult(this, requestCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            if (requestCode == REQUEST_CODE_SAVE_RESOLUTION) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Every path that ends the screen, including the Smart Lock callbacks, passes through here, so
     * the soft keyboard is hidden each time.
     */
    @Override
    public void finish() {
        super.finish();
        ScreenUtil.hideSoftInput(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The save resolution ends the screen whatever the user chose; a query resolution is used
        // only on RESULT_OK, so a cancelled picker leaves the login form open.
        if (requestCode == REQUEST_CODE_SAVE_RESOLUTION) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_QUERY_RESOLUTION && resultCode == RESULT_OK) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            handleQueriedCredential(credential);
        }
    }

    /**
     * Logs in through the login overload and passes null as the credential so it isn't saved
     * again. The password is sent without encryption, since credentials saved by saveCredential
     * already hold the transformed value.
     */
    private void handleQueriedCredential(Credential credential) {
        showMdProgressDialog();
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", credential.getId());
        params.addBodyParameter("password", credential.getPassword());
        params.addBodyParameter("gateway", "dravoro");

        getNewsData(HMApi.LOGIN, params, credential.getId(), null);
    }

    /**
     * Asks Smart Lock for stored Google and password credentials. A direct success logs in at
     * once, a status needing resolution shows the picker, and any other failure is ignored.
     */
    private void requestCredentials() {
        if (mGoogleApiClient != null) {
            CredentialRequest request = new CredentialRequest.Builder().setAccountTypes(IdentityProviders.GOOGLE).setPasswordLoginSupported(true).build();
            Auth.CredentialsApi.request(mGoogleApiClient, request).setResultCallback(new ResultCallback<CredentialRequestResult>() {
                @Override
                public void onResult(@NonNull CredentialRequestResult credentialRequestResult) {
                    Status status = credentialRequestResult.getStatus();
                    if (status.isSuccess()) {
                        handleQueriedCredential(credentialRequestResult.getCredential());
                    } else {
                        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            handleResolution(status, REQUEST_CODE_QUERY_RESOLUTION);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LogUtil.d(TAG, "onConnected");
        // Queries at most once, only in login mode and only when no token is cached, so a
        // signed-in user or the sign-up screen never triggers the query.
        if (!isSmartLockQueryed && 1 == mType && AccountCacheCenter.getInstance().isEmptyToken()){
            isSmartLockQueryed = true;
            requestCredentials();
        }
    }

    /**
     * Suspension and connection failure are only logged; the client is left as it is.
     */
    @Override
    public void onConnectionSuspended(int i) {
        LogUtil.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        LogUtil.d(TAG, "onConnectionSuspended");
    }
}
