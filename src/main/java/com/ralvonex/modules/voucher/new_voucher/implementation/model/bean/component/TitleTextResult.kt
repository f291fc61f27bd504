/*
 * Carries a title-text component with nullable titles and a nullable entry list, where each entry
 * pairs an optional icon URL with required content text.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleTextResult(
    val title: String?,
    val title_en: String?,
    val content_list: List<ContentList>?,
) : BaseComponentResult() {
    /**
     * Implements Parcelable so the outer class's generated Parcelize code can write the
     * content_list elements.
     */
    @Parcelize
    data class ContentList(
        val pre_icon_url: String?,
        val content: String
    ) : Parcelable
}
