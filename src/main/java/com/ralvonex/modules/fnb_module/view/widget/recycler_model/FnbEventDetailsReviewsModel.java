/*
 * Builds one Epoxy row that shows a single highlighted review for an event, with a section title
 * and a read-more link. The model keeps the result bean, context and click listener given at
 * construction. createNewHolder makes a Hodel, whose bindView looks up the views and sets up the
 * review image grids; bind then fills those views from the bean on each bind. Visibility is set in
 * both branches of each check, so a recycled holder does not keep state from an earlier row.
 * Read-more clicks go to the model's listener, and taps on a review image open an image gallery.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.view.LikeView;
import com.ralvonex.view.ViewMoreTextLayout;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;

import java.util.List;

/**
 * Implements INavigationModel by supplying a title string resource from
 * getNavigationTitleTextResId.
 */
public class FnbEventDetailsReviewsModel extends EpoxyModelWithHolder<FnbEventDetailsReviewsModel.Hodel> implements INavigationModel {
    /**
     * Receives read-more clicks forwarded by Hodel.onClick; when it is null those clicks are
     * dropped.
     */
    private View.OnClickListener mOnClickListener;
    private SpecifcActivityBean2.ResultBean mResultBean;
    /**
     * Set to true by the constructor and private with no other writer, so bind shows the title
     * every time.
     */
    private boolean mTitleVisible;

    private Context mContext;
    /**
     * Passed as the last argument of ViewMoreTextLayout.setText; it starts false and this class
     * never assigns it again.
     */
    private boolean hasClickMore = false;

    public FnbEventDetailsReviewsModel(SpecifcActivityBean2.ResultBean data, Context context, View.OnClickListener onClickListener) {
        this.mResultBean = data;
        this.mContext = context;
        this.mOnClickListener = onClickListener;
        this.mTitleVisible = true;
    }

    @Override
    protected Hodel createNewHolder(@NonNull ViewParent parent) {
        return new Hodel();
    }

    @Override
    public void bind(@NonNull Hodel holder) {
        super.bind(holder);

        // The like control is hidden on every bind, whatever the review data holds.
        holder.mLikeView.setVisibility(View.GONE);

        if (mTitleVisible) {
            holder.reviewsTitleKtv.setVisibility(View.VISIBLE);
        } else {
            holder.reviewsTitleKtv.setVisibility(View.GONE);
        }

        // A null latest_best_review hides the whole review block; its child views keep whatever an
        // earlier bind wrote, since they are not visible.
        if (mResultBean.latest_best_review == null) {
            holder.latestReview.setVisibility(View.GONE);
        } else {
            holder.latestReview.setVisibility(View.VISIBLE);
            SpecifcActivityBean2.ResultBean.LatestBestReviewBean bestReview = mResultBean.latest_best_review;
            // The avatar field is appended to a fixed image URL prefix to build the address that
            // is loaded.
            ImageLoaderWrapper.displayImage("https://cdn.images.example/upload/img200X200/" + bestReview.avatar, holder.reviewAvatar, CommonUtil.initUserIconDisplayOption());
            holder.reviewName.setText(bestReview.author);
            // Converts rating to stars by multiplying by 5 and dividing by 100.0F; for example a
            // rating of 80 gives 400 / 100.0 = 4.0 stars, and 90 gives 4.5.
            float rate = (bestReview.rating * 5) / 100.0F;
            holder.reviewRating.setRating(rate);
            holder.reviewDate.setText(CommonUtil.formatTimeYMD(bestReview.date, mContext));
            holder.reviewContent.setText(bestReview.content);
            // A null or empty review_from hides the source line; setPackageName uses the same
            // check to decide on the package line.
            if (TextUtils.isEmpty(bestReview.review_from)) {
                holder.reviewFromDescTv.setVisibility(View.GONE);
            } else {
                holder.reviewFromDescTv.setVisibility(View.VISIBLE);
                holder.reviewFromDescTv.setText(bestReview.review_from);
            }
            setPackageName(holder, bestReview);
        }
        // With no reviews, the divider line is hidden along with read-more and the spacer takes
        // its place. The line is shown again when reviews exist, so a recycled holder does not
        // keep it hidden.
        if (mResultBean.review_count > 0) {
            holder.readMore.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.readMore.setText(mContext.getString(R.string.speact_reviews_read_more));
            holder.space.setVisibility(View.GONE);
        } else {
            holder.readMore.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.space.setVisibility(View.VISIBLE);
        }

        // The image grid is refilled only when a review exists; otherwise it keeps its old items
        // inside the hidden review block.
        if (mResultBean.latest_best_review != null ) {
            SpecificReviewImageAdapter imageAdapter = (SpecificReviewImageAdapter) holder.mReviewImageRv.getAdapter();
            // The adapter is set by setReviewImageRV in bindView, so this check only matters for a
            // grid that somehow has none.
            if (imageAdapter != null) {
                if (mResultBean.latest_best_review.review_image != null) {
                    imageAdapter.addAll(mResultBean.latest_best_review.review_image);
                } else {
                    // A review without images empties the grid, so a recycled holder does not show
                    // the previous review's pictures.
                    imageAdapter.clear();
                }
            }
        }
    }

