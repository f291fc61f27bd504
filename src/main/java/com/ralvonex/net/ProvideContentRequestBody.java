/*
 * OkHttp request body that sends a fixed string as UTF-8 under a media type chosen by the caller;
 * getContent returns that same string.
 */
package com.ralvonex.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProvideContentRequestBody extends RequestBody {
    private final String mContent;
    private String mContentType;

    public ProvideContentRequestBody(String content,String contentType){
        mContent = content;
        mContentType=contentType;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a malformed type string, and the request is then sent
        // without a Content-Type header.
        return MediaType.parse(mContentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
                sink.write(mContent.getBytes("UTF-8"));
    }

    public String getContent(){
        return mContent;
    }
}
