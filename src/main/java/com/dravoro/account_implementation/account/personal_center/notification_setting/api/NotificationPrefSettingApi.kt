/*
 * Declares two Retrofit calls that fetch and update notification preferences; the update sends a
 * whole UpdateNotificationPreferenceBean as the request body and gets back only a base response.
 */
package com.dravoro.account_implementation.account.personal_center.notification_setting.api

import com.dravoro.account_implementation.account.personal_center.notification_setting.model.bean.NotificationPrefSettingBean
import com.dravoro.account_implementation.account.personal_center.notification_setting.model.bean.UpdateNotificationPreferenceBean
import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.bean.BaseResponseBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationPrefSettingApi {

    @GET("v1/usrcsrv/user/notification/prefer/get")
    fun getNotificationPreferenceSetting(
    ): ApiCall<NotificationPrefSettingBean>

    /**
     * The result type is a nullable BaseResponseBean, unlike the other calls in these files, so
     * handlers must accept a null result.
     */
    @POST("v1/usrcsrv/user/notification/prefer/update")
    fun updateNotificationPreferenceSetting(
            @Body updateNotificationPreferenceBean: UpdateNotificationPreferenceBean
    ): ApiCall<BaseResponseBean?>

}
