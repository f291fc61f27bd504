/*
 * Shows the room's pictures as a swipeable banner at the top of the room sheet, with a label in
 * the bottom-right corner. createView builds a FrameLayout that holds the banner as child 0 and
 * the label as child 1. bind finds them again by those indexes, so the order of the addView calls
 * must not change. props returns all three fields that bind reads.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dravoro.R
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.banner.CommonBannerItemView
import com.dravoro.base_library.views.banner.KBanner
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText

/** The room's pictures at the top of the room sheet (a swipeable banner) with the picture count and the picture tip. */
class RoomImagesEpoxyModel : CodeBuiltModel<RoomImagesEpoxyModel>() {

    private var imageList: List<String> = emptyList()
    private var imagePicTip: String = ""
    private var imageCount: Int = 0

    fun imageList(imageList: List<String>): RoomImagesEpoxyModel = apply { this.imageList = imageList }

    fun imagePicTip(imagePicTip: String): RoomImagesEpoxyModel = apply { this.imagePicTip = imagePicTip }

    fun imageCount(imageCount: Int): RoomImagesEpoxyModel = apply { this.imageCount = imageCount }

    override fun createView(context: Context): View = FrameLayout(context).apply {
        addView(KBanner(context).apply {
            // Autoplay is off, so the pictures change only when the user swipes.
            setAutoPlayAble(false)
            setAdapter(KBanner.BannerAdapter<View, String> { _, itemView, url, _ ->
                val image: ImageView? = (itemView as? CommonBannerItemView)?.getmImageView() ?: itemView as? ImageView
                image?.let {
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                    com.bumptech.glide.Glide.with(it).load(url).into(it)
                }
            })
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (ScreenUtil.getScreenWidth(context) * 9 / 16f).toInt()))
        // The label is white 12 sp text, anchored to the bottom-end corner over the banner.
        addView(context.rowText(12f, colorAttr = R.attr.color_common_white).apply {
            setPadding(context.dp(8f), context.dp(4f), context.dp(8f), context.dp(4f))
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    override fun bind(view: View) {
        super.bind(view)
        val box = view as FrameLayout
        (box.getChildAt(0) as KBanner).setData(imageList, null)
        (box.getChildAt(1) as TextView).apply {
            // The count is shown only when it is above 1, and the non-blank parts are joined by
            // two spaces. The tip "Tip" with a count of 5 gives "Tip  5"; a blank tip with a count
            // of 1 gives "".
            text = listOf(imagePicTip, if (imageCount > 1) imageCount.toString() else "").filter { it.isNotBlank() }.joinToString("  ")
            // An empty label is hidden, so no empty badge covers the banner.
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun props(): List<Any?> = listOf(imageList, imagePicTip, imageCount)
}
