/*
 * Binds the email login-way row of the account-security list from the way's current state. A
 * linked way (status 0) and an address waiting for confirmation (status 3) share one layout state
 * that shows the address and a change arrow; only the waiting state adds the verify button. Any
 * other status, or no state at all, shows the link prompt and button. The three click listeners
 * come from the page and are attached in bind.
 */
package com.dravoro.account_implementation.account.account_security.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.databinding.ModelAccountSecurityEmailBindStatusBinding;

/**
 * The email row: the linked address, an address waiting for its confirmation, or a link button.
 */
public class EmailLoginWayModel extends LoginWayModelBase<EmailLoginWayModel.Holder> {
    private final View.OnClickListener mLinkListener;
    private final View.OnClickListener mChangeListener;
    private final View.OnClickListener mVerifyListener;

    public EmailLoginWayModel(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo, View.OnClickListener linkListener,
                              View.OnClickListener changeListener, View.OnClickListener verifyListener) {
        super(loginWayInfo);
        mLinkListener = linkListener;
        mChangeListener = changeListener;
        mVerifyListener = verifyListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_email_bind_status;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        ModelAccountSecurityEmailBindStatusBinding b = holder.binding;
        // Status 3: the address is bound but its confirmation email is not answered yet.
        boolean waitingConfirmation = mLoginWayInfo != null && mLoginWayInfo.status == 3;
        // Both tests check for null, so the first branch always has state to read login_id from.
        if (isLinked() || waitingConfirmation) {
            b.emailTv.setVisibility(View.VISIBLE);
            b.emailTv.setText(mLoginWayInfo.login_id);
            b.emailPromptTv.setVisibility(View.GONE);
            b.doLinkFl.setVisibility(View.GONE);
            b.verifyTv.setVisibility(waitingConfirmation ? View.VISIBLE : View.GONE);
            b.rightArrowIv.setVisibility(View.VISIBLE);
            b.emailCl.setOnClickListener(mChangeListener);
            // The verify listener is attached whenever the address is shown, but it can only be
            // tapped while status 3 makes the button visible.
            b.verifyTv.setOnClickListener(mVerifyListener);
        } else {
            b.emailTv.setVisibility(View.GONE);
            b.emailPromptTv.setVisibility(View.VISIBLE);
            b.doLinkFl.setVisibility(View.VISIBLE);
            b.verifyTv.setVisibility(View.GONE);
            b.rightArrowIv.setVisibility(View.GONE);
            // Held rows are reused, so the whole-row change listener is removed here. Otherwise a
            // row bound earlier as linked would still open the change flow.
            b.emailCl.setOnClickListener(null);
            b.doLinkFl.setOnClickListener(mLinkListener);
        }
    }

    public static class Holder extends EpoxyHolder {
        ModelAccountSecurityEmailBindStatusBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The binding is created once per held view and reused on every later bind.
            binding = ModelAccountSecurityEmailBindStatusBinding.bind(itemView);
        }
    }
}
