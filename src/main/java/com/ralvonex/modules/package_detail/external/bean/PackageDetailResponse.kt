/*
 * Models the Gson-parsed package detail response: a nullable result list of PackageDetail entries
 * with render objects for options, policy, usage and guidelines, plus images, icons, hotel timing
 * and section content. The nested beans are Parcelable through @Parcelize, so a parsed detail can
 * go into a Bundle or Intent; the outer response itself is not Parcelable.
 */
package com.ralvonex.modules.package_detail.external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import kotlinx.parcelize.Parcelize

/**
 * result is nullable, so callers must handle both null and an empty list.
 */
data class PackageDetailResponse(
    val result: List<PackageDetail>?
) : BaseResponseBean() {

    @Parcelize
    data class PackageDetail(
        @JvmField val id: Int?,
        @JvmField val activity_id: Int?,
        @JvmField val package_name: String?,
        @JvmField val price_id: Int?,
        @JvmField val template_id: Int?,
        @JvmField val published: Int?,
        @JvmField val instant: Boolean?,
        @JvmField val usages: UsagesBean?,
        @JvmField val package_option_render_obj_v2: List<MarkdownBean>?,
        @JvmField val guide_lines: GuideLineBean?,
        @JvmField val policy_render_obj_v2: List<MarkdownBean>?,
        @JvmField val images: List<ImagesBean>?,
        @JvmField val multi_language_icons: List<SpecifcActivityBean2.YsimMutilIcon>?,
        @JvmField val package_hotel_info: PackageHotelInfo?,
        @SerializedName("use_section")
        @JvmField val useSection: Boolean?,
        @SerializedName("section_content")
        @JvmField val sectionContent: SectionContentBean?,
        @SerializedName("enable_translation_button")
        var enableTranslationButton: Boolean?,
        var free_text_paths: List<String>?
    ) : Parcelable

    @Parcelize
    data class GuideLineBean(
        @JvmField val confirmation_details_render_obj: List<MarkdownBean>?,
    ) : Parcelable

    @Parcelize
    data class PackageHotelInfo(
        @JvmField val available_start_time: String?,
        @JvmField val available_end_time: String?,
        @JvmField val days_ahead_description: String?
    ) : Parcelable

    @Parcelize
    data class UsagesBean(
        @JvmField val how_to_use_render_obj: List<MarkdownBean>?
    ) : Parcelable

    /**
     * width and height are strings, so they must be parsed before use as sizes.
     */
    @Parcelize
    data class ImagesBean(
        @JvmField val image_url: String?,
        @JvmField val image_alt: String?,
        @JvmField val image_desc: String?,
        @JvmField val width: String?,
        @JvmField val height: String?,
        @JvmField val image_url_host: String?
    ) : Parcelable
}
