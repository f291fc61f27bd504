/*
 * Renders one car-rental entry of a review list from a nullable TicketReviewListBean into a
 * ViewHolder. bind fills the title, car image and pickup/return block, then either the review and
 * credit sections or the invalid reason, and last attaches click handlers that route to the order
 * review page or the check-review page. Car data comes from getCarRental, which turns custom_info
 * into JSON and parses it back on every call, so bindCarImage and bindPickupDropInfo each parse it
 * separately. Each ViewHolder builds its own fixed horizontal image row, backed by
 * ReviewImageAdapter and an optional shared RecycledViewPool.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.widget.epoxy_model.lobModel

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.account_external.bean.ReviewBaseBean
import com.dravoro.account_external.start_params.CheckReviewStartParams
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.account_implementation.account.personal_center.review.view.epoxy.base.ReviewImageModel
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig

import com.dravoro.order_external.start_params.OrderReviewStartParams
import com.makeramen.roundedimageview.RoundedImageView
import com.ralvonex.R
import app.core.service.analytics.mixpanel.MixPanelService
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.GsonUtil
import app.core.common.util.ParseUtils
import com.dravoro.base_library.utils.ScreenUtil
import java.text.MessageFormat

class CarRentalReviewItemModel(private val context: Context, private val reviewItemBean: ReviewBaseBean.TicketReviewListBean?, private val recycledViewPool: RecyclerView.RecycledViewPool?) : EpoxyModelWithHolder<CarRentalReviewItemModel.ViewHolder>() {
    /**
     * Six images share the screen width left after a 104dp margin, with integer division; if the
     * margin comes to 312px on a 1080px-wide screen, each image gets (1080 - 312) / 6 = 128px.
     * Being lazy, it is computed when the first ViewHolder builds its adapter.
     */
    private val imageWidth by lazy {
        (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 104f)) / 6
    }

    override fun getDefaultLayout(): Int = R.layout.model_car_rental_review_item

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // With a null bean nothing is written, so the holder keeps whatever a previously bound
        // model set.
        reviewItemBean?.let {

            holder.activity_title_tv.text = it.activity_name

            bindCarImage(holder.activity_image)

            holder.activity_attr_tv.text = getSelectedSpec(it.package_specs)
            holder.date_time_tv.text = getDateTime()
            holder.activity_attr_tv.isSingleLine = false

            // Runs after the generic fields, so its GONE on the attribute and date rows, its
            // VISIBLE car block and its non-empty activity_name title are what end up shown.
            bindPickupDropInfo(holder)

            // An invalid review hides both the posted-review and leave-review sections and reuses
            // earn_credit_tv to show invalid_reason instead of credits.
            if (it.review_valid) {
                bindReviewInfo(holder)
                bindCreditInfo(holder)
            } else {
                holder.review_info_layout.visibility = View.GONE
                holder.leave_review_layout.visibility = View.GONE
                holder.earn_credit_tv.visibility = View.VISIBLE
                holder.line_view.visibility = View.VISIBLE
                holder.earn_credit_tv.text = it.invalid_reason
            }

            // Listeners are set again on every bind so they read this model's bean, not one from
            // an earlier bind of the same holder.
            bindClickListeners(holder)
        }
    }

    /**
     * The image is loaded only when custom_info yields a car_rental; otherwise the view is left as
     * it is.
     */
    private fun bindCarImage(imageView: RoundedImageView) {
        reviewItemBean?.let { bean ->
            val carInfo = getCarRental(bean)
            carInfo?.let {
                ImageLoaderWrapper.displayImage(it.car_image, imageView)
            }
        }
    }

    private fun bindPickupDropInfo(holder: ViewHolder) {
        holder.activity_attr_tv.visibility = View.GONE
        holder.date_time_tv.visibility = View.GONE
        holder.ll_car_rental_review.visibility = View.VISIBLE

        reviewItemBean?.let { bean ->
            val carInfo = getCarRental(bean)
            carInfo?.let {
                // Each pickup and return field is written only when non-empty, so an empty value
                // leaves the view's earlier text.
                if (!TextUtils.isEmpty(it.pickup_shop_name))
                    holder.review_pick_loction.text = it.pickup_shop_name
                if (!TextUtils.isEmpty(it.pickup_date_time)) {
                    // The date is reformatted by CommonUtil without a time-zone shift, and the
                    // localized local-time label is appended after a space.
                    val time = CommonUtil.conversionDateFormatNoTimeZone(it.pickup_date_time, context) + " " + context.getString(R.string.order_local_time)
                    holder.review_pick_time.text = time
                }

                if (!TextUtils.isEmpty(it.return_shop_name))
                    holder.review_drop_loction.text = it.return_shop_name
                if (!TextUtils.isEmpty(it.return_date_time)) {
                    val time = CommonUtil.conversionDateFormatNoTimeZone(it.return_date_time, context) + " " + context.getString(R.string.order_local_time)
                    holder.review_drop_time.text = time
                }
                if (!TextUtils.isEmpty(it.activity_name))
                    holder.activity_title_tv.text = it.activity_name

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindReviewInfo(holder: ViewHolder) {
        // A non-null review shows the posted review; a null one shows the leave-review prompt and
        // line instead.
        val review = reviewItemBean?.review
        if (review != null) {
            holder.review_info_layout.visibility = View.VISIBLE
            holder.review_rating_bar.rating = review.score
            if (!review.date.isNullOrEmpty()) {
                // Only the text before the first space is kept, so "A B" shows as "A".
                val time = review.date.split(" ")
                holder.review_time_tv.text = if (time.isNotEmpty()) time[0] else review.date
            } else {
                holder.review_time_tv.text = review.date
            }
            holder.review_content_tv.text = review.content
            // Zero likes hides the count; otherwise MessageFormat puts like_count into the
            // localized pattern.
            if (review.like_count == 0) holder.helpful_count_tv.visibility = View.GONE
            else {
                holder.helpful_count_tv.visibility = View.VISIBLE
                holder.helpful_count_tv.text = MessageFormat.format(context.getString(R.string.found_helpful_count_text_5_14), review.like_count)
            }

            //图片列表
            val images = review.images
            if (images != null && images.isNotEmpty()) {
                holder.recycler_view.visibility = View.VISIBLE
                holder.adapter.bindData(images)
                // The "checking" status wins over any per-image result, and its message depends on
                // whether the review carries credits above zero.
                if (review.image_stats == "checking") {
                    holder.photo_no_pass_layout.visibility = View.VISIBLE
                    holder.notice_image.setImageResource(R.drawable.icon_notice)
                    holder.tv_photo_no_pass.text = context.getString(if (review.credits > 0) R.string.photo_checking_has_credits_title else R.string.photo_checking_no_credits_title)
                } else {
                    if (hasUnpassedImage(images)) {
                        holder.photo_no_pass_layout.visibility = View.VISIBLE
                        holder.notice_image.setImageResource(R.drawable.icon_review_image_unpass)
                        holder.tv_photo_no_pass.text = context.getString(R.string.check_review_photo_error)
                    } else {
                        holder.photo_no_pass_layout.visibility = View.GONE
                    }
                }
            } else {
                holder.recycler_view.visibility = View.GONE
                holder.photo_no_pass_layout.visibility = View.GONE
            }

            // A posted review needs no prompt, so the leave-review section and its line are
            // hidden.
            holder.leave_review_layout.visibility = View.GONE
            holder.line_view.visibility = View.GONE
        } else {
            holder.review_info_layout.visibility = View.GONE
            holder.leave_review_layout.visibility = View.VISIBLE
            holder.line_view.visibility = View.VISIBLE
            holder.photo_no_pass_layout.visibility = View.GONE
        }
    }

    /**
     * Review credits above zero are shown first; multi_credits totals are shown only when there is
     * no review at all, so a review with zero credits hides the line even if multi_credits has a
     * total. The number text and the color are passed to ParseUtils.getColorBoldString along with
     * the full message.
     */
    private fun bindCreditInfo(holder: ViewHolder) {
        val bean = reviewItemBean
        if (bean != null) {
            val review = bean.review
            if (review != null && review.credits > 0) {
                val content = context.resources.getString(R.string.check_review_photo_checked, "" + review.credits)
                holder.earn_credit_tv.visibility = View.VISIBLE
                holder.earn_credit_tv.text = ParseUtils.getColorBoldString(content, review.credits.toString(), "#009685")
            } else if (review == null && bean.multi_credits != null && bean.multi_credits.total_credits > 0) {
                val content = context.resources.getString(R.string.review_total_credits_note, "" + bean.multi_credits.total_credits)
                holder.earn_credit_tv.visibility = View.VISIBLE
                holder.earn_credit_tv.text = ParseUtils.getColorBoldString(content, bean.multi_credits.total_credits.toString(), "#009685")
            } else {
                holder.earn_credit_tv.visibility = View.GONE
            }
        }
    }

    private fun bindClickListeners(holder: ViewHolder) {
        (holder.click_view).background = null
        // Opens "order/review" with the ticket id and booking reference, then records "Review
        // Page" as both entrance and entrance path through the MixPanelService that KRouter looks
        // up by name.
        holder.leave_review_click.setOnClickListener {
            reviewItemBean?.let {
                val pageRouter = StartPageConfig.with(holder.containerView.context, "order/review")
                        .startParam(OrderReviewStartParams(it.ticket_id, it.booking_reference_no))
                        .build()
                KRouter.get().startPage(pageRouter)
                KRouter.get().getService(MixPanelService::class.java, "MixPanelServiceImpl").saveReviewEntrance("Review Page")
                KRouter.get().getService(MixPanelService::class.java, "MixPanelServiceImpl").saveReviewPageEntrancePath("Review Page")
            }
        }

        // Tapping a posted review opens the check-review page for the same ticket and booking
        // reference.
        holder.review_info_layout.setOnClickListener {
            reviewItemBean?.let {
                val pageRouter = StartPageConfig.with(context, "account/personal_center/review/check_review")
                        .startParam(CheckReviewStartParams(
                                it.ticket_id, it.booking_reference_no, false))
                        .build()
                KRouter.get().startPage(pageRouter)
            }
        }
    }


    /**
     * Joins attr_name values with " · ", giving "A · B · C" for three specs; a null or empty list
     * returns "".
     */
    private fun getSelectedSpec(packageSpecsList: List<ReviewBaseBean.PackageSpecsBean>?): String {
        val strBuilder = StringBuilder()
        packageSpecsList?.let {
            val count = it.size
            for (i in 0 until count) {
                strBuilder.append(it[i].attr_name)
                if (i < it.size - 1) {
                    strBuilder.append(" · ")//拼接分隔符
                }
            }
        }

        return strBuilder.toString()
    }

    private fun getDateTime(): String {
        return getSelectedTime()
    }

    private fun getSelectedTime(): String {
        val builder = StringBuilder()
        // A null selected_time becomes an empty string, which formatSelectedTime returns
        // unchanged.
        builder.append(formatSelectedTime(reviewItemBean?.selected_time.orEmpty()))
        return builder.toString()
    }

    /**
     * For "D T" the result is CommonUtil.formatTimeYMD(D) + " T"; text without a space is returned
     * as given, and any parts after the second are dropped.
     */
    private fun formatSelectedTime(time: String): String {
        var result = time
        if (time.isNotEmpty()) {
            val timeArr = time.split(" ")
            if (timeArr.size > 1) {
                result = CommonUtil.formatTimeYMD(timeArr[0], context) + " " + timeArr[1]
            }
        }
        return result
    }

    /**
     * Sets up the image row when the holder binds its view, so every holder owns one adapter that
     * bindReviewInfo later refills.
     */
    inner class ViewHolder : BaseEpoxyHolder() {
        lateinit var adapter: ReviewImageAdapter

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // The spacing drawable is applied only if it resolves; otherwise the divider keeps its
            // default drawable.
            val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.my_review_list_image_space)
            dividerDrawable?.let {
                dividerItemDecoration.setDrawable(it)
            }
            recycler_view.addItemDecoration(dividerItemDecoration)
            // Horizontal scrolling is refused, so the images stay a fixed row sized by imageWidth.
            recycler_view.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter = ReviewImageAdapter(context, imageWidth)
            // A shared pool, when given, lets several review rows reuse image views.
            recycledViewPool?.let {
                recycler_view.setRecycledViewPool(it)
            }
            recycler_view.adapter = adapter
        }
    }

    inner class ReviewImageAdapter(context: Context, private val imageWidth: Int) : EpoxyAdapter() {
        /**
         * Clears the old models first so a recycled holder never shows images from another review,
         * then adds one ReviewImageModel per image at the fixed width.
         */
        fun bindData(images: List<ReviewBaseBean.ImagesBean>) {
            removeAllModels()
            images.forEach {
                addModel(ReviewImageModel(it, imageWidth))
            }
        }
    }

    private fun hasUnpassedImage(images: List<ReviewBaseBean.ImagesBean>): Boolean {
        // An image whose published value is -1 counts as not passed; one such image is enough to
        // show the error notice.
        return images.any { it.published == -1 }
    }

    private fun getCarRental(bean: ReviewBaseBean.TicketReviewListBean): ReviewBaseBean.CarRental? {
        // custom_info is written to JSON and read back as CustomInfo; a null parse result or a
        // missing car_rental both yield null.
        val customInfoStr = GsonCreator.create().toJson(bean.custom_info)
        val customInfo = GsonUtil.parseJson(customInfoStr, ReviewBaseBean.CustomInfo::class.java)
        return customInfo?.car_rental
    }
}
