/*
 * Asks the user to enter the account password again before a login way is linked, and reports
 * success to the screen that opened it. The caller starts it for a result, passing a login-way
 * code and an action type. initData reads both codes and picks the title, and a text watcher
 * enables confirm only while the trimmed password is non-empty. Tapping confirm, or the keyboard's
 * done key, hashes the password and hands it to CheckPasswordPresenter. When the presenter calls
 * verifyAccountPasswordSuccess, both codes go back as result extras and the screen closes.
 */
package com.dravoro.account_implementation.account.account_security.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.account_security.contract.LinkCheckPasswordContract;
import com.dravoro.account_implementation.account.account_security.presenter.CheckPasswordPresenter;
import com.dravoro.account_implementation.common.biz.LoginWayHelper;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.util.Md5Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 绑定账号前 校验密码界面
 */


public class LinkCheckPasswordActivity extends BaseActivity implements View.OnClickListener, LinkCheckPasswordContract.IView {

    /**
     * The extra keys written here must match the ones read in initData, and the requestCode comes
     * back to the caller's onActivityResult.
     */
    public static void startVerifyPasswordForResult(Activity activity, int requestCode, int loginWay, int actionType) {
        Intent intent = new Intent(activity, LinkCheckPasswordActivity.class);
        intent.putExtra("key_intent_login_way", loginWay);
        intent.putExtra("key_intent_action_type", actionType);
        activity.startActivityForResult(intent, requestCode);
    }


    //组件
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public MaterialEditText mPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    //数据
    private int actionType;
    /**
     * loginWay and actionType are read once in initData and are then sent unchanged both to the
     * presenter and back in the result.
     */
    private int loginWay;

    private LinkCheckPasswordContract.IPresenter presenter;

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard acts like tapping confirm, but only while the button is
                // enabled, so an empty password is never submitted this way.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }


                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // of the done key still runs.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        presenter = new CheckPasswordPresenter(this);
        LoginWayHelper loginWayHelper = new LoginWayHelper();

        // A missing extra falls back to 1, which the switch below treats as the email case.
        loginWay = getIntent().getIntExtra("key_intent_login_way", 1);
        actionType = getIntent().getIntExtra("key_intent_action_type", 1);
        // Codes 1 and 6 use fixed titles. For 3, 5 and 2 the name from LoginWayHelper fills the
        // var1 placeholder of a shared title string. Any other code leaves the title unchanged.
        switch (loginWay) {
            case 1:
                mTitleView.setTitleName(R.string.account_security_link_email);
                break;
            case 6:
                mTitleView.setTitleName(R.string.account_security_link_phone);
                break;
            case 3:
                mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix, "var1", loginWayHelper.getNameAccordingLoginWayType(this, 3)));
                break;
            case 5:
                mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix, "var1", loginWayHelper.getNameAccordingLoginWayType(this, 5)));
                break;
            case 2:
                mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix, "var1", loginWayHelper.getNameAccordingLoginWayType(this, 2)));
                break;

        }


        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This guard keeps a null Editable from reaching toString().
                if (mPasswordEt.getText() == null) {
                    return;
                }
                String value = mPasswordEt.getText().toString().trim();
                // Because the text is trimmed, a password made only of spaces, such as "   ",
                // keeps both confirm views disabled.
                boolean enable = !TextUtils.isEmpty(value);
                mConfirmRl.setEnabled(enable);
                mConfirmTv.setEnabled(enable);
            }
        });

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_security_link_check_password);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mPageDescriptionTv = findViewById(R.id.pageDescriptionTv);
        mPasswordEt = findViewById(R.id.passwordEt);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);

        // Confirm starts disabled because the field starts empty; the watcher added in initData
        // enables it once text appears.
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);

        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            if (mPasswordEt.getText() == null) {
                return;
            }

            // The untrimmed text is hashed, so any leading or trailing spaces that passed the
            // enable check become part of the MD5 hex string. Only the hash reaches the presenter.
            String password = Md5Utils.getMD5HexString(mPasswordEt.getText().toString());

            presenter.requestCheckPassword(loginWay, actionType, password);

        }

    }

    @Override
    public void verifyAccountPasswordSuccess(int loginWay) {
        Intent data = new Intent();
        // The result carries the fields read from the start intent, not the loginWay argument,
        // under keys prefixed with data_. RESULT_OK lets the caller tell a success apart from a
        // back press, which gives RESULT_CANCELED.
        data.putExtra("data_key_intent_login_way", this.loginWay);
        data.putExtra("data_key_intent_action_type", this.actionType);
        setResult(RESULT_OK, data);
        finish();
    }
}
