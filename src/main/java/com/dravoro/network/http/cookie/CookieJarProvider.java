/*
 * Lazily creates one DravoroCookieJar on the first call and returns that same instance on every
 * later call.
 */
package com.dravoro.network.http.cookie;

import okhttp3.CookieJar;

public class CookieJarProvider {

    private static DravoroCookieJar mCookieJar;

    public static CookieJar getCookieJar() {
        if (mCookieJar == null) {
            mCookieJar = new DravoroCookieJar();
        }
        return mCookieJar;
    }
}
