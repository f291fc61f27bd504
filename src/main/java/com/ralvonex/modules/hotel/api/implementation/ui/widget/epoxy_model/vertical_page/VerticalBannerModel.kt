/*
 * Binds the banner from the held info and shows the promotion strip only when the info carries a
 * promotion. With no info, bind returns at once and leaves the views as they were. The strip's
 * click uses the promotion captured at bind time, but it reads the listener when tapped. Equality
 * covers only the banner info, so a new listener alone does not make Epoxy rebind.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelVerticalVariant

/**
 * Head of the hotel vertical page (model_hotel_vertical_banner): the page's picture, title and
 * description and, when the user has a discount ([HotelVerticalVariant.HotelVerticalBannerInfo.discountPromotion]),
 * the promotion strip (icon, title, text, button). A tap on the strip hands its type and link to
 * [clickListener].
 */
class VerticalBannerModel : EpoxyModel<View>() {

    private var bannerInfo: HotelVerticalVariant.HotelVerticalBannerInfo? = null
    private var clickListener: ((discountTypes: HotelDiscountsType, clickUrl: String) -> Unit)? = null

    override fun id(key: CharSequence?): VerticalBannerModel = apply { super.id(key) }

    fun bannerInfo(bannerInfo: HotelVerticalVariant.HotelVerticalBannerInfo): VerticalBannerModel = apply { this.bannerInfo = bannerInfo }

    fun clickListener(clickListener: (discountTypes: HotelDiscountsType, clickUrl: String) -> Unit): VerticalBannerModel =
        apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_vertical_banner

    override fun bind(view: View) {
        super.bind(view)
        val info = bannerInfo ?: return
        // The picture is loaded from its URL through the app's image loader wrapper.
        ImageLoaderWrapper.displayImage(info.imgUrl, view.findViewById<ImageView>(R.id.banner_image))
        view.findViewById<TextView>(R.id.banner_title).text = info.title
        view.findViewById<TextView>(R.id.banner_desc).text = info.description

        val promotionLayout = view.findViewById<View>(R.id.promotion_layout)
        val promotion = info.discountPromotion
        if (promotion == null) {
            // When there is no promotion, the strip is hidden and its listener removed, so a
            // recycled view cannot forward a tap with an earlier promotion's type and link.
            promotionLayout.visibility = View.GONE
            promotionLayout.setOnClickListener(null)
            return
        }
        promotionLayout.visibility = View.VISIBLE
        ImageLoaderWrapper.displayImage(promotion.icon, view.findViewById<ImageView>(R.id.promotion_icon))
        view.findViewById<TextView>(R.id.promotion_title).text = promotion.title
        view.findViewById<TextView>(R.id.promotion_desc).text = promotion.desc
        view.findViewById<TextView>(R.id.promotion_button).apply {
            text = promotion.buttonText
            // A blank button text hides the button instead of showing an empty one.
            visibility = if (promotion.buttonText.isBlank()) View.GONE else View.VISIBLE
        }
        // Passes the type and link of the promotion captured by this bind.
        promotionLayout.setOnClickListener { clickListener?.invoke(promotion.promotionType, promotion.link) }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        // Clears the strip's listener, the only listener that bind sets.
        view.findViewById<View>(R.id.promotion_layout).setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is VerticalBannerModel && super.equals(other) && bannerInfo == other.bannerInfo

    override fun hashCode(): Int = 31 * super.hashCode() + (bannerInfo?.hashCode() ?: 0)
}