    /**
     * Shows the package line only when package_name has non-whitespace text and review_from is
     * empty. For example, a package_name of only spaces is rejected by the trim check, and a
     * review with a review_from value hides the line even with a valid package name.
     */
    private void setPackageName(Hodel holder, SpecifcActivityBean2.ResultBean.LatestBestReviewBean bestReview) {
        boolean rejectPackage = TextUtils.isEmpty(bestReview.package_name) || TextUtils.isEmpty(bestReview.package_name.trim());
        boolean handmadeReviews = TextUtils.isEmpty(bestReview.review_from);
        if (!rejectPackage && handmadeReviews) {
            holder.mViewMoreTextLayout.setVisibility(View.VISIBLE);
            // The text is the localized prefix followed directly by the raw package name, with no
            // separator added.
            holder.mViewMoreTextLayout.setText(mContext.getString(R.string.review_for_package_name_5_14) + bestReview.package_name, 2, hasClickMore);

        } else {
            holder.mViewMoreTextLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_selected_review;
    }

    @Override
    public int getNavigationTitleTextResId() {
        return R.string.speact_rl4_tv0;
    }

    /**
     * Holds the view references for one row. As an inner class it can reach the enclosing model's
     * listener, and it acts as the click target for read-more and the item-click target for both
     * image grids.
     */
    class Hodel extends EpoxyHolder implements View.OnClickListener, SpecificReviewImageAdapter.OnItemClickListener {
        View latestReview;
        ImageView reviewAvatar;
        TextView reviewName;
        SimpleRatingBar reviewRating;
        TextView reviewDate;
        TextView reviewContent;
        TextView reviewFromDescTv;
        TextView readMore;
        View line;
        View space;
        KTextView reviewsTitleKtv;
        LikeView mLikeView;
        ViewMoreTextLayout mViewMoreTextLayout;
        RecyclerView mReviewImageRv;
        RecyclerView mReviewImageRvAnother;
        View latestReviewAnother;
        ImageView reviewAvatarAnother;
        TextView reviewNameAnother;
        SimpleRatingBar reviewRatingAnother;
        TextView reviewDateAnother;
        TextView reviewContentAnother;
        TextView reviewFromDescTvAnother;
        LikeView mLikeViewAonther;
        ViewMoreTextLayout mViewMoreTextLayoutAonther;

        public Hodel() {
        }

        /**
         * Not used by createNewHolder; it writes the enclosing model's mOnClickListener rather
         * than a field of the holder.
         */
        public Hodel(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }


        @Override
        protected void bindView(@NonNull View itemView) {
            // Each lookup expects the layout to contain these ids; the second review block under
            // review_another is resolved the same way as the first.
            reviewsTitleKtv = itemView.findViewById(R.id.reviewsTitleKtv);
            latestReview = itemView.findViewById(R.id.review);
            reviewAvatar = latestReview.findViewById(R.id.avatar);
            reviewName = latestReview.findViewById(R.id.name);
            reviewRating = latestReview.findViewById(R.id.rating);
            reviewDate = latestReview.findViewById(R.id.date);
            reviewContent = latestReview.findViewById(R.id.content);
            mReviewImageRv = latestReview.findViewById(R.id.rv_review_image);
            reviewFromDescTv = latestReview.findViewById(R.id.reviewFromDescTv);
            // Grid setup reads the image RecyclerView's layout params, so it has to run after that
            // view is found.
            setReviewImageRV(itemView, mReviewImageRv);

            mLikeView = latestReview.findViewById(R.id.like_view);
            mViewMoreTextLayout = latestReview.findViewById(R.id.view_more_layout);

            latestReviewAnother = itemView.findViewById(R.id.review_another);
            reviewAvatarAnother = latestReviewAnother.findViewById(R.id.avatar);
            reviewNameAnother = latestReviewAnother.findViewById(R.id.name);
            reviewRatingAnother = latestReviewAnother.findViewById(R.id.rating);
            reviewDateAnother = latestReviewAnother.findViewById(R.id.date);
            reviewContentAnother = latestReviewAnother.findViewById(R.id.content);
            mReviewImageRvAnother = latestReviewAnother.findViewById(R.id.rv_review_image);
            reviewFromDescTvAnother = latestReviewAnother.findViewById(R.id.reviewFromDescTv);
            setReviewImageRV(itemView, mReviewImageRvAnother);

            mLikeViewAonther = latestReviewAnother.findViewById(R.id.like_view);
            mViewMoreTextLayoutAonther = latestReviewAnother.findViewById(R.id.view_more_layout);

            space = itemView.findViewById(R.id.space_section);
            readMore = itemView.findViewById(R.id.read_more);
            line = itemView.findViewById(R.id.line);
            // Only read-more is wired to this holder; its clicks reach the model through onClick.
            readMore.setOnClickListener(this);
        }

        /**
         * Turns the given RecyclerView into a three-column image grid with spacing decoration.
         * Item width is the screen width minus the grid's left margin, split in three; a 1080 px
         * screen with a 30 px margin gives (1080 - 30) / 3 = 350 px. The grid's layout params must
         * be MarginLayoutParams or the cast throws. Since bindView runs once per holder, the
         * decoration is added once per grid.
         */
        private void setReviewImageRV(@NonNull View itemView, RecyclerView reviewImageRv) {
            int divider = 4;
            reviewImageRv.addItemDecoration(new SpaceGridItemDecoration(itemView.getContext(),
                    divider, false));
            reviewImageRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            int itemW = (ScreenUtil.getScreenWidth(itemView.getContext())
                    - ((ViewGroup.MarginLayoutParams) reviewImageRv.getLayoutParams()).leftMargin) / 3;
            reviewImageRv.setAdapter(new SpecificReviewImageAdapter(this, itemW, true));
        }

        /**
         * Each click reaching here is passed on to the model's listener when one is set.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        }

        /**
         * Converts the tapped review's images into gallery entries and opens the gallery at the
         * tapped position.
         */
        @Override
        public void onItemClick(View view, int selectedImagePosition, List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> selectedImageBeans) {
            ImageGalleryActivity.show(view.getContext(), ReviewListItemModel.reviewImageToImages(selectedImageBeans), selectedImagePosition, 1, false, -1);
        }
    }

    ;

}
