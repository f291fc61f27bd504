/*
 * Formats a tracking event, its JSON properties and a user ID into a plain-text block and posts it
 * asynchronously to a tracking endpoint, with the event name also sent as the "E" query parameter.
 * A single shared instance is created lazily through a holder class, and the response or failure
 * of each request is discarded.
 */
package com.ralvonex.utils;

import com.dravoro.network.http.HttpServiceCreator;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class DummyRequestUtil {
    private final static String LINE_SEPARATOR = System.getProperty("line.separator");

    public static DummyRequestUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final DummyRequestUtil INSTANCE = new DummyRequestUtil();
    }

    private DummyRequestUtil() {
    }

    class EmptyCallback<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }

    }

    interface IDummdyRequestAPI {
        @POST("/v1/dummytrack/mixpanel")
        Call<Void> mixpanelDummyRequest(@Query("E") String action, @Body RequestBody requestBody);
    }

    /**
     * Builds text such as an "Event:open" line, then the JSON indented four spaces per level, then
     * "Distinct ID:42" and a blank line; the body goes out as text/plain and is enqueued, so the
     * call returns without waiting for the response.
     */
    public void mixpanelDummyRequest(String eventStr, String userID, JSONObject jsonObjectParam) {
        String jsonStr = null;
        try {
            String temp = "Event:" + eventStr + LINE_SEPARATOR;

            temp += jsonObjectParam.toString(4) + LINE_SEPARATOR;

            temp += "Distinct ID:" + userID + LINE_SEPARATOR + LINE_SEPARATOR;

            jsonStr = temp;
        } catch (Exception e) {

        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("text/plain"),
                jsonStr
        );
        HttpServiceCreator.create(IDummdyRequestAPI.class)
                .mixpanelDummyRequest(eventStr, requestBody)
                .enqueue(new EmptyCallback<>());
    }
}
