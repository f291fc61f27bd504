// Stand-in for the Kakao SDK v1 (com.kakao, not on Maven Central): the Kakao login session. This
// stand-in signs nobody in: opening a session always fails, and there is never a token.
package com.kakao.auth;

import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private static final Session CURRENT = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();

    public static Session getCurrentSession() {
        return CURRENT;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /** Tries to open a session: the callbacks are told it failed (no Kakao login here). */
    public void open() {
        List<ISessionCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        KakaoException error = new KakaoException("Kakao login is not available");
        for (ISessionCallback callback : copy) {
            callback.onSessionOpenFailed(error);
        }
    }

    /** No Kakao login activity is ever started, so no result is Kakao's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void close() {
    }

    public AccessToken getTokenInfo() {
        return new AccessToken(null);
    }

    public static final class AccessToken {
        private final String accessToken;

        AccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }
}
