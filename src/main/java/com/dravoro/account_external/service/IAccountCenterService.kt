/*
 * Declares a service, looked up by SERVICE_KEY, that requests the user account's login ways as
 * cancelable resource live data.
 */
package com.dravoro.account_external.service

import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.network.livedata.CancelableWithResourceLiveData

interface IAccountCenterService {

    companion object {
        const val SERVICE_KEY = "AccountCenterServiceImpl"
    }

    fun requestUserAccountLoginWays(): CancelableWithResourceLiveData<UserLoginWaysResultBean>
}
