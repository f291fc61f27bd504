/*
 * Describes section content that Gson fills from JSON, with @SerializedName mapping snake_case
 * keys to camelCase properties, while @Parcelize makes every level Parcelable so it can be passed
 * in an Intent or Bundle. Data nests from the root's icons, highlight markdown and sections,
 * through each section's components, down to their markdown render objects and images. Every
 * property is nullable, so callers must handle absent keys and lists.
 */
package com.ralvonex.modules.activity_detail.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.base.business.common.bean.MarkdownBean
import kotlinx.parcelize.Parcelize

/**
 * Section内容 bean
 *
 */
@Parcelize
data class SectionContentBean(
    val icons: List<Icon>?,
    @SerializedName("highlight_render_obj")
    val highlightRenderObj: List<MarkdownBean>?,
    val sections: List<Section>?,
) : Parcelable {

    @Parcelize
    data class Icon(
        @SerializedName("icon_url")
        val iconUrl: String?,
        @SerializedName("icon_desc")
        val iconDesc: String?,
        @SerializedName("icon_key")
        val iconKey: String?
    ) : Parcelable

    @Parcelize
    data class Section(
        val title: String?,
        @SerializedName("sub_title")
        val subTitle: String?,
        @SerializedName("icon_url")
        val iconUrl: String?,
        val components: List<Component>?
    ) : Parcelable {

        /**
         * The type is a free-form string with no enum check, so which fields of data are filled
         * must be decided by whoever reads it.
         */
        @Parcelize
        data class Component(
            val type: String?,
            val data: Data?
        ) : Parcelable {

            @Parcelize
            data class Data(
                @SerializedName("render_obj")
                val renderObj: List<MarkdownBean>?,
                val images: List<Image>?
            ) : Parcelable {

                /**
                 * Each of the three strings may be null on its own, for example an image with a
                 * URL but no alt text.
                 */
                @Parcelize
                data class Image(
                    @SerializedName("image_url")
                    val imageUrl: String?,
                    @SerializedName("image_alt")
                    val imageAlt: String?,
                    @SerializedName("image_desc")
                    val imageDesc: String?
                ) : Parcelable {

                }
            }
        }
    }
}
