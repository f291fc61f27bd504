/*
 * Renders one hotel booking's review state as an Epoxy list row: a submitted review (score, date,
 * text, helpful count, photo strip and photo-moderation notice), a prompt to leave a review, or
 * the reason the review is invalid. bind picks the branch from review_valid and from whether a
 * review exists, then fills the credits line and attaches click listeners. ViewHolder sets up a
 * horizontal, non-scrolling image list and its ReviewImageAdapter when the holder's view is bound,
 * and each bind refills that adapter. Views are looked up by id on every bind, and each branch
 * sets the visibility of the layouts it shows or hides, since a recycled holder keeps what the
 * previous bind left.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.widget.handler.hotel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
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
import com.dravoro.account_external.bean.ReviewBaseBean.TicketReviewListBean
import com.dravoro.account_external.start_params.CheckReviewStartParams
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import com.dravoro.account_implementation.account.personal_center.review.view.widget.epoxy_model.ReviewImageEpoxyModel
import com.dravoro.account_implementation.account.personal_center.review.view.widget.epoxy_model.ReviewViewHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.CustomInfo
import com.dravoro.hotel_external.bean.ReviewScore
import com.dravoro.router.RouterRequest
import com.dravoro.router.Cable
import java.text.MessageFormat

/**
 * One row per ticket; a null reviewItem makes bind leave the holder's views as they are, and
 * recycledPool, when given, is shared by the image lists of all rows built with it.
 */
