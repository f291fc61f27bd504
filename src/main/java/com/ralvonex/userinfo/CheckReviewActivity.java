/*
 * Shows a user's submitted review for one booked activity, fetched by booking reference or ticket
 * id. initView inflates the layout, binds views, sets up a three-column photo grid and reads the
 * intent extras; initData calls getData, whose success callback passes the result to showResult.
 * showResult fills the product header according to the activity template, then the rating,
 * sub-scores, text, reply, photo notice and helpful count. The reviewImages field is set by
 * showResult and read later by the gallery click handler. When the screen is opened right after
 * writing a review, a banner or a toast is also shown.
 */
package com.ralvonex.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.StickRecycleView;
import com.ralvonex.adapter.CheckReviewImageAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.biz.OrderBiz;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.UnreviewBean;
import com.ralvonex.net.netbeans.refund.SeeMyReviewBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.view.ReviewSubcategoryView;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.item_decoration.SpaceGridItemDecoration;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CheckReviewActivity extends BaseActivity{
    /**
     * Value of review.image_stats that hides the credits line in showResult and, when the review
     * has images, selects the notice panel with the checking texts.
     */
    public static final String IMAGE_STATS_CHECKING = "checking";

    private ImageView activityImageView;
    private TextView  activityNameTv;
    private TextView  packageNameTv;
    private TextView  ratingTitleTv;
    private TextView  participantsTv;
    private TextView  pickupLocationTv;
    private TextView  pickupTimeTv;
    private TextView  dropLocationTv;
    private TextView  dropTimeTv;
    private TextView  startTimeTv;
    private TextView  creditsTv;
    private TextView  reviewTitleTv;
    private SimpleRatingBar ratingBar;
    private LinearLayout   subcategoryLayout;
    private LinearLayout   carRentalReviewLayout;
    private TextView  starDescriptionTv;
    private TextView  reviewContentTv;
    private TextView  photoNoPassTv;
    private RecyclerView recyclerView;
    private LinearLayout replyLayout;
    private TextView  replyContentTv;
    private LoadIndicatorView loadIndicator;
    private CheckReviewImageAdapter imageAdapter;
    /**
     * Stays null until showResult receives a review with a non-null review_image list;
     * buildGalleryImages returns null while it is null.
     */
    private List<SeeMyReviewBean.ReviewBean.ReviewImageBean>  reviewImages;

    /**
     * Read from the "is_from_write_review" extra, defaulting to false; showReviewBanner does
     * nothing unless it is true.
     */
    private boolean isFromWriteReview;

    /**
     * Used by getData only when bookingReferenceId is empty, and appended to the URL even if it is
     * null.
     */
    private String ticketsId;

    /**
     * Takes priority over ticketsId in getData whenever it is non-empty.
     */
    private String bookingReferenceId;

    private TextView helpfulCountTv;
    private LinearLayout photoNoPassLayout;
    private ImageView noticeImageView;

    /**
     * Must run after setContentView, because every lookup searches the inflated
     * activity_check_review layout.
     */
    private void bindViews(){
        activityImageView = findViewById(R.id.iv_activity_image);
        activityNameTv = findViewById(R.id.tv_activity_package);
        participantsTv = findViewById(R.id.tv_activity_counts);
        startTimeTv = findViewById(R.id.tv_activity_start_time);
        creditsTv = findViewById(R.id.tv_credits);
        reviewTitleTv = findViewById(R.id.review_title_tv);
        ratingBar = findViewById(R.id.rating_bar);
        subcategoryLayout = findViewById(R.id.review_rv_subcategory);
        starDescriptionTv = findViewById(R.id.tv_star_description);
        reviewContentTv = findViewById(R.id.tv_review_content);
        photoNoPassTv = findViewById(R.id.tv_photo_no_pass);
        recyclerView = findViewById(R.id.recycler_view);
        replyLayout = findViewById(R.id.ll_dravoro_reply_content_layout);
        replyContentTv = findViewById(R.id.tv_dravoro_reply_content);
        loadIndicator = findViewById(R.id.load_indicator);
        helpfulCountTv = findViewById(R.id.helpful_count_tv);
        packageNameTv = findViewById(R.id.package_name_tv);
        ratingTitleTv = findViewById(R.id.rating_title_tv);
        photoNoPassLayout = findViewById(R.id.photo_no_pass_layout);
        noticeImageView = findViewById(R.id.notice_image);
        carRentalReviewLayout = findViewById(R.id.ll_car_rental_review);
        pickupLocationTv = findViewById(R.id.review_pick_loction);
        pickupTimeTv = findViewById(R.id.review_pick_time);
        dropLocationTv = findViewById(R.id.review_drop_loction);
        dropTimeTv = findViewById(R.id.review_drop_time);
    }

    /**
     * Turns each loaded review image URL into a new gallery Image in the same order, so a grid
     * position indexes the same picture in the gallery; for example, two review images give a list
     * of two. Returns null when no review images have been loaded.
     */
    private ArrayList<Image> buildGalleryImages() {
        if (reviewImages == null) return null;
        ArrayList<Image> imageList = new ArrayList<>();
        for (SeeMyReviewBean.ReviewBean.ReviewImageBean bean : reviewImages) {
            Image imageItem = new Image();
            imageItem.image_url = bean.img_url;
            imageList.add(imageItem);
        }
        return imageList;
    }

    /**
     * The reload listener retries getData after a failed load. The click listener needs
     * imageAdapter, which initView creates, to be non-null by this point.
     */
    @Override
    protected void bindEvent() {
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                getData();
            }
        });
        imageAdapter.setOnItemClickListener(new StickRecycleView.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The gallery list is rebuilt on each tap from the current reviewImages, so it
                // always matches the images last passed to the adapter.
                ImageGalleryActivity.show(CheckReviewActivity.this, buildGalleryImages(), position, 8, false, -1);
            }
        });
    }

    /**
     * Returns a fixed zero-credit message only when credits is exactly "0" (a value such as "0.0"
     * is formatted normally). Otherwise it fills hint with String.format and colors and bolds the
     * first occurrence of the credits text. Example: hint "Earned %s credits" with credits "25"
     * gives "Earned 25 credits", and the spans cover indexes 7 to 9. In this path credits must be
     * non-null, because its length is read.
     */
    public SpannableString getCreditsText(String hint, String credits) {
        if (TextUtils.equals(credits, "0")) {
            return new SpannableString(getString(R.string.check_review_zero_credits));
        }

        String des = String.format(hint, credits);
        SpannableString spannableString = new SpannableString(des);
        int startIndex = des.indexOf(credits);
        int endIndex = des.indexOf(credits) + credits.length();
        // indexOf gives -1 when the formatted text does not contain the credits string, for
        // example when hint has no placeholder; the plain text is then returned without styling.
        if (startIndex != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#009685")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Switches the indicator to loading, then GETs the review using booking_ref_no when a booking
     * reference exists, or ticket_id otherwise. Every failure path leaves the indicator in failed
     * mode, so the reload listener can call this method again.
     */
    public void getData(){
        loadIndicator.setLoadingMode();
        String reviewDataUrl;
        if (!TextUtils.isEmpty(bookingReferenceId)) {
            reviewDataUrl = HMApi.BASE_URL + "v3/usrcsrv/ticket/review?booking_ref_no=" + bookingReferenceId;
        } else {
            reviewDataUrl = HMApi.BASE_URL + "v3/usrcsrv/ticket/review?ticket_id=" + ticketsId;
        }

        HttpClient.get(reviewDataUrl,new JsonCallback<SeeMyReviewBean>(SeeMyReviewBean.class,this) {

            @Override
            protected void onSuccess(SeeMyReviewBean bean) {
                // Success mode is set before the result is checked; a null result switches
                // straight back to failed mode, so a response without a result counts as a
                // failure.
                loadIndicator.setLoadSuccessMode();
                SeeMyReviewBean.Result result = bean.result;
                if (result != null) {
                    showResult(result);
                }else{
                    loadIndicator.setLoadFailedMode();
                }
            }

            @Override
            protected void onFailed(HttpException e, String error) {
                // Network or parse failures, login errors and other server errors all end in the
                // same failed state.
                loadIndicator.setLoadFailedMode();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_review);
        bindViews();
        // The grid shows three photos per row, and the decoration adds spacing between cells
        // before the adapter is attached.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imageAdapter = new CheckReviewImageAdapter();
        recyclerView.setLayoutManager(manager);
        SpaceGridItemDecoration decoration = new SpaceGridItemDecoration(this, 8, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(imageAdapter);

        // getData builds its URL from these fields, so they must be assigned before it is first
        // called.
        Intent intent = getIntent();
        ticketsId = intent.getStringExtra("tickets_id");
        bookingReferenceId = intent.getStringExtra("booking_reference_id");
        isFromWriteReview = intent.getBooleanExtra("is_from_write_review",false);
    }

    @SuppressLint("SetTextI18n")
    private void fillActivityInfo(SeeMyReviewBean.Result result) {
        UnreviewBean.RailEuropeReview europeReview = result.rail_europe;
        if (ActivityTemplateIdConstants.isRailEurope(result.activity_template_id) && europeReview != null) {
            participantsTv.setText(europeReview.forward_origin_station + " → " + europeReview.forward_destination_station + "\n"
                    + getString(R.string.rail_order_review_departure_date) + ": " + CommonUtil.convertDateTo24Format(europeReview.forward_start_time, CheckReviewActivity.this));
            // The second line is written only for round trips; on one-way trips startTimeTv keeps
            // whatever text it already had.
            if (europeReview.is_round_trip) {
                startTimeTv.setText(europeReview.return_origin_station + " → " + europeReview.return_destination_station + "\n"
                        + getString(R.string.rail_order_review_return_date) + ": " + CommonUtil.convertDateTo24Format(europeReview.return_start_time, CheckReviewActivity.this));
            }
        } else if (ActivityTemplateIdConstants.isChinaRail(result.activity_template_id) && result.china_railway_info != null) {
            UnreviewBean.ChinaRail chinaRail = result.china_railway_info;
            participantsTv.setText(chinaRail.from_station_name + " - " + chinaRail.to_station_name);
            startTimeTv.setText(getString(R.string.rail_order_review_departure_date) + ": " + CommonUtil.convertDateTo24Format(result.start_time, CheckReviewActivity.this));
        }else if(ActivityTemplateIdConstants.isHotelVoucher(result.activity_template_id) && result.hotel_info != null){
            participantsTv.setText(result.participants);
            // The validity label is followed by a line break and then the voucher's begin-to-end
            // date range, as formatted by OrderBiz.
            startTimeTv.setText(getString(R.string.hotel_voucher_validity_5_19) + ": " + "\n" + OrderBiz.getHotelVoucherAvailableDate(result.hotel_info.available_date_begin,result.hotel_info.available_date_end,getContext()));
        } else if (ActivityTemplateIdConstants.isAirportTransfer(result.activity_template_id) && result.airport_transfers != null) {
            participantsTv.setText(result.airport_transfers.getAirportPickUpLocation(CheckReviewActivity.this));
            startTimeTv.setText(result.airport_transfers.getFormatTime(CheckReviewActivity.this));
        } else if (ActivityTemplateIdConstants.isFnb(result.activity_template_id) && result.is_open_ticket) {
            participantsTv.setText(result.participants);
            startTimeTv.setText(getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period));
        } else if ((result.activity_template_id == ActivityTemplateIdConstants.TEMPLATE_ID_HOTEL_API) && result.custom_info != null) {
            HotelOrderDetail hotelOrderDetail = result.custom_info.order_info;
            if (hotelOrderDetail != null) {
                activityNameTv.setText(hotelOrderDetail.hotelName);
                participantsTv.setText(hotelOrderDetail.roomCount + " x " +hotelOrderDetail.roomName);
                String startEndFormatString = "%s - %s ( %s )";
                String nightString = StringUtils.getStringByPlaceHolder(this, R.string.hotel_api_detail_filter_nights_1, "0", Integer.valueOf(hotelOrderDetail.night));
                // Produces text of the form "A - B ( N nights )", where A and B are the localized
                // check-in and check-out dates with weekday and N comes from the night count.
                startTimeTv.setText(String.format(startEndFormatString, CommonUtil.formatDateLocalizedWithWeek(hotelOrderDetail.checkIn, this), CommonUtil.formatDateLocalizedWithWeek(hotelOrderDetail.checkOut,this), nightString));
                ImageLoaderWrapper.displayImage(hotelOrderDetail.hotelImg, activityImageView, CommonUtil.initImageLoaderBig2());
            }
        } else {
            participantsTv.setText(result.participants);
            startTimeTv.setText(CommonUtil.formatTimeYMD(result.start_time, CheckReviewActivity.this));
        }
    }

    /**
     * Runs after fillActivityInfo and the package-name logic, so hiding the package, participants
     * and start-time lines here overrides what they set. Each car rental field is written only
     * when it is non-empty; empty fields keep the text from the layout.
     */
    private void showCarRentalInfo(SeeMyReviewBean.Result result) {
        if (result != null && result.custom_info != null && result.custom_info.car_rental != null) {
            packageNameTv.setVisibility(View.GONE);
            participantsTv.setVisibility(View.GONE);
            startTimeTv.setVisibility(View.GONE);
            carRentalReviewLayout.setVisibility(View.VISIBLE);
            SeeMyReviewBean.CarRental carRental = result.custom_info.car_rental;
            if(!TextUtils.isEmpty(carRental.activity_name)){
                activityNameTv.setText(carRental.activity_name);
                // Turns off single-line mode for the car rental name after showResult has capped
                // the name at one line.
                activityNameTv.setSingleLine(false);
            }
            if(!TextUtils.isEmpty(carRental.pickup_shop_name)){
                pickupLocationTv.setText(carRental.pickup_shop_name);
            }
            if(!TextUtils.isEmpty(carRental.pickup_date_time)){
                // The formatted pickup time is followed by the local-time label; the return time
                // below is built the same way.
                String startTmeStr = CommonUtil.conversionDateFormatNoTimeZone(carRental.pickup_date_time,CheckReviewActivity.this) + " " + getString(R.string.order_local_time);
                pickupTimeTv.setText(startTmeStr);
            }
            if(!TextUtils.isEmpty(carRental.return_shop_name)){
                dropLocationTv.setText(carRental.return_shop_name);
            }
            if(!TextUtils.isEmpty(carRental.return_date_time)){
                String finishTmeStr = CommonUtil.conversionDateFormatNoTimeZone(carRental.return_date_time,CheckReviewActivity.this) + " " + getString(R.string.order_local_time) ;
                dropTimeTv.setText(finishTmeStr);
            }
        }
    }

    /**
     * The header is filled in a fixed order: scale type, background, image, name, template
     * details, package name, then car rental overrides. After that comes the review itself, or an
     * early return when there is no review.
     */
    private void showResult(SeeMyReviewBean.Result result) {
        OrderBiz.setImageScaleType(result.activity_template_id,activityImageView);
        // Airport transfer headers get no background drawable and allow up to 10 lines for the
        // name; all other templates get the placeholder background and a single line.
        if (ActivityTemplateIdConstants.isAirportTransfer(result.activity_template_id)){
            activityImageView.setBackgroundResource(0);
            activityNameTv.setMaxLines(10);
        }else {
            activityImageView.setBackgroundResource(R.drawable.mine_about);
            activityNameTv.setMaxLines(1);
        }
        loadActivityImage(result.activity_template_id, result.image, result);
        activityNameTv.setText(result.name);

        fillActivityInfo(result);

        // A package name made only of spaces is non-empty but trims to empty, so it stays hidden.
        // China rail, airport transfer and hotel API headers never show the package line.
        if (!TextUtils.isEmpty(result.package_name)
                && !TextUtils.isEmpty(result.package_name.trim())
                && !ActivityTemplateIdConstants.isChinaRail(result.activity_template_id)
                && !ActivityTemplateIdConstants.isAirportTransfer(result.activity_template_id)
                && !(result.activity_template_id == ActivityTemplateIdConstants.TEMPLATE_ID_HOTEL_API)) {
            packageNameTv.setVisibility(View.VISIBLE);
            packageNameTv.setText(result.package_name);
        } else {
            packageNameTv.setVisibility(View.GONE);
        }

        if(ActivityTemplateIdConstants.isCarRental(result.activity_template_id)){
            showCarRentalInfo(result);
        }

        if (result.review == null) {
            reviewTitleTv.setVisibility(View.GONE);

            // With no review and review_valid false, the credits line shows invalid_reason and the
            // rating widgets are hidden. With no review and review_valid true, only the review
            // title is hidden.
            if(!result.review_valid){ // 该活动已经不能review，直接显示原因
                creditsTv.setText(result.invalid_reason);
                ratingTitleTv.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                starDescriptionTv.setVisibility(View.GONE);
            }

            return;
        }
        reviewTitleTv.setVisibility(View.VISIBLE);

        // An empty image_stats or "checking" hides the credits line, while "noImages" and
        // "checked" show it with different hint texts. Any other value leaves its visibility and
        // text unchanged.
        if(TextUtils.isEmpty(result.review.image_stats)){
            creditsTv.setVisibility(View.GONE);
        }
        if (TextUtils.equals(result.review.image_stats, CheckReviewActivity.IMAGE_STATS_CHECKING)) {
            creditsTv.setVisibility(View.GONE);
        } else if (TextUtils.equals(result.review.image_stats, "noImages")) {
            //没有照片
            creditsTv.setText(getCreditsText(getString(R.string.check_review_no_photo_checked), result.review.credits));
            creditsTv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(result.review.image_stats, "checked")) {
            //有照片
            creditsTv.setText(getCreditsText(getString(R.string.check_review_photo_checked), result.review.credits));
            creditsTv.setVisibility(View.VISIBLE);
        }

        ratingTitleTv.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.VISIBLE);
        // The rating string is parsed to an int with 0 as the fallback, and the description is
        // chosen from the value read back from the bar. For example, "4" selects the "good" text,
        // while 0 or any value outside 1 to 5 hides the description.
        ratingBar.setRating(StringUtils.convertToInt(result.review.rating, 0));
        int level = (int)ratingBar.getRating();
        switch (level) {
            case 5:
                starDescriptionTv.setText(getResources().getText(R.string.string_highly_recommended));
                break;
            case 4:
                starDescriptionTv.setText(getResources().getText(R.string.string_good));
                break;
            case 3:
                starDescriptionTv.setText(getResources().getText(R.string.string_average));
                break;
            case 2:
                starDescriptionTv.setText(getResources().getText(R.string.string_unsatisfactory));
                break;
            case 1:
                starDescriptionTv.setText(getResources().getText(R.string.string_not_recommended));
                break;
                default:
            starDescriptionTv.setVisibility(View.GONE);
            break;
        }
        // Adds one ReviewSubcategoryView per sub-score in list order; a null or empty list leaves
        // the visible layout empty.
        subcategoryLayout.setVisibility(View.VISIBLE);
        List<SeeMyReviewBean.ReviewBean.SubScoreBean> scoreList = result.review.sub_score_list;
        if (scoreList != null && scoreList.size() > 0) {
            for (SeeMyReviewBean.ReviewBean.SubScoreBean subScoreBean : result.review.sub_score_list) {
                ReviewSubcategoryView subcategoryView  = new ReviewSubcategoryView(this);
                subcategoryView.setRating(subScoreBean.value).setIndicator().setSubName(subScoreBean.name);
                subcategoryLayout.addView(subcategoryView);
            }
        }

        reviewContentTv.setText(result.review.content);
        // reply.content is read only when has_reply is true, so a reply object must be present
        // whenever that flag is set.
        if(result.review.has_reply){
            replyLayout.setVisibility(View.VISIBLE);
            replyContentTv.setText(result.review.reply.content);
        }else{
            replyLayout.setVisibility(View.GONE);
        }
        showReviewBanner(result.review);
        // The adapter receives image_stats along with the list, so it can render the images for
        // that status. The "checking" state takes priority over the unpublished-image warning. The
        // helpful-count margin is 8dp when a notice is shown and 16dp when none is; the cast
        // requires the helpful-count view to sit in a LinearLayout. When review_image is null, the
        // notice and the margin are left as they were.
        if (result.review.review_image != null) {
            reviewImages = result.review.review_image;
            SeeMyReviewBean.ReviewBean review = result.review;
            imageAdapter.addAll(reviewImages, review.image_stats);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)helpfulCountTv.getLayoutParams();
            if (TextUtils.equals(result.review.image_stats, CheckReviewActivity.IMAGE_STATS_CHECKING)) {
                photoNoPassLayout.setVisibility(View.VISIBLE);
                noticeImageView.setImageResource(R.drawable.icon_notice);

                // credits is parsed as a double with 0.0 as the fallback, so "0.5" selects the
                // has-credits title, while "0" or a value that cannot be parsed selects the
                // no-credits one.
                if (StringUtils.convertToDouble(result.review.credits, 0.0) > 0.0) { // 如果有赠送金币，显示：
                    photoNoPassTv.setText(getString(R.string.photo_checking_has_credits_title));
                } else { // 没有赠送金币，显示：
                    photoNoPassTv.setText(getString(R.string.photo_checking_no_credits_title));
                }

                layoutParams.topMargin = CommonUtil.dip2px(this, 8.0F);
                helpfulCountTv.setLayoutParams(layoutParams);
            } else if (hasUnpublishedImage(result.review.review_image)) {
                photoNoPassLayout.setVisibility(View.VISIBLE);
                noticeImageView.setImageResource(R.drawable.icon_review_image_unpass);
                photoNoPassTv.setText(getString(R.string.check_review_photo_error));
                layoutParams.topMargin = CommonUtil.dip2px(this, 8.0F);
                helpfulCountTv.setLayoutParams(layoutParams);
            } else {
                photoNoPassLayout.setVisibility(View.GONE);
                layoutParams.topMargin = CommonUtil.dip2px(this, 16.0F);
                helpfulCountTv.setLayoutParams(layoutParams);
            }
        }
        // A like count of zero hides the line; otherwise MessageFormat fills the count into the
        // pattern, with locale grouping, so 1234 may appear as "1,234".
        if (result.review.like_count == 0) {
            helpfulCountTv.setVisibility(View.GONE);
        } else {
            helpfulCountTv.setVisibility(View.VISIBLE);
            helpfulCountTv.setText(MessageFormat.format(getContext().getString(R.string.found_helpful_count_text_5_14), result.review.like_count));
        }
    }

    /**
     * Returns true as soon as any image has published exactly equal to "0"; a null or any other
     * value counts as published, and an empty list returns false. The list must be non-null, which
     * the caller checks.
     */
    private boolean hasUnpublishedImage(List<SeeMyReviewBean.ReviewBean.ReviewImageBean> imageList) {
        for (SeeMyReviewBean.ReviewBean.ReviewImageBean bean : imageList) {
            if (TextUtils.equals(bean.published, "0")) return true;
        }
        return false;
    }

    /**
     * Airport transfer images use url as a full address, car rental images use
     * custom_info.car_rental.car_image with default loader options, and hotel API images are
     * skipped because fillActivityInfo loads them. Every other template treats url as a path
     * appended to a fixed image-service prefix that requests a resized picture.
     */
    private void loadActivityImage(int activity_template_id, String url, SeeMyReviewBean.Result result) {
        // 加载activity图片
        if (ActivityTemplateIdConstants.isAirportTransfer(activity_template_id)) {
            ImageLoaderWrapper.displayImage(url, activityImageView, CommonUtil.initImageLoaderBig2());
        } else if (ActivityTemplateIdConstants.isCarRental(activity_template_id)) {
            if (result != null && result.custom_info != null && result.custom_info.car_rental != null) {
                ImageLoaderWrapper.displayImage(result.custom_info.car_rental.car_image, activityImageView);
            }
        } else if (!(activity_template_id == ActivityTemplateIdConstants.TEMPLATE_ID_HOTEL_API)) {
            ImageLoaderWrapper.displayImage("https://res.images.example/image/upload/fl_lossy.progressive,q_95,f_auto/c_fill,w_350,h_275/activities/" + url , activityImageView, CommonUtil.initImageLoaderBig2());
        }
        // 加载activity完毕
    }

    /**
     * Runs only when the screen was opened after writing a review. The integer rating and
     * banner_credits are passed to ReviewBanner, and a success toast is shown when showBanner
     * returns false. The "is_first_review" cache flag is set to true in both cases.
     */
    private void showReviewBanner(SeeMyReviewBean.ReviewBean reviewBean) {
        /** post review之后，进行banner的弹窗 */
        if (!isFromWriteReview) return;
        ReviewBanner bannerDialogHelper = new ReviewBanner(this);
        if (!bannerDialogHelper.showBanner(StringUtils.convertToInt(reviewBean.rating, 0), reviewBean.banner_credits)) {
            ToastUtil.showCustomCenterTextIconTopToast(CheckReviewActivity.this, getString(R.string.submit_review_success), ContextCompat.getDrawable(CheckReviewActivity.this, R.drawable.payment_info_comfirm));
        }
        CommonKvCache.getInstance(myApp.getApplication()).putBoolean("is_first_review" , true);
    }

    /**
     * Always puts false for the write-review flag; goCheckReviewActivity overwrites it when the
     * caller needs it. Both ids are stored, and the screen uses the booking reference whenever it
     * is non-empty.
     */
    public static Intent getGoCheckReviewIntent(Context context,String ticketsId, String bookingReferenceId) {
        Intent intent = new Intent(context, CheckReviewActivity.class);
        intent.putExtra("tickets_id", ticketsId);
        intent.putExtra("is_from_write_review", false);
        intent.putExtra("booking_reference_id", bookingReferenceId);
        return intent;
    }

    public static void goCheckReviewActivity(Context context, String ticketsId,boolean isFromWriteReview, String bookingReferenceId) {
        Intent intent = getGoCheckReviewIntent(context, ticketsId, bookingReferenceId);
        // Putting the extra again replaces the false stored by getGoCheckReviewIntent with the
        // caller's value before the activity starts.
        intent.putExtra("is_from_write_review", isFromWriteReview);
        context.startActivity(intent);
    }
}
