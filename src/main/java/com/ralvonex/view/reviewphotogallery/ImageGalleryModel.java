/*
 * Epoxy model for one zoomable gallery photo. When bound, it loads imageUrl through the image
 * loader, toggles a progress spinner and zoom as loading starts, finishes or fails, and reports a
 * loaded bitmap with its index to the listener. A tap passes the current selected flag to the
 * listener and then flips it. ViewHolder finds the views once and then calls the onBindView hook,
 * which does nothing here and lets subclasses adjust the fresh views.
 */
package com.ralvonex.view.reviewphotogallery;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.view.imagegallery.MaterialProgressView;
import com.ralvonex.view.photoview.PhotoView;

public class ImageGalleryModel extends EpoxyModelWithHolder<ImageGalleryModel.ViewHolder> {
    public String imageUrl;
    public boolean selected;
    /**
     * Shows the fail drawable on error and decodes to RGB_565, which uses two bytes per pixel
     * instead of four and has no alpha.
     */
    public final DravoroImgDisplayOptions displayOptions;
    public OnImageViewClickListener listener;
    /**
     * Index of this image in the gallery list, reported back through onImageShow.
     */
    public int position;

    public ImageGalleryModel(String imageUrl,OnImageViewClickListener listener,int position) {
        this.imageUrl = imageUrl;
        this.listener = listener;
        this.position = position;
        displayOptions = new DravoroImgDisplayOptions()
                .showImageOnFail(R.drawable.icon_photo_fail_white)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.item_image_gallery;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public void onBindView(ViewHolder holder) {

    }

    /**
     * Non-static inner class, so bindView can call onBindView on the model that created it.
     */
    public class ViewHolder extends EpoxyHolder {
        public PhotoView photoView;
        public MaterialProgressView loadingView;

        @Override
        public void bindView(View itemView) {
            photoView = (PhotoView)itemView.findViewById(R.id.iv_preview);
            loadingView = (MaterialProgressView)itemView.findViewById(R.id.loading_view);
            // Zoom steps of 1x, 2x and 4x for the photo view.
            photoView.setScaleLevels(1.0f,2.0f,4.0f);
            onBindView(this);
        }
    }

    @Override
    public void bind(@NonNull final ViewHolder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImage(imageUrl, holder.photoView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri) {
                holder.loadingView.setVisibility(View.GONE);
                holder.loadingView.stop();
            }

            @Override
            public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onImageShow(loadedImage, position);
                }


                // Zoom is enabled only here, after a bitmap arrives, and the image is fitted to
                // the view.
                holder.loadingView.setVisibility(View.GONE);
                holder.photoView.setZoomable(true);
                holder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.loadingView.stop();

            }

            @Override
            public void onLoadingFailed(String imageUri, String failReason) {
                holder.loadingView.setVisibility(View.GONE);
                holder.loadingView.stop();
                // On failure the fail drawable is shown unscaled in the centre and zoom is turned
                // off.
                holder.photoView.setScaleType(ImageView.ScaleType.CENTER);
                holder.photoView.setZoomable(false);
                LogUtil.d("error", failReason);
            }

            @Override
            public void onLoadingStarted(String imageUri) {
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.loadingView.start();
            }
        });
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the state before the toggle: the first tap passes false, the
                // second true.
                if (listener != null) {
                    listener.onImageViewClick(v, selected);
                }

                selected = !selected;
            }
        });
    }


    public interface OnImageViewClickListener {
        /**
         * click carries the selected flag as it was before the tap.
         */
        void onImageViewClick(View v, boolean click);

        void onImageShow(Bitmap bitmap, int currentImgPos);
    }


}
