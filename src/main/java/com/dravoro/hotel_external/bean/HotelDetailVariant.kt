/*
 * Models a hotel's detail data as a closed set of immutable, parcelable parts, each holding the
 * data for one section. Because the base is sealed, a when expression over it can cover every part
 * without an else branch, and any new part must be declared here. Each part is a @Parcelize data
 * class, so the plugin generates its Parcel code from the constructor properties, and every
 * property type must be one the plugin can write.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The base declares no properties of its own, so a holder of this type must check which subclass
 * it has before reading any field.
 */
sealed class HotelDetailVariant : Parcelable {
    @Parcelize
    data class HotelSrvInfo(val srvInfoTransform: HotelSrvInfoTransform) : HotelDetailVariant()

    /**
     * Only recommendTag, starDescUnit and contentSupplierId may be null; every other field,
     * including phone, email and contentSupplierHotelId, must be supplied when the part is built.
     */
    @Parcelize
    data class HotelBasicInfoPart(
        val id: Long,
        val name: String,
        val icon: String,
        val recommendTag: HotelLabel?,
        val type: HotelType,
        val labelList: List<HotelLabel>,
        val facilityLabelList: List<HotelFacility>,
        val estimateOutline: HotelEstimateOutline,
        val bannerPics: HotelBannerPics,
        val phone: String,
        val email: String,
        val city: SearchAssociateInfo,
        val address: HotelAddress,
        val position: HotelPosition,
        // 星级说明的文字
        val starDescUnit: String?,
        val contentSupplierId: Long?,
        val contentSupplierHotelId: String,
    ) : HotelDetailVariant()

    /**
     * Regular rooms and special offer rooms are kept in two separate lists of the same
     * HotelRoomInfo type.
     */
    @Parcelize
    data class HotelRoomOptionPart(
        val filter: HotelRoomFilter,
        val roomFilterList: List<HotelRoomFilterLabel>,
        val roomList: List<HotelRoomInfo>,
        val specialOfferRoomList: List<HotelRoomInfo>,
    ) : HotelDetailVariant()

    /**
     * Only reviewFilter and reviewId are nullable; scores such as avgScore and maxScore are
     * strings, so nothing here parses or compares them as numbers.
     */
    @Parcelize
    data class HotelEstimatePart(
        val outline: HotelEstimateOutline,
        val categoryScoreList: List<ReviewCategoryScore>,
        val reviewFilter: HotelReviewFilter?,
        val reviewId: Long?,
        val helpfulCount: Long,
        val markSelf: Boolean,
        val reviewFrom: String,
        val reviewFromIcon: String,
        val checkInDate: String,
        val roomName: String,
        val nights: Int,
        val occupancy: String,
        val checkInInfo: String,
        val language: String,
        val reviewContent: String,
        val needTranslateButton: Boolean,
        val translateLanguage: String,
        val translateContent: String,
        val reviewTime: String,
        val reviewImageList: List<HotelReviewImage>,
        val avgScore: String,
        val maxScore: String,
        val scoreDesc: String,
        val avatarUrl: String,
        val userName: String,
        val reviewUrl: String,
        val isReviewInfo: Boolean,
    ) : HotelDetailVariant()


    @Parcelize
    data class HotelPolicyListPart(
        val policyList: List<HotelPolicy>,
    ) : HotelDetailVariant()

    /**
     * HotelFacility serves both the label list and the supplement list, while classified groups
     * use their own type.
     */
    @Parcelize
    data class HotelFacilityListPart(
        val facilityLabelList: List<HotelFacility>,
        val facilitySupplementList: List<HotelFacility>,
        val facilityClassifyList: List<HotelFacilityClassify>,
    ) : HotelDetailVariant()

    @Parcelize
    data class HotelDiscountPromotionPart(
        val discountPromotionList: List<HotelDiscountPromotion>
    ) : HotelDetailVariant()

    /**
     * Holds a HotelPosition of its own, separate from the one in HotelBasicInfoPart.
     */
    @Parcelize
    data class HotelNearByPart(
        val position: HotelPosition,
        val nearByList: List<HotelNearByDetailInfo>,
    ) : HotelDetailVariant()

    @Parcelize
    data class HotelExploreMorePart(
        val searchAssociateInfo: SearchAssociateInfo
    ) : HotelDetailVariant()

    @Parcelize
    data class HotelRecommendPart(
        val recommendDetailInfo: HotelRecommendDetailInfo
    ) : HotelDetailVariant()

    @Parcelize
    data class HotelVoucherPart(
        val hotelVoucherList: List<HotelVoucherInfo>
    ) : HotelDetailVariant()

    @Parcelize
    data class HotelSimilarityListPart(
        val hotelList: List<HotelSimpleInfo>
    ) : HotelDetailVariant()

}
