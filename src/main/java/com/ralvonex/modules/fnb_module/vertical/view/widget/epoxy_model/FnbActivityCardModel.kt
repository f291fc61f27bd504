/*
 * Fills one full-width restaurant activity card in an Epoxy grid. bind sets the title and root
 * click listener, then runs helpers in a fixed order: info row, rating, recommendation, package,
 * reservation and image strip. Each helper sets every visibility, color and text it touches on
 * both branches, because the holder's views are reused between cards. The info row places a small
 * gray dot drawable before an item only when an item to its left is visible. The mutable listener
 * goes to the card root and to every nested image.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.getDp
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.ui.color.getColorFromAttr
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbVerticalActivityCardBinding
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.luck.picture.lib.tools.ScreenUtils

/**
 * [Activity卡片]
 *
 * @property data bean
 * @property reservationUtc UTC
 * @property listener OnClick
 */
data class FnbActivityCardModel(
    val data: FnbActivityCardListBean.Result.ActivityCard,
    val reservationUtc: String,
    var listener: View.OnClickListener? = null
) : EpoxyModelWithHolder<FnbActivityCardModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.model_fnb_vertical_activity_card

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    /**
     * Puts the drawable at the start of the text and converts the padding from dp to px. Passing
     * null and 0f clears a dot left by an earlier card.
     */
    fun TextView.applyDrawableToTextView(drawable: Drawable?, drawablePadding: Float) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        compoundDrawablePadding = ScreenUtils.dip2px(context, drawablePadding)
    }

    /**
     * Decides the dots together with visibility. With cuisines present, price and location both
     * get a dot. With no cuisines but a price, only location gets one. With location blank,
     * distance takes a dot only if cuisine or price shows. For example, with no cuisines, price
     * 30, location blank and distance 2, the row shows the price, then a dot, then "<2".
     */
    fun bindCuisineAndPrice(binding: ModelFnbVerticalActivityCardBinding) {
        if (!data.cuisines.isNullOrEmpty()) {
            binding.cuisine.visibility = View.VISIBLE
            // A list such as ["Thai", "Seafood"] becomes "Thai·Seafood".
            binding.cuisine.text = TextUtils.join("·", data.cuisines)

            binding.averagePrice.applyDrawableToTextView(
                ContextCompat.getDrawable(
                    binding.averagePrice.context,
                    R.drawable.shape_circle_gray_radius_2dp
                ), 8f
            )
            binding.distanceSpec.applyDrawableToTextView(
                ContextCompat.getDrawable(
                    binding.distanceSpec.context,
                    R.drawable.shape_circle_gray_radius_2dp
                ), 8f
            )
        } else {
            binding.cuisine.visibility = View.GONE
            binding.averagePrice.applyDrawableToTextView(null, 0f)
            binding.distanceSpec.applyDrawableToTextView(null, 0f)
        }

        if (data.average_price != null) {
            binding.averagePrice.visibility = View.VISIBLE
            // Each bind looks up the currency service by name and shows the app currency's symbol,
            // a space and the raw average_price.
            val currencyService =
                KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
            binding.averagePrice.text =
                "${currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())} ${data.average_price}"
            binding.averagePriceUnit.visibility = View.VISIBLE

            // Gives location its dot when a price shows, even when the cuisine branch has cleared
            // it.
            binding.distanceSpec.applyDrawableToTextView(
                ContextCompat.getDrawable(
                    binding.distanceSpec.context,
                    R.drawable.shape_circle_gray_radius_2dp
                ), 8f
            )

        } else {
            binding.averagePrice.visibility = View.GONE
            binding.averagePriceUnit.visibility = View.GONE
        }

        if (!data.location.isNullOrBlank()) {
            binding.distanceSpec.visibility = View.VISIBLE
            // A trailing space is appended to the location text.
            binding.distanceSpec.text = "${data.location} "
            binding.distance.applyDrawableToTextView(null, 0f)
        } else {
            binding.distanceSpec.visibility = View.GONE
            // Location is hidden here, so the dot moves to distance, but only if something visible
            // sits to its left.
            if (!data.cuisines.isNullOrEmpty() || data.average_price != null) {
                binding.distance.applyDrawableToTextView(
                    ContextCompat.getDrawable(
                        binding.averagePrice.context,
                        R.drawable.shape_circle_gray_radius_2dp
                    ), 8f
                )
            } else {
                binding.distance.applyDrawableToTextView(null, 0f)
            }
        }

        if (!data.distance.isNullOrBlank()) {
            binding.distance.visibility = View.VISIBLE
            // The distance is shown with a leading "<", so "2" becomes "<2".
            binding.distance.text = "<${data.distance}"
        } else {
            binding.distance.visibility = View.GONE
        }
    }

    fun bindRating(binding: ModelFnbVerticalActivityCardBinding) {
        // Null values fall back to false, 0f or 0 before they reach the rating view.
        binding.ratingBooking.initLineStyle(
            data.isNew == true,
            data.score ?: 0f,
            data.review_total ?: 0,
            data.participate ?: 0,
            data.participants_format
        )
    }

    fun bindRecommendation(binding: ModelFnbVerticalActivityCardBinding) {
        if (!data.recommendation.isNullOrBlank()) {
            binding.highlyRecommend.visibility = View.VISIBLE
            binding.highlyRecommend.text = data.recommendation
        } else {
            binding.highlyRecommend.visibility = View.GONE
        }
    }

    /**
     * bind calls this only when hasPackage is true, after hiding packageLayout. That keeps a
     * reused view from showing a previous card's package.
     */
    fun bindPackage(
        binding: ModelFnbVerticalActivityCardBinding,
        packageInfo: FnbActivityCardListBean.Result.ActivityCard.PackageInfo
    ) {
        binding.packageLayout.visibility = View.VISIBLE
        binding.packageSpec.text = packageInfo.name
        if (packageInfo.sold_out == true) {
            binding.packageSoldout.visibility = View.VISIBLE
            binding.packagePrise.visibility = View.GONE
            binding.packageDiscount.visibility = View.GONE
            // The sold-out state hides the price and discount and dims the package name. The other
            // branch restores both, since the view may come from a sold-out card.
            binding.packageSpec.setTextColor(
                binding.packageSpec.context.getColorFromAttr(R.attr.color_text_placeholder)
            )
        } else {
            binding.packageSoldout.visibility = View.GONE
            binding.packagePrise.visibility = View.VISIBLE
            binding.packageDiscount.visibility = View.VISIBLE
            binding.packageSpec.setTextColor(
                binding.packageSpec.context.getColorFromAttr(R.attr.color_text_secondary)
            )

            // A null or blank sellPrice gives empty text. Otherwise the text is the currency
            // symbol, a space and sellPrice passed through StringUtils.formateThousandth.
            binding.packagePrise.text = packageInfo.sellPrice?.takeIf { it.isNotBlank() }?.let {
                val currencyService =
                    KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")
                "${currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey())} ${
                    StringUtils.formateThousandth(
                        packageInfo.sellPrice
                    )
                }"
            }.orEmpty()

            // A discount of 15 shows "15% OFF". A null, zero or negative discount hides the badge.
            if (packageInfo.discount != null && packageInfo.discount > 0) {
                binding.packageDiscount.visibility = View.VISIBLE
                binding.packageDiscount.text = "${packageInfo.discount}% OFF"
            } else {
                binding.packageDiscount.visibility = View.GONE
            }
        }
    }

    fun bindReservation(binding: ModelFnbVerticalActivityCardBinding) {
        // Cards without has_reservation == true hide the whole reservation block. A sold-out
        // reservation shows the all-seats-reserved text and no discount in place of a time.
        if (data.reservation_info?.has_reservation == true) {
            binding.reservationLayout.visibility = View.VISIBLE
            if (data.reservation_info.sold_out == true) {
                binding.reservationSpec.setTextColor(
                    binding.reservationSpec.context.getColorFromAttr(
                        R.attr.color_text_placeholder
                    )
                )
                binding.reservationTime.setTextColor(
                    binding.reservationTime.context.getColorFromAttr(
                        R.attr.color_text_primary
                    )
                )
                binding.reservationTime.text =
                    binding.reservationTime.context.getString(R.string.fnb_vertical_revamp_all_seats_reserved)
                binding.reservationDiscount.visibility = View.GONE
            } else {
                binding.reservationSpec.setTextColor(
                    binding.reservationSpec.context.getColorFromAttr(R.attr.color_text_secondary)
                )
                bindReservationTime(binding, data.reservation_info)
                if (data.reservation_info.discount != null && data.reservation_info.discount > 0) {
                    binding.reservationDiscount.visibility = View.VISIBLE
                    binding.reservationDiscount.text = "${data.reservation_info.discount}% OFF"
                } else {
                    binding.reservationDiscount.visibility = View.GONE
                }
            }
        } else {
            binding.reservationLayout.visibility = View.GONE
        }
    }

    /**
     * day_type 1 prefixes the earliest time with the "today" string and 2 with the "tomorrow"
     * string, both in the success color. Null or 0 formats earliest_reservation_date through
     * CommonUtil.formatBookDate. Any other value matches no branch, so the text and color stay as
     * last set on this view.
     */
    fun bindReservationTime(
        binding: ModelFnbVerticalActivityCardBinding,
        reservationInfo: FnbActivityCardListBean.Result.ActivityCard.ReservationInfo
    ) {
        when (reservationInfo.day_type) {
            1 -> {
                binding.reservationTime.setTextColor(
                    binding.reservationTime.context.getColorFromAttr(
                        R.attr.color_success
                    )
                )
                binding.reservationTime.text =
                    "${ApplicationContainer.getApplication().getString(R.string.fnb_res_list_today)} ${reservationInfo.earliest_reservation_time}"
            }
            2 -> {
                binding.reservationTime.setTextColor(
                    binding.reservationTime.context.getColorFromAttr(
                        R.attr.color_success
                    )
                )
                binding.reservationTime.text =
                    "${ApplicationContainer.getApplication().getString(R.string.fnb_res_list_tomorrow)} ${reservationInfo.earliest_reservation_time}"
            }
            null, 0 -> {
                binding.reservationTime.setTextColor(
                    binding.reservationTime.context.getColorFromAttr(
                        R.attr.color_text_primary
                    )
                )
                binding.reservationTime.text = "${
                    CommonUtil.formatBookDate(
                        ApplicationContainer.getApplication(),
                        reservationInfo.earliest_reservation_date
                    )
                } ${reservationInfo.earliest_reservation_time}"
            }
        }
    }

    /**
     * Reuses the ImageListAdapter that the Holder installs, and creates one only if the adapter is
     * missing or of another type.
     */
    fun bindImageList(binding: ModelFnbVerticalActivityCardBinding) {
        val imageListRv = binding.imageList
        when (val adapter = imageListRv.adapter) {
            is ImageListAdapter -> adapter.setImageUrlList(
                imageListRv.context,
                data.image_list,
                listener
            )
            else -> {
                imageListRv.adapter = ImageListAdapter().apply {
                    setImageUrlList(
                        imageListRv.context,
                        data.image_list,
                        listener
                    )
                }
            }
        }
    }

    /**
     * The listener is read only in bind, so it must be set before bind to reach the root and
     * images.
     */
    fun setCardClickListener(cardListener: View.OnClickListener) {
        listener = cardListener
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.title.text = data.title
        binding.root.setOnClickListener(listener)
        bindCuisineAndPrice(binding)
        bindRating(binding)
        bindRecommendation(binding)
        // Hidden by default so that cards without a package don't keep one from a reused view.
        binding.packageLayout.visibility = View.GONE
        if (data.package_info?.hasPackage == true) {
            bindPackage(binding, data.package_info)
        }
        bindReservation(binding)
        bindImageList(binding)
    }

    /**
     * Returning the full span count makes each card take a whole grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * RecyclerView 笛里套用的 ImageList 卡片
     */
    class ImageListAdapter : EpoxyAdapter() {
        /**
         * Replaces all models with one image model per URL, using the index as its id. A null list
         * leaves the strip empty. Widths: more than 3 images use a fixed 90dp and scroll. Exactly
         * 3 use (screen width − 64dp − 2dp) / 3. One or 2 use (screen width − 64dp − 1dp) / 2. On
         * a 1080px screen at density 3, three images get (1080 − 192 − 6) / 3 = 294px each and two
         * get 442px each. A single image also gets half width.
         */
        fun setImageUrlList(
            context: Context,
            imageUrlList: List<String>? = null,
            listener: View.OnClickListener? = null
        ) {
            removeAllModels()
            imageUrlList?.forEachIndexed { index, imageUrl ->
                addModel(
                    FnbRestaurantImageModel_()
                        .id(index.toString())
                        .itemWidth(
                            when {
                                imageUrlList.size > 3 -> 90.getDp()
                                imageUrlList.size == 3 -> (ScreenUtil.getScreenWidth(context) - 32.getDp() * 2 - 2.getDp()) / 3

                                else -> (ScreenUtil.getScreenWidth(context) - 32.getDp() * 2 - 1.getDp()) / 2
                            }
                        )
                        .imageUrl(imageUrl)
                        .listener(listener)
                )
            }
        }
    }

    /**
     * Inflates the binding once per view and prepares the image strip, so later binds only swap
     * models.
     */
    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelFnbVerticalActivityCardBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbVerticalActivityCardBinding.bind(itemView)
            // Images scroll horizontally inside the vertically scrolling card list.
            binding.imageList.layoutManager =
                LinearLayoutManager(binding.imageList.context, LinearLayoutManager.HORIZONTAL, false)
            binding.imageList.isNestedScrollingEnabled = false
            // Installing the adapter here lets bindImageList take its reuse branch on normal
            // binds.
            binding.imageList.adapter = ImageListAdapter()
        }
    }
}
