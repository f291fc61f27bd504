package com.dravoro.base_library.image;

import android.graphics.Bitmap;

/**
 * Callbacks receive the url after the webp rewrite, which is not always the url the caller passed.
 */
@Deprecated
public interface ImageLoadingListener {
    /**
     * Is called when image loading task was started
     */
    void onLoadingStarted(String imageUri);

    /**
     * Is called when an image failed to load (for example, because of missing Internet connection)
     */
    void onLoadingFailed(String imageUri, String failReason);

    /**
     * Is called when image loading task was cancelled
     */
    void onLoadingCancelled(String imageUri);

    /**
     * Is called when an image was loaded successfully
     */
    void onLoadingComplete(String imageUri, Bitmap loadedImage);
}
