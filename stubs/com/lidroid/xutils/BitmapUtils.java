// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils, not served by Maven Central): loads an
// image from a URL (OkHttp) or a local file on a background thread, decodes it with the
// configured Bitmap.Config and shows it in the view on the main thread. Decoded bitmaps are kept
// in a memory cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BitmapUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /** View -> the image key it last asked for. */
    private static final Map<View, String> PENDING = new WeakHashMap<>();

    private final Context context;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    /**
     * This stub keeps decoded images only in this memory cache, whereas xUtils 2's BitmapUtils
     * also keeps them in a disk cache by default, so every new process downloads or decodes each
     * image again.
     */
    public <T extends View> void display(final T container, final String uri) {
        if (container == null || uri == null || uri.isEmpty()) {
            return;
        }
        final String key = uri + "#" + bitmapConfig;
        synchronized (PENDING) {
            PENDING.put(container, key);
        }
        Bitmap cached = MEMORY_CACHE.get(key);
        if (cached != null) {
            show(container, cached);
            return;
        }
        final Bitmap.Config config = bitmapConfig;
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = load(uri, config);
            if (bitmap == null) {
                return;
            }
            MEMORY_CACHE.put(key, bitmap);
            MAIN.post(() -> {
                // A recycled view shows only the image last asked for.
                String wanted;
                synchronized (PENDING) {
                    wanted = PENDING.get(container);
                }
                if (key.equals(wanted)) {
                    show(container, bitmap);
                }
            });
        });
    }

    private Bitmap load(String uri, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                try (Response response = CLIENT.newCall(new Request.Builder().url(uri).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return null;
                    }
                    byte[] bytes = body.bytes();
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                }
            }
            if (uri.startsWith("assets/")) {
                try (java.io.InputStream in = context.getAssets().open(uri.substring("assets/".length()))) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            }
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(View container, Bitmap bitmap) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
