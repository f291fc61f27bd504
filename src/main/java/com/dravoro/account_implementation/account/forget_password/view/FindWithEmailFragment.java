/*
 * Lets the user request a password-reset email. A text watcher enables confirm only for non-blank
 * input and passes the text to the suffix suggestion view while the field has focus. Picking a
 * suggestion replaces the field text. Confirm (or the keyboard's Done key) checks the email format
 * and then asks the presenter to send the mail. The presenter reports back through sendEmailFailed
 * or sendEmailSuccess, and on success a dialog finishes the host activity. The switch-to-phone
 * link casts the host to ForgetPwdActivity, so this fragment must live inside it.
 */
package com.dravoro.account_implementation.account.forget_password.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.forget_password.contract.EmailResetPresenter;
import com.dravoro.account_implementation.common.contract.SendEmailPresenter;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FindWithEmailFragment extends BaseFragment implements View.OnClickListener, SendEmailContract.IView {

    public MaterialEditText mEmailEt;
    public TextView mDescriptionTv;
    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public EmailSuffixSuggestView mEmailSuggestView;
    public TextView mGoResetByPhoneTv;

    /**
     * Declared as SendEmailPresenter but built as EmailResetPresenter in initData, with this
     * fragment as the view that receives its callbacks.
     */
    private SendEmailPresenter presenter;

    private TextView needHelpTv;

    public static FindWithEmailFragment getInstance() {
        return new FindWithEmailFragment();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_FIND_BY_EMAIL;
    }

    @Override
    protected void initData() {
        presenter = new EmailResetPresenter(this);
    }

    @Override
    protected void initEvent() {
        mConfirmTv.setOnClickListener(this);
        mGoResetByPhoneTv.setOnClickListener(this);

        // 邮箱名 edittext 输入监听
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps whitespace-only input disabled. For example, "  " trims to "" and
                // turns both views off. Both the wrapper and the text are toggled so they stay in
                // step.
                boolean confirmEnabled = !TextUtils.isEmpty(mEmailEt.getText().toString().trim());
                mConfirmRl.setEnabled(confirmEnabled);
                mConfirmTv.setEnabled(confirmEnabled);

                // update the email suggest's key word
                if (mEmailEt.isFocused()) {
                    mEmailSuggestView.onEmailInputChange(s.toString());
                }
            }
        });

        // 软键盘点击完成按钮
        mEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done runs the same code path as tapping confirm, but only when confirm is
                // enabled. Returning false lets the keyboard's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    FindWithEmailFragment.this.onClick(mConfirmTv);
                }
                return false;
            }
        });

        // 强制获取焦点
        mEmailEt.requestFocus();
        // email suffix select listener
        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelect() {
            @Override
            public void onEmailSuffixSelect(String emailSuffix) {
                // The selected string replaces the whole field rather than being appended. The
                // cursor is then placed at its end, or at 0 when the string is null or empty.
                mEmailEt.setText(emailSuffix);

                int length = TextUtils.isEmpty(emailSuffix) ? 0 : emailSuffix.length();
                mEmailEt.setSelection(length);
            }
        });

        //need help click
        needHelpTv.setOnClickListener(FindWithEmailFragment::goHelpCenter);
    }

    /**
     * Static so it can be used as a method reference. It opens the help center with the clicked
     * view's context.
     */
    private static void goHelpCenter(View view) {
        com.dravoro.account_implementation.public_login.utils.PublicLoginUtils.goHelpCenter(view.getContext());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd_email_input, container, false);

        mEmailEt = ((MaterialEditText) view.findViewById(R.id.emailEt));
        mEmailSuggestView = ((EmailSuffixSuggestView) view.findViewById(R.id.emailSuggestView));
        mDescriptionTv = ((TextView) view.findViewById(R.id.descriptionTv));
        mConfirmRl = ((RelativeLayout) view.findViewById(R.id.confirmRl));
        mConfirmTv = ((TextView) view.findViewById(R.id.confirmTv));
        mGoResetByPhoneTv = ((TextView) view.findViewById(R.id.goResetByPhoneTv));
        needHelpTv = view.findViewById(R.id.needHelpText);

        // Confirm starts disabled and is enabled only once the watcher sees non-blank text.
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);

        return view;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The confirm branch trims the email just as the watcher does and stops with a snackbar if
        // StringUtils rejects the format, so no request is sent. The other branch asks
        // ForgetPwdActivity to show fragment type 1, the phone fragment, and only runs while the
        // fragment is attached.
        if (vId == R.id.confirmTv) {
            String email = mEmailEt.getText().toString().trim();
            //如果邮箱格式不正确
            if (!StringUtils.isEmailCorrect(email)) {
                displaySnackBarMessage(getString(R.string.account_snack_input_valid_email));
                return;
            }
            //请求后台发送邮件
            presenter.requestSendEmail(email, "user_center");
        } else if (vId == R.id.goResetByPhoneTv && getActivity() != null) {
            ((ForgetPwdActivity) getActivity()).switchFragment(1);
        }
    }

    @Override
    public boolean sendEmailFailed(Resource<BaseResponseBean> response) {
        // Returns true only when it showed the server's error message. With an empty message it
        // shows nothing and returns false.
        if (!TextUtils.isEmpty(response.getErrorMessage())) {
            displaySnackBarMessage(response.getErrorMessage());
            return true;
        }
        return false;
    }

    @Override
    public void sendEmailSuccess(String email) {
        // The OK button finishes the host activity only if the fragment is still attached.
        new DravoroMaterialDialog.Builder(getContext())
                .content(getContext().getString(R.string.account_reset_pwd_email_send_success))
                .positiveButton(getContext().getString(R.string.account_reset_pwd_ok), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View which) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).build().show();

        // The analytics event is sent as soon as the dialog is shown, without waiting for OK.
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_FORGOT_PASSWORD, "Sent Email Successfully");
    }

}
