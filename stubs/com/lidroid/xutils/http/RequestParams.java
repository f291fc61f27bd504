// Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): headers, query
// string, form/file body or JSON body of one request, turned into an OkHttp request body.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Collects a request's headers, query parameters and body parts and builds an OkHttp RequestBody
 * from them, where the xUtils 2 RequestParams builds an Apache HttpEntity through getEntity
 * instead.
 */
public class RequestParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final List<Header> headers = new ArrayList<>();
    private final List<NameValuePair> queryStringParams = new ArrayList<>();
    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private String jsonBody;
    private String contentType;

    public void addHeader(String name, String value) {
        headers.add(new Header(name, value));
    }

    /** Replaces every header of this name. */
    public void setHeader(String name, String value) {
        Iterator<Header> it = headers.iterator();
        while (it.hasNext()) {
            if (it.next().name.equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        headers.add(new Header(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new NameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new NameValuePair(name, value));
    }

    public void addBodyParameter(String key, File file) {
        fileParams.put(key, file);
    }

    public void setJsonBody(String json) {
        this.jsonBody = json;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    /**
     * The body: the JSON body when one is set, else a multipart form when files were added, else
     * a url-encoded form of the body parameters, empty when there are none (a POST of query parameters only).
     */
    public RequestBody getRequestBody() {
        if (jsonBody != null) {
            MediaType type = contentType != null ? MediaType.parse(contentType) : JSON;
            return RequestBody.create(jsonBody, type);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (NameValuePair pair : bodyParams) {
                builder.addFormDataPart(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, OCTET_STREAM));
            }
            return builder.build();
        }
        if (!bodyParams.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (NameValuePair pair : bodyParams) {
                builder.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
            FormBody form = builder.build();
            if (contentType == null) {
                return form;
            }
            Buffer buffer = new Buffer();
            try {
                form.writeTo(buffer);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return RequestBody.create(buffer.readByteArray(), MediaType.parse(contentType));
        }
        return new FormBody.Builder().build();
    }

    public static class NameValuePair {
        private final String name;
        private final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Header {
        public final String name;
        public final String value;

        Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
