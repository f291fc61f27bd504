/*
 * Event holding, in one public mutable field, the login-way mapping bean reference passed to its
 * constructor.
 */
package com.ralvonex.modules.account_module.common.event;

import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;

public class LinkActionSuccessEvent {

    public UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo;

    public LinkActionSuccessEvent(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo) {
        this.mLoginWayInfo = loginWayInfo;
    }
}
