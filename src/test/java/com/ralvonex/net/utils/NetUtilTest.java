/*
 * Checks that NetUtil.getFileNameFromHttpResponse takes the quoted filename from a
 * Content-Disposition header that has no space after the semicolon. The OkHttp Response is built
 * by hand, so no network call is made.
 */
package com.ralvonex.net.utils;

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
public class NetUtilTest {

    /** A Content-Disposition without a space after "attachment;" still names the file. */
    @Test
    public void fileNameAfterUnspacedAttachmentPrefix() {
        // OkHttp's Response.Builder needs request, protocol, code and message set before build
        // succeeds.
        Response response = new Response.Builder()
                .request(new Request.Builder().url("https://res.example.com/voucher").build())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .header("Content-Disposition", "attachment;filename=\"voucher.pdf\"")
                .build();
        assertEquals("voucher.pdf", NetUtil.getFileNameFromHttpResponse(response));
    }
}
