package com.ralvonex.activity.help_center;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpCenterFragmentTest {

    private static String chatLink(String context) {
        return "https://www.tripsite.example/new-chat?from=Faq&context=" + Uri.encode(context);
    }

    @Test
    public void chatLinkContextGivesThePageNameAndObject() {
        Map<String, Object> params = new HelpCenterFragment().getChatParams(chatLink("{\"previousPageName\":\"ActivityPage\",\"objectId\":\"7\"}"));
        assertEquals("ActivityPage", params.get("page_name"));
        assertEquals("7", params.get("objectId"));

        // A context that names the object by a number (Gson reads it as 7.0) opens the chat without an
        // object, where it threw ClassCastException inside the link interceptor
        params = new HelpCenterFragment().getChatParams(chatLink("{\"previousPageName\":\"ActivityPage\",\"objectId\":7}"));
        assertEquals("ActivityPage", params.get("page_name"));
        assertEquals("", params.get("objectId"));
    }
}
