/*
 * Builds a hotel booking's order-detail card in an Epoxy model by inflating small row layouts and
 * appending them, in a fixed order, to the holder's root LinearLayout on every bind. The holder
 * keeps the view inflated from the default layout and its root_layout container. bind empties that
 * container first and then rebuilds every row. Most rows come from the hotelInfo bean: name,
 * labels, dates, occupancy, room, nights, combo, guests, contacts and requests; the optional
 * addonTickets list adds more rows. The companion helpers inflate left-right rows whose label
 * column is held between three and five tenths of an adjusted screen width.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.hotel_api

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewParent
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.define.tuple.Tuple2
import com.dravoro.base_platform.util.getDp
import com.dravoro.hotel_external.bean.HotelOrderDetail
import com.ralvonex.R
import com.ralvonex.databinding.LlHotelApiOrderLeftRightContentBinding
import com.ralvonex.databinding.LlHotelApiOrderTitleAnchorBinding
import com.ralvonex.databinding.TvHotelApiOrderDescBinding
import com.ralvonex.databinding.TvHotelApiOrderTitleBinding
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem

open class HotelRoomInfoModel : EpoxyModelWithHolder<HotelRoomInfoModel.Holder>() {

    /**
     * Read throughout bind, so it must be set before the model is bound; otherwise the lateinit
     * access throws.
     */
    @EpoxyAttribute
    lateinit var hotelInfo: HotelOrderDetail

    @EpoxyAttribute
    lateinit var currency: String

    @EpoxyAttribute
    lateinit var totalPrice: String

    var addonTickets : ShoppingCartItem.AddonTicketsInfo ?= null

    /**
     * Epoxy calls bindView with the view inflated from getDefaultLayout, so that layout has to
     * contain a LinearLayout with id root_layout for rootLayout to be found.
     */
    class Holder : EpoxyHolder() {
        lateinit var view: View
        lateinit var rootLayout: LinearLayout

        override fun bindView(viewParent: View) {
            view = viewParent
            rootLayout = viewParent.findViewById(R.id.root_layout)
        }
    }

    /**
     * Returns an empty holder; its fields are filled only when Epoxy later calls bindView.
     */
    override fun createNewHolder(parent: ViewParent) = Holder()
    /**
     * Inflates with a null root, so the inflated layout's root layout params are not applied.
     * Callers that use plain addView get the container's default params instead.
     */
    fun inflateLayout(holder: Holder, layoutRes: Int): View {
        return View.inflate(holder.view.context, layoutRes, null)
    }

    /**
     * Whatever layout is returned here must provide the root_layout container that the holder
     * looks up.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.layout_padding_top_bottom_16
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun bind(holder: Holder) {
        super.bind(holder)
        // Holders are reused across binds, and every row below is appended again. Without this
        // clear, rows from the previous bind would remain above the new ones.
        holder.rootLayout.removeAllViews()

        // Inside apply, bare names such as hotelName, checkIn, adult and night resolve to
        // hotelInfo's properties. this@HotelRoomInfoModel is needed wherever the model itself must
        // be passed to the companion helpers.
        hotelInfo.apply {
            // hotel info
            inflateLayout(holder, R.layout.tv_hotel_api_order_title)
                .let { itemView ->
                    TvHotelApiOrderTitleBinding.bind(itemView).let {
                        it.title.text = hotelName
                    }
                    holder.rootLayout.addView(itemView)
                }
            // The label row is only considered when the labels list is non-null and non-empty.
            if (!hotelInfo.labels.isNullOrEmpty()) {
                inflateLayout(holder, R.layout.tv_hotel_api_order_desc)
                    .let { itemView ->
                        TvHotelApiOrderDescBinding.bind(itemView).let {
                            // Null and blank entries are dropped before joining. For example,
                            // ["Free WiFi", null, " ", "Breakfast"] becomes "Free WiFi |
                            // Breakfast".
                            val labels = hotelInfo.labels!!.filter { !it.isNullOrBlank() }.joinToString(" | ")
                            // When every label is blank, the view is inflated but never attached,
                            // so no empty line appears.
                            if (!labels.isBlank()) {
                                it.contentDesc.text = labels
                                holder.rootLayout.addView(itemView)
                            }
                        }
                    }
            }

            // details
            inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                    it.tvLeft.text = itemView.resources.getString(R.string._7348)
                    // The check-in value is turned into text by CommonUtil, which receives the
                    // context as well.
                    it.tvRight.text = CommonUtil.formatDateLocalizedWithWeek(checkIn, holder.view.context)
                }
                holder.rootLayout.addView(itemView)
            }
            inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                    it.tvLeft.text = itemView.resources.getString(R.string._7349)
                    it.tvRight.text = CommonUtil.formatDateLocalizedWithWeek(checkOut, holder.view.context)
                }
                holder.rootLayout.addView(itemView)
            }
            inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                    it.tvLeft.text = itemView.resources.getString(R.string._78208)
                    // Occupancy text is built piece by piece. Exactly 1 adult uses the singular
                    // string resource and more than 1 uses the plural one; 0 or less adds nothing.
                    // Each call passes the placeholder key "0" and a count prefix, for example "3
                    // x ".
                    val strBuilder = StringBuffer()
                    if (this.adult == 1) {
                        strBuilder.append(
                            StringUtils.getStringByPlaceHolder(
                                holder.view.context,
                                R.string.hotel_api_all_order_detail_adult,
                                "0",
                                "1 x "
                            )
                        )
                    } else if (this.adult > 1){
                        strBuilder.append(
                            StringUtils.getStringByPlaceHolder(
                                holder.view.context,
                                R.string.hotel_api_all_order_detail_adults,
                                "0",
                                "${this.adult} x "
                            )
                        )
                    }
                    // A child count of 1 picks the singular resource and more than 1 picks the
                    // plural one. Each is preceded by ", ".
                    if (this.child==1) {
                        strBuilder.append(", ")
                        strBuilder.append(
                            StringUtils.getStringByPlaceHolder(
                                holder.view.context,
                                R.string.hotel_api_all_order_detail_child,
                                "0",
                                "1 x "
                            )
                        )
                        // The age suffix is added only when ages is non-empty, and the value is
                        // interpolated as-is. If ages is "4,7", the suffix is " ( " plus the age
                        // label plus ": 4,7 )".
                        val childAges = if(this.ages.isNullOrEmpty()) "" else " ( " + itemView.resources.getString(R.string.hotel_api_confirm_booking_info_age) + ": ${this.ages} )"
                        strBuilder.append(childAges)
                    } else if (this.child > 1) {
                        strBuilder.append(", ")
                        strBuilder.append(
                            StringUtils.getStringByPlaceHolder(
                                holder.view.context,
                                R.string.hotel_api_all_order_detail_children,
                                "0",
                                "${this.child} x "
                            )
                        )
                        val childAges = if(this.ages.isNullOrEmpty()) "" else " ( " + itemView.resources.getString(R.string.hotel_api_confirm_booking_info_age) + ": ${this.ages} )"
                        strBuilder.append(childAges)
                    }


                    // A StringBuffer is a CharSequence, so it can be assigned to text without
                    // calling toString.
                    it.tvRight.text = strBuilder
                }
                holder.rootLayout.addView(itemView)
            }
            inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                    it.tvLeft.text = itemView.resources.getString(R.string._78149)
                    // Shows the room count and room name, for example roomCount 2 and roomName
                    // "Twin" give "2 x Twin".
                    it.tvRight.text = "${this.roomCount} x ${this.roomName}"
                }
                holder.rootLayout.addView(itemView)
            }
            inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                    it.tvLeft.text = itemView.resources.getString(R.string._103050)
                    // The night count is shown as its plain string form.
                    it.tvRight.text = "${this.night}"
                }
                holder.rootLayout.addView(itemView)
            }

            // The combo section appears only when comboProduct is non-null. It adds a dashed
            // divider padded 16, 12, 16 and 16 dp, followed by one row with the combo's name and
            // quantity.
            this.comboProduct?.let { combo ->
                inflateLayout(holder, R.layout.view_dash_divider).let { itemView ->
                    itemView.setPadding( getDp(16), getDp(12), getDp(16), getDp(16) )
                    holder.rootLayout.addView(itemView)
                }
                inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                    LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                        it.tvLeft.text = combo.toModel().name
                        it.tvRight.text = combo.toModel().quantity
                    }
                    holder.rootLayout.addView(itemView)
                }
            }

            addonTickets?.items?.let { item ->
                if(item.isNotEmpty()) {
                    // Each add-on ticket gets its own divider and row, so two tickets add four
                    // views, in ticket order.
                    item.forEach { addonTicket ->
                        inflateLayout(holder, R.layout.view_dash_divider).let { itemView ->
                            itemView.setPadding(getDp(16), getDp(12), getDp(16), getDp(16))
                            holder.rootLayout.addView(itemView)
                        }
                        inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                            LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                                // The package name goes in the label column and the ticket's
                                // unitsStr on the right.
                                it.tvLeft.text = addonTicket.commodity_info.package_name
                                it.tvRight.text = addonTicket.unitsStr
                            }
                            holder.rootLayout.addView(itemView)
                        }
                    }
                }
            }


            // Adds a 20dp spacer with explicit params, so it spans the full width whatever the
            // container's defaults are.
            inflateLayout(holder, R.layout.model_space_white_16)
                .also {
                    holder.rootLayout.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, getDp(20)))
                }

            // guest info
            this.guestInfoList?.let { guestInfoList ->
                val list = guestInfoList.filterNotNull()
                // Null guest entries are dropped first. The title and the trailing spacer are
                // added whenever guestInfoList itself is non-null, even if no entries remain.
                inflateLayout(holder, R.layout.ll_hotel_api_order_title_anchor)
                    .let { itemView ->
                        LlHotelApiOrderTitleAnchorBinding.bind(itemView).let {
                            it.tvTitle.text = itemView.resources.getString(R.string.hotel_api_booking_sub_title_check_in_info)
                        }
                        holder.rootLayout.addView(itemView)
                    }
                // Adds one row per remaining guest entry, showing its name against its value.
                list.forEach { guestInfo ->
                    inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                        LlHotelApiOrderLeftRightContentBinding.bind(itemView).let {
                            it.tvLeft.text = guestInfo.name
                            it.tvRight.text = guestInfo.value
                        }
                        holder.rootLayout.addView(itemView)
                    }
                }
                inflateLayout(holder, R.layout.model_space_white_16)
                    .also {
                        holder.rootLayout.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, getDp(20)))
                    }
            }

            // contact info
            this.travellerInfoList?.let { travellerInfoList ->
                val list = travellerInfoList.filterNotNull()
                // The contact section follows the same pattern as the guest section: a title, one
                // row per non-null entry, then a spacer.
                inflateLayout(holder, R.layout.ll_hotel_api_order_title_anchor)
                    .let { itemView ->
                        LlHotelApiOrderTitleAnchorBinding.bind(itemView).let {
                            it.tvTitle.text = itemView.resources.getString(R.string.hotel_api_order_detail_contact_info)
                        }
                        holder.rootLayout.addView(itemView)
                    }
                list.forEach {
                    inflateLeftRightContent(this@HotelRoomInfoModel, holder).let { itemView ->
                        val rightContent = if (it.type == "countryCode") {
                            // For entries of type "countryCode", the value is used as a country
                            // abbreviation and looked up through CountryBiz to get the displayed
                            // name. A null value is looked up as "".
                            val contryCode = it.value ?: ""
                            // The country code bean is loaded separately for each matching row.
                            val codeBean = CountryBiz.getCountryCodeBean(itemView.context)
                            CountryBiz.getNameByAb(contryCode, codeBean)
                        } else {
                            // Other entry types show their raw value, with null shown as "".
                            it.value ?: ""
                        }

                        LlHotelApiOrderLeftRightContentBinding.bind(itemView).let { binding ->
                            binding.tvLeft.text = it.name
                            binding.tvRight.text = rightContent
                        }
                        holder.rootLayout.addView(itemView)
                    }
                }
                inflateLayout(holder, R.layout.model_space_white_16)
                    .also {
                        holder.rootLayout.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, getDp(20)))
                    }
            }

            // special request
            if (this.specialRequest?.isNotEmpty() == true || this.otherRequest?.isNotBlank() == true) {
                // The request section appears when specialRequest has at least one entry or
                // otherRequest is non-blank. It always starts with a title and a fixed description
                // row.
                inflateLayout(holder, R.layout.ll_hotel_api_order_title_anchor)
                    .let { itemView ->
                        LlHotelApiOrderTitleAnchorBinding.bind(itemView).let {
                            it.tvTitle.text = itemView.resources.getString(R.string.hotel_api_booking_sub_title_special_requires)
                        }
                        holder.rootLayout.addView(itemView)
                    }

                inflateLayout(holder, R.layout.tv_hotel_api_order_subcontent)
                    .let { itemView ->
                        TvHotelApiOrderDescBinding.bind(itemView).let {
                            it.contentDesc.text = itemView.resources.getString(R.string.hotel_api_booking_special_requires_des)
                        }
                        holder.rootLayout.addView(itemView)
                    }
                if (this.specialRequest?.isNotEmpty() == true) {
                    inflateLayout(holder, R.layout.tv_hotel_api_order_subcontent)
                        .let { itemView ->
                            val specialString = this.specialRequest!!.filter { !it.isNullOrBlank() }.joinToString(" | ")
                            if (specialString.isNotBlank()) {
                                TvHotelApiOrderDescBinding.bind(itemView).let {
                                    it.contentDesc.text = specialString
                                    holder.rootLayout.addView(itemView)
                                }
                            }
                        }
                }
                // The free-text request is attached only when otherRequest is non-blank. Otherwise
                // the inflated view is dropped.
                inflateLayout(holder, R.layout.tv_hotel_api_order_subcontent)
                    .let { itemView ->
                        if (this.otherRequest?.isNotBlank() == true) {
                            TvHotelApiOrderDescBinding.bind(itemView).let {
                                it.contentDesc.text = this.otherRequest
                                holder.rootLayout.addView(itemView)
                            }
                        }

                    }
            }
            // This spacer is added whether or not the request section was shown.
            inflateLayout(holder, R.layout.model_space_white_16)
                .also {
                    holder.rootLayout.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, getDp(20)))
                }

            // bottom line
            inflateLayout(holder, R.layout.v_hotel_api_order_line_space)
                .also {
                    // The closing line is 0.5dp tall, which is why getDp is passed a float here.
                    holder.rootLayout.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, getDp(0.5f)))
                }
        }
    }

    companion object {
        /**
         * Uses integer arithmetic throughout. For a screen width of 1080, subtracting the margin
         * gives 1036, one tenth is 103, and the result is (309, 515).
         */
        fun computeLabelWidths(holder: Holder): Tuple2<Int, Int> {
            // 标签宽度占比为 3/10 至 5/10
            val margin = 44
            val screenWidth = ScreenUtil.getScreenWidth(holder.view.context) - margin
            val tenth = screenWidth / 10

            return Tuple2(tenth * 3, tenth * 5)
        }

        /**
         * Returns an unattached row whose left label is limited to the computed width range.
         * Callers still have to fill both texts and add the row to rootLayout themselves.
         */
        fun inflateLeftRightContent(model: HotelRoomInfoModel, holder: Holder): View {
            return model.inflateLayout(holder, R.layout.ll_hotel_api_order_left_right_content).let { itemView ->
                LlHotelApiOrderLeftRightContentBinding.bind(itemView).tvLeft.let {
                    // Both bounds are computed by separate calls, and each call reads the screen
                    // width again, so the two values come from the same formula.
                    it.minWidth = computeLabelWidths(holder).item1
                    it.maxWidth = computeLabelWidths(holder).item2
                }
                itemView
            }
        }
    }
}
