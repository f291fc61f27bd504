/*
 * Adapts IAccountInfoService onto the UserAccountCacheCenter singleton, registered with the router
 * under that interface and key. Every method fetches the singleton and forwards its arguments
 * unchanged. Cached user info, observer registrations and refresh requests therefore all live in
 * that one shared instance. Observers added here are held by the same object that
 * updateUserAccountInfo and requestUserAccountInfo write to.
 */
package com.dravoro.account_implementation.service

import androidx.lifecycle.LifecycleOwner
import com.dravoro.account_external.bean.account.UserInfoBean
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_external.service.interfaces.AbstractUserInfoObserver
import com.dravoro.account_external.service.interfaces.CallBack
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter
import com.dravoro.base_library.base.INetworkErrorView
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IAccountInfoService::class], key = ["AccountInfoServiceImpl"])
class AccountInfoServiceImpl : IAccountInfoService {

    /**
     * A null observer is passed through as-is; removal needs the same instance that was added.
     */
    override fun addUserAccountInfoChangedObserver(observer: AbstractUserInfoObserver?) {
        UserAccountCacheCenter.getInstance().addObserver(observer)
    }

    override fun getUserAccountInfo(): UserInfoBean.UserInfo {
        return UserAccountCacheCenter.getInstance().userInfo
    }

    override fun removeUserAccountInfoChangedObserver(observer: AbstractUserInfoObserver?) {
        UserAccountCacheCenter.getInstance().removeObserver(observer)
    }

    /**
     * The lifecycle owner, optional error view and optional callback go straight to the cache
     * center, which performs the request.
     */
    override fun requestUserAccountInfo(
        lifecycleOwner: LifecycleOwner,
        networkErrorView: INetworkErrorView?,
        callBack: CallBack?
    ) {
        UserAccountCacheCenter.getInstance().requestUserInfo(lifecycleOwner, networkErrorView, callBack);
    }

    /**
     * Replaces the cached user info in the shared cache center rather than in any local copy.
     */
    override fun updateUserAccountInfo(userInfo: UserInfoBean.UserInfo) {
        UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);
    }


}
