/*
 * Collects an email address for sign-up and asks the register presenter whether an account already
 * uses it. The presenter answers through one of two callbacks: showDialogAlertAlreadyHasAccount
 * offers to log in, and dealAccountNotExist opens the next sign-up screen. The "next step"
 * controls are enabled only while the trimmed text is non-empty. While the field has focus, typed
 * text is passed to a suffix suggestion view. initEvent and onClick rely on the views bound in
 * initView, and onClick also relies on the presenter created in initData.
 */
package com.ralvonex.modules.account_module.register.view;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.AccountExistResultBean;
import com.ralvonex.modules.account_module.login.view.LoginActivity;
import com.ralvonex.modules.account_module.register.contract.RegisterContract;
import com.ralvonex.modules.account_module.register.presenter.RegisterPresenterImpl;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.EmailSuffixSuggestView;

/**
 * Acts as the register view for its presenter and as the click listener for its own buttons, so
 * one onClick handles both the "next step" and "switch to phone" taps.
 */
public class RegisterWithEmailFragment extends BaseFragment implements RegisterContract.IRegisterView, View.OnClickListener {
    public KTextView mPageCategoryTv;
    public EditText mEmailEt;
    public EmailSuffixSuggestView mEmailSuggestView;
    public RelativeLayout mNextStepRl;
    public TextView mNextStepTv;
    public TextView mGoSignWithPhoneTv;
    /**
     * Created in initData and used by onClick to start the account-exists check, which reports
     * back through the two view callbacks below.
     */
    private RegisterPresenterImpl mPresenter;

    public static RegisterWithEmailFragment getInstance() {
        return new RegisterWithEmailFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the inflated view can be returned to the base class rather than
        // being added to the container here.
        View rootView = inflater.inflate(R.layout.fragment_register_email, container, false);
        mPageCategoryTv = rootView.findViewById(R.id.pageCategoryTv);
        mEmailEt = rootView.findViewById(R.id.emailEt);
        mEmailSuggestView = rootView.findViewById(R.id.emailSuggestView);
        mNextStepRl = rootView.findViewById(R.id.nextStepRl);
        mNextStepTv = rootView.findViewById(R.id.nextStepTv);
        mGoSignWithPhoneTv = rootView.findViewById(R.id.goSignWithPhoneTv);
        ScreenUtil.showSoftInput(getActivity(), mEmailEt);
        // Starts disabled because the email field is empty when first shown.
        setNextStepStatus(false);
        return rootView;
    }

    @Override
    protected void initData() {
        mPresenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        mNextStepTv.setOnClickListener(this);
        mGoSignWithPhoneTv.setOnClickListener(this);
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from a chosen suggestion, so the button
                // state always matches the current text.
                setNextStepStatus(getNextStepEnabledStatus());
                if (mEmailEt.isFocused()) {
                    // The suggestion view only gets input while the field is focused, so text
                    // changes made while another view has focus do not reopen suggestions.
                    mEmailSuggestView.onEmailInputChange(s.toString());
                }
            }
        });
        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelectListener() {
            @Override
            public void onEmailSuffixSelect(String email) {
                mEmailEt.setText(email);
                // Puts the cursor after the chosen address, or at 0 when the selection is null or
                // empty.
                mEmailEt.setSelection(TextUtils.isEmpty(email) ? 0 : email.length());
            }
        });
        mEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's Done key follows the same path as tapping "next step", but
                    // only while that button is enabled.
                    if (mNextStepTv.isEnabled()) {
                        onClick(mNextStepTv);
                    }
                }
                // Returning false lets the editor still run its default Done handling, such as
                // closing the keyboard.
                return false;
            }
        });

        ((ViewGroup)getRootView()).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the first child of the root hides the suggestion list, and
                // returning false leaves the touch to normal handling.
                mEmailSuggestView.setVisibility(View.GONE);
                return false;
            }
        });
    }


    /**
     * 判断邮箱地址输入框内容是否符合要求
     *
     * @return true: 符合 false:不符合
     */
    private boolean getNextStepEnabledStatus() {
        // Checks emptiness only, not the address format; for example, "  " trims to "" and gives
        // false, while "a" gives true.
        return !TextUtils.isEmpty(mEmailEt.getText().toString().trim());
    }


    /**
     * 根据{@code enableStatus}设置下一步按钮的状态
     * @param enableStatus 按钮是否可用
     */
    private void setNextStepStatus(boolean enableStatus) {
        mNextStepRl.setEnabled(enableStatus);
        mNextStepTv.setEnabled(enableStatus);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nextStepTv) {
            // The same trimmed text is read again in the callbacks, so editing the field before
            // the reply changes the address they use.
            mPresenter.checkWhetherEmailAccountExist(mEmailEt.getText().toString().trim());
        } else if (id == R.id.goSignWithPhoneTv) {
            // Index 1 is passed to the host's switchFragment; the cast requires the host activity
            // to be a RegisterActivity.
            if(getActivity() != null){
                ((RegisterActivity)getActivity()).switchFragment(1);
            }
        }
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_UP_EMAIL;
    }

    @Override
    public void showDialogAlertAlreadyHasAccount() {
        new DravoroMaterialDialog.Builder(getContext())
                .content(getString(R.string.account_register_email_account_exists))
                .negativeButton(getString(R.string.account_register_cancel), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        dialog.dismiss();
                    }
                })
                .positiveButton(getString(R.string.account_register_login), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                        RegisterActivity activity = (RegisterActivity) getActivity();
                        if (activity!=null) {
                            // Opens login with the trimmed email prefilled, passing along the host
                            // activity's webViewData and loginNotSwitchCurrency.
                            LoginActivity.startLoginWithEmailForResult(activity, activity.webViewData, activity.loginNotSwitchCurrency, mEmailEt.getText().toString().trim());
                        }
                    }
                })
                .build().show();
        // The analytics event fires when the dialog is shown, whichever button is pressed later.
        GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP,
                "Account Already Exist",
                "Email");
    }

    @Override
    public void dealAccountNotExist(AccountExistResultBean mAccountExistResultBean) {
        // A verified result goes to the verification list screen with the full result bean;
        // otherwise only the email is passed on to the password screen.
        if (mAccountExistResultBean.result.is_verified) {
            RegisterVerifyListActivity.startVerifyRegisterWithEmail(getContext(), mEmailEt.getText().toString().trim(), mAccountExistResultBean);
        } else {
            RegisterNormalSetPasswordActivity.startWithEmail(getContext(), mEmailEt.getText().toString().trim());
        }
    }
}
