/*
 * Runs the account settings screen, with three actions: change the password in a web page, log out
 * after a confirmation dialog, and delete the account. initData fetches the user's login ways and
 * keeps the result, which onClick then uses to pick a delete flow. A phone login with no password
 * opens a Flutter route. Any other account opens a native page for a result, and onActivityResult
 * turns that result into this activity's own ACTION_DELETE_ACCOUNT result. A local
 * "change_pwd_success" broadcast, registered in bindEvent and removed in onDestroy, closes the
 * screen.
 */
package com.dravoro.account_implementation.account.personal_center.edit_account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.start_params.AccountDeletePageStartParam;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_delete.common.LogOutBiz;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.common.biz.GoogleAuthClient;
import com.dravoro.account_implementation.common.biz.UserLoginWaysBiz;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.galileo.page_tracker.GalileoPage;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.Resource;
import com.dravoro.router.Cable;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户信息页面
 *
 **/
@KPageRouter(
        pageUrl = "dravoro-native://account/settings",
        interceptors = {LoginPageInterceptor.class}
)
@KTrackerPage(name = "AccountSecurity")
@GalileoPage(spm = "AccountSecurity")
public class EditAccountActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mDeleteAccountRl;
    private TextView mLogoutTv;
    // Created in the constructor, so every callback can call it. init runs only in initView and
    // only when both Google flags hold, but disableAutoSignIn and unregisterConnection are called
    // without that check.
    private GoogleAuthClient mGoogleClient;
    private LoadIndicatorView mLoadIndicator;
    private RelativeLayout mChangePwdLayout;
    // Null until initData's request succeeds. onClick reads it to choose the delete flow, and it
    // is passed to the native delete page.
    private UserLoginWaysResultBean mUserLoginWaysResultBean;
    private static final String TAG = EditAccountActivity.class.getSimpleName();
    // Passed to the native delete page through requestCode and matched again in onActivityResult,
    // so only that page's result is handled there.
    private static final int REQUEST_CODE_DELETE_ACCOUNT = 2;

    // Action of the intent this activity returns through setResult after the account is deleted.
    public static final String ACTION_DELETE_ACCOUNT = "com.dravoro.account_implementation.action.DELETE_ACCOUNT";
    // The same key is used to read the extra from the delete page's result and to write it into
    // this activity's result.
    public static final String EXTRA_ACCOUNT_CLOSE_INFO = "com.dravoro.account_implementation.extra.ACCOUNT_CLOSE_INFO";

    // Its pending callbacks and messages are cleared in onDestroy.
    private final Handler mHandler = new Handler();
    private final IAccountSecurityModel accountSecurityModel = new AccountSecurityModelImpl();

    public EditAccountActivity() {
        this.mGoogleClient = new GoogleAuthClient();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditAccountActivity.class));
    }

    public static String getChangePwdUrl() {
        StringBuilder url = new StringBuilder(UrlUtils.getMobileWebBaseUrl());
        url.append("changepwd?app_platform=");
        url.append("android");
        url.append("&user_email=");
        // The user's email is URL-encoded into the query, so the web page receives the account
        // whose password is being changed.
        url.append(Uri.encode(KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().email));
        return UrlUtils.changeUrl2CurLanguage(AppContextHolderKt.appContext, url.toString());
    }

    // Every callback finishes the activity. Success also turns off Google auto sign-in and shows
    // the toast. Failure shows the same toast. onOtherError closes without a toast.
    private void logout() {
        LogOutBiz.logout(this, new LogOutBiz.Callback() {
            @Override
            public void onFailed(@Nullable String msg) {
                Toast.makeText(EditAccountActivity.this, R.string.setting_outside_msg, Toast.LENGTH_SHORT).show();

                finish();
            }

            @Override
            public void onSuccess() {
                //退出google
                mGoogleClient.disableAutoSignIn();
                Toast.makeText(EditAccountActivity.this, R.string.setting_outside_msg, Toast.LENGTH_SHORT).show();

                finish();
            }

            @Override
            public void onOtherError(@Nullable String msg) {
                finish();
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleClient.unregisterConnection();
        // Passing null removes every pending callback and message, so none runs after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Matches the registration made in bindEvent.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mChangePwdSuccessBrc);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.editaccount_activity);
        mDeleteAccountRl = findViewById(R.id.deleteAccountRl);
        mLogoutTv = findViewById(R.id.edite_btn_logout);
        mLoadIndicator = findViewById(R.id.discovery_load_indicator);
        mChangePwdLayout = findViewById(R.id.rl_change_pwd);


        // The Google client is set up only when Google services are reachable and Smart Lock is
        // enabled.
        if (GoogleServiceUtils.isGoogleConnectable && GoogleServiceUtils.sIsSmartLockEnable) {
            mGoogleClient.init(this);
        }
        //kTracker埋点
        KTracker.trackModule(mChangePwdLayout, "ChangePassword").trackClick();
        KTracker.trackModule(mDeleteAccountRl, "DeleteAccount").trackClick();
    }

    @Override
    public void bindEvent() {
        mDeleteAccountRl.setOnClickListener(this);
        // Reload calls initData again, which sends a new login-ways request and resets the
        // indicator.
        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                EditAccountActivity.this.initData();
            }
        });
        mLogoutTv.setOnClickListener(view -> {
            // logout runs only from the positive button. The negative button passes no listener.
            new DravoroMaterialDialog.Builder(this)
                    .title(getString(R.string.account_info_logout_title))
                    .content(getString(R.string.account_info_logout_msg))
                    .positiveButton(getString(R.string.account_info_logout_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view) {
                            logout();
                        }
                    })
                    .negativeButton(getString(R.string.account_info_logout_no), null)
                    .build().show();

            // This event is pushed as soon as the dialog is shown, before the user picks a button.
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Logout Clicked");
        });

        mChangePwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startWebViewPage(EditAccountActivity.this, getChangePwdUrl());
                GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Change Password Clicked");
            }
        });

        // When the broadcast arrives, mChangePwdSuccessBrc finishes this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mChangePwdSuccessBrc, new IntentFilter("change_pwd_success"));
    }

    private BroadcastReceiver mChangePwdSuccessBrc = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EditAccountActivity.this.finish();
        }
    };

    @Override
    public String getGaScreenName() {
        return ScreenConstant.EDIT_ACCOUNT_PAGE;
    }

    @Override
    public void initData() {
        // ObserverWithIndicator ties the request's loading, error and success states to
        // mLoadIndicator. A not-logged-in response closes the screen before the base handling
        // runs. A success stores the bean for onClick.
        accountSecurityModel.getUserLoginWays(1).observe(this, new ObserverWithIndicator<UserLoginWaysResultBean>(mLoadIndicator, this) {
            @Override
            public boolean dealNotLogin(Resource<UserLoginWaysResultBean> resource) {
                finish();
                return super.dealNotLogin(resource);
            }

            @Override
            public void dealSuccess(@NonNull UserLoginWaysResultBean userLoginWaysResultBean) {
                super.dealSuccess(userLoginWaysResultBean);
                mUserLoginWaysResultBean = userLoginWaysResultBean;
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deleteAccountRl) {
            // mUserLoginWaysResultBean is set only when initData's request succeeds, so a tap
            // before that, or after a failed load, is ignored.
            if (mUserLoginWaysResultBean == null) {
                return;
            }
            // For a phone login with no password, this looks up the user_mapping entry whose login
            // way is 6. If that entry is missing, it logs and returns without pushing the click
            // event.
            if (mUserLoginWaysResultBean.isPhoneLoginWithNoPassword()) {
                UserLoginWaysBiz userLoginWaysBiz = new UserLoginWaysBiz();
                UserLoginWaysResultBean.ResultBean.UserMappingBean phoneLoginWay = userLoginWaysBiz.getSpecialLoginWayInfo(6, mUserLoginWaysResultBean.result.user_mapping);
                if (phoneLoginWay == null) {
                    LogUtil.e(TAG, "initData -> can not retrieve the phone login way info from UserLoginWaysResultBean = $loginWays");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The phone login_id and the OTP verify way are passed as plain route params to
                // the Flutter delete page.
                params.put("phone_number", phoneLoginWay.login_id);
                params.put("verify_way", "mobile_otp_verify");
                Cable.get().openInternal(this, "dravoro-flutter://account/account_delete", params);
            } else {
                // For any other account, this starts the native delete page with the stored login
                // ways and REQUEST_CODE_DELETE_ACCOUNT, so its result comes back to
                // onActivityResult.
                KRouter.get().startPage(
                        StartPageConfig.with(this, "account/account_delete")
                                .requestCode(REQUEST_CODE_DELETE_ACCOUNT)
                                .startParam(new AccountDeletePageStartParam(mUserLoginWaysResultBean))
                                .enterAnim(R.anim.activity_open_enter_anim)
                                .exitAnim(R.anim.activity_open_exit_anim)
                                .build()
                );
            }
            // Reached only after one of the two delete pages has been opened.
            GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Delete Account Clicked");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == REQUEST_CODE_DELETE_ACCOUNT && resultCode == RESULT_OK) {
            mGoogleClient.disableAutoSignIn();
            Intent intent = new Intent(ACTION_DELETE_ACCOUNT);
            // If the delete page returned no data, the result intent is sent without the
            // close-info extra.
            if (data != null) {
                intent.putExtra(EXTRA_ACCOUNT_CLOSE_INFO, (Parcelable) data.getParcelableExtra(EXTRA_ACCOUNT_CLOSE_INFO));
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each requested permission name is checked on its own.
        for (String permission : permissions) {
            // When the rationale should not be shown, this only logs; no other action follows.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                LogUtil.d(TAG, "不再询问");
            }
        }

    }
}
