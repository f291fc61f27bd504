/*
 * Holds one shopping-cart entry as parsed from JSON, with property names matching the JSON keys
 * and SerializedName only where they differ. Nested data classes model the commodity, addition,
 * package-spec and price sections. Member properties derive display text from that raw data.
 * Additions are parsed from addition_info on first read and cached in a private field that is not
 * part of the data-class constructor, so a copy() starts with an empty cache.
 */
package com.ralvonex.modules.settlement.external.bean

import com.google.gson.annotations.SerializedName
import com.ralvonex.activity.WifiBookingActivity
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo

/**
 * Nested add-on entries in addon_tickets reuse this same type, so each of them has its own derived
 * properties.
 */
data class ShoppingCartItem (
        val addition_info: List<AdditionInfo>?,
        val commodity_info: CommodityInfo,
        val insurance_info: InsuranceInfo?,
        val other_info: OtherInfo?,
        val package_spec_list: List<PackageSpec>?,
        val price_items: List<PriceItem>?,
        val shoppingcart_guid: String,
        val custom_info : Any,
        val other_field: OtherFeild,
        val first_promotion_info: PromotionInfo? ,
        val structured_other_info : Any?,
        val main_ticket_id : Long ?,
        val total_price: String?,
        val addon_tickets : AddonTicketsInfo?
) {
    /**
     * 附加的票
     */
    data class AddonTicketsInfo(val ticket_sell_price : String?,val items : List<ShoppingCartItem>?)
    /**
     * 其他信息的bean
     */
    data class OtherFeild(val car_rental: CarRental)

    data class CommodityInfo(
            val activity_id: Long,
            val activity_image_url: String,
            val activity_name: String,
            val activity_template_id: Int, // 活动的种类
            val activity_type: String,
            val city_id: Int,
            val confirmation_type : Int,
            val country_id: Int,
            val ins_state: Int, //保险状态
            val merchant_id: Int,
            val package_id: Int,
            val package_name: String,
            val schedule_id: Long,
            val schedule_time: String,
            val ticket_market_price: String,
            val ticket_sell_price: String,
            val upgrade_ticket_sell_price: String,
            val ticket_type: Any,
            val srv: Srv?,
            val activity_tags: List<ActivityTags>?,
            /**
             * 参与日期描述
             */
            @SerializedName("participation_date_desc")
            val participationDateDesc: String?,
            /**
             * 参与日期
             */
            @SerializedName("participation_date_map")
            val participationDateMap: Map<String,String>?,
            @SerializedName("sub_category_id")
            val subCategoryId: Int
    )

    /**
     * 活动上的标签
     */
    data class ActivityTags(val tag_name:String?, val tag_type: Int)

    data class Srv(val uen_id: String, val venue_id: String, val tips: String, val tag: String)

    /**
     * Takes the text before the first "T" in schedule_time and trims it, so "X T Y" gives "X". A
     * value without "T" comes back whole and trimmed, and an empty value gives an empty string.
     */
    fun getBeginDate() = commodity_info.schedule_time.split("T")[0].trim()

    private var _additions: Additions? = null

    @Suppress("unused")
    val additions: Additions
        get() {
            // The cache is filled only once, so later reads return the first result.
            if (_additions == null) {
                val newAdditions = Additions().apply {
                    addition_info?.forEach {
                        // Type names not listed here are ignored. When a type name appears twice,
                        // the later entry wins because each match overwrites the field.
                        when (it.type_name) {
                            "PickUp" -> beginTime = it.content.replace("||", " - ")
                            "Return" -> endTime = it.content.replace("||", " - ")
                            "PriceDayNum" -> chargeDays = it.content
                            "YsimIccid" -> ysimIccid = it.content
                            "AvailableBeginTime" -> availableBeginTime = it.content
                            "AvailableEndTime" -> availableEndTime = it.content
                            "EndDate" -> endDate = it.content.split(" ")[0].trim()
                            // 酒店取消政策
                            "HotelCancellation" -> hotelPolicy = it.content
                        }
                    }
                }
                _additions = newAdditions
            }
            // _additions is a mutable property, so the compiler cannot smart-cast it. checkNotNull
            // gives the non-null type after the assignment above.
            return checkNotNull(_additions)
        }

    data class Additions(
            var endDate: String = "",
            var beginTime: String = "",
            var endTime: String = "",
            var chargeDays: String = "",
            var ysimIccid: String = "",
            var availableBeginTime: String = "",
            var availableEndTime: String = "",
            var hotelPolicy: String = ""
    )

    /**
     * These entries are the input to additions, and type_name selects the target field.
     */
    data class AdditionInfo(val content: String, val type_id: Int, val type_name: String)

    data class PackageSpec(val attr_id: Int, val attr_name: String, val attr_tips_render_obj: Any, val spec_id: Int, val spec_name: String)

    /**
     * These entries feed unitsStr through count and name.
     */
    data class PriceItem(val count: Int?, val id: Long, val market_price: String, val name: String, val number_of_days: Int, val sell_price: String, val unit_type: Int, val srv_is_minor : Boolean?,val promotion_info: List<PromotionInfo>?)


    val skuAttrsStr: String
        get() {
            // Templates 7, 8 and 9 list spec attributes and other-info names. Every other template
            // shows only package_name.
            when (commodity_info.activity_template_id) {
                7, 8 , 9-> {
                    var result = StringBuilder()
                    package_spec_list?.forEach {
                        // Each piece is followed by " · ", a 3-character separator that is removed
                        // again at the end.
                        result.append(it.attr_name).append(" · ")
                    }
                    other_info?.getPreOtherInfo()?.forEach {
                        result.append(WifiBookingActivity.getWifiOrSimcardOtherInfoName(it.content, it.type_hint)).append(" · ")
                    }

                    // Drops the trailing separator, so "A · B · " (length 8) becomes "A · B". A
                    // builder of length 3 or less is returned unchanged.
                    return if (result.length > 3) {
                        result.substring(0, result.length - 3)
                    } else {
                        result.toString()
                    }
                }
                else -> {
                    return commodity_info.package_name
                }
            }
        }
    val unitsStr: String
        get() {
            var result = StringBuilder()
            price_items?.forEach {
                // Two items with counts 2 and 1 named Adult and Child build "2 x Adult,1 x
                // Child,".
                result.append(it.count).append(" x ").append(it.name).append(",")
            }
            return if (result.isNotEmpty()) {
                // substring up to lastIndex removes the final comma. An empty or null price_items
                // gives an empty string.
                result.substring(0, result.lastIndex)
            } else {
                result.toString()
            }
        }
}
