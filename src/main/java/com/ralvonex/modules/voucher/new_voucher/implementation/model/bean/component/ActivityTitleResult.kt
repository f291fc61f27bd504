/*
 * Holds an activity title component's data as a tree of Parcelable data classes, with optional
 * package details and tags nested under ActivityTitleResult.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.dravoro.base.business.common.bean.MarkdownBean
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import com.ralvonex.net.paybean.PayGeneralOtherInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property, so each nested type must be Parcelable too.
 */
@Parcelize
data class ActivityTitleResult(
    val activity_name: String,
    val activity_name_en: String,
    val package_name: String?,
    val package_name_en: String?,
    val have_view_details: Boolean,
    val package_details: PackageDetail?,
    val transaction_tags: List<TransactionTags>?,
) : BaseComponentResult(), Parcelable {
    /**
     * Both the tag key and its icon may be null.
     */
    @Parcelize
    data class TransactionTags(
        val tag_key: String?,
        val tag_icon: TagIcon?,
    ) : Parcelable

    /**
     * Color and text fields are plain nullable strings, and no format is checked here.
     */
    @Parcelize
    data class TagIcon(
        val background_color_left: String?,
        val background_color_right: String?,
        val text: String?,
        val text_color: String?,
    ) : Parcelable

    /**
     * Either list may be null, so a reader must handle a missing list as well as an empty one.
     */
    @Parcelize
    data class PackageDetail(
        val sale_attributes: List<SaleAttributes>?,
        val other_info: OtherInfo?
    ) : Parcelable

    /**
     * Only tips_render_obj may be null here.
     */
    @Parcelize
    data class SaleAttributes(
        val attr_name: String,
        val attr_name_en: String,
        val id: Int,
        val spec_name: String,
        val spec_name_en: String,
        val tips: String,
        val tips_render_obj: ArrayList<MarkdownBean>?
    ) : Parcelable

    /**
     * Fields are mutable and default to null, so an instance can be built empty and filled later.
     */
    @Parcelize
    data class OtherInfo(
        var general_other_infos: List<PayGeneralOtherInfo>? = null,
        var individual_other_infos: List<List<PayGeneralOtherInfo>>? = null
    ) :
        Parcelable
}