class HotelApiReviewItemModel(
    private val context: Context,
    private val reviewItem: TicketReviewListBean?,
    private val recycledPool: RecyclerView.RecycledViewPool?
) : EpoxyModelWithHolder<HotelApiReviewItemModel.ViewHolder>() {

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_review_item

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Invalid reviews reuse earn_credit_tv to show invalid_reason and hide both the review
        // block and the leave-review prompt.
        reviewItem?.let {
            if (it.review_valid) {
                bindReviewContent(holder)
                // Runs after bindReviewContent and decides on its own whether earn_credit_tv is
                // visible, based on review credits or multi_credits.
                bindCreditsInfo(holder)
            } else {
                holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility = View.GONE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility = View.VISIBLE
                holder.containerView.findViewById<View>(R.id.line_view).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text = it.invalid_reason
                holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout).visibility = View.GONE
                holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility = View.GONE
            }
            // Listeners are attached in both branches; hidden layouts simply receive no taps.
            bindClickListeners(holder)
        }
    }

    /**
     * With a review present, shows the review block and hides the prompt and divider line; with no
     * review, shows the prompt and divider and hides the review block and photo notice.
     */
    private fun bindReviewContent(holder: ViewHolder) {
        val reviewData = reviewItem
        val review = reviewData?.review
        if (reviewData != null && review != null) {
            val reviewScoreList = parseReviewScores(reviewData)
            val score = ReviewCommonUtils.getScore(review.float_score_text)
            // The description text comes from the numeric score matched against the optional
            // per-hotel score list parsed from custom_info.
            val scoreDesc = ReviewCommonUtils.getHotelOrderDetail(score, reviewScoreList)

            holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout).visibility = View.VISIBLE
            // The bold span runs from 0 to the first "/", so only the score part is bold: with
            // score 8 and sum_score 10 the text is "8/10 desc" and just "8" is bold.
            val scoreText = "$score/${reviewData.sum_score} $scoreDesc"
            val spannableStr = SpannableString(scoreText)
            spannableStr.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                scoreText.indexOf("/"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.containerView.findViewById<TextView>(R.id.txt_review_score).text = spannableStr
            val reviewDate = review.date
            // Keeps only the text before the first space, so a value like "day time" shows as
            // "day".
            if (!reviewDate.isNullOrEmpty()) {
                val strings = reviewDate.split(" ")
                holder.containerView.findViewById<TextView>(R.id.review_time_tv).text = if(strings.isNotEmpty()) strings[0] else reviewDate
            }else{
                // Null or empty dates are assigned as they are.
                holder.containerView.findViewById<TextView>(R.id.review_time_tv).text = review.date
            }
            holder.containerView.findViewById<TextView>(R.id.review_content_tv).text = review.content

            // A zero like count hides the line; otherwise the count is inserted into the localized
            // pattern with MessageFormat.
            if (review.like_count == 0) {
                holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).visibility = View.GONE
            } else {
                holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).text = MessageFormat.format(
                    context.getString(R.string.found_helpful_count_text_5_14),
                    review.like_count
                )
            }
            val images = review.images
            // A non-empty image list shows the strip and replaces the adapter's models with the
            // current images.
            if (images != null && images.isNotEmpty()) {
                holder.containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                holder.adapter.bindData(images)
                // The "checking" status is tested before individual image failures, and its
                // message depends on whether the review carries credits.
                if (review.image_stats == "checking") {
                    holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<ImageView>(R.id.notice_image).setImageResource(R.drawable.icon_notice)
                    holder.containerView.findViewById<TextView>(R.id.tv_photo_no_pass).text =
                        context.getString(if (review.credits > 0) R.string.photo_checking_has_credits_title else R.string.photo_checking_no_credits_title)
                } else if (hasFailedImage(images)) {
                    // Reached when at least one image has published == -1.
                    holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<ImageView>(R.id.notice_image).setImageResource(R.drawable.icon_review_image_unpass)
                    holder.containerView.findViewById<TextView>(R.id.tv_photo_no_pass).text =
                        context.getString(R.string.check_review_photo_error)
                } else {
                    holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                        View.GONE
                }
            } else {
                holder.containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).visibility = View.GONE
                holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility = View.GONE
            }
            holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility = View.GONE
            holder.containerView.findViewById<View>(R.id.line_view).visibility = View.GONE
        } else {
            holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout).visibility = View.GONE
            holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility = View.VISIBLE
            holder.containerView.findViewById<View>(R.id.line_view).visibility = View.VISIBLE
            holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility = View.GONE
        }
    }

    /**
     * Serialises custom_info back to JSON and parses it as CustomInfo, so whatever type
     * custom_info holds is mapped onto the hotel score structure; the result is null if parsing
     * yields null or any level is missing.
     */
    private fun parseReviewScores(result: TicketReviewListBean): List<ReviewScore>? {
        val customInfo = GsonCreator.create().toJson(result.custom_info)
        val customInfoBean = GsonUtil.parseJson(customInfo, CustomInfo::class.java)
        return customInfoBean?.hotelApi?.reviewScoreList
    }

    /**
     * Stops at the first image whose published value is -1; an empty list gives false.
     */
    private fun hasFailedImage(images: List<ReviewBaseBean.ImagesBean>): Boolean {
        for (image in images) {
            if (image.published == -1) {
                return true
            }
        }
        return false
    }

    /**
     * Per-review credits win; multi_credits total is shown only when there is no review at all, so
     * a review with zero credits hides the line even if multi_credits is set.
     */
    private fun bindCreditsInfo(holder: ViewHolder) {
        reviewItem?.let {
            if (it.review != null && it.review.credits > 0) {
                val earnCreditStr = context.resources.getString(
                    R.string.check_review_photo_checked,
                    "" + it.review.credits
                )
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility = View.VISIBLE
                // The credits number inside the formatted string is highlighted in the given color
                // and bold.
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    StringUtils.getColorBoldString(
                        earnCreditStr,
                        it.review.credits.toString(),
                        "#009685"
                    )
            } else if (it.review == null && it.multi_credits != null && it.multi_credits.total_credits > 0) {
                val earnCreditStr = context.resources.getString(
                    R.string.review_total_credits_note,
                    "" + it.multi_credits.total_credits
                )
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    StringUtils.getColorBoldString(
                        earnCreditStr,
                        it.multi_credits.total_credits.toString(),
                        "#009685"
                    )
            } else {
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility = View.GONE
            }
        }
    }

    /**
     * Takes a View so it fits OnClickListener through a function reference; sends ticket_id and
     * booking_reference_no as extra parameters to the un-review-detail route.
     */
    private fun openUnReviewDetail(view: View) {
        reviewItem?.let {
            Cable.get().openInternal(
                RouterRequest.create(
                    context,
                    "dravoro-flutter://consume_platform/un_review_detail"
                ) {
                    extraParams(
                        mutableMapOf(
                            "ticket_id" to it.ticket_id,
                            "booking_ref_no" to it.booking_reference_no
                        )
                    )
                }
            )
        }
    }

    /**
     * Opens the check-review page with the ticket id, booking reference and false as start
     * parameters.
     */
    private fun openCheckReview(view: View) {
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

    /**
     * Both listeners are reattached on every bind, replacing those from any earlier item in this
     * holder.
     */
    @SuppressLint("PrivateResource")
    private fun bindClickListeners(holder: ViewHolder) {
        holder.containerView.findViewById<TextView>(R.id.leave_review_click).setOnClickListener(::openUnReviewDetail)
        holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout)
            .setOnClickListener(::openCheckReview)
    }

    /**
     * Inner so bindView can use the model's context, recycledPool and lazily computed imageWidth.
     */
    inner class ViewHolder : ReviewViewHolder() {
        lateinit var adapter: ReviewImageAdapter

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Horizontal spacing between images; if the drawable cannot be loaded, the decoration
            // keeps its default divider.
            val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            ContextCompat.getDrawable(context, R.drawable.my_review_list_image_space)?.let {
                divider.setDrawable(it)
            }
            containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).addItemDecoration(divider)
            // Horizontal scrolling is disabled, so the row shows images side by side without
            // swiping.
            containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).layoutManager = object :
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            // Sized by getImageWidth, so imageWidth is computed here on first use.
            adapter = ReviewImageAdapter(context, getImageWidth())
            // Sharing one pool lets image views be reused across review rows instead of each row
            // inflating its own.
            if (recycledPool != null) {
                containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
                    .setRecycledViewPool(recycledPool)
            }
            // bind relies on this adapter already being set, because lateinit adapter is read in
            // bindReviewContent.
            containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    /**
     * bindData clears all models before adding one ReviewImageEpoxyModel per image, in list order,
     * so repeated binds never accumulate images.
     */
    inner class ReviewImageAdapter(
        private val context: Context,
        private val imageWidth: Int
    ) : EpoxyAdapter() {
        fun bindData(data: List<ReviewBaseBean.ImagesBean>) {
            this.removeAllModels()
            for (item in data) {
                this.addModel(ReviewImageEpoxyModel(item, imageWidth))
            }
        }
    }

    /**
     * Screen width minus 104dp, split into six with integer division: on a 1080px screen at
     * density 3, 104dp is 312px, so (1080 - 312) / 6 = 128px per image.
     */
    private val imageWidth by lazy {
        (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 104f)) / 6
    }

    private fun getImageWidth(): Int {
        return imageWidth
    }
}
