package com.ralvonex.biz;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: after signing in from a web page, the user goes where the sign-in link says, else back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkActionParseBizTest {

    @Test
    public void signInLinkWithoutJumpGivesNoRedirect() {
        // A sign-in URL without signin_jump gives "", so the page falls back to its own URL
        assertEquals("", LinkActionParseBiz.getSignInSuccessRedirectUrl("https://www.travelapp.example/signin"));
    }
}
