/*
 * Epoxy row at the top of the review list that shows either a gallery entrance tab or a pair of
 * filter tabs (all reviews and image reviews). The constructor fixes which of the two appears, and
 * bind applies the visibility and attaches the click listeners. Every click reports the clicked
 * view through OnClickAtlasEntranceListener, so the receiver tells the tabs apart by that view.
 * The two filter tabs keep a mutually exclusive selected state that lives on the views themselves.
 */
package com.ralvonex.adapter;

import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ReviewAtlasModel extends EpoxyModelWithHolder<ReviewAtlasModel.ReviewAtlasVH> {
    /**
     * May be null; each click checks for null before calling it.
     */
    ReviewListAdapter.ReviewListCallbacks callbacks;
    /**
     * If either flag is true, the gallery tab is chosen over the filter layout.
     */
    boolean hasFilter;
    boolean hasReviewImages;
    public ReviewAtlasModel(ReviewListAdapter.ReviewListCallbacks mCallbacks,
    boolean hasReviewImages,
    boolean hasFilter) {
        callbacks = mCallbacks;
        this.hasReviewImages = hasReviewImages;
        this.hasFilter = hasFilter;
    }

    @Override
    public ReviewAtlasVH createNewHolder(ViewParent parent) {
        return new ReviewAtlasVH();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_review_atlas_entrance;
    }

    @Override
    public void bind(final ReviewAtlasVH holder) {
        super.bind(holder);
        // Either the gallery tab or the filter layout is shown, never both. The other one is
        // hidden here, so a recycled view does not keep what an earlier bind made visible.
        if(hasFilter || hasReviewImages){
            holder.galleryTab.setVisibility(View.VISIBLE);
            holder.filterLayout.setVisibility(View.GONE);
        }else{
            holder.filterLayout.setVisibility(View.VISIBLE);
            holder.galleryTab.setVisibility(View.GONE);
        }
        holder.galleryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the click happens, not when bind runs.
                ReviewListAdapter.ReviewListCallbacks callbacks = ReviewAtlasModel.this.callbacks;
                if(callbacks != null){
                    callbacks.OnClickAtlasEntranceListener(v);
                }
            }
        });

        holder.allReviewsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view's selected state changes; the model stores no selection, and bind
                // does not reset it.
                holder.imageReviewsTab.setSelected(false);
                holder.allReviewsTab.setSelected(true);
                ReviewListAdapter.ReviewListCallbacks callbacks = ReviewAtlasModel.this.callbacks;
                if(callbacks != null) {
                    callbacks.OnClickAtlasEntranceListener(v);
                }
            }
        });
        // Mirrors the all-reviews listener: it selects this tab, clears the other, and reports the
        // click through the same callback.
        holder.imageReviewsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.allReviewsTab.setSelected(false);
                holder.imageReviewsTab.setSelected(true);
                ReviewListAdapter.ReviewListCallbacks callbacks = ReviewAtlasModel.this.callbacks;
                if(callbacks != null) {
                    callbacks.OnClickAtlasEntranceListener(v);
                }
            }
        });

    }

    public class ReviewAtlasVH extends EpoxyHolder {

        private TextView galleryTab;
        private TextView allReviewsTab;
        private TextView imageReviewsTab;
        private LinearLayout filterLayout;

        @Override
        public void bindView(View itemView) {
            galleryTab = (TextView) itemView.findViewById(R.id.tv_gallery);
            filterLayout = (LinearLayout)itemView.findViewById(R.id.ll_review_filter);
            allReviewsTab = (TextView)itemView.findViewById(R.id.tv_reviews_all);
            // The default selection is set when the holder's views are first looked up, not in
            // bind, so a reused holder keeps whichever tab was last tapped.
            allReviewsTab.setSelected(true);
            imageReviewsTab = (TextView)itemView.findViewById(R.id.tv_reviews_image);
        }
    }
}
