/*
 * Renders an activity's review section: an optional title, the overall score as text and stars,
 * one featured latest review, the review count with a read-more link, and a grid of that review's
 * images. createNewHolder hands the click listener to the holder. The holder's bindView looks up
 * the views and builds the image grid once per holder, and bind fills them from mResultBean on
 * every bind. Read-more taps go to the listener and image taps open the gallery. hasClickMore is
 * shared state: the holder's expand callback sets it, and later binds pass it back so the
 * package-name text stays expanded.
 */
package com.ralvonex.adapter.specificActivity;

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
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.LikeView;
import com.ralvonex.view.ViewMoreTextLayout;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;

import java.util.List;

/**
 * 评论条目
 */
public class ActivityReviewsModel extends EpoxyModelWithHolder<ActivityReviewsModel.ViewHolder> {
    private SpecifcActivityBean2.ResultBean mResultBean;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private boolean mTitleVisible;

    /**
     * Set to true by the holder's view-more callback and never reset, so once expanded the
     * package-name text is re-bound in its expanded state for the life of this model.
     */
    private boolean hasClickMore = false;

    public ActivityReviewsModel(SpecifcActivityBean2.ResultBean resultBean, Context context, View.OnClickListener onClickListener) {
        mResultBean = resultBean;
        mContext = context;
        mResultBean = resultBean;
        mOnClickListener = onClickListener;
        mTitleVisible = true;
    }

    /**
     * Same as the three-argument form, but lets the caller hide the section title; the other
     * constructor always shows it.
     */
    public ActivityReviewsModel(SpecifcActivityBean2.ResultBean resultBean, Context context, View.OnClickListener onClickListener, boolean visible) {
        this(resultBean, context, onClickListener);
        mTitleVisible = visible;

    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder(mOnClickListener);
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        //设置标题的显示隐藏
        if (mTitleVisible) {
            holder.reviewsTitleKtv.setVisibility(View.VISIBLE);
        } else {
            holder.reviewsTitleKtv.setVisibility(View.GONE);
        }
        // Zero or a negative score hides both the number and the star bar, so an unrated activity
        // shows neither.
        if (mResultBean.score > 0) {
            //显示综合评分
            holder.rate.setVisibility(View.VISIBLE);
            holder.rate.setText("" + mResultBean.score);//显示评论分数
            //显示评分
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(mResultBean.score);
        } else {
            holder.rate.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
        }
        //设置评论信息
        if (mResultBean.latest_best_review == null) {
            holder.latestReview.setVisibility(View.GONE);
        } else {
            holder.latestReview.setVisibility(View.VISIBLE);
            SpecifcActivityBean2.ResultBean.LatestBestReviewBean bestReview = mResultBean.latest_best_review;
            ImageLoaderWrapper.displayImage("https://cdn.images.example/upload/img200X200/" + bestReview.avatar, holder.reviewAvatar, CommonUtil.initUserIconDisplayOption());
            holder.reviewName.setText(bestReview.author);
            // Converts the review's rating to five stars by scaling from 100, e.g. a rating of 80
            // gives 80 * 5 / 100 = 4.0 stars.
            float rating = (float) (bestReview.rating * 5) / 100F;//转成五星评分
            holder.reviewRating.setRating(rating);
            holder.reviewDate.setText(CommonUtil.formatTimeYMD(bestReview.date, mContext));
            holder.reviewContent.setText(bestReview.content);
            // review_from is shown only when it has text, and its presence also hides the
            // package-name line in setPackageName.
            if (TextUtils.isEmpty(bestReview.review_from)) {
                holder.reviewFromDescTv.setVisibility(View.GONE);
            } else {
                holder.reviewFromDescTv.setVisibility(View.VISIBLE);
                holder.reviewFromDescTv.setText(bestReview.review_from);
            }
            setPackageName(holder, bestReview);
        }

        //设置评论数
        if (mResultBean.review_count > 0) {
            holder.readMore.setVisibility(View.VISIBLE);
            holder.readMore.setText(mContext.getString(R.string.speact_reviews_read_more));
            holder.line.setVisibility(View.VISIBLE);
            holder.reviewCount.setVisibility(View.VISIBLE);
            holder.reviewCount.setText(String.format(mContext.getString(R.string.review_count), mResultBean.review_count));
            holder.space.setVisibility(View.GONE);
        } else {
            holder.readMore.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.reviewCount.setVisibility(View.GONE);
            holder.space.setVisibility(View.VISIBLE);
        }
        // 补充相关评论图片的赋值
        if (mResultBean.latest_best_review != null) {
            SpecificReviewImageAdapter reviewImageAdapter = (SpecificReviewImageAdapter) holder.mReviewImageRv.getAdapter();
            if (reviewImageAdapter != null) {
                if (mResultBean.latest_best_review.review_image != null) {
                    reviewImageAdapter.addAll(mResultBean.latest_best_review.review_image);
                } else {
                    reviewImageAdapter.clear();
                }
            }
        }

    }

