/*
 * Exposes the account-center service through the router, registered under IAccountCenterService
 * and its key; each login-ways request builds a fresh AccountSecurityModelImpl and returns its
 * cancelable LiveData unchanged.
 */
package com.dravoro.account_implementation.service

import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.account_external.service.IAccountCenterService
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IAccountCenterService::class], key = ["AccountCenterServiceImpl"])
class AccountCenterServiceImpl : IAccountCenterService {

    override fun requestUserAccountLoginWays(): CancelableWithResourceLiveData<UserLoginWaysResultBean> {
        return AccountSecurityModelImpl().getUserLoginWays()
    }
}
