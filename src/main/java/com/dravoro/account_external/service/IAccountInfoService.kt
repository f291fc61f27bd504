/*
 * Declares a service for fetching, updating and reading the current user's account info and for
 * watching it change. requestUserAccountInfo ties the request to a lifecycle owner; the error view
 * and callback are optional and default to null. Change observers are added and removed by a
 * nullable reference.
 */
package com.dravoro.account_external.service

import androidx.lifecycle.LifecycleOwner
import com.dravoro.account_external.bean.account.UserInfoBean
import com.dravoro.account_external.service.interfaces.AbstractUserInfoObserver
import com.dravoro.account_external.service.interfaces.CallBack
import com.dravoro.base_library.base.INetworkErrorView

/**
 * 获取账户信息service
 */
interface IAccountInfoService {
    companion object {
        /**
         * Key string for looking up the implementation, as the interceptor does for
         * IAccountService.
         */
        const val SERVICE_KEY = "AccountInfoServiceImpl"
    }

    /** 获取用户信息
     * @param lifecycleOwner [LifecycleOwner]
     * @param networkErrorView 网络状态图
     */
    fun requestUserAccountInfo(
        lifecycleOwner: LifecycleOwner,
        networkErrorView: INetworkErrorView? = null,
        callBack: CallBack? = null
    )

    /**
     * 更新用户信息
     */
    fun updateUserAccountInfo(userInfo: UserInfoBean.UserInfo)

    /**
     * 获取用户信息
     */
    fun getUserAccountInfo(): UserInfoBean.UserInfo

    //添加登录信息变化观察者
    fun addUserAccountInfoChangedObserver(changedObserver: AbstractUserInfoObserver?)

    //删除登录信息变化观察者
    fun removeUserAccountInfoChangedObserver(changedObserver: AbstractUserInfoObserver?)

}
