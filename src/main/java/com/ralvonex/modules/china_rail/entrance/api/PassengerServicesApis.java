/*
 * Declares three passenger-contact calls for rail bookings: one GET that lists saved passengers
 * and two form-encoded POSTs that add or verify a passenger. The add and verify calls send the
 * same form fields, and verify also sends a contact_id for the existing entry. Both POSTs decode
 * into the same AddPassengerBean result type.
 */
package com.ralvonex.modules.china_rail.entrance.api;

import com.dravoro.account_external.bean.AddPassengerBean;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.network.call.ApiCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PassengerServicesApis {
    @GET("/v1/reappserv/railchina/passenger/list")
    ApiCall<PassengerContactsBean> getPassengerChinaRailContacts();

    /**
     * Each parameter becomes one form field named by its Field annotation; id_type and
     * is_save_passenger are sent as integers and everything else as text.
     */
    @FormUrlEncoded
    @POST("/v1/reappserv/railchina/passenger/add")
    ApiCall<AddPassengerBean> addChinaRailPassenger(@Field("first_name") String firstName, @Field("last_name") String lastName,
                                              @Field("id_type") int id_type, @Field("id_number") String idNumber,
                                              @Field("id_card_validity_time") String idCardValidityTime, @Field("birthday") String birthday,
                                              @Field("country_code") String countryCode, @Field("is_save_passenger") int is_save_passenger,
                                              @Field("mobile") String mobile,
                                              @Field("email") String email);

    /**
     * Posts to the verify path rather than an add path, and needs the contact_id of the passenger
     * being changed in addition to all the add fields.
     */
    @FormUrlEncoded
    @POST("/v1/reappserv/railchina/passenger/verify")
    ApiCall<AddPassengerBean> updateChinaRailPassenger(@Field("contact_id") String contactId,
                                                 @Field("first_name") String firstName, @Field("last_name") String lastName,
                                                 @Field("id_type") int id_type, @Field("id_number") String idNumber,
                                                 @Field("id_card_validity_time") String idCardValidityTime, @Field("birthday") String birthday,
                                                 @Field("country_code") String countryCode, @Field("is_save_passenger") int is_save_passenger,
                                                 @Field("mobile") String mobile,
                                                 @Field("email") String email);
}
