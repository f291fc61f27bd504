/*
 * Checks that DravoroCookieJar merges cookies across responses for one URL: a later response keeps
 * the cookies of earlier ones, and a cookie sent again with Max-Age=0 is removed.
 */
package com.dravoro.network.http.cookie;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DravoroCookieJarTest {

    @Test
    public void laterResponseKeepsEarlierCookiesAndDropsDeletedOnes() {
        DravoroCookieJar jar = new DravoroCookieJar();
        HttpUrl url = HttpUrl.get("https://api.example.com/path");
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "session=abc")));
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=dark")));
        // OkHttp parses Max-Age=0 as an expiry in the past, so the stored theme cookie must go.
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=; Max-Age=0")));

        List<String> sent = new ArrayList<>();
        for (Cookie cookie : jar.loadForRequest(url)) {
            sent.add(cookie.name() + "=" + cookie.value());
        }
        // Only session is left to send, since theme was set and then deleted.
        assertEquals(Collections.singletonList("session=abc"), sent);
    }
}
