/*
 * Lets the user type an email address to link and asks for a mail to be sent to it. The typed text
 * decides whether confirm is enabled and feeds the suffix suggestions of EmailSuffixSuggestView.
 * On confirm, or the keyboard's done key, it goes to SendEmailPresenterImpl. A successful send
 * opens EmailSendSuccessActivity, whose buttons post CloseEmailInputEvent. This screen listens on
 * the bus from initView to onDestroy so it can finish itself on that event. bindEvent fills the
 * field from email, so it relies on initData having run first.
 */
package com.dravoro.account_implementation.account.account_security.view;

import android.content.Context;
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
import com.dravoro.account_implementation.account.account_security.presenter.SendEmailPresenterImpl;
import com.dravoro.account_implementation.common.contract.SendEmailPresenter;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.ralvonex.modules.account_module.common.event.CloseEmailInputEvent;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定/修改邮箱 输入邮箱界面
 */


public class LinkEmailInputActivity extends BaseActivity implements View.OnClickListener, SendEmailContract.IView {


    /**
     * defaultEmail prefills the field; an empty string leaves the field empty.
     */
    public static void start(Context context, String defaultEmail) {
        Intent intent = new Intent(context, LinkEmailInputActivity.class);
        intent.putExtra("key_intent_email", defaultEmail);
        context.startActivity(intent);
    }


    //组件
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public MaterialEditText mEmailEt;
    public EmailSuffixSuggestView mEmailSuggestView;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    //数据
    private String email;

    /**
     * Built in initData, with this screen passed in as its view.
     */
    private SendEmailPresenter presenter;

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides whether confirm is enabled, so an address made only of
                // spaces cannot be submitted.
                String value = mEmailEt.getText().toString().trim();
                boolean enable = !TextUtils.isEmpty(value);
                mConfirmRl.setEnabled(enable);
                mConfirmTv.setEnabled(enable);
                // Suggestions get the raw, untrimmed text, and only while the field has focus, so
                // text set while it is unfocused does not update them.
                if (mEmailEt.isFocused()) {
                    mEmailSuggestView.onEmailInputChange(s.toString());
                }

            }
        });

        mEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mConfirmTv.isEnabled()) {
                        onClick(mConfirmTv);
                    }


                }
                // The action is left unconsumed, so the default done handling still runs after the
                // submit.
                return false;
            }
        });

        mEmailEt.setText(email);
        mEmailEt.setSelection(mEmailEt.getText().toString().trim().length());

        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelect() {
            @Override
            public void onEmailSuffixSelect(String suffix) {
                mEmailEt.setText(suffix);
                mEmailEt.setSelection(TextUtils.isEmpty(suffix) ? 0 : suffix.length());
            }
        });

    }

    /**
     * Runs on the main thread because it finishes the activity, and returns this screen's own
     * start intent as the result data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseEmailInputEvent event) {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void initData() {
        presenter = new SendEmailPresenterImpl(this);
        // Falls back to an empty string when the extra is missing.
        email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_security_link_email_input_email);
        // Registered here and unregistered in onDestroy, so closePage can run for the whole life
        // of the screen.
        EventBusHelper.register(this);
        mTitleView = findViewById(R.id.titleView);
        mPageTitleTv = findViewById(R.id.pageTitleTv);
        mPageDescriptionTv = findViewById(R.id.pageDescriptionTv);
        mEmailEt = findViewById(R.id.emailEt);
        mEmailSuggestView = findViewById(R.id.emailSuggestView);
        mConfirmRl = findViewById(R.id.confirmRl);
        mConfirmTv = findViewById(R.id.confirmTv);

        mTitleView.setLeftImg(R.drawable.back_red);
        mTitleView.setTitleName(R.string.account_security_link_email);

        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            String email = mEmailEt.getText().toString().trim();
            // Sends the trimmed address with the fixed tag "user_center", the same tag
            // LinkEmailSendDefaultActivity uses.
            presenter.requestSendEmail(email, "user_center");

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    @Override
    public void sendEmailSuccess(String email) {
        // Opens the confirmation screen on top and leaves this one open; it closes later through
        // closePage.
        EmailSendSuccessActivity.start(this);
    }

    @Override
    public boolean sendEmailFailed(Resource<BaseResponseBean> resource) {
        // Returns true only when a non-empty message has been shown in a snack bar. A null or
        // empty message shows nothing and returns false.
        String message = resource.getErrorMessage();
        if (!TextUtils.isEmpty(message)) {
            displaySnackBarMessage(message);
            return true;
        }
        return false;
    }
}
