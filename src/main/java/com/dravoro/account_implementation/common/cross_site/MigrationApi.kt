package com.dravoro.account_implementation.common.cross_site

import com.dravoro.account_external.bean.LoginBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Moving an account between the regional sites; each call answers with the login of the moved
 * or registered account.
 */
internal interface MigrationApi {
    @FormUrlEncoded
    @POST("v3/userserv/user/migration_service/migrate")
    suspend fun migrate(
        @Field("migration_no") migrationNo: String,
        @Field("auth_token") authToken: String
    ): LoginBean

    /**
     * Asks again about a move that is already running; answers [CrossSiteMigration.ERROR_MIGRATION_RUNNING]
     * until it is done.
     */
    @FormUrlEncoded
    @POST("v3/userserv/user/migration_service/migrate_status")
    suspend fun migrateStatus(
        @Field("migration_no") migrationNo: String,
        @Field("auth_token") authToken: String
    ): LoginBean

    @FormUrlEncoded
    @POST("v3/userserv/user/register_service/register_with_auth_token")
    suspend fun registerWithAuthToken(@Field("auth_token") authToken: String): LoginBean
}
