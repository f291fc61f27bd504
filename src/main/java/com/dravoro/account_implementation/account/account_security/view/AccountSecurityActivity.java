/*
 * Shows the account's login ways (email, phone and several social accounts) as rows in a
 * RecyclerView and lets the user link or unlink each one. initView builds the views, adapter and
 * Facebook login manager; initData creates the presenters and fetches the login ways, and each
 * successful fetch stores the result in loginWaysResult and rebuilds the rows. A row click goes
 * through runAfterVerify, then to the presenter, which drives the flow back through this view's
 * callbacks: dialogs, password check, behavior verification, SMS code or an external sign-in.
 * Sign-in results come back through onActivityResult, the local broadcast receiver or the Facebook
 * callback and are handed to the presenter's bind methods. EventBus events and
 * refreshUserLoginWayInfo update existing rows in place through the stored per-row model fields.
 */
package com.dravoro.account_implementation.account.account_security.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.airbnb.epoxy.EpoxyModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_external.eventbus.RefreshAccountLoginWaysEvent;
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin;
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLoginActivity;
import com.dravoro.account_implementation.account.account_security.contract.AccountSecurityPresenter;
import com.dravoro.account_implementation.account.account_security.contract.AccountSecurityView;
import com.dravoro.account_implementation.account.account_security.contract.LinkLoginWayView;
import com.dravoro.account_implementation.account.account_security.contract.SmsCodePresenter;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.presenter.AccountSecurityPresenterImpl;
import com.dravoro.account_implementation.account.account_security.presenter.SmsCodePresenterImpl;
import com.dravoro.account_implementation.account.account_security.view.widget.recycler_model.EmailLoginWayModel;
import com.dravoro.account_implementation.account.account_security.view.widget.recycler_model.PhoneLoginWayModel;
import com.dravoro.account_implementation.account.account_security.view.widget.recycler_model.SecurityTipsModel;
import com.dravoro.account_implementation.account.account_security.view.widget.recycler_model.SocialLoginWayModel;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback;
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper;
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo;
import com.dravoro.account_implementation.common.biz.FacebookLoginManager;
import com.dravoro.account_implementation.common.biz.GoogleSignInClient;
import com.dravoro.account_implementation.common.biz.LoginWayHelper;
import com.dravoro.account_implementation.common.event.LoginWayChangedEvent;
import com.ralvonex.modules.account_module.common.event.UnLinkSuccessEvent;
import com.dravoro.account_implementation.common.view.MaskIcon;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.register.view.adapter.LoginWayAdapter;
import com.dravoro.base.business.recycle_model.SectionTitleModel;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.market.MarketManager;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * @desc 账户安全页面
 */
@KTrackerPage(name = "ManageLoginMethod")
public class AccountSecurityActivity extends BaseActivity implements AccountSecurityView, LinkLoginWayView {
    private static final String TAG = "AccountSecurityActivity";

    /**
     * Request code for LinkCheckPasswordActivity; only a RESULT_OK answer to it is routed to
     * handleVerifyPasswordResult.
     */
    public final static int REQUEST_VERIFY_PASSWORD_WHEN_BIND = 1000;

    /**
     * Created in initData; every click handler, dialog button and sign-in result routes through
     * it.
     */
    AccountSecurityPresenter presenter;

    private SmsCodePresenter smsCodePresenter;

    private LoginWayHelper loginWayHelper;

    private LoadIndicatorView loadIndicator;
    private FacebookLoginManager facebookLoginManager;

    /**
     * Stays null until the first successful fetch; the row builders, click handlers and result
     * handlers all read result.user_mapping from it, so they assume a fetch has succeeded.
     */
    @Nullable
    private UserLoginWaysResultBean loginWaysResult;

    DravoroTitleView titleView;
    MaskIcon maskIcon;

    LoginWayAdapter adapter;

    /**
     * Each row model below stays null when its row was not added; notifyModelChanged skips null
     * models, so updates to absent rows are dropped.
     */
    private SecurityTipsModel securityTipsModel;
    private EmailLoginWayModel emailLoginWayModel;
    private PhoneLoginWayModel phoneLoginWayModel;
    private SocialLoginWayModel facebookLoginWayModel;
    private SocialLoginWayModel googleLoginWayModel;

    private SocialLoginWayModel kakaoLoginWayModel;
    private SocialLoginWayModel naverLoginWayModel;
    private SocialLoginWayModel wechatLoginWayModel;

