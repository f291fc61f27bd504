/*
 * Parcelable model of a voucher's codes: a main code shown by default, all code entries, and
 * optional redeemable items whose history yields redeemed counts.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherCodeBean(
    val title: String,//类型标题（QR CODE）
    val title_en: String,//类型标题英文（QR CODE）
    val redeem_method: Int,//兑换方式
    val main_code: CodeInfo,//主code，需要默认展示
    val voucher_code_infos: ArrayList<CodeInfo>,//列表所有的code项
    val redeem_item: List<RedeemItem>? //可能为空，表示可上传的SKU
) : Parcelable {

    /**
     * One code entry; its var flags hold mutable view state, and as data-class properties they
     * count in equals and hashCode, so toggling one changes equality.
     */
    @Parcelize
    data class CodeInfo(
        val voucher_number: String,//码
        val code_type: String,//code类型
        val code_image_url: String,//code图片
        val redeemable: Boolean,//是否可兑
        val redeem_desc: String?,//可兑描述（扫描）
        val redeem_sub_desc: String?,//可兑子描述
        val title: String?,//code类型+number
        var expand: Boolean,//是否展开简码
        var show_model: Boolean,//是否展示弹窗
        val disable_desc: String?,//该描述存在表示该笔order在该code 不可兑换
        var expand_animator: Boolean = false,
        val sub_title: String?
    ) : Parcelable

    @Parcelize
    data class RedeemItem(
        val count: Int, //可兑换的数量
        val price_local_name: String,//本地名称
        val price_name: String,//英文名称
        val redeem_hist: List<RedeemHist>?,//兑换历史
        val sku_id: Long,//可上传的sku
    ) : Parcelable {
        /**
         * Sums redeem_count over every history entry, giving 0 for null or empty history; entries
         * of 2 and 3 give 5. It is recomputed on each read and not parcelled, being outside the
         * constructor.
         */
        val redeemedCount: Int
            get() {
                var count = 0
                redeem_hist?.forEach {
                    count += it.redeem_count
                }
                return count
            }
    }

    @Parcelize
    data class RedeemHist(
        val redeem_count: Int,//本次兑换数量
        val redeem_time: Long,//兑换时间
        val extend_info: List<String>?//备注信息
    ) : Parcelable
}
