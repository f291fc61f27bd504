package com.dravoro.account_implementation.common.contract;

/**
 * Sends an email to the given address.
 */
public interface SendEmailPresenter {
    /**
     * @param source the page the request comes from, e.g. "user_center"
     */
    void requestSendEmail(String email, String source);
}
