/*
 * RecyclerView adapter that shows a submitted review's images as square tiles, each with a cover
 * layer whose look follows review status. addAll appends images and records one status for the
 * whole batch. onBindViewHolder loads each resized image and picks one of three cover states. Taps
 * are forwarded to an optional item click listener together with the row's layout position.
 */
package com.ralvonex.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.refund.SeeMyReviewBean;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class CheckReviewImageAdapter extends RecyclerView.Adapter<CheckReviewImageAdapter.CheckReviewImageHolder> {


    private RecyclerItemClickListener.OnItemClickListener mItemClickListener;
    private List<SeeMyReviewBean.ReviewBean.ReviewImageBean> mReviewImage;
    /**
     * One status for the whole set rather than per image; the value "checking" overrides each
     * image's own published flag.
     */
    private String mImageStatus;

    public CheckReviewImageAdapter() {
        mReviewImage = new ArrayList<>();
    }

    /**
     * 根据imageStatus来决定遮罩层怎么显示
     * @param imageStatus 为 checking 时显示审核中遮罩
     */
    public void addAll(List<SeeMyReviewBean.ReviewBean.ReviewImageBean> list, String imageStatus) {
        // A null list is ignored, keeping the old images and status; a non-null list is appended
        // rather than swapped in, and its status replaces the previous one.
        if (list != null) {
            mReviewImage.addAll(list);
            notifyDataSetChanged();
            mImageStatus = imageStatus;
        }
    }

    @Override
    public CheckReviewImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_review_image, parent, false);
        CheckReviewImageHolder checkReviewImageHolder = new CheckReviewImageHolder(view);
        return checkReviewImageHolder;
    }

    @Override
    public void onBindViewHolder(CheckReviewImageHolder holder, int position) {
        // Read at bind time and captured by the click listener below, so a tap reports the
        // position this row had when it was last bound.
        final int layoutPosition = holder.getLayoutPosition();
        SeeMyReviewBean.ReviewBean.ReviewImageBean reviewImageBean = mReviewImage.get(position);
        ImageLoaderWrapper.displayImage(reviewImageBean.img_resize_url, holder.mImage,
                CommonUtil.initImageLoaderBig2());

        // Three cover states in priority order. While the review is "checking", every tile gets
        // the checking cover and no rejected icon. Otherwise an image whose published flag is "0"
        // gets the rejected icon and a second cover color. Any other image shows no cover at all.
        if (TextUtils.equals(mImageStatus, "checking")) {
            holder.mNotPassIcon.setVisibility(View.GONE);
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mCover.setBackgroundColor(Color.parseColor("#66ffffff"));
        } else if (TextUtils.equals(reviewImageBean.published, "0")) {
            holder.mNotPassIcon.setVisibility(View.VISIBLE);
            holder.mCover.setVisibility(View.VISIBLE);
            holder.mCover.setBackgroundColor(Color.parseColor("#8a000000"));
        } else {
            holder.mNotPassIcon.setVisibility(View.GONE);
            holder.mCover.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, layoutPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mReviewImage.size();
    }

    /**
     * Pass null to stop forwarding clicks; each tap checks for a listener before calling it.
     */
    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onClickListener) {
        mItemClickListener = onClickListener;
    }

    public class CheckReviewImageHolder extends RecyclerView.ViewHolder {
        public SquareImageView mImage;
        public ImageView mNotPassIcon;
        public View mCover;

        public CheckReviewImageHolder(View itemView) {
            super(itemView);

            mImage = (SquareImageView) itemView.findViewById(R.id.iv_review_image);
            mNotPassIcon = (ImageView) itemView.findViewById(R.id.tv_not_pass);
            mCover = itemView.findViewById(R.id.cover);
        }

    }
}
