/*
 * Custom FrameLayout that inflates an image card with an optional text overlay. It sizes itself
 * from the screen width and opens the image gallery page at its position when tapped. Each of the
 * three sizing methods replaces its layout params, and bindData loads the image and text and wires
 * the click.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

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

class InstructionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundImage: ImageView
    private val contentLayout: FrameLayout
    private val contentText: TextView

    init {
        inflate(context, R.layout.view_order_instruction_image, this)
        backgroundImage = findViewById(R.id.iv_background)
        contentLayout = findViewById(R.id.fl_content)
        contentText = findViewById(R.id.tv_content)
    }

    fun setWidthHeight() {
        // Width is the screen minus six 16f dip2px units, and height is three sevenths of that
        // width. With a 1080 px screen and 48 px per unit, this gives 1080 - 288 = 792 px wide and
        // 792 * 3 / 7 = 339 px high after integer division.
        val width = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 16f) * 6
        val height = width * 3 / 7
        layoutParams = RelativeLayout.LayoutParams(width, height).apply {
            this.height = height
        }
    }

    fun setWidthHeight2() {
        // Square tile; with the same example and 24 px for the 8f unit, each side is (1080 - (288
        // + 24)) / 2 = 384 px.
        val widthAndHeight = (ScreenUtil.getScreenWidth(context) - (CommonUtil.dip2px(context, 16f) * 6 + CommonUtil.dip2px(context, 8f))) / 2
        layoutParams = RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight)
    }

    fun setWidthHeight3() {
        // Square tile with eight 16f units removed; with the same example, each side is (1080 -
        // 384) / 2 = 348 px.
        val widthAndHeight = (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 16f) * 8) / 2
        layoutParams = RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight)
    }

    fun bindData(desc: String?, imageUrl: String, images: ArrayList<Image>, position: Int) {
        ImageLoaderWrapper.displayImage(imageUrl, backgroundImage)
        contentText.text = desc
        // The overlay is hidden for null, empty or whitespace-only text, which leaves only the
        // image showing.
        contentLayout.visibility = if (desc.isNullOrBlank()) View.GONE else View.VISIBLE
        // Each call replaces the click listener, so the gallery opens with the images list and
        // position from the latest bindData call.
        setOnClickListener {
            openImageGallery(images, position, it)
        }
    }

    private fun openImageGallery(list: ArrayList<Image>, position: Int, clickView: View) {
        KRouter.get().startPage(
            StartPageConfig.with(context, "imageGallery/view")
                .startParam(ImageGalleryStartParam(
                    list,
                    position,
                    3,
                    true,
                    -1
                ))
                .enterAnim(R.anim.activity_image_gallery_enter)
                .exitAnim(0)
                .build()
        )
    }

}
