package com.dravoro.account_implementation.account.account_security.contract;

import com.dravoro.base_library.base.IBaseView;

/**
 * A page that links a verified phone number to the logged-in account.
 */
public interface BindPhoneView extends IBaseView {
    /**
     * @param token the password (MD5) or code the phone was linked with
     */
    void bindPhoneAsLoginWaySuccess(String phone, String countryCode, String token);
}
