package com.dravoro.account_implementation.common.event;

import com.dravoro.account_external.bean.UserLoginWaysResultBean;

/**
 * Posted when a login way was linked or unlinked; carries the way's new state (user_type and
 * status: 0 linked, -1 not linked) so pages can refresh that row.
 */
public class LoginWayChangedEvent {
    public UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo;

    public LoginWayChangedEvent(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo) {
        mLoginWayInfo = loginWayInfo;
    }
}
