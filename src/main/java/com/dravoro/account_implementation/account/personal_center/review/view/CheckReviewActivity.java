/*
 * Shows the signed-in user's own review for one booking and requests it again when the user taps
 * reload. initView inflates the layout, registers every ReviewService with ReviewViewFactory, sets
 * up a three-column image grid and reads bookingRefId and ticketsId from the router start
 * parameters. getData sends those two ids to MyReviewApis, and its observer switches loadIndicator
 * between loading, success and failed modes. A non-null result goes to showReview, which fills the
 * header, rating widget, credits line, content, reply, photo grid and helpful count. Photo taps
 * open the router's image gallery, built from the reviewImages list that showReview saved.
 */
package com.dravoro.account_implementation.account.personal_center.review.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.bean.SeeMyReviewBean;
import com.dravoro.account_external.start_params.CheckReviewStartParams;
import com.dravoro.account_implementation.account.personal_center.review.api.MyReviewApis;
import com.dravoro.account_implementation.account.personal_center.review.model.bean.ReviewViewHandlerParam;
import com.dravoro.account_implementation.account.personal_center.review.presenter.ReviewPresenter;
import com.dravoro.account_implementation.account.personal_center.review.view.widget.adapter.ReviewImageAdapter;
import com.dravoro.account_implementation.R;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.widget.CommonReviewHeaderView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CheckReviewActivity extends BaseActivity {
    /**
     * Value of review.image_stats that both showCredits and showReview compare against to pick the
     * "photos still being checked" branch.
     */
    public static final String   IMAGE_STATS_CHECKING = "checking";
    /**
     * Stays null until showReview receives a non-null review_image list, so buildImageList returns
     * null before then.
     */
    private List<SeeMyReviewBean.ReviewBean.ReviewImageBean> reviewImages;
    private RecyclerView recyclerView;
    private ReviewImageAdapter reviewImageAdapter;

    private String ticketsId;
    private String bookingRefId;
    private boolean fromWriteReview;
    private LoadIndicatorView loadIndicator;
    private LinearLayout titleImageLayout;
    private TextView helpfulCountTv;
    private ImageView noticeImage;
    private LinearLayout photoNoPassLayout;
    private TextView photoNoPassTv;
    private TextView creditsTv;
    private LinearLayout ratingLayout;
    private LinearLayout dravoroReplyLayout;
    private TextView dravoroReplyContentTv;
    private TextView reviewContentTv;
    private TextView reviewTitleTv;

    private void initViews() {
        creditsTv = findViewById(R.id.tv_credits);
        reviewTitleTv = findViewById(R.id.review_title_tv);
        reviewContentTv = findViewById(R.id.tv_review_content);
        photoNoPassTv = findViewById(R.id.tv_photo_no_pass);
        recyclerView = findViewById(R.id.recycler_view);
        dravoroReplyLayout = findViewById(R.id.ll_dravoro_reply_content_layout);
        dravoroReplyContentTv = findViewById(R.id.tv_dravoro_reply_content);
        loadIndicator = findViewById(R.id.load_indicator);
        helpfulCountTv = findViewById(R.id.helpful_count_tv);
        photoNoPassLayout = findViewById(R.id.photo_no_pass_layout);
        noticeImage = findViewById(R.id.notice_image);
        titleImageLayout = findViewById(R.id.title_image_layout);
        ratingLayout = findViewById(R.id.rating_layout);
    }

    /**
     * Copies each review image URL into a gallery Image in the same order, so an adapter position
     * picks the same picture in the gallery. Returns null if no review with images has been shown
     * yet.
     */
    private ArrayList<Image> buildImageList() {
        if (reviewImages == null) {
            return null;
        }
        ArrayList<Image> images = new ArrayList<>();
        for (SeeMyReviewBean.ReviewBean.ReviewImageBean reviewImage : reviewImages) {
            Image image = new Image();
            image.image_url = reviewImage.img_url;
            images.add(image);
        }
        return images;
    }

    /**
     * Returns true as soon as any image has published equal to "0". An empty list returns false.
     * The only caller passes a list it has already checked for null.
     */
    private boolean hasUnpublishedImage(List<SeeMyReviewBean.ReviewBean.ReviewImageBean> reviewImages) {
        for (SeeMyReviewBean.ReviewBean.ReviewImageBean reviewImage : reviewImages) {
            if (TextUtils.equals(reviewImage.published, "0")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_review);

        // Must run before showReview, because ReviewViewFactory.getView chooses the rating view
        // from the services registered here.
        ReviewViewFactory.register(KRouter.get().getAllServices(ReviewService.class));

        initViews();

        // Three photos per row in the review image grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        reviewImageAdapter = new ReviewImageAdapter();

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceGridItemDecoration(this, 8, false));
        recyclerView.setAdapter(reviewImageAdapter);

        // If there are no start parameters the screen closes after logging an error, and
        // bookingRefId and ticketsId stay null.
        CheckReviewStartParams checkReviewStartParams = KRouter.get().getStartParam(getIntent());
        if (checkReviewStartParams == null) {
            LogUtil.e("CheckReviewActivity", "页面启动参数传递错误！");
            finish();
        } else {
            ticketsId = checkReviewStartParams.getTicketsId();
            bookingRefId = checkReviewStartParams.getBookingRefId();
            fromWriteReview = checkReviewStartParams.isFromWriteReview();
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void bindEvent() {
        // Reload repeats the whole request, and the observer below drives the indicator state
        // again.
        loadIndicator.setReloadListener(this::getData);
        // The tapped position becomes the gallery's starting index into the list built by
        // buildImageList.
        reviewImageAdapter.setOnItemClickListener((view, position) -> openImageGallery(view, position));

        // The rules row opens the shared review-rules dialog through ReviewPresenter.
        findViewById(R.id.review_rules_layout).setOnClickListener(v -> showRules(v));
    }

    private static void showRules(View v) {
        ReviewPresenter.showRuleDialog(v.getContext());
    }

    /**
     * Decides between the credits text and the rules row. The caller only calls this when
     * result.review is non-null. With no credit_hint, both are hidden. If image_stats is
     * "checking", or is empty, the rules row is shown and credits are hidden. If it is "noImages"
     * or "checked", credits "0" shows the rules row and any other value shows a formatted credits
     * line. Any other image_stats value leaves both views as the layout had them.
     */
    private void showCredits(SeeMyReviewBean.Result result) {
        if (result.credit_hint == null) {
            creditsTv.setVisibility(View.GONE);
            findViewById(R.id.rules_layout).setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(result.review.image_stats, IMAGE_STATS_CHECKING)) {
                creditsTv.setVisibility(View.GONE);
                findViewById(R.id.rules_layout).setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.equals(result.review.image_stats, "noImages")) {
                    if (TextUtils.equals(result.review.credits, "0")) {
                        creditsTv.setVisibility(View.GONE);
                        findViewById(R.id.rules_layout).setVisibility(View.VISIBLE);
                    } else {
                        // Photo-free reviews use the no-photo template, and the credits value is
                        // highlighted inside it by getCreditsText.
                        creditsTv.setText(getCreditsText(getString(R.string.check_review_no_photo_checked), result.review.credits));
                        creditsTv.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(result.review.image_stats, "checked")) {
                    if (TextUtils.equals(result.review.credits, "0")) {
                        creditsTv.setVisibility(View.GONE);
                        findViewById(R.id.rules_layout).setVisibility(View.VISIBLE);
                    } else {
                        creditsTv.setText(getCreditsText(getString(R.string.check_review_photo_checked), result.review.credits));
                        creditsTv.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.isEmpty(result.review.image_stats)) {
                    creditsTv.setVisibility(View.GONE);
                    findViewById(R.id.rules_layout).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the whole page from one result. The header and rating views are appended to their
     * containers with addView.
     */
    private void showReview(SeeMyReviewBean.Result result) {
        if (result.booking_data != null) {
            CommonReviewHeaderView reviewTitleView = new CommonReviewHeaderView(this).showHeaderForView(
                    result.booking_data.getActivity_name(),
                    result.booking_data.getDataSummary(),
                    result.booking_data.getActivity_img_url(),
                    null);
            titleImageLayout.addView(reviewTitleView);
        }

        // The factory returns a ReviewView whose rating title, rating bar and star description may
        // each be null, so every use below is null-checked.
        ReviewView reviewView = ReviewViewFactory.getView(this, new ReviewViewHandlerParam(result));
        ratingLayout.addView(reviewView.getView());

        // With no review object, only the invalid reason is shown, written into creditsTv. Its
        // visibility is left as it was.
        if (result.review == null) {//没有review数据，渲染较为简单
            reviewTitleTv.setVisibility(View.GONE);
            if (!result.review_valid) {//review是否有效,无效提示
                creditsTv.setText(result.invalid_reason);
            }
        } else {
            reviewTitleTv.setVisibility(View.VISIBLE);
            showCredits(result);

            if (reviewView.getRatingTitle() != null) {
                reviewView.getRatingTitle().setVisibility(View.VISIBLE);
            }
            if (reviewView.getRatingBar() != null) {
                reviewView.getRatingBar().setVisibility(View.VISIBLE);
                // A rating string that fails to parse becomes 0. The switch reads the value back
                // from the bar: "4" gives 4 and the "good" text. Anything outside 1 to 5, such as
                // 0, hides the description.
                reviewView.getRatingBar().setRating(StringUtils.convertToInt(result.review.rating, 0));
                if (reviewView.getStarDescriptionTv() != null) {
                    switch ((int) reviewView.getRatingBar().getRating()){
                        case 5:
                            reviewView.getStarDescriptionTv().setText(getResources().getText(R.string.string_highly_recommended));
                            break;
                        case 4:
                            reviewView.getStarDescriptionTv().setText(getResources().getText(R.string.string_good));
                            break;
                        case 3:
                            reviewView.getStarDescriptionTv().setText(getResources().getText(R.string.string_average));
                            break;
                        case 2:
                            reviewView.getStarDescriptionTv().setText(getResources().getText(R.string.string_unsatisfactory));
                            break;
                        case 1:
                            reviewView.getStarDescriptionTv().setText(getResources().getText(R.string.string_not_recommended));
                            break;
                        default:
                            reviewView.getStarDescriptionTv().setVisibility(View.GONE);
                            break;
                    }
                }
            }

            reviewContentTv.setText(result.review.content);

            // When has_reply is true, reply is dereferenced directly, so a reply object must come
            // with the flag.
            if (result.review.has_reply) {
                dravoroReplyLayout.setVisibility(View.VISIBLE);
                dravoroReplyContentTv.setText(result.review.reply.content);
            } else {
                dravoroReplyLayout.setVisibility(View.GONE);
            }

            SeeMyReviewBean.ReviewBean reviewInfo = result.review;
            List<SeeMyReviewBean.ReviewBean.ReviewImageBean> checkedImages = reviewInfo.review_image;
            // The photo section is handled only when a list came back. The adapter also receives
            // image_stats along with the images.
            if (checkedImages != null) {
                reviewImages = checkedImages;

                reviewImageAdapter.addAll(checkedImages, reviewInfo.image_stats);

                // The cast requires the helpful-count view to sit inside a LinearLayout. Only its
                // top margin is changed, to make room for the notice row.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helpfulCountTv.getLayoutParams();
                if (TextUtils.equals(result.review.image_stats, IMAGE_STATS_CHECKING)) {
                    photoNoPassLayout.setVisibility(View.VISIBLE);
                    noticeImage.setImageResource(R.drawable.icon_notice);
                    // Credits are parsed as a double, so "2.5" picks the has-credits text. "0" or
                    // an unparseable string falls back to 0 and picks the no-credits text.
                    if (StringUtils.convertToDouble(result.review.credits, 0d) > 0) {
                        photoNoPassTv.setText(getString(R.string.photo_checking_has_credits_title));
                    } else {
                        photoNoPassTv.setText(getString(R.string.photo_checking_no_credits_title));
                    }
                    layoutParams.topMargin = CommonUtil.dip2px(this, 8);
                    helpfulCountTv.setLayoutParams(layoutParams);
                } else {
                    // When every image is published, the notice row is hidden and the helpful
                    // count gets a 16dp gap. If any image has published "0", the reject icon and
                    // error text appear with an 8dp gap.
                    if (!hasUnpublishedImage(result.review.review_image)) {
                        photoNoPassLayout.setVisibility(View.GONE);
                        layoutParams.topMargin = CommonUtil.dip2px(this, 16);
                        helpfulCountTv.setLayoutParams(layoutParams);
                    } else {
                        photoNoPassLayout.setVisibility(View.VISIBLE);
                        noticeImage.setImageResource(R.drawable.icon_review_image_unpass);
                        photoNoPassTv.setText(getString(R.string.check_review_photo_error));
                        layoutParams.topMargin = CommonUtil.dip2px(this, 8);
                        helpfulCountTv.setLayoutParams(layoutParams);
                    }
                }
            }

            // A count of zero hides the line. Otherwise MessageFormat puts the number into the
            // localized pattern, and it formats the number using the default locale's rules.
            if (result.review.like_count == 0) {
                helpfulCountTv.setVisibility(View.GONE);
            } else {
                helpfulCountTv.setVisibility(View.VISIBLE);
                helpfulCountTv.setText(
                        MessageFormat.format(
                                getContext().getString(R.string.found_helpful_count_text_5_14),
                                result.review.like_count
                        )
                );
            }
        }
    }

    private void openImageGallery(View v, int position) {
        // The gallery gets the full image list, so swiping works across all photos, starting at
        // the tapped one.
        ImageGalleryStartParam imageGalleryStartParam = new ImageGalleryStartParam(buildImageList(), position, 8, false);
        // Opens the page routed as "imageGallery/view" with a custom enter animation; passing 0 as
        // the exit animation sets none.
        KRouter.get().startPage(
                StartPageConfig.with(this, "imageGallery/view")
                        .startParam(imageGalleryStartParam)
                        .enterAnim(R.anim.activity_image_gallery_enter)
                        .exitAnim(0)
                        .build());
    }

    /**
     * Credits "0" returns a fixed string with no highlighting. Otherwise credits is put into
     * messageText with String.format. The first place the credits text appears in the result is
     * then colored and made bold. For example, template "Earned %s points" with "50" gives "Earned
     * 50 points", with span 7 to 9. If the credits text is not found, the text comes back without
     * spans.
     */
    public SpannableString getCreditsText(String messageText, String credits) {
        if (TextUtils.equals(credits, "0")) {
            return new SpannableString(getString(R.string.check_review_zero_credits));
        }
        messageText = String.format(messageText, credits);
        SpannableString sp = new SpannableString(messageText);
        int start = messageText.indexOf(credits);
        int end = messageText.indexOf(credits) + credits.length();
        // indexOf returns -1 when there is no match. This check keeps setSpan from being called
        // with a negative start.
        if (start != -1) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#009685")),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Requests the review for the current bookingRefId and ticketsId. The observer is passed the
     * network error view from getNetworkErrorView().
     */
    public void getData() {
        HttpServiceCreator.create(MyReviewApis.class).
                getReviewData(bookingRefId, ticketsId)
                .observe(this, new AbstractObserver<SeeMyReviewBean>(getNetworkErrorView()){
                    @Override
                    public void dealSuccess(@NonNull SeeMyReviewBean seeMyReviewBean) {
                        // Success mode is set first and then switched to failed mode if the body
                        // has no result. An empty response therefore ends in the failed state,
                        // which offers reload.
                        loadIndicator.setLoadSuccessMode();
                        if (seeMyReviewBean.result != null) {
                            showReview(seeMyReviewBean.result);
                        } else {
                            loadIndicator.setLoadFailedMode();
                        }
                    }

                    @Override
                    public void dealLoading() {
                        // Shown while the request is in flight, including on each reload.
                        loadIndicator.setLoadingMode();
                    }

                    @Override
                    public boolean dealFailed(Resource<SeeMyReviewBean> result) {
                        // Each failure callback first puts the indicator into failed mode, then
                        // returns what the base observer decides for its default handling.
                        loadIndicator.setLoadFailedMode();
                        return super.dealFailed(result);
                    }

                    @Override
                    public boolean dealOtherError(Resource<SeeMyReviewBean> result) {
                        loadIndicator.setLoadFailedMode();
                        return super.dealOtherError(result);
                    }

                    @Override
                    public boolean dealNotLogin(Resource<SeeMyReviewBean> result) {
                        // A not-logged-in response is shown as a load failure before the base
                        // observer handles it.
                        loadIndicator.setLoadFailedMode();
                        return super.dealNotLogin(result);
                    }
                });
    }
}
