/*
 * Builds a banner page from a generated view binding attached to this FrameLayout, then makes the
 * image fill the page with center-crop and places the play icon at its own size in the centre.
 * Both image views are exposed through getters so a BannerAdapter can load the picture and switch
 * the icon's visibility.
 */
package com.dravoro.base_library.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.databinding.ItemCommonBannerBinding;

/**
 * Default banner page (layout bga_banner_item_image): a full-size image with a video play icon
 * over its centre, hidden until a filler shows it.
 */
public class CommonBannerItemView extends FrameLayout {

    private ImageView mImageView;
    private ImageView mImvVideo;

    public CommonBannerItemView(@NonNull Context context) {
        this(context, null);
    }

    public CommonBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views as children of this layout; the layout params
        // set below replace those from the layout file.
        ItemCommonBannerBinding binding = ItemCommonBannerBinding.inflate(LayoutInflater.from(context), this, true);
        mImageView = binding.itemCommonBannerIv;
        mImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImvVideo = binding.itemCommonBannerRedioIv;
        mImvVideo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mImvVideo.setImageResource(android.R.drawable.ic_media_play);
        // Hidden by default; GONE also keeps it out of layout.
        mImvVideo.setVisibility(View.GONE);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public ImageView getmImvVideo() {
        return mImvVideo;
    }
}
