package com.dravoro.account_implementation.account.personal_center.review.common

import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.bean.UnreviewBean
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.hotel_external.bean.HotelApiBean
import com.dravoro.hotel_external.bean.ReviewScore
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Review scores of hotel bookings: the score as shown (one decimal), the word for its band
 * ("Great"...), and the hotel part of a review's custom info.
 */
object ReviewCommonUtils {

    /**
     * "4.25" gives "4.3", "4" gives "4.0"; text that is no number is given back as it is ("" for
     * null).
     */
    @JvmStatic
    fun getScore(score: String?): String {
        val value = score?.trim()?.toBigDecimalOrNull() ?: return score ?: ""
        return value.setScale(1, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * The score sent with a review: the average rating with one decimal.
     */
    @JvmStatic
    fun getFloatScore(score: Float): Float {
        return BigDecimal(score.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * The description of the band [score] falls in (min and max included), or "" when no band
     * holds it.
     */
    @JvmStatic
    fun getHotelOrderDetail(score: String?, reviewScoreList: List<ReviewScore>?): String {
        val value = score?.toFloatOrNull() ?: return ""
        val band = reviewScoreList?.firstOrNull { band ->
            val min = band.min
            val max = band.max
            (min == null || value >= min) && (max == null || value <= max)
        }
        return band?.desc ?: ""
    }

    /**
     * The hotel part of the booking being reviewed, or null for other bookings.
     */
    @JvmStatic
    fun getHotelApiBean(param: UnReviewRatingHandlerParam): HotelApiBean? {
        return parseHotelApi(param.unReviewBean.custom_info)
    }

    /**
     * The hotel part of a booking's review, or null for other bookings.
     */
    @JvmStatic
    fun getHotelBean(reviewBean: UnreviewBean.Result): HotelApiBean? {
        return parseHotelApi(reviewBean.custom_info)
    }

    private fun parseHotelApi(customInfo: Any?): HotelApiBean? {
        if (customInfo == null) return null
        return try {
            val gson = GsonCreator.create()
            gson.fromJson(gson.toJsonTree(customInfo), UnreviewBean.Custom_info::class.java)?.hotel_api
        } catch (e: Exception) {
            null
        }
    }
}
