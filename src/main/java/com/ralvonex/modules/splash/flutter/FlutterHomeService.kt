/*
 * This is a Retrofit endpoint that fetches the component version data the splash worker reads.
 */
package com.ralvonex.modules.splash.flutter

import retrofit2.Call
import retrofit2.http.GET

interface FlutterHomeService {
    @GET("/v1/usrcsrv/component/app/version")
    fun getFlutterHomeVersion(): Call<FlutterHomeVersion>
}
