/*
 * Runs email sign-up. The Next button is enabled only while the trimmed email is non-empty, and
 * typing feeds a suffix-suggestion view. Next first checks the terms and then asks
 * RegisterEmailPresenter whether the account exists. The presenter answers through the
 * RegisterContract callbacks. dealAccountNotExist routes to a verification list or a set-password
 * screen. showDialogAlertAlreadyHasAccount offers to log in with the same email instead.
 */
package com.dravoro.account_implementation.register.view.generic.fragment;

import android.content.Context;
import android.os.Bundle;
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

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.bean.AccountExistResultBean;
import com.dravoro.account_implementation.common.biz.FontUtils;
import com.dravoro.account_implementation.login.view.AccountPhoneNoPasswordLoginActivity;
import com.dravoro.account_implementation.register.contract.RegisterContract;
import com.dravoro.account_implementation.register.presenter.RegisterEmailPresenter;
import com.dravoro.account_implementation.register.util.RegisterAccountUtil;
import com.dravoro.account_implementation.register.view.generic.RegisterActivity;
import com.dravoro.account_implementation.register.view.generic.RegisterNormalSetPasswordActivity;
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base.business.widget.terms_view.TermsManager;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.EmailSuffixSuggestView;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：邮箱注册
 */
public class RegisterWithEmailFragment extends BaseFragment implements RegisterContract, View.OnClickListener {

    /**
     * Read from the arguments in initData and written into the field by initEvent.
     */
    @Nullable
    private String presetEmail;
    // 输入邮箱账号
    public EditText mEmailEt;
    /**
     * Fed by the text watcher while the field has focus. A touch on the root's first child hides
     * it.
     */
    public EmailSuffixSuggestView mEmailSuggestView;
    private SpecialTermsView termsView;

    // 底部确定相关
    public RelativeLayout mNextStepRl;
    public TextView mNextStepTv;

    // 控制器
    private RegisterEmailPresenter presenter;


    /**
     * trim() makes whitespace-only input count as empty.
     */
    private boolean isEmailNotEmpty() {
        return !TextUtils.isEmpty(mEmailEt.getText().toString().trim());
    }

    private void setNextStepEnabled(boolean enabled) {
        // Both views toggle together; the IME Done handler checks mNextStepTv.isEnabled().
        mNextStepRl.setEnabled(enabled);
        mNextStepTv.setEnabled(enabled);

    }


    /**
     * A null email is stored as is and read back as null by initData.
     */
    public static RegisterWithEmailFragment getInstance(@Nullable String email) {
        Bundle bundle = new Bundle();
        bundle.putString("key_intent_email", email);
        RegisterWithEmailFragment emailFragment = new RegisterWithEmailFragment();
        emailFragment.setArguments(bundle);
        return emailFragment;
    }


    public static String getTitle(Context context) {
        return context.getString(R.string.account_login_email);
    }

    @Override
    public void dealAccountNotExist(@NotNull AccountExistResultBean result) {
        // A verified result goes through RegisterAccountUtil. If that check is true, only a
        // snackbar notice is shown and nothing opens; otherwise the verification list opens. An
        // unverified result goes straight to the set-password screen. Each branch re-reads and
        // trims the current field text.
        if (result.result.is_verified) {
            //本次邮箱验证是否只是用于华为适配提示
            boolean onlyVerifyGoogleOnHuaweiFlavors = RegisterAccountUtil.checkAccountOnlyVerifyGoogleOnHuaweiFlavors(
                    getContext(), result);
            if (onlyVerifyGoogleOnHuaweiFlavors) {
                //google 无法在华为渠道使用，提示
                displaySnackBarMessage(R.string.google_email_notice_on_huawei_channel);
            } else {
                RegisterVerifyListActivity.startVerifyRegisterWithEmail(getContext(), mEmailEt.getText().toString().trim(), result, "");
            }
        } else {
            RegisterNormalSetPasswordActivity.startWithEmail(getContext(), mEmailEt.getText().toString().trim());
        }
    }


    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_UP_EMAIL;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            presetEmail = getArguments().getString("key_intent_email", null);
        }
        // The presenter receives this fragment as its RegisterContract view, which is how the two
        // callbacks here get called.
        presenter = new RegisterEmailPresenter(this);
    }

    @Override
    protected void initEvent() {
        mNextStepTv.setOnClickListener(this);
        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, including setText from the preset or a picked suffix.
                setNextStepEnabled(isEmailNotEmpty());
                // Only typing while the field has focus updates the suggestions, so programmatic
                // text on an unfocused field doesn't open them.
                if (mEmailEt.isFocused()) {
                    mEmailSuggestView.onEmailInputChange(s.toString());
                }
            }
        });
        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelect() {
            @Override
            public void onEmailSuffixSelect(String text) {
                // Replaces the whole text with the chosen suggestion and puts the cursor at the
                // end; null or empty text puts it at 0.
                mEmailEt.setText(text);
                mEmailEt.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
            }
        });
        mEmailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done goes through onClick only while Next is enabled. Returning false leaves the
                // default handling to the editor.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mNextStepTv.isEnabled()) {
                        onClick(mNextStepTv);
                    }
                }
                return false;
            }
        });

        ((ViewGroup) getRootView()).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEmailSuggestView.setVisibility(View.GONE);
                return false;
            }
        });
        // 预填邮箱账号
        if (!TextUtils.isEmpty(presetEmail)) {
            mEmailEt.setText(presetEmail);
        }

        KTracker.trackModule(mNextStepTv, "NextBtn").trackClick();

        // Support dynamic font
        if (getView() != null) {
            FontUtils.adjustFont(getView());
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft keyboard is requested for the email field as soon as the view is built, and
        // Next starts disabled.
        View view = inflater.inflate(R.layout.fragment_register_email, container, false);
        mEmailEt = view.findViewById(R.id.emailEt);
        mEmailSuggestView = view.findViewById(R.id.emailSuggestView);
        mNextStepRl = view.findViewById(R.id.nextStepRl);
        mNextStepTv = view.findViewById(R.id.nextStepTv);
        termsView = view.findViewById(R.id.specialTermsView);
        ScreenUtil.showSoftInput(getActivity(), mEmailEt);
        setNextStepEnabled(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nextStepTv) {
            // Same gate as the phone screen: unchecked required terms stop the flow; otherwise the
            // term IDs are stored as agreed before the existence check.
            if (termsView.isShow() && !termsView.isAgreedAllRequiredTerms()) {
                displaySnackBarMessage(R.string.accept_terms);
                return;
            }
            TermsManager.getInstance().setAllAgreeTermsIds(termsView.getTermsIds());
            presenter.checkWhetherEmailAccountExist(mEmailEt.getText().toString().trim());
        }
    }

    @Override
    public void showDialogAlertAlreadyHasAccount() {
        new DravoroMaterialDialog.Builder(getContext())
                .content(getString(R.string.account_register_email_account_exists))
                .positiveButton(getContext().getString(R.string.account_register_login), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View which) {
                        // The host must be a RegisterActivity or this cast throws. Login starts
                        // for result with request 2000, using the host's currency flag and the
                        // trimmed email.
                        RegisterActivity parentActivity = ((RegisterActivity) getActivity());
                        if (parentActivity != null) {
                            AccountPhoneNoPasswordLoginActivity.startLoginWithEmailForResult(parentActivity, parentActivity.mNotSwitchCurrency, mEmailEt.getText().toString().trim(), 2000);
                        }
                    }
                }).negativeButton(getContext().getString(R.string.account_register_cancel), null).build().show();
        // This runs when the dialog is shown, not when a button is pressed.
        GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Email");
    }
}
