/*
 * Shows one gallery image in a zoomable PhotoView, taking the URL from the fragment arguments and
 * letting the image loader's callbacks drive the spinner and the zoom state. A tap asks the
 * hosting ImageGalleryActivity to toggle its description. Both view fields are set in
 * onCreateView, which runs before onViewCreated starts the load that uses them.
 */
package com.ralvonex.view.imagegallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.view.photoview.PhotoView;

/**
 * One page of ImageGalleryActivity: the zoomable image at arguments "image_url", with a spinner
 * while it loads; a tap shows or hides the gallery's description and close button.
 */
public class ImageGalleryFragment extends Fragment {

    private static final String TAG = "ImageGalleryFragment";

    /**
     * Read by the loader callbacks registered in onViewCreated, so they must already hold the
     * inflated views.
     */
    private PhotoView photoView;
    private MaterialProgressView loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_image_gallery, container, false);
        photoView = view.findViewById(R.id.iv_preview);
        loadingView = view.findViewById(R.id.loading_view);
        // Double-tap zoom steps between 1x, 2x and 4x, as on the review gallery pages.
        photoView.setScaleLevels(1.0f, 2.0f, 4.0f);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ImageGalleryActivity) {
                    ImageGalleryActivity activity = (ImageGalleryActivity) getActivity();
                    // The argument is true while the close image is not visible, so each tap flips
                    // the description to the opposite of its current state; other host activities
                    // ignore the tap.
                    activity.showDescribe(ImageGalleryActivity.getCloseImage(activity).getVisibility() != View.VISIBLE);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the URL is null and is passed to the loader as it is.
        String imageUrl = getArguments() == null ? null : getArguments().getString("image_url");
        // RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha.
        DravoroImgDisplayOptions displayOptions = new DravoroImgDisplayOptions()
                .showImageOnFail(R.drawable.icon_photo_fail_white)
                .bitmapConfig(Bitmap.Config.RGB_565);
        ImageLoaderWrapper.displayImage(imageUrl, photoView, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
            }

            @Override
            public void onLoadingFailed(String imageUri, String failReason) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                // On failure the fail icon is shown centred at its own size with zoom off, so the
                // small icon can't be pinched or double-tapped.
                photoView.setScaleType(ImageView.ScaleType.CENTER);
                photoView.setZoomable(false);
                LogUtil.d(TAG, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                // A successful load turns zoom back on and fits the image, undoing the CENTER,
                // non-zoomable state an earlier failure may have left.
                photoView.setZoomable(true);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            @Override
            public void onLoadingCancelled(String imageUri) {
                // A cancelled load only hides the spinner; scale type and zoom are left as they
                // were.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        });
    }
}
