/*
 * RecyclerView adapter for a review's photo grid. addAll appends image beans and records one
 * status string for the whole set. onBindViewHolder loads each resized image and picks the cover
 * and icon from that status and the image's published flag. Clicks are forwarded to an optional
 * listener with the item's position. Each inflated item's holder looks up its image, icon and
 * cover views once.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.widget.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.bean.SeeMyReviewBean;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of a submitted review (item_check_review_image). While the review's images are
 * "checking" every photo gets a light cover; otherwise an unpublished photo ("0") gets a dark
 * cover and the not-passed icon.
 */
public class ReviewImageAdapter extends RecyclerView.Adapter<ReviewImageAdapter.ReviewImageHolder> {

    private final List<SeeMyReviewBean.ReviewBean.ReviewImageBean> mReviewImages = new ArrayList<>();
    /**
     * One status shared by every image in the grid, replaced on each addAll.
     */
    private String mImageStatus;
    private RecyclerItemClickListener.OnItemClickListener mItemClickListener;

    /**
     * New images are appended rather than replacing the old ones, so calling this twice keeps the
     * earlier images. The status is replaced on every call, even when list is null, and then
     * applies to old and new images alike.
     */
    public void addAll(List<SeeMyReviewBean.ReviewBean.ReviewImageBean> list, String imageStatus) {
        mImageStatus = imageStatus;
        if (list != null) {
            mReviewImages.addAll(list);
        }
        // This rebinds every item, so the new status reaches images that were already shown.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onClickListener) {
        mItemClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ReviewImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_review_image, parent, false);
        return new ReviewImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewImageHolder holder, int position) {
        // The position is captured at bind time, and the click listener below reports this
        // captured value.
        final int layoutPosition = holder.getLayoutPosition();
        SeeMyReviewBean.ReviewBean.ReviewImageBean reviewImage = mReviewImages.get(position);
        ImageLoaderWrapper.displayImage(reviewImage.img_resize_url, holder.mImage, CommonUtil.initImageLoaderBig2());

        // TextUtils.equals is false for a null status, so a null status falls through to the
        // per-image check.
        if (TextUtils.equals(mImageStatus, "checking")) {
            holder.mNotPassIcon.setVisibility(View.GONE);
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mCover.setBackgroundColor(Color.parseColor("#66ffffff"));
        } else if (TextUtils.equals(reviewImage.published, "0")) {
            holder.mNotPassIcon.setVisibility(View.VISIBLE);
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mCover.setBackgroundColor(Color.parseColor("#8a000000"));
        } else {
            holder.mNotPassIcon.setVisibility(View.GONE);
            holder.mCover.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind because holders are recycled. The null check lets
        // the grid work when no listener was registered.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, layoutPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mReviewImages.size();
    }

    /**
     * Caches the three child views so binding does no lookups.
     */
    static class ReviewImageHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final ImageView mNotPassIcon;
        final View mCover;

        ReviewImageHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_review_image);
            mNotPassIcon = itemView.findViewById(R.id.tv_not_pass);
            mCover = itemView.findViewById(R.id.cover);
        }
    }
}
