/*
 * Collects image display settings through chained setters that each return the same instance, then
 * turns them into a Glide RequestOptions in buildGlideRequestOptions. The loading and failure
 * drawables become placeholder and error, the two cache flags choose memory skipping and the disk
 * cache strategy, and a bitmap config, when set, picks the decode format.
 */
package com.dravoro.base_library.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Java class wrap disply options params
 */
@Deprecated
public class DravoroImgDisplayOptions {

    /**
     * Stays 0 until showImageOnLoading is called, and is passed unchanged to placeholder when
     * options are built.
     */
    private int imageResOnLoading = 0;
    private int imageResOnFail = 0;
    private boolean cacheInMemory = true;
    private boolean cacheOnDisk = true;
    /**
     * Null leaves the decode format unset in buildGlideRequestOptions.
     */
    private Bitmap.Config bitmapConfig = null;
    private int cornerRadiusPixels = -1;

    public DravoroImgDisplayOptions showImageOnLoading(@DrawableRes int imageRes) {
        this.imageResOnLoading = imageRes;
        return this;
    }
    public DravoroImgDisplayOptions showImageOnFail(@DrawableRes int imageRes) {
        this.imageResOnFail = imageRes;
        return this;
    }
    public DravoroImgDisplayOptions cacheInMemory(boolean cacheInMemory) {
        this.cacheInMemory = cacheInMemory;
        return this;
    }
    public DravoroImgDisplayOptions cacheInDisk(boolean cacheInDisk) {
        this.cacheOnDisk = cacheInDisk;
        return this;
    }
    public DravoroImgDisplayOptions bitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }
    public DravoroImgDisplayOptions cornerRadiusPixels(int cornerRadiusPixels) {
        // Only values of 0 or more replace the current radius, so cornerRadiusPixels(-5) keeps the
        // previous value, which starts at -1.
        if (cornerRadiusPixels>-1) {
            this.cornerRadiusPixels = cornerRadiusPixels;
        }
        return this;
    }

    @SuppressLint("CheckResult")
    public RequestOptions buildGlideRequestOptions() {
        // Glide's memory flag means skip, so cacheInMemory is inverted; turning disk caching off
        // selects DiskCacheStrategy.NONE.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(!cacheInMemory)
                .diskCacheStrategy(cacheOnDisk? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .error(imageResOnFail)
                .placeholder(imageResOnLoading);
        if (bitmapConfig != null) {
            // Only RGB_565 maps to PREFER_RGB_565; any other config, such as ALPHA_8, maps to
            // PREFER_ARGB_8888.
            options.format(bitmapConfig == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        }
        return options;
    }

}
