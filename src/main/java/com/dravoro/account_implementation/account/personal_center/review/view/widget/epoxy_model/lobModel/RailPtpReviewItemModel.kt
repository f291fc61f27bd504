/*
 * Binds one row of a review list: a booked product's title, image, attributes and selected time,
 * plus either its review, a prompt to leave one, or the reason it cannot be reviewed. bind fills
 * the product fields, then either calls bindReviewInfo followed by bindCreditInfo or shows
 * invalid_reason, and always wires the click listeners last. ViewHolder.bindView runs once per
 * created view and sets up a horizontal, non-scrolling image list backed by ReviewImageAdapter.
 * bindReviewInfo later fills that adapter with the review's images. Every image model shares one
 * width, which is computed lazily once per model instance.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.widget.epoxy_model.lobModel

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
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
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.dravoro.account_external.bean.ReviewBaseBean
import com.dravoro.account_external.start_params.CheckReviewStartParams
import com.dravoro.cashier_implementation.ui.adapter.model.base.BaseEpoxyHolder
import com.dravoro.account_implementation.account.personal_center.review.view.epoxy.base.ReviewImageModel
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.order_external.start_params.OrderReviewStartParams
import com.makeramen.roundedimageview.RoundedImageView
import com.dravoro.account_implementation.R
import shared.modules.analytics.api.mixpanel.MixPanelService
import shared.modules.common.image.ImageLoaderProxy
import shared.modules.common.utils.ParseUtils
import com.dravoro.base_library.utils.ScreenUtil
import java.text.MessageFormat

/**
 * reviewItemBean may be null, and every bind path then does nothing; recycledViewPool is optional
 * and is shared with the inner image list when given.
 */
