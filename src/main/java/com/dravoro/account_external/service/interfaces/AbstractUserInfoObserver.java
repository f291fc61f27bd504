/*
 * Adapts java.util.Observer so subclasses receive the notify argument already typed as a UserInfo.
 */
package com.dravoro.account_external.service.interfaces;

import androidx.annotation.NonNull;

import com.dravoro.account_external.bean.account.UserInfoBean;

import java.util.Observable;
import java.util.Observer;

public abstract class AbstractUserInfoObserver implements Observer {
    @Override
    public void update(Observable observable, Object o) {
        // The cast means the Observable must notify with a UserInfo; any other type throws
        // ClassCastException.
        update((UserInfoBean.UserInfo)o);
    }

    abstract public void update(@NonNull UserInfoBean.UserInfo o);
}
