/*
 * Groups a nearby entry's tags, hotel info, pricing and deep link into one Parcelable value.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NearbyDefine(
    val promotionTags: List<PromotionTagsDefine>,
    val bookTag: PromotionTagsDefine?,
    val hotelInfo: HotelInfoDefine?,
    val pricing: PricingDefine?,
    val deepLink: String,
) : Parcelable
