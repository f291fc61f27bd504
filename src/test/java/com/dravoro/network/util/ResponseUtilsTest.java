/*
 * Checks that ResponseUtils.getFileName takes the quoted file name from a Content-Disposition
 * header written with no space after the semicolon.
 */
package com.dravoro.network.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseUtilsTest {

    /** A Content-Disposition without a space after "attachment;" still names the file. */
    @Test
    public void fileNameAfterUnspacedAttachmentPrefix() {
        // The response is built by hand with the request, protocol, code and message that OkHttp's
        // builder needs, so no network call is made.
        Response response = new Response.Builder()
                .request(new Request.Builder().url("https://res.example.com/share.jpg").build())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .header("Content-Disposition", "attachment;filename=\"share.jpg\"")
                .build();
        assertEquals("share.jpg", ResponseUtils.getFileName(response));
    }
}
