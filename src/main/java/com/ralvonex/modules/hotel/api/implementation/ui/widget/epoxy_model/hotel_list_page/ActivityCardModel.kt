/*
 * Binds one activity card: the image through ImageLoaderWrapper, the title, and a price line. The
 * price appears only when a currency service is found and the activity is present, not sold out
 * and has a selling price. It reads as the currency symbol, a space and the amount run through
 * formateThousandth. A click anywhere on the card goes to clickListener, and unbind removes it.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.hotel_external.bean.HotelActivityInfo

/**
 * One activity card of the vertical page's package / voucher section: image, title and selling
 * price in the activity's currency (else the app's); sold out hides the price. Same card layout as
 * the white-label package section.
 */
class ActivityCardModel : EpoxyModel<View>() {

    private var activity: HotelActivityInfo? = null
    private var clickListener: View.OnClickListener? = null

    /**
     * Overridden only to keep the numeric id call chained on this type.
     */
    override fun id(vararg ids: Number?): ActivityCardModel = apply { super.id(*ids) }

    fun activity(activity: HotelActivityInfo): ActivityCardModel = apply { this.activity = activity }

    fun clickListener(clickListener: View.OnClickListener?): ActivityCardModel = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_activity

    override fun bind(view: View) {
        super.bind(view)
        val info = activity
        ImageLoaderWrapper.displayImage(info?.imageUrlHost, view.findViewById<ImageView>(R.id.activity_image))
        view.findViewById<TextView>(R.id.activity_title).text = info?.title
        val priceView = view.findViewById<TextView>(R.id.activity_price)
        val sellPrice = info?.sellPrice
        // Looked up on every bind; when no service is found, the price is hidden rather than the
        // bind failing.
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, KCurrencyService.SERVICE_KEY)
        if (info == null || info.soldOut || sellPrice.isNullOrEmpty() || currencyService == null) {
            priceView.visibility = View.GONE
        } else {
            priceView.visibility = View.VISIBLE
            // The activity's own currency wins; the app's currency key is used only when that is
            // null.
            val currencyKey = info.currency ?: currencyService.getAppCurrencyKey()
            priceView.text = "${currencyService.getCurrencyKeySymbol(currencyKey)} ${StringUtils.formateThousandth(sellPrice)}"
        }
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }
}
