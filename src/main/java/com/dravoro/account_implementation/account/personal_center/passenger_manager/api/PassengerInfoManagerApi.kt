/*
 * Declares Retrofit calls that list, add, update and delete saved passenger contacts. Add and
 * update send the same six form fields, update adding contact_id to name the record, and both
 * return AddPassengerBean. Delete needs only the contact id, and the list call takes no arguments
 * and returns PassengerContactsBean.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.api

import com.dravoro.account_external.bean.AddPassengerBean
import com.dravoro.account_external.bean.PassengerContactsBean
import com.dravoro.network.call.ApiCall
import com.dravoro.network.http.bean.BaseResponseBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface PassengerInfoManagerApi {

    /**
     * id_type is sent as its decimal text; a null idCardValidityTime is left out of the form,
     * while every other field is non-null and always sent.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/add_user_contact")
    fun addPassenger(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("id_type") idType: Int,
        @Field("id_number") idNumber: String,
        @Field("id_card_validity_time") idCardValidityTime: String?,
        @Field("birthday") birthday: String
    ): ApiCall<AddPassengerBean>

    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/delete_user_contact")
    fun deletePassenger(@Field("contact_id") contact_id: String): ApiCall<BaseResponseBean>

    @GET("v3/userserv/user/profile_service/get_user_contacts")
    fun getPassengerContacts(): ApiCall<PassengerContactsBean>

    /**
     * Takes the fields of addPassenger plus contact_id, so a change to one field list must be
     * mirrored in the other.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/profile_service/update_user_contact")
    fun updatePassenger(
        @Field("contact_id") contactId: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("id_type") idType: Int,
        @Field("id_number") idNumber: String,
        @Field("id_card_validity_time") idCardValidityTime: String?,
        @Field("birthday") birthday: String
    ): ApiCall<AddPassengerBean>

}
