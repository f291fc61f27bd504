/*
 * Binds the phone login-way row from the way's current state. Linking is decided by the state's
 * own isPhoneLinked check, not by the base class's status test. A linked number is split into a
 * country code and a number, formatted for display and shown with a change button; otherwise the
 * link button is shown. Every branch sets each view's visibility, because held rows are reused
 * across binds.
 */
package com.dravoro.account_implementation.account.account_security.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.account_implementation.databinding.ModelAccountSecurityPhoneBindStatusBinding;

/**
 * The phone row: the linked number with a change button, or a link button.
 */
public class PhoneLoginWayModel extends LoginWayModelBase<PhoneLoginWayModel.Holder> {
    private final View.OnClickListener mLinkListener;
    private final View.OnClickListener mChangeListener;

    public PhoneLoginWayModel(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo, View.OnClickListener linkListener,
                              View.OnClickListener changeListener) {
        super(loginWayInfo);
        mLinkListener = linkListener;
        mChangeListener = changeListener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_phone_bind_status;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        ModelAccountSecurityPhoneBindStatusBinding b = holder.binding;
        // A missing state is treated as not linked.
        if (mLoginWayInfo != null && mLoginWayInfo.isPhoneLinked()) {
            String loginId = mLoginWayInfo.login_id;
            String countryCode = PhoneNumberFormatter.getPhoneCountryCode(loginId);
            b.phoneNumberTv.setVisibility(View.VISIBLE);
            b.phoneNumberTv.setText(PhoneNumberFormatter.getPhoneNumberDisplayFormatText(
                    countryCode.isEmpty() ? "" : "+" + countryCode, PhoneNumberFormatter.getPhone(loginId)));
            b.changeTv.setVisibility(View.VISIBLE);
            b.changeTv.setOnClickListener(mChangeListener);
            b.doLinkFl.setVisibility(View.GONE);
        } else {
            b.phoneNumberTv.setVisibility(View.GONE);
            b.changeTv.setVisibility(View.GONE);
            b.doLinkFl.setVisibility(View.VISIBLE);
            // The link button gets its listener only in this branch; in the linked branch it is
            // hidden instead.
            b.doLinkFl.setOnClickListener(mLinkListener);
        }
    }

    public static class Holder extends EpoxyHolder {
        ModelAccountSecurityPhoneBindStatusBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ModelAccountSecurityPhoneBindStatusBinding.bind(itemView);
        }
    }
}
