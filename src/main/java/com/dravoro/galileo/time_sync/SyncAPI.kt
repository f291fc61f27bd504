/*
 * Retrofit call that fetches the server time from a caller-supplied URL.
 */
package com.dravoro.galileo.time_sync

import retrofit2.http.GET
import retrofit2.http.Url

internal interface SyncAPI {
    @GET
    suspend fun getTime(@Url url: String): Response?
}
