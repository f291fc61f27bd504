/*
 * Shows the account's sign-in methods as a list and lets the user link or unlink email, phone,
 * Facebook, Google, Kakao and WeChat. The UserLoginWaysResultBean from the launching intent builds
 * the rows once. Row clicks go to the presenter, which answers through the
 * AccountSecurityContract.View methods here: it can ask for a password check, start a third-party
 * login or show a dialog. Google, Facebook and Kakao results come back through onActivityResult
 * and SDK callbacks, and WeChat results come back as a local broadcast. Each of these hands a
 * token or code to a presenter bind call. EventBus events then re-fetch the data or patch single
 * rows in place through the adapter.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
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
import com.kakao.usermgmt.LoginButton;
import com.kakao.util.exception.KakaoException;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.EmailBindStatusModel;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.PhoneBindStatusModel;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.SectionTitleModel;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.HeaderBindAlertModel;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.SocialMediaModel;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;
import com.ralvonex.modules.account_module.register.view.adapter.LinkAdapter;
import com.ralvonex.modules.account_module.account_security.contract.AccountSecurityContract;
import com.ralvonex.modules.account_module.account_security.presenter.AccountSecurityPresenterImpl;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.common.event.RefreshAccountLoginWaysEvent;
import com.ralvonex.modules.account_module.common.event.LinkActionSuccessEvent;
import com.ralvonex.modules.account_module.common.event.UnLinkSuccessEvent;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.EventBusHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends BaseActivity implements AccountSecurityContract.View {
    private final static String TAG = AccountSecurityActivity.class.getSimpleName();
    /**
     * Request code for every password-check round trip, not only email. In onActivityResult, the
     * returned login way and action type decide whether to open the email page or the phone page,
     * link, or unlink.
     */
    public final static int REQUEST_VERIFY_PASSWORD_WHEN_BIND_EMAIL = 1000;
    DravoroTitleView titleView;
    LinkAdapter adapter;

    /**
     * Latest login-way data, read from the intent in initData and replaced by
     * refreshUserLoginWayInfo. The row click listeners read has_password from this field at click
     * time, so they always see the newest value.
     */
    UserLoginWaysResultBean userLoginWaysResult;

    /**
     * Created only when the account has no password, otherwise null. Both places that remove it
     * check for null first.
     */
    private HeaderBindAlertModel setPasswordTipModel;

    /**
     * Row models are kept so that later refreshes can find each row's adapter position. A model
     * stays null when its row was never added, and refreshItem skips null models.
     */
    private EmailBindStatusModel emailLinkModel;
    private PhoneBindStatusModel phoneLinkModel;
    private SocialMediaModel facebookLinkModel;
    private SocialMediaModel googleLinkModel;
    private SocialMediaModel kakaoLinkModel;
    private SocialMediaModel wechatLinkModel;

    List<EpoxyModel> epoxyModels = new ArrayList<>();

    private CallbackManager callbackManager;

    private KakaoSessionCallback kakaoSessionCallback;
    private LoginButton kakaoLoginButton;

    AccountSecurityContract.Presenter presenter;

    private UserLoginWaysBiz loginWayHelper;

    /**
     * initData reads the bean back under the same key, and setupItems dereferences its result
     * without a null check. Callers must therefore pass a bean whose result is set.
     */
    public static void start(Context context, UserLoginWaysResultBean userLoginWaysResult) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        intent.putExtra("key_intent_account_login_way_info", userLoginWaysResult);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // WeChat login outcomes arrive as this local broadcast. The receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStatusReceiver,
                new IntentFilter("action_wexin_login"));
    }

    @Override
    protected String getGaScreenName() {

        return super.getGaScreenName();
    }

    @Override
    protected void initData() {
        // setupItems adds rows to the adapter that initView creates, so initView has to run before
        // this method.
        presenter = new AccountSecurityPresenterImpl(this);
        loginWayHelper = new UserLoginWaysBiz();
        userLoginWaysResult = (UserLoginWaysResultBean) getIntent().getSerializableExtra("key_intent_account_login_way_info");
        setupItems();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security);
        EventBusHelper.register(this);
        titleView =  findViewById(R.id.titleView);
        kakaoLoginButton = findViewById(R.id.kaKaoLoginButton);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new LinkAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        titleView.setLeftImg(R.drawable.back_red);
        titleView.setTitleName(R.string.account_security_title);

        // FacebookLoginCallback only hears about logins because onActivityResult forwards
        // unhandled results to this callbackManager.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback());
        // Kakao session callback
        kakaoSessionCallback = new KakaoSessionCallback();

        // The Kakao session is obtained statically and outlives the activity, so onDestroy removes
        // this callback again.
        Session.getCurrentSession().addCallback(kakaoSessionCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Kakao
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            // Kakao consumed the result, so no other handler sees it.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // google
        if (requestCode == 10010) {
            // 10010 is the request code that triggerSocialMediaLogin uses when it starts the
            // Google sign-in intent.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
            return;
        } else if (requestCode == REQUEST_VERIFY_PASSWORD_WHEN_BIND_EMAIL && resultCode == RESULT_OK) {
            // These extras are returned by LinkCheckPasswordActivity. The login way is tested
            // before the action type, so email and phone ignore the action. For example, way 3
            // with action 1 starts a Facebook login, and way 3 with action 2 unbinds Facebook.
            int loginWay = data.getIntExtra("key_intent_login_way", 0);
            // action type 1 links, anything else unlinks
            int actionType = data.getIntExtra("key_intent_action_type", 0);
            if (loginWay == 1) { // email
                presenter.startEmailSendPage(loginWayHelper.getSpecialLoginWayInfo(1, userLoginWaysResult.result.user_mapping));
            } else if (loginWay == 6) { // phone
                LinkPhoneInputActivity.start(this, true);
            } else if (actionType == 1) {
                triggerSocialMediaLogin(loginWay);
            } else {
                presenter.unBindSocialMedia(loginWay);
            }
            // Returning here keeps the password-check result away from the Facebook
            // callbackManager.
            return;
        }
        // Any remaining result, such as the one from the Facebook login screen, is passed to the
        // Facebook SDK.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStatusReceiver);
        Session.getCurrentSession().removeCallback(kakaoSessionCallback);
        // The callback is removed first and the session is then closed, so a Kakao session opened
        // here ends with the screen.
        Session.getCurrentSession().close();
        EventBusHelper.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageData(RefreshAccountLoginWaysEvent event) {
        presenter.getUserLoginWayInfo();
    }

    @Override
    public void refreshUserLoginWayInfo(@NonNull UserLoginWaysResultBean result) {
        this.userLoginWaysResult = result;
        if (userLoginWaysResult.result != null && userLoginWaysResult.result.has_password && setPasswordTipModel != null) {
            adapter.removeItem(setPasswordTipModel);
        }
        UserLoginWaysResultBean.ResultBean results = this.userLoginWaysResult.result;
        // Without mappings nothing is refreshed, and the rows keep their old data.
        if (results != null && results.user_mapping != null) {
            // login way types: 1 email, 6 phone, 3 Facebook, 10 Google, 5 Kakao, 2 WeChat
            refreshItemByType(emailLinkModel, 1);
            refreshItemByType(phoneLinkModel, 6);
            refreshItemByType(facebookLinkModel, 3);
            refreshItemByType(googleLinkModel, 10);
            refreshItemByType(kakaoLinkModel, 5);
            refreshItemByType(wechatLinkModel, 2);
        }
    }

    @Override
    public void showDialogLinkSocialMediaLoginMethodOfOther(int loginWayType, final String token) {
        com.afollestad.materialdialogs.MaterialDialog dialog = new DravoroMaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_link_social_media_alert, true)
                .positiveButton(getContext().getString(R.string.account_security_link_notice_continue), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog dialogHandle, View view) {
                        // Types 1 and 6 have no branch here, so Continue does nothing for them.
                        if (loginWayType == 3) {
                            presenter.bindFaceBook(token, true);
                        } else if (loginWayType == 5) {
                            presenter.bindKakao(token, true);
                        } else if (loginWayType == 2) {
                            presenter.bindWeChat(token, true);
                        } else if (loginWayType == 10) {
                            presenter.bindGoogle(token, true);
                        }
                    }
                }).negativeButton(getContext().getString(R.string.account_register_set_password_cancel), null)
                .build();
        // The dialog builder inflates the custom layout, so its text view can only be reached
        // after build().
        View customHandle = com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog);
        TextView descTv = customHandle.findViewById(R.id.descTv);
        String name = loginWayHelper.getNameAccordingLoginWayType(this, loginWayType);
        // Both placeholders, var1 and var2, receive the same display name for the login way.
        descTv.setText(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_alert_login_way, new String[]{"var1", "var2"}, new String[]{name, name}));
        dialog.show();
    }

    @Override
    public void showDialogLinkSocialMediaOnlyLoginMethod(int loginWayType) {
        com.afollestad.materialdialogs.MaterialDialog dialog = new DravoroMaterialDialog.Builder(getContext())
                .content(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_alert_only_login_way, "var1", loginWayHelper.getNameAccordingLoginWayType(this, loginWayType)))
                .positiveButton(getContext().getString(R.string.ok), null)
                .build();
        dialog.show();
        // Records an analytics event tagged with the login way's analytics name.
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT, "Other Account's Log In Methods Tips", loginWayHelper.getGANameAccordingLoginWayType(loginWayType));
    }

    @Override
    public void showDialogSetPasswordFirst(int loginWayType) {
        com.afollestad.materialdialogs.MaterialDialog dialog = new DravoroMaterialDialog.Builder(getContext())
                .content(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_alert_set_password, "var1", loginWayHelper.getNameAccordingLoginWayType(this, loginWayType)))
                .positiveButton(getContext().getString(R.string.ok), null)
                .build();
        dialog.show();
    }

    @Override
    public void startVerifyAccountPassword(int loginWayType, int actionType) {
        // The result returns to onActivityResult under REQUEST_VERIFY_PASSWORD_WHEN_BIND_EMAIL,
        // carrying the login way and the action type.
        LinkCheckPasswordActivity.startVerifyPasswordForResult(this, REQUEST_VERIFY_PASSWORD_WHEN_BIND_EMAIL, loginWayType, actionType);
    }

    @Override
    public void triggerSocialMediaLogin(int loginWayType) {
        if (loginWayType == 3) { // Facebook
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else if (loginWayType == 5) { // Kakao
            // Clicking the Kakao LoginButton starts the Kakao login. The outcome reaches
            // KakaoSessionCallback after Session handles it in onActivityResult.
            kakaoLoginButton.performClick();
        } else if (loginWayType == 2) { // WeChat
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "com.dravoro.wechat_login_state";
            // The WeChat app answers outside this activity, and the outcome returns through
            // loginStatusReceiver.
            api.sendReq(req);
        } else if (loginWayType == 10) { // Google
            // Closes any progress dialog before the Google screen opens.
            dismissMdProgressDialog();
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .requestEmail()
                    .build();
            final GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            // Signing out first clears the cached Google account, so the sign-in screen asks the
            // user to pick an account again. If sign-out fails, no sign-in screen opens.
            Task<Void> task = mGoogleSignInClient.signOut();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, 10010);
                }
            });
        }
    }

    @Override
    public void unLinkedSuccess() {
        // A toast with a custom view, centered on screen. It is also shown when an
        // UnLinkSuccessEvent arrives.
        Toast toast = new Toast(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_account_security_unlink_success, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Adds the Facebook row only when the mappings hold an entry for type 3, and returns whether
     * it did; setupItems uses that to set the next rows' divider. Action 1 means link and action 2
     * means unlink.
     */
    private boolean addFacebookItem() {
        UserLoginWaysResultBean.ResultBean.UserMappingBean facebookUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(3, this.userLoginWaysResult.result.user_mapping);
        if (facebookUserMappingBean != null) {
            facebookLinkModel = new SocialMediaModel(loginWayHelper.getNameAccordingLoginWayType(this, 3),
                    facebookUserMappingBean,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(3, userLoginWaysResult.result.has_password, 1);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(3, userLoginWaysResult.result.has_password, 2);
                        }
                    });
            adapter.addItem(facebookLinkModel);
            return true;
        }
        return false;
    }

    private boolean addWeChatItem(boolean showTopLine) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean wechatUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(2, this.userLoginWaysResult.result.user_mapping);
        // Needs a type-2 mapping and either an existing link or an installed com.tencent.mm
        // package. An unlinked account on a phone without that app therefore gets no WeChat row.
        if (wechatUserMappingBean != null && (wechatUserMappingBean.isThirdLinked() || AppUtil.isPkgInstalled(this, "com.tencent.mm"))) {
            wechatLinkModel = new SocialMediaModel(loginWayHelper.getNameAccordingLoginWayType(this, 2),
                    wechatUserMappingBean,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(2, userLoginWaysResult.result.has_password, 1);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(2, userLoginWaysResult.result.has_password, 2);
                        }
                    });
            adapter.addItem(wechatLinkModel);
            // The top divider shows only when some social row was added above this one.
            if (showTopLine) {
                wechatLinkModel.setTopLineVisible(true);
            } else {
                wechatLinkModel.setTopLineVisible(false);
            }
            return true;
        }
        return false;
    }

    private void addPhoneItem() {
        UserLoginWaysResultBean.ResultBean.UserMappingBean phoneUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(6, this.userLoginWaysResult.result.user_mapping);
        if (phoneUserMappingBean != null) {
            // One listener serves both buttons of the row, so both call presenter.bindPhone with
            // the current has_password.
            View.OnClickListener bindPhoneClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.bindPhone(userLoginWaysResult.result.has_password);
                }
            };
            phoneLinkModel = new PhoneBindStatusModel(
                    phoneUserMappingBean,
                    bindPhoneClickListener,
                    bindPhoneClickListener
            );
            adapter.addItem(phoneLinkModel);
        }
    }

    private void addEmailItem() {
        UserLoginWaysResultBean.ResultBean.UserMappingBean emailUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(1, this.userLoginWaysResult.result.user_mapping);
        if (emailUserMappingBean != null) {
            // The same listener serves all three email buttons. It looks up the email mapping
            // again on each click, so it uses the data from the latest refresh rather than the
            // mapping captured here.
            View.OnClickListener linkOrChangeEmailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startBindEmail(userLoginWaysResult.result.has_password, loginWayHelper.getSpecialLoginWayInfo(1, userLoginWaysResult.result.user_mapping));
                }
            };
            emailLinkModel = new EmailBindStatusModel(
                    emailUserMappingBean,
                    linkOrChangeEmailClickListener,
                    linkOrChangeEmailClickListener,
                    linkOrChangeEmailClickListener);
            adapter.addItem(emailLinkModel);
        }
    }

    private boolean addKakaoItem(boolean showTopLine) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean kakaoUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(5, this.userLoginWaysResult.result.user_mapping);
        // Same pattern as the Facebook row, for type 5. The divider depends on showTopLine.
        if (kakaoUserMappingBean != null) {
            kakaoLinkModel = new SocialMediaModel(loginWayHelper.getNameAccordingLoginWayType(this, 5),
                    kakaoUserMappingBean,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(5, userLoginWaysResult.result.has_password, 1);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(5, userLoginWaysResult.result.has_password, 2);
                        }
                    });
            adapter.addItem(kakaoLinkModel);
            if (showTopLine) {
                kakaoLinkModel.setTopLineVisible(true);
            } else {
                kakaoLinkModel.setTopLineVisible(false);
            }
            return true;
        }
        return false;
    }

    private boolean addGoogleItem(boolean showTopLine) {
        String cChannel = AppUtil.getChannerl(this);
        // A channel name containing huawei never shows a Google row. The false return then leaves
        // Kakao without a top line unless the Facebook row was added.
        if (cChannel.contains("huawei")) {
            return false;
        }
        UserLoginWaysResultBean.ResultBean.UserMappingBean googleUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(10, this.userLoginWaysResult.result.user_mapping);
        if (googleUserMappingBean != null) {
            googleLinkModel = new SocialMediaModel(loginWayHelper.getNameAccordingLoginWayType(this, 10),
                    googleUserMappingBean,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(10, userLoginWaysResult.result.has_password, 1);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.dealSocialMediaAction(10, userLoginWaysResult.result.has_password, 2);
                        }
                    });
            adapter.addItem(googleLinkModel);
            if (showTopLine) {
                googleLinkModel.setTopLineVisible(true);
            } else {
                googleLinkModel.setTopLineVisible(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Row order is: optional password tip, Email & Phone title, email, phone, Social Media title,
     * Facebook, Google, Kakao, WeChat. Example: if Facebook is missing and Google is present,
     * Google gets no top line while Kakao and WeChat each get one.
     */
    private void setupItems() {
        if (!userLoginWaysResult.result.has_password) {
            setPasswordTipModel = new HeaderBindAlertModel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tip only removes it from the list. The field is kept, so
                    // refreshUserLoginWayInfo can still attempt a removal.
                    if (setPasswordTipModel != null) {
                        adapter.removeItem(setPasswordTipModel);
                    }
                }
            });
            adapter.addItem(setPasswordTipModel);
        }
        /**
         * 添加 "Email & Phone" 标题
         */
        adapter.addItem(new SectionTitleModel(getString(R.string.account_security_email_phone_title)));
        addEmailItem();
        addPhoneItem();
        /**
         * 添加 "Social Media" 标题
         */
        adapter.addItem(new SectionTitleModel(getString(R.string.account_security_social_media_title)));

        List<Boolean> addSuccessList = new ArrayList<>();
        boolean addFaceBookSuccess = addFacebookItem();
        boolean addGoogleSuccess = addGoogleItem(addFaceBookSuccess);
        boolean addKakaoSuccess = addKakaoItem(addGoogleSuccess || addFaceBookSuccess);
        // Each social row's divider flag is the OR of the results of all rows added before it.
        boolean addWeChatSuccess = addWeChatItem(addKakaoSuccess || addGoogleSuccess || addFaceBookSuccess);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageData(LinkActionSuccessEvent event) {
        // Patches a single row from the event's mapping without a network re-fetch. user_type
        // selects the row with the same type codes as refreshUserLoginWayInfo, and other types are
        // ignored.
        UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo = event.mLoginWayInfo;
        int user_type = loginWayInfo.user_type;
        if (user_type == 1) {
            refreshItem(emailLinkModel, loginWayInfo);
        } else if (user_type == 6) {
            refreshItem(phoneLinkModel, loginWayInfo);
        } else if (user_type == 3) {
            refreshItem(facebookLinkModel, loginWayInfo);
        } else if (user_type == 10) {
            refreshItem(googleLinkModel, loginWayInfo);
        } else if (user_type == 5) {
            refreshItem(kakaoLinkModel, loginWayInfo);
        } else if (user_type == 2) {
            refreshItem(wechatLinkModel, loginWayInfo);
        }
    }

    private void refreshItemByType(EpoxyModel epoxyModel, int type) {
        // When the type has no mapping, null is still passed on as the payload.
        UserLoginWaysResultBean.ResultBean.UserMappingBean phoneUserMappingBean = this.loginWayHelper.getSpecialLoginWayInfo(type, this.userLoginWaysResult.result.user_mapping);
        refreshItem(epoxyModel, phoneUserMappingBean);
    }

    private void refreshItem(EpoxyModel epoxyModel, UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo) {
        if (epoxyModel != null && adapter != null) {
            // Rebinds the row at the model's current position, with the mapping as the change
            // payload.
            adapter.notifyItemChanged(adapter.modelPosition(epoxyModel), loginWayInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageData(UnLinkSuccessEvent event) {
        unLinkedSuccess();
    }

    private BroadcastReceiver loginStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A result that arrives while the screen is hidden is dropped, so no WeChat bind
            // starts.
            if (!mIsActivityVisiable) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_wexin_login")) {
                boolean isSuccess = intent.getBooleanExtra("intent_data_is_success", false);
                if (isSuccess) {
                    String code = intent.getStringExtra("intent_data_code");
                    // The WeChat authorization code is passed as the bind token. false matches the
                    // first-attempt calls for the other providers.
                    presenter.bindWeChat(code, false);
                } else {
                    dismissMdProgressDialog();
                }
            }
        }
    };

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in did not succeed. Only the status code is
            // logged, and no bind happens.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            presenter.bindGoogle(idToken, false);
        } catch (ApiException e) {
            LogUtil.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kakao call back
     */
    private class KakaoSessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {
            // A session that opens while the screen is hidden starts no bind.
            if (!mIsActivityVisiable) {
                return;
            }
            String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
            presenter.bindKakao(accessToken, false);
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // A failed Kakao login only closes the progress dialog.
            dismissMdProgressDialog();
        }
    }

    /**
     * Facebook call back
     */
    private class FacebookLoginCallback implements FacebookCallback<LoginResult> {

        @Override
        public void onSuccess(LoginResult loginResult) {
            if (!mIsActivityVisiable) {
                return;
            }
            // The token is read from the SDK's current token rather than from loginResult.
            String accessToken = AccessToken.getCurrentAccessToken().getToken();
            presenter.bindFaceBook(accessToken, false);
        }

        @Override
        public void onCancel() {
            dismissMdProgressDialog();
            // Clearing the current token leaves no Facebook token behind after a cancelled or
            // failed login.
            AccessToken.setCurrentAccessToken(null);
        }

        @Override
        public void onError(FacebookException error) {
            dismissMdProgressDialog();
            AccessToken.setCurrentAccessToken(null);
        }
    }
}
