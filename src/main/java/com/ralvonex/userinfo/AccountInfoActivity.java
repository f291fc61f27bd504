/*
 * Screen for editing the user's profile. initView must run before initData and bindEvent, since
 * both use the views it looks up. initData fills AccountInfosView from the cached user info and
 * remembers the original mobile. Saving goes through submitIfChanged: if a verified mobile was
 * changed and SMS is open, it asks for a code first. The resulting VerifySuccessEvent then leads
 * to validation and saveData. A successful post finishes with RESULT_OK and refreshes the cached
 * user info.
 */
package com.ralvonex.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.ralvonex.bean.AccountInfosBean;
import com.ralvonex.data.account.UserAccountCacheCenter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.AccountInfosView;
import com.ralvonex.view.dialog.PhoneNumberVerifyDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.utils.ScreenUtil;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountInfoActivity extends BaseAnimBottomToUpActivity {
    private static final String TAG = AccountInfoActivity.class.getSimpleName();
    /**
     * Key of the extra that carries the edited AccountInfosBean back in the RESULT_OK intent.
     */
    public static final String ACCOUNT_INFO_BEAN = "account_info_bean";
    private DravoroTitleView titleView;
    private AccountInfosView accountInfosView;

    /**
     * 原有的手机号，保存后不可直接提交，需要重新验证
     */
    private String originalMobile;

    /**
     * Uses plain startActivity, so the results set in onBackPressed and postAccountInfo reach only
     * callers that opened this screen for a result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountInfoActivity.class));
    }

    @Override
    protected void bindEvent() {
        // Registered here and unregistered in onDestroy, so verify events arrive while the screen
        // exists.
        EventBus.getDefault().register(this);
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no edits, the save button behaves like back.
                if (accountInfosView.isEdited()) {
                    submitIfChanged();
                    GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Edited Personal Info");
                } else {
                    onBackPressed();
                }
            }
        });
        accountInfosView.setOnEdited(new AccountInfosView.EditListener() {
            @Override
            public void onEdited() {
                // The first edit enables the save button that initView disabled. Nothing here
                // disables it again.
                titleView.setRightTvEnable(true);
            }
        });
    }

    /**
     * isVerified needs all three conditions. For example, with sms_open true, mobile_status 1 and
     * the mobile changed from originalMobile, a code is requested and the save waits for
     * onVerifySuccessEvent. If the mobile is unchanged, or mobile_status is 0, checkInfos runs and
     * saves right away.
     */
    private void submitIfChanged() {
        UserAccountCacheCenter userInfoManager = UserAccountCacheCenter.getInstance();
        UserInfoBean.UserInfo userInfo = userInfoManager.getUserInfo();
        //是否要求验证一次
        boolean isVerified = userInfo.sms_open//允许短信验证
                && !TextUtils.equals(accountInfosView.getAccountInfos().mobile,//修改过手机号码
                originalMobile)
                && TextUtils.equals("1", String.valueOf(userInfo.mobile_status));//手机号码通过验证的
        if (isVerified) {//通过验证的手机用户需要重新验证
            accountInfosView.askVerifyCodeForPhoneCode(false);
        } else {
            if (accountInfosView.checkInfos()) {
                saveData();
            }
        }
    }

    @Override
    protected void initData() {
        UserAccountCacheCenter userInfoManager = UserAccountCacheCenter.getInstance();
        UserInfoBean.UserInfo userInfo = userInfoManager.getUserInfo();
        // Captured once, so later comparisons are against the mobile as loaded, not as last saved.
        originalMobile = userInfo.mobile;
        AccountInfosBean accountInfos = new AccountInfosBean();
        accountInfos.title = userInfo.title;
        accountInfos.firstName = userInfo.first_name;
        accountInfos.familyName = userInfo.family_name;
        accountInfos.travellerEmail = userInfo.email;
        accountInfos.country = userInfo.country_code;
        accountInfos.mobile = userInfo.mobile;
        accountInfos.mobileVerifyStatus = String.valueOf(userInfo.mobile_status);
        accountInfosView.bindDataOnView(accountInfos);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_info);
        titleView = (DravoroTitleView) findViewById(R.id.account_info_titleview);
        accountInfosView = (AccountInfosView) findViewById(R.id.account_info_accountinfosview);
        titleView.setRightTvEnable(false);
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits trigger a confirmation. Confirming finishes with RESULT_CANCELED, and the
        // negative button has no listener.
        if (accountInfosView.isEdited()) {
            new DravoroMaterialDialog.Builder(this)
                    .title(R.string.account_info_exit_title)
                    .content(R.string.account_info_exit_msg)
                    .positiveButton(getString(R.string.account_info_exit_yes), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View view) {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    })
                    .negativeButton(getString(R.string.account_info_exit_no), null)
                    .build()
                    .show();
        } else {
            // The keyboard is hidden before the normal back handling closes the screen.
            ScreenUtil.hideSoftInput(AccountInfoActivity.this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent event) {
        LogUtil.d(TAG, "手机号码验证成功验证成功事件");
        if (accountInfosView.checkInfos()) {
            saveData();
        }

        GTMUtils.pushEvent(ScreenConstant.EDIT_ACCOUNT_SCREEN, "Phone Verified Successfully");
    }

    /**
     * Maps the view's bean to the form fields: familyName goes as last_name, travellerEmail as
     * email and country as country_code.
     */
    public void saveData() {
        RequestParams params = new RequestParams();
        AccountInfosBean accountInfos = accountInfosView.getAccountInfos();
        params.addBodyParameter("email", accountInfos.travellerEmail);
        params.addBodyParameter("first_name", accountInfos.firstName);
        params.addBodyParameter("last_name", accountInfos.familyName);
        params.addBodyParameter("title", accountInfos.title);
        params.addBodyParameter("country_code", accountInfos.country);
        params.addBodyParameter("mobile", accountInfos.mobile);
        postAccountInfo(HMApi.accountUpdateUserInfo(), params);

    }

    private void postAccountInfo(String url, RequestParams params) {
        // The progress dialog opened here is dismissed in both onFailed and onSuccess.
        showMdProgressDialog();
        HttpClient.post(url, params, new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, this) {
            @Override
            public void onFailed(HttpException paramHttpException, String paramString) {
                AccountInfoActivity.this.dismissMdProgressDialog();
                showHttpError(paramHttpException.getMessage());
            }

            @Override
            public void onSuccess(DravoroBaseBean resultBean) {
                AccountInfoActivity.this.dismissMdProgressDialog();
                Toast.makeText(AccountInfoActivity.this, R.string.account_info_saved, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra(AccountInfoActivity.ACCOUNT_INFO_BEAN,
                        (Serializable) accountInfosView.getAccountInfos());
                setResult(Activity.RESULT_OK, intent);
                finish();
                //更新用户信息
                UserAccountCacheCenter.getInstance().requestUserInfo();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error errorBean) {
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error errorBean) {
                return false;
            }
        });
    }
}
