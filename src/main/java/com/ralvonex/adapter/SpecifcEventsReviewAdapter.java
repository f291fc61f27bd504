/*
 * Shows a RecyclerView list of event reviews, each row with avatar, author, star rating, date and
 * text. Callers append rows through addAll. The translate method switches every row between
 * original and translated text by flipping one shared flag and sending a payload update. Both bind
 * paths read that flag, so the chosen language survives scrolling and rebinding.
 */
package com.ralvonex.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the reviews of a specific event.
 */
public class SpecifcEventsReviewAdapter extends RecyclerView.Adapter<SpecifcEventsReviewAdapter.ReviewHolder> {
    private Context mContext;
    /**
     * Shared by all rows: false shows the original content and true shows the translated content.
     */
    private boolean hasTranslated = false;
    private List<SpecifcEventsReviewBean.ResultBean.ItemBean> reviews = new ArrayList<>();

    public SpecifcEventsReviewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is ignored. This method does not notify the adapter, so the caller must call a notify
     * method after adding items.
     */
    public void addAll(List<SpecifcEventsReviewBean.ResultBean.ItemBean> items) {
        if (items != null) {
            this.reviews.addAll(items);
        }
    }

    /**
     * Returns the backing list itself, so any change made through it changes what the adapter
     * shows.
     */
    public List<SpecifcEventsReviewBean.ResultBean.ItemBean> getReviews() {
        return reviews;
    }

    public boolean isHasTranslated() {
        return hasTranslated;
    }

    /**
     * Flips the flag and marks every current row as changed with a non-empty payload, which sends
     * the update down the payload bind path. With no rows the range is empty and nothing rebinds.
     */
    public void translate() {
        hasTranslated = !hasTranslated;
        List<Object> payloads = new ArrayList<>();
        payloads.add("toggle");
        notifyItemRangeChanged(0, getItemCount(), payloads);
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specific_activity_each_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        final SpecifcEventsReviewBean.ResultBean.ItemBean reviewBean = reviews.get(position);
        // The avatar path is appended to a fixed image prefix and loaded asynchronously into the
        // avatar view.
        ImageLoader.getInstance().displayImage("https://cdn.travelshop.example/upload/img200X200/" + reviewBean.avatar, holder.reviewAvatar);
        holder.reviewName.setText(reviewBean.author);
        // Maps a 0–100 score onto five stars: a rating of 80 gives 80 × 5 / 100 = 4.0, and 90
        // gives 4.5.
        float rating = reviewBean.rating * 5 / 100f;
        holder.reviewRating.setRating(rating);
        holder.reviewDate.setText(CommonUtil.formatTimeYMD(reviewBean.date, mContext));
        holder.reviewContent.setText(hasTranslated ? reviewBean.translate_content : reviewBean.content);
    }

    @Override
    public void onBindViewHolder(final ReviewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads != null && !payloads.isEmpty()) {
            SpecifcEventsReviewBean.ResultBean.ItemBean reviewBean = reviews.get(position);
            holder.reviewContent.setText(hasTranslated ? reviewBean.translate_content : reviewBean.content);
        }
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        public ImageView reviewAvatar;
        public TextView reviewName;
        public SimpleRatingBar reviewRating;
        public TextView reviewDate;
        public TextView reviewContent;
        public View divider;

        public ReviewHolder(View itemView) {
            super(itemView);
            reviewAvatar = (ImageView) itemView.findViewById(R.id.avatar);
            reviewName = (TextView) itemView.findViewById(R.id.name);
            reviewRating = (SimpleRatingBar) itemView.findViewById(R.id.rating);
            reviewDate = (TextView) itemView.findViewById(R.id.date);
            reviewContent = (TextView) itemView.findViewById(R.id.content);
            divider = itemView.findViewById(R.id.divider);
            // The divider is made visible once, when the holder is created, and no later code
            // changes it.
            divider.setVisibility(View.VISIBLE);
        }
    }
}
