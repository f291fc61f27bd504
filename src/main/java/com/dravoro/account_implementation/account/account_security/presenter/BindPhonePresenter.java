/*
 * Sends the formatted number and password to the security model; on success the page gets back the
 * number, country code and password as they were passed in. When the backend answers 10135 or
 * 10136, a dialog asks the user whether to go on. Continue repeats the same request with forceBind
 * true, observed the same way. Any other error returns false from the error handler.
 */
package com.dravoro.account_implementation.account.account_security.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_implementation.R;
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneBindContract;
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl;
import com.dravoro.account_implementation.account.account_security.model.IAccountSecurityModel;
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Links a verified phone number to the logged-in account. When another account already uses
 * the number, the user is asked whether to take it over, and the link is sent again forced.
 */
public class BindPhonePresenter implements LinkPhoneBindContract.IPresenter {
    /** The number is the only login way of another account. */
    private static final String ERROR_PHONE_ONLY_LOGIN_WAY_OF_OTHER = "10136";
    /** The number is a login way of another account. */
    private static final String ERROR_PHONE_USED_BY_OTHER = "10135";

    private final LinkPhoneBindContract.IView mView;
    private final IAccountSecurityModel mModel = new AccountSecurityModelImpl();

    public BindPhonePresenter(LinkPhoneBindContract.IView view) {
        mView = view;
    }

    @Override
    public void requestBindPhoneAsLoginWay(final String phoneCountryCode, final String phone, final String password, boolean forceBind) {
        // The country code and number are joined into the backend's form, while the separate parts
        // stay in the final parameters for the callbacks.
        String mobile = PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone);
        mModel.bindPhoneAsLoginWay(mobile, password, forceBind)
                .observe(mView.getLifecycleOwner(), new ObserverWithProgressView<BaseResponseBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);
                        // The page gets the values as they were passed in, not the joined form.
                        mView.bindPhoneAsLoginWaySuccess(phone, phoneCountryCode, password);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> resource) {
                        super.dealOtherError(resource);
                        String code = resource.getErrorCode();
                        // Both codes lead to the same dialog, so a number that is another
                        // account's only login way is offered for take-over as well.
                        if (ERROR_PHONE_ONLY_LOGIN_WAY_OF_OTHER.equals(code) || ERROR_PHONE_USED_BY_OTHER.equals(code)) {
                            confirmTakeOver(phoneCountryCode, phone, password);
                            return true;
                        }
                        return false;
                    }
                });
    }

    private void confirmTakeOver(final String phoneCountryCode, final String phone, final String password) {
        // The notice text has a var1 placeholder, which is filled with the sealed-account string
        // before the dialog is shown.
        String sealed = mView.getContext().getString(R.string.account_security_link_notice_account_sealed);
        new DravoroMaterialDialog.Builder(mView.getContext())
                .content(StringUtils.getStringByPlaceHolder(mView.getContext(), R.string.account_security_link_notice_only_login_way, "var1", sealed))
                .positiveButton(mView.getContext().getString(R.string.account_security_link_notice_continue), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View view) {
                        // This runs the whole request again with forceBind true; a further
                        // conflict code opens the dialog again through the same handler.
                        requestBindPhoneAsLoginWay(phoneCountryCode, phone, password, true);
                    }
                })
                .negativeButton(mView.getContext().getString(R.string.account_register_set_password_cancel), null)
                .build().show();
    }
}
