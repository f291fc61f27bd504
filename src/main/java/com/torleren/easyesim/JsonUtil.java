/*
 * Converts between JSON text and objects with one Gson instance per thread, created lazily by the
 * ThreadLocal. fromJson logs parse failures and returns null; toJson does not catch, so its
 * exceptions reach the caller.
 */
package com.torleren.easyesim;

import com.google.gson.Gson;

public class JsonUtil {
    public static final ThreadLocal<Gson> GSON_THREAD_LOCAL = new ThreadLocal<Gson>() {
        @Override
        public Gson initialValue() {
            return new Gson();
        }
    };

    public static <T> T fromJson(String content, Class<T> classOfT) {
        T result = null;
        final Gson gson = getGson();
        if (gson == null) {
            Logger2.logError("JsonUtil", "fromJson: gson == null");
            return null;
        }

        try {
            // Null or malformed content yields null rather than an exception; an empty string also
            // gives null under Gson.
            result = gson.fromJson(content, classOfT);
        } catch (Exception e) {
            Logger2.logErrorWithStack("JsonUtil", "fromJson: ", e);
        }
        return result;
    }

    public static Gson getGson() {
        return GSON_THREAD_LOCAL.get();
    }

    public static String toJson(Object value) {
        final Gson gson = getGson();
        if (gson == null) {
            Logger2.logError("JsonUtil", "toJson: gson == null");
            return "";
        }

        return gson.toJson(value);
    }
}
