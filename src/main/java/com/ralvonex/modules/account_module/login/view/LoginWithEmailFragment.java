/*
 * Shows the email sign-in form and passes the entered credentials to the activity-scoped
 * LoginViewModel. initView binds the views, starts with the confirm button disabled and pre-fills
 * the email from the cached last login email. initData then replaces that with a non-empty email
 * argument, so it must run after initView. One LoginTextWatcher on both fields keeps the button
 * enabled only while both trimmed fields hold text, and it feeds email typing to the suffix
 * suggestion view. On confirm, the account, the encrypted password and a fetch trigger are written
 * to the view model, and then analytics events are sent.
 */
package com.ralvonex.modules.account_module.login.view;

import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.utils.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.forget_password.view.ForgetPwdActivity;
import com.ralvonex.modules.account_module.login.common.LoginViewModel;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginWithEmailFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOG_TAG = "LoginWithEmailFragment";

    public static String getTitle(Context mContext) {
        return mContext.getString(R.string.account_login_email);
    }

    /**
     * Stores the email in the arguments under KEY_INTENT_EMAIL, where initData reads it back. A
     * null or empty email leaves the cached email in place.
     */
    public static Fragment getInstance(String email) {
        Fragment fragment = new LoginWithEmailFragment();
        Bundle b = new Bundle();
        b.putString(KEY_INTENT_EMAIL, email);
        fragment.setArguments(b);
        return fragment;
    }

    public MaterialEditText mEmailEt;
    public MaterialEditText mPasswordEt;
    public EmailSuffixSuggestView mEmailSuggestView;

    public RelativeLayout mConfirmRl;
    public TextView mConfirmTv;
    public TextView mForgetPasswordTv;


    /**
     * The email shown at startup, taken from the cache in initView or from the arguments in
     * initData. The argument wins because it is written later.
     */
    private String mEmail;

    private static final String KEY_INTENT_EMAIL = "key_intent_email";


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_login_with_email, null);

        mEmailEt = inflateView.findViewById(R.id.emailEt);
        mPasswordEt = inflateView.findViewById(R.id.passwordEt);
        mEmailSuggestView = inflateView.findViewById(R.id.emailSuggestView);
        mConfirmRl = inflateView.findViewById(R.id.confirmRl);
        mConfirmTv = inflateView.findViewById(R.id.confirmTv);
        mForgetPasswordTv = inflateView.findViewById(R.id.forgetPasswordTv);

        setLoginButtonStatus(false);

        // Reads the cache key "last_login_email" with a null default. A null or empty result
        // leaves the field blank.
        mEmail = UserKvCache.getInstance(getActivity()).getString("last_login_email", null);
        if (!TextUtils.isEmpty(mEmail)) {
            mEmailEt.setText(mEmail);
        }
        return inflateView;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Chooses focus from the field's current text, whether it came from the cache or from the
        // arguments. A pre-filled email sends the cursor straight to the password.
        if (!TextUtils.isEmpty(mEmailEt.getText().toString())) {
            mPasswordEt.requestFocus();
        } else {
            mEmailEt.requestFocus();
        }
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The "" default covers a missing key. An empty value keeps whatever initView filled
            // in from the cache.
            String email = getArguments().getString(KEY_INTENT_EMAIL, "");
            if (!TextUtils.isEmpty(email)) {
                mEmail = email;
                mEmailEt.setText(mEmail);
                mPasswordEt.requestFocus();
            }
        }
    }

    @Override
    protected void initEvent() {
        mForgetPasswordTv.setOnClickListener(this);
        // One watcher instance serves both fields because the enable rule depends on both, so an
        // edit in either field re-checks the pair.
        LoginTextWatcher mEmailWatcher = new LoginTextWatcher();
        mEmailEt.addTextChangedListener(mEmailWatcher);
        mPasswordEt.addTextChangedListener(mEmailWatcher);
        mConfirmTv.setOnClickListener(this);

        mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only when the button is enabled, so the keyboard cannot get past
                // the empty-field rule. Returning false leaves the action unconsumed, so the
                // editor's default Done handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE && mConfirmTv.isEnabled()) {
                    onClick(mConfirmTv);
                }
                return false;
            }
        });

        mEmailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelectListener() {
            @Override
            public void onEmailSuffixSelect(String suffix) {
                // Replaces the whole email text with the suffix string as the view supplies it,
                // then moves focus to the password.
                mEmailEt.setText(suffix);
                mPasswordEt.requestFocus();
            }
        });
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCREEN_ACCOUNT_SIGN_IN_EMAIL;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forgetPasswordTv) {
            ForgetPwdActivity.start(getContext(), 0);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Forget Password Clicked", "Email");
        } else if (id == R.id.confirmTv) {
            ScreenUtil.hideSoftInput(getContext());
            // getActivity() is null once the fragment is detached. The view model is scoped to the
            // host activity and shared with it and its other fragments, so nothing is written in
            // that case, though the analytics below are still sent.
            if (getActivity() != null) {
                String account = mEmailEt.getText().toString().trim();
                // The password is trimmed just as in shouldEnableLoginButton. Spaces at either end
                // are therefore not part of the encrypted value, and a password of only spaces
                // never enables the button.
                String password = mPasswordEt.getText().toString().trim();
                String encryptionPassword = CommonUtil.encryption(password);
                ViewModelProviders.of(getActivity()).get(LoginViewModel.class)
                        .getAccount().setValue(account);
                ViewModelProviders.of(getActivity()).get(LoginViewModel.class)
                        .getEncryptedPasswordLiveData().setValue(encryptionPassword);
                // LiveData setValue notifies active observers at once, so the trigger is set last,
                // after the account and password already hold the new values.
                ViewModelProviders.of(getActivity()).get(LoginViewModel.class)
                        .getBehaviorConfigFetchTrigger()
                        .setValue(0);

            }


            AnalyticDecorator.sendActivityEvent("Login","Login Confirm","Email",null);
            GTMUtils.pushEvent(ScreenConstant.ACCOUNT_SIGN_IN, "Sign In button Clicked", "Email");
        }
    }

    public class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes the enable state from both fields on every edit of either one.
            setLoginButtonStatus(shouldEnableLoginButton());
            // Only edits made while the email field has focus reach the suggestion view, so
            // password edits, which share this watcher, are never passed on.
            if (mEmailEt.isFocused()) {
                mEmailSuggestView.onEmailInputChange(s.toString());
            }
        }
    }

    private boolean shouldEnableLoginButton() {
        String email = mEmailEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        // For example, an email of "  " and a password of "x" gives an email that trims to "", so
        // the result is false.
        return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password);
    }

    private void setLoginButtonStatus(boolean enabled) {
        // Toggles the container and the text view together. The Done handler checks
        // mConfirmTv.isEnabled to decide whether to submit.
        mConfirmRl.setEnabled(enabled);
        mConfirmTv.setEnabled(enabled);
    }

}
