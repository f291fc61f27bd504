/*
 * An Epoxy row that binds an account field, a password field and a confirm button, and calls
 * VerifyListener with the trimmed password when confirm is tapped. bind sets visibility and text,
 * takes the button label from LoginWayHelper for the login way, and attaches the listeners.
 * updateConfirm keeps the button's enabled state in step with the password through a TextWatcher
 * kept on the Holder. Because Holders are reused, bind removes the previous watcher before adding
 * a new one, so one watcher drives the button.
 */
package com.dravoro.account_implementation.register.view.widget.recycler_model;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.biz.LoginWayHelper;

/**
 * Verifies an existing account in place: shows its email or phone (read only), takes the
 * password, and hands it to the listener when "verify with ..." is tapped. With
 * onlyShowButton the input is hidden and the button alone shows.
 */
public class LoginWayVerifyItem extends EpoxyModelWithHolder<LoginWayVerifyItem.Holder> {

    public interface VerifyListener {
        /**
         * input is the trimmed password text. With onlyShowButton the field is hidden, yet its
         * text is still read.
         */
        void doVerify(String input);
    }

    private final String mAccount;
    private final int mLoginWay;
    private final boolean mOnlyShowButton;
    private final VerifyListener mListener;

    public LoginWayVerifyItem(String account, int loginWay, boolean onlyShowButton, VerifyListener listener) {
        mAccount = account;
        mLoginWay = loginWay;
        mOnlyShowButton = onlyShowButton;
        mListener = listener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_email_account_input;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The account field, the password field and their input layout are hidden or shown
        // together, and GONE also removes them from the layout.
        int inputVisibility = mOnlyShowButton ? View.GONE : View.VISIBLE;
        holder.accountEt.setVisibility(inputVisibility);
        holder.passwordEt.setVisibility(inputVisibility);
        holder.inputLayout.setVisibility(inputVisibility);
        holder.accountEt.setText(mAccount);
        // The account is shown but cannot be edited.
        holder.accountEt.setEnabled(false);
        Context context = holder.confirmTv.getContext();
        holder.confirmTv.setText(new LoginWayHelper().getVerifyDescriptionText(context, mLoginWay));
        // This runs before the watcher is attached, so the button state already matches any text
        // in the field.
        updateConfirm(holder);
        // With a null listener a tap does nothing.
        holder.confirmTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.doVerify(holder.passwordEt.getText().toString().trim());
            }
        });
        // Done on the keyboard acts as a tap only while the button is enabled. Returning false
        // leaves the action unconsumed, so its default handling still happens.
        holder.passwordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && holder.confirmTv.isEnabled()) {
                holder.confirmTv.performClick();
            }
            return false;
        });
        // Without this removal a reused Holder would stack watchers, and the old ones would keep
        // calling updateConfirm with the state of an item that is no longer bound.
        if (holder.watcher != null) {
            holder.passwordEt.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirm(holder);
            }
        };
        holder.passwordEt.addTextChangedListener(holder.watcher);
        // The password takes focus only when it is shown.
        if (!mOnlyShowButton) {
            holder.passwordEt.requestFocus();
        }
    }

    /** The button works once a password is typed, or at once when there is no input. */
    private void updateConfirm(Holder holder) {
        // With onlyShowButton it is always enabled. Otherwise a password of "  " trims to empty
        // and disables the button, while " a " enables it.
        boolean enabled = mOnlyShowButton || !TextUtils.isEmpty(holder.passwordEt.getText().toString().trim());
        holder.confirmRl.setEnabled(enabled);
        holder.confirmTv.setEnabled(enabled);
    }

    /**
     * watcher is kept on the Holder so the next bind can remove it.
     */
    public static class Holder extends EpoxyHolder {
        EditText accountEt;
        EditText passwordEt;
        View confirmRl;
        TextView confirmTv;
        View inputLayout;
        TextWatcher watcher;

        @Override
        protected void bindView(@NonNull View itemView) {
            accountEt = itemView.findViewById(R.id.accountEt);
            passwordEt = itemView.findViewById(R.id.passwordEt);
            confirmRl = itemView.findViewById(R.id.confirmRl);
            confirmTv = itemView.findViewById(R.id.confirmTv);
            inputLayout = itemView.findViewById(R.id.editTextInputLayout1);
        }
    }
}