class RailPtpReviewItemModel(
    private val context: Context,
    private val reviewItemBean: ReviewBaseBean.TicketReviewListBean?,
    private val recycledViewPool: RecyclerView.RecycledViewPool?
) : EpoxyModelWithHolder<RailPtpReviewItemModel.ViewHolder>() {


    /**
     * Each call replaces the three listeners, so a recycled view never keeps handlers from an
     * earlier bean; each handler reads reviewItemBean when clicked and does nothing if it is null.
     */
    @SuppressLint("PrivateResource")
    private fun bindClickListeners(holder: ViewHolder) {
        // 点击产品详情页
        holder.containerView.findViewById<View>(R.id.click_view).background =
            context.resources.getDrawable(R.drawable.abc_item_background_holo_dark)
        // The product id is turned into a string because the Flutter route's argument map only
        // holds strings.
        holder.containerView.findViewById<View>(R.id.click_view).setOnClickListener {
            reviewItemBean?.let {
                val arguments: MutableMap<String, String> =
                    HashMap()
                arguments["product_id"] = "" + it.activity_template_id
                com.dravoro.cs_flutter.FlutterManager.getInstance().flutterAdd2AppNavigator.pushNamed(
                    "/ptp/home",
                    arguments
                )
            }
        }
        // 点击评论
        holder.containerView.findViewById<TextView>(R.id.leave_review_click).setOnClickListener {
            // Opens the order review page for this ticket and booking, then records "Review Page"
            // both as the review entrance and as the entrance path, using two separate service
            // lookups.
            reviewItemBean?.apply {
                KRouter.get().startPage(
                    StartPageConfig.with(
                        holder.containerView.context,
                        "order/review"
                    ).startParam(
                        OrderReviewStartParams(
                            ticket_id,
                            booking_reference_no
                        )
                    ).build()
                )
                KRouter.get().getService(MixPanelService::class.java, "MixPanelServiceImpl")
                    .saveReviewEntrance("Review Page")
                KRouter.get().getService(MixPanelService::class.java, "MixPanelServiceImpl")
                    .saveReviewPageEntrancePath("Review Page")

            }
        }
        // 点击跳检查评论页面
        holder.containerView.findViewById<ConstraintLayout>(R.id.review_info_layout)
            .setOnClickListener {
                // Tapping an existing review opens the check-review page for the same ticket and
                // booking reference, with false as the third parameter.
                reviewItemBean?.let {
                    KRouter.get().startPage(
                        StartPageConfig.with(
                            context,
                            "account/personal_center/review/check_review"
                        ).startParam(
                            CheckReviewStartParams(
                                it.ticket_id,
                                it.booking_reference_no,
                                false
                            )
                        ).build()
                    )
                }
            }
    }

    /**
     *  绑定评论赚积分信息
     */
    private fun bindCreditInfo(holder: ViewHolder) {
        // Three cases: a review with credits above 0 shows its own credits; no review with a
        // multi_credits total above 0 shows that total; anything else hides the text. For example,
        // credits 20 puts "20" into the string and colours it #009685. A review with 0 credits
        // hides the text even when multi_credits is set.
        reviewItemBean?.let {
            val review = it.review
            if (review != null && review.credits > 0) {
                val creditStr = context.resources.getString(
                    R.string.check_review_photo_checked,
                    "" + review.credits
                )
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                    View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    ParseUtils.getColorBoldString(
                        creditStr,
                        review.credits.toString(),
                        "#009685"
                    )
            } else if (review == null && it.multi_credits != null && it.multi_credits!!.total_credits > 0) {
                // Reached only when no review exists, so the total shown covers credits that can
                // still be earned, not the credits of one review.
                val creditStr = context.resources.getString(
                    R.string.review_total_credits_note,
                    "" + it.multi_credits!!.total_credits
                )
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                    View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    ParseUtils.getColorBoldString(
                        creditStr,
                        "" + it.multi_credits!!.total_credits,
                        "#009685"
                    )
            } else {
                // A null bean skips this whole block, so earn_credit_tv keeps its previous
                // visibility.
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility = View.GONE
            }
        }
    }

    /**
     * 绑定评论信息
     */
    private fun bindReviewInfo(holder: ViewHolder) {
        // Every visible view is set in both branches, because holders are recycled and would
        // otherwise show a previous row's state.
        val review = reviewItemBean?.review
        if (review != null) {
            holder.containerView.findViewById<ViewGroup>(R.id.review_info_layout).visibility =
                View.VISIBLE
            holder.containerView.findViewById<SimpleRatingBar>(R.id.review_rating_bar).rating =
                review.score
            if (!review.date.isNullOrEmpty()) {
                // split always returns at least one element, so the text is everything before the
                // first space; a value without a space is shown whole.
                val timeArrayList = review.date.split(" ")
                holder.containerView.findViewById<TextView>(R.id.review_time_tv).text =
                    if (timeArrayList.isNotEmpty()) timeArrayList[0] else review.date
            } else {
                // A null or empty date is shown as it is.
                holder.containerView.findViewById<TextView>(R.id.review_time_tv).text = review.date
            }
            holder.containerView.findViewById<TextView>(R.id.review_content_tv).text = review.content
            // A count of 0 hides the line; otherwise MessageFormat puts the count into the pattern
            // with locale number formatting, so 1234 may show as "1,234".
            if (review.like_count == 0) {
                holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).visibility =
                    View.GONE
            } else {
                holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).visibility =
                    View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.helpful_count_tv).text =
                    MessageFormat.format(
                        context.getString(R.string.found_helpful_count_text_5_14),
                        review.like_count
                    )
            }
            //设置评论图片列表。
            val imagesBeanlist = review.images
            // 判断图片数据是否为空
            if (!imagesBeanlist.isNullOrEmpty()) {
                holder.containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).visibility =
                    View.VISIBLE
                // Replaces all image models, so a recycled holder never shows the previous
                // review's pictures.
                holder.adapter.bindData(imagesBeanlist)
                // 图片审核中时显示审核提示
                if (review.image_stats == "checking") {
                    holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                        View.VISIBLE
                    holder.containerView.findViewById<ImageView>(R.id.notice_image)
                        .setImageResource(R.drawable.icon_notice)
                    holder.containerView.findViewById<TextView>(R.id.tv_photo_no_pass).text =
                        context.getString(
                            if (review.credits > 0) R.string.photo_checking_has_credits_title else R.string.photo_checking_no_credits_title
                        )
                } else if (hasUnpassedImage(imagesBeanlist)) {
                    // Any image with published == -1 shows the rejected-photo notice.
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
            } else {
                // With no images, both the list and any photo notice are hidden.
                holder.containerView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).visibility =
                    View.GONE
                holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                    View.GONE
            }
            // 立即评论不显示
            holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility =
                View.GONE
            // A review that already exists hides the leave-review prompt and its divider line.
            holder.containerView.findViewById<View>(R.id.line_view).visibility = View.GONE
        } else {
            // 没有评论处理
            holder.containerView.findViewById<ViewGroup>(R.id.review_info_layout).visibility =
                View.GONE
            // No review yet: the prompt and divider are shown, and the photo notice is hidden so a
            // recycled view does not keep it.
            holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility =
                View.VISIBLE
            holder.containerView.findViewById<View>(R.id.line_view).visibility = View.VISIBLE
            holder.containerView.findViewById<LinearLayout>(R.id.photo_no_pass_layout).visibility =
                View.GONE
        }
    }

    /**
     * Layout inflated by Epoxy for this model.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.model_rail_ptp_review_item
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        // ViewHolder is an inner class, so it can reach context, recycledViewPool and the lazy
        // image width of this model.
        return ViewHolder()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // With a null bean, no view is touched and a recycled view keeps its old content.
        reviewItemBean?.let {
            // 商品标题
            holder.containerView.findViewById<TextView>(R.id.activity_title_tv).text =
                it.activity_name
            // 设置商品图片
            ImageLoaderProxy.displayImage(
                "https://images.example/image/upload/c_fill,w_300,h_300/activities/" + it.activity_image_url,
                holder.containerView.findViewById<RoundedImageView>(R.id.activity_image)
            )
            // 设置商品属性
            holder.containerView.findViewById<TextView>(R.id.activity_attr_tv).isSingleLine = true
            // Attributes are forced to one line.
            holder.containerView.findViewById<TextView>(R.id.activity_attr_tv).text = it.activity_desc
            holder.containerView.findViewById<TextView>(R.id.activity_attr_tv).visibility = View.VISIBLE
            // 设置 出发日期/场次
            holder.containerView.findViewById<TextView>(R.id.date_time_tv).visibility = View.VISIBLE
            // Shows an empty string when the time is missing, but the view stays visible.
            holder.containerView.findViewById<TextView>(R.id.date_time_tv).text = buildSelectedTimeText()
            // 根据Review是否有效 绑定评论信息 / 是否可以评论
            if (it.review_valid) {
                // Runs only for valid reviews; bindCreditInfo is the sole place that sets
                // earn_credit_tv in this branch.
                bindReviewInfo(holder)
                bindCreditInfo(holder)
            } else {
                // Invalid items reuse earn_credit_tv to show invalid_reason, and hide both the
                // review block and the leave-review prompt.
                holder.containerView.findViewById<ViewGroup>(R.id.review_info_layout).visibility =
                    View.GONE
                holder.containerView.findViewById<LinearLayout>(R.id.leave_review_layout).visibility =
                    View.GONE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).visibility =
                    View.VISIBLE
                holder.containerView.findViewById<View>(R.id.line_view).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.earn_credit_tv).text =
                    it.invalid_reason
            }
            // Listeners are attached in both branches, so the leave-review and review areas stay
            // clickable even when hidden.
            bindClickListeners(holder)
        }
    }

    private fun buildSelectedTimeText(): String {
        // A null bean or a null selected_time gives an empty string.
        var selectedTime = ""
        reviewItemBean?.let {
            selectedTime = it.selected_time?.let { it1 -> formatSelectedTime(it1) } ?: ""
        }
        return "" + selectedTime
    }

    private fun formatSelectedTime(selectedTime: String): String {
        // Formats the first space-separated token with CommonUtil.formatTimeYMD and adds the
        // second token after a space; any later tokens are dropped. For "A B C" the result is
        // formatted(A) + " B". An empty input is returned unchanged.
        if (selectedTime.isNotEmpty()) {
            val timeArrayList = selectedTime.split(" ")
            if (timeArrayList.isNotEmpty()) {
                val timeArrayList = selectedTime.split(" ")
                return CommonUtil.formatTimeYMD(timeArrayList[0], context) +
                    (timeArrayList.getOrNull(1)?.let { " $it" } ?: "")
            }
        }
        return selectedTime
    }

    /**
     *  判断评论图片是否有不合格的选项
     */
    private fun hasUnpassedImage(list: List<ReviewBaseBean.ImagesBean>): Boolean {
        // Stops at the first image with published == -1; an empty list gives false.
        for (imagesBean in list) {
            if (imagesBean.published == -1) {
                return true
            }
        }
        return false
    }

    /**
     *  图片列表适配器
     */
    inner class ReviewImageAdapter(context: Context, private val imageWidth: Int) :
        EpoxyAdapter() {
        /**
         * All models share imageWidth, so every thumbnail in the row has the same width.
         */
        fun bindData(images: List<ReviewBaseBean.ImagesBean>) {
            removeAllModels()
            for (imagesBean in images) {
                addModel(ReviewImageModel(imagesBean, imageWidth))
            }
        }
    }

    /**
     * Computed once, the first time a holder is created. It is the screen width minus 104 dp,
     * divided by 6. For example, a 1080 px screen with 104 dp = 312 px gives (1080 − 312) / 6 =
     * 128 px.
     */
    private val imageWidthLazy = lazy {
        (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 104f)) / 6
    }

    private fun getImageWidth() = imageWidthLazy.value


    inner class ViewHolder : BaseEpoxyHolder() {
        /**
         * Set in bindView; bindReviewInfo depends on Epoxy calling bindView before bind.
         */
        lateinit var adapter: ReviewImageAdapter

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Orientation 0 is DividerItemDecoration.HORIZONTAL, so the drawable spaces the
            // thumbnails side by side.
            val itemDecoration: RecyclerView.ItemDecoration = DividerItemDecoration(
                context, 0
            )
            val mDrawable = ContextCompat.getDrawable(context, R.drawable.my_review_list_image_space)
            // The default divider is kept if the spacing drawable cannot be resolved.
            mDrawable?.let {
                (itemDecoration as DividerItemDecoration).setDrawable(it)
            }
            // bindView runs once per created view, so the decoration is added once and not once
            // per bind.
            itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
                .addItemDecoration(itemDecoration)
            itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
                .layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                // Scrolling is turned off so the thumbnails stay a fixed row within the item
                // instead of a swipeable list.
                override fun canScrollHorizontally(): Boolean {
                    //禁止横向滑动
                    return false
                }
            }
            adapter = ReviewImageAdapter(context, getImageWidth())
            // A shared pool lets image views be reused across rows when one is supplied.
            if (recycledViewPool != null) {
                itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
                    .setRecycledViewPool(recycledViewPool)
            }
            // The adapter is attached last, after the layout manager, decoration and pool are in
            // place.
            itemView.findViewById<EpoxyRecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }
}
