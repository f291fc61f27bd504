/*
 * Binds the reviews section of an activity page: the overall score and star bar, the latest best
 * review with its avatar, date, origin, package label and photo grid, and the review count with a
 * read-more link. The model keeps the activity result bean, a Context for strings and date
 * formatting, and a click listener that the holder forwards read-more taps to. Because holders are
 * reused, each visibility toggle in bind sets both states. hasClickMore records a tap on the
 * package label's more link and is passed back in on later binds.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.adapter.ReviewListItemModel;
import com.ralvonex.adapter.SpecificReviewImageAdapter;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.LikeView;
import com.ralvonex.view.ViewMoreTextLayout;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;

import java.util.List;

public class ActivityReviewsModel extends EpoxyModelWithHolder<ActivityReviewsModel.ViewHolder> implements INavigationModel {
    /**
     * Read throughout bind without a null check, so it must be set before binding.
     */
    private SpecifcActivityBean2.ResultBean mResultBean;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    /**
     * True unless the four-argument constructor passes false; it decides whether the section title
     * shows.
     */
    private boolean mTitleVisible;
    /**
     * Set once the package label's more link is tapped; nothing in this model clears it.
     */
    private boolean hasClickMore = false;
    public ActivityReviewsModel(SpecifcActivityBean2.ResultBean resultBean, Context context, View.OnClickListener onClickListener) {
        this.mResultBean = resultBean;
        this.mContext = context;
        this.mResultBean = resultBean;
        this.mOnClickListener = onClickListener;
        mTitleVisible = true;
    }

    public ActivityReviewsModel(SpecifcActivityBean2.ResultBean resultBean, Context context, View.OnClickListener onClickListener, boolean titleVisible) {
        this(resultBean, context, onClickListener);
        mTitleVisible = titleVisible;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        // The listener is fixed when the holder is created, so read-more taps go to the listener
        // of the model that created the holder, even after it is bound to another model.
        return new ViewHolder(mOnClickListener);
    }

    @Override
    public void bind(ViewHolder holder) {

        super.bind(holder);

        if (mTitleVisible) {
            holder.reviewsTitleKtv.setVisibility(View.VISIBLE);
        } else {
            holder.reviewsTitleKtv.setVisibility(View.GONE);
        }

        // Score text and star bar share one condition, so a score of 0 or below hides both; a
        // score of 4.5 shows "4.5" and four and a half stars.
        if (mResultBean.score > 0) {
            holder.rate.setVisibility(View.VISIBLE);
            holder.rate.setText(String.valueOf(mResultBean.score));
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(mResultBean.score);
        } else {
            holder.rate.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
        }

        // Load review
        if (mResultBean.latest_best_review == null) {
            holder.latestReview.setVisibility(View.GONE);
        } else {
            holder.latestReview.setVisibility(View.VISIBLE);
            SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReview = mResultBean.latest_best_review;
            // The avatar field is appended to a fixed image path, and the display options come
            // from CommonUtil's user-icon settings.
            ImageLoaderWrapper.displayImage("https://images.example/upload/img200X200/" + latestBestReview.avatar, holder.reviewAvatar, CommonUtil.initUserIconDisplayOption());
            holder.reviewName.setText(latestBestReview.author);
            // Scales the stored rating by 5/100 for the five-star bar, e.g. 80 becomes 4.0.
            float rating = latestBestReview.rating * 5 / 100f;
            holder.reviewRating.setRating(rating);
            holder.reviewDate.setText(CommonUtil.formatTimeYMD(latestBestReview.date, mContext));
            holder.reviewContent.setText(latestBestReview.content);

            // review_from shows only when it has text; setPackageName also checks it and hides the
            // package label whenever review_from is set.
            if (TextUtils.isEmpty(latestBestReview.review_from)){
                holder.reviewFromDescTv.setVisibility(View.GONE);
            }else {
                holder.reviewFromDescTv.setVisibility(View.VISIBLE);
                holder.reviewFromDescTv.setText(latestBestReview.review_from);
            }
            setPackageName(holder,latestBestReview);
        }
        // The divider line is shown when there are reviews and hidden in the no-reviews branch.
        if (mResultBean.review_count > 0) {
            holder.readMore.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.readMore.setText(mContext.getString(R.string.speact_reviews_read_more));
            holder.reviewCount.setVisibility(View.VISIBLE);
            holder.reviewCount.setText(String.format(mContext.getString(R.string.review_count), mResultBean.review_count));
            holder.space.setVisibility(View.GONE);
        } else {
            holder.readMore.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.reviewCount.setVisibility(View.GONE);
            holder.space.setVisibility(View.VISIBLE);
        }

        //显示评论图片
        if(mResultBean.latest_best_review != null){
            // Photos are updated only when a latest review exists: the adapter set in bindView
            // gets the review's images, or is cleared when there are none.
            SpecificReviewImageAdapter mReviewImageAdapter = (SpecificReviewImageAdapter) holder.mReviewImageRv.getAdapter();
            if(mReviewImageAdapter != null){
                if(mResultBean.latest_best_review.review_image != null){
                    mReviewImageAdapter.addAll(mResultBean.latest_best_review.review_image);
                }else{
                    mReviewImageAdapter.clear();
                }
            }
        }

        // Listeners are set again on every bind so that they refer to this model's bean and flag.
        bindEvent(holder);
    }

    private void bindEvent(ViewHolder holder) {
        holder.mViewMoreTextLayout.setClickMoreListener(new ViewMoreTextLayout.ClickMoreListener() {
            @Override
            public void onClick() {
                // Stored so that setPackageName passes the expanded state back in on the next
                // bind.
                hasClickMore = true;
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN,"View More Package Info Button Clicked");
            }
        });

        holder.mLikeView.setHelpfulListener(new LikeView.HelpfulListener() {
            @Override
            public void onClickHelpfulListener() {
                // The event label is the result bean's id as text.
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Helpful Button Clicked",mResultBean.id +"");
            }
        });
    }

    private void setPackageName(ViewHolder holder, SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReview) {
        // A blank or whitespace-only package name counts as missing.
        boolean change = TextUtils.isEmpty(latestBestReview.package_name) ||
                TextUtils.isEmpty(latestBestReview.package_name.trim());

        if(!change && TextUtils.isEmpty(latestBestReview.review_from)) {
            holder.mViewMoreTextLayout.setVisibility(View.VISIBLE);
            // The label is the localized prefix string followed by the package name; 2 and
            // hasClickMore are passed through unchanged.
            holder.mViewMoreTextLayout.setText(mContext.getString(R.string.review_for_package_name_5_14) + latestBestReview.package_name,2,hasClickMore);
        }else {
            holder.mViewMoreTextLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_reviews;
    }

    @Override
    public int getNavigationTitleTextResId() {
        return R.string.speact_rl4_tv0;
    }


    /**
     * Holder that also handles read-more clicks and photo taps from the image adapter.
     */
    class ViewHolder extends EpoxyHolder implements View.OnClickListener, SpecificReviewImageAdapter.OnItemClickListener{
        TextView rate;
        SimpleRatingBar ratingBar;
        View latestReview;
        ImageView reviewAvatar;
        TextView reviewName;
        View line;
        SimpleRatingBar reviewRating;
        TextView reviewDate;
        TextView reviewContent;
        TextView reviewCount;
        View space;
        TextView readMore;
        KTextView reviewsTitleKtv;
        RecyclerView mReviewImageRv;
        TextView reviewFromDescTv;
        LikeView mLikeView;
        ViewMoreTextLayout mViewMoreTextLayout;

        /**
         * Null with the no-argument constructor, in which case read-more clicks are ignored.
         */
        View.OnClickListener mOnClickListener;

        public ViewHolder() {
        }

        public ViewHolder(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        protected void bindView(View itemView) {
            rate = itemView.findViewById(R.id.rate);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            reviewsTitleKtv = itemView.findViewById(R.id.reviewsTitleKtv);
            rate = itemView.findViewById(R.id.rate);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            latestReview = itemView.findViewById(R.id.review);
            reviewAvatar = latestReview.findViewById(R.id.avatar);
            reviewName = latestReview.findViewById(R.id.name);
            reviewRating = latestReview.findViewById(R.id.rating);
            reviewDate = latestReview.findViewById(R.id.date);
            reviewContent = latestReview.findViewById(R.id.content);
            reviewCount = itemView.findViewById(R.id.review_counts_tv);
            space = itemView.findViewById(R.id.space_section);
            readMore = itemView.findViewById(R.id.read_more);
            line = itemView.findViewById(R.id.line);
            mReviewImageRv = itemView.findViewById(R.id.rv_review_image);
            readMore.setOnClickListener(this);

            mReviewImageRv.addItemDecoration(new SpaceGridItemDecoration(itemView.getContext(), 4, false));
            mReviewImageRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // Each of the three grid columns is a third of the screen width after subtracting the
            // list's left margin, e.g. (1080 - 48) / 3 = 344 pixels.
            int padding =  ((ViewGroup.MarginLayoutParams)mReviewImageRv.getLayoutParams()).leftMargin;
            int itemWidth = (ScreenUtil.getScreenWidth(itemView.getContext()) - padding) / 3;
            mReviewImageRv.setAdapter(new SpecificReviewImageAdapter(this,itemWidth,true));

            reviewFromDescTv = itemView.findViewById(R.id.reviewFromDescTv);


          mLikeView = itemView.findViewById(R.id.like_view);
          mViewMoreTextLayout = itemView.findViewById(R.id.view_more_layout);
          // Hidden for every holder; bind never changes its visibility.
          mLikeView.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }

        @Override
        public void onItemClick(View clickedView, int clickedPosition, List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> data) {
            // Converts the review's image beans for the gallery and opens it at the tapped photo.
            ImageGalleryActivity.show(clickedView.getContext() ,ReviewListItemModel.reviewImageToImages(data), clickedPosition, 1, false,-1);
        }
    }
}
