/*
 * Shows one review photo as a square thumbnail of the given width, loaded from img_url, with a
 * cover and badge that reflect the photo's review status. The holder sizes its root layout once
 * when it is created. bind then sets the image, cover and badge on each call.
 */
package com.ralvonex.adapter.myReview;

import android.view.ViewParent;
import android.graphics.Color;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.ralvonex.bean.ReviewBaseBean;
import com.makeramen.roundedimageview.RoundedImageView;

class ReviewImageModel extends EpoxyModelWithHolder<ReviewImageModel.ViewHolder> {
    private final ReviewBaseBean.ImagesBean mImagesBean;
    private final int mImageWidth;

    public ReviewImageModel(ReviewBaseBean.ImagesBean imagesBean, int imageWidth) {
        mImagesBean = imagesBean;
        mImageWidth = imageWidth;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImage(mImagesBean.img_url, holder.mRoundedImageView);
        // Every branch sets the visibility of both the cover and the badge, so a reused holder
        // does not keep the previous photo's overlay. The codes -1 and 0 are the same ones
        // ReviewItemModel checks for the row-level notices.
        if (mImagesBean.published == -1) { // 图片正在审核中
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mUnPublishImage.setVisibility(View.GONE);
            holder.mCover.setBackgroundColor(Color.parseColor("#66ffffff"));
        } else if (mImagesBean.published == 0) { // 图片审核不通过
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mUnPublishImage.setVisibility(View.VISIBLE);
            holder.mUnPublishImage.setImageResource(R.drawable.icon_review_image_unpass);
            holder.mCover.setBackgroundColor(Color.parseColor("#8a000000"));
        } else {
            holder.mCover.setVisibility(View.GONE);
            holder.mUnPublishImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_review_image;
    }

    /**
     * A non-static inner class, so bindView can read the owning model's mImageWidth.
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
            // The cast needs root_layout to be the item's root view inside the RecyclerView,
            // because only then are its params RecyclerView.LayoutParams. Width and height both
            // get mImageWidth, which makes the cell square.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mRootLayout.getLayoutParams();
            layoutParams.width = mImageWidth;
            layoutParams.height = mImageWidth;
            mRootLayout.setLayoutParams(layoutParams);
        }
    }
}
