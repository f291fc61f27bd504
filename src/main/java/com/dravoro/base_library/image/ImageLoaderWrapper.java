/*
 * Static helpers load images through Glide as bitmaps, either into an ImageView or into a custom
 * target, and report each stage to an ImageLoadingListener. The displayImage overloads and
 * loadImage first pass the url through setUrlImageToWebp, which for res.dravoro.com urls rescales
 * w_ and h_ size options by DPI_MULTY / 8 and changes the extension to .webp; displayImageDirectly
 * skips that rewrite. displayImageInternal picks the request options, chooses the load model by
 * url scheme and bridges Glide callbacks to the listener. getDiskCacheFile repeats the same
 * rewrite, hashes the result with SHA-256 and looks for that file in two cache directories.
 */
package com.dravoro.base_library.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.R;
import com.dravoro.base_library.constants.AppConstant;
import com.dravoro.base_library.utils.StringUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

@Deprecated
public class ImageLoaderWrapper {

    /**
     * Built once in the static initializer and shared by every call; it applies whenever no
     * display options are given, and it is the only option set loadImage uses.
     */
    private static final RequestOptions defaultRequestOptions;

    static {
        defaultRequestOptions = new RequestOptions()
                .error(R.drawable.shape_loading_drawable)
                .placeholder(R.drawable.shape_loading_drawable);
    }

