package com.ralvonex.utils.deeplink;

import android.content.Intent;

import com.ralvonex.bean.LinkActionParseBean;

/**
 * this is base callback for dravoro link action
 */
public abstract class BaseLinkActionCallback {

    //whether force login after Click link
    public boolean forceLogin() {
        return false;
    }

    /**
     * callback before open activity/fragment from link action parse
     * return true to refuse do this action by DravoRo
     * or implement by yourself
     *
     * @linkActionParseBean result after parsing url
     * @intent current intent
     */
    public boolean dealBeforeLinkAction(boolean forceLogin, LinkActionParseBean linkActionParseBean, Intent intent) {
        //do nothing
        return false;
    }

    /**
     * callback after login finish while dealParseLink
     *
     * @linkActionParseBean parse result after url
     * @intent the intent for less opening
     * @isLoginSuccess whether the account changed during login
     */
    public boolean dealAfterLoginSuccess(boolean isLoginSuccess, LinkActionParseBean linkActionParseBean, Intent intent) {
        return false;
    }

    /**
     * callback after login failed while dealParseLink
     *
     * @linkActionParseBean parse result after url
     * @intent the intent for less opening
     */
    public void dealAfterLoginFailed(LinkActionParseBean linkActionParseBean, Intent intent) {

    }
}
