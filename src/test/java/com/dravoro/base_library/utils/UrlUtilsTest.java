/*
 * Runs UrlUtils.progress over a link with two actions, each applied only when its own needHandle
 * accepts the link, and checks that a null link gives an empty string.
 */
package com.dravoro.base_library.utils;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    @Test
    public void progressRunsEachActionThatWantsTheLink() {
        UrlUtils.Action removeToken = new UrlUtils.RemoveParams(Collections.singleton("token")) {
            @Override
            public boolean needHandle(Uri uri) {
                return uri.getQueryParameter("token") != null;
            }
        };
        UrlUtils.Action addSource = new UrlUtils.AppendParams(Collections.singletonMap("source", "app")) {
            @Override
            public boolean needHandle(Uri uri) {
                return "https".equals(uri.getScheme());
            }
        };
        // The link has a token and an https scheme, so both actions run: the token goes, both b
        // values stay in order, and source=app is added at the end.
        assertEquals("https://example.com/a?b=1&b=2&source=app",
                UrlUtils.progress("https://example.com/a?b=1&token=x&b=2", removeToken, addSource));
        // A null link gives "" rather than null, even with an action that would accept an https
        // link.
        assertEquals("", UrlUtils.progress(null, addSource));
    }
}
