/*
 * Declares Retrofit calls that page through notification history and mark notifications read or
 * deleted. The read and delete calls take their path at call time through @Url, so one method
 * serves both actions. The companion object holds the four relative paths for reading and
 * deleting, each as an all-variant and a selected-ids variant.
 */
package com.dravoro.account_implementation.account.personal_center.notification.api

import com.dravoro.account_implementation.account.personal_center.notification.bean.NotificationBean
import com.ralvonex.net.netbeans.NotifyAllDelReadEntity
import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.bean.BaseResponseBean

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface NotificationApi {

    /**
     * All three query values are strings, so numbers must be converted first; for example, limit
     * "20" and page "2" give ?limit=20&page=2&push_type=….
     */
    @GET("v1/usrcsrv/push/history")
    fun getNotificationHistoryInfo(
        @Query("limit") limit: String,
        @Query("page") page: String,
        @Query("push_type") pushType: String
    ): ApiCall<NotificationBean>

    /**
     * A relative url is resolved against the Retrofit base URL, and the entity is serialized by
     * the configured converter as the request body.
     */
    @POST
    fun readOrDeleteAllNotification(
        @Url url: String,
        @Body notifyAllDelReadEntity: NotifyAllDelReadEntity
    ): ApiCall<BaseResponseBean>

    /**
     * idlist is a single form field, so several ids must already be joined into one string before
     * this call.
     */
    @POST
    @FormUrlEncoded
    fun readOrDeleteSomeNotification(
        @Url url: String,
        @Field("idlist") ids: String
    ): ApiCall<BaseResponseBean>

    companion object {
        const val NOTIFICATION_DELETE_ALL = "v1/usrcsrv/push/delete/all"
        const val NOTIFICATION_DELETE= "v1/pushsrv/delete"
        const val NOTIFICATION_READ_ALL  = "v1/usrcsrv/push/read/all"
        const val NOTIFICATION_READ = "v1/pushsrv/mark/read"
    }
}
