/*
 * Renders one restaurant activity card as an Epoxy model. The model holds a card bean and an
 * optional click listener, and its Holder looks up every child view once. On bind, the card is
 * first sized from the screen width, then a chain of helpers each reads one part of the bean and
 * sets text, colour and visibility on the holder's views. Holders are reused across cards, so most
 * helpers set visibility in every branch. The average-price symbol and the package price both take
 * the app currency key from KCurrencyService, fetched through KRouter.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.view.KRatingBookingView
import com.makeramen.roundedimageview.RoundedImageView

/**
 * As a data class, equals and hashCode come from the bean and the listener, so a new listener
 * instance makes two otherwise equal models differ.
 */
data class FnbMapActivityCardModel(val data:FnbActivityCardListBean.Result.ActivityCard,val listener: View.OnClickListener? = null):EpoxyModelWithHolder<FnbMapActivityCardModel.Holder>(){


    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun getDefaultLayout(): Int = R.layout.model_fnb_vertical_map_activity_card

    fun bindCardLayout(holder: Holder) {
        val context = holder.card.context
        // Width is the screen width minus whatever dip2px returns for 64; for example, if that is
        // 192 on a 1080 px screen, the card is 888 px wide with wrapped height.
        val cardWidth=ScreenUtil.getScreenWidth(holder.title.context)-CommonUtil.dip2px(context,64f)
        val layoutParam = FrameLayout.LayoutParams(cardWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParam.topMargin= CommonUtil.dip2px(context,3f)
        holder.card.layoutParams = layoutParam
    }


    fun bindImage(holder: FnbMapActivityCardModel.Holder){
        // Only the first entry of image_list is used, cast to String; an empty or null list passes
        // null to the loader.
        val image = if(!data.image_list.isNullOrEmpty())  data.image_list!![0] as String else null
        ImageLoaderWrapper.displayImage(image,holder.image)

    }

    /**
     * Null score, review total and participant count become 0, which the holder's show listener
     * treats as "hide score and reviews".
     */
    fun bindRating(holder: Holder) {
        //已经考虑了这几个为null 情况
        holder.ratingBooking.initLineStyle(data.score?:0f, data.review_total?:0, data.participate?:0,data.participants_format)

    }

    fun bindDishes(holder: Holder) {
        // Cuisines are joined with a middle dot, so ["Thai", "Noodles"] shows "Thai·Noodles". The
        // INVISIBLE branch keeps the row's space in the layout.
        if (data.cuisines != null && data.cuisines!!.isNotEmpty()) {
            holder.dishes.visibility = View.VISIBLE
            holder.dishes.text = TextUtils.join("·", data.cuisines!!)
        } else {
            holder.dishes.visibility = View.INVISIBLE
        }
    }

    /**
     * The price text is the currency symbol, a space, then the raw average price. The unit view is
     * shown and hidden together with it.
     */
    fun bindAveragePrice(holder: Holder) {
        if(data.average_price!=null){
            holder.averagePrice.visibility = View.VISIBLE
            val kCurrencyService: KCurrencyService = KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService") as KCurrencyService
            holder.averagePrice.text = kCurrencyService.getCurrencyKeySymbol( kCurrencyService.getAppCurrencyKey()) + " " + data.average_price
            holder.averagePriceUnit.visibility = View.VISIBLE
        } else {
            holder.averagePrice.visibility =View.GONE
            holder.averagePriceUnit.visibility = View.GONE
        }

    }

    /**
     * The spec view shows the location plus a trailing space before the distance. When only a
     * distance exists, its text is cleared but its visibility is left as it was. With neither, it
     * is removed.
     */
    fun bindDistance(holder: Holder) {
        if(!data.location.isNullOrBlank()) {
            holder.distanceSpec.visibility = View.VISIBLE
            holder.distanceSpec.text = data.location+" "
        }else if(!data.distance.isNullOrBlank()){
            holder.distanceSpec.text=""
        }else{
            holder.distanceSpec.visibility = View.GONE
        }

        // A distance gets a leading "<", so "500m" shows "<500m"; otherwise a single space is
        // shown.
        if(!data.distance.isNullOrBlank()) {
            holder.distance.text = "<"+data.distance
        }else{
            holder.distance.text = " "
        }

    }

    /**
     * Chooses label and colour from day_type. 0 or null shows the formatted earliest date and time
     * in grey. 1 and 2 show the today or tomorrow string with the time in green. Any other value
     * leaves the previous text and colour in place.
     */
    fun bindReservationTime(holder:Holder){

        if(data.reservation_info!=null){
            when(data.reservation_info!!.day_type){
                0,null->{
                    holder.reservationTime.setTextColor(Color.parseColor("#8a000000"))
                    holder.reservationTime.text = CommonUtil.formatBookDate(ApplicationContainer.getApplication(),data.reservation_info!!.earliest_reservation_date)+" "+data.reservation_info!!.earliest_reservation_time
                }
                1->{
                    holder.reservationTime.setTextColor(Color.parseColor("#25b885"))
                    holder.reservationTime.text = ApplicationContainer.getApplication().getString(R.string.fnb_res_list_today) + " " + data.reservation_info!!.earliest_reservation_time
                }
                2->{
                    holder.reservationTime.setTextColor(Color.parseColor("#25b885"))
                    holder.reservationTime.text = ApplicationContainer.getApplication().getString(R.string.fnb_res_list_tomorrow) + " " + data.reservation_info!!.earliest_reservation_time
                }
            }
        }
    }

    fun bindReservation(holder: Holder) {

        // A null reservation_info counts as no reservation and hides both reservation views.
        if(data.reservation_info?.has_reservation==true) {
            holder.reservationSpec.visibility = View.VISIBLE
            holder.reservationTime.visibility = View.VISIBLE
            // When sold out, the label is dimmed and the time view shows the all-seats-reserved
            // string instead of a time.
            if(data.reservation_info?.sold_out==true){
                holder.reservationSpec.setTextColor(Color.parseColor("#3d000000"))
                holder.reservationTime.setTextColor(Color.parseColor("#8a000000"))
                holder.reservationTime.text =holder.reservationTime.context.getString(R.string.fnb_vertical_revamp_all_seats_reserved)
            }else {
                holder.reservationSpec.setTextColor(Color.parseColor("#8a000000"))
                // With a blank earliest date, the time view is left visible with its text cleared.
                if (!data.reservation_info?.earliest_reservation_date.isNullOrBlank())
                    bindReservationTime(holder)
                else
                    holder.reservationTime.text = ""
            }
        }else{
            holder.reservationSpec.visibility = View.GONE
            holder.reservationTime.visibility = View.GONE
        }
    }


    fun bindPackage(holder: Holder) {

        // The package row is shown only when hasPackage is true; a null package_info counts as
        // false.
        if(data.package_info?.hasPackage==true){
            holder.packageSpec.visibility = View.VISIBLE
            holder.packageSpec.text = data.package_info!!.name
            // The price is set before the sold-out check, so it is filled in even when it is then
            // hidden.
            holder.packagePrise.setPrice(data.package_info!!.sellPrice,KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService")!!.getAppCurrencyKey())

            // Sold out swaps the price for the sold-out label and dims the package name.
            if(data.package_info?.sold_out==true){
                holder.packageSoldout.visibility=View.VISIBLE
                holder.packagePrise.visibility=View.GONE
                holder.packageSpec.setTextColor(Color.parseColor("#3d000000"))


            }else{
                holder.packageSoldout.visibility=View.GONE
                holder.packagePrise.visibility=View.VISIBLE
                holder.packageSpec.setTextColor(Color.parseColor("#8a000000"))
            }

            if(data.package_info?.discount!=null){
                holder.packageDiscount.visibility=View.VISIBLE
                // The discount is shown as a percentage, so 20 becomes "20% OFF".
                holder.packageDiscount.text="${data.package_info!!.discount}% OFF"
            }else{
                holder.packageDiscount.visibility=View.GONE
            }

        }else{
            // The package name goes INVISIBLE, keeping its space, while the price, sold-out and
            // discount views are removed entirely.
            holder.packageSpec.visibility = View.INVISIBLE
            holder.packagePrise.visibility = View.GONE
            holder.packageSoldout.visibility = View.GONE
            holder.packageDiscount.visibility = View.GONE
        }

    }


    /**
     * The layout parameters are set first, then the title and click listener, then each helper in
     * turn. Every helper is called on each bind, so no view keeps the state of the card shown
     * before it.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        bindCardLayout(holder)
        holder.title.text=data.title
        holder.card.setOnClickListener(listener)
        bindImage(holder)
        bindRating(holder)
        bindDishes(holder)
        bindAveragePrice(holder)
        bindDistance(holder)
        bindReservation(holder)
        bindPackage(holder)

    }

    /**
     * Caches the card's child views so each bind avoids repeated findViewById lookups. The fields
     * are lateinit and valid only after bindView has run.
     */
    class Holder : EpoxyHolder(){

        lateinit var title:TextView
        lateinit var image: RoundedImageView
        lateinit var ratingBooking:KRatingBookingView
        lateinit var dishes:TextView
        lateinit var averagePrice: TextView
        lateinit var averagePriceUnit: TextView
        lateinit var distanceSpec:TextView
        lateinit var distance:TextView
        lateinit var reservationSpec:TextView
        lateinit var reservationTime:TextView
        lateinit var packageSpec:TextView
        lateinit var packagePrise:PriceView
        lateinit var packageSoldout:TextView
        lateinit var packageDiscount:TextView
        lateinit var card:CardView


        /**
         * This runs once when Epoxy creates the holder, so the rating show listener is attached
         * once per view, not on each bind.
         */
        override fun bindView(itemView: View) {

            title=itemView.findViewById(R.id.title_tv)
            image = itemView.findViewById(R.id.rounded_image)
            ratingBooking=itemView.findViewById(R.id.rating_booking)
            dishes =itemView.findViewById(R.id.fnb_map_activity_card_dishes)
            averagePrice = itemView.findViewById(R.id.average_price)
            averagePriceUnit = itemView.findViewById(R.id.average_price_unit)
            distanceSpec=itemView.findViewById(R.id.location_and_distance_spec)
            distance=itemView.findViewById(R.id.location_and_distance)
            reservationSpec =itemView.findViewById(R.id.reservation_spec)
            reservationTime=itemView.findViewById(R.id.reservation_time)
            packageSpec=itemView.findViewById(R.id.package_spec)
            packagePrise=itemView.findViewById(R.id.package_prise)
            packageSoldout=itemView.findViewById(R.id.package_soldout)
            packageDiscount=itemView.findViewById(R.id.package_discount)
            card=itemView.findViewById(R.id.card_v)
            ratingBooking.setOnShowListener (object:KRatingBookingView.OnShowListener{
                override fun onScoreShow(
                    score: Float,
                    reviewTotal: Int,
                    participants: Int,
                    participantsFormatted: String
                ): Boolean {
                    // The score is shown only when both the score and the review count are above
                    // zero; for example, 4.5 with 0 reviews is hidden.
                    return score>0&&reviewTotal>0
                }

                override fun onBookingShow(
                    score: Float,
                    reviewTotal: Int,
                    participants: Int,
                    participantsFormatted: String
                ): Boolean {
                    // The booking count is never shown on this card, whatever the participant
                    // numbers are.
                    return false
                }

                override fun onReviewShow(
                    score: Float,
                    reviewTotal: Int,
                    participants: Int,
                    participantsFormatted: String
                ): Boolean {
                    // Reviews follow the same rule as the score, so the two always appear or hide
                    // together.
                    return score>0&&reviewTotal>0
                }
            })

        }
    }

}
