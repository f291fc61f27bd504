/*
 * Lets a user request a password-reset email. The confirm button stays disabled until the trimmed
 * email field is non-empty. A tap on it, or the keyboard's Done action, checks the address format
 * and passes it to a SendForgetPasswordEmailPresenterImpl, which is built with this fragment as
 * its view; results come back through sendEmailSuccess and sendEmailFailed. Typing also feeds an
 * EmailSuffixSuggestView, and a suggestion the user picks is written back into the field. View
 * fields are bound in initView, the presenter in initData and listeners in initEvent, so the last
 * two need initView to have run first.
 */
package com.ralvonex.modules.account_module.forget_password.view;

import android.os.Bundle;
import androidx.annotation.NonNull;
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
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.common.contract.SendEmailContract;
import com.ralvonex.modules.account_module.forget_password.contract.SendForgetPasswordEmailPresenterImpl;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FindWithEmailFragment extends BaseFragment implements View.OnClickListener, SendEmailContract.IView {

    /**
     * No arguments bundle is set, so each call yields a fresh fragment with no state of its own.
     */
    public static FindWithEmailFragment getInstance() {
        return new FindWithEmailFragment();
    }

    public MaterialEditText mEmailEt;

    public EmailSuffixSuggestView mEmailSuggestView;

    public TextView mDescriptionTv;

    public RelativeLayout mConfirmRl;

    public TextView mConfirmTv;

    public TextView mGoResetByPhoneTv;

    /**
     * Assigned in initData; the confirm branch of onClick depends on it already being set.
     */
    private SendEmailContract.IPresenter mSendEmailPresenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_pwd_email_input, container, false);
        mEmailEt = rootView.findViewById(R.id.emailEt);
        mEmailSuggestView = rootView.findViewById(R.id.emailSuggestView);
        mDescriptionTv = rootView.findViewById(R.id.descriptionTv);
        mConfirmRl = rootView.findViewById(R.id.confirmRl);
        mConfirmTv = rootView.findViewById(R.id.confirmTv);
        mGoResetByPhoneTv = rootView.findViewById(R.id.goResetByPhoneTv);

        // Both start disabled because the field is empty when inflated; afterTextChanged is the
        // only place that enables them again.
        mConfirmRl.setEnabled(false);
        mConfirmTv.setEnabled(false);
        return rootView;
    }

    @Override
    protected void initData() {
        mSendEmailPresenter = new SendForgetPasswordEmailPresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        mConfirmTv.setOnClickListener(this);
        mGoResetByPhoneTv.setOnClickListener(this);
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input such as "   " keeps the button
                // disabled; the email format is checked later in onClick, not here.
                boolean isEnable = !TextUtils.isEmpty(mEmailEt.getText().toString().trim());
                mConfirmRl.setEnabled(isEnable);
                mConfirmTv.setEnabled(isEnable);

                // Text changes made while the field does not hold focus are not passed to the
                // suggestion view.
                if(mEmailEt.isFocused()){
                    mEmailSuggestView.onEmailInputChange(s.toString());
                }
            }
        });
        mEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done takes the same path as a tap on confirm, but only while confirm is enabled,
                // meaning the trimmed text is non-empty; returning false leaves the action
                // unconsumed, so the framework's default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    if(mConfirmTv.isEnabled()){
                        onClick(mConfirmTv);
                    }
                }
                return false;
            }
        });

        // Focus is requested up front because the watcher only forwards input to the suggestion
        // view while the field is focused.
        mEmailEt.requestFocus();

        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelectListener() {
            @Override
            public void onEmailSuffixSelect(String selectedText) {
                // setText fires afterTextChanged again, which updates the button state for the
                // chosen address.
                mEmailEt.setText(selectedText);
                mEmailEt.setSelection(TextUtils.isEmpty(selectedText) ? 0 : selectedText.length());
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_FIND_BY_EMAIL;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A format failure shows a snackbar and returns early, so no request is sent for an
        // address that StringUtils.isEmailCorrect rejects.
        if (id == R.id.confirmTv) {
            String email = mEmailEt.getText().toString().trim();
            if (!StringUtils.isEmailCorrect(email)) {
                displaySnackBarMessage(getString(R.string.account_snack_input_valid_email));
                return;
            }
            mSendEmailPresenter.requestSendEmail(email);
        } else if (id == R.id.goResetByPhoneTv) {
            // Skipped when the fragment has no host; otherwise the host is cast to
            // ForgetPwdActivity and asked to switch to fragment index 1.
            if (getActivity() != null) {
                ((ForgetPwdActivity) getActivity()).switchFragment(1);
            }
        }
    }

    /**
     * The dialog's OK button dismisses it and finishes the host activity. The GTM event below is
     * pushed as soon as the dialog is shown, not when the user taps OK.
     */
    @Override
    public void sendEmailSuccess(String email) {
        // 发送邮件成功，提示并退出
        new DravoroMaterialDialog.Builder(getContext())
                .content(getString(R.string.account_reset_pwd_email_send_success))
                .positiveButton(getContext().getString(R.string.account_reset_pwd_ok), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialog.dismiss();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .build().show();

        // 发送 GTM
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_FORGOT_PASSWORD, "Sent Email Successfully");
    }

    /**
     * Returns true after showing the server's error message in a snackbar. Returns false when the
     * message is null or empty, leaving that case to the caller.
     */
    @Override
    public boolean sendEmailFailed(Resource<BaseResponseBean> resource) {
        String errorMessage = resource.getErrorMessage();
        if(!TextUtils.isEmpty(errorMessage)){
            displaySnackBarMessage(errorMessage);
            return true;
        }else {
            return false;
        }
    }
}
