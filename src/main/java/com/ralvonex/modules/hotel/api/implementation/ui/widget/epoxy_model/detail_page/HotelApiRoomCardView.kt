/*
 * Renders one hotel room as a card inside an Epoxy list: the constructor inflates the layout and
 * wires clicks, and doUpdateByProps redraws the picture, name, facilities, price and package
 * summary from the current props. Epoxy or updateState first assigns roomInfo, packagesExpanded,
 * isSpecialOffer, isLastItem and callback, and doUpdateByProps then reads them. Clicks never
 * change the card's own state; they report to RoomCardCallback, and the card only changes once new
 * props arrive and doUpdateByProps runs again. roomInfo must be assigned before any bind or click,
 * because it is lateinit.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.makeramen.roundedimageview.RoundedImageView
import com.dravoro.base_library.utils.StringUtils
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class HotelApiRoomCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Read by every click listener and by doUpdateByProps; touching it before the first assignment
     * throws UninitializedPropertyAccessException.
     */
    @ModelProp
    lateinit var roomInfo: HotelRoomInfo

    @ModelProp
    @JvmField
    var isSpecialOffer: Boolean = false

    @ModelProp
    @JvmField
    var isLastItem: Boolean = false

    /**
     * Every listener calls it with a safe call, so while it is null, clicks are silently dropped.
     */
    @set:CallbackProp
    var callback: RoomCardCallback? = null

    /**
     * Chooses the expanded or collapsed layout in doUpdateByProps, and its negation is the state
     * the price listener asks the callback for.
     */
    @set:ModelProp
    var packagesExpanded = false
    val contentView: ConstraintLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_api_room_card, this, true)
        // Root of the inflated layout; updatePackagesLayout uses its id as the end anchor of the
        // facilities text when collapsed.
        contentView = getChildAt(0) as ConstraintLayout
        findViewById<TextView>(R.id.room_name).setOnClickListener {
            callback?.onClickRoomTitle(roomInfo)
        }
        findViewById<RoundedImageView>(R.id.image).setOnClickListener {
            // A room with no pictures ignores image taps, so the callback never receives an empty
            // gallery request.
            if (roomInfo.picCount > 0) {
                callback?.onClickImage(roomInfo.picUrlList)
            }
        }
        findViewById<TextView>(R.id.show_reviews).setOnClickListener {
            callback?.onClickReviews(roomInfo)
        }
        // Shared by the switcher, price, price description and package count, so tapping any of
        // them asks for the opposite state: with packagesExpanded false, the callback receives
        // true.
        val roomPriceClickListener = OnClickListener {
            callback?.onClickPackagesSwitcher(roomInfo, !packagesExpanded)
        }

        findViewById<CheckBox>(R.id.packages_switcher).setOnClickListener(roomPriceClickListener)
        findViewById<TextView>(R.id.price).setOnClickListener(roomPriceClickListener)
        findViewById<TextView>(R.id.price_des).setOnClickListener(roomPriceClickListener)
        findViewById<TextView>(R.id.package_count).setOnClickListener(roomPriceClickListener)
        // The leading space keeps this label from touching the price text beside it.
        findViewById<TextView>(R.id.price_des).text = " ${context.getString(R.string.hotel_api_detail_room_card_per_night)}"

    }

    /**
     * Moves the switcher between two positions by editing ConstraintLayout anchors; -1 clears an
     * anchor. Expanded puts it beside the facilities text, top-aligned with a 4dp margin, and
     * shows the spacer. Collapsed puts it below the facilities text with 18dp above and 20dp
     * below, and removes the spacer.
     */
    private fun updatePackagesLayout(packagesExpanded: Boolean) {
        val packagesSwitcherLayoutParams = findViewById<CheckBox>(R.id.packages_switcher).layoutParams as ConstraintLayout.LayoutParams
        val roomFacilitiesLayoutParams = findViewById<TextView>(R.id.room_facilities).layoutParams as ConstraintLayout.LayoutParams
        if (packagesExpanded) {
            roomFacilitiesLayoutParams.endToStart = findViewById<CheckBox>(R.id.packages_switcher).id

            packagesSwitcherLayoutParams.topToTop = findViewById<TextView>(R.id.room_facilities).id
            packagesSwitcherLayoutParams.topToBottom = -1
            packagesSwitcherLayoutParams.bottomToTop = -1
            packagesSwitcherLayoutParams.topMargin = CommonUtil.dip2px(context, 4f)
            packagesSwitcherLayoutParams.bottomMargin = 0

            findViewById<View>(R.id.view_space).visibility = View.VISIBLE
        } else {
            roomFacilitiesLayoutParams.endToStart = contentView.id
            packagesSwitcherLayoutParams.topToTop = -1
            packagesSwitcherLayoutParams.bottomToBottom = -1
            packagesSwitcherLayoutParams.topToBottom = findViewById<TextView>(R.id.room_facilities).id
            packagesSwitcherLayoutParams.bottomToTop = -1
            packagesSwitcherLayoutParams.topMargin = CommonUtil.dip2px(context, 18f)
            packagesSwitcherLayoutParams.bottomMargin = CommonUtil.dip2px(context, 20f)

            findViewById<View>(R.id.view_space).visibility = View.GONE
        }

        // Assigning the edited params back makes each view request a new layout pass.
        findViewById<CheckBox>(R.id.packages_switcher).layoutParams = packagesSwitcherLayoutParams
        findViewById<TextView>(R.id.room_facilities).layoutParams = roomFacilitiesLayoutParams
    }

    /**
     * Epoxy calls this after all props are set on a bind, and updateState calls it directly, so
     * every branch below sets visibility explicitly for a recycled card.
     */
    @AfterPropsSet
    fun doUpdateByProps() {
        updatePackagesLayout(packagesExpanded)

        findViewById<TextView>(R.id.txt_no_pic).text = roomInfo.roomImageText

        findViewById<TextView>(R.id.image_count).apply {
            // The counter appears only with two or more pictures; picCount 1 hides it.
            if (roomInfo.picCount > 1) {
                text = roomInfo.picCount.toString()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // With no URL, the grey colour resource is loaded in place of a picture, so the image view
        // is still overwritten rather than left as it was.
        roomInfo.picUrlList.firstOrNull()?.let {
            Glide.with(context)
                    .load(it)
                    .placeholder(R.color.color_69)
                    .into(findViewById<RoundedImageView>(R.id.image))
        } ?: run {
            Glide.with(context)
                    .load(R.color.color_69)
                    .into(findViewById<RoundedImageView>(R.id.image))
        }

        findViewById<TextView>(R.id.room_name).text = roomInfo.roomType.displayName
        // Each facility becomes "name: value" when both are present, or just the value when the
        // name is blank, for example "Bed: King" and "Wi-Fi", and the results are joined with " ·
        // ".
        findViewById<TextView>(R.id.room_facilities).text = roomInfo.basePopularFacilityList.mapNotNull {
            when {
                !it.name.isNullOrBlank() && !it.value.isNullOrBlank() -> "${it.name}: ${it.value}"
                !it.value.isNullOrBlank() -> it.value
                else -> ""
            }
        }.joinToString(separator = " · ", truncated = "")

        // Price and package controls need both packages and a base quote; if either is missing,
        // the card shows the unavailable indication and hides the switcher, price group and
        // reviews link.
        if (roomInfo.packageList.isNotEmpty() && roomInfo.baseQuote != null) {
            findViewById<TextView>(R.id.packages_not_available_indication).visibility = View.GONE
            findViewById<CheckBox>(R.id.packages_switcher).apply {
                visibility = View.VISIBLE
            }

            // When expanded, the price group is hidden and the reviews link takes its place, shown
            // only if the room has reviews.
            if (packagesExpanded) {
                findViewById<Group>(R.id.price_and_package_container).visibility = View.GONE
                findViewById<CheckBox>(R.id.packages_switcher).isChecked = true
                findViewById<TextView>(R.id.show_reviews).visibility =
                    if (roomInfo.hasReview) View.VISIBLE else View.GONE
            } else {
                findViewById<Group>(R.id.price_and_package_container).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.packages_switcher).isChecked = false

                // Prefers the floor price and falls back to the original; if both are blank, the
                // text becomes null, and the check below hides the per-night label.
                findViewById<TextView>(R.id.price).text = (
                        roomInfo.baseQuote?.quote?.let {
                            when {
                                !it.floor.isNullOrBlank() -> it.floor
                                it.original.isNotBlank() -> it.original
                                else -> null
                            }
                        })?.let {
                    HotelApiBiz.formatPrice(it)
                }

                if (findViewById<TextView>(R.id.price).text.isNullOrBlank()) {
                    findViewById<TextView>(R.id.price_des).visibility = View.GONE
                }

                findViewById<TextView>(R.id.package_count).apply {
                    // For special offers, the label lists the offer content names in place of a
                    // package count and is hidden when that list is blank.
                    if (isSpecialOffer) {
                        (roomInfo.roomUnionSpecialOffer?.contentList?.map {
                            it?.name
                        }?.joinToString(separator = " · ", truncated = "") ?: "").let {

                            if (it.isNullOrBlank()) {
                                visibility = View.GONE
                            } else {
                                text = it
                                setTextColor(ContextCompat.getColor(context, R.color.b_w2))
                                visibility = View.VISIBLE
                            }
                        }
                    } else if (roomInfo.packageList.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        setTextColor(Color.parseColor("#DE000000"))
                        // A single package uses the singular string; any other count goes to the
                        // plural template, with the count replacing placeholder "0", for example 3
                        // packages.
                        text = roomInfo.packageList.size.let {
                            if (it == 1) resources.getString(R.string.hotel_api_detail_room_card_packages_1)
                            else StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_room_card_packages_2, "0", it)
                        }
                    }


                }

                findViewById<TextView>(R.id.show_reviews).visibility = View.GONE
            }
            // The divider is hidden under the last card; only this branch updates it.
            findViewById<View>(R.id.divider).visibility = if (isLastItem) View.GONE else View.VISIBLE
        } else {
            findViewById<TextView>(R.id.packages_not_available_indication).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.packages_switcher).visibility = View.GONE
            findViewById<Group>(R.id.price_and_package_container).visibility = View.GONE
            findViewById<TextView>(R.id.show_reviews).visibility = View.GONE
        }
    }

    /**
     * Rebinds the card without Epoxy; isSpecialOffer and isLastItem keep whatever values they
     * already had.
     */
    fun updateState(roomInfo: HotelRoomInfo, packagesExpanded: Boolean, callback: RoomCardCallback?) {
        this.roomInfo = roomInfo
        this.packagesExpanded = packagesExpanded
        this.callback = callback

        doUpdateByProps()
    }

    fun setProgress(progress: Float) {

    }

    /**
     * The host receives the card's taps; for the switcher it gets the requested expanded state and
     * must send it back through props or updateState for the card to change.
     */
    interface RoomCardCallback {
        fun onClickReviews(roomInfo: HotelRoomInfo)
        fun onClickImage(imageList: List<String>)
        fun onClickPackagesSwitcher(roomInfo: HotelRoomInfo, expanded: Boolean)
        fun onClickRoomTitle(roomInfo: HotelRoomInfo)
    }
}
