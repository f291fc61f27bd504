/*
 * Retrofit GET call whose complete target URL is supplied per request via @Url, answered as a
 * JsonObject.
 */
package com.ralvonex.utils.floodlight;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FloodlightService {
    @GET
    Call<JsonObject> doublecClick(@Url String url);
}
