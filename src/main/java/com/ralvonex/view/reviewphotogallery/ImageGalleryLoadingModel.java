/*
 * Gallery model that shows only a spinner. It overrides bind without calling the parent's bind, so
 * no image is loaded, and it keeps the bound holder so the adapter can restart the spinner later
 * through setLoading.
 */
package com.ralvonex.view.reviewphotogallery;

import android.view.View;

import androidx.annotation.NonNull;

import com.dravoro.base_platform.log.LogUtil;

public class ImageGalleryLoadingModel extends ImageGalleryModel {

    public ImageGalleryModel.ViewHolder holder;

    public ImageGalleryLoadingModel(String imageUrl, OnImageViewClickListener listener, int position) {
        super(imageUrl, listener, position);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        super.onBindView(holder);
        // The photo view is hidden because this model never displays an image.
        holder.photoView.setVisibility(View.GONE);
        holder.loadingView.start();
    }


    /**
     * Does nothing until bind has stored a holder.
     */
    public void setLoading() {
        if (holder != null) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.GONE);
            holder.loadingView.start();
            LogUtil.d("ReviewImageGalleryActivity", "start loading");
        }
    }

    public static class Argument {
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        this.holder = holder;
        setLoading();
    }


}
