/*
 * Loads a review photo into a square cell and covers it according to its moderation state. The
 * holder's bindView runs once per view and sizes the cell. bind runs on each display: it loads the
 * URL and sets both overlay views every time, so a recycled cell keeps no overlay from an earlier
 * photo.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.epoxy.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.ReviewBaseBean;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A square thumbnail of a review photo; a photo still in moderation is greyed out, a rejected
 * one is darkened and marked.
 */
public class ReviewImageModel extends EpoxyModelWithHolder<ReviewImageModel.ViewHolder> {
    /** published: -1 in moderation, 0 rejected, anything else published. */
    private static final int PUBLISHED_IN_REVIEW = -1;
    private static final int PUBLISHED_REJECTED = 0;

    private final ReviewBaseBean.ImagesBean mImagesBean;
    private final int mImageWidth;

    public ReviewImageModel(ReviewBaseBean.ImagesBean imagesBean, int imageWidth) {
        mImagesBean = imagesBean;
        mImageWidth = imageWidth;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImage(mImagesBean.img_url, holder.mRoundedImageView);
        // In moderation: a white cover at alpha 0x66 (102 of 255, about 40%) and no marker icon.
        if (mImagesBean.published == PUBLISHED_IN_REVIEW) {
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mUnPublishImage.setVisibility(View.GONE);
            holder.mCover.setBackgroundColor(Color.parseColor("#66ffffff"));
        } else if (mImagesBean.published == PUBLISHED_REJECTED) {
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mUnPublishImage.setVisibility(View.VISIBLE);
            holder.mUnPublishImage.setImageResource(R.drawable.icon_review_image_unpass);
            holder.mCover.setBackgroundColor(Color.parseColor("#8a000000"));
        } else {
            // Any other value hides both overlays, which also clears any overlay left from the
            // cell's earlier photo.
            holder.mCover.setVisibility(View.GONE);
            holder.mUnPublishImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_review_image;
    }

    /**
     * ViewHolder is an inner class, so it reads mImageWidth from the model that created it. A
     * recycled cell keeps that size even when a model with another width binds it.
     */
    public class ViewHolder extends EpoxyHolder {
        RoundedImageView mRoundedImageView;
        ConstraintLayout mRootLayout;
        ImageView mUnPublishImage;
        View mCover;

        @Override
        protected void bindView(View itemView) {
            mRoundedImageView = itemView.findViewById(R.id.round_image_view);
            mRootLayout = itemView.findViewById(R.id.root_layout);
            mUnPublishImage = itemView.findViewById(R.id.un_publish_image);
            mCover = itemView.findViewById(R.id.cover);
            // Square thumbnails, all of the adapter's width.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mRootLayout.getLayoutParams();
            layoutParams.width = mImageWidth;
            layoutParams.height = mImageWidth;
            mRootLayout.setLayoutParams(layoutParams);
        }
    }
}
