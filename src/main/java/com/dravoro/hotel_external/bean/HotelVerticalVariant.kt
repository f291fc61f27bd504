/*
 * Models each kind of content block on the hotel vertical page as one variant of a sealed type, so
 * a list can hold mixed blocks and callers pick the handling by variant type. Every variant is a
 * @Parcelize data class, so a whole list can go into a Bundle or Intent, and every property type
 * must itself be parcelable. HotelVoucherActivities and HotelPackageActivities carry identical
 * fields, so only their type tells them apart.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.dravoro.base.business.common.bean.MarkdownBean
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so an exhaustive when over this type must be updated whenever a variant is added. The
 * base declares no properties; each subclass carries its own Parcelable implementation, and its
 * nullable fields may arrive absent.
 */
sealed class HotelVerticalVariant : Parcelable{
    /**
     * 時間輸入
     */
    @Parcelize
    data class ScheduleInput(val schedule : Schedule) : HotelVerticalVariant(), Parcelable
    /**
     * 酒店推薦列表
     */
    @Parcelize
    data class HotelNearRecommend(val type: Int, val nearRecommendList : List<HotelSimpleInfo>) : HotelVerticalVariant(), Parcelable
    /**
     * 最近瀏覽過的酒店
     */
    @Parcelize
    data class RecentlyViewedHotelList(val recentlyViewedHotelList : List<HotelSimpleInfo>) : HotelVerticalVariant(), Parcelable
    /**
     * xsell推薦列表
     */
    @Parcelize
    data class XSellRecommendList(val xsellList : List<XSellRecommend>) : HotelVerticalVariant(), Parcelable
    /**
     * 垂直展示的banner信息
     */
    @Parcelize
    data class HotelVerticalBannerInfo(val title: String, val description:String, val imgUrl : String, val discountPromotion: HotelDiscountPromotion?=null): HotelVerticalVariant(), Parcelable
    /**
     * voucher活動列表
     */
    @Parcelize
    data class HotelVoucherActivities(val activityModelInfo: HotelActivityModelInfo, val activityBannerUrl: String?) : HotelVerticalVariant(), Parcelable

    /**
     * packages活動樓層
     */
    @Parcelize
    data class HotelPackageActivities(val activityModelInfo: HotelActivityModelInfo, val activityBannerUrl: String?) : HotelVerticalVariant(), Parcelable
    /**
     * Why book hotel
     */
    @Parcelize
    data class HotelWhyBooking(val bookingList : List<ItemBooking>) : HotelVerticalVariant(), Parcelable
    /**
     * FAQ
     */
    @Parcelize
    data class HotelFaqList(val faqList : List<FliterItem>) : HotelVerticalVariant(), Parcelable

    /**
     * 活動banner
     */
    @Parcelize
    data class HotelActivityBanner(val activityBanner: HotelActivityBannerInfo?) : HotelVerticalVariant(), Parcelable

    /**
     * Term condition
     */
    @Parcelize
    data class HotelTermsCondition(val content: String, val markdownList: List<MarkdownBean>) : HotelVerticalVariant(), Parcelable
}
