/*
 * Serves the picture-selection library's ImageEngine through Glide. It loads full images for the
 * plain and preview slots, and fixed-size, center-cropped thumbnails for the gallery grid and
 * album covers. One shared instance is created on first request, and each load goes through
 * Glide.with(context), which ties it to that context's lifecycle.
 */
package com.ralvonex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with Glide (gallery grid, album covers, preview).
 */
public class GlideEngine implements ImageEngine {

    /**
     * Pixel sizes for thumbnails, so a grid cell never decodes the full picture; a large photo
     * ends up 200 by 200 px after the center crop.
     */
    private static final int GRID_SIZE = 200;
    private static final int FOLDER_SIZE = 180;

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * synchronized so that two threads asking at the same time still get the same single instance.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: the picture goes into imageView; the callback shows loading until Glide is done either way. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Loading is shown before the request starts and hidden in both the failure and the ready
        // callback, so the indicator goes off once Glide finishes either way.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false lets Glide carry on and handle the failure on the target itself,
                // as it would without a listener.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false means Glide still puts the drawable into imageView; the listener
                // only watches.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(FOLDER_SIZE, FOLDER_SIZE).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(GRID_SIZE, GRID_SIZE).centerCrop().into(imageView);
    }
}
