/*
 * Restyles the inherited like view for the gallery by recoloring its two text views and switching
 * to the white recommend icon.
 */
package com.ralvonex.view.reviewphotogallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ralvonex.R;
import com.ralvonex.view.LikeView;

public class GalleryLikeView extends LikeView {
    public GalleryLikeView(Context context) {
        this(context, null);
    }

    public GalleryLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the super constructor, which must already have set helpfulDescTv and
        // likeView.
        helpfulDescTv.setTextColor(ContextCompat.getColor(context,R.color.gallery_like_color));
        likeView.setTextColor(ContextCompat.getColor(context,R.color.gallery_like_color));
        likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recommend_white,0,0,0);
    }

    /**
     * Matches the icon set in the constructor.
     */
    @Override
    public int getRecommendDrawable() {
        return R.drawable.recommend_white;
    }
}
