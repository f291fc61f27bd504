/*
 * Shows an image loaded from a URL with an optional caption over it and, on tap, opens a gallery
 * page through KRouter at the bound position. Views are looked up once in init. bindData can run
 * again on a reused view, and each call replaces the image, the caption and the click listener.
 * The setWidthHeight variants size the view from the screen width.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.ralvonex.R

class ImageInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundImage: ImageView
    private val contentLayout: FrameLayout
    private val contentText: TextView

    init {
        val root = inflate(context, R.layout.view_image_model_item, this)
        backgroundImage = root.findViewById(R.id.iv_background)
        contentLayout = root.findViewById(R.id.fl_content)
        contentText = root.findViewById(R.id.tv_content)
    }

    fun bindData(desc: String?, imageUrl: String, images: ArrayList<Image>, position: Int) {
        ImageLoaderWrapper.displayImage(imageUrl, backgroundImage)
        contentText.text = desc
        // A null or whitespace-only desc hides the whole caption container, not just the text.
        contentLayout.visibility = if (desc.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The listener captures this call's images and position, and a later bindData replaces it.
        setOnClickListener { v -> openImageGallery(images, position, v) }
    }

    private fun openImageGallery(images: ArrayList<Image>, position: Int, v: View) {
        KRouter.get().startPage(
            StartPageConfig.with(context, "imageGallery/view")
                .startParam(ImageGalleryStartParam(images, position, 3, true, -1))
                .enterAnim(R.anim.activity_image_gallery_enter)
                .exitAnim(0)
                .build()
        )
    }

    fun setWidthHeight() {
        // Width is the screen width minus four times dip2px(16f), and height is 3/7 of that with
        // integer division. For example, width 1080 and dip2px 48 give w = 888 and h = 380.
        val padding = 4 * CommonUtil.dip2px(context, 16f)
        val w = ScreenUtil.getScreenWidth(context) - padding
        val h = w * 3 / 7

        setLayoutParams(RelativeLayout.LayoutParams(w, h).apply {
            height = h
        })
    }

    fun setWidthHeight2() {
        // Sizes the view as a square. For example, width 1080, dip2px(16f) = 48 and dip2px(8f) =
        // 24 give (1080 - 216) / 2 = 432.
        val w: Int = (ScreenUtil.getScreenWidth(context) - (4 * CommonUtil.dip2px(context, 16f) + CommonUtil.dip2px(context, 8f))) / 2
        setLayoutParams(RelativeLayout.LayoutParams(w, w))
    }

    fun setWidthHeight3() {
        // Also a square, with six dip2px(16f) taken off. For example, (1080 - 288) / 2 = 396.
        val w: Int = (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 16f) * 6) / 2
        setLayoutParams(RelativeLayout.LayoutParams(w, w))
    }
}
