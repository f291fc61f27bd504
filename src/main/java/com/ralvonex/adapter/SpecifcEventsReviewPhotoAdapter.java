/*
 * Shows every image from an accumulating set of reviews as one flat grid of photos. addAll appends
 * review entries to reviewContents and flattens their image lists into images, and only images
 * drives the item count and binding. Each bind starts loading a photo, and the tile becomes
 * clickable only after its bitmap has loaded; the click listener then receives the view, the
 * position and that bitmap. addAll does not notify the adapter, so callers refresh the view
 * themselves after adding.
 */
package com.ralvonex.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.widget.SquareImageView;
import com.ralvonex.R;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean;

import java.util.ArrayList;
import java.util.List;

public class SpecifcEventsReviewPhotoAdapter extends RecyclerView.Adapter<SpecifcEventsReviewPhotoAdapter.ReviewPhotoHolder> {

    /**
     * getReviewContentList casts this field to ArrayList, which holds as long as it keeps the
     * ArrayList created here.
     */
    public List<SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean> reviewContents = new ArrayList<>();
    public List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean>            images;

    public ItemClickListener itemClickListener;
    public DravoroImgDisplayOptions imageOptions;

    public SpecifcEventsReviewPhotoAdapter() {
        images = new ArrayList<>();
    }

    /**
     * Appends and never clears. A null argument is ignored, and a review whose image list is null
     * adds no tiles. Two reviews with 2 and 3 images add 5 tiles.
     */
    public void addAll(List<SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean> lists) {
        if (lists != null) {
            reviewContents.addAll(lists);
            for (SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean reviewImagesInfoBean : lists) {
                List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> ReviewImageBeans = reviewImagesInfoBean.images;
                if (ReviewImageBeans != null) {
                    images.addAll(ReviewImageBeans);
                }
            }
        }
    }

    /**
     * Returns the live image list that backs the grid, not a copy.
     */
    public List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> getItem() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public int getReviewContentCount(){
        return reviewContents.size();
    }

    public ArrayList<SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean> getReviewContentList(){
        return (ArrayList<SpecifcEventsReviewPhotoBean.ResultBean.ReviewImagesInfoBean>) reviewContents;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View view, int position, Bitmap bitmap);
    }

    @Override
    public void onBindViewHolder(final ReviewPhotoHolder holder, int position) {

        SpecifcEventsReviewBean.ResultBean.ReviewImageBean reviewImageBean = images.get(position);


        // The position is captured at bind time and is what the later click reports.
        final int layoutPosition = holder.getLayoutPosition();
        // The old listener is cleared first, so a recycled tile can't be clicked with the previous
        // photo's bitmap before the new one loads.
        holder.mPhoto.setOnClickListener(null);

        ImageLoaderWrapper.displayImage(reviewImageBean.img_resize_url, holder.mPhoto,
                imageOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String arg0) {

                    }

                    @Override
                    public void onLoadingFailed(String arg0, String failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String arg0, Bitmap bitmap) {
                        // The listener is attached only on a successful load. A failed or
                        // cancelled load leaves the tile unclickable.
                        holder.mPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onClick(v, layoutPosition, bitmap);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String arg0) {

                    }
                });
    }

    @Override
    public ReviewPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_review_image, parent, false);
        // The shared display options are created when a holder is created. RecyclerView creates
        // holders before binding them, so the options are set before the first bind uses them.
        imageOptions = CommonUtil.initImageLoaderBig2();
        return new ReviewPhotoHolder(view);
    }

    public class ReviewPhotoHolder extends RecyclerView.ViewHolder {

        public SquareImageView mPhoto;

        public ReviewPhotoHolder(View itemView) {
            super(itemView);
            mPhoto = (SquareImageView) itemView.findViewById(R.id.iv_review_image);
        }
    }
}