    /**
     * The shorter overloads pass null for the missing options or listener; null options mean
     * defaultRequestOptions.
     */
    public static void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null, null);
    }

    public static void displayImage(String uri, ImageView imageView, DravoroImgDisplayOptions displayOptions) {
        displayImage(uri, imageView, displayOptions, null);
    }

    public static void displayImage(String uri, ImageView imageView, ImageLoadingListener loadingListener) {
        displayImage(uri, imageView, null, loadingListener);
    }

    /**
     * Loads the url exactly as given, with no resizing or webp rewrite.
     */
    public static void displayImageDirectly(String uri, ImageView imageView) {
        displayImageInternal(uri, imageView, null, null);
    }

    /**
     * The listener receives the rewritten url, not the one the caller passed.
     */
    public static void displayImage(String uri, ImageView imageView, DravoroImgDisplayOptions displayOptions, @Nullable final ImageLoadingListener loadingListener) {

        final String targetUrl = setUrlImageToWebp(uri);

        displayImageInternal(targetUrl, imageView, displayOptions, loadingListener);
    }

    @SuppressLint("CheckResult")
    private static void displayImageInternal(final String targetUrl, ImageView imageView, DravoroImgDisplayOptions displayOptions, @Nullable final ImageLoadingListener loadingListener) {
        // Caller options replace the defaults entirely, so the shared loading drawable is not used
        // unless the options set their own drawables.
        RequestOptions requestOptions = defaultRequestOptions;
        if (displayOptions != null) {
            requestOptions = displayOptions.buildGlideRequestOptions();
        }
        RequestBuilder<Bitmap> glideBuilder = Glide.with(imageView)
                .asBitmap()
                .apply(requestOptions);
        if (targetUrl != null && targetUrl.startsWith("drawable://")) {
            int id = Integer.parseInt(targetUrl.replace("drawable://", ""));
            glideBuilder.load(id);
        } else if (targetUrl != null && (targetUrl.startsWith("file://") || targetUrl.startsWith("content://"))) {

            Uri uri = Uri.parse(targetUrl);
            glideBuilder.load(uri);
        } else {
            glideBuilder.load(targetUrl);
        }

        // Both callbacks return false, so Glide still carries on with its own handling of the
        // target after the listener is told.
        glideBuilder.listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (loadingListener != null) {
                    // A null exception is reported with an empty failure reason.
                    loadingListener.onLoadingFailed(targetUrl, e == null ? "" : e.getMessage());
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (loadingListener != null) {
                    loadingListener.onLoadingComplete(targetUrl, resource);
                }
                return false;
            }
        });

        // The target calls super before telling the listener, so the ImageView's placeholder
        // handling still happens on start and clear.
        glideBuilder.into(new BitmapImageViewTarget(imageView) {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                if (loadingListener != null) {
                    loadingListener.onLoadingCancelled(targetUrl);
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (loadingListener != null) {
                    loadingListener.onLoadingStarted(targetUrl);
                }
            }
        });

    }

    /**
     * Cancels the load pending for imageView (clears its Glide target).
     */
    public static void cancelImageLoad(ImageView imageView) {
        Glide.with(imageView).clear(imageView);
    }

    /**
     * Loads into a CustomTarget tied to the given context rather than to a view, always with
     * defaultRequestOptions. The listener is called without null checks, so it must not be null.
     */
    public static void loadImage(Context context, String url,
                                 @NonNull final ImageLoadingListener listener) {

        final String targetUrl = setUrlImageToWebp(url);

        Glide.with(context)
                .asBitmap()
                .load(targetUrl)
                .apply(defaultRequestOptions)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        listener.onLoadingCancelled(targetUrl);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // CustomTarget receives only the error drawable here, so the failure
                        // reason is always empty.
                        listener.onLoadingFailed(targetUrl, "");
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        listener.onLoadingStarted(targetUrl);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onLoadingComplete(targetUrl, resource);
                    }
                });
    }

    /**
     * The file Glide's disk cache holds for uri (as displayImage loads it, webp-rewritten), or null
     * when it is not cached. Glide stores a remote image's data under sha256(url) + ".0" in its
     * cache directory: the app module's "image" cache directory, else Glide's default one.
     */
    @Nullable
    public static File getDiskCacheFile(String uri) {
        Context context = ApplicationContainer.getApplication();
        // Returns null when there is no application context or the uri is empty.
        if (context == null || TextUtils.isEmpty(uri)) {
            return null;
        }
        // The rewritten url is hashed, so a res.dravoro.com url that the rewrite changes gives a
        // different name than its raw form would.
        String fileName = sha256Hex(setUrlImageToWebp(uri)) + ".0";
        // The app's "image" directory under the cache dir is checked first; the Glide photo cache
        // directory is checked only if that file is absent.
        File appCacheFile = new File(new File(context.getCacheDir(), "image"), fileName);
        if (appCacheFile.exists()) {
            return appCacheFile;
        }
        File photoCacheDir = Glide.getPhotoCacheDir(context);
        if (photoCacheDir != null) {
            File glideCacheFile = new File(photoCacheDir, fileName);
            if (glideCacheFile.exists()) {
                return glideCacheFile;
            }
        }
        return null;
    }

    private static String sha256Hex(String text) {
        try {
            // The text is hashed as UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble, then the low nibble, in lowercase hex; for example byte
                // 0xA3 becomes "a3", so a 32-byte digest gives 64 characters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Scales w_ and h_ size options in a res.dravoro.com url by DPI_MULTY / 8; for example, with
     * DPI_MULTY 12, w_200 becomes w_300.
     */
    private static String resizeImageUrl(String imgUrl) {
        String retUrl = imgUrl;
        // With DPI_MULTY 8 the factor is 1.0, and the url is returned unchanged.
        float parentConstant = AppConstant.DPI_MULTY / 8.0f;

        if (TextUtils.isEmpty(imgUrl)){
            return retUrl;
        }

        // The host test is a plain substring check anywhere in the url.
        if (!imgUrl.contains("res.dravoro.com")) {
            return retUrl;
        }
        if (parentConstant == 1)  {
            return retUrl;
        }
        try {
            Uri uriMatch = Uri.parse(imgUrl);
            // Opaque urls such as "mailto:" forms have no path segments to scan.
            if (uriMatch.isOpaque()) {
                return retUrl;
            }
            List<String> secs = uriMatch.getPathSegments();
            if (secs == null || secs.isEmpty()) {
                return retUrl;
            }

            String widthKey = null;
            String heightKey = null;
            String widthValue = null;
            String heightValue = null;
            // only the first path segment carrying size options is rescaled
            for (String sec : secs) {
                if (sec.contains("w_") || sec.contains("h_")) {
                    // A segment such as "c_fill,w_200,h_100" is split on commas, and each part is
                    // checked for a width and a height option.
                    String[] subSecs = sec.split(",");
                    for (String subSec : subSecs) {
                        //handle width
                        if (subSec.contains("w_")) {
                            // "w_200" splits into "w" and "200"; the part is used only when
                            // convertToInt with a -1 fallback gives something other than -1. A
                            // later matching part in the same segment overwrites an earlier one.
                            String[] results = subSec.split("_");
                            if (results.length > 1) {
                                if (StringUtils.convertToInt(results[1], -1) != -1) {
                                    widthKey = subSec;
                                    // The result is rounded; with a factor of 1.5, w_75 gives
                                    // 112.5, which becomes w_113.
                                    widthValue = "w_" + Math.round(StringUtils.convertToInt(results[1], -1) * parentConstant);
                                }
                            }
                        }
                        //handle height
                        if (subSec.contains("h_")) {
                            String[] results = subSec.split("_");
                            if (results.length > 1) {
                                if (StringUtils.convertToInt(results[1], -1) != -1) {
                                    heightKey = subSec;
                                    heightValue = "h_" + Math.round(StringUtils.convertToInt(results[1], -1) * parentConstant);
                                }
                            }
                        }
                    }
                    if (widthKey != null || heightKey != null) {
                        // Scanning stops after the first segment that yields a width or a height
                        // key.
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(widthKey)) {
                // replaceFirst reads the key as a regular expression and replaces its first match
                // anywhere in the whole url.
                retUrl = imgUrl.replaceFirst(widthKey, widthValue);
            }
            if (!TextUtils.isEmpty(heightKey)) {
                // Applied to retUrl so that the width change above is kept.
                retUrl = retUrl.replaceFirst(heightKey, heightValue);
            }
        } catch (Exception e) {
        }

        // If an exception is thrown, the url comes back with whatever replacements were already
        // made.
        return retUrl;
    }

    /**
     * @param url image link
     * @return format url from origin to webp
     */
    private static String setUrlImageToWebp(String url) {

        String newUrl = url;

        if (TextUtils.isEmpty(url)) {
            return newUrl;
        }
        // Only res.dravoro.com urls are rewritten; every other url passes through unchanged.
        if (url.contains("res.dravoro.com")) {

            // Urls containing c_crop skip resizing but still get the webp extension.
            if (!newUrl.contains("c_crop")) {
                newUrl = resizeImageUrl(newUrl);
            }

            // Everything after the last dot of the final path segment becomes .webp; a url whose
            // final segment has no dot is left as it is.
            int dot = newUrl.lastIndexOf(".");
            // For example, ".../a/pic.png" becomes ".../a/pic.webp"; because the search covers the
            // whole string, a dot in a query after the last slash also counts.
            if (dot > newUrl.lastIndexOf("/")) {
                newUrl = newUrl.substring(0, dot) + ".webp";
            }
        }
        return newUrl;
    }

}
