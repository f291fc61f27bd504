/*
 * Shows one review's images as thumbnails of a fixed width. It can limit the grid to a three-image
 * preview whose third tile shows "+N" for the images left out. addAll replaces the whole list and
 * clear empties it, and both refresh the view. A click passes the full image list and the tapped
 * position to the listener, so the receiver gets every image, not only the visible ones. Each
 * holder sets its image width to itemWidth once, when it is created.
 */
package com.ralvonex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.ralvonex.R;
import com.ralvonex.bean.SpecifcEventsReviewBean;

import java.util.ArrayList;
import java.util.List;

public class SpecificReviewImageAdapter extends RecyclerView.Adapter<SpecificReviewImageAdapter.ReviewImageHolder> {
    public List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> images;
    public OnItemClickListener                                      onItemClickListener;
    public int                                                      itemWidth;
    public DravoroImgDisplayOptions imageOptions;
    public boolean                                                  limitPreview;

    /**
     * itemWidth is in pixels and is applied to each new holder's image view. limitPreview turns on
     * the three-tile cap.
     */
    public SpecificReviewImageAdapter(OnItemClickListener onItemClickListener, int itemWidth, boolean limitPreview) {
        images = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
        this.itemWidth = itemWidth;
        this.limitPreview = limitPreview;
    }


    /**
     * Replaces the contents rather than appending, and reuses the same list object that clicks
     * hand out.
     */
    public void addAll(List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> lists) {
        if (images != null) {

            images.clear();
            images.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (images != null) {
            images.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With limitPreview on, 5 images give 3 items and 2 images give 2. With it off, every
        // image gets an item.
        if (images == null) {
            return 0;
        } else {
            if (limitPreview) {
                if (images.size() > 3) {
                    return 3;
                } else {
                    return images.size();
                }
            } else {
                return images.size();
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> reviewImages);
    }

    @Override
    public void onBindViewHolder(ReviewImageHolder holder, int position) {
        SpecifcEventsReviewBean.ResultBean.ReviewImageBean reviewImageBean = images.get(position);

        // The display options are built again on every bind and stored in the shared field.
        imageOptions = CommonUtil.initImageLoaderBig2();

        ImageLoaderWrapper.displayImage(reviewImageBean.img_resize_url, holder.mImage,
                imageOptions);

        // The position captured here is the one reported when this tile is clicked.
        final int layoutPosition = holder.getLayoutPosition();

        if (limitPreview) {
            if (layoutPosition < 3) {
                ImageLoaderWrapper.displayImage(reviewImageBean.img_resize_url, holder.mImage,
                        imageOptions);
            }
            // With 5 images the third tile, at position 2, shows "+2". Every other tile hides the
            // badge, so a recycled tile doesn't keep it.
            if (images.size() > 3 && layoutPosition == 2) {
                holder.mShowExceed.setText("+" + (images.size() - 3));
                holder.mShowExceed.setVisibility(View.VISIBLE);
            } else {
                holder.mShowExceed.setVisibility(View.GONE);
            }
        } else {
            ImageLoaderWrapper.displayImage(reviewImageBean.img_resize_url, holder.mImage,
                    imageOptions);
        }

        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener receives the full list, so in preview mode it can reach the
                    // images beyond the three shown.
                    onItemClickListener.onItemClick(v, layoutPosition, images);
                }
            }
        });
    }

    @Override
    public ReviewImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_review_image, parent, false);
        return new ReviewImageHolder(view);
    }

    public class ReviewImageHolder extends RecyclerView.ViewHolder {

        public ImageView mImage;
        public TextView  mShowExceed;

        public ReviewImageHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_review_image);
            mShowExceed = (TextView) itemView.findViewById(R.id.tv_show_exceed);
            // The cast assumes the image's parent in the item layout is a RelativeLayout. The
            // width is set once here, not on each bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImage
                    .getLayoutParams();
            layoutParams.width = itemWidth;
            mImage.setLayoutParams(layoutParams);
        }
    }
}
