/*
 * An email entry screen for linking an email address. An optional address from the launch intent
 * pre-fills the field. As the user types, a suggestion view offers domain suffixes, and confirm is
 * enabled only for non-blank text. Confirming sends the trimmed address to the send-email
 * presenter. On success it opens the email-sent page but keeps this screen open until a
 * CloseEmailInputEvent arrives on the event bus.
 */
package com.ralvonex.modules.account_module.account_security.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.modules.account_module.account_security.presenter.LinkSendEmailPresenterImpl;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.ralvonex.modules.account_module.common.event.CloseEmailInputEvent;
import com.ralvonex.view.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入邮箱页面
 */

public class LinkEmailInputActivity extends BaseActivity implements View.OnClickListener, SendEmailContract.IView {
    public DravoroTitleView mTitleView;
    public TextView mPageTitleTv;
    public TextView mPageDescriptionTv;
    public MaterialEditText mEmailEt;
    public EmailSuffixSuggestView mEmailSuggestView;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;

    private SendEmailContract.IPresenter emailPresenter;
    /**
     * This is the pre-fill value from the "key_intent_email" extra, or "" when the extra is
     * absent.
     */
    private String email;

    public static void start(Context context, String email) {
        Intent intent = new Intent(context, LinkEmailInputActivity.class);
        intent.putExtra("key_intent_email", email);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mConfirmTv.setOnClickListener(this);
        // The watcher is registered before the pre-fill setText below, so a non-empty pre-filled
        // address enables confirm at once.
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isInputContentNotEmpty = !TextUtils.isEmpty(mEmailEt.getText().toString().trim());
                mConfirmRl.setEnabled(isInputContentNotEmpty);
                mConfirmTv.setEnabled(isInputContentNotEmpty);
                // The suggestion view is fed only while the field has focus, so text set while it
                // is unfocused does not trigger suggestions.
                if (mEmailEt.isFocused()) {
                    mEmailSuggestView.onEmailInputChange(s.toString());
                }
            }
        });
        mEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only while confirm is enabled, that is, while the trimmed text is
                // non-empty.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                return false;
            }
        });
        mEmailEt.setText(email);
        //set selection
        mEmailEt.setSelection(mEmailEt.getText().toString().trim().length());
        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelectListener() {
            @Override
            public void onEmailSuffixSelect(String emailSuffix) {
                // The selected value replaces the field's entire text, and the cursor moves to its
                // end, or to 0 when the value is null or empty.
                mEmailEt.setText(emailSuffix);
                mEmailEt.setSelection(TextUtils.isEmpty(emailSuffix) ? 0 : emailSuffix.length());
            }
        });
    }

    /**
     * The event bus delivers this on the main thread; it sets RESULT_OK with the launch intent and
     * closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseEmailInputEvent closeEmailInputEvent) {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void initData() {
        emailPresenter = new LinkSendEmailPresenterImpl(this);
        // CommonUtil.getStringFromIntent falls back to "" here, so email is not null when
        // bindEvent passes it to setText.
        this.email = CommonUtil.getStringFromIntent(getIntent(), "key_intent_email", "");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_security_link_email_input_email);
        // Registration here is paired with unRegister in onDestroy; without that pairing the bus
        // would keep delivering to a destroyed activity.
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

        //默认不可用
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmTv) {
            //请求网络
            String inputEmail = mEmailEt.getText().toString().trim();
            // The address is only trimmed before sending; this screen does no format check.
            emailPresenter.requestSendEmail(inputEmail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * This returns true only when it has shown the server's message itself, and false when there
     * is no message to show.
     */
    @Override
    public boolean sendEmailFailed(Resource<BaseResponseBean> errorResponse) {
        //此时提示用户，为什么失败了
        if (TextUtils.isEmpty(errorResponse.getErrorMessage())) {
            return false;
        } else {
            displaySnackBarMessage(errorResponse.getErrorMessage());
            return true;
        }
    }

    /**
     * The next page opens on top and this one stays in the back stack; it closes only through
     * closePage.
     */
    @Override
    public void sendEmailSuccess(String obj) {
        //请求网络成功，进入邮件发送成功页面。
        EmailSendSuccessActivity.start(this);
    }
}
