package com.dravoro.account_implementation.register.contract;

/**
 * Loads the captcha configuration for an action ("register", "login"...).
 */
public interface BehaviorVerifyConfigPresenter {
    void getBehaviorVerifyConfiguration(String action);
}
