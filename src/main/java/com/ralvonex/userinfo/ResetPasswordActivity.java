/*
 * Lets the user request a password-reset email for an address they type in. The send control stays
 * disabled until the email field has text. A click then checks the trimmed address and either
 * makes the reset GET request or shows an invalid-address dialog. A modal progress dialog covers
 * the request, and a success dialog clears the field so another address can be entered.
 */
package com.ralvonex.userinfo;

import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.StringUtil;
import com.lidroid.xutils.exception.HttpException;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 忘记密码(重置密码)
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Hidden helper field that takes the initial focus, so the email field does not start focused.
     */
    private EditText mEtvFocouse;
    private MaterialEditText mEtvEmail;
    private KTextView mTvSend;
    /**
     * Container around the send text; its enabled state follows the text's clickable state.
     */
    private FrameLayout mFlSend;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reset_passworld);

        mEtvFocouse = (EditText) findViewById(R.id.reset_pwd_etv_focouse);
        // Requesting focus here, before the other views are bound, gives this helper field the
        // first focus.
        mEtvFocouse.requestFocus();
        mEtvEmail = (MaterialEditText) findViewById(R.id.reset_pwd_etv_email);
        mTvSend = (KTextView) findViewById(R.id.reset_pwd_tv_send);
        mFlSend = (FrameLayout) findViewById(R.id.reset_pwd_fl_send);

        //发送按钮区域不可用
        mFlSend.setEnabled(false);

        //设置按钮监听器
        mTvSend.setOnClickListener(this);
        //设置按钮不可用
        mTvSend.setClickable(false);

    }

    @Override
    protected void initData() {
        GTMUtils.pushScreenName(ScreenConstant.RESET_PASSWORD_PAGE);
    }

    @Override
    protected void bindEvent() {

        // 添加文本改变事件
        mEtvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果文本框不为空时才设置按钮可用
                if (s.length() > 0) {
                    // 设置按钮可用
                    mTvSend.setClickable(true);

                    mFlSend.setEnabled(true);

                } else {
                    // 设置按钮不可用
                    mTvSend.setClickable(false);

                    mFlSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_pwd_tv_send) {

            String email = mEtvEmail.getText().toString().trim();
            //合法性判断
            if (StringUtil.isEmailCorrect(email) && !email.contains(" ")) {

                //发送重置密码邮件
                sendResetPwdEmail(email);

                //发送重置密码事件
                GTMUtils.pushEvent(ScreenConstant.LOGIN_SIGNUP, "Reset Password Submitted");
            } else {
                new DravoroMaterialDialog.Builder(this)
                        .positiveButton(getString(R.string.make_sure), null)
                        .content(R.string.logact_namemisconduct)
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface()).build().show();
            }
        }
    }

    /**
     * 发送重置密码邮件
     * @param email
     */
    private void sendResetPwdEmail(String email) {
        // The progress dialog opened here is dismissed in each of the four callbacks below, before
        // any other work.
        showMdProgressDialog();
        HttpClient.get(HMApi.getResetPwdUrl(email), new JsonCallback<DravoroBaseBean>(DravoroBaseBean.class, this) {

            @Override
            protected void onSuccess(DravoroBaseBean result) {
                dismissMdProgressDialog();

                //显示Dialog
                new DravoroMaterialDialog.Builder(ResetPasswordActivity.this)
                        .content(R.string.reset_pwd_success_dialog_content)
                        .title(R.string.reset_pwd_success_dialog_title)
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                        .positiveButton(ResetPasswordActivity.this.getString(R.string.make_sure), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                //清空email，便于用户填写下一个email
                                mEtvEmail.setText(null);

                            }
                        }).build().show();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                dismissMdProgressDialog();
                // For transport failures, the message from the HTTP layer is shown to the user.
                showHttpError(msg);
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // Both error hooks only dismiss the progress dialog and return false.
                dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                dismissMdProgressDialog();
                return false;
            }
        });
    }
}
