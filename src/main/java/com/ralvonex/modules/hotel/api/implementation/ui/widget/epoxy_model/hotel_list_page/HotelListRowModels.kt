/*
 * Holds the rows of the hotel list. Three models build their views in code through CodeBuiltModel
 * and the detail page's rowBox, rowText and rowIcon helpers. The hotel card model binds the shared
 * map card layout through bindHotelCard instead. Each code-built bind reaches its children by
 * index, so the child order made in createView is a contract between the two methods. Click
 * listeners are stored but kept out of props and equals, which list only the drawn data.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.hotel_external.bean.HotelRemindInfo
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.databinding.ModelHotelMapCardBinding
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.loadUrl
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowBox
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowIcon
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText

/** A row of the paged list not loaded yet: a small spinner with [name] beside it. */
class FooterModel : CodeBuiltModel<FooterModel>() {

    private var name: String? = null

    fun name(name: String?): FooterModel = apply { this.name = name }

    /**
     * Child 0 is the 24 dp spinner and child 1 the label; bind depends on that order.
     */
    override fun createView(context: Context): View = context.rowBox(12f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER
        addView(ProgressBar(context), LinearLayout.LayoutParams(context.dp(24f), context.dp(24f)))
        addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary).apply { setPadding(context.dp(8f), 0, 0, 0) })
    }

    override fun bind(view: View) {
        super.bind(view)
        ((view as LinearLayout).getChildAt(1) as TextView).apply {
            text = name.orEmpty()
            visibility = if (name.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun props(): List<Any?> = listOf(name)
}

/** The reminder above the hotels that carry one: the server's icon and its top text. */
class ReminderModel : CodeBuiltModel<ReminderModel>() {

    private var remindInfo: HotelRemindInfo? = null

    fun remindInfo(remindInfo: HotelRemindInfo): ReminderModel = apply { this.remindInfo = remindInfo }

    /**
     * Child 0 is the 16 dp icon and child 1 the text, matching the indexes used in bind.
     */
    override fun createView(context: Context): View = context.rowBox(8f, LinearLayout.HORIZONTAL).apply {
        gravity = Gravity.CENTER_VERTICAL
        addView(context.rowIcon(16f))
        addView(context.rowText(13f, colorAttr = R.attr.color_text_secondary).apply { setPadding(context.dp(8f), 0, 0, 0) })
    }

    override fun bind(view: View) {
        super.bind(view)
        // Until remindInfo is set, bind leaves the icon and the text untouched.
        val info = remindInfo ?: return
        val box = view as LinearLayout
        (box.getChildAt(0) as ImageView).loadUrl(info.iconUrl)
        (box.getChildAt(1) as TextView).text = info.topText
    }

    override fun props(): List<Any?> = listOf(remindInfo)
}

/** The x-sell card: title, description and a "details" link ([xsellDetailListener]); the close mark calls [callback]. */
class XsellAdsModel_ : CodeBuiltModel<XsellAdsModel_>() {

    private var title: String? = null
    private var desc: String? = null
    private var detail: String? = null
    private var callback: View.OnClickListener? = null
    private var xsellDetailListener: View.OnClickListener? = null

    fun title(title: String?): XsellAdsModel_ = apply { this.title = title }

    fun desc(desc: String?): XsellAdsModel_ = apply { this.desc = desc }

    fun detail(detail: String?): XsellAdsModel_ = apply { this.detail = detail }

    fun callback(callback: View.OnClickListener?): XsellAdsModel_ = apply { this.callback = callback }

    fun xsellDetailListener(xsellDetailListener: View.OnClickListener?): XsellAdsModel_ = apply { this.xsellDetailListener = xsellDetailListener }

    /**
     * Child 0 is a vertical column holding the title, description and detail link; child 1 is the
     * 24 dp close icon.
     */
    override fun createView(context: Context): View = context.rowBox(12f, LinearLayout.HORIZONTAL).apply {
        // The column gets width 0 with weight 1, so it fills whatever width the close icon leaves.
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(context.rowText(14f, bold = true))
            addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary))
            addView(context.rowText(12f, bold = true, colorAttr = R.attr.color_brand_primary))
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            // Built from platform resources, so the close mark needs no app drawable or string.
            contentDescription = context.getString(android.R.string.cancel)
        }, LinearLayout.LayoutParams(context.dp(24f), context.dp(24f)))
    }

    override fun bind(view: View) {
        super.bind(view)
        val box = view as LinearLayout
        val texts = box.getChildAt(0) as LinearLayout
        (texts.getChildAt(0) as TextView).text = title.orEmpty()
        (texts.getChildAt(1) as TextView).text = desc.orEmpty()
        (texts.getChildAt(2) as TextView).apply {
            text = detail.orEmpty()
            // Only the detail text opens the details; the title and description take no listener.
            setOnClickListener(xsellDetailListener)
        }
        // The close icon calls callback, and what closing does is left to the caller.
        box.getChildAt(1).setOnClickListener(callback)
    }

    override fun props(): List<Any?> = listOf(title, desc, detail)
}

/**
 * One hotel of the list, on the app's hotel card (model_hotel_map_card, drawn by [bindHotelCard]): a tap on the
 * card goes to [clickListener], a tap on the picture to [bannerDelegate] (the card shows the first picture, position 0).
 */
class HotelItemModel : EpoxyModel<View>() {

    private var hotel: HotelSimpleInfo? = null
    private var clickListener: View.OnClickListener? = null
    private var bannerDelegate: KBanner.Delegate<View, String>? = null

    override fun id(key: CharSequence?): HotelItemModel = apply { super.id(key) }

    fun hotel(hotel: HotelSimpleInfo): HotelItemModel = apply { this.hotel = hotel }

    fun clickListener(clickListener: View.OnClickListener?): HotelItemModel = apply { this.clickListener = clickListener }

    fun bannerDelegate(bannerDelegate: KBanner.Delegate<View, String>?): HotelItemModel = apply { this.bannerDelegate = bannerDelegate }

    /**
     * Qualified with this package's own R because the R imported above is a different one; the
     * card binding comes from this package too.
     */
    override fun getDefaultLayout(): Int = com.ralvonex.R.layout.model_hotel_map_card

    override fun bind(view: View) {
        super.bind(view)
        val info = hotel ?: return
        val binding = bindHotelCard(view, info)
        // Takes the first list image, else picUrl, and becomes null when that is blank; for
        // example, a null imageList and an empty picUrl give null.
        val picture = (info.imageList?.firstOrNull() ?: info.picUrl).takeIf { it.isNotBlank() }
        // The delegate gets no banner, the tapped view, the picture and position 0, since the card
        // shows only one picture.
        binding.imageHotelMapCard.setOnClickListener { v -> bannerDelegate?.onBannerItemClick(null, v, picture, 0) }
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
        // Binds again only to reach the image view, so its listener is cleared along with the
        // root's.
        ModelHotelMapCardBinding.bind(view).imageHotelMapCard.setOnClickListener(null)
    }

    /**
     * Only hotel decides equality; the listener and the delegate are left out, so replacing them
     * alone does not count as a change.
     */
    override fun equals(other: Any?): Boolean = other is HotelItemModel && super.equals(other) && hotel == other.hotel

    override fun hashCode(): Int = 31 * super.hashCode() + (hotel?.hashCode() ?: 0)
}
