/*
 * Shows the reviews block of an event detail screen as one Epoxy row. bind reads either the single
 * latest best review or the first two entries of the v2 list from the result bean, fills one or
 * two review cards, shows a divider only when both cards are visible, and shows a read-more link
 * when the bean counts any reviews. Hodel looks up the views once per created view and gives each
 * card its own HolderView and image grid. It routes read-more clicks to the model's listener and
 * image taps to the image gallery page.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.ralvonex.R;
import com.ralvonex.adapter.ReviewListItemModel;
import com.ralvonex.adapter.SpecificReviewImageAdapter;
import com.ralvonex.bean.SpecifcEventsReviewBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.LikeView;
import com.ralvonex.view.ViewMoreTextLayout;

import java.util.List;

public class FnbEventDetailsReviewsModel extends EpoxyModelWithHolder<FnbEventDetailsReviewsModel.Hodel> {
    /**
     * These fields are public and read at bind time, so a change takes effect on the next bind.
     */
    public SpecifcActivityBean2.ResultBean bean;
    public Context context;
    /**
     * Passed to the package-name text layout on each bind; false by default.
     */
    public boolean expanded = false;
    public View.OnClickListener clickListener;
    /**
     * Chooses the data source in bind: true reads latest_best_review, false reads
     * latest_best_review_v2.
     */
    public boolean useLatestBestReview;
    public boolean visible;


    public FnbEventDetailsReviewsModel(Context context, SpecifcActivityBean2.ResultBean bean, boolean useLatestBestReview, View.OnClickListener clickListener) {
        this.context = context;
        this.bean = bean;
        this.useLatestBestReview = useLatestBestReview;
        this.clickListener = clickListener;
        visible = true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_fnb_event_details_selected_review;
    }

    @Override
    public Hodel createNewHolder(ViewParent parent) {
        return new Hodel();
    }

    public final void bindReview(HolderView holderView, SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReviewBean) {
        // The like control is hidden on every card this model binds.
        holderView.likeView.setVisibility(View.GONE);
        ImageLoaderWrapper.displayImage("https://cdn.app.example/upload/img200X200/" + latestBestReviewBean.avatar, holderView.avatar, CommonUtil.initUserIconDisplayOption());
        holderView.name.setText(latestBestReviewBean.author);
        // Scales the source rating by 5/100 to a star count: a rating of 80 gives 80 * 5 / 100f =
        // 4.0 stars, and 100 gives 5.0.
        float rating = latestBestReviewBean.rating * 5 / 100f;
        holderView.rating.setRating(rating);
        // The star count is read back from the bar and truncated by the int cast, so a value read
        // back as 4.5 lands in case 4; anything below 4 hides the description.
        switch ((int) holderView.rating.getRating()) {
            case 5:
                bindStarDescription(holderView, R.string.string_highly_recommended);
                break;
            case 4:
                bindStarDescription(holderView, R.string.string_good);
                break;
            default:
                holderView.starDescription.setVisibility(View.GONE);
                break;
        }
        holderView.date.setText(CommonUtil.formatTimeYMD(latestBestReviewBean.date, context));
        holderView.content.setText(latestBestReviewBean.content);

        // The review source line shows only when text is present, and a non-empty source also
        // suppresses the package-name line in bindPackageName.
        if (TextUtils.isEmpty(latestBestReviewBean.review_from)){
            holderView.reviewFromDesc.setVisibility(View.GONE);
        }
        else{
            holderView.reviewFromDesc.setVisibility(View.VISIBLE);
            holderView.reviewFromDesc.setText(latestBestReviewBean.review_from);
        }
        bindPackageName(holderView, latestBestReviewBean);


        // The adapter is installed by setupImageList when the holder is built, so a card without
        // one keeps its grid untouched. A null image list clears the grid so a recycled card shows
        // no images from an earlier review.
        SpecificReviewImageAdapter adapter = (SpecificReviewImageAdapter) holderView.reviewImages.getAdapter();
        if (adapter != null) {
            if (latestBestReviewBean.review_image != null) {
                adapter.addAll(latestBestReviewBean.review_image);
            } else {
                adapter.clear();
            }
        }
    }

    public final void bindPackageName(HolderView holderView, SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReviewBean) {
        // Needs a package name that is not blank after trimming and an empty review source; a name
        // of only spaces hides the line, as does any non-empty review_from.
        if (!TextUtils.isEmpty(latestBestReviewBean.package_name) && !TextUtils.isEmpty(latestBestReviewBean.package_name.trim()) && TextUtils.isEmpty(latestBestReviewBean.review_from)) {
            holderView.moreTextLayout.setVisibility(View.VISIBLE);
            String text = context.getString(R.string.review_for_package_name_5_14) + latestBestReviewBean.package_name;
            holderView.moreTextLayout.setText(text, 2, expanded);
        } else {
            holderView.moreTextLayout.setVisibility(View.GONE);
        }
    }

    public final void bindStarDescription(HolderView holderView, int descriptionId) {
        holderView.starDescription.setText(context.getResources().getString(descriptionId));
        holderView.starDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(@NonNull Hodel hodel) {
        super.bind(hodel);

        // Single-review mode: the second card is hidden whatever the data holds.
        if (useLatestBestReview) {
            if (bean.latest_best_review == null) {
                hodel.review.setVisibility(View.GONE);
            } else {
                hodel.review.setVisibility(View.VISIBLE);
                SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReviewBean = bean.latest_best_review;
                bindReview(hodel.reviewHolder, latestBestReviewBean);
            }
            hodel.reviewAnother.setVisibility(View.GONE);
        }
        else{
            List<SpecifcActivityBean2.ResultBean.LatestBestReviewBean> reviews = bean.latest_best_review_v2;
            // A null or empty v2 list hides both cards.
            if ((reviews ==null) || (reviews.size() ==0)){
                hodel.review.setVisibility(View.GONE);
                hodel.reviewAnother.setVisibility(View.GONE);
            }
            else{
                hodel.reviewAnother.setVisibility(View.GONE);
                // Index 0 fills the first card and index 1 the second; entries past the second are
                // skipped, and a null entry hides its card.
                for(int i=0; i < bean.latest_best_review_v2.size(); i++){
                    SpecifcActivityBean2.ResultBean.LatestBestReviewBean latestBestReviewBean = bean.latest_best_review_v2.get(i);
                    if (i ==0){
                        if (latestBestReviewBean == null) {
                            hodel.review.setVisibility(View.GONE);
                        } else {
                            hodel.review.setVisibility(View.VISIBLE);
                            bindReview(hodel.reviewHolder, latestBestReviewBean);
                        }
                        continue;
                    }
                    else if (i ==1){
                        if (latestBestReviewBean == null) {
                            hodel.reviewAnother.setVisibility(View.GONE);
                        } else {
                            hodel.reviewAnother.setVisibility(View.VISIBLE);
                            bindReview(hodel.anotherReviewHolder, latestBestReviewBean);
                        }
                    }
                }
            }
        }

        // The divider between cards appears only when both cards are visible; a v2 list with one
        // review, or single-review mode, leaves it hidden.
        if ((hodel.review.getVisibility() ==View.VISIBLE) && (hodel.reviewAnother.getVisibility() ==View.VISIBLE) ){
            hodel.reviewLine.setVisibility(View.VISIBLE);
        }
        else{
            hodel.reviewLine.setVisibility(View.GONE);
        }


        // With no reviews counted, the read-more link and its line are hidden and a spacer shows
        // instead; otherwise the link and its line are shown.
        if (bean.review_count > 0) {
            hodel.readMore.setVisibility(View.VISIBLE);
            hodel.line.setVisibility(View.VISIBLE);
            hodel.readMore.setText(context.getString(R.string.speact_reviews_read_more));
            hodel.spaceSection.setVisibility(View.GONE);
        } else {
            hodel.readMore.setVisibility(View.GONE);
            hodel.line.setVisibility(View.GONE);
            hodel.spaceSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * As an inner class, the holder reads the owning model's context and clickListener, so each
     * holder is tied to the model instance that created it.
     */
    public class Hodel extends EpoxyHolder implements View.OnClickListener, SpecificReviewImageAdapter.OnItemClickListener {

        public KTextView titleText;
        public View review;
        public HolderView reviewHolder;
        public View reviewAnother;
        public HolderView anotherReviewHolder;
        public View reviewLine;
        public View spaceSection;
        public TextView readMore;
        public View line;


        public Hodel() {
        }

        /**
         * Replaces the owning model's clickListener rather than keeping a listener in the holder.
         */
        public Hodel(View.OnClickListener clickListener) {
            FnbEventDetailsReviewsModel.this.clickListener =clickListener;
        }

        /**
         * itemContainer scopes the lookups to one card so the two cards' identically named views
         * stay separate, while itemView only supplies the context for the image grid. reviewImages
         * must be assigned before setupImageList runs.
         */
        public final void bindHolderView(View itemView, View itemContainer, HolderView holderView){
            holderView.avatar = (ImageView) itemContainer.findViewById(R.id.avatar);
            holderView.name = (TextView) itemContainer.findViewById(R.id.name);
            holderView.rating = (SimpleRatingBar) itemContainer.findViewById(R.id.rating);
            holderView.starDescription = (TextView) itemContainer.findViewById(R.id.tv_star_description);
            holderView.date = (TextView) itemContainer.findViewById(R.id.date);
            holderView.content = (TextView) itemContainer.findViewById(R.id.content);
            holderView.reviewImages = (RecyclerView) itemContainer.findViewById(R.id.rv_review_image);
            holderView.reviewFromDesc = (TextView) itemContainer.findViewById(R.id.reviewFromDescTv);
            setupImageList(itemView, holderView.reviewImages);
            holderView.likeView = (LikeView) itemContainer.findViewById(R.id.like_view);
            holderView.moreTextLayout = (ViewMoreTextLayout) itemContainer.findViewById(R.id.view_more_layout);
        }

        @Override
        public void bindView(View itemView) {
            // Both cards are wired from the same item view, and the read-more click handler is
            // attached once here instead of on every bind.
            titleText = itemView.findViewById(R.id.reviewsTitleKtv);
            review = itemView.findViewById(R.id.review);
            reviewHolder = new HolderView();
            bindHolderView(itemView, review, reviewHolder);
            reviewAnother = itemView.findViewById(R.id.review_another);
            anotherReviewHolder = new HolderView();
            bindHolderView(itemView, reviewAnother, anotherReviewHolder);
            spaceSection = itemView.findViewById(R.id.space_section);
            readMore = itemView.findViewById(R.id.read_more);
            line = itemView.findViewById(R.id.line);
            reviewLine = itemView.findViewById(R.id.review_line);


            readMore.setOnClickListener(this);
        }

        public final void setupImageList(View itemView, RecyclerView imagesRv) {
            // Adds a spacing decoration and a three-column grid to the review image list.
            imagesRv.addItemDecoration(new SpaceGridItemDecoration(itemView.getContext(), 4, false));
            imagesRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imagesRv.getLayoutParams();
            int leftMargin = params.leftMargin;
            int screenwidth = ScreenUtil.getScreenWidth(itemView.getContext());
            // Each image gets a third of the screen width after the grid's left margin: a 1080 px
            // screen with a 30 px margin gives (1080 - 30) / 3 = 350 px. The cast above requires
            // the grid's layout params to be margin params.
            int imageWidth = (screenwidth - leftMargin) / 3;
            SpecificReviewImageAdapter imageAdapter = new SpecificReviewImageAdapter(this, imageWidth, true);
            imagesRv.setAdapter(imageAdapter);
        }

        @Override
        public void onClick(View v) {
            // Forwards to whatever listener the model holds at click time; when none is set, the
            // click does nothing.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        @Override
        public void onItemClick(View view, int position, List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> imageList) {
            // Opens the image gallery route at the tapped position, converting the review images
            // into gallery images first.
            KRouter.get()
                    .startPage(StartPageConfig.with(context, "imageGallery/view")
                            .startParam(new ImageGalleryStartParam(ReviewListItemModel.reviewImageToImages(imageList), position, 1, false))
                            .enterAnim(R.anim.activity_image_gallery_enter)
                            .exitAnim(0)
                            .build());
        }
    }

    /**
     * View references for one review card; bindHolderView fills them and bindReview reads them.
     */
    public class HolderView {
        public ImageView avatar;
        public TextView name;
        public SimpleRatingBar rating;
        public TextView starDescription;
        public TextView date;
        public TextView content;
        public RecyclerView reviewImages;
        public TextView reviewFromDesc;
        public LikeView likeView;
        public ViewMoreTextLayout moreTextLayout;
    }
}
