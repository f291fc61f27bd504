package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelContentDes
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelPackageInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelRateBenefit
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherPolicyInfo

interface IHotelVoucherRpcService {

    class QueryHotelVoucherInfoRpcResponse : BaseResponseBean() {

        class Result(
            @SerializedName("rate_info") val rateInfo: RateInfo?,
        ) {

            /**
             * Every field is nullable because Gson fills absent keys with null even for non-null
             * Kotlin types; toModel is where defaults are applied.
             */
            data class PackageInfo(
                @SerializedName("id") val id: String?,
                @SerializedName("room_id") val roomId: String?,
                @SerializedName("room_name") val roomName: String?,
                @SerializedName("nights") val nights: String?,
                @SerializedName("rate_content_list") val rateContentList: List<RateContent?>?,
                @SerializedName("room_image_list") val roomImageList: List<String?>?,
                @SerializedName("rate_benefit_list") val rateBenefitList: List<RateBenefit?>?,
                @SerializedName("reserve_content_list") val reserveContentList: List<RateContent?>?,
            ) {
                /**
                 * Converts the nullable wire shape into a non-null model. Missing strings become
                 * "", a missing list becomes an empty list, and null entries inside a list are
                 * dropped. For example, a rate_content_list of [null, {name:"A"}] yields one
                 * HotelContentDes("A", "").
                 */
                fun toModel(): HotelPackageInfo {
                    return HotelPackageInfo(
                        id.orEmpty(),
                        roomId.orEmpty(),
                        roomName.orEmpty(),
                        nights.orEmpty(),
                        rateContentList?.mapNotNull { it?.toModel() }.orEmpty(),
                        roomImageList?.filterNotNull().orEmpty(),
                        rateBenefitList?.mapNotNull { it?.toModel() }.orEmpty(),
                        reserveContentList?.mapNotNull { it?.toModel() }.orEmpty()
                    )
                }

                data class RateContent(
                    @SerializedName("name") val name: String?,
                    @SerializedName("icon_url") val iconUrl: String?,
                    @SerializedName("value") val value: String?,
                    @SerializedName("content_list") val contentList: List<String?>?,
                ) {

                    /**
                     * Only name and iconUrl are carried into the model; value and contentList are
                     * not mapped.
                     */
                    fun toModel(): HotelContentDes {
                        return HotelContentDes(
                            name.orEmpty(),
                            iconUrl.orEmpty(),
                        )
                    }
                }

                data class RateBenefit(
                    @SerializedName("id") val id: String?,
                    @SerializedName("title") val title: String?,
                    @SerializedName("desc") val desc: String?,
                ) {
                    /**
                     * A null id, title or desc becomes "", so an entry with every field missing
                     * still produces a HotelRateBenefit.
                     */
                    fun toModel(): HotelRateBenefit {
                        return HotelRateBenefit(
                            id.orEmpty(),
                            title.orEmpty(),
                            desc.orEmpty()
                        )
                    }
                }
            }


            data class PolicyInfo(
                @SerializedName("cancel_policy") val cancelPolicy: VoucherPolicy?,
                @SerializedName("valid_date_policy") val validDatePolicy: VoucherPolicy?,
                @SerializedName("non_valid_date_policy") val nonValidDatePolicy: VoucherPolicy?,
                @SerializedName("booking_info_policy") val bookingInfoPolicy: VoucherPolicy?,
                @SerializedName("other_fee_policy") val otherFeePolicy: VoucherPolicy?,
                @SerializedName("free_text") val freeText: VoucherPolicy?,
            ) {

                /**
                 * Each policy stays null when its JSON key is absent, so the model can tell a
                 * missing policy from an empty one.
                 */
                fun toModel(): HotelVoucherPolicyInfo {
                    // Arguments are positional. freeText goes fifth and otherFeePolicy goes sixth,
                    // which is the reverse of the field order above, so reordering either list
                    // moves values between slots.
                    return HotelVoucherPolicyInfo(
                        cancelPolicy?.toModel(),
                        validDatePolicy?.toModel(),
                        nonValidDatePolicy?.toModel(),
                        bookingInfoPolicy?.toModel(),
                        freeText?.toModel(),
                        otherFeePolicy?.toModel(),
                    )
                }
            }
        }
    }

}
