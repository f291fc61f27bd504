/*
 * Handles the residence-update router URL by passing the new country code in turn to local
 * storage, an event bus event, the account info route, two tracking super properties and the
 * residence handler. Missing keys default to empty strings, so every step after the cache still
 * runs.
 */
package com.ralvonex.router.service

import com.dravoro.base.business.account.residence.bean.ResidenceUpdateInfo
import com.dravoro.base.business.account.residence.event.UpdateResidenceSuccessEvent
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.galileo.core.Galileo
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.router.Cable
import com.dravoro.router.crouter.service.IRouterService
import com.dravoro.router.crouter.service.IRouterServiceCallback
import com.dravoro.router.interfaces.KServiceRouter
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.user_residence.UserResidenceHandler

/**
 * 居住地修改
 */
@KServiceRouter(serviceUrl = "dravoro-func://residence/update")
class ResidenceService : IRouterService {

    override fun deal(params: Map<String, Any>, routerCallback: IRouterServiceCallback?) {
        // 获取 id 并保存
        val countryCode = stringValueOfKey(params, "countryCode", "")
        // Only a non-empty code is cached. With countryCode "", the cache keeps its old value, but
        // the event and both properties still receive "".
        if (!countryCode.isNullOrEmpty()) {
            CommonKvCache.getInstance(ApplicationContainer.getApplication())
                .putString("residence_key", countryCode)
        }

        // 发送居住地更新事件
        val areaCode = stringValueOfKey(params, "areaCode", "")
        val country = stringValueOfKey(params, "countryName", "")
        val phoneNumber = stringValueOfKey(params, "phoneNumber", "")
        // Argument order is code, area code, phone number, then country name, which differs from
        // the order they are read.
        val info = ResidenceUpdateInfo(countryCode, areaCode, phoneNumber, country)
        EventBusHelper.postEvent(UpdateResidenceSuccessEvent(info))

        // 通知 /更新 居住地
        Cable.get().call("dravoro-func://account/infoUpdate", params as MutableMap<String, Any>)

        // 更新超级属性
        KSuperPropertyManager.updateSuperProperty("\$user_residency", countryCode!!)

        // 伽俐略 更新超级属性
        Galileo.set("user_confirmed_residence",countryCode)

        // 更新居住地通知
        UserResidenceHandler.tryToUpdate(true)

    }

}
