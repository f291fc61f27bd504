// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown, not served by Maven Central): loads image
// bytes from http(s) URLs, assets ("assets://") and files ("file://" or a path).
package com.yydcdut.rxmarkdown.loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultLoader implements RxMDImageLoader {

    private final Context context;

    public DefaultLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public byte[] loadSync(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            } finally {
                connection.disconnect();
            }
        }
        if (url.startsWith("assets://")) {
            try (InputStream in = context.getAssets().open(url.substring("assets://".length()))) {
                return readAll(in);
            }
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
