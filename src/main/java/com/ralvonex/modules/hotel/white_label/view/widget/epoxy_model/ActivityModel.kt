/*
 * Epoxy model with a holder that draws one activity card. bind fills the image, title and price
 * from the activity attribute and wires the click listener, and unbind removes the listener again.
 * The price is shown only when there is a non-empty sell price and KRouter returns a currency
 * service.
 */
package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean

/**
 * One activity card of the package sale section: image, title and selling price (in the
 * activity's currency, else the app's).
 */
@EpoxyModelClass(layout = R.layout.model_hotel_white_label_activity)
abstract class ActivityModel : EpoxyModelWithHolder<ActivityModel.ViewHolder>() {
    @EpoxyAttribute
    var activity: PackageSaleBean.Activities? = null
    /**
     * With DoNotHash, a new listener instance alone does not make Epoxy treat the model as
     * changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: ViewHolder) {
        // imageUrlHost takes precedence, and imageUrl is used only when it is null.
        ImageLoaderWrapper.displayImage(activity?.imageUrlHost ?: activity?.imageUrl, holder.activityImage)
        holder.activityTitle.text = activity?.title
        val sellPrice = activity?.sellPrice
        // Looked up on every bind; a null service hides the price.
        val currencyService = KRouter.get().getService(KCurrencyService::class.java, KCurrencyService.SERVICE_KEY)
        if (sellPrice.isNullOrEmpty() || currencyService == null) {
            holder.activityPrice.visibility = View.GONE
        } else {
            holder.activityPrice.visibility = View.VISIBLE
            // Example: when the activity has no currency, the app currency key is used, and the
            // text becomes that key's symbol, a space, then the sell price as formatted by
            // StringUtils.formateThousandth.
            val currencyKey = activity?.currency ?: currencyService.getAppCurrencyKey()
            holder.activityPrice.text = "${currencyService.getCurrencyKeySymbol(currencyKey)} ${StringUtils.formateThousandth(sellPrice)}"
        }
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun unbind(holder: ViewHolder) {
        // Clearing the listener keeps a recycled holder from firing this card's action.
        holder.itemView.setOnClickListener(null)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val activityImage: ImageView by bind(R.id.activity_image)
        val activityTitle: TextView by bind(R.id.activity_title)
        val activityPrice: TextView by bind(R.id.activity_price)
    }
}
