/*
 * Holds the login account, the encrypted password and an integer trigger for fetching behavior
 * configuration, each as LiveData that screens sharing this ViewModel can read and set. Each
 * getter creates its LiveData on the first call and returns the same instance after that, so
 * observers and setters always meet on one object.
 */
package com.ralvonex.modules.account_module.login.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 登录ViewModel
 */
public class LoginViewModel extends ViewModel {
    private MutableLiveData<String> mAccountLiveData;
    private MutableLiveData<String> mEncryptedPasswordLiveData;
    private MutableLiveData<Integer> mBehaviorConfigFetchTriggerLiveData;

    public MutableLiveData<String> getAccount() {
        if(mAccountLiveData == null){
            mAccountLiveData = new MutableLiveData<>();
        }
        return mAccountLiveData;
    }

    public MutableLiveData<String> getEncryptedPasswordLiveData() {
        if(mEncryptedPasswordLiveData == null){
            mEncryptedPasswordLiveData = new MutableLiveData<>();
        }
        return mEncryptedPasswordLiveData;
    }

    public MutableLiveData<Integer> getBehaviorConfigFetchTrigger() {
        if(mBehaviorConfigFetchTriggerLiveData == null){
            mBehaviorConfigFetchTriggerLiveData = new MutableLiveData<>();
        }
        return mBehaviorConfigFetchTriggerLiveData;
    }
}
