/*
 * The view inflates view_supplier_info_model into itself as a vertical LinearLayout and keeps its
 * four child views. setSupplierInfo fills the title, image and content each time it is called.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R

/**
 * The supplier block of the voucher: title, logo image and the markdown content.
 */
class SupplierInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTv: TextView
    private val imageIv: ImageView
    private val contentTv: SimpleMarkdownView
    private val subContentTv: SimpleMarkdownView

    init {
        orientation = VERTICAL
        val root = inflate(context, R.layout.view_supplier_info_model, this)
        titleTv = root.findViewById(R.id.tv_title)
        imageIv = root.findViewById(R.id.iv_image)
        contentTv = root.findViewById(R.id.tv_content)
        subContentTv = root.findViewById(R.id.tv_sub_content)
        // setSupplierInfo does not set or show this view, so it stays hidden.
        subContentTv.visibility = View.GONE
    }

    /**
     * An empty title or image hides that part.
     */
    fun setSupplierInfo(title: String?, imageUrl: String?, content: String?) {
        titleTv.text = title
        // A title of only whitespace also hides the row, though the text is still set.
        titleTv.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        // A blank URL loads nothing. The view is hidden, so an image from an earlier call is not
        // seen.
        if (imageUrl.isNullOrBlank()) {
            imageIv.visibility = View.GONE
        } else {
            imageIv.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(imageUrl, imageIv)
        }
        // Null content is shown as empty markdown. The content view is left visible either way.
        contentTv.setMarkdown(content ?: "")
    }
}
