/*
 * Turns a decoded SVG into a PictureDrawable by recording its drawing into a Picture, so image
 * views can show SVG content loaded by Glide.
 */
package com.dravoro.widget.image.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Svg格式图解析转换的模板
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();
        // Create a Drawable from the rendered picture
        Picture picture = svg.renderToPicture();
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        // SimpleResource holds the drawable directly, and recycling it does nothing to the
        // drawable.
        return new SimpleResource<>(pictureDrawable);
    }
}
