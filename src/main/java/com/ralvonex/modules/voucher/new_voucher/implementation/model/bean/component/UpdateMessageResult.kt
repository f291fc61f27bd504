/*
 * Holds an update message component as parcelable data: an optional list of entries, each with a
 * key, a type, content, optional titles and optional Markdown render objects.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable
import com.dravoro.base.business.common.bean.MarkdownBean
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult
import kotlinx.parcelize.Parcelize

/**
 * description : Model for update message
 */
@Parcelize
data class UpdateMessageResult(val content_list: List<ContentList>?) : BaseComponentResult() {

    /**
     * content is required, while title_en, title and content_render_obj may each be null.
     */
    @Parcelize
    data class ContentList(
        val key: String,
        val type: String,
        val title_en: String?,
        val title: String?,
        val content: String,
        val content_render_obj: List<MarkdownBean>?,
    ) : Parcelable
}
