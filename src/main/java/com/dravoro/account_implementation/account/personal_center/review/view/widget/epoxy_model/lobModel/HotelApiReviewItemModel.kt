/*
 * Shows one hotel booking in the user's review list as an Epoxy model. bind takes the hotel order
 * detail from the item's custom_info and fills the hotel name, image, room and date rows. It then
 * shows either the posted review with its credits or the invalid reason, and sets the click
 * handlers last. ViewHolder builds a fixed, non-scrolling horizontal image strip once per holder,
 * and bindReviewInfo fills it through HotelReviewImageAdapter. getOrderDetail and getReviewScores
 * each turn custom_info into JSON with Gson and parse it back as CustomInfo, so every call parses
 * the item again.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.widget.epoxy_model.lobModel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.account_external.bean.ReviewBaseBean
import com.dravoro.account_external.start_params.CheckReviewStartParams
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.account_implementation.account.personal_center.review.view.epoxy.base.ReviewImageModel
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.CustomInfo
import com.dravoro.hotel_external.bean.HotelOrderDetail
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.ReviewScore
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.dravoro.order_external.start_params.OrderReviewStartParams
import com.makeramen.roundedimageview.RoundedImageView
import com.dravoro.R
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import app.core.tracking.api.mixpanel.MixPanelService
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.GsonUtil
import app.core.common.util.ParseUtils
import com.dravoro.base_library.utils.ScreenUtil
import java.text.MessageFormat

class HotelApiReviewItemModel(
    private val context: Context,
    private val reviewItem: ReviewBaseBean.TicketReviewListBean?,
    private val recycledViewPool: RecyclerView.RecycledViewPool?
) : EpoxyModelWithHolder<HotelApiReviewItemModel.ViewHolder>() {
    /**
     * Width given to each review image: screen width minus 104dp, divided by six with integer
     * division. For example, on a 1080px screen where dip2px gives 312, the width is (1080 - 312)
     * / 6 = 128px. It is lazy, so it is first computed when ViewHolder.bindView builds the
     * adapter.
     */
    private val imageWidth: Int by lazy {
        (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 104f)) / 6
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_hotel_api_review_item
    }

    /**
     * The parent is not used; Epoxy inflates getDefaultLayout and passes the view to
     * ViewHolder.bindView.
     */
    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    /**
     * An inner class, so it reads the enclosing model's context, imageWidth and recycledViewPool,
     * all taken from the model that created the holder.
     */
    inner class ViewHolder : BaseEpoxyHolder() {

        /**
         * Set only in bindView. bindReviewInfo calls holder.adapter.bindData, which depends on
         * Epoxy binding the holder's view before the model's bind.
         */
        lateinit var adapter: HotelReviewImageAdapter

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // The horizontal divider puts the my_review_list_image_space drawable between images
            // in the strip.
            val dividerItemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.my_review_list_image_space)
                ?.let { drawable ->
                    dividerItemDecoration.setDrawable(drawable)
                }
            itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
                .addItemDecoration(dividerItemDecoration)
            // Overriding canScrollHorizontally to false makes the strip fixed. It fits as many
            // items as the item width allows and does not scroll.
            itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).layoutManager =
                object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            adapter = HotelReviewImageAdapter(context, imageWidth)
            // A shared pool lets image item views be reused across review rows. With null, the
            // recycler keeps its own pool.
            if (recycledViewPool != null) {
                itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
                    .setRecycledViewPool(recycledViewPool)
            }

            itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    /**
     * The click background is a private appcompat drawable, so this lint check is suppressed.
     */
    @SuppressLint("PrivateResource")
    private fun bindClickListeners(holder: ViewHolder) {
        // Sets the background on every bind, replacing any earlier drawable on click_view.
        holder.containerView.findViewById<View>(R.id.click_view)
            .background = context.resources.getDrawable(R.drawable.abc_item_background_holo_dark)
        // Tapping the card opens the hotel detail page with the booked dates, room count, guests
        // and child ages. It does nothing when the order detail cannot be parsed.
        holder.containerView.findViewById<View>(R.id.click_view).setOnClickListener {
            try {
                reviewItem?.let {
                    // 跳转酒店详情
                    getOrderDetail(it)?.let { hotelOrderDetail ->
                        val childAgeList = arrayListOf<Int>().apply {
                            // ages is a comma-separated list. For example, "5, 8," gives [5, 8]:
                            // parts are trimmed and blank parts skipped. A non-numeric part makes
                            // toInt throw, and the catch below handles it, so no page opens.
                            if (!hotelOrderDetail.ages.isNullOrBlank()) {
                                hotelOrderDetail.ages?.split(",")?.forEach { strAge ->
                                    if (!TextUtils.isEmpty(strAge.trim())) {
                                        this.add(strAge.trim().toInt())
                                    }
                                }
                            }
                        }

                        // A null check-in or check-out is passed to HotelRoomFilter as an empty
                        // string. The other order fields are passed as they are.
                        KRouter.get().startPage(
                            StartPageConfig.with(
                                context,
                                "hotel_detail"
                            )
                                .startParam(
                                    HotelDetailPageStartParams(
                                        hotelOrderDetail.hotelId,
                                        HotelRoomFilter(
                                            hotelOrderDetail.checkIn ?: "",
                                            hotelOrderDetail.checkOut ?: "",
                                            hotelOrderDetail.roomCount,
                                            hotelOrderDetail.adult,
                                            hotelOrderDetail.child,
                                            childAgeList
                                        ),
                                        false
                                    )
                                )
                                .build()
                        )
                    }
                }
            }catch (e : Exception){
                // Any exception from the age parsing or the page start ends here. It is only
                // logged, so the tap has no visible effect.
                LogUtil.e("HotelReviewItemModel", "HotelReviewItemModel childAgeList transformation fail: ${e.message}")
            }
        }
        // Opens the order review page with the ticket id and booking reference, then records the
        // entrance for analytics.
        holder.containerView.findViewById<TextView>(R.id.leave_review_click).setOnClickListener {
            reviewItem?.let {
                KRouter.get().startPage(
                    StartPageConfig.with(holder.containerView.context, "order/review")
                        .startParam(
                            OrderReviewStartParams(it.ticket_id, it.booking_reference_no)
                        ).build()
                )
                // Both analytics calls run after startPage and look up the MixPanelService
                // implementation by name each time.
                KRouter.get().getService(MixPanelService::class.java, "MixPanelServiceImpl").saveReviewEntrance(
                    "Review Page"
                )
                KRouter.get().getService(MixPanelService::class.java, "MixPanelServiceImpl").saveReviewPageEntrancePath(
                    "Review Page"
                )
            }
        }
        // Tapping the review block opens the check-review page for this ticket and booking.
        holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout)
            .setOnClickListener {
                reviewItem?.let {
                    KRouter.get().startPage(
                        StartPageConfig.with(context, "account/personal_center/review/check_review")
                            .startParam(
                                CheckReviewStartParams(
                                    it.ticket_id,
                                    it.booking_reference_no,
                                    false
                                )
                            )
                            .build()
                    )
                }
            }
    }
    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        // When reviewItem is null, nothing below runs: no fields are cleared and no listeners are
        // set, so the views keep whatever a previous bind left.
        super.bind(holder)
        reviewItem?.let {
            // When no order detail can be parsed, the run branch empties the header fields. This
            // keeps a recycled holder from showing the previous hotel.
            getOrderDetail(it)?.let { hotelOrderDetail ->
                holder.containerView.findViewById<TextView>(R.id.activity_title_tv).text =
                    hotelOrderDetail.hotelName

                hotelOrderDetail.hotelImg?.let { imageUrl ->
                    ImageLoaderWrapper.displayImage(
                        imageUrl,
                        holder.containerView.findViewById<RoundedImageView>(R.id.activity_image)
                    )
                }
                // For example, roomCount 2 and roomName "Deluxe" give "2 x Deluxe".
                holder.containerView.findViewById<TextView>(R.id.activity_attr_tv).text =
                    "${hotelOrderDetail.roomCount} x ${hotelOrderDetail.roomName}"
                // Builds "check-in - check-out ( nights )". Both dates use CommonUtil's localized
                // format with the weekday, and the nights text comes from ParseUtils with the "0"
                // placeholder and the night value.
                holder.containerView.findViewById<TextView>(R.id.date_time_tv).text =
                    String.format(
                        "%s - %s ( %s )",
                        CommonUtil.formatDateLocalizedWithWeek(hotelOrderDetail.checkIn, context),
                        CommonUtil.formatDateLocalizedWithWeek(hotelOrderDetail.checkOut, context),
                        ParseUtils.getStringByPlaceHolder(
                            context,
                            R.string.hotel_api_detail_filter_nights_1,
                            "0",
                            hotelOrderDetail.night
                        )
                    )
            } ?: run {
                holder.containerView.findViewById<TextView>(R.id.activity_title_tv).text = ""
                holder.containerView.findViewById<RoundedImageView>(R.id.activity_image)
                    .setImageDrawable(null)
                holder.containerView.findViewById<TextView>(R.id.activity_attr_tv).text = ""
                holder.containerView.findViewById<TextView>(R.id.date_time_tv).text = ""
            }
            // These two rows are forced visible even when the order detail could not be parsed, in
            // which case they are shown empty.
            holder.containerView.findViewById<TextView>(R.id.activity_attr_tv)
                .apply {
                    // Keeps the room row to one line.
                    isSingleLine = true
                    visibility = View.VISIBLE
                }
            holder.containerView.findViewById<TextView>(R.id.date_time_tv).visibility =
                View.VISIBLE

            // For a valid review, bindReviewInfo sets the review block and bindCredits sets
            // earn_credit_tv. Otherwise earn_credit_tv shows invalid_reason instead of credits,
            // and the review, leave-review and photo notice blocks are hidden.
            if (it.review_valid) {
                bindReviewInfo(holder)
                bindCredits(holder)
            } else {
                holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout).visibility =
                    View.GONE
                holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                    View.GONE
                holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility =
                    android.view.View.GONE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                    android.view.View.VISIBLE
                holder.containerView.findViewById<android.view.View>(R.id.line_view).visibility =
                    View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    it.invalid_reason
            }
            // Listeners are set again on every bind, replacing those of any model this holder
            // showed before.
            bindClickListeners(holder)
        }
    }

    /**
     * Handles two cases. If the item has a review, it shows the score, date, text, likes and
     * images, and hides the leave-review row. If not, it hides the review block and shows the
     * leave-review row.
     */
    private fun bindReviewInfo(holder: ViewHolder) {
        reviewItem?.let {
            it.review?.let { reviewInfo ->
                val reviewScores = getReviewScores(it)
                val score = ReviewCommonUtils.getScore(reviewInfo.float_score_text)
                val overallScoreDescription = ReviewCommonUtils.getHotelOrderDetail(score, reviewScores)

                holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout).visibility =
                    View.VISIBLE
                // For example, score 4.5, sum_score 5 and description "Excellent" give "4.5/5
                // Excellent".
                val scoreText = "$score/${reviewItem.sum_score} $overallScoreDescription"
                val spannableScoreText = SpannableString(scoreText)
                // Bolds from the start up to the first "/". In the example above, only "4.5" is
                // bold.
                spannableScoreText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    scoreText.indexOf("/"),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.containerView.findViewById<TextView>(R.id.txt_review_score)
                    .text = spannableScoreText

                // Shows only the text before the first space. A date string followed by a time
                // shows just the date.
                if (!reviewInfo.date.isNullOrEmpty()) {
                    val reviewDate = reviewInfo.date!!.split(" ")
                    holder.containerView.findViewById<TextView>(R.id.review_time_tv).text =
                        if (reviewDate.isNotEmpty())
                            reviewDate[0]
                        else
                            reviewInfo.date
                } else {
                    // A null or empty date is set as it is, which leaves the row blank.
                    holder.containerView.findViewById<TextView>(R.id.review_time_tv).text =
                        reviewInfo.date
                }

                holder.containerView.findViewById<TextView>(R.id.review_content_tv).text =
                    reviewInfo.content
                // With zero likes, the count is hidden. Otherwise MessageFormat puts like_count
                // into the text and formats it with grouping, so 1234 shows as "1,234" in an
                // English locale.
                if (reviewInfo.like_count == 0) {
                    holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).visibility =
                        View.GONE
                } else {
                    holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).text =
                        MessageFormat.format(
                            context.getString(
                                R.string.found_helpful_count_text_5_14
                            ),
                            reviewInfo.like_count
                        )
                }

                // Without images, both the strip and the photo notice are hidden.
                val reviewImages = reviewInfo.images
                if (!reviewImages.isNullOrEmpty()) {
                    holder.containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).visibility =
                        View.VISIBLE
                    // Replaces the strip's models with this review's images.
                    holder.adapter.bindData(reviewImages)
                    // An image_stats of "checking" comes before the per-image check. It shows the
                    // notice icon and one of two messages, chosen by whether the review earned
                    // credits above zero.
                    if (reviewInfo.image_stats == "checking") {
                        holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                            View.VISIBLE
                        holder.containerView.findViewById<ImageView>(R.id.notice_image)
                            .setImageResource(R.drawable.icon_notice)
                        val checkingResId =
                            if (reviewInfo.credits > 0) {
                                R.string.photo_checking_has_credits_title
                            } else {
                                R.string.photo_checking_no_credits_title
                            }
                        holder.containerView.findViewById<TextView>(R.id.tv_photo_no_pass).text =
                            context.getString(checkingResId)
                    } else {
                        // Otherwise the notice appears only if at least one image has published ==
                        // -1.
                        if (hasUnpassedImage(reviewImages)) {
                            holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                                View.VISIBLE
                            holder.containerView.findViewById<ImageView>(R.id.notice_image)
                                .setImageResource(R.drawable.icon_review_image_unpass)
                            holder.containerView.findViewById<TextView>(R.id.tv_photo_no_pass).text =
                                context.getString(R.string.check_review_photo_error)
                        } else {
                            holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                                View.GONE
                        }
                    }

                } else {
                    holder.containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).visibility =
                        View.GONE
                    holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                        View.GONE
                }

                // When a review exists, the leave-review row and divider are hidden. The branch
                // below does the reverse.
                holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility =
                    android.view.View.GONE
                holder.containerView.findViewById<android.view.View>(R.id.line_view).visibility =
                    View.GONE
            }
        } ?: run {
            // Runs when reviewItem or its review is null. When a review exists, the inner block
            // ends in an assignment and yields Unit, which is not null, so this branch is skipped.
            holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout).visibility =
                View.GONE

            holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility =
                View.VISIBLE

            holder.containerView.findViewById<android.view.View>(R.id.line_view).visibility =
                View.VISIBLE

            holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                View.GONE
        }
    }

    /**
     * Chooses what earn_credit_tv shows. Credits on the review above zero come first. If there is
     * no review, multi_credits.total_credits above zero is used. Otherwise the view is hidden. It
     * is called only for valid reviews.
     */
    private fun bindCredits(holder: ViewHolder) {
        reviewItem?.let {
            // Reads as (credits ?: 0) > 0, so a null review counts as zero credits.
            if (it.review?.credits ?: 0 > 0) {
                val creditStr =
                    context.resources.getString(
                        R.string.check_review_photo_checked,
                        "" + it.review!!.credits.toString()
                    )
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                    View.VISIBLE
                // For example, 30 credits fill the string with "30". ParseUtils then styles that
                // "30" inside the text as bold in the color "#009685".
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    ParseUtils.getColorBoldString(
                        creditStr,
                        it.review!!.credits.toString(),
                        "#009685"
                    )

            } else {
                // Applies only when there is no review. A review with zero credits goes to the
                // else branch and hides the view.
                if (it.review == null && it.multi_credits?.total_credits ?: 0 > 0) {
                    val creditStr =
                        context.resources.getString(
                            R.string.review_total_credits_note,
                            "" + it.multi_credits!!.total_credits.toString()
                        )
                    holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                        ParseUtils.getColorBoldString(
                            creditStr,
                            it.multi_credits!!.total_credits.toString(),
                            "#009685"
                        )
                } else {
                    holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Returns true at the first image with published == -1. An empty list returns false.
     */
    private fun hasUnpassedImage(reviewImages: List<ReviewBaseBean.ImagesBean>): Boolean {
        reviewImages.forEach {
            if (it.published == -1) {
                return true
            }
        }
        return false
    }

    /**
     * Turns custom_info into JSON and parses it as CustomInfo, so custom_info must have a shape
     * Gson can map to that class. Returns null when parsing yields null or hotelApi is absent.
     */
    private fun getOrderDetail(reviewItem: ReviewBaseBean.TicketReviewListBean): HotelOrderDetail? {
        val jsonCustomInfo = GsonCreator.create().toJson(reviewItem.custom_info)
        GsonUtil.parseJson(jsonCustomInfo, CustomInfo::class.java)?.let {
            return it.hotelApi?.orderDetail
        }
        return null
    }

    /**
     * Uses the same round trip as getOrderDetail. It returns the review score list, or null if
     * either step yields nothing.
     */
    private fun getReviewScores(reviewItem: ReviewBaseBean.TicketReviewListBean): List<ReviewScore>? {
        val jsonCustomInfo = GsonCreator.create().toJson(reviewItem.custom_info)
        GsonUtil.parseJson(jsonCustomInfo, CustomInfo::class.java)?.let {
            return it.hotelApi?.reviewScoreList
        }
        return null
    }


    /**
     * Shows a review's images in the holder's strip, each as a ReviewImageModel with the fixed
     * itemWidth.
     */
    inner class HotelReviewImageAdapter(
        context: Context,
        private val itemWidth: Int
    ) : EpoxyAdapter() {

        fun bindData(reviewImages: List<ReviewBaseBean.ImagesBean>) {
            // Clears first, so rebinding a recycled holder does not add to the previous review's
            // images.
            this@HotelReviewImageAdapter.removeAllModels()
            reviewImages.forEach {
                this@HotelReviewImageAdapter.addModel(ReviewImageModel(it, itemWidth))
            }
        }
    }
}
