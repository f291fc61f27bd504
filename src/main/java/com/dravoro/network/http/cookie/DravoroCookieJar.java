/*
 * Keeps cookies in memory, grouped by host, for OkHttp to attach to requests and update from
 * responses. saveFromResponse merges each response's cookies into the list for its host.
 * loadForRequest returns that host's unexpired cookies, leaving out any named JSESSIONID. Both
 * methods are synchronized on the jar, so reads and merges of the shared map do not interleave.
 */
package com.dravoro.network.http.cookie;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base_platform.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class DravoroCookieJar implements CookieJar {

    public static final String TAG = "DravoroCookieJar";
    /**
     * The key is the host after handleDravoroHost; nothing here persists the map or removes
     * entries from it.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * Every host beginning with "appapi.dravoro" shares one cookie entry.
     */
    private String handleDravoroHost(String host) {
        // Example: the hosts appapi.dravoro.net and appapi.dravoro-test both map to the key
        // appapi.dravoro.
        if (host.startsWith("appapi.dravoro")) {
            return "appapi.dravoro";
        } else {
            return host;
        }
    }

    /**
     * Cookie names only, so that cookie values stay out of the log.
     */
    private static List<String> cookieNames(List<Cookie> cookies) {
        // Null in gives null out, so the log shows null when a host has no stored list.
        if (cookies == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Cookie cookie : cookies) {
            names.add(cookie.name());
        }
        return names;
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        // Matching is by stored host key only; the cookie's own domain, path and secure flag are
        // not checked against the URL.
        List<Cookie> sendCookies = new ArrayList<>();
        String host = handleDravoroHost(url.host());
        List<Cookie> cacheCookies = cookieStore.get(host);
        if (cacheCookies != null) {
            for (Cookie cacheCookie : cacheCookies) {
                // JSESSIONID is never sent. A cookie whose expiresAt is not later than the current
                // time is skipped but stays in the store.
                if (!TextUtils.equals(cacheCookie.name(), "JSESSIONID")
                        && cacheCookie.expiresAt() > System.currentTimeMillis()) {
                    sendCookies.add(cacheCookie);
                }
            }
        }
        LogUtil.d(TAG, "loadForRequest()  --->  url: " + url + "   sendCookies：" + cookieNames(sendCookies) + "  cacheCookies：" + cookieNames(cacheCookies));
        return sendCookies;
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        LogUtil.d(TAG, "saveFromResponse()  --->  url: " + url + "   cookies：" + cookieNames(cookies));
        String host = handleDravoroHost(url.host());
        // Each response's cookies replace stored ones with the same name, domain and path.
        List<Cookie> merged = new ArrayList<>();
        List<Cookie> oldCookies = cookieStore.get(host);
        if (oldCookies != null) {
            for (Cookie oldCookie : oldCookies) {
                boolean replaced = false;
                for (Cookie cookie : cookies) {
                    if (TextUtils.equals(cookie.name(), oldCookie.name())
                            && TextUtils.equals(cookie.domain(), oldCookie.domain())
                            && TextUtils.equals(cookie.path(), oldCookie.path())) {
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    merged.add(oldCookie);
                }
            }
        }
        // New cookies go after the kept ones. Example: stored [a, b] and response [b2], where b2
        // has b's name, domain and path, gives [a, b2]. Duplicates within one response are all
        // kept.
        merged.addAll(cookies);
        cookieStore.put(host, merged);
    }

}
