package com.dravoro.deepknow.jalvafen

import androidx.lifecycle.LiveData
import com.dravoro.deepknow.jalvafen.bean.JalvafenSessionBean
import retrofit2.http.GET

/**
 * Backend calls of the Jalvafen integration.
 */
internal interface Api {

    /** Asks the backend for the session id that device data is collected under. */
    @GET("v1/usrcsrv/session/getkey")
    fun initJalvafenSession(): LiveData<JalvafenSessionBean?>
}
