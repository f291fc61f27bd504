/*
 * When invoked, adds one reviews epoxy model built from the given review part to the controller
 * and wires its three callbacks. Filter taps pass the tapped title to the controller's review
 * filter listener. The view-reviews button calls the review view listener with a fixed source
 * label. Image taps open the image gallery page at the tapped position. Each listener is optional
 * and is skipped when null.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.R
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelReviewsEpoxyModel

/**
 * 构建详情页的 Reviews 板块
 */
internal class ReviewsSectionBuilder(private val controller: HotelApiDetailPageController,
                            private val part:HotelDetailVariant.HotelEstimatePart) : () -> Unit {

    override fun invoke() {
        controller.add(HotelReviewsEpoxyModel().apply {
            hotelReviewInfo(part)
            // The id embeds part's string form, so it is only as stable and distinct as
            // HotelEstimatePart's toString output.
            id("ReviewsScope$part")
            onFilterItemClickListener { title ->
                controller.reviewFilterListener?.invoke(title)
            }
            onViewReviewClickListener {
                controller.reviewViewListener?.invoke("Hotel Review View Reviews")
            }
            // The gallery opens from the controller's fragment rather than an activity, and the
            // review image URLs are mapped into gallery Images.
            onImgViewClickListener { list, position ->
                KRouter.get().startPage(
                        StartPageConfig.with(controller.fragment, "imageGallery/view")
                                .startParam(ImageGalleryStartParam(list?.map { img ->
                                    Image().also { it.image_url = img.url }
                                } as ArrayList<Image>, position,  11, true,
                                        14))
                                .enterAnim(R.anim.activity_image_gallery_enter)
                                .exitAnim(0)
                                .build())
            }
        })
    }
}
