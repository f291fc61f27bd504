/*
 * Retrofit interface that posts a TranslatePost body to the translate endpoint and suspends until
 * a TranslateResponse arrives.
 */
package com.dravoro.translator.internal.api

import retrofit2.http.Body
import retrofit2.http.POST

interface TranslationService {

    @POST("v2/usrcsrv/translate")
    suspend fun translate(
        @Body request: TranslatePost
    ): TranslateResponse
}