    private BehaviorVerifyHelper behaviorVerifyHelper;


    /**
     * Registered in bindEvent and unregistered in onDestroy; the only WeChat link result this
     * class handles arrives here as a local broadcast.
     */
    private BroadcastReceiver loginResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the page is not visible are dropped, so no bind request
            // starts from a background page.
            if (!mIsActivityVisiable) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "action_wexin_login")) {
                boolean isSuccess = intent.getBooleanExtra("intent_data_is_success", false);
                if (isSuccess) {
                    String bearerCode = intent.getStringExtra("intent_data_code");
                    // The false flag marks a first attempt; the confirmation dialog in
                    // showDialogLinkSocialMediaLoginMethodOfOther repeats the call with true.
                    presenter.bindWeChat(bearerCode, false);
                } else {
                    // On failure the only effect is closing the progress dialog; no message is
                    // shown.
                    dismissMdProgressDialog();
                }
            }
        }
    };

    /**
     * Adds the row for login-way type 1 only when the server's user_mapping contains an entry for
     * it; the same listener serves all three clickable parts of the row.
     */
    private void addEmailLoginWay() {
        UserLoginWaysResultBean.ResultBean.UserMappingBean emailLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(1, loginWaysResult.result.user_mapping);
        if (emailLoginWayInfo != null) {
            View.OnClickListener listener = this::onEmailBindClick;
            emailLoginWayModel = new EmailLoginWayModel(emailLoginWayInfo, listener, listener, listener);
            adapter.addItem(emailLoginWayModel);
        }
    }

    /**
     * Same as the email row, for type 6, whose model takes two listeners.
     */
    private void addPhoneLoginWay() {
        UserLoginWaysResultBean.ResultBean.UserMappingBean phoneLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(6, loginWaysResult.result.user_mapping);
        if (phoneLoginWayInfo != null) {
            View.OnClickListener listener = this::onPhoneBindClick;
            phoneLoginWayModel = new PhoneLoginWayModel(phoneLoginWayInfo, listener, listener);
            adapter.addItem(phoneLoginWayModel);
        }
    }

    /**
     * Adds the type 3 row; displayTopLineDivider says whether a social row was already added above
     * it, and the return value tells the caller whether this row was added, so the next row can
     * decide its divider.
     */
    private boolean addFacebookLoginWay(boolean displayTopLineDivider) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean specialLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(3, loginWaysResult.result.user_mapping);
        if (specialLoginWayInfo != null) {
            facebookLoginWayModel = new SocialLoginWayModel(loginWayHelper.getNameAccordingLoginWayType(this, 3), specialLoginWayInfo,
                    view -> onFacebookBindClick(view),
                    view -> onFacebookUnbindClick(view)
            );
            adapter.addItem(facebookLoginWayModel);
            // The divider is set on the model after it is added, so the adapter holds the same
            // instance that carries the flag.
            facebookLoginWayModel.setTopLineVisible(displayTopLineDivider);
            return true;

        }
        return false;
    }

    private boolean addGoogleLoginWay(boolean displayTopLineDivider) {
        // On a channel whose name contains this literal the type 10 row is never shown; returning
        // false leaves the divider decision for the next row unchanged.
        if (AppUtil.getChannerl(this).contains("huawei")) {
            return false;
        }
        UserLoginWaysResultBean.ResultBean.UserMappingBean specialLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(10, loginWaysResult.result.user_mapping);
        if (specialLoginWayInfo != null) {
            googleLoginWayModel = new SocialLoginWayModel(loginWayHelper.getNameAccordingLoginWayType(this, 10), specialLoginWayInfo,
                    view -> onGoogleBindClick(view),
                    view -> onGoogleUnbindClick(view)
            );
            adapter.addItem(googleLoginWayModel);
            googleLoginWayModel.setTopLineVisible(displayTopLineDivider);
            return true;
        }
        return false;
    }

    private boolean addWeChatLoginWay(boolean displayTopLineDivider) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean weChatLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(2, loginWaysResult.result.user_mapping);
        // The type 2 row is shown if the account is already linked, so it can still be unlinked,
        // or if the package checked here is installed, so a new link can be started.
        if (weChatLoginWayInfo != null && (weChatLoginWayInfo.isThirdLinked() || AppUtil.isPkgInstalled(this, "com.tencent.mm"))) {
            wechatLoginWayModel = new SocialLoginWayModel(loginWayHelper.getNameAccordingLoginWayType(this, 2), weChatLoginWayInfo,
                    view -> onWeChatBindClick(view),
                    view -> onWeChatUnbindClick(view)
            );
            adapter.addItem(wechatLoginWayModel);
            wechatLoginWayModel.setTopLineVisible(displayTopLineDivider);
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the other social rows, for type 5.
     */
    private boolean addKakaoLoginWay(boolean displayTopLineDivider) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean specialLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(5, loginWaysResult.result.user_mapping);

        if (specialLoginWayInfo != null) {
            kakaoLoginWayModel = new SocialLoginWayModel(loginWayHelper.getNameAccordingLoginWayType(this, 5), specialLoginWayInfo,
                    view -> onKakaoBindClick(view),
                    view -> onKakaoUnbindClick(view)
            );
            adapter.addItem(kakaoLoginWayModel);
            kakaoLoginWayModel.setTopLineVisible(displayTopLineDivider);
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the other social rows, for type 23.
     */
    private boolean addNaverLoginWay(boolean displayTopLineDivider) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean specialLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(23, loginWaysResult.result.user_mapping);
        if (specialLoginWayInfo != null) {
            naverLoginWayModel = new SocialLoginWayModel(loginWayHelper.getNameAccordingLoginWayType(this, 23), specialLoginWayInfo,
                    view -> onNaverBindClick(view),
                    view -> onNaverUnbindClick(view)
            );
            adapter.addItem(naverLoginWayModel);
            naverLoginWayModel.setTopLineVisible(displayTopLineDivider);
            return true;
        }
        return false;
    }

    /**
     * Appends rows in a fixed order: optional security tip, the email/phone section, then the
     * social section; it only appends, so the caller must clear the adapter first.
     */
    private void addLoginWayItems() {

        // The tip row is shown only when the account has neither a password nor a phone login
        // without password; clicking it removes the row and logs an event.
        if (!loginWaysResult.hasPasswordOrPhoneLoginWithNoPassword()) {
            securityTipsModel = new SecurityTipsModel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against the field being null when the click fires.
                    if (securityTipsModel != null) {
                        adapter.removeItem(securityTipsModel);
                        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT, "Security Tips Clicked");
                    }
                }
            });
            adapter.addItem(securityTipsModel);
        }
        adapter.addItem(new SectionTitleModel(getString(R.string.account_security_email_phone_title)));

        addEmailLoginWay();
        addPhoneLoginWay();

        // The market config chooses between the full social list and a list with only the type 2
        // entry.
        if (MarketManager.getInstance(getContext()).getMarketConfig().isShowNotCNLoginMethod()) {
            adapter.addItem(new SectionTitleModel(getString(R.string.account_security_social_media_title)));
            // Each add call is the left operand of the OR, so it always runs; written as
            // hasPreModel || add...() the remaining rows would be skipped once one row exists.
            // Example: no type 3 entry gives false, the type 10 row is added without a divider and
            // returns true, then the type 5 row gets a divider.
            boolean hasPreModel = addFacebookLoginWay(false);
            hasPreModel = addGoogleLoginWay(hasPreModel) || hasPreModel;
            hasPreModel = addKakaoLoginWay(hasPreModel) || hasPreModel;
            hasPreModel = addNaverLoginWay(hasPreModel) || hasPreModel;
            addWeChatLoginWay(hasPreModel);
        } else {
            // Here the social title is added whenever a type 2 entry exists; the row itself still
            // passes through addWeChatLoginWay's own check.
            if (loginWayHelper.getSpecialLoginWayInfo(2, loginWaysResult.result.user_mapping) != null) {
                adapter.addItem(new SectionTitleModel(getString(R.string.account_security_social_media_title)));
                addWeChatLoginWay(false);
            }
        }
    }

    /**
     * Runs the callback at once when the mask is open, otherwise after the login ways have been reloaded.
     */
    private void runAfterVerify(SuccessCallback callback) {
        // When openMask() returns false, the callback runs only from the dealSuccess of a refetch
        // with status 1, so a failed fetch never starts the action.
        if (maskIcon.openMask()) {
            callback.dealSuccess();
        } else {
            fetchLoginWays(1, callback);
        }
    }

    private void startEmailBinding() {
        presenter.startBindEmail(loginWaysResult);
    }

    private void onEmailBindClick(View view) {
        runAfterVerify(() -> startEmailBinding());
    }

    /**
     * The last argument is the action: 1 in every bind handler, 2 in every unbind handler; the
     * presenter gets the current loginWaysResult to decide what follows.
     */
    private void bindFacebook() {
        presenter.dealSocialMediaAction(3, loginWaysResult, 1);
    }

    private void onFacebookBindClick(View view) {
        runAfterVerify(() -> bindFacebook());
    }

    private void unbindFacebook() {
        presenter.dealSocialMediaAction(3, loginWaysResult, 2);
    }

    private void onFacebookUnbindClick(View view) {
        runAfterVerify(() -> unbindFacebook());
    }

    private void unbindGoogle() {
        presenter.dealSocialMediaAction(10, loginWaysResult, 2);
    }

    private void onGoogleUnbindClick(View view) {
        runAfterVerify(() -> unbindGoogle());
    }

    private void bindGoogle() {
        presenter.dealSocialMediaAction(10, loginWaysResult, 1);
    }

    private void onGoogleBindClick(View view) {
        runAfterVerify(() -> bindGoogle());
    }

    private void bindKakao() {
        presenter.dealSocialMediaAction(5, loginWaysResult, 1);
    }

    private void onKakaoBindClick(View view) {
        runAfterVerify(() -> bindKakao());
    }

    private void unbindKakao() {
        presenter.dealSocialMediaAction(5, loginWaysResult, 2);
    }

    private void onKakaoUnbindClick(View view) {
        runAfterVerify(() -> unbindKakao());
    }

    private void bindNaver() {
        presenter.dealSocialMediaAction(23, loginWaysResult, 1);
    }

    private void onNaverBindClick(View view) {
        runAfterVerify(() -> bindNaver());
    }

    private void unbindNaver() {
        presenter.dealSocialMediaAction(23, loginWaysResult, 2);
    }

    private void onNaverUnbindClick(View view) {
        runAfterVerify(() -> unbindNaver());

    }

    /**
     * Phone binding has its own presenter entry point instead of dealSocialMediaAction.
     */
    private void startPhoneBinding() {
        presenter.bindPhone(loginWaysResult);
    }

    private void onPhoneBindClick(View view) {
        runAfterVerify(() -> startPhoneBinding());
    }

    private void bindWeChat() {
        presenter.dealSocialMediaAction(2, loginWaysResult, 1);
    }

    private void onWeChatBindClick(View view) {
        runAfterVerify(() -> bindWeChat());
    }

    private void unbindWeChat() {
        presenter.dealSocialMediaAction(2, loginWaysResult, 2);
    }

    private void onWeChatUnbindClick(View view) {
        runAfterVerify(() -> unbindWeChat());
    }

    /**
     * Retry from the load indicator refetches with the status the mask currently shows.
     */
    private void reloadLoginWays() {
        fetchLoginWays(maskIcon.getStatus(), null);
    }

    /**
     * Called by the mask before its status changes, so the list is refetched for the new status;
     * domain is not used.
     */
    private void reloadLoginWaysWithStatus(Integer status, String domain) {
        fetchLoginWays(status, null);
    }

    /**
     * Each call makes a new model and observes its LiveData with this activity's lifecycle; on
     * success the rows are rebuilt, the mask is told it succeeded, and only then does the optional
     * callback run.
     */
    private void fetchLoginWays(int status, SuccessCallback callback) {
        AccountSecurityModelImpl accountSecurityModel = new AccountSecurityModelImpl();
        accountSecurityModel.getUserLoginWays(status).observe(this, new ObserverWithIndicator<UserLoginWaysResultBean>(loadIndicator, AccountSecurityActivity.this) {
            @Override
            public boolean dealFailed(Resource<UserLoginWaysResultBean> lastResult) {
                // Both failure paths report the error code and message to the mask before the
                // indicator's default handling.
                maskIcon.notifyFail(lastResult.getErrorCode(), lastResult.getErrorMessage());
                return super.dealFailed(lastResult);
            }

            @Override
            public void dealLoading() {
                super.dealLoading();
                // Clearing on loading is required because addLoginWayItems only appends; without
                // it a reload would duplicate every row.
                adapter.clearAllModel();
            }

            @Override
            public boolean dealOtherError(Resource<UserLoginWaysResultBean> lastResult) {
                maskIcon.notifyFail(lastResult.getErrorCode(), lastResult.getErrorMessage());
                return super.dealOtherError(lastResult);

            }

            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean result) {
                super.dealSuccess(result);
                onLoginWaysLoaded(result);
                maskIcon.notifySuccess();
                if (callback != null) {
                    callback.dealSuccess();
                }
            }
        });
    }

    /**
     * Sends the mapping as the change payload to the row at the model's current adapter position;
     * a null model or adapter is ignored.
     */
    private void notifyModelChanged(EpoxyModel model, UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo) {
        if (model != null && adapter != null)
            adapter.notifyItemChanged(adapter.modelPosition(model), mLoginWayInfo);
    }

    /**
     * Looks up the entry for the given type in the stored loginWaysResult and refreshes that row
     * with it.
     */
    private void notifyLoginWayChanged(EpoxyModel model, int loginWayType) {
        notifyModelChanged(model, loginWayHelper.getSpecialLoginWayInfo(loginWayType, loginWaysResult.result.user_mapping));
    }

    /**
     * Stores the result before building rows, since every row builder reads loginWaysResult.
     */
    private void onLoginWaysLoaded(@NonNull UserLoginWaysResultBean result) {
        this.loginWaysResult = result;
        addLoginWayItems();
    }

    @Override
    protected void bindEvent() {
        // bindEvent uses loadIndicator and maskIcon, so it depends on initView having set them.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginResultReceiver, new IntentFilter("action_wexin_login"));
        loadIndicator.setReloadListener(() -> reloadLoginWays());
        maskIcon.setPreChangeListener((status, domain) -> reloadLoginWaysWithStatus(status, domain));
    }

    @Override
    protected String getGaScreenName() {
        return super.getGaScreenName();
    }

    /**
     * The first fetch uses status 2; fetchLoginWays touches loadIndicator, adapter and maskIcon,
     * so initView must have run first.
     */
    @Override
    protected void initData() {
        presenter = new AccountSecurityPresenterImpl(this);
        smsCodePresenter = new SmsCodePresenterImpl(this);
        loginWayHelper = new LoginWayHelper();
        fetchLoginWays(2, null);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The helper is initialised before setContentView and is used later by
        // triggerBehaviorVerify.
        behaviorVerifyHelper = new BehaviorVerifyHelper();
        behaviorVerifyHelper.init(this, this, this);

        setContentView(R.layout.activity_account_security);
        // Registration pairs with EventBusHelper.unRegister in onDestroy; the three @Subscribe
        // methods receive events only in between.
        EventBusHelper.register(this);

        titleView = findViewById(R.id.titleView);
        maskIcon = findViewById(R.id.mMaskIcon);
        loadIndicator = (LoadIndicatorView) findViewById(R.id.account_security_load_indicator);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new LoginWayAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        titleView.setLeftImg(R.drawable.back_red);
        titleView.setTitleName(R.string.account_security_title);

        facebookLoginManager = new FacebookLoginManager(this, new FacebookLoginManager.FacebookLoginCallback() {
            @Override
            public void onSuccess(@Nullable String token) {
                // As with the broadcast receiver, a token that arrives while the page is hidden is
                // dropped; cancel and error only close the progress dialog.
                if (mIsActivityVisiable) {
                    presenter.bindFaceBook(token, false);
                }
            }

            @Override
            public void onCancel() {
                dismissMdProgressDialog();
            }

            @Override
            public void onError() {
                dismissMdProgressDialog();
            }
        });
    }

    /**
     * getResult throws ApiException when sign-in failed, which is logged with its status code and
     * binds nothing; on success the ID token is sent with false, as in the other first-attempt
     * binds.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        if (completedTask == null) {
            return;
        }
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String id_token = account.getIdToken();
            presenter.bindGoogle(id_token,false);
        } catch (ApiException e) {
            LogUtil.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launcher passed to GoogleSignInClient; request code 10010 is matched in onActivityResult
     * whatever the result code.
     */
    private void startGoogleSignIn(Intent intent) {
        startActivityForResult(intent, 10010);
    }

    /**
     * Handles a RESULT_OK from the verify-code page (request 10011). Extras default to 0; type 1
     * opens the email page, type 6 opens the phone input with false, and any other type links when
     * action is 1 or unlinks otherwise. Example: type 5 with action 2 calls unBindSocialMedia(5).
     */
    private void handleNoPasswordResult(Intent data) {

        int loginWayType = data.getIntExtra("data_key_intent_login_way", 0);
        int actionType = data.getIntExtra("data_key_intent_action_type", 0);

        if (loginWayType == 1) {
            presenter.startEmailSendPage(loginWayHelper.getSpecialLoginWayInfo(1, loginWaysResult.result.user_mapping));
        } else if (loginWayType == 6) {
            LinkPhoneInputActivity.start(this, false);
        } else if (actionType == 1) {
            triggerLinkSocialMediaLogin(loginWayType);
        } else {
            presenter.unBindSocialMedia(loginWayType);
        }
    }

    /**
     * Same dispatch as handleNoPasswordResult after a successful password check; the only
     * difference is that the phone input page is opened with true.
     */
    private void handleVerifyPasswordResult(Intent data) {
        int loginWayType = data.getIntExtra("data_key_intent_login_way", 0);
        int actionType = data.getIntExtra("data_key_intent_action_type", 0);

        if (loginWayType == 1) {
            presenter.startEmailSendPage(loginWayHelper.getSpecialLoginWayInfo(1, loginWaysResult.result.user_mapping));

        } else if (loginWayType == 6) {
            LinkPhoneInputActivity.start(this, true);
        } else if (actionType == 1) {
            triggerLinkSocialMediaLogin(loginWayType);
        } else {
            presenter.unBindSocialMedia(loginWayType);
        }
    }

    /**
     * The password and verify-code branches need RESULT_OK; every remaining result goes to the
     * Facebook manager, and request 10001 is also read as the third-party login result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            Task<GoogleSignInAccount> task = new GoogleSignInClient().getTask(data);
            handleGoogleSignInResult(task);
        } else if (requestCode == REQUEST_VERIFY_PASSWORD_WHEN_BIND && resultCode == RESULT_OK) {
            handleVerifyPasswordResult(data);
        } else if (requestCode == 10011 && resultCode == RESULT_OK) {
            handleNoPasswordResult(data);
        } else {
            facebookLoginManager.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10001 && resultCode == RESULT_OK) {
                // Success binds with the returned token only for types 23 and 5; a success for any
                // other type, a cancel, a failure or a missing extra only logs.
                ThirdPartyLogin.Result result = data.getParcelableExtra("com.dravoro.account_implementationextra.LOGIN_RESULT");
                if (result instanceof ThirdPartyLogin.Result.Success) {
                    ThirdPartyLogin.Result.Success success = (ThirdPartyLogin.Result.Success) result;
                    if (success.getLoginWay() == 23) {
                        presenter.bindNaver(success.getToken(), false);
                    } else if (success.getLoginWay() == 5) {
                        presenter.bindKakao(success.getToken(), false);
                    }
                } else if (result instanceof ThirdPartyLogin.Result.Cancel) {
                    LogUtil.w(TAG, "onActivityResult -> register verify cancelled");
                } else if (result instanceof ThirdPartyLogin.Result.Failure) {
                    ThirdPartyLogin.Result.Failure error = (ThirdPartyLogin.Result.Failure) result;
                    LogUtil.e(TAG, "onActivityResult -> login failed with error msg = " + error.getMsg());
                } else {
                    LogUtil.w(TAG, "onActivityResult -> login result from RegisterVerifyListActivity is NULL");
                }
            }
        }
    }

    /**
     * Unregistering both the broadcast receiver and the EventBus subscriber stops callbacks into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅登录回调的广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginResultReceiver);
        EventBusHelper.unRegister(this);

    }

    /**
     * Asks the presenter to reload with the mask's current status instead of rebuilding the list
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageData(RefreshAccountLoginWaysEvent event) {
        presenter.getUserLoginWayInfo(maskIcon.getStatus());
    }

    /**
     * Updates existing rows in place instead of rebuilding the list: only the tip can be removed
     * and no row is added. The result is stored before the null check, so later clicks see it even
     * when user_mapping is missing.
     */
    @Override
    public void refreshUserLoginWayInfo(@NonNull UserLoginWaysResultBean result) {
        this.loginWaysResult = result;
        if (loginWaysResult.hasPasswordOrPhoneLoginWithNoPassword()) {
            if (securityTipsModel != null) {
                adapter.removeItem(securityTipsModel);
            }
        }
        if (loginWaysResult.result == null || loginWaysResult.result.user_mapping == null) {
            return;
        }
        notifyLoginWayChanged(emailLoginWayModel, 1);
        notifyLoginWayChanged(phoneLoginWayModel, 6);
        notifyLoginWayChanged(facebookLoginWayModel, 3);
        notifyLoginWayChanged(googleLoginWayModel, 10);
        notifyLoginWayChanged(kakaoLoginWayModel, 5);
        notifyLoginWayChanged(naverLoginWayModel, 23);
        notifyLoginWayChanged(wechatLoginWayModel, 2);

    }

    /**
     * Returns true when it showed the error message itself and false when the message is empty,
     * leaving the caller to handle it.
     */
    @Override
    public boolean sendSmsCodeFailed(Resource<BaseResponseBean> lastResult) {
        if (!TextUtils.isEmpty(lastResult.getErrorMessage())) {
            displaySnackBarMessage(lastResult.getErrorMessage());
            return true;
        }
        return false;

    }

    /**
     * Opens the code-check page with request 10011; its RESULT_OK comes back through
     * handleNoPasswordResult with the same type and action.
     */
    @Override
    public void sendSmsCodeSuccess(String phone, String countryCode, int loginWayType, int actionType) {
        NoPasswordCheckVerifyCodeActivity.starter(this, 10011, phone, countryCode, loginWayType, actionType);
    }

    /**
     * Continue repeats the bind for the given type with the same token and true; a type outside
     * the five listed does nothing, and cancel only closes the dialog.
     */
    @Override
    public void showDialogLinkSocialMediaLoginMethodOfOther(int otherLoginWayType, String socialMediaAccessToken) {
        MaterialDialog confirmationDialog = new DravoroMaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_link_social_media_alert, true)
                .positiveButton(getContext().getString(R.string.account_security_link_notice_continue), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        if (otherLoginWayType == 3) {
                            presenter.bindFaceBook(socialMediaAccessToken, true);
                        } else if (otherLoginWayType == 5) {
                            presenter.bindKakao(socialMediaAccessToken, true);
                        } else if (otherLoginWayType == 23) {
                            presenter.bindNaver(socialMediaAccessToken, true);
                        } else if (otherLoginWayType == 2) {
                            presenter.bindWeChat(socialMediaAccessToken, true);
                        } else if (otherLoginWayType == 10) {
                            presenter.bindGoogle(socialMediaAccessToken, true);
                        }
                    }
                })
                .negativeButton(getContext().getString(R.string.account_register_set_password_cancel), null).build();

        // The custom view can only be looked up after build(), so the text is filled in between
        // build() and show().
        TextView descTv = (TextView) DialogCustomViewExtKt.getCustomView(confirmationDialog).findViewById(R.id.descTv);
        String otherLoginWayNickName = loginWayHelper.getNameAccordingLoginWayType(AccountSecurityActivity.this, otherLoginWayType);

        // Both placeholders var1 and var2 get the same login-way name.
        String desc = StringUtils.getStringByPlaceHolder(AccountSecurityActivity.this,
                R.string.account_security_link_third_alert_login_way,
                new String[]{"var1", "var2"},
                new String[]{otherLoginWayNickName, otherLoginWayNickName});
        descTv.setText(desc);
        confirmationDialog.show();
    }

    @Override
    public void showDialogLinkSocialMediaOnlyLoginMethod(int onlyLoginWayType) {
        String desc = StringUtils.getStringByPlaceHolder(AccountSecurityActivity.this,
                R.string.account_security_link_third_alert_only_login_way,
                "var1",
                loginWayHelper.getNameAccordingLoginWayType(AccountSecurityActivity.this, onlyLoginWayType));
        new DravoroMaterialDialog.Builder(getContext())
                .content(desc)
                .positiveButton(getContext().getString(android.R.string.ok), null)
                .build().show();
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT,
                "Other Account's Log In Methods Tips",
                LoginWayHelper.getGANameAccordingLoginWayType(onlyLoginWayType));
    }

    @Override
    public void showDialogSetPasswordFirst(int loginWayType) {
        String notice = StringUtils.getStringByPlaceHolder(AccountSecurityActivity.this, R.string.account_security_link_alert_set_password,
                "var1",
                loginWayHelper.getNameAccordingLoginWayType(AccountSecurityActivity.this, loginWayType));
        new DravoroMaterialDialog.Builder(getContext())
                .content(notice)
                .positiveButton(getContext().getString(android.R.string.ok), null)
                .build().show();
    }

    @Override
    public void startVerifyAccountPassword(int loginWayType, int actionType) {
        LinkCheckPasswordActivity.startVerifyPasswordForResult(AccountSecurityActivity.this, REQUEST_VERIFY_PASSWORD_WHEN_BIND, loginWayType, actionType);
    }

    @Override
    public void triggerBehaviorVerify(int loginWayType, int actionType, String phone, String countryCode) {
        behaviorVerifyHelper.startLoadBehaviorVerifyConfig("v3/userserv/user/captcha_service/captcha_init_v2",
                "bind_account",
                new BehaviorVerifyCallback() {
                    @Override
                    public void geeTestDealFailed(@NonNull Resource<CaptchaInitResultInfo> lastResult) {

                    }

                    @Override
                    public void geeTestVerifySuccess(@NotNull String challenge, @NotNull String seccode, @NotNull String validate, @NotNull String geetestId, @NotNull String appKey, boolean isFallback) {
                        // Passes the challenge results with the literal type value shown here.
                        smsCodePresenter.sendSmsCodeBindBehaviorVerify(phone, countryCode, loginWayType, actionType,
                                geetestId,
                                "3",
                                appKey,
                                challenge,
                                validate,
                                seccode,
                                isFallback);
                    }

                    @Override
                    public void googleV3VerifySuccess() {

                    }

                    @Override
                    public void backendConfigNotNeedVerify(@NotNull String verifyScene, @NotNull String verifyFrequency) {
                        // When the backend needs no verification, verifyFrequency fills the slot
                        // used for geetestId above, the type value is "-1", the challenge fields
                        // are empty strings and the last flag is true.
                        smsCodePresenter.sendSmsCodeBindBehaviorVerify(phone, countryCode, loginWayType, actionType,
                                verifyFrequency,
                                "-1",
                                "",
                                "",
                                "",
                                "",
                                true);
                    }

                });
    }

    @Override
    public void triggerLinkSocialMediaLogin(int loginWayType) {
        if (loginWayType == 3) {
            facebookLoginManager.logInWithReadPermissions();
        } else if (loginWayType == 5) {
            ThirdPartyLoginActivity.Companion.start(this, 10001, 5);
        } else if (loginWayType == 23) {
            ThirdPartyLoginActivity.Companion.start(this, 10001, 23);
        } else if (loginWayType == 2) {
            // The app id comes from the market config and is registered before the auth request is
            // sent.
            String appId = MarketManager.getInstance(this).getMarketConfig().wechatAppID();
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
            api.registerApp(appId);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "com.dravoro.wechat_login_state";
            api.sendReq(req);
        } else if (loginWayType == 10) {
            // The progress dialog is closed before the sign-in screen opens; the result arrives
            // through startGoogleSignIn's request code 10010.
            dismissMdProgressDialog();
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build();
            new GoogleSignInClient().signIn(this, gso, this::startGoogleSignIn);
        }
    }

    @Override
    public void unLinkedSuccess() {
        // A custom view centred on screen is used instead of a text toast.
        Toast toast = new Toast(getContext());
        toast.setView(LayoutInflater.from(getContext()).inflate(R.layout.view_toast_account_security_unlink_success, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageData(LoginWayChangedEvent event) {
        UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo = event.mLoginWayInfo;
        int changedLoginWayType = mLoginWayInfo.user_type;
        if (changedLoginWayType == 1) {
            notifyModelChanged(emailLoginWayModel, mLoginWayInfo);
        } else if (changedLoginWayType == 6) {
            notifyModelChanged(phoneLoginWayModel, mLoginWayInfo);
        } else if (changedLoginWayType == 3) {
            notifyModelChanged(facebookLoginWayModel, mLoginWayInfo);
        } else if (changedLoginWayType == 10) {
            notifyModelChanged(googleLoginWayModel, mLoginWayInfo);
        } else if (changedLoginWayType == 5) {
            notifyModelChanged(kakaoLoginWayModel, mLoginWayInfo);
        } else if (changedLoginWayType == 23) {
            notifyModelChanged(naverLoginWayModel, mLoginWayInfo);
        } else if (changedLoginWayType == 2) {
            notifyModelChanged(wechatLoginWayModel, mLoginWayInfo);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageData(UnLinkSuccessEvent event) {
        unLinkedSuccess();
    }

    /**
     * Passed to runAfterVerify and fetchLoginWays; fetchLoginWays treats null as no follow-up
     * action.
     */
    interface SuccessCallback {
        void dealSuccess();
    }
}
