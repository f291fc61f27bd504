/*
 * An Epoxy row that shows a read-only account field, a password field and a confirm button
 * labelled verify-with plus a login-way name. In button-only mode the inputs are hidden and the
 * button is enabled. Otherwise the button stays disabled until both fields hold non-blank text,
 * which a shared TextWatcher tracks. The button, or Done on the password keyboard while the button
 * is enabled, hands the trimmed password to VerifyEmailClickListener.
 */
package com.ralvonex.modules.account_module.register.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.view.EditTextInputLayout;

/**
 * Display a input widget to let user to type more info to register
 */
public class VerifyWithInputModel extends EpoxyModelWithHolder<VerifyWithInputModel.ViewHolder> {
    private String mAccount;
    /* if set only show button, we will hide the input*/
    private boolean mOnlyShowButton;
    /**
     * This login-way type code is passed to UserLoginWaysBiz to get the name shown on the button.
     */
    private int mLoginWay;
    private VerifyEmailClickListener mVerifyEmailClickListener;

    private UserLoginWaysBiz mUserLoginWaysBiz;

    public VerifyWithInputModel(String account, int loginWay, boolean onlyShowButton, VerifyEmailClickListener verifyEmailClickListener) {
        mAccount = account;
        mLoginWay = loginWay;
        mOnlyShowButton = onlyShowButton;
        mVerifyEmailClickListener = verifyEmailClickListener;
        mUserLoginWaysBiz = new UserLoginWaysBiz();
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_email_account_input;
    }


    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Button-only mode enables the button here as well, because the enabled state set in
        // bindView comes from the model that created the holder. In the other branch, the enabled
        // state is left to bindView and the text watcher.
        if (mOnlyShowButton) {
            holder.confirmRl.setEnabled(true);
            holder.confirmTv.setEnabled(true);
            holder.accountEt.setVisibility(View.GONE);
            holder.passwordEt.setVisibility(View.GONE);
            holder.mEditTextInputLayout.setVisibility(View.GONE);
        }else {
            holder.accountEt.setVisibility(View.VISIBLE);
            holder.passwordEt.setVisibility(View.VISIBLE);
            holder.mEditTextInputLayout.setVisibility(View.VISIBLE);
            holder.passwordEt.requestFocus();
        }

        // A new listener is set on each bind, so clicks reach the callback of the model bound now,
        // and passwordEt is read at click time. For example, " abc " is passed as "abc".
        holder.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVerifyEmailClickListener != null) {
                    mVerifyEmailClickListener.doVerify(holder.passwordEt.getText().toString().trim());
                }
            }
        });

        Context context = holder.accountEt.getContext();
        String verifyWith = StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1", mUserLoginWaysBiz.getNameAccordingLoginWayType(context, mLoginWay));
        holder.confirmTv.setText(verifyWith);
    }

    public class ViewHolder extends EpoxyHolder{
        public EditText accountEt;
        public EditText passwordEt;
        public RelativeLayout confirmRl;
        public TextView confirmTv;
        public EditTextInputLayout mEditTextInputLayout;

        /**
         * The initial enabled state and the input listeners are set here, when the holder is
         * created; each bind sets the confirm listener, and button-only mode enables the button.
         */
        @Override
        protected void bindView(View itemView) {
            accountEt = (EditText) itemView.findViewById(R.id.accountEt);
            passwordEt = (EditText) itemView.findViewById(R.id.passwordEt);
            confirmRl = (RelativeLayout) itemView.findViewById(R.id.confirmRl);
            confirmTv = (TextView) itemView.findViewById(R.id.confirmTv);
            mEditTextInputLayout = (EditTextInputLayout) itemView.findViewById(R.id.editTextInputLayout1);
            // The button starts enabled in button-only mode. Otherwise it starts disabled and
            // stays so until the watcher sees both fields filled.
            confirmRl.setEnabled(mOnlyShowButton);
            confirmTv.setEnabled(mOnlyShowButton);
            accountEt.setText(mAccount);
            // The account is shown but cannot be edited, so if it is empty the button can never
            // enable in input mode.
            accountEt.setEnabled(false);

            passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done fires the same path as a tap, but only while the button is enabled.
                    // Returning false leaves the keyboard's default Done handling in place.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (confirmTv.isEnabled()) {
                            confirmTv.performClick();
                        }
                    }
                    return false;
                }
            });

            // One watcher serves both fields and recomputes from both texts, so it does not matter
            // which field changed.
            InnerTextWatcher innerTextWatcher = new InnerTextWatcher();
            accountEt.addTextChangedListener(innerTextWatcher);
            passwordEt.addTextChangedListener(innerTextWatcher);

        }

        public class InnerTextWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String account = accountEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                boolean enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password);

                confirmRl.setEnabled(enable);
                confirmTv.setEnabled(enable);
            }
        }
    }

    /**
     * This callback receives the trimmed password text, which may be empty in button-only mode.
     */
    public interface VerifyEmailClickListener {
        public void doVerify(String password);
    }
}
