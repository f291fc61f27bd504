package com.ralvonex.modules.activity_detail.common.util

import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.view.imagegallery.Image

/**
 * The detail page's banner images as photo-gallery images: the unprocessed image (prefix + suffix)
 * for the full-screen view, with its alt text as title and its description.
 */
object ImageBeanToHighlightImageTransformer {

    /** Null for no banner list; banners without an image are left out. */
    @JvmStatic
    fun toGalleryImages(bannerList: List<SpecifcActivityBean2.BannerV2Bean>?): ArrayList<Image>? {
        bannerList ?: return null
        val images = ArrayList<Image>()
        bannerList.forEach { banner ->
            if (banner.suffix.isNullOrEmpty()) return@forEach
            images.add(Image().apply {
                image_url = banner.bannerGalleryUrl
                image_title = banner.imageAlt
                image_desc = banner.imageDesc
            })
        }
        return images
    }
}
