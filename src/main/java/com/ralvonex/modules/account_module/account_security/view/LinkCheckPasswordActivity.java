/*
 * A password re-check screen that a caller opens for a result before linking an email, a phone
 * number or another login way to the account. The login way and action type arrive as intent
 * extras. The login way picks the page title. The confirm button stays disabled until the trimmed
 * password is non-empty. Confirming encrypts the trimmed text and passes it, with both extras, to
 * the presenter. When the presenter reports success, the screen returns RESULT_OK carrying the
 * same two values and finishes.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.usermgmt.LoginButton;
import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.account_security.contract.LinkCheckPasswordContract;
import com.ralvonex.modules.account_module.account_security.presenter.LinkCheckPasswordPresenterImpl;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.utils.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;

/**
 * 通过修改邮箱，绑定手机，第三方绑定已有账号时，用户需要验证的当前的登录密码的activity
 */
public class LinkCheckPasswordActivity extends BaseActivity implements View.OnClickListener, LinkCheckPasswordContract.IView {
    /**
     * These two keys are used both for the launch extras and for the result intent, so a caller
     * can read back the values it passed in.
     */
    public static final String KEY_INTENT_LOGIN_WAY = "key_intent_login_way";
    public static final String KEY_INTENT_ACTION_TYPE = "key_intent_action_type";
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public MaterialEditText mPasswordEt;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public LoginButton mKaKaoLoginButton;

    /**
     * The presenter is created in initData with this activity as its view, and its callback is
     * verifyAccountPasswordSuccess.
     */
    private LinkCheckPasswordContract.IPresenter checkPasswordPresenter;
    private int loginWay;
    private int actionType;

    /**
     * The result reaches the caller's onActivityResult under requestCode, carrying the loginWay
     * and actionType given here.
     */
    public static void startVerifyPasswordForResult(Activity activity, int requestCode, int loginWay, int actionType) {
        Intent intent = new Intent(activity, LinkCheckPasswordActivity.class);
        intent.putExtra(KEY_INTENT_LOGIN_WAY, loginWay);
        intent.putExtra(KEY_INTENT_ACTION_TYPE, actionType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key takes the same path as a confirm tap, but only while
                // confirm is enabled, so Done does nothing on an empty or blank field.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                // Returning false leaves the Done event unconsumed, so the editor's own handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        checkPasswordPresenter = new LinkCheckPasswordPresenterImpl(this);
        UserLoginWaysBiz loginWayHelper = new UserLoginWaysBiz();
        // Both values default to 1 when the extra is missing, and a loginWay of 1 selects the
        // email title.
        loginWay = getIntent().getIntExtra(KEY_INTENT_LOGIN_WAY, 1);
        actionType = getIntent().getIntExtra(KEY_INTENT_ACTION_TYPE, 1);
        // Only the values 1, 6, 3, 5 and 2 set a title; any other loginWay leaves the title view
        // unchanged.
        if (loginWay == 1) {
            //当关联类型是邮箱时
            mTitleView.setTitleName(R.string.account_security_link_email);
        } else if (loginWay == 6) {
            //当关联类型是手机号时
            mTitleView.setTitleName(R.string.account_security_link_phone);
        } else if (loginWay == 3) {
            // The third-party ways share one title string whose "var1" placeholder is filled with
            // the display name UserLoginWaysBiz returns for that way.
            mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix,
                    "var1", loginWayHelper.getNameAccordingLoginWayType(this, 3)));
        } else if (loginWay == 5) {
            mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix,
                    "var1", loginWayHelper.getNameAccordingLoginWayType(this, 5)));
        } else if (loginWay == 2) {
            mTitleView.setTitleName(StringUtils.getStringByPlaceHolder(this, R.string.account_security_link_third_title_prefix,
                    "var1", loginWayHelper.getNameAccordingLoginWayType(this, 2)));
        }

        //登录按钮是否可用，由输入的内容控制
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input such as "   " becomes "" and keeps
                // both confirm views disabled.
                boolean isInputContentNotEmpty = !TextUtils.isEmpty(mPasswordEt.getText().toString().trim());
                mConfirmRl.setEnabled(isInputContentNotEmpty);
                mConfirmTv.setEnabled(isInputContentNotEmpty);
            }
        });
    }

    @Override
    protected void initView() {
        // initData and bindEvent dereference these fields, so the views must be bound here before
        // either of them runs.
        setContentView(R.layout.activity_account_security_link_check_password);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mPageDescriptionTv = findViewById(R.id.pageDescriptionTv);
        mPasswordEt = findViewById(R.id.passwordEt);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);
        mKaKaoLoginButton = findViewById(R.id.kaKaoLoginButton);

        //默认不可用
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
        mTitleView.setLeftImg(R.drawable.back_red);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            //请求网络
            String encryptedPassword = CommonUtil.encryption(mPasswordEt.getText().toString().trim());
            checkPasswordPresenter.requestCheckPassword(loginWay, actionType, encryptedPassword);
        }
    }

    @Override
    public void verifyAccountPasswordSuccess(int actionType) {
        Intent intent = new Intent();
        intent.putExtra(KEY_INTENT_LOGIN_WAY, loginWay);
        intent.putExtra(KEY_INTENT_ACTION_TYPE, this.actionType);
        // RESULT_OK is set before finish so it is delivered when the screen closes.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