    /**
     * 设置 package 名字 和 review from
     */
    private void setPackageName(ViewHolder holder, SpecifcActivityBean2.ResultBean.LatestBestReviewBean latest_best_review) {
        // Shows "review for package" text only when package_name has non-blank text and
        // review_from is empty. A true flag here means the line is hidden.
        boolean isViewMoreShow = false;
        // The trim check treats whitespace-only names as empty, e.g. "  " hides the line just like
        // null does.
        boolean packageNameNoData = TextUtils.isEmpty(latest_best_review.package_name) || TextUtils.isEmpty(latest_best_review.package_name.trim());
        if (packageNameNoData) {
            isViewMoreShow = true;
        }
        if (!isViewMoreShow) {
            //现在这里有值了，但是有 review from 值的时候，这里要隐藏
            if (!TextUtils.isEmpty(latest_best_review.review_from)) {
                isViewMoreShow = true;
            }
        }
        if (isViewMoreShow) {
            holder.mViewMoreTextLayout.setVisibility(View.GONE);
        } else {
            holder.mViewMoreTextLayout.setVisibility(View.VISIBLE);
            // hasClickMore is passed in so that a line the user already expanded is drawn expanded
            // again after a rebind.
            holder.mViewMoreTextLayout.setText(mContext.getString(R.string.review_for_package_name_5_14) + latest_best_review.package_name, 2, hasClickMore);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_reviews;
    }

    /**
     * Holds the looked-up views and serves as the click target for both the read-more link and
     * taps on grid images. It is created by createNewHolder, which passes in the model's listener.
     */
    class ViewHolder extends EpoxyHolder implements View.OnClickListener, SpecificReviewImageAdapter.OnItemClickListener {

        View latestReview;
        ImageView reviewAvatar;
        TextView reviewName;
        SimpleRatingBar reviewRating;
        TextView reviewDate;
        TextView reviewContent, rate, readMore, reviewCount;
        SimpleRatingBar ratingBar;
        View line;
        View space;
        KTextView reviewsTitleKtv;
        RecyclerView mReviewImageRv;
        View.OnClickListener mOnClickListener;
        TextView reviewFromDescTv;
        LikeView mLikeView;
        ViewMoreTextLayout mViewMoreTextLayout;

        public ViewHolder() {
        }

        /**
         * The stored listener receives read-more clicks forwarded from onClick below.
         */
        public ViewHolder(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        protected void bindView(View itemView) {
            rate = (TextView) itemView.findViewById(R.id.rate);
            ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.rating_bar);
            reviewsTitleKtv = itemView.findViewById(R.id.reviewsTitleKtv);

            rate = (TextView) itemView.findViewById(R.id.rate);
            ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.rating_bar);

            latestReview = itemView.findViewById(R.id.review);
            reviewAvatar = (ImageView) latestReview.findViewById(R.id.avatar);
            reviewName = (TextView) latestReview.findViewById(R.id.name);
            reviewRating = (SimpleRatingBar) latestReview.findViewById(R.id.rating);
            reviewDate = (TextView) latestReview.findViewById(R.id.date);
            reviewContent = (TextView) latestReview.findViewById(R.id.content);

            reviewCount = (KTextView) itemView.findViewById(R.id.review_counts_tv);
            space = itemView.findViewById(R.id.space_section);
            readMore = (TextView) itemView.findViewById(R.id.read_more);
            line = itemView.findViewById(R.id.line);
            mReviewImageRv = itemView.findViewById(R.id.rv_review_image);
            // Only the read-more link is wired to this holder, so it is the only view that reaches
            // onClick.
            readMore.setOnClickListener(this);

            mReviewImageRv.addItemDecoration(new SpaceGridItemDecoration(itemView.getContext(), 4, false));
            mReviewImageRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // The cast assumes the grid's layout params carry margins. Each cell is a third of the
            // screen width minus the grid's left margin, e.g. (1080 - 48) / 3 = 344 px on a 1080
            // px screen.
            int leftMargin = ((ViewGroup.MarginLayoutParams) mReviewImageRv.getLayoutParams()).leftMargin;
            int singleImageSize = (ScreenUtil.getScreenWidth(itemView.getContext()) - leftMargin) / 3;
            mReviewImageRv.setAdapter(new SpecificReviewImageAdapter(this, singleImageSize, true));

            reviewFromDescTv = itemView.findViewById(R.id.reviewFromDescTv);
            mLikeView = itemView.findViewById(R.id.like_view);
            mViewMoreTextLayout = itemView.findViewById(R.id.view_more_layout);

            // The like view is always hidden here, although its helpful listener is still
            // registered below.
            mLikeView.setVisibility(View.GONE);
            mViewMoreTextLayout.setClickMoreListener(new ViewMoreTextLayout.ClickMoreListener() {
                @Override
                public void onClick() {
                    // Writes the outer model's field, so the expanded state outlives this holder's
                    // current bind.
                    hasClickMore = true;
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN,"View More Package Info Button Clicked");
                }
            });

            mLikeView.setHelpfulListener(new LikeView.HelpfulListener() {
                @Override
                public void onClickHelpfulListener() {
                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN,"Helpful Button Clicked");
                }
            });

        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The click is forwarded as is; with a null listener it is ignored.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }


        @Override
        public void onItemClick(View v, int position, List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> images) {
            // Converts the review's images into gallery images and opens the gallery at the tapped
            // position.
            ImageGalleryActivity.show(v.getContext(), ReviewListItemModel.reviewImageToImages(images), position, 1, false, -1);
        }
    }
}
